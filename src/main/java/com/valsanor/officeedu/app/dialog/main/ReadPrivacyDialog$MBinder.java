/*
 * Binds ReadPrivacyDialog's three Element fields from their layout ids through the finder, with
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
public class ReadPrivacyDialog$MBinder<T extends ReadPrivacyDialog> implements ViewInjector.Binder<T> {
    public ReadPrivacyDialog$MBinder() {
    }

    @Override
    public void bind(BaseContext context, ViewInjector.Finder finder, Object object, T target) {
        // Each lookup is cast to Element, so a view of another type under that id throws
        // ClassCastException.
        target.tv_vip_privacy = (Element)finder.find(context, object, R.id.tv_vip_privacy);
        target.btn_cancel = (Element)finder.find(context, object, R.id.btn_cancel);
        target.btn_agree = (Element)finder.find(context, object, R.id.btn_agree);
    }
}
