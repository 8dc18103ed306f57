/*
 * Shows or hides a ProgressBar from any thread by posting the change to the activity's UI thread,
 * and skips the change when the activity is null or finishing.
 */
package com.miletra.health.bi.util;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

public class ProgressBars {

    public static void show(ProgressBar bar, Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        activity.runOnUiThread(() -> {
            // Only a GONE bar is made visible; an INVISIBLE bar is left as it is.
            if (bar.getVisibility() == View.GONE) bar.setVisibility(View.VISIBLE);
        });
    }

    public static void hide(ProgressBar bar, Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        activity.runOnUiThread(() -> {
            if (bar.getVisibility() == View.VISIBLE) bar.setVisibility(View.GONE);
        });
    }
}
