package com.miletra.health;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The latest release as the update log answers it (version, change log, date, apk download url),
 * and the installed version to compare it with.
 */
public class UpdateBean {

    public static String version;
    public static String logs;
    public static String time;
    public static String url;

    /** versionName of the installed app ("" if the package manager does not know it). */
    public static String getLocalVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
