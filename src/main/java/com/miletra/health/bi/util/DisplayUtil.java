package com.miletra.health.bi.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

/** Screen adaptation for the topic pages. */
public class DisplayUtil {
    /** Width of the design the layouts were drawn for, in dp. */
    private static final float DESIGN_WIDTH_DP = 360f;

    /**
     * Scales the activity's density so that the screen is DESIGN_WIDTH_DP wide, keeping the
     * user's font scale. The application's metrics are the reference; an application object not
     * attached to the app yet is replaced by the activity's own application.
     */
    public static void setCustomDensity(Activity activity, Application application) {
        Context app = application != null && application.getBaseContext() != null
                ? application : activity.getApplicationContext();
        DisplayMetrics appMetrics = app.getResources().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float density = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        float fontScale = appMetrics.scaledDensity / appMetrics.density;
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
    }
}
