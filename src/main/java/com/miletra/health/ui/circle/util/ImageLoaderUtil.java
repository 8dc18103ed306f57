package com.miletra.health.ui.circle.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** Universal Image Loader calls of the nine-grid picture views. */
public class ImageLoaderUtil {

    /** Loads url into imageView with options, reporting to listener; starts the loader if needed. */
    public static void displayImage(Context context, ImageView imageView, String url,
                                    DisplayImageOptions options, ImageLoadingListener listener) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        loader.displayImage(url, imageView, options, listener);
    }

    /** Options for post pictures: cached in memory and on disk, decoded as RGB_565. */
    public static DisplayImageOptions getPhotoImageOption() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
