/*
 * Binds each stored play-history entry to one row showing only its title. Row order is the order
 * of the data source handed to the adapter.
 */
package com.valsanor.officeedu.app.adapter.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.model.realm.LessonPlayHistoryModel;

import max.main.BaseContext;
import max.main.BaseView;
import max.main.android.opt.BaseRecyclerAdapter;

/**
 * Played lessons, newest first.
 */
public class LessonPlayHistoryAdapter extends BaseRecyclerAdapter<LessonPlayHistoryModel> {

    public LessonPlayHistoryAdapter(BaseContext context) {
        super(context, R.layout.item_lesson_play_history);
    }

    @Override
    protected void onBind(int position, LessonPlayHistoryModel item, BaseView itemView) {
        itemView.find(R.id.tv_history_title).text(item.getTitle());
    }
}
