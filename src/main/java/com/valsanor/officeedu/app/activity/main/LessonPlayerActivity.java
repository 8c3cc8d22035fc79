/*
 * Reuses the parent's playback and adds a play-history entry after playback has started.
 */
package com.valsanor.officeedu.app.activity.main;

import android.net.Uri;

import com.valsanor.officeedu.model.realm.LessonPlayHistoryModel;

/**
 * Plays a lesson like VerticalVideoActivity and records it in the play history.
 */
public class LessonPlayerActivity extends VerticalVideoActivity {

    /** The bridge hands over only the url: its last path segment names the lesson. */
    public static void open(String url) {
        // Example: a URL ending in /lesson/intro.mp4 gets the title intro.mp4, while a URL with no
        // path gets a null title.
        start(LessonPlayerActivity.class, url, Uri.parse(url).getLastPathSegment());
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Runs after super.onInit, so the entry is recorded once playback has begun.
        LessonPlayHistoryModel.add(getUrl(), getTitleText());
    }
}
