/*
 * Coin task page. open starts it directly from the given BaseActivity, and onInit sets only the
 * title on the shared titled-page layout.
 */
package com.valsanor.officeedu.app.activity.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.activity.base.BaseActivity;

/**
 * 学习币任务: a titled page only.
 */
public class CoinTaskActivity extends BaseActivity {

    public static void open(BaseActivity activity) {
        activity.startActivityAnimate(CoinTaskActivity.class);
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_titled_page;
    }

    @Override
    protected void onInit() {
        showNavBar("学习币任务", true);
    }
}
