/*
 * Hosts a category list fragment in its layout and keeps the activity's nav bar in step with the
 * tab. initNav() sets a titled bar without shadow on init and each time the tab is shown, and
 * onHiddenChanged() removes the bar when the tab is hidden.
 */
package com.valsanor.officeedu.main.fragment;

import com.valsanor.officeedu.R;

import max.main.BaseView;

public class PPTListFragment extends BaseTabFragment {


    @Override
    public int onLayout() {
        return R.layout.fragment_ppt_list;
    }

    void initNav() {
        getBaseActivity().showNavBar("PPT经验分享", false);
        getBaseActivity().getNavBar().hideShadow();
    }

    @Override
    public void onInit(BaseView element) {
        // Shows category 63 in fl_ppt_main.
        CategoryListFragment categoryListFragment = CategoryListFragment.instance(63);
        $.replaceFragment(R.id.fl_ppt_main, categoryListFragment);

        initNav();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        initNav();
    }

    /** The other tabs have no nav bar: it leaves with this tab. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            getBaseActivity().hideNavBar();
        }
    }
}
