package com.valsanor.officeedu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;

import com.google.gson.Gson;
import com.valsanor.officeedu.app.activity.main.*;
import com.valsanor.officeedu.manager.app.AppManager;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;
import java.util.ArrayList;
import java.util.function.Consumer;
import api.ApiResult;
import callback.ResultCallback;
import max.main.BaseContext;
import models.UserInfo;
import server.ServerConfig;

public class AppManagerTest extends AppTestBase {
    LessonPlayHistoryActivity a;
    AppManager m;
    String[] perms = {"CAMERA"};
    ApiResult[] r = {null};
    static final int OK = AlertDialog.BUTTON_POSITIVE;

    @Before
    public void setUp() {
        a = Robolectric.setupActivity(LessonPlayHistoryActivity.class);
        m = AppManager.create(new BaseContext(a));
        assertTrue(call(c -> m.reloadConfig(true, c)).isSuccess());
    }

    static ApiResult call(Consumer<ResultCallback> f) {
        ApiResult[] r = {null};
        f.accept(x -> r[0] = x);
        waitUntil(() -> r[0] != null);
        return r[0];
    }

    int payments() {
        return call(m::loadConfigAndHandle).getData(ArrayList.class).size();
    }

    @Test
    public void configPaymentsAndErrors() {
        assertEquals("OF6_华为智汇云", m.getChannel());
        assertFalse(m.isOppoChannel());
        assertEquals(server.getBaseUrl() + "a/7?b=x", m.buildUrl("a/{0}?b={1}", 7, "x"));
        UserInfo cfg = m.getConfig();
        server.state().getAsJsonObject("config").addProperty("uid", "55");
        assertSame(cfg, call(m::loadConfig).getData(UserInfo.class));
        assertEquals("55", call(c -> m.reloadConfig(true, c)).getData(UserInfo.class).getUid());
        assertEquals(2, payments());
        server.state().getAsJsonArray("payments").remove(0);
        assertEquals(2, payments());
        String key = "API_CACHE_" + server.getBaseUrl() + "main/pay/payment_info?uid=55";
        waitUntil(() -> !new BaseContext(a).prop(key, String.class).contains("pay_weixin"));
        assertEquals(1, payments());
        assertEquals("", m.loadDetailData());
        ServerConfig.serverUrl += "main/";
        ApiResult e = call(c -> m.reloadConfig(true, c));
        assertEquals("登录已失效，请重新登录", e.getMessage());
        assertFalse(e.isSuccess() || e.isHttpError());
        server.stop();
        assertTrue(call(c -> m.reloadConfig(true, c)).isHttpError());
    }

    @Test
    public void updateStateInstalledAndRooted() {
        assertEquals(0, m.checkUpdateState(null) + m.checkUpdateState(m.getConfig()));
        assertEquals(1, m.checkUpdateState(cfg("1.0.10", "1.0")));
        assertEquals(2, m.checkUpdateState(cfg("2.0", "1.1")));
        assertEquals(new java.io.File("/sbin/su").exists(), m.isRooted());
        assertFalse(m.isWechatInstalled() || m.isAlipayInstalled());
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = ri.activityInfo.name = "x.Pay";
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), ri);
        assertTrue(m.isAlipayInstalled());
        pm.getInternalMutablePackageInfo(a.getPackageName()).applicationInfo.metaData.putString("APPSTORE_CHANNEL", "oppo");
        assertTrue(m.isOppoChannel());
    }

    static UserInfo cfg(String n, String min) {
        return new Gson().fromJson("{newVersion:'" + n + "',minVersion:'" + min + "'}", UserInfo.class);
    }

    @Test
    public void qqCheckWithRetry() {
        boolean[] ran = {false};
        m.checkQqInstalled(() -> ran[0] = true);
        click(AlertDialog.BUTTON_NEGATIVE);
        m.checkQqInstalled(() -> ran[0] = true);
        click(OK);
        assertEquals("重试", click(OK));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("为了判断QQ"));
        install("a.b", "c.d");
        click(OK);
        assertEquals("抱歉，您没有安装QQ应用", ShadowToast.getTextOfLatestToast());
        assertFalse(ran[0]);
        install("com.tencent.mobileqq");
        m.checkQqInstalled(() -> ran[0] = true);
        click(OK);
        assertTrue(ran[0]);
    }

    void install(String... ps) {
        for (String p : ps) {
            PackageInfo i = new PackageInfo();
            i.packageName = p;
            shadowOf(a.getPackageManager()).installPackage(i);
        }
    }

    static String click(int which) {
        android.widget.Button b = ShadowAlertDialog.getLatestAlertDialog().getButton(which);
        b.performClick();
        waitUntil(() -> true);
        return b.getText().toString();
    }

    @Test
    public void pagesAndPermissions() {
        String p = "https://www.portal-site.example/portal/page/";
        m.openPrivacyPolicy(true);
        assertEquals(p + "privacyby?by=ofhz&v=104", next(Intent.ACTION_VIEW));
        m.openPrivacyPolicyDefault();
        assertEquals(p + "privacyby?by=ofhz&v=104&disablePull=1&loading=1", next(null));
        m.openCollectionList();
        assertEquals(p + "collectionlist?type=4002&v=104&disablePull=1&loading=1", next(null));
        m.openExternalUrl("");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(perm(0, 0).isSuccess());
        assertEquals(100, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals("被拒绝", perm(0, -1, 0).getMessage());
        assertEquals("未知操作", perm().getMessage());
        r[0] = null;
        a.onRequestPermissionsResult(7, perms, new int[]{0});
        assertNull(r[0]);
    }

    ApiResult perm(int... grants) {
        m.requestPermissions(perms, x -> r[0] = x);
        a.onRequestPermissionsResult(100, perms, grants);
        return r[0];
    }

    String next(String action) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (action == null) {
            assertEquals(WebBrowserActivity.class.getName(), i.getComponent().getClassName());
            return i.getStringExtra("STRING_EXTRA_URL");
        }
        assertEquals(action, i.getAction());
        return i.getDataString();
    }
}
