package com.miletra.health.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the backend's times, which are Unix timestamps in seconds sent as strings
 * ("1517280000"). Millisecond stamps (13 digits) are accepted too; anything that is not a number
 * (already formatted, "刚刚", ...) is returned unchanged, and null gives "".
 */
public class DateUtils {

    /** "2018-01-30 10:40" */
    public static String timedate(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** "01-30" */
    public static String timemd(String time) {
        return format(time, "MM-dd");
    }

    private static String format(String time, String pattern) {
        if (time == null) {
            return "";
        }
        long stamp;
        try {
            stamp = Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return time;
        }
        if (time.trim().length() < 13) {
            stamp *= 1000L;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(stamp));
    }
}
