/*
 * Drives the VIP purchase page against the test server's data. The tests cover the product lists
 * different users get, choosing a product and a payment method, the installed-app checks and
 * payment outcomes of an order, and the sign-in and already-highest checks on open. They also
 * cover the extra blocks (comments, order reminders, slider, video), the agreement dialog for one
 * store channel, and the leave dialog. Most tests open the page through page(user): it signs in
 * with start, starts PurchaseVipActivity from host, and waits until its main layout is visible.
 */
package com.valsanor.officeedu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.valsanor.officeedu.app.activity.main.*;
import com.valsanor.officeedu.app.adapter.main.VipAdapter;
import com.valsanor.officeedu.app.dialog.main.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import max.main.manager.EventManager;

public class PurchaseVipTest extends PayTestBase {

    PurchaseVipActivity page(int user) {
        PurchaseVipActivity.open(start(user));
        PurchaseVipActivity a = next(host, PurchaseVipActivity.class);
        // Tests read the page only after rl_main has become visible.
        waitUntil(() -> shown(a, R.id.rl_main));
        return a;
    }

    /**
     * Returns the resource id that the second child image of a payment row was created from, which
     * tells which radio drawable (yes or no) that row shows.
     */
    static int radio(PurchaseVipActivity a, int row) {
        return shadowOf(((ImageView) ((ViewGroup) a.findViewById(row)).getChildAt(1)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void ordersSelectedProductWithChosenPayment() {
        PurchaseVipActivity a = page(1);
        // User 1 gets 4 products and the all-privileges block. User 2 gets 2 in
        // normalForeverVipGetsNoNormalProducts.
        assertEquals(4, rows(a, R.id.rv_vip));
        assertTrue(shown(a, R.id.ll_vip_all_tequan) && !shown(a, R.id.ll_vip_tequan));
        // Row 2 is tapped as a whole (id 0), and the adapter's selection then has the key
        // supreme_month.
        tapRow(a.findViewById(R.id.rv_vip), 2, 0);
        assertEquals("supreme_month", ((VipAdapter) ((RecyclerView) a.findViewById(R.id.rv_vip)).getAdapter()).getSelectModel().getKey());
        // With payment methods from the server, ll_payment_selected shows the chosen method, which
        // starts as WeChat Pay.
        waitUntil(() -> shown(a, R.id.ll_payment_selected));
        assertEquals("微信支付", text(a, R.id.tv_payment_name));
        click(a, R.id.rl_action_payment);
        // The payment dialog lists the methods. Tapping row 1 picks Alipay and closes the dialog.
        Dialog d = dialog();
        tapRow(d.findViewById(R.id.rv_payments), 1, 0);
        assertFalse(d.isShowing());
        assertEquals("支付宝支付", text(a, R.id.tv_payment_name));
        click(a, R.id.btn_order);
        // No app handles the Alipay intent yet, so ordering shows the not-installed alert instead
        // of paying.
        assertEquals("检测到您没有安装支付宝，无法使用支付宝付款。", alertText());
        alipayInstalled();
        click(a, R.id.btn_order);
        // Once Alipay is registered, the order reaches payment. This first attempt ends with the
        // payment-cancelled toast.
        waitUntil(() -> "取消支付".equals(toast()));
        Dialog loading = dialog();
        // The order also leaves a ProgressDialog showing, which a back press dismisses.
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        loading.onBackPressed();
        assertFalse(loading.isShowing());
        // Presets the result of the next payment. With this value the order shows the success
        // toast and the page finishes.
        PayTask.setNextResult("9000");
        click(a, R.id.btn_order);
        waitUntil(() -> "支付成功".equals(toast()));
        assertTrue(a.isFinishing());
    }

    @Test
    public void openNeedsLoginAndNoSupremeForeverVip() {
        // With nobody signed in (user 0), opening the page starts LoginActivity instead.
        PurchaseVipActivity.open(start(0));
        started(host, LoginActivity.class);
        // Marks the first user in the server's live list as supreme-forever VIP. When user 1 then
        // opens the page, a toast says the highest level is already active, and no page is
        // started.
        server.state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("supreForeverVip", true);
        PurchaseVipActivity.open(start(1));
        assertEquals("您已开通最高权限，无需再次开通", toast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void normalForeverVipGetsNoNormalProducts() {
        PurchaseVipActivity a = page(2);
        // A normal-forever VIP gets two products instead of four, and sees the normal privileges
        // block in place of the all-privileges one.
        assertEquals(2, rows(a, R.id.rv_vip));
        assertTrue(shown(a, R.id.ll_vip_tequan) && !shown(a, R.id.ll_vip_all_tequan));
    }

    @Test
    public void localRowsFollowConfigOrderAndCheckInstalledApps() {
        // An empty payments array makes the page show its local payment rows
        // (ll_loc_payment_selected). With wechatPayFirst false, Alipay is placed in the first row.
        server.state().add("payments", new JsonArray());
        server.state().getAsJsonObject("config").addProperty("wechatPayFirst", false);
        PurchaseVipActivity a = page(1);
        assertTrue(shown(a, R.id.ll_loc_payment_selected) && !shown(a, R.id.ll_payment_selected));
        assertEquals("支付宝支付", text(a, R.id.tv_paytype_1));
        assertEquals("微信支付", text(a, R.id.tv_paytype_2));
        // The first row starts selected, so the order checks for Alipay. After row 2 is tapped,
        // the radio images swap and the check moves to WeChat.
        click(a, R.id.btn_order);
        assertEquals("检测到您没有安装支付宝，无法使用支付宝付款。", alertText());
        click(a, R.id.rl_paytype_2);
        assertEquals(R.mipmap.radio_button_no, radio(a, R.id.rl_paytype_1));
        assertEquals(R.mipmap.radio_button_yes, radio(a, R.id.rl_paytype_2));
        click(a, R.id.btn_order);
        assertEquals("检测到您没有安装微信，无法使用微信付款。", alertText());
    }

    @Test
    public void oppoChannelAsksForAgreementFirst() {
        // Sets APPSTORE_CHANNEL in the app's meta-data before the page opens, which makes the page
        // show the agreement checkbox.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(pm()).getInternalMutablePackageInfo(pkg).applicationInfo.metaData.putString("APPSTORE_CHANNEL", "oppo");
        PurchaseVipActivity a = page(1);
        assertTrue(shown(a, R.id.ll_cb_box));
        // Ordering with the box unchecked opens ReadPrivacyDialog. Agreeing ticks the box, and the
        // order goes on to the WeChat install check, since WeChat is the default method.
        click(a, R.id.btn_order);
        assertTrue(dialog() instanceof ReadPrivacyDialog);
        dialog().findViewById(R.id.btn_agree).performClick();
        assertTrue(((CheckBox) a.findViewById(R.id.cb_agree)).isChecked());
        assertEquals("检测到您没有安装微信，无法使用微信付款。", alertText());
    }

    @Test
    public void showsCommentsRemindersSliderAndVideo() {
        PurchaseVipActivity a = page(1);
        // The three blocks appear independently, so all of them are awaited together.
        waitUntil(() -> shown(a, R.id.ll_comment_box) && shown(a, R.id.ll_order_remind) && shown(a, R.id.video_surface_box));
        assertEquals(2, rows(a, R.id.rv_comments));
        assertEquals("张**【3分钟前】购买了超级VIP永久", text(a, R.id.tv_order_remind));
        // The reminder text moves on to the next entry by itself; the wait ends once the second
        // reminder is shown.
        waitUntil(() -> text(a, R.id.tv_order_remind).equals("陈**【10分钟前】购买了普通VIP月卡"));
        // The slider opens WebBrowserActivity, and the video area opens VerticalVideoActivity.
        click(a, R.id.sl_img_click_bg);
        started(a, WebBrowserActivity.class);
        click(a, R.id.player_main_click);
        started(a, VerticalVideoActivity.class);
    }

    @Test
    public void leavingAsksUnlessPaidEventCloses() {
        PurchaseVipActivity a = page(1);
        // Back shows VipTequanFangqiDialog. Continue closes it and keeps the page open.
        click(a, R.id.tv_nav_back);
        Dialog d = dialog();
        assertTrue(d instanceof VipTequanFangqiDialog);
        d.findViewById(R.id.btn_continue).performClick();
        assertFalse(d.isShowing() || a.isFinishing());
        a.finish();
        dialog().findViewById(R.id.btn_leave).performClick();
        assertTrue(a.isFinishing());
        // A second page finishes as soon as the order_pay_success event is fired.
        PurchaseVipActivity b = page(1);
        EventManager.fireEvent("order_pay_success");
        assertTrue(b.isFinishing());
    }
}
