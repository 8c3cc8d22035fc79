/*
 * Checks that the recharge list refuses a choice while signed out, and that after sign-in and a
 * reload event it starts an order screen matching the chosen row.
 */
package com.valsanor.officeedu;

import static com.valsanor.officeedu.PlayHistoryTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsanor.officeedu.app.activity.main.CoinOrderActivity;
import com.valsanor.officeedu.app.activity.main.CoinRechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CoinRechargeTest extends AppTestBase {

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void choiceCreatesOrderThatCoinOrderShows() {
        Activity page = Robolectric.buildActivity(CoinRechargeActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_recharge);
        // Both rows and the signed-out label must be in place before row 1 is read; row 1 is 500
        // coins for 50 yuan.
        waitUntil(() -> text(page, R.id.tv_gold_name).equals("未登录") && list.getChildCount() == 2);
        assertEquals("500学习币", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("¥50", ((TextView) list.getChildAt(1).findViewById(R.id.tv_price)).getText().toString());
        list.getChildAt(1).performClick();
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The signed-out click only shows the expired-login toast and starts no activity.
        assertNull(next());

        MyV1FragmentTest.login();
        // Firing this event makes the page fetch the balance again, so the signed-in user's 300
        // coins appear without rebuilding the page.
        MyV1FragmentTest.ctx().fireEvent("CoinRechargeActivityGoldInfoReload");
        waitUntil(() -> text(page, R.id.tv_gold_coin).equals("学习币：300"));
        list.getChildAt(1).performClick();
        // A one-element array lets the lambda keep the intent it takes.
        Intent[] order = {null};
        waitUntil(() -> (order[0] = next()) != null);
        assertEquals(CoinOrderActivity.class.getName(), order[0].getComponent().getClassName());
        Activity orderPage = Robolectric.buildActivity(CoinOrderActivity.class, order[0]).setup().get();
        waitUntil(() -> text(orderPage, R.id.tv_description).equals("您正在购买500学习币，需要支付50元"));
        assertEquals(((CoinOrderActivity) orderPage).getOrderId(), text(orderPage, R.id.tv_orderid));
    }
}
