package com.miletra.health.photo;

import android.os.Handler;
import android.os.Looper;

import com.miletra.health.bi.util.Toasts;

/** Short toasts ({@link to#s}) that may also be asked for off the main thread (SDK callbacks). */
public class ToastUtils {

    public static void showShortToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toasts.show(msg);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toasts.show(msg));
        }
    }
}
