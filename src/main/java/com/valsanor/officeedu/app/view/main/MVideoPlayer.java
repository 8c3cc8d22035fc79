/*
 * Adds options to JzvdStd: hiding the top bar, hiding the fullscreen button, one background colour
 * for the view and its video container, and replaying on completion. hideTop and recyclePlay are
 * flags read later by the two overrides, so those options hold across later state changes.
 */
package com.valsanor.officeedu.app.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * JzvdStd with switches for the top bar, the fullscreen button, the background colour and
 * looping.
 */
public class MVideoPlayer extends JzvdStd {

    /**
     * Once set, it forces the top container to GONE each time control visibility is applied.
     */
    boolean hideTop;
    boolean recyclePlay;

    public MVideoPlayer(Context context) {
        super(context);
    }

    public MVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hideTopLayout() {
        hideTop = true;
        // Setting GONE alone is not enough, so the flag makes the override below keep the bar
        // hidden when a visible state is passed for it.
        topContainer.setVisibility(View.GONE);
    }

    public void hideFullscreenButton() {
        fullscreenButton.setVisibility(View.GONE);
    }

    public void setMainBoxBackgroundColor(int color) {
        setBackgroundColor(color);
        textureViewContainer.setBackgroundColor(color);
    }

    /** When true, the video starts again each time it completes. */
    public void setRecyclePlay(boolean recyclePlay) {
        this.recyclePlay = recyclePlay;
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        // Only the top container value is replaced; every other control keeps the state the base
        // class chose.
        super.setAllControlsVisiblity(hideTop ? View.GONE : topCon, bottomCon, startBtn, loadingPro,
                posterImg, bottomPro, retryLayout);
    }

    @Override
    public void onCompletion() {
        // The base completion handling runs first, then playback starts again when recyclePlay is
        // set.
        super.onCompletion();
        if (recyclePlay) {
            startVideo();
        }
    }
}
