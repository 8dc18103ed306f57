/*
 * Starts or stops a SwipeRefreshLayout spinner from any thread through the activity's UI thread,
 * and does nothing when the activity is null or finishing.
 */
package com.miletra.health.bi.util;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;

public class RefreshSpinner {

    public static void show(SwipeRefreshLayout refresh, Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        activity.runOnUiThread(() -> {
            // The isRefreshing check turns repeated calls into no-ops.
            if (!refresh.isRefreshing()) refresh.setRefreshing(true);
        });
    }

    public static void hide(SwipeRefreshLayout refresh, Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        activity.runOnUiThread(() -> {
            if (refresh.isRefreshing()) refresh.setRefreshing(false);
        });
    }
}
