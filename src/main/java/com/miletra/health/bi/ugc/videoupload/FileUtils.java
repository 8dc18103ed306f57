package com.miletra.health.bi.ugc.videoupload;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Turns what a file picker returns into a local file path. */
public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * The path of a picked file: a file:// Uri's own path, a media item's stored path, or else a
     * copy of the content in the cache.
     *
     * @param type 1 image, 2 video, 3 audio (the copy's extension)
     * @return the path, or null when the file cannot be read
     */
    public static String getRealPathFromUri(Context context, Uri uri, int type) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) return uri.getPath();
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                String path = c.getString(0);
                if (path != null && new File(path).isFile()) return path;
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "no stored path for " + uri, e);
        }
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + (type == 1 ? ".jpg" : type == 2 ? ".mp4" : ".mp3"));
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            Log.w(TAG, "cannot read " + uri, e);
            return null;
        }
    }
}
