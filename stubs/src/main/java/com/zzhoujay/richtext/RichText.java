// Stand-in for zzhoujay's RichText (com.zzhoujay.richtext), which no registry here serves.
// Written from the app's calls only: the app just prepares RichText's image cache directory at start.
package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

public class RichText {

    private static File cacheDir;

    /** Creates (once) the directory where rich-text images are cached, under the app's cache dir. */
    public static void initCacheDir(Context context) {
        if (cacheDir == null) {
            File dir = new File(context.getCacheDir(), "_rt");
            if (dir.isDirectory() || dir.mkdirs()) {
                cacheDir = dir;
            }
        }
    }
}
