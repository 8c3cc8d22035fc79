/*
 * Wraps every page layout in a shared frame with a nav bar that pages show, title and extend
 * through helper methods. It also records the context of the page created or resumed last in a
 * static field, so static open methods can start pages without a caller context. setContentView
 * must run before any nav bar method, because it is what creates the NavBar they use.
 */
package com.valsanor.officeedu.app.activity.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsanor.officeedu.R;

import max.main.BaseContext;
import max.main.BaseView;

/**
 * Base of the app's pages: a nav bar (hidden until showNavBar) above the page's own layout.
 */
public class BaseActivity extends AnimateConfig {

    /** The BaseContext of the page created or resumed last. */
    public static BaseContext curr_max;

    /** Same object as {@code context}. */
    protected BaseContext max;

    NavBar navBar;

    /** Starts the page from the current one. */
    public static void open(Class<?> cls) {
        // curr_max is null until the first page's onCreate runs. The new page always starts from
        // whichever page was created or resumed last.
        curr_max.getActivity(AnimateConfig.class).startActivityAnimate(cls);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        max = context;
        curr_max = context;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here keeps curr_max on the visible page when the user returns to an earlier
        // one.
        curr_max = context;
    }

    /** Puts the page's layout under the nav bar. */
    @Override
    public void setContentView(int layoutResID) {
        // The base frame becomes the content, and the page's own layout is inflated and attached
        // inside the frame's content slot.
        super.setContentView(R.layout.layout_base_activity);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.fl_base_content), true);
        // Created only after inflation, because the NavBar field initializers call findViewById on
        // the new frame.
        navBar = new NavBar();
    }

    public NavBar getNavBar() {
        return navBar;
    }

    public void showNavBar(String title, boolean showBack) {
        navBar.box.setVisibility(View.VISIBLE);
        navBar.setTitle(title);
        navBar.back.setVisibility(showBack ? View.VISIBLE : View.GONE);
    }

    public void hideNavBar() {
        navBar.box.setVisibility(View.GONE);
    }

    public void showNavBarRightButton(int icon, BaseView.OnClickListener listener) {
        navBar.rightButton.setImageResource(icon);
        navBar.rightButton.setVisibility(View.VISIBLE);
        // Wraps the clicked raw view in a BaseView so listeners receive the framework type.
        navBar.rightButton.setOnClickListener(v -> listener.onClick(BaseView.create(context, v)));
    }

    /** The nav bar's views: back, title, right icon button, right text and the bottom shadow. */
    public class NavBar {
        final View box = findViewById(R.id.ll_nav_bar);
        final View back = findViewById(R.id.tv_nav_back);
        final TextView title = findViewById(R.id.tv_nav_title);
        final ImageView rightButton = findViewById(R.id.iv_nav_right);
        final TextView rightText = findViewById(R.id.tv_nav_right);
        final View shadow = findViewById(R.id.view_nav_shadow);

        NavBar() {
            // The back view always finishes this page.
            back.setOnClickListener(v -> finish());
        }

        public void setTitle(String text) {
            title.setText(text);
        }

        public void setRightText(String text) {
            rightText.setText(text);
            rightText.setVisibility(View.VISIBLE);
        }

        public void setRightTextClickListener(BaseView.NavBarClickListener listener) {
            rightText.setOnClickListener(v -> listener.onClick(BaseView.create(context, v)));
        }

        public void hideShadow() {
            shadow.setVisibility(View.GONE);
        }
    }
}
