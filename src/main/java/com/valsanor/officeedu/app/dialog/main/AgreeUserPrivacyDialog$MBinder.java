/*
 * Binds AgreeUserPrivacyDialog's four Element fields by looking each layout id up through the
 * finder, with the dialog itself as the source once its content is set.
 */
package com.valsanor.officeedu.app.dialog.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

/**
 * Fills the dialog's view fields from the layout ids.
 */
public class AgreeUserPrivacyDialog$MBinder<T extends AgreeUserPrivacyDialog> implements ViewInjector.Binder<T> {
    public AgreeUserPrivacyDialog$MBinder() {
    }

    @Override
    public void bind(BaseContext context, ViewInjector.Finder finder, Object object, T target) {
        // Each result is cast to Element, so a view of another type under that id throws
        // ClassCastException.
        target.tv_user_privacy = (Element)finder.find(context, object, R.id.tv_user_privacy);
        target.tv_privacy_policy = (Element)finder.find(context, object, R.id.tv_privacy_policy);
        target.btn_disagree = (Element)finder.find(context, object, R.id.btn_disagree);
        target.btn_agree = (Element)finder.find(context, object, R.id.btn_agree);
    }
}
