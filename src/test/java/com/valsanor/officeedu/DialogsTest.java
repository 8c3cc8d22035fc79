package com.valsanor.officeedu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valsanor.officeedu.app.activity.main.*;
import com.valsanor.officeedu.app.dialog.main.*;
import com.valsanor.officeedu.app.view.main.MVideoPlayer;
import com.valsanor.officeedu.manager.app.*;
import com.valsanor.officeedu.model.prop.AuthResultModel;
import com.valsanor.officeedu.model.response.unmix.LessonModel;

import org.junit.*;
import org.robolectric.Robolectric;
import java.io.File;
import max.main.BaseContext;
import models.PaymentInfoModel;

public class DialogsTest extends AppTestBase {
    LessonPlayHistoryActivity a;
    BaseContext c;
    String vip = PurchaseVipActivity.class.getName();

    @Before
    public void setUp() {
        a = Robolectric.setupActivity(LessonPlayHistoryActivity.class);
        c = new BaseContext(a);
        AppPreferences.create(c).setAuthResult(new Gson().fromJson("{token:'t',user:{id:1}}", AuthResultModel.class));
        load();
    }

    void load() {
        AppManagerTest.call(r -> AppManager.create(c).reloadConfig(true, r));
    }

    static <T extends View> T f(Object o, int id) {
        return o instanceof Dialog ? ((Dialog) o).findViewById(id) : ((View) o).findViewById(id);
    }

    static String text(Object o, int id) {
        return ((TextView) f(o, id)).getText().toString();
    }

    static int res(Object o, int id) {
        return shadowOf(((ImageView) f(o, id)).getDrawable()).getCreatedFromResId();
    }

    String click(Dialog d, int id) {
        f(d, id).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent() == null ? i.getDataString() : i.getComponent().getClassName();
    }

    static View row(Dialog d, int id, int i) {
        RecyclerView rv = f(d, id);
        rv.measure(0, 0);
        rv.layout(0, 0, 500, 2000);
        return rv.getChildAt(i);
    }

    @Test
    public void rename() {
        String[] got = {null};
        RenameDialog d = new RenameDialog(c);
        d.setName("旧名");
        d.setOnResultListener(n -> got[0] = n);
        d.show();
        EditText et = d.findViewById(R.id.et_name);
        assertEquals("旧名", et.getText().toString());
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
        SelectWeLessonItemDialog d = new SelectWeLessonItemDialog(c, null, 0, 0);
        d.show();
        assertNull(row(d, R.id.rv_lesson_session, 0));
        d.setLesson(g.fromJson("{sessions:[{},{title:'第2节'}]}", LessonModel.class));
        assertEquals("第2节", text(row(d, R.id.rv_lesson_session, 1), R.id.tv_session_title));
        d.setLesson(g.fromJson("{sessions:[{},{},{}]}", LessonModel.class));
        assertNotNull(row(d, R.id.rv_lesson_session, 2));
        click(d, R.id.iv_close);
        assertFalse(d.isShowing());
        d = new SelectWeLessonItemDialog(c, g.fromJson("{sessions:[{}]}", LessonModel.class), 0, 0);
        d.show();
        assertNotNull(row(d, R.id.rv_lesson_session, 0));
        click(d, R.id.rl_empty);
        assertFalse(d.isShowing());
    }

    @Test
    public void spreadSearchVideo() throws Exception {
        SpreadSearchVipRemindDialog d = new SpreadSearchVipRemindDialog(c);
        d.show();
        File f = new File(a.getCacheDir(), "videos/search_table.mp4");
        assertEquals(a.getAssets().open("videos/search_table.mp4").available(), f.length());
        MVideoPlayer p = d.findViewById(R.id.player_main);
        assertEquals(f.getPath(), p.jzDataSource.getCurrentUrl());
        p.onCompletion();
        assertEquals(MVideoPlayer.STATE_PREPARING, p.state);
        assertFalse(shadowOf(d).isCancelable());
        assertEquals(vip, click(d, R.id.btn_ok));
        assertFalse(d.isShowing());
    }

    @Test
    public void vipRemind() {
        boolean[] closed = {false};
        VipRemindDialog d = new VipRemindDialog(c, "看完请开通");
        d.setOnCloseLietener(() -> closed[0] = true);
        d.show();
        waitUntil(() -> res(d, R.id.iv_vip) != R.mipmap.vip_remind);
        assertEquals("看完请开通", text(d, R.id.tv_msg));
        assertEquals(vip, click(d, R.id.tv_vip));
        assertFalse(closed[0] || d.isShowing());
        server.state().getAsJsonObject("config").addProperty("vipImage", "");
        load();
        VipRemindDialog e = new VipRemindDialog(c, null);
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
        UpdateVersionDialog d = new UpdateVersionDialog(c);
        d.show();
        assertEquals("V1.0.0", text(d, R.id.tv_version));
        assertEquals(View.GONE, f(d, R.id.pbUpdate).getVisibility());
        assertEquals(server.getBaseUrl() + "download/officeedu.html", click(d, R.id.btn_update));
        assertTrue(d.isShowing());
        click(d, R.id.btn_later);
        assertFalse(d.isShowing());
    }

    @Test
    public void selectPayment() {
        PaymentInfoModel[] got = {null};
        SelectPaymentActionDialog d = new SelectPaymentActionDialog(c, 2);
        d.setOnSelectPaymentListener(m -> got[0] = m);
        d.show();
        waitUntil(() -> row(d, R.id.rv_payments, 1) != null);
        View r = row(d, R.id.rv_payments, 0);
        assertEquals("微信支付", text(r, R.id.tv_item_payment_name));
        assertEquals(R.mipmap.radio_button_no, res(r, R.id.iv_item_payment_checked));
        assertEquals(R.mipmap.radio_button_yes, res(row(d, R.id.rv_payments, 1), R.id.iv_item_payment_checked));
        r.performClick();
        assertEquals(1, got[0].getId());
        assertFalse(d.isShowing());
    }
}
