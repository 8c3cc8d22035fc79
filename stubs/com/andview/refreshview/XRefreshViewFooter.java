// Small stand-in for XRefreshView's footer view, which is not served.
// Like the header: a text line, hidden until setMessage shows a message in it.
package com.andview.refreshview;

import android.content.Context;

public class XRefreshViewFooter extends XRefreshViewHeader {

    public XRefreshViewFooter(Context context) {
        super(context);
    }
}
