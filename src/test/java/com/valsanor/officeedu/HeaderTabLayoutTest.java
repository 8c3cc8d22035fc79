/*
 * Checks the header widget on the main screen: the bottom shadow can be shown, the bar takes a
 * color or a resource as its background, and setContentBelow adds or clears the BELOW rule that
 * puts the content under the header.
 */
package com.valsanor.officeedu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.valsanor.officeedu.app.activity.main.MainActivity;
import com.valsanor.officeedu.app.view.widget.header.HeaderTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HeaderTabLayoutTest extends AppTestBase {

    @Test
    public void headerBarAndContentRule() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        HeaderTabLayout h = a.findViewById(R.id.htl_main);
        View shadow = h.findViewById(R.id.view_bottom_shadow);
        assertEquals(View.GONE, shadow.getVisibility());
        h.showBottomShadow();
        assertEquals(View.VISIBLE, shadow.getVisibility());
        RelativeLayout header = h.getHeaderView();
        assertEquals(R.id.rl_header_box, header.getId());
        h.setBarBackgroundColor(0xff217346);
        assertEquals(0xff217346, ((ColorDrawable) header.getBackground()).getColor());
        h.setBarBackgroundResource(R.mipmap.vip_remind);
        assertEquals(R.mipmap.vip_remind, shadowOf(header.getBackground()).getCreatedFromResId());
        View content = h.findViewById(R.id.fs_main);
        RelativeLayout box = (RelativeLayout) header.getParent();
        // The header is a later child than the content, so it draws on top of it when the content
        // is not placed below.
        assertTrue(box.indexOfChild(header) > box.indexOfChild(content));
        h.setContentBelow(false);
        // getRule gives 0 when the rule is absent and the anchor id when it is set, here the
        // header box.
        assertEquals(0, rule(content));
        h.setContentBelow(true);
        assertEquals(R.id.rl_header_box, rule(content));
    }

    static int rule(View v) {
        // Throws if the view's layout params are not RelativeLayout params.
        return ((RelativeLayout.LayoutParams) v.getLayoutParams()).getRule(RelativeLayout.BELOW);
    }
}
