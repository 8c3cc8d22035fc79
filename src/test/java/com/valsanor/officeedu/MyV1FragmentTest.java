/*
 * Tests the profile tab against the test server. config() loads the config with a flag or with
 * none, login() signs in through UserManager, and profile() builds the main screen, plays videos
 * into history and switches to tab 2. click() drains older started intents, clicks, idles and
 * returns the intent that click started. The tests cover signed-out rows and which need sign-in,
 * the signed-in header and VIP slider, a failing refresh, and local counts.
 */
package com.valsanor.officeedu;

import static com.valsanor.officeedu.PlayHistoryTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valsanor.officeedu.app.activity.main.*;
import com.valsanor.officeedu.manager.app.AppManager;
import com.valsanor.officeedu.manager.app.AppPreferences;
import com.valsanor.officeedu.model.prop.AuthResultModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import api.ApiResult;
import managers.UserManager;
import max.main.BaseContext;
import server.ServerConfig;

public class MyV1FragmentTest extends AppTestBase {

    /**
     * Port 1 on loopback has no server, so requests there fail as network errors.
     */
    static final String DEAD = "http://127.0.0.1:1/";
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    static BaseContext ctx() {
        return new BaseContext(RuntimeEnvironment.getApplication());
    }

    /** Loads the config through the app (review flag set on the server), or leaves it null. */
    private void config(Boolean review) {
        // With the dead address the reload fails and no config is kept; the URL is reset
        // afterwards so later requests reach the test server.
        if (review == null) ServerConfig.serverUrl = DEAD;
        else server.state().getAsJsonObject("config").addProperty("review", review);
        boolean[] done = {false};
        // done is set whatever the result, so the failing null case also returns.
        AppManager.create(ctx()).reloadConfig(true, r -> done[0] = true);
        waitUntil(() -> done[0]);
        ServerConfig.serverUrl = server.getBaseUrl();
    }

    static void login() {
        ApiResult[] r = {null};
        UserManager.create(ctx()).login("13800000001", "123456", x -> r[0] = x);
        waitUntil(() -> r[0] != null);
        // Signs in as the server's first user, whose number and password match the login screen
        // tests.
        assertTrue(r[0].isSuccess());
    }

    private JsonObject user() {
        // The server's first user; its fields are edited in place to change what the profile shows
        // on its next load.
        return server.state().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private void profile(String... played) {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        for (String url : played) PlayHistoryTest.play(url);
        tab(2);
    }

    private void tab(int index) {
        ((ViewGroup) main.findViewById(R.id.htl_main).findViewWithTag("tab_bar")).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int vis(int id) {
        return main.findViewById(id).getVisibility();
    }

    private Intent click(int id) {
        while (next() != null) ;
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next();
    }

    private void opens(int id, Class<?> page) {
        assertEquals(page.getName(), click(id).getComponent().getClassName());
    }

    @Test
    public void loggedOutHeaderAndEveryRow() {
        config(false);
        profile();
        assertEquals("点击登录/注册", text(R.id.tv_user_name));
        assertEquals("0", text(R.id.tv_my_gold));
        assertEquals(View.GONE, vis(R.id.ll_vip));
        assertEquals(View.GONE, vis(R.id.ll_header_action_history));
        assertEquals(View.VISIBLE, vis(R.id.ll_group_1));
        opens(R.id.rl_user_info, LoginActivity.class);
        // Each gated row opens login while signed out; after login(), it opens the page at the
        // same index in pages. Both the gold header and the recharge row lead to coin recharge.
        int[] gated = {R.id.ll_header_action_gold, R.id.rl_action_coin_recharge, R.id.ll_header_action_collection,
                R.id.rl_action_task, R.id.rl_action_coin_change, R.id.rl_action_myorder, R.id.ll_header_action_creator};
        Class<?>[] pages = {CoinRechargeActivity.class, CoinRechargeActivity.class, WebBrowserActivity.class,
                CoinTaskActivity.class, CoinChangeActivity.class, MyOrderActivity.class, MyCreatorActivity.class};
        for (int id : gated) opens(id, LoginActivity.class);
        opens(R.id.rl_action_history, LessonPlayHistoryActivity.class);
        opens(R.id.rl_action_commission, CommissionActivity.class);
        opens(R.id.rl_action_fankui, FeedbackActivity.class);
        opens(R.id.rl_action_setting, SettingActivity.class);
        opens(R.id.rl_action_about, AboutActivity.class);
        // Share goes through a chooser wrapping a send intent whose text includes the download
        // page address.
        Intent share = click(R.id.rl_action_share_app);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(server.getBaseUrl() + "download/officeedu.html"));
        Intent review = click(R.id.rl_action_store_review);
        assertEquals("market://details?id=com.valsanor.officeedu", review.getDataString());
        // The store link names the app's package and is aimed at one market package.
        assertEquals("com.huawei.appmarket", review.getPackage());
        login();
        for (int i = 0; i < gated.length; i++) opens(gated[i], pages[i]);
    }

    @Test
    public void signInFromHeaderShowsServerUserAndSliderForNonVipOnly() {
        config(false);
        user().addProperty("nickName", "表格新秀");
        user().addProperty("coin", 520);
        profile();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, click(R.id.rl_user_info)).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        // Cycling the activity through stop and restart makes the profile reload after login
        // without a new screen.
        mainController.pause().stop().restart().resume();
        waitUntil(() -> text(R.id.tv_user_name).equals("表格新秀") && text(R.id.tv_my_collect).equals("3")
                && vis(R.id.vip_image) == View.VISIBLE);
        assertEquals("520", text(R.id.tv_my_gold));
        assertEquals("1", text(R.id.tv_my_post));
        assertEquals(main.getString(R.string.vip_kt_description), text(R.id.tv_vip));
        opens(R.id.vip_image, PurchaseVipActivity.class);
        opens(R.id.ll_vip, PurchaseVipActivity.class);
        opens(R.id.rl_user_info, SettingUserActivity.class);
        // The user becomes VIP on the server. Switching tabs away and back refreshes the profile,
        // which hides the slider and shows the VIP description.
        user().addProperty("vip", true);
        tab(0);
        tab(2);
        waitUntil(() -> vis(R.id.vip_image) == View.GONE);
        assertEquals(main.getString(R.string.vip_description), text(R.id.tv_vip));
    }

    @Test
    public void failedRefreshToastsNetworkErrorElseLogsOut() {
        config(false);
        login();
        // With the server unreachable, the refresh shows the network toast and keeps the stored
        // name. With a live server and an expired token, the profile signs out instead.
        ServerConfig.serverUrl = DEAD;
        profile();
        waitUntil(() -> "网络错误，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("办公新手", text(R.id.tv_user_name));
        ServerConfig.serverUrl = server.getBaseUrl();
        AppPreferences.create(ctx()).setAuthResult(
                new Gson().fromJson("{token:'expired',user:{nickName:'旧用户'}}", AuthResultModel.class));
        profile();
        waitUntil(() -> text(R.id.tv_user_name).equals("点击登录/注册"));
        assertFalse(UserManager.create(ctx()).isLogin());
        opens(R.id.rl_user_info, LoginActivity.class);
    }

    @Test
    public void reviewOrNullConfigShowsLocalCounts() {
        config(true);
        String video = server.getBaseUrl() + "video/";
        // Two plays give a history count of 2 while collections stay 0. With the flagged config,
        // the account groups and gold header are hidden and the history header shows.
        profile(video + "a.mp4", video + "b.mp4");
        assertEquals("个人中心", text(R.id.tv_user_name));
        assertEquals("2", text(R.id.tv_my_history));
        assertEquals("0", text(R.id.tv_my_collect));
        assertEquals(View.GONE, vis(R.id.ll_group_1));
        assertEquals(View.GONE, vis(R.id.ll_group_2));
        assertEquals(View.GONE, vis(R.id.ll_header_action_gold));
        assertEquals(View.VISIBLE, vis(R.id.ll_header_action_history));
        opens(R.id.ll_header_action_history, LessonPlayHistoryActivity.class);
        opens(R.id.ll_header_action_collection, LocalCollectionActivity.class);
        // With no config at all, the profile still shows the local header and hides the VIP image.
        config(null);
        profile();
        assertEquals("个人中心", text(R.id.tv_user_name));
        assertEquals(View.GONE, vis(R.id.vip_image));
        assertEquals(Intent.ACTION_CHOOSER, click(R.id.rl_action_share_app).getAction());
    }
}
