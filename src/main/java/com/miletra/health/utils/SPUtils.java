package com.miletra.health.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.miletra.health.base.VolleyApplication;

/**
 * The app's one preferences file (userid, img, type, nikename, ic, ...). Values keep their type:
 * get returns an object of the default's type, so callers cast it like the default.
 */
public class SPUtils {
    public static final String FILE_NAME = "share_data";

    /** A null value removes the key, so a later get returns the default. */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (object == null || object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = prefs(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /**
     * Fragments read preferences from setUserVisibleHint, which a pager can call before they are
     * attached; a null context then falls back to the application's.
     */
    private static SharedPreferences prefs(Context context) {
        Context c = context != null ? context : VolleyApplication.getContext();
        return c.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
