// Stand-in for FlycoTabLayout (com.flyco.tablayout, not served by Maven Central): the unread badge drawn on a tab.
package com.flyco.tablayout.widget;

import android.content.Context;
import android.widget.TextView;

public class MsgView extends TextView {
    public MsgView(Context context) {
        super(context);
    }
}
