// Stand-in for Baidu Mobile Stats (com.baidu.mobstat): page sessions are only logged here.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    private static final String TAG = "StatService";

    /** Starts counting a visit of the page shown by the context. */
    public static void onResume(Context context) {
        Log.d(TAG, "page start " + (context == null ? "" : context.getClass().getSimpleName()));
    }

    /** Ends the visit started by onResume. */
    public static void onPause(Context context) {
        Log.d(TAG, "page end " + (context == null ? "" : context.getClass().getSimpleName()));
    }
}
