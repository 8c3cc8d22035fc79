/*
 * Binds VipTequanFangqiDialog's two button fields from their layout ids through the finder, with
 * the dialog as the source.
 */
package com.valsanor.officeedu.app.dialog.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

/**
 * Fills the dialog's view fields from the layout ids.
 */
public class VipTequanFangqiDialog$MBinder<T extends VipTequanFangqiDialog> implements ViewInjector.Binder<T> {
    public VipTequanFangqiDialog$MBinder() {
    }

    @Override
    public void bind(BaseContext context, ViewInjector.Finder finder, Object object, T target) {
        // A view of another type under either id throws ClassCastException at the cast.
        target.btn_continue = (Element)finder.find(context, object, R.id.btn_continue);
        target.btn_leave = (Element)finder.find(context, object, R.id.btn_leave);
    }
}
