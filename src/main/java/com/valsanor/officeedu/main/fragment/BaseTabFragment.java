/*
 * Base for the tab fragments, built on the platform Fragment class. onCreateView inflates
 * onLayout(), creates the BaseContext $, binds the subclass fields through ViewInjector, and only
 * then calls onInit with the wrapped root, so onInit can use the bound fields. onHiddenChanged
 * turns each show of the tab into a call to onUserVisible.
 */
package com.valsanor.officeedu.main.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valsanor.officeedu.app.activity.base.BaseActivity;

import max.main.BaseContext;
import max.main.BaseView;
import max.main.manager.ViewInjector;

/**
 * Base of the tab fragments: shows onLayout(), binds the fields through the $MBinder, then calls
 * onInit; onUserVisible runs each time the tab is shown again.
 */
public abstract class BaseTabFragment extends Fragment {

    /**
     * Recreated from the hosting activity on each onCreateView.
     */
    protected BaseContext $;

    public abstract int onLayout();

    public abstract void onInit(BaseView element);

    public void onUserVisible() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here, because the fragment manager adds the returned view to
        // the container.
        View view = inflater.inflate(onLayout(), container, false);
        $ = new BaseContext(getActivity());
        ViewInjector.inject($, this, view);
        onInit(BaseView.create($, view));
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The platform calls this only when the hidden state changes, so onUserVisible does not
        // run for the first show.
        if (!hidden) {
            onUserVisible();
        }
    }

    public BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host activity is not a BaseActivity.
        return (BaseActivity) getActivity();
    }
}
