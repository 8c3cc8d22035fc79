/*
 * Hosts the category screen: onInit() places a new CategoryFragment in fl_main through a child
 * fragment transaction, so the nested fragment belongs to this tab's own fragment manager.
 */
package com.valsanor.officeedu.main.fragment;

import android.app.FragmentTransaction;

import com.valsanor.officeedu.R;

import max.main.BaseView;

public class TabBookFragment extends BaseTabFragment {

    @Override
    public int onLayout() {
        return R.layout.fragment_tab_book;
    }

    @Override
    public void onInit(BaseView element) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        CategoryFragment categoryFragment = new CategoryFragment();
        transaction.replace(R.id.fl_main, categoryFragment);
        transaction.commit();
    }
}
