// Small stand-in for XRefreshView's footer view (obfuscated here as c_2), which is not served.
// Like the header: a text line, hidden until setMessage shows a message in it.
package com.andview.refreshview;

import android.content.Context;

public class c_2 extends d_2 {

    public c_2(Context context) {
        super(context);
    }
}
