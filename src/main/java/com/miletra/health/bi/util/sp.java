package com.miletra.health.bi.util;

import com.miletra.health.base.VolleyApplication;
import com.miletra.health.utils.SPUtils;

public class sp {

    /**
     * Returns "" when the key is absent. The cast assumes the stored value is a String.
     */
    public static String g(String key) {
        return (String) SPUtils.get(VolleyApplication.getContext(), key, "");
    }

    public static void p(String key, String value) {
        SPUtils.put(VolleyApplication.getContext(), key, value);
    }

    // 指定默认值
    public static String g(String key, String defaultValue) {
        return (String)SPUtils.get(VolleyApplication.getContext(), key, defaultValue);
    }
}
