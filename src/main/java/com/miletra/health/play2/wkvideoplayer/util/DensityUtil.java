package com.miletra.health.play2.wkvideoplayer.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion for sizing the player.
 */
public class DensityUtil {

    /** Screen width in pixels, in the current orientation. */
    public static float getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels, in the current orientation. */
    public static float getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5f);
    }
}
