/*
 * Fetches one URL over HttpURLConnection into a cache file named after the URL's hash, reusing a
 * non-empty file already there instead of downloading again, and reports through the callback on
 * the same thread that runs it.
 */
package com.miletra.health.bi.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image into the app's cache directory. Run it on a worker thread
 * (new Thread(service).start()); the callback gets the file, or onDownLoadFailed.
 */
public class DownLoadImageService implements Runnable {
    private final Context context;
    private final String url;
    private final ImageDownLoadCallBack callBack;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        // Only the application context is kept, so a running download does not hold an activity.
        this.context = context.getApplicationContext();
        this.url = url;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        File file = null;
        try {
            if (url == null || url.isEmpty()) throw new IllegalArgumentException("no url");
            File dir = new File(context.getCacheDir(), "images");
            dir.mkdirs();
            // The name is the URL's hashCode in hex, so the same URL maps to the same file and is
            // served from it on later runs.
            file = new File(dir, Integer.toHexString(url.hashCode()));
            if (!file.exists() || file.length() == 0) {
                HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                try {
                    con.setConnectTimeout(10000);
                    con.setReadTimeout(20000);
                    if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
                        throw new IllegalStateException("HTTP " + con.getResponseCode());
                    try (InputStream in = con.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    }
                } finally {
                    con.disconnect();
                }
            }
        } catch (Exception e) {
            // A failed or partial download is removed so the missing-or-empty check fetches it
            // again next time.
            if (file != null) file.delete();
            callBack.onDownLoadFailed();
            return;
        }
        callBack.onDownLoadSuccess(file);
    }
}
