package com.miletra.health.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads a new apk with the system DownloadManager: progress shows in the notification bar,
 * the file lands in the public Download folder.
 */
public class DownloadManagerUtil {

    private static DownloadManager downloadManager;
    private final Context context;

    public DownloadManagerUtil(Context context) {
        this.context = context.getApplicationContext();
        downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** Queues the download of url as fileName, with title and description in the notification; returns its id. */
    public long download(String url, String fileName, String desc) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(fileName);
        request.setDescription(desc);
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        return downloadManager.enqueue(request);
    }

    /** Cancels the earlier download with this id (and removes its file), so a new one does not run beside it. */
    public static void clearCurrentTask(long downloadId) {
        if (downloadManager != null && downloadId != 0) {
            try {
                downloadManager.remove(downloadId);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
