package com.miletra.health.common2.widget.utils;

import android.content.Context;

import com.miletra.health.base.VolleyApplication;

public class VideoUtil {
    /** The application context, for code that has no activity at hand. */
    public static Context getContext() {
        return VolleyApplication.getContext();
    }
}
