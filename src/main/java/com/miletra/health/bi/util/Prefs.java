package com.miletra.health.bi.util;

import com.miletra.health.base.VolleyApplication;
import com.miletra.health.utils.SPUtils;

public class Prefs {

    /**
     * Passes an empty string as the default, used when the key has nothing stored.
     */
    public static String get(String key) {
        return (String) SPUtils.get(VolleyApplication.getContext(), key, "");
    }

    public static void put(String key, String value) {
        SPUtils.put(VolleyApplication.getContext(), key, value);
    }

    // 指定默认值
    public static String get(String key, String defaultValue) {
        return (String)SPUtils.get(VolleyApplication.getContext(), key, defaultValue);
    }
}
