/*
 * Shared helpers for the payment-page tests. start builds an AboutActivity as the page others are
 * launched from, reloads the app config and optionally signs in, and returns the context the pages
 * are opened with. The static helpers then follow started intents, read toasts, dialogs and views,
 * and tap views or list rows. A test calls start first, directly or through a page helper, because
 * host is set there and started and next read what it launched. The click helpers end with a
 * waitUntil pass so the click's follow-up work can run before the test checks the screen.
 */
package com.valsanor.officeedu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsanor.officeedu.app.activity.base.BaseActivity;
import com.valsanor.officeedu.app.activity.main.AboutActivity;
import com.valsanor.officeedu.manager.app.AppManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import managers.UserManager;
import max.main.BaseContext;

/** A page to start from, sign-in against the server replacement, view helpers. */
abstract class PayTestBase extends AppTestBase {

    /**
     * The AboutActivity built by the latest start call; it is null until start runs, and each call
     * replaces it.
     */
    Activity host;

    /** Opens a host page with a fresh config; signs in user 1 or 2 (0: nobody). */
    BaseContext start(int user) {
        // The page is set up before curr_max is read, so the context taken on the next line comes
        // after a BaseActivity has been created.
        host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        BaseContext max = BaseActivity.curr_max;
        // The reload gets an empty callback; its completion is detected below by polling getConfig
        // instead.
        AppManager.create(max).reloadConfig(true, r -> { });
        // A one-element array, so the login lambda can set it. It starts true for user 0, so then
        // only the config is waited on.
        boolean[] in = {user == 0};
        if (user > 0) {
            // User n signs in as "1380000000" + n: user 1 is 13800000001 with 123456, and user 2
            // is 13800000002 with 654321. The callback sets the flag whatever the login result is.
            UserManager.create(max).login("1380000000" + user, user == 1 ? "123456" : "654321", r -> in[0] = true);
        }
        waitUntil(() -> AppManager.create(max).getConfig() != null && in[0]);
        return max;
    }

    /**
     * Pops the next activity started from from and checks its target class. If nothing was
     * started, the null intent fails on getComponent before the assertion. Each call consumes one
     * launch.
     */
    static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The page is built with the very intent that was started, so it receives that intent's
     * extras.
     */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    static PackageManager pm() {
        return RuntimeEnvironment.getApplication().getPackageManager();
    }

    static void alipayInstalled() {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "com.eg.android.AlipayGphone";
        ri.activityInfo.name = "Pay";
        shadowOf(pm()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), ri);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Casts the latest dialog, so it fails with a ClassCastException when the newest dialog is not
     * an AlertDialog.
     */
    static String alertText() {
        return shadowOf((AlertDialog) dialog()).getMessage().toString();
    }

    /**
     * Presses the positive button of the latest dialog, which must be an AlertDialog.
     */
    static void ok() {
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * An always-true condition makes waitUntil end after one pass. That pass follows the click,
     * before the caller reads the screen.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitUntil(() -> true);
    }

    /**
     * Counts the adapter's items, which include rows that are not laid out yet.
     */
    static int rows(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /** Taps view id (0: the row) of row i of the list, once it is laid out. */
    static void tapRow(View list, int i, int id) {
        // A holder exists only once its row is laid out, so the one for position i is awaited
        // before it is read.
        RecyclerView rv = (RecyclerView) list;
        waitUntil(() -> rv.findViewHolderForAdapterPosition(i) != null);
        // With id 0 the whole row is tapped; any other id taps that child of the row, which must
        // exist in the row layout.
        View row = rv.findViewHolderForAdapterPosition(i).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        waitUntil(() -> true);
    }
}
