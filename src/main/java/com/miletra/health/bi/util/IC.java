package com.miletra.health.bi.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.miletra.health.base.VolleyApplication;

/**
 * The review-mode switch. After login, LoginActivity asks visionApi checkip and stores "ic": "0"
 * for normal mode, or version() to restrict this very version. A stored value from an older
 * version no longer matches, so an update turns the switch off until the next login check.
 */
public class IC {

    /**
     * True while review mode is on for the installed version; false when "ic" is unset or "0"
     * (also when the version code itself is 0).
     */
    public static boolean check() {
        String ic = Prefs.get("ic");
        return !"0".equals(ic) && ic.equals(version());
    }

    /** The installed version code, as a string. */
    public static String version() {
        Context context = VolleyApplication.getContext();
        try {
            return String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }
}
