/*
 * Connects a RenameDialog to its layout: bind looks up four views by resource id through the
 * finder and stores each, cast to Element, in the dialog's field of the same name, and unBind
 * clears those same fields to null.
 */
package com.valsanor.officeedu.app.dialog.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

public class RenameDialog$MBinder<T extends RenameDialog> implements ViewInjector.Binder<T> {
    public RenameDialog$MBinder() {
    }

    @Override
    public void bind(BaseContext context, ViewInjector.Finder finder, Object object, T target) {
        target.ll_main = (Element)finder.find(context, object, R.id.ll_main);
        target.et_name = (Element)finder.find(context, object, R.id.et_name);
        target.btn_cancel = (Element)finder.find(context, object, R.id.btn_cancel);
        target.btn_ok = (Element)finder.find(context, object, R.id.btn_ok);
    }

    public void unBind(T target) {
        target.ll_main = null;
        target.et_name = null;
        target.btn_cancel = null;
        target.btn_ok = null;
    }

    /**
     * Casts the argument to T, which erases to RenameDialog, and reuses the typed unBind, so a
     * target of any other class fails with ClassCastException.
     */
    public void unBind(Object target) {
        this.unBind((T) target);
    }
}
