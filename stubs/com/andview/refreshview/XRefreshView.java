// Small stand-in for XRefreshView (com.andview.refreshview), which is not served. A vertical
// container: header message (XRefreshViewHeader) above its content child, footer message
// (XRefreshViewFooter) below it. There is no pull gesture; the app only sets the messages and
// stops the states.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class XRefreshView extends LinearLayout {

    private XRefreshViewHeader header;
    private XRefreshViewFooter footer;

    public XRefreshView(Context context, AttributeSet attrs) {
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
        header = new XRefreshViewHeader(getContext());
        footer = new XRefreshViewFooter(getContext());
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The header view. */
    public <T> T getHeaderView(Class<T> type) {
        return type.cast(header);
    }

    /** The footer view. */
    public <T> T getFooterView(Class<T> type) {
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
