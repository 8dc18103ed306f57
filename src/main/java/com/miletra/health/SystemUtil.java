package com.miletra.health;

import android.os.Build;

import java.util.Locale;

/**
 * The phone's maker, model, language and Android version, for logs and per-brand channel choices.
 */
public class SystemUtil {

    /** 手机厂商, e.g. "Xiaomi", "OPPO". */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** 手机型号 */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** 当前系统语言, e.g. "zh". */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** Android 系统版本号, e.g. "9". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
