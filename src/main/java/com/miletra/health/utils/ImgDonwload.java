/*
 * Runs the download, the decoding and the gallery insert on a new background thread. It then posts
 * a single message back to the main looper for the toast. The background work uses only the
 * application context and the URL.
 */
package com.miletra.health.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a picture from the web (e.g. the official-account QR code) into the phone's gallery.
 */
public class ImgDonwload {

    /** Downloads url off the main thread, stores it with MediaStore and toasts the outcome. */
    public static void donwloadImg(Context context, final String url) {
        // Taken up front so that both the background work and the posted toast use the application
        // context, not the caller's.
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    Bitmap bitmap;
                    // try-with-resources closes the stream, and finally disconnects even when
                    // decoding throws.
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        connection.disconnect();
                    }
                    // decodeStream returns null for data it cannot decode; throwing here routes
                    // that case to the download-failed message.
                    if (bitmap == null) {
                        throw new IOException("not a picture: " + url);
                    }
                    String name = "img_" + System.currentTimeMillis();
                    String saved = MediaStore.Images.Media.insertImage(app.getContentResolver(), bitmap, name, null);
                    // insertImage returns null when the gallery insert fails, and that is reported
                    // apart from a failed download.
                    message = saved != null ? "图片已保存到相册" : "图片保存失败";
                } catch (IOException | RuntimeException e) {
                    message = "图片下载失败";
                }
                // Copied into a final local so the posted Runnable can capture it.
                final String text = message;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
