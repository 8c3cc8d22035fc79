package com.valsanor.officeedu.main.fragment;

import android.support.v4.app.n;

import com.valsanor.officeedu.R;

import m.query.main.MQElement;

public class TabBookFragment extends BaseTabFragment {

    @Override
    public int onLayout() {
        return R.layout.fragment_tab_book;
    }

    @Override
    public void onInit(MQElement element) {
        // Puts a new CategoryFragment into fl_main through the child fragment manager, so this
        // fragment owns it.
        n fragmentManager = getChildFragmentManager().a();
        CategoryFragment categoryFragment = new CategoryFragment();
        fragmentManager.i(R.id.fl_main, categoryFragment);
        fragmentManager.e();
    }
}
