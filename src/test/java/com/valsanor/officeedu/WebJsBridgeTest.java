/*
 * Walks every method of the WebJsBridge that WebBrowserActivity registers on its WebView under the
 * name app, calling them from Java. Methods that open pages are checked through started, which
 * idles the main looper and pops the next activity started on the application; url reads one
 * string extra from that intent. UI results are read after an idle. Order matters where sign-in
 * state changes the outcome: vip and changeVip are first called signed out, then again after user
 * 13800000001 logs in.
 */
package com.valsanor.officeedu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.andview.refreshview.*;
import com.valsanor.officeedu.app.activity.main.*;
import com.valsanor.officeedu.manager.app.AppManager;
import com.valsanor.officeedu.manager.app.WebJsBridge;
import com.valsanor.officeedu.model.realm.LessonPlayHistoryModel;

import java.util.ArrayList;
import java.util.List;

import managers.UserManager;
import max.main.BaseContext;
import preview.ImagePreview;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class WebJsBridgeTest extends AppTestBase {

    /**
     * Runs every task queued on the main looper, so work posted by a bridge call is done before
     * the assertions.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first, so a start that was posted is made before the next started intent is popped.
     */
    static Intent started(Class<?> page) {
        idle();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), i.getComponent().getClassName());
        return i;
    }

    static String url(Class<?> page, String key) {
        return started(page).getStringExtra(key);
    }

    @Test
    public void webPageRunsEveryBridgeCall() {
        String base = server.getBaseUrl() + "web/";
        // openWebPage needs a BaseContext, here built on a LoginActivity. The WebBrowserActivity
        // it starts is then built from that intent.
        AppManager.create(new BaseContext(Robolectric.setupActivity(LoginActivity.class))).openWebPage(base + "a");
        WebBrowserActivity page = Robolectric.buildActivity(WebBrowserActivity.class, started(WebBrowserActivity.class)).setup().get();
        WebView web = page.findViewById(R.id.wv_main);
        assertEquals(base + "a", shadowOf(web).getLastLoadedUrl());
        // The bridge is the object registered as the JavaScript interface named app.
        WebJsBridge app = (WebJsBridge) shadowOf(web).getJavascriptInterface("app");
        // A context on the browser page, used below to set events, set the clipboard and sign in.
        BaseContext ctx = new BaseContext(page);

        boolean[] fired = {false};
        // fireEvent triggers the handler set under the same event name.
        ctx.setEvent("evt", e -> fired[0] = true);
        app.fireEvent("evt");
        assertTrue(fired[0]);
        // The expected height is (int)(100 × density) + 5 pixels; at density 1 that is 105.
        app.setWebViewHeight("100.7");
        idle();
        assertEquals((int) (100 * page.getResources().getDisplayMetrics().density) + 5, web.getLayoutParams().height);

        // loadError shows its text in both the pull header and the footer.
        XRefreshView layout = page.getWebLayout().toView(XRefreshView.class);
        TextView header = layout.getHeaderView(XRefreshViewHeader.class), footer = layout.getFooterView(XRefreshViewFooter.class);
        app.loadError("加载失败");
        idle();
        assertEquals("加载失败", header.getText().toString());
        assertEquals("加载失败", footer.getText().toString());
        // loadSuccess hides the footer, and so does loadDone, even after an error.
        app.loadSuccess();
        idle();
        assertEquals(View.GONE, footer.getVisibility());
        app.loadError("x");
        app.loadDone();
        idle();
        assertEquals(View.GONE, footer.getVisibility());

        // An empty clipboard gives an empty string, not null.
        assertEquals("", app.getClipboardText());
        ctx.clipboardText("复制");
        assertEquals("复制", app.getClipboardText());

        // openUrlInApp, file and article all open WebBrowserActivity with the URL in
        // STRING_EXTRA_URL.
        app.openUrlInApp(base + "b");
        assertEquals(base + "b", url(WebBrowserActivity.class, WebBrowserActivity.STRING_EXTRA_URL));
        app.file(base + "c");
        assertEquals(base + "c", url(WebBrowserActivity.class, WebBrowserActivity.STRING_EXTRA_URL));
        app.article(base + "d");
        assertEquals(base + "d", url(WebBrowserActivity.class, WebBrowserActivity.STRING_EXTRA_URL));

        String img = server.getBaseUrl() + "img/";
        // showImage takes URLs joined by | and an index. Index 1 shows the second image, in a
        // dialog.
        app.showImage(img + "1.png|" + img + "2.png", 1);
        idle();
        assertEquals(img + "2.png", ImagePreview.getLastShown());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // showImageList takes the URLs as a list instead.
        app.showImageList(new ArrayList<>(List.of(img + "3.png")), 0);
        assertEquals(img + "3.png", ImagePreview.getLastShown());

        // welesson and videoJiqiao both open VerticalVideoActivity with the URL under KEY_URL.
        app.welesson(base + "w.mp4");
        assertEquals(base + "w.mp4", url(VerticalVideoActivity.class, "KEY_URL"));
        app.videoJiqiao(base + "j.mp4");
        assertEquals(base + "j.mp4", url(VerticalVideoActivity.class, "KEY_URL"));

        // Signed out, vip and login open LoginActivity, while changeVip opens nothing.
        app.vip();
        started(LoginActivity.class);
        app.login();
        started(LoginActivity.class);
        app.changeVip();
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        boolean[] in = {false};
        // The callback sets the flag only on success, so the wait below shows the login worked.
        UserManager.create(ctx).login("13800000001", "123456", r -> in[0] = r.isSuccess());
        waitUntil(() -> in[0]);
        // Signed in, vip opens PurchaseVipActivity and changeVip opens CoinChangeActivity.
        app.vip();
        started(PurchaseVipActivity.class);
        app.changeVip();
        started(CoinChangeActivity.class);

        // lesson opens LessonPlayerActivity, and building that page puts the URL first in the play
        // history.
        app.lesson(base + "l.mp4");
        Robolectric.buildActivity(LessonPlayerActivity.class, started(LessonPlayerActivity.class)).setup();
        assertEquals(base + "l.mp4", LessonPlayHistoryModel.get().get(0).getUrl());
    }
}
