/*
 * Dialog announcing a newer app version taken from the AppManager config. Its later button closes
 * it, and its update button opens the config's download URL outside the app. onCreate first styles
 * the window as a full-width panel along the bottom with a transparent status bar, then fills in
 * the version and wires up the buttons.
 */
package com.valsanor.officeedu.app.dialog.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;
import com.valsanor.officeedu.app.dialog.base.BaseDialog;
import com.valsanor.officeedu.manager.app.AppManager;

import models.UserInfo;

import java.lang.reflect.Field;

import max.main.BaseContext;

public class UpdateVersionDialog extends BaseDialog {

    Element ll_action_box,pbUpdate,tv_version,btn_later,btn_update;
    AppManager appManager;

    public UpdateVersionDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    public UpdateVersionDialog(BaseContext context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected int onLayout() {
        return R.layout.dialog_updater_version;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        // All setup, including the text and the click handlers, runs only when a window exists.
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 23 and up, requests dark status bar icons for a light background.
                if (Build.VERSION.SDK_INT >= 23) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
                // On API 24 and up, also sets the decor view's hidden semi-transparent status bar
                // color by reflection. Any failure is ignored and the rest of setup continues.
                if (Build.VERSION.SDK_INT >= 24) {
                    try {
                        Field field = Class.forName("com.android.internal.policy.DecorView").getDeclaredField("mSemiTransparentStatusBarColor");
                        field.setAccessible(true);
                        field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
                    } catch (Exception e) {
                    }
                }
            }
            appManager = AppManager.create(manager);
            UserInfo config = appManager
                    .getConfig();

            // Example: a newVersion of 2.3.1 is shown as V2.3.1.
            tv_version.text("V"+config.getNewVersion());

            pbUpdate.visible(View.GONE);
            ll_action_box.visible(View.VISIBLE);

            btn_later.click((v)->{
                dismiss();
            });

            // The dialog stays open after the URL is opened, and config is the one read in
            // onCreate.
            btn_update.click((v)->{
                AppManager.create(manager)
                        .openExternalUrl(config.getDownloadUrl());
            });

        }
    }

}
