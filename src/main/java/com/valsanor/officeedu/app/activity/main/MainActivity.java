/*
 * Builds three tabs in the header tab layout and selects the first one. It then checks the app
 * config for a newer version and shows the update dialog if there is one. The profile fragment is
 * kept in a field so onRestart can refresh it.
 */
package com.valsanor.officeedu.app.activity.main;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;
import com.valsanor.officeedu.app.activity.base.BaseActivity;
import com.valsanor.officeedu.app.dialog.main.UpdateVersionDialog;
import com.valsanor.officeedu.app.view.widget.header.HeaderTabLayout;
import com.valsanor.officeedu.main.fragment.MyV1Fragment;
import com.valsanor.officeedu.main.fragment.PPTListFragment;
import com.valsanor.officeedu.main.fragment.TabBookFragment;
import com.valsanor.officeedu.manager.app.AppManager;

/**
 * Main page: the course, PPT and profile tabs, then the update prompt when the config has a newer
 * version.
 */
public class MainActivity extends BaseActivity {

    Element htlMain;
    /**
     * Kept as a field, unlike the other tab fragments, so onRestart can reach the same instance.
     */
    MyV1Fragment myV1Fragment = new MyV1Fragment();

    @Override
    protected int onLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onInit() {
        HeaderTabLayout tabLayout = htlMain.toView(HeaderTabLayout.class);
        tabLayout.addTab("课程", new TabBookFragment());
        tabLayout.addTab("PPT", new PPTListFragment());
        tabLayout.addTab("我的", myV1Fragment);
        tabLayout.setCurrentTab(0);

        AppManager appManager = AppManager.create(context);
        // Any positive state shows the dialog; zero or a negative value means no prompt.
        if (appManager.checkUpdateState(appManager.getConfig()) > 0) {
            new UpdateVersionDialog(context).show();
        }
    }

    /** Back in front, e.g. after the login page: the profile tab, when shown, shows the current user. */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (myV1Fragment.isVisible()) {
            myV1Fragment.updateViews();
        }
    }
}
