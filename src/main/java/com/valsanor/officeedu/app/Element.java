/*
 * Extends BaseView with typed accessors for the app's own view classes. Each accessor is a
 * one-line toView call on the wrapped view, so the element must actually wrap that type.
 */
package com.valsanor.officeedu.app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.valsanor.officeedu.app.view.ui.GoldInfoView;

import max.main.BaseContext;
import max.main.BaseView;

/**
 * The app's view element: BaseView plus the casts and calls for the app's own view types.
 */
public class Element extends BaseView {

    public Element(BaseContext context, View view) {
        super(context, view);
    }

    public GoldInfoView toGoldInfoView() {
        return toView(GoldInfoView.class);
    }

    public RecyclerView toRecycleView() {
        return toView(RecyclerView.class);
    }

    /** Ends the pull-to-refresh of the wrapped refresh layout. */
    public void refreshStop() {
        // Needs an element whose view is an XRefreshView, such as the one returned by
        // WebBrowserActivity.getWebLayout.
        toView(XRefreshView.class).stopRefresh();
    }

    /** Ends the load-more of the wrapped refresh layout. */
    public void refreshLoadMoreStop() {
        toView(XRefreshView.class).stopLoadMore();
    }
}
