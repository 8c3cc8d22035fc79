/*
 * Checks the lesson play history page. Lessons are played the way the app does it, by calling
 * LessonPlayerActivity.open and building the player from the intent that call started. The history
 * page must then list each URL once, newest first, with its title. The clear button empties the
 * history only after the confirmation dialog's positive button is pressed.
 */
package com.valsanor.officeedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valsanor.officeedu.app.activity.main.LessonPlayHistoryActivity;
import com.valsanor.officeedu.app.activity.main.LessonPlayerActivity;
import com.valsanor.officeedu.app.adapter.main.LessonPlayHistoryAdapter;
import com.valsanor.officeedu.model.realm.LessonPlayHistoryModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class PlayHistoryTest extends AppTestBase {

    /**
     * Pops the next activity started through the application; it is null if nothing was started
     * since the last pop.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The player is created from the intent that open started, so plays are recorded through the
     * same path the app uses.
     */
    static void play(String url) {
        LessonPlayerActivity.open(url);
        Robolectric.buildActivity(LessonPlayerActivity.class, next()).setup();
    }

    private static Activity history() {
        return Robolectric.buildActivity(LessonPlayHistoryActivity.class).setup().get();
    }

    /**
     * Opens the confirmation with the right nav button and checks its prompt, which asks whether
     * to clear the play history. It then presses the given button and idles the main looper, so
     * the list and empty-view changes are applied before the caller asserts.
     */
    private static void confirmClear(Activity page, int button) {
        page.findViewById(R.id.tv_nav_right).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要清空播放历史吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playedLessonsListedNewestFirstClearedAfterConfirm() {
        // With no plays yet, the empty-data text is shown.
        Activity page = history();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_nodata).getVisibility());
        String base = server.getBaseUrl() + "video/";
        play(base + "a.mp4");
        play(base + "b.mp4");
        // a.mp4 is played a second time. The list below still has 2 entries, with a.mp4 first, so
        // a repeat moves the existing entry to the front instead of adding a third.
        play(base + "a.mp4");
        // A fresh page is opened to read the history as it stands after the plays.
        page = history();
        RecyclerView list = page.findViewById(R.id.rv_my_lesson_play_history);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_nodata).getVisibility());
        LessonPlayHistoryAdapter adapter = (LessonPlayHistoryAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals(base + "a.mp4", adapter.getDataSource().get(0).getUrl());
        assertEquals(base + "b.mp4", adapter.getDataSource().get(1).getUrl());
        // The titles here equal the file name at the end of each URL.
        assertEquals("a.mp4", adapter.getDataSource().get(0).getTitle());
        assertEquals("b.mp4", adapter.getDataSource().get(1).getTitle());
        // After the negative button, both entries remain stored.
        confirmClear(page, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, LessonPlayHistoryModel.get().size());
        // After confirming, LessonPlayHistoryModel.get() returns null rather than an empty list,
        // and the page switches back to the empty-data text.
        confirmClear(page, AlertDialog.BUTTON_POSITIVE);
        assertNull(LessonPlayHistoryModel.get());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
