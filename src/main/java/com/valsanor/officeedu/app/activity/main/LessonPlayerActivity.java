package com.valsanor.officeedu.app.activity.main;

import com.valsanor.officeedu.model.realm.LessonPlayHistoryModel;

/**
 * Plays a lesson like VerticalVideoActivity and records it in the play history.
 */
public class LessonPlayerActivity extends VerticalVideoActivity {

    public static void open(String url) {
        start(LessonPlayerActivity.class, url, "课程播放");
    }

    @Override
    protected void onInit() {
        super.onInit();
        LessonPlayHistoryModel.add(getUrl(), getTitleText());
    }
}
