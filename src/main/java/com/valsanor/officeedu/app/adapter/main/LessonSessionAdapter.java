/*
 * Shows a lesson's sessions as a list, writing each session's title into the row layout's title
 * text, while the base adapter holds the data list and recycles the rows.
 */
package com.valsanor.officeedu.app.adapter.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.model.response.unmix.LessonModel;

import max.main.BaseContext;
import max.main.BaseView;
import max.main.android.opt.BaseRecyclerAdapter;

/**
 * A lesson's sessions.
 */
public class LessonSessionAdapter extends BaseRecyclerAdapter<LessonModel.SessionModel> {

    public LessonSessionAdapter(BaseContext context) {
        super(context, R.layout.item_lesson_session);
    }

    @Override
    protected void onBind(int position, LessonModel.SessionModel item, BaseView itemView) {
        // Only the title is bound, so nothing else in the row is set by this adapter.
        itemView.find(R.id.tv_session_title).text(item.getTitle());
    }
}
