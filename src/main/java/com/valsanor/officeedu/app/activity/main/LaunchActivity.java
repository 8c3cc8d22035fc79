package com.valsanor.officeedu.app.activity.main;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.gyf.immersionbar.ImmersionBar;
import com.mob.MobSDK;
import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;
import com.valsanor.officeedu.app.activity.base.AnimateConfig;
import com.valsanor.officeedu.app.dialog.main.AgreeUserPrivacyDialog;
import com.valsanor.officeedu.manager.app.AppManager;
import com.valsanor.officeedu.manager.app.AppPreferences;

import models.UserInfo;
import max.main.android.activity.FrameworkActivity;
import dialog.Dialogs;
import utils.CountDownHelper;
import api.ApiResult;
import callback.ResultCallback;

/**
 * 启动欢迎页面
 */
public class LaunchActivity extends FrameworkActivity {

    /**
     * Animation code passed to context.startActivity when MainActivity is opened.
     */
    final int LAUNCH_ANIMATE = 5;
    Element tv_banquan;


    @Override
    protected int onLayout() {
        return R.layout.activity_launch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ImmersionBar
                .with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true)
                .init();


        // 不是任务栈根页面时，从启动器再次进入则直接结束
        if (!isTaskRoot()) {
            // When this activity is not the task root and was started by a MAIN/LAUNCHER intent, a
            // task already sits underneath, so this extra copy closes and the rest of onCreate is
            // skipped.
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }


        tv_banquan.text(context.stringResId(R.string.company_name) + " 版权所有");

    }

    @Override
    protected void onInit() {


        // Re-applies the bar style set in onCreate, this time with transparent bars.
        ImmersionBar
                .with(this)
                .transparentBar()
                .statusBarDarkFont(true)
                .init();


        context.util().countDown().start(500L, new CountDownHelper.TaskFinishCallback() {
            @Override
            public void onFinish() {


                // Stops here if back was pressed during the 500 ms wait.
                if (isFinish) {
                    return;
                }

                AnimateConfig.setAnimateType(8);

                AppManager.create(context).reloadConfig(true, new ResultCallback() {
                    @Override
                    public void onResult(ApiResult result) {


                        // Consent is stored per key. A non-empty key from a successful config
                        // result replaces this default, so a flag saved under another key does not
                        // count.
                        String privacyKey = "APP_PROP_AGREE_USER_PRIVACY_20230804";//后端可控
                        if (result.isSuccess()) {

                            UserInfo userInfo = result.getData(UserInfo.class);
                            if (userInfo != null) {
                                String remote = userInfo.getPrivacyKey();
                                if (!context.util().str().isEmpty(remote)) {
                                    privacyKey = remote;
                                }
                            }
                        }


                        AnimateConfig.setAnimateType(8);

                        AppPreferences appPreferences = AppPreferences.create(context);
                        //是否同意
                        if (appPreferences.getBoolProp(privacyKey)) {

                            openActivity();

                        } else {

                            AgreeUserPrivacyDialog dialog = new AgreeUserPrivacyDialog(context);
                            // Copied to a final local because privacyKey is reassigned above, and
                            // the anonymous listener can only capture effectively final variables.
                            String finalKey = privacyKey;
                            dialog.setOnAgreeListener(new AgreeUserPrivacyDialog.OnAgreeListener() {
                                @Override
                                public void onResult(boolean agree) {

                                    if (agree) {
                                        appPreferences.setBoolProp(finalKey, true);
                                        openActivity();
                                    } else {

                                        //结束自己
                                        finish();
                                    }

                                }
                            });
                            dialog.show();
                        }


                    }
                });


            }
        });


    }


    /**
     * Set only by the back key and read only once, in the 500 ms callback. A back press after that
     * point does not stop the config request, the dialogs or the start of MainActivity.
     */
    boolean isFinish = false;

    /**
     * Root check: the first confirm listener continues to the emulator check and the second
     * finishes this page. A non-rooted device goes straight on.
     */
    void openActivity() {

        if (AppManager.create(context).isRooted()) {
            context.confirm("检测到您在Root设备运行，可能会存在风险，是否继续运行软件？", new Dialogs.OnClickListener() {
                @Override
                public void onClick() {

                    openActivityEmulator();

                }
            }, new Dialogs.OnClickListener() {
                @Override
                public void onClick() {

                    //结束自己
                    finish();

                }
            });
        } else {

            openActivityEmulator();
        }
    }


    /**
     * Same pattern for emulators, continuing to openActivityMain.
     */
    void openActivityEmulator() {

        if (AppManager.create(context).isEmulator()) {
            context.confirm("检测到您在模拟器设备运行，可能会存在风险，是否继续运行软件？", new Dialogs.OnClickListener() {
                @Override
                public void onClick() {

                    openActivityMain();

                }
            }, new Dialogs.OnClickListener() {
                @Override
                public void onClick() {

                    //结束自己
                    finish();

                }
            });
        } else {
            openActivityMain();
        }

    }

    void openActivityMain() {

        // 延迟1秒初始化 mob

        context.util().countDown().start(1000L, new CountDownHelper.TaskFinishCallback() {
            @Override
            public void onFinish() {
                // 初始化 mob
                MobSDK.submitPolicyGrantResult(true);
                MobSDK.init(LaunchActivity.this);
            }
        });



        AppPreferences.create(context).recordOpenTime();

        context.startActivity(MainActivity.class, LAUNCH_ANIMATE);
        context.finishActivity(0);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back press, the start-up stops and AppManager is told the state is false before
        // default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            isFinish = true;

            AppManager.create(context).onStateChanged(false);
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Returns false when there is no active network, and otherwise the active network's
     * availability flag.
     */
    boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager.getActiveNetworkInfo() != null) {
            return manager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

}
