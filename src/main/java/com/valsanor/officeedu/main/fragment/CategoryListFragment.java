/*
 * One category's list: the same web tab, with the category id kept in the fragment arguments and
 * added to the URL as a query.
 */
package com.valsanor.officeedu.main.fragment;

import android.os.Bundle;

import constant.UrlConfig;

/**
 * The web page of one category's list.
 */
public class CategoryListFragment extends CategoryFragment {

    /**
     * Create the fragment through this method, because the platform keeps the arguments when it
     * recreates the fragment and url() reads the id from them.
     */
    public static CategoryListFragment instance(int categoryId) {
        CategoryListFragment fragment = new CategoryListFragment();
        Bundle args = new Bundle();
        args.putInt("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    String url() {
        // Category id 7 gives webUrl followed by "?category=7".
        return UrlConfig.webUrl + "?category=" + getArguments().getInt("categoryId");
    }
}
