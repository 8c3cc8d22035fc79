/*
 * Binds a VipRemindDialog to its layout: bind looks up four views by resource id through the
 * finder and stores each, cast to Element, in the dialog field of the same name. unBind clears
 * those four fields, and the Object overload casts to T before delegating.
 */
package com.valsanor.officeedu.app.dialog.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

public class VipRemindDialog$MBinder<T extends VipRemindDialog> implements ViewInjector.Binder<T> {
    public VipRemindDialog$MBinder() {
    }

    @Override
    public void bind(BaseContext context, ViewInjector.Finder finder, Object object, T target) {
        target.tv_vip = (Element)finder.find(context, object, R.id.tv_vip);
        target.tv_close = (Element)finder.find(context, object, R.id.tv_close);
        target.tv_msg = (Element)finder.find(context, object, R.id.tv_msg);
        target.iv_vip = (Element)finder.find(context, object, R.id.iv_vip);
    }

    public void unBind(T target) {
        target.tv_vip = null;
        target.tv_close = null;
        target.tv_msg = null;
        target.iv_vip = null;
    }

    public void unBind(Object target) {
        this.unBind((T) target);
    }
}
