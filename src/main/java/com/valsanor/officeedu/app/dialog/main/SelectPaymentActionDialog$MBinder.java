/*
 * Links a SelectPaymentActionDialog to its layout: bind finds the rv_payments view by resource id
 * through the finder and stores it as an Element, and unBind sets that field back to null.
 */
package com.valsanor.officeedu.app.dialog.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

public class SelectPaymentActionDialog$MBinder<T extends SelectPaymentActionDialog> implements ViewInjector.Binder<T> {
    public SelectPaymentActionDialog$MBinder() {
    }

    @Override
    public void bind(BaseContext context, ViewInjector.Finder finder, Object object, T target) {
        target.rv_payments = (Element)finder.find(context, object, R.id.rv_payments);
    }

    public void unBind(T target) {
        target.rv_payments = null;
    }

    public void unBind(Object target) {
        this.unBind((T) target);
    }
}
