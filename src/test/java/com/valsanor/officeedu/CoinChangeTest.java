/*
 * Drives CoinChangeActivity against the test server. It checks which products each user is shown,
 * the confirm-then-toast flow of an exchange, and the cases in which openChange opens no page.
 */
package com.valsanor.officeedu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.valsanor.officeedu.app.activity.main.CoinChangeActivity;

import org.junit.Test;

public class CoinChangeTest extends PayTestBase {

    CoinChangeActivity page(int user) {
        start(user);
        CoinChangeActivity.openChange();
        CoinChangeActivity a = next(host, CoinChangeActivity.class);
        // The page counts as loaded once its main layout is shown and the coin text has been
        // filled in.
        waitUntil(() -> shown(a, R.id.rl_main) && text(a, R.id.tv_gold_coin).length() > 0);
        return a;
    }

    void exchange(CoinChangeActivity a, int row, String toast) {
        tapRow(a.findViewById(R.id.rv_change_vip), row, R.id.btn_change);
        // Every exchange asks for confirmation before anything reaches the server.
        assertTrue(alertText().startsWith("确定使用"));
        ok();
        waitUntil(() -> toast.equals(toast()));
    }

    @Test
    public void exchangesCoinsForVipThroughServer() {
        CoinChangeActivity a = page(1);
        assertEquals(4, rows(a, R.id.rv_change_vip));
        assertFalse(shown(a, R.id.btn_gold_change));
        assertEquals("学习币：300", text(a, R.id.tv_gold_coin));
        exchange(a, 0, "兑换成功");
        // 300 coins minus the first product's price leaves 120, so that exchange cost 180.
        waitUntil(() -> "学习币：120".equals(text(a, R.id.tv_gold_coin)));
        // The third row costs more than the remaining 120; the reply says 160 short, which puts
        // its price at 280.
        exchange(a, 2, "金币不足，还差160金币");
    }

    @Test
    public void openChangeGatesAndFiltersNormalProducts() {
        start(0);
        CoinChangeActivity.openChange();
        // With user 0, openChange starts no activity.
        assertNull(shadowOf(host).getNextStartedActivity());
        CoinChangeActivity a = page(2);
        // User 2 is shown only two of the products.
        assertEquals(2, rows(a, R.id.rv_change_vip));
        assertTrue(shown(a, R.id.ll_vip_tequan) && !shown(a, R.id.ll_vip_all_tequan));
        // Setting supreForeverVip on the first server user, the one start(1) uses here, makes
        // openChange refuse with a toast instead of opening the page.
        server.state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("supreForeverVip", true);
        start(1);
        CoinChangeActivity.openChange();
        assertEquals("您已开通最高权限，无需兑换VIP", toast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
