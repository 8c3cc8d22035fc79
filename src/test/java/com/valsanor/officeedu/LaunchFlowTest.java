/*
 * Covers the launch screen's start-up paths: the privacy dialog on first run, its links and
 * decline, skipping the dialog once agreement is stored, the emulator prompt, and an early back
 * press. launch() destroys the previous controller before building a fresh launcher activity, so a
 * test can launch several times. opened() and link() read from the same queue of started intents.
 */
package com.valsanor.officeedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.mob.MobSDK;
import com.valsanor.officeedu.app.activity.main.LaunchActivity;
import com.valsanor.officeedu.app.activity.main.MainActivity;
import com.valsanor.officeedu.app.dialog.main.AgreeUserPrivacyDialog;
import com.valsanor.officeedu.manager.app.AppPreferences;

import java.time.Duration;

import max.main.BaseContext;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class LaunchFlowTest extends AppTestBase {

    /**
     * Agreement is stored under this key when the config's privacyKey is empty; a different key
     * from the server asks again.
     */
    static final String KEY = "APP_PROP_AGREE_USER_PRIVACY_20230804";
    ActivityController<LaunchActivity> controller;
    LaunchActivity page;
    AppPreferences prefs;

    @Before
    public void prefs() {
        prefs = AppPreferences.create(new BaseContext(RuntimeEnvironment.getApplication()));
    }

    LaunchActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (controller != null) controller.destroy();
        return page = (controller = Robolectric.buildActivity(LaunchActivity.class, intent).setup()).get();
    }

    Dialog privacyDialog() {
        // Also stops waiting if MainActivity starts, so a run that skips the dialog fails the
        // assertion below.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null || opened());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreeUserPrivacyDialog && dialog.isShowing());
        return dialog;
    }

    boolean opened() {
        Intent next = shadowOf(page).getNextStartedActivity();
        // Takes the next started intent off the queue, so a later call sees only later starts.
        return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    String link() {
        return shadowOf(page).getNextStartedActivity().getStringExtra("STRING_EXTRA_URL");
    }

    @Test
    public void firstRunAgreeOpensMainThenMob() {
        // Marks the Mob SDK as not set up, so the test can see that agreeing is what sets it up.
        ReflectionHelpers.setStaticField(MobSDK.class, "inited", false);
        launch();
        assertEquals("Valsanor 科技 版权所有", ((TextView) page.findViewById(R.id.tv_banquan)).getText().toString());
        privacyDialog().findViewById(R.id.btn_agree).performClick();
        assertTrue(opened() && page.isFinishing() && prefs.getBoolProp(KEY));
        assertTrue(prefs.getOpenTime() > 0);
        // Set-up is delayed: 999 ms after agreeing it has not happened; one more millisecond, 1000
        // in all, sets it up with the policy granted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(MobSDK.isInited());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(MobSDK.isInited() && MobSDK.getPolicyGrant());
    }

    @Test
    public void dialogLinksAndDeclineFinishStoringNothing() {
        launch();
        Dialog dialog = privacyDialog();
        dialog.findViewById(R.id.tv_user_privacy).performClick();
        // The two links differ in their "by" value: ofhz_user for the user agreement, ofhz for the
        // privacy policy.
        assertTrue(link().contains("by=ofhz_user&"));
        dialog.findViewById(R.id.tv_privacy_policy).performClick();
        assertTrue(link().contains("by=ofhz&"));
        dialog.findViewById(R.id.btn_disagree).performClick();
        assertTrue(page.isFinishing());
        assertFalse(opened() || prefs.getBoolProp(KEY));
        assertEquals(0, prefs.getOpenTime());
    }

    @Test
    public void storedAgreementSkipsDialogUntilConfigKeyChanges() {
        prefs.setBoolProp(KEY, true);
        // An empty privacyKey falls back to KEY, already true, so no dialog shows. Setting KEY_2
        // asks again until it is agreed.
        server.state().getAsJsonObject("config").addProperty("privacyKey", "");
        launch();
        waitUntil(this::opened);
        assertNull(ShadowDialog.getLatestDialog());
        server.state().getAsJsonObject("config").addProperty("privacyKey", "KEY_2");
        launch();
        privacyDialog().findViewById(R.id.btn_agree).performClick();
        assertTrue(opened() && prefs.getBoolProp("KEY_2"));
    }

    /** Back (0 here) on the prompt counts as its cancel button. */
    @Test
    public void emulatorPromptDeclineOrBackFinishesAcceptOpensMain() {
        prefs.setBoolProp(KEY, true);
        // A generic fingerprint makes the screen see an emulator and prompt before opening main.
        // The loop tries cancel, back and accept, each on a fresh launch.
        ShadowBuild.setFingerprint("generic/sdk_phone/emu");
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, 0, AlertDialog.BUTTON_POSITIVE}) {
            launch();
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null || opened());
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(prompt).getMessage().toString().contains("模拟器"));
            if (button == 0) prompt.onBackPressed();
            else prompt.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(button == AlertDialog.BUTTON_POSITIVE, opened());
            assertTrue(page.isFinishing());
            // Clears the last alert so the next round waits for the new launch's prompt.
            ShadowAlertDialog.reset();
        }
    }

    @Test
    public void backWithinFirstHalfSecondStopsStartUp() {
        prefs.setBoolProp(KEY, true);
        launch();
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        long pressed = System.currentTimeMillis();
        // Waits more than 1.5 s of wall time; main would have opened by then had the back press
        // not stopped start-up.
        waitUntil(() -> System.currentTimeMillis() - pressed > 1500);
        assertFalse(opened());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
