/*
 * Exercises the app's dialogs on a history page whose context is signed in with a fixed token,
 * after loading the server config in setUp. Static helpers find views in a dialog or a row view,
 * read text or a drawable's resource id, and lay out a RecyclerView so its rows exist. click()
 * presses a view and reports where the page was sent: the activity class name, the data string
 * when the intent has no component, or null. Each test takes one dialog through show, input and
 * close.
 */
package com.valsanor.officeedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valsanor.officeedu.app.activity.main.LessonPlayHistoryActivity;
import com.valsanor.officeedu.app.activity.main.PurchaseVipActivity;
import com.valsanor.officeedu.app.dialog.main.RenameDialog;
import com.valsanor.officeedu.app.dialog.main.SelectPaymentActionDialog;
import com.valsanor.officeedu.app.dialog.main.SelectWeLessonItemDialog;
import com.valsanor.officeedu.app.dialog.main.SpreadSearchVipRemindDialog;
import com.valsanor.officeedu.app.dialog.main.UpdateVersionDialog;
import com.valsanor.officeedu.app.dialog.main.VipRemindDialog;
import com.valsanor.officeedu.app.view.main.MVideoPlayer;
import com.valsanor.officeedu.manager.app.AppManager;
import com.valsanor.officeedu.manager.app.AppPreferences;
import com.valsanor.officeedu.model.prop.AuthResultModel;
import com.valsanor.officeedu.model.response.unmix.LessonModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import java.io.File;
import max.main.BaseContext;
import models.PaymentInfoModel;

public class DialogsTest extends AppTestBase {
    LessonPlayHistoryActivity page;
    BaseContext context;
    String vip = PurchaseVipActivity.class.getName();

    @Before
    public void setUp() {
        page = Robolectric.setupActivity(LessonPlayHistoryActivity.class);
        context = new BaseContext(page);
        // Gson parses the unquoted names and single-quoted values, giving the dialogs a signed-in
        // user with id 1.
        AppPreferences.create(context).setAuthResult(new Gson().fromJson("{token:'t',user:{id:1}}", AuthResultModel.class));
        load();
    }

    void load() {
        // Forces a config reload through AppManagerTest.call; vipRemind calls it again after
        // changing the server's config.
        AppManagerTest.call(callback -> AppManager.create(context).reloadConfig(true, callback));
    }

    static <T extends View> T find(Object o, int id) {
        // A Dialog searches its own window, so it needs its own cast; any other object must be a
        // View or the cast fails.
        return o instanceof Dialog ? ((Dialog) o).findViewById(id) : ((View) o).findViewById(id);
    }

    static String text(Object o, int id) {
        return ((TextView) find(o, id)).getText().toString();
    }

    static int res(Object o, int id) {
        return shadowOf(((ImageView) find(o, id)).getDrawable()).getCreatedFromResId();
    }

    String click(Dialog d, int id) {
        find(d, id).performClick();
        Intent i = shadowOf(page).getNextStartedActivity();
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call reports
        // only what this click started.
        return i == null ? null : i.getComponent() == null ? i.getDataString() : i.getComponent().getClassName();
    }

    static View row(Dialog d, int id, int i) {
        RecyclerView rv = find(d, id);
        // In a test the dialog's list has no size, so it is measured and laid out at 500 by 2000
        // pixels to create its rows; an index past the last row gives null.
        rv.measure(0, 0);
        rv.layout(0, 0, 500, 2000);
        return rv.getChildAt(i);
    }

    @Test
    public void rename() {
        String[] got = {null};
        RenameDialog d = new RenameDialog(context);
        d.setName("旧名");
        d.setOnResultListener(n -> got[0] = n);
        d.show();
        EditText et = d.findViewById(R.id.et_name);
        assertEquals("旧名", et.getText().toString());
        // The preset name is selected in full: two characters, so the selection length is 2.
        // setName on the shown dialog keeps it selected, and only the OK button passes the edited
        // name to the listener.
        assertEquals(2, et.getSelectionEnd() - et.getSelectionStart());
        click(d, R.id.btn_cancel);
        assertFalse(d.isShowing());
        d.show();
        d.setName("名字");
        assertEquals(2, et.getSelectionEnd() - et.getSelectionStart());
        et.setText("新名");
        assertNull(got[0]);
        click(d, R.id.btn_ok);
        assertEquals("新名", got[0]);
        assertFalse(d.isShowing());
    }

    @Test
    public void weLessonSessions() {
        Gson g = new Gson();
        SelectWeLessonItemDialog d = new SelectWeLessonItemDialog(context, null, 0, 0);
        d.show();
        // With no lesson the list has no rows; the second setLesson replaces the two sessions with
        // three.
        assertNull(row(d, R.id.rv_lesson_session, 0));
        d.setLesson(g.fromJson("{sessions:[{},{title:'第2节'}]}", LessonModel.class));
        assertEquals("第2节", text(row(d, R.id.rv_lesson_session, 1), R.id.tv_session_title));
        d.setLesson(g.fromJson("{sessions:[{},{},{}]}", LessonModel.class));
        assertNotNull(row(d, R.id.rv_lesson_session, 2));
        click(d, R.id.iv_close);
        assertFalse(d.isShowing());
        d = new SelectWeLessonItemDialog(context, g.fromJson("{sessions:[{}]}", LessonModel.class), 0, 0);
        d.show();
        assertNotNull(row(d, R.id.rv_lesson_session, 0));
        click(d, R.id.rl_empty);
        assertFalse(d.isShowing());
    }

    @Test
    public void spreadSearchVideo() throws Exception {
        SpreadSearchVipRemindDialog d = new SpreadSearchVipRemindDialog(context);
        d.show();
        File video = new File(page.getCacheDir(), "videos/search_table.mp4");
        // Showing the dialog copies the asset video into the cache folder. Equal lengths show the
        // copy is whole before the player gets its path.
        assertEquals(page.getAssets().open("videos/search_table.mp4").available(), video.length());
        MVideoPlayer p = d.findViewById(R.id.player_main);
        assertEquals(video.getPath(), p.jzDataSource.getCurrentUrl());
        // When playback ends, the player returns to the preparing state instead of stopping.
        p.onCompletion();
        assertEquals(MVideoPlayer.STATE_PREPARING, p.state);
        assertFalse(shadowOf(d).isCancelable());
        assertEquals(vip, click(d, R.id.btn_ok));
        assertFalse(d.isShowing());
    }

    @Test
    public void vipRemind() {
        boolean[] closed = {false};
        VipRemindDialog d = new VipRemindDialog(context, "看完请开通");
        d.setOnCloseLietener(() -> closed[0] = true);
        d.show();
        // The picture comes from the config, so the test waits until it is no longer the bundled
        // image; once vipImage is empty and reloaded, the bundled image stays.
        waitUntil(() -> res(d, R.id.iv_vip) != R.mipmap.vip_remind);
        assertEquals("看完请开通", text(d, R.id.tv_msg));
        assertEquals(vip, click(d, R.id.tv_vip));
        // Going to the VIP page closes the dialog without calling the close listener; only
        // tv_close calls it, and it starts nothing.
        assertFalse(closed[0] || d.isShowing());
        server.state().getAsJsonObject("config").addProperty("vipImage", "");
        load();
        VipRemindDialog e = new VipRemindDialog(context, null);
        e.setOnCloseLietener(() -> closed[0] = true);
        e.show();
        assertEquals(R.mipmap.vip_remind, res(e, R.id.iv_vip));
        assertEquals("该内容为VIP专享，开通VIP即可观看", text(e, R.id.tv_msg));
        assertNull(click(e, R.id.tv_close));
        assertTrue(closed[0]);
        assertFalse(e.isShowing());
    }

    @Test
    public void updateVersion() {
        UpdateVersionDialog d = new UpdateVersionDialog(context);
        d.show();
        assertEquals("V1.0.0", text(d, R.id.tv_version));
        assertEquals(View.GONE, find(d, R.id.pbUpdate).getVisibility());
        assertEquals(server.getBaseUrl() + "download/officeedu.html", click(d, R.id.btn_update));
        assertTrue(d.isShowing());
        click(d, R.id.btn_later);
        assertFalse(d.isShowing());
    }

    @Test
    public void selectPayment() {
        PaymentInfoModel[] got = {null};
        // With 2 passed in, row 1 is drawn as checked. Picking row 0 reports the model with id 1
        // and closes the dialog.
        SelectPaymentActionDialog d = new SelectPaymentActionDialog(context, 2);
        d.setOnSelectPaymentListener(m -> got[0] = m);
        d.show();
        waitUntil(() -> row(d, R.id.rv_payments, 1) != null);
        View first = row(d, R.id.rv_payments, 0);
        assertEquals("微信支付", text(first, R.id.tv_item_payment_name));
        assertEquals(R.mipmap.radio_button_no, res(first, R.id.iv_item_payment_checked));
        assertEquals(R.mipmap.radio_button_yes, res(row(d, R.id.rv_payments, 1), R.id.iv_item_payment_checked));
        first.performClick();
        assertEquals(1, got[0].getId());
        assertFalse(d.isShowing());
    }
}
