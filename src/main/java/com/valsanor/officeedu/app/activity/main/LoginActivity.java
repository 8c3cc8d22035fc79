/*
 * The login button reads both fields at tap time and sends them to UserManager. The loading
 * overlay covers the request and is closed before the result is checked.
 */
package com.valsanor.officeedu.app.activity.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;
import com.valsanor.officeedu.app.activity.base.BaseActivity;

import managers.UserManager;

/**
 * Sign-in with account and password. Success closes the page; failure shows the server's message.
 */
public class LoginActivity extends BaseActivity {

    Element etAccount;
    Element etPassword;
    Element btnLogin;

    public static void open() {
        // Uses BaseActivity.open, so a page must already have been created to set curr_max.
        BaseActivity.open(LoginActivity.class);
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onInit() {
        showNavBar("登录", true);
        btnLogin.click(v -> {
            context.openLoading();
            // The text goes to the server as typed, empty or not, and a rejection is explained
            // only by the server's message.
            UserManager.create(context).login(etAccount.text(), etPassword.text(), result -> {
                context.closeLoading();
                if (result.isSuccess()) {
                    context.toast("登录成功");
                    // Finishing returns to the page that opened this one. MainActivity.onRestart
                    // then refreshes its profile tab.
                    finish();
                } else {
                    context.toast(result.getMessage());
                }
            });
        });
    }
}
