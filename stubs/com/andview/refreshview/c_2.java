// Small stand-in for XRefreshView's footer view (obfuscated here as c_2), which is not served.
// A text line, hidden until setMessage shows a message in it.
package com.andview.refreshview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class c_2 extends TextView {

    public c_2(Context context) {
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
