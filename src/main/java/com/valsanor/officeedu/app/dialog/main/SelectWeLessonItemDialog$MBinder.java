/*
 * Links a SelectWeLessonItemDialog to its layout. bind finds three views by resource id through
 * the finder and stores each as an Element, with R.id.rv_lesson_session going into rvSession and
 * R.id.rl_empty into rlEmpty. unBind sets the same three fields back to null.
 */
package com.valsanor.officeedu.app.dialog.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

public class SelectWeLessonItemDialog$MBinder<T extends SelectWeLessonItemDialog> implements ViewInjector.Binder<T> {
    public SelectWeLessonItemDialog$MBinder() {
    }

    @Override
    public void bind(BaseContext context, ViewInjector.Finder finder, Object object, T target) {
        target.rvSession = (Element)finder.find(context, object, R.id.rv_lesson_session);
        target.rlEmpty = (Element)finder.find(context, object, R.id.rl_empty);
        target.iv_close = (Element)finder.find(context, object, R.id.iv_close);
    }

    public void unBind(T target) {
        target.rvSession = null;
        target.rlEmpty = null;
        target.iv_close = null;
    }

    public void unBind(Object target) {
        this.unBind((T) target);
    }
}
