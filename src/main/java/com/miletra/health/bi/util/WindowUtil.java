/*
 * Puts an activity's window into sticky immersive mode on API 19 and above, hiding the status bar
 * while the navigation bar stays shown; older versions are left unchanged.
 */
package com.miletra.health.bi.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class WindowUtil {
    public static void setImmersive(Activity context){
        if (Build.VERSION.SDK_INT >= 19) {
            context.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
            );

        }
    }
}
