package com.miletra.health.common2.utils;

import com.miletra.health.utils.DateUtils;

/**
 * The older screens' time helper; it formats the same backend timestamps as
 * {@link DateUtils#timedate}.
 */
public class TCUtils {

    public static String timedate(String time) {
        return DateUtils.timedate(time);
    }
}
