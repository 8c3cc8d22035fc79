/*
 * The URL and title travel as intent extras, written by start and read back through getUrl and
 * getTitleText, which lets LessonPlayerActivity reuse the same launch path. Playback starts in
 * onInit, and all videos are released whenever the page pauses.
 */
package com.valsanor.officeedu.app.activity.main;

import android.content.Intent;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;
import com.valsanor.officeedu.app.activity.base.BaseActivity;
import com.valsanor.officeedu.app.view.main.MVideoPlayer;

import cn.jzvd.Jzvd;

/**
 * Plays one video URL full page, with its title on the nav bar.
 */
public class VerticalVideoActivity extends BaseActivity {

    static final String KEY_URL = "KEY_URL";
    static final String KEY_TITLE = "KEY_TITLE";

    Element vpMain;

    public static void open(String url, String title) {
        start(VerticalVideoActivity.class, url, title);
    }

    static void start(Class<?> page, String url, String title) {
        // Builds the intent from curr_max, so a page must already have been created. The page
        // parameter chooses which class to launch.
        Intent intent = new Intent(curr_max.getContext(), page);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        curr_max.getActivity(BaseActivity.class).startActivityAnimate(intent);
    }

    String getUrl() {
        return getIntent().getStringExtra(KEY_URL);
    }

    String getTitleText() {
        return getIntent().getStringExtra(KEY_TITLE);
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_vertical_video;
    }

    @Override
    protected void onInit() {
        showNavBar(getTitleText(), true);
        MVideoPlayer player = vpMain.toView(MVideoPlayer.class);
        // Sets up the player in normal, non-fullscreen mode before starting it.
        player.setUp(getUrl(), getTitleText(), Jzvd.SCREEN_NORMAL);
        player.startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback when the page leaves the foreground. Nothing in this
        // class restarts it on return.
        Jzvd.releaseAllVideos();
    }
}
