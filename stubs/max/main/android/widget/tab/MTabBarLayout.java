// Small stand-in replacement of the app's unavailable UI framework (max.main): a tab bar over fragment pages.
package max.main.android.widget.tab;

import android.app.Fragment;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import max.main.android.widget.MFragmentScrollable;

/**
 * Inflates {@link #getLayoutRes()} into itself. Tabs go into the ViewGroup tagged "tab_bar" in that layout, their
 * fragments into the MFragmentScrollable in it.
 */
public abstract class MTabBarLayout extends RelativeLayout {

    private final List<TextView> tabs = new ArrayList<>();
    private final ViewGroup tabBar;
    private final MFragmentScrollable content;

    public MTabBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        tabBar = findViewWithTag("tab_bar");
        content = findContent(this);
    }

    protected abstract int getLayoutRes();

    /** Colour state list of the tab titles; the selected tab is in the selected state. */
    protected abstract int getTabTextColorRes();

    public void addTab(String title, Fragment fragment) {
        int index = tabs.size();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(getResources().getColorStateList(getTabTextColorRes()));
        tab.setOnClickListener(v -> setCurrentTab(index));
        tabBar.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tabs.add(tab);
        content.addFragment(fragment);
    }

    /** Shows the tab's fragment and marks the tab selected. */
    public void setCurrentTab(int index) {
        content.show(index);
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
        }
    }

    private static MFragmentScrollable findContent(View view) {
        if (view instanceof MFragmentScrollable) {
            return (MFragmentScrollable) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MFragmentScrollable found = findContent(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
