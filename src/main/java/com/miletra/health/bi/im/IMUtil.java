package com.miletra.health.bi.im;

import android.app.Activity;
import android.content.Intent;

import com.miletra.health.ui.activity.MainActivity;

/**
 * Entry to the main screen after login, logout or channel selection.
 */
public class IMUtil {

    /**
     * Opens the main screen on top of a fresh task stack, so Back from it leaves the app instead
     * of returning to the screen that called this; the main screen is created again and so reads
     * the current login state.
     */
    public static void startMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
