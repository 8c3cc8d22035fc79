/*
 * Drives the main screen's bottom tabs after a forced config load. tab() clicks a title in the tab
 * bar, idles the main looper and returns the one visible fragment in fs_main. The tests check the
 * page each tab shows, tab colors, the PPT list's category and title, and the update dialog that
 * appears when the server reports a newer version.
 */
package com.valsanor.officeedu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsanor.officeedu.app.activity.main.MainActivity;
import com.valsanor.officeedu.app.dialog.main.UpdateVersionDialog;
import com.valsanor.officeedu.main.fragment.*;
import com.valsanor.officeedu.manager.app.AppManager;

import max.main.BaseContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {

    MainActivity main;

    void open() {
        boolean[] done = {false};
        // The config loads before the activity is built, so the screen reads it on creation; done
        // is set only on success, so a failed load keeps the wait from passing.
        AppManager.create(new BaseContext(RuntimeEnvironment.getApplication())).reloadConfig(true, r -> done[0] = r.isSuccess());
        waitUntil(() -> done[0]);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    TextView tabTitle(int i) {
        // Tab titles are the children of the view tagged "tab_bar", in tab order.
        return (TextView) ((ViewGroup) main.findViewById(R.id.htl_main).findViewWithTag("tab_bar")).getChildAt(i);
    }

    Fragment tab(int i) {
        tabTitle(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f.getId() == R.id.fs_main && f.isVisible()) {
                // Fails if more than one fragment in the container is visible.
                assertNull(shown);
                shown = f;
            }
        }
        return shown;
    }

    String title() {
        return ((TextView) main.findViewById(R.id.tv_nav_title)).getText().toString();
    }

    @Test
    public void tabsShowTheirPages() {
        open();
        Fragment book = tab(0);
        assertTrue(book.getChildFragmentManager().findFragmentById(R.id.fl_main) instanceof CategoryFragment);
        assertEquals(View.GONE, main.findViewById(R.id.ll_nav_bar).getVisibility());
        assertTrue(tab(1) instanceof PPTListFragment);
        assertEquals(main.getColor(R.color.theme_green), tabTitle(1).getCurrentTextColor());
        assertEquals(main.getColor(R.color.text_gray), tabTitle(0).getCurrentTextColor());
        Fragment ppt = main.getFragmentManager().findFragmentById(R.id.fl_ppt_main);
        assertEquals(CategoryListFragment.class, ppt.getClass());
        // The PPT tab's list is built for category 63 and sets the nav title; after the title is
        // cleared, going back to the tab sets it again.
        assertEquals(63, ppt.getArguments().getInt("categoryId"));
        assertEquals("PPT经验分享", title());
        assertTrue(tab(2) instanceof MyV1Fragment);
        assertEquals(View.GONE, main.findViewById(R.id.ll_nav_bar).getVisibility());
        main.getNavBar().setTitle("");
        tab(1);
        assertEquals("PPT经验分享", title());
        // With the server version not newer, no dialog shows.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionShowsUpdatePrompt() {
        // A server version of 1.2.0, above the installed one, makes the screen open the update
        // dialog, which shows it with a V prefix.
        server.state().getAsJsonObject("config").addProperty("newVersion", "1.2.0");
        open();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof UpdateVersionDialog && d.isShowing());
        assertEquals("V1.2.0", ((TextView) d.findViewById(R.id.tv_version)).getText().toString());
        d.findViewById(R.id.btn_update).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(server.getBaseUrl() + "download/officeedu.html", view.getDataString());
        d.findViewById(R.id.btn_later).performClick();
        assertFalse(d.isShowing());
    }
}
