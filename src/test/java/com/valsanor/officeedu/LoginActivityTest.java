/*
 * Signs in through the login screen. A wrong password shows the server's error toast and saves
 * nothing; the right one finishes the screen and saves the auth result with the server user's
 * nickname and a token.
 */
package com.valsanor.officeedu;

import static org.junit.Assert.*;

import android.widget.EditText;

import com.valsanor.officeedu.app.activity.main.LoginActivity;
import com.valsanor.officeedu.manager.app.AppPreferences;
import com.valsanor.officeedu.model.prop.AuthResultModel;

import max.main.BaseContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void wrongPasswordShowsServerMessageThenSignsIn() {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_account)).setText("13800000001");
        ((EditText) page.findViewById(R.id.et_password)).setText("000000");
        page.findViewById(R.id.btn_login).performClick();
        // Waits for any toast, since the error comes back from the server later.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        AppPreferences prefs = AppPreferences.create(new BaseContext(page));
        // After a failed attempt the page stays open and no auth result is stored.
        assertFalse(page.isFinishing() || prefs.getAuthResult() != null);
        ((EditText) page.findViewById(R.id.et_password)).setText("123456");
        page.findViewById(R.id.btn_login).performClick();
        waitUntil(page::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        AuthResultModel auth = prefs.getAuthResult();
        assertEquals("办公新手", auth.getUser().getNickName());
        assertFalse(auth.getToken().isEmpty());
    }
}
