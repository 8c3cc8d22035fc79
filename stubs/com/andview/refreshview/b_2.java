// Small stand-in for XRefreshView (com.andview.refreshview, obfuscated here as b_2), which is not
// served. A vertical container: header message (d_2) above its content child, footer message
// (c_2) below it. There is no pull gesture; the app only sets the messages and stops the states.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class b_2 extends LinearLayout {

    private d_2 header;
    private c_2 footer;

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content (e.g. a WebView) takes the room left by the header and footer.
        if (getChildCount() > 0) {
            getChildAt(0).setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        header = new d_2(getContext());
        footer = new c_2(getContext());
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The header view. */
    public <T> T M(Class<T> type) {
        return type.cast(header);
    }

    /** The footer view. */
    public <T> T L(Class<T> type) {
        return type.cast(footer);
    }

    /** Ends the refresh: hides the header. */
    public void stopRefresh() {
        header.setVisibility(GONE);
    }

    /** Ends the load-more: hides the footer. */
    public void stopLoadMore() {
        footer.setVisibility(GONE);
    }
}
