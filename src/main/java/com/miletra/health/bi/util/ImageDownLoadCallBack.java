package com.miletra.health.bi.util;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Result of a {@link DownLoadImageService}; it is called on the download thread.
 */
public interface ImageDownLoadCallBack {
    void onDownLoadSuccess(File file);

    void onDownLoadSuccess(Bitmap bitmap);

    void onDownLoadFailed();
}
