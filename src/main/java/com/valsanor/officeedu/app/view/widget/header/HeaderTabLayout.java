/*
 * Customizes the framework tab bar with this app's layout and tab text color. It also exposes the
 * header box (rl_header_box) and the scrollable content (fs_main) from that layout, so callers can
 * restyle the header or change where the content sits. Every helper looks its view up with
 * findViewById, so each one needs the layout from getLayoutRes to contain these ids.
 */
package com.valsanor.officeedu.app.view.widget.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valsanor.officeedu.R;

import max.main.android.widget.MFragmentScrollable;
import max.main.android.widget.tab.MTabBarLayout;

public class HeaderTabLayout extends MTabBarLayout {

    public HeaderTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutRes() {
        // Supplies the layout whose ids the helpers below look up.
        return R.layout.widge_layout_header_tab;
    }

    @Override
    protected int getTabTextColorRes() {
        return R.color.tab_text;
    }

    public void showBottomShadow() {
        // Only ever shows the shadow; nothing in this class hides it again.
        findViewById(R.id.view_bottom_shadow).setVisibility(VISIBLE);
    }

    public RelativeLayout getHeaderView() {
        return findViewById(R.id.rl_header_box);
    }

    public void setBarBackgroundColor(int color) {
        findViewById(R.id.rl_header_box).setBackgroundColor(color);
    }

    public void setBarBackgroundResource(int barBackgroundResource) {
        findViewById(R.id.rl_header_box).setBackgroundResource(barBackgroundResource);
    }

    /**
     * Keeps the content's existing RelativeLayout params so that its size and other rules survive.
     * Any other kind of params is replaced with match-parent width and wrap-content height.
     */
    public void setContentBelow(boolean below) {
        MFragmentScrollable content = findViewById(R.id.fs_main);
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        RelativeLayout.LayoutParams pr;
        if(layoutParams == null || !(layoutParams instanceof RelativeLayout.LayoutParams)) {
            pr = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            pr = (RelativeLayout.LayoutParams) layoutParams;
        }
        // An anchor of 0 clears the BELOW rule, so passing false lets the content start at the top
        // and overlap the header.
        pr.addRule(RelativeLayout.BELOW, below ? R.id.rl_header_box : 0);
        content.setLayoutParams(pr);
    }
}
