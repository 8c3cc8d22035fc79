// Small stand-in for XRefreshView's header view, which is not served.
// A text line, hidden until setMessage shows a message in it.
package com.andview.refreshview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class XRefreshViewHeader extends TextView {

    public XRefreshViewHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setTextColor(Color.GRAY);
        setVisibility(GONE);
    }

    public void setMessage(String message) {
        setText(message);
        setVisibility(VISIBLE);
    }
}
