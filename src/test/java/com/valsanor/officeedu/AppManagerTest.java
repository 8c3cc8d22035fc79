/*
 * Runs AppManager against the local API server inside a Robolectric activity. It covers config
 * loading and caching, server and HTTP errors, update state, install and root checks, the QQ check
 * dialogs, page launching and permission results. Each test starts with a freshly loaded config.
 * call() turns the callback-based APIs into plain return values by running the main looper until
 * an answer arrives.
 */
package com.valsanor.officeedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.gson.Gson;
import com.valsanor.officeedu.app.activity.main.LessonPlayHistoryActivity;
import com.valsanor.officeedu.app.activity.main.WebBrowserActivity;
import com.valsanor.officeedu.manager.app.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import java.util.ArrayList;
import java.util.function.Consumer;
import api.ApiResult;
import callback.ResultCallback;
import max.main.BaseContext;
import models.UserInfo;
import server.ServerConfig;

public class AppManagerTest extends AppTestBase {
    LessonPlayHistoryActivity page;
    AppManager appManager;
    String[] perms = {"CAMERA"};
    /**
     * One-element array so the permission callback lambda can store its result in it.
     */
    ApiResult[] permissionResult = {null};
    static final int OK = AlertDialog.BUTTON_POSITIVE;

    @Before
    public void setUp() {
        page = Robolectric.setupActivity(LessonPlayHistoryActivity.class);
        appManager = AppManager.create(new BaseContext(page));
        // The config must load before each test, because several checks read it.
        assertTrue(call(callback -> appManager.reloadConfig(true, callback)).isSuccess());
    }

    static ApiResult call(Consumer<ResultCallback> request) {
        ApiResult[] result = {null};
        // An array rather than a local variable, because a lambda may only capture effectively
        // final variables.
        request.accept(x -> result[0] = x);
        waitUntil(() -> result[0] != null);
        return result[0];
    }

    int payments() {
        return call(appManager::loadConfigAndHandle).getData(ArrayList.class).size();
    }

    @Test
    public void configPaymentsAndErrors() {
        assertEquals("OF6_华为智汇云", appManager.getChannel());
        assertFalse(appManager.isOppoChannel());
        // buildUrl puts 7 into {0} and "x" into {1} on the current base URL.
        assertEquals(server.getBaseUrl() + "a/7?b=x", appManager.buildUrl("a/{0}?b={1}", 7, "x"));
        UserInfo cfg = appManager.getConfig();
        server.state().getAsJsonObject("config").addProperty("uid", "55");
        // loadConfig hands back the very object already held, even though the server's uid
        // changed; reloadConfig(true) fetches again and sees the new uid "55".
        assertSame(cfg, call(appManager::loadConfig).getData(UserInfo.class));
        assertEquals("55", call(callback -> appManager.reloadConfig(true, callback)).getData(UserInfo.class).getUid());
        assertEquals(2, payments());
        // After the server drops a payment, the next call still counts 2, so that answer came from
        // the stored copy. The test then waits until the stored copy under the API_CACHE_ key
        // loses the removed entry, and only then expects 1.
        server.state().getAsJsonArray("payments").remove(0);
        assertEquals(2, payments());
        String key = "API_CACHE_" + server.getBaseUrl() + "main/pay/payment_info?uid=55";
        waitUntil(() -> !new BaseContext(page).prop(key, String.class).contains("pay_weixin"));
        assertEquals(1, payments());
        assertEquals("", appManager.loadDetailData());
        // A wrong base path still reaches the server, which answers with an error message: neither
        // success nor an HTTP error. The next test's setup resets serverUrl.
        ServerConfig.serverUrl += "main/";
        ApiResult e = call(callback -> appManager.reloadConfig(true, callback));
        assertEquals("登录已失效，请重新登录", e.getMessage());
        assertFalse(e.isSuccess() || e.isHttpError());
        // With the server stopped, the same call fails as an HTTP error instead.
        server.stop();
        assertTrue(call(callback -> appManager.reloadConfig(true, callback)).isHttpError());
    }

    @Test
    public void updateStateInstalledAndRooted() {
        // Both a null config and the loaded config give state 0.
        assertEquals(0, appManager.checkUpdateState(null) + appManager.checkUpdateState(appManager.getConfig()));
        // States 1 and 2 depend on how newVersion and minVersion compare with the app's own
        // version.
        assertEquals(1, appManager.checkUpdateState(cfg("1.0.10", "1.0")));
        assertEquals(2, appManager.checkUpdateState(cfg("2.0", "1.1")));
        // The root check must agree with whether /sbin/su exists on the machine running the test.
        assertEquals(new java.io.File("/sbin/su").exists(), appManager.isRooted());
        assertFalse(appManager.isWechatInstalled() || appManager.isAlipayInstalled());
        ShadowPackageManager pm = shadowOf(page.getPackageManager());
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = ri.activityInfo.name = "x.Pay";
        // Alipay counts as installed once something can handle its view intent; no package has to
        // be installed.
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), ri);
        assertTrue(appManager.isAlipayInstalled());
        // Changing the APPSTORE_CHANNEL meta-data at run time is enough to change the channel
        // check.
        pm.getInternalMutablePackageInfo(page.getPackageName()).applicationInfo.metaData.putString("APPSTORE_CHANNEL", "oppo");
        assertTrue(appManager.isOppoChannel());
    }

    static UserInfo cfg(String n, String min) {
        // Gson accepts the unquoted keys and single quotes because fromJson reads strings
        // leniently.
        return new Gson().fromJson("{newVersion:'" + n + "',minVersion:'" + min + "'}", UserInfo.class);
    }

    @Test
    public void qqCheckWithRetry() {
        // Counts how many times the runnable runs; it must stay 0 until a QQ package is installed.
        int[] ran = {0};
        appManager.checkQqInstalled(() -> ran[0]++);
        // Declining the first dialog drops the request without running anything.
        click(AlertDialog.BUTTON_NEGATIVE);
        appManager.checkQqInstalled(() -> ran[0]++);
        click(OK);
        // Confirming leads to a dialog with a retry button; click returns the label of the button
        // it pressed, and the dialog that follows explains the QQ check.
        assertEquals("重试", click(OK));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("为了判断QQ"));
        // Unrelated packages are not enough: the retry ends in the not-installed toast, and the
        // runnable still has not run.
        install("a.b", "c.d");
        click(OK);
        assertEquals("抱歉，您没有安装QQ应用", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ran[0]);
        // Once the QQ package names are installed, one confirm runs the runnable exactly once.
        install("com.tencent.qqlite", "com.tencent.mobileqq");
        appManager.checkQqInstalled(() -> ran[0]++);
        click(OK);
        assertEquals(1, ran[0]);
    }

    void install(String... ps) {
        for (String p : ps) {
            PackageInfo i = new PackageInfo();
            i.packageName = p;
            shadowOf(page.getPackageManager()).installPackage(i);
        }
    }

    static String click(int which) {
        android.widget.Button b = ShadowAlertDialog.getLatestAlertDialog().getButton(which);
        b.performClick();
        // Idles the looper once so the click's effects land before the method returns.
        waitUntil(() -> true);
        return b.getText().toString();
    }

    @Test
    public void pagesAndPermissions() {
        String p = "https://www.portal-site.example/portal/page/";
        appManager.openPrivacyPolicy(true);
        // With true, the policy opens outside the app through ACTION_VIEW.
        assertEquals(p + "privacyby?by=ofhz&v=104", next(Intent.ACTION_VIEW));
        appManager.openPrivacyPolicyDefault();
        // The default variant opens in WebBrowserActivity and adds the disablePull and loading
        // parameters.
        assertEquals(p + "privacyby?by=ofhz&v=104&disablePull=1&loading=1", next(null));
        appManager.openCollectionList();
        assertEquals(p + "collectionlist?type=4002&v=104&disablePull=1&loading=1", next(null));
        appManager.openExternalUrl("");
        // An empty URL starts no activity.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(perm(0, 0).isSuccess());
        // Permission requests go out with request code 100.
        assertEquals(100, shadowOf(page).getLastRequestedPermission().requestCode);
        // A single denied entry (-1) among the granted ones (0) fails the whole request.
        assertEquals("被拒绝", perm(0, -1, 0).getMessage());
        // An empty grant array, which Android reports for a cancelled request, gives the
        // unknown-operation message.
        assertEquals("未知操作", perm().getMessage());
        permissionResult[0] = null;
        // A result for any other request code never reaches the callback.
        page.onRequestPermissionsResult(7, perms, new int[]{0});
        assertNull(permissionResult[0]);
    }

    ApiResult perm(int... grants) {
        appManager.requestPermissions(perms, x -> permissionResult[0] = x);
        // Delivers the result straight to the activity, as the system would after its dialog
        // closes.
        page.onRequestPermissionsResult(100, perms, grants);
        return permissionResult[0];
    }

    String next(String action) {
        Intent i = shadowOf(page).getNextStartedActivity();
        // null means an in-app page, so the URL travels in the STRING_EXTRA_URL extra instead of
        // the intent data.
        if (action == null) {
            assertEquals(WebBrowserActivity.class.getName(), i.getComponent().getClassName());
            return i.getStringExtra("STRING_EXTRA_URL");
        }
        assertEquals(action, i.getAction());
        return i.getDataString();
    }
}
