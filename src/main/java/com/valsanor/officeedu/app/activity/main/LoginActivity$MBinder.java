/*
 * Binder for LoginActivity that assigns the account field, password field and login button from
 * their layout ids through the finder, casting each one to Element.
 */
package com.valsanor.officeedu.app.activity.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;

import max.main.BaseContext;
import max.main.manager.ViewInjector;

public class LoginActivity$MBinder<T extends LoginActivity> implements ViewInjector.Binder<T> {

    @Override
    public void bind(BaseContext context, ViewInjector.Finder finder, Object source, T target) {
        target.etAccount = (Element) finder.find(context, source, R.id.et_account);
        target.etPassword = (Element) finder.find(context, source, R.id.et_password);
        target.btnLogin = (Element) finder.find(context, source, R.id.btn_login);
    }
}
