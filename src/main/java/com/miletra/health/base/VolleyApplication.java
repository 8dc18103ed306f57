package com.miletra.health.base;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.litepal.LitePal;

/**
 * The application class: one Volley queue for every screen, and the global context that static
 * helpers (Prefs, Toasts, SPUtils, ToastUtils, IC) use.
 */
public class VolleyApplication extends Application {
    private static VolleyApplication instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Adapters and screens call ImageLoader.getInstance().displayImage without an init of
        // their own; a later init (MainActivity, HomeFrameActivity) only logs a warning.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The local tables (history, drafts, follows) are LitePal models.
        LitePal.initialize(this);
        registerActivityLifecycleCallbacks(SysApplication.getInstance());
    }

    public static VolleyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }
}
