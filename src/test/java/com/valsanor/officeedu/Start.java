/*
 * Each step of start waits on something it can observe before calling screen: the dialog showing,
 * the launch page finishing, or over a second per tab. screen prints texts with the recursive
 * texts walk, which skips views that are not shown, then draws the root into an ARGB bitmap and
 * writes it to a PNG. Native graphics mode makes the drawing real pixels. The fixed qualifiers
 * give a 360x640 dp screen at xhdpi's density of 2, that is 720x1280 pixels.
 */
package com.valsanor.officeedu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsanor.officeedu.app.activity.main.LaunchActivity;
import com.valsanor.officeedu.app.activity.main.MainActivity;
import com.valsanor.officeedu.app.view.widget.header.HeaderTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command's example (not a test): launches the app from its launcher intent against the API server
 * replacement, agrees to the privacy dialog, reaches the main page and walks its tabs. Each screen's visible texts
 * are printed and its PNG saved under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends AppTestBase {

    @Test
    public void start() throws Exception {
        // A MAIN/LAUNCHER intent, as the home screen sends, so LaunchActivity starts as it does on
        // a real launch.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        screen("1-launch", launch.getWindow().getDecorView());
        // The privacy dialog appears after the launch work, so the latest dialog is polled until
        // it exists and is showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog privacy = ShadowDialog.getLatestDialog();
        screen("2-privacy", privacy.getWindow().getDecorView());
        privacy.findViewById(R.id.btn_agree).performClick();
        // Agreeing makes the launch page finish and start the next page, whose intent is then used
        // to build MainActivity.
        waitUntil(() -> launch.isFinishing());
        Intent next = shadowOf(launch).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        HeaderTabLayout tabs = main.findViewById(R.id.htl_main);
        String[] names = {"3-tab-courses", "4-tab-ppt", "5-tab-profile"};
        for (int i = 0; i < names.length; i++) {
            tabs.setCurrentTab(i);
            // Each tab gets over a second of wall-clock time to load before its screen is taken.
            long shown = System.currentTimeMillis();
            waitUntil(() -> System.currentTimeMillis() - shown > 1000);
            screen(names[i], main.getWindow().getDecorView());
        }
    }

    static void screen(String name, View root) throws Exception {
        System.out.println("== " + name);
        texts(root);
        File dir = new File("target/screens");
        dir.mkdirs();
        // A view that is not laid out has a width or height of 0, which createBitmap rejects, so
        // each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, and Bitmap.compress ignores the quality value for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void texts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree
        // prints nothing.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped. Each text prints on its own indented line, in depth-first
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
