// Small stand-in replacement of the app's unavailable UI framework (max.main): a container showing one fragment.
package max.main.android.widget;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds fragments and shows one at a time: each is added into this view (by its id) through the activity's
 * FragmentManager when first shown; the others are hidden, so they get onHiddenChanged.
 */
public class MFragmentScrollable extends FrameLayout {

    private final List<Fragment> fragments = new ArrayList<>();
    private final Set<Fragment> added = new HashSet<>();

    public MFragmentScrollable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    public void show(int index) {
        FragmentTransaction transaction = ((Activity) getContext()).getFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (added.add(fragment)) {
                    transaction.add(getId(), fragment);
                } else {
                    transaction.show(fragment);
                }
            } else if (added.contains(fragment)) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }
}
