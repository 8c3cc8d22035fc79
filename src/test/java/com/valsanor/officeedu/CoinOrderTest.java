/*
 * Drives the coin order screen with Robolectric, starting from a signed-in host. order() goes
 * through the first recharge row to the order activity and waits for its payment section. Each
 * test then checks that activity: the order text and id, copying to the clipboard, choosing a
 * payment method, and Alipay results fed in through PayTask.setNextResult.
 */
package com.valsanor.officeedu;

import static org.junit.Assert.*;

import android.content.ClipboardManager;
import android.content.pm.PackageInfo;

import com.alipay.sdk.app.PayTask;
import com.valsanor.officeedu.app.activity.base.BaseActivity;
import com.valsanor.officeedu.app.activity.main.*;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

public class CoinOrderTest extends PayTestBase {

    /**
     * Opening the order screen needs two waits: one for the recharge page to start its next
     * activity, and one for the order page to show its payment section, which the tests read.
     */
    CoinOrderActivity order() {
        start(1);
        CoinRechargeActivity.open((BaseActivity) host);
        CoinRechargeActivity r = next(host, CoinRechargeActivity.class);
        tapRow(r.findViewById(R.id.rv_recharge), 0, 0);
        waitUntil(() -> shadowOf(r).peekNextStartedActivity() != null);
        CoinOrderActivity a = next(r, CoinOrderActivity.class);
        waitUntil(() -> shown(a, R.id.ll_payment_selected));
        return a;
    }

    /**
     * Clicks the view, then reads the first item of the system clipboard; it throws if the click
     * copied nothing.
     */
    String copied(CoinOrderActivity a, int id) {
        click(a, id);
        return a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void rechargeOrderIsShownCopiedAndPaid() {
        CoinOrderActivity a = order();
        // Row 0 is 100 coins for 10 yuan, 10 coins per yuan; the 500-coin row in CoinRechargeTest
        // costs 50 yuan at the same rate.
        assertEquals("您正在购买100学习币，需要支付10元", text(a, R.id.tv_description));
        String id = text(a, R.id.tv_orderid);
        assertTrue(id.startsWith("OF"));
        assertEquals(id, copied(a, R.id.ll_order));
        assertEquals("订单编号复制成功了！", toast());
        a.getSystemService(ClipboardManager.class).clearPrimaryClip();
        assertEquals(id, copied(a, R.id.tv_copy_orderid));
        assertEquals("充值凭证复制成功，请尽快发送给客服处理！", toast());
        assertEquals("微信支付", text(a, R.id.tv_payment_name));
        click(a, R.id.btn_order);
        assertEquals("检测到您没有安装微信，无法使用微信付款。", toast());
        click(a, R.id.rl_action_payment);
        tapRow(dialog().findViewById(R.id.rv_payments), 1, 0);
        assertEquals("支付宝支付", text(a, R.id.tv_payment_name));
        click(a, R.id.btn_order);
        assertEquals("检测到您没有安装支付宝，无法使用支付宝付款。", toast());
        // Once Alipay counts as installed, the first order gets a cancel result and the screen
        // stays open; only the "9000" result set next ends in the success toast and finishes the
        // screen.
        alipayInstalled();
        click(a, R.id.btn_order);
        waitUntil(() -> "取消支付".equals(toast()));
        assertFalse(a.isFinishing());
        PayTask.setNextResult("9000");
        click(a, R.id.tv_pay_alipay);
        waitUntil(() -> "充值成功".equals(toast()));
        assertTrue(a.isFinishing());
    }

    @Test
    public void customerServiceOpensQqChatAfterCheck() {
        CoinOrderActivity a = order();
        for (String p : new String[] {"com.tencent.mobileqq", "a.b", "c.d"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = p;
            shadowOf(pm()).installPackage(info);
        }
        click(a, R.id.tv_service_customer_qq);
        assertTrue(alertText().contains("QQ"));
        ok();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void unknownOrderToastsAndCloses() {
        start(1);
        CoinOrderActivity.open("OF0");
        CoinOrderActivity a = next(host, CoinOrderActivity.class);
        waitUntil(a::isFinishing);
        assertEquals("订单不存在", toast());
    }
}
