/*
 * Creations page with no content of its own beyond the title. open starts it from any context
 * whose activity is an AnimateConfig, and onInit sets the nav bar title.
 */
package com.valsanor.officeedu.app.activity.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.activity.base.AnimateConfig;
import com.valsanor.officeedu.app.activity.base.BaseActivity;

import max.main.BaseContext;

/**
 * 我的创作: a titled page only.
 */
public class MyCreatorActivity extends BaseActivity {

    public static void open(BaseContext ctx) {
        // Starting through AnimateConfig applies the shared transition chosen by setAnimateType.
        ctx.getActivity(AnimateConfig.class).startActivityAnimate(MyCreatorActivity.class);
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_titled_page;
    }

    @Override
    protected void onInit() {
        showNavBar("我的创作", true);
    }
}
