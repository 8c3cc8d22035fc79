/*
 * Binds the history list and the empty-state label of LessonPlayHistoryActivity from their layout
 * ids. It nulls both on unbind so the activity stops referencing those views.
 */
package com.valsanor.officeedu.app.activity.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

public class LessonPlayHistoryActivity$MBinder<T extends LessonPlayHistoryActivity> implements ViewInjector.Binder<T> {
    @Override
    public void bind(BaseContext context, ViewInjector.Finder finder, Object source, T target) {
        target.rvMyLessonPlayHistory = (Element) finder.find(context, source, R.id.rv_my_lesson_play_history);
        target.tvNodata = (Element) finder.find(context, source, R.id.tv_nodata);
    }

    public void unBind(T target) {
        target.rvMyLessonPlayHistory = null;
        target.tvNodata = null;
    }

    /**
     * Forwards an untyped target to the typed overload through an unchecked cast.
     */
    public void unBind(Object target) {
        unBind((T) target);
    }
}
