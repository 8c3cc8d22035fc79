/*
 * Holds one static animate type shared by every page, so setting it anywhere changes the
 * transition for all later starts made through startActivityAnimate.
 */
package com.valsanor.officeedu.app.activity.base;

import android.content.Intent;

import max.main.android.activity.FrameworkActivity;

/**
 * Activity base that starts other activities with the transition chosen by setAnimateType.
 */
public class AnimateConfig extends FrameworkActivity {

    /** 0 means the platform's default transition. */
    static int animateType = 0;

    public static void setAnimateType(int type) {
        animateType = type;
    }

    public void startActivityAnimate(Class<?> cls) {
        startActivityAnimate(new Intent(this, cls));
    }

    public void startActivityAnimate(Intent intent) {
        startActivity(intent);
        // Every non-zero value selects the same fade pair. overridePendingTransition has to follow
        // startActivity directly to apply to that start.
        if (animateType != 0) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
