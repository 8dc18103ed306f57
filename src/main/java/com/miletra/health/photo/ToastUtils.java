package com.miletra.health.photo;

import android.os.Handler;
import android.os.Looper;

import com.miletra.health.bi.util.to;

/** Short toasts ({@link to#s}) that may also be asked for off the main thread (SDK callbacks). */
public class ToastUtils {

    public static void showShortToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            to.s(msg);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> to.s(msg));
        }
    }
}
