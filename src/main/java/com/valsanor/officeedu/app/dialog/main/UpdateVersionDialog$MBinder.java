/*
 * Binds an UpdateVersionDialog to its layout: bind calls the finder for each of five resource ids
 * and assigns the result, cast to Element, to the dialog field of the same name. unBind sets all
 * five back to null.
 */
package com.valsanor.officeedu.app.dialog.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

public class UpdateVersionDialog$MBinder<T extends UpdateVersionDialog> implements ViewInjector.Binder<T> {
    public UpdateVersionDialog$MBinder() {
    }

    @Override
    public void bind(BaseContext context, ViewInjector.Finder finder, Object object, T target) {
        target.ll_action_box = (Element)finder.find(context, object, R.id.ll_action_box);
        target.pbUpdate = (Element)finder.find(context, object, R.id.pbUpdate);
        target.tv_version = (Element)finder.find(context, object, R.id.tv_version);
        target.btn_later = (Element)finder.find(context, object, R.id.btn_later);
        target.btn_update = (Element)finder.find(context, object, R.id.btn_update);
    }

    public void unBind(T target) {
        target.ll_action_box = null;
        target.pbUpdate = null;
        target.tv_version = null;
        target.btn_later = null;
        target.btn_update = null;
    }

    /**
     * Takes any Object, casts it to T and reuses the typed unBind, so both overloads clear the
     * same fields.
     */
    public void unBind(Object target) {
        this.unBind((T) target);
    }
}
