/*
 * Sends one local media file, with an optional JPEG cover, as a multipart POST to a fixed upload
 * endpoint along with the caller's signature and customKey. publishVideo checks its input and
 * enqueues the request; OkHttp's callback thread parses the JSON answer, and complete hands a
 * result to the main thread, where the listener hears it. The call field is the shared state: one
 * upload runs at a time, canclePublish clears it, and a result is delivered only while its call is
 * still the current one. Progress streams the file and posts byte counts as it goes.
 */
package com.miletra.health.bi.ugc.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Uploads a local video or audio file (and its cover, when given) to the media cloud with the
 * server's signature. The listener hears the progress and the outcome on the main thread.
 */
public class TXUGCPublish {

    private static final String UPLOAD_URL = "http://vod.example/wiki/main.php?m=tencentApi&a=vod_upload";
    /**
     * One client shared by every instance, so uploads reuse its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /** publishVideo's answers besides 0 (started) */
    private static final int ERR_PUBLISHING = 1, ERR_NO_SIGNATURE = 2, ERR_NO_FILE = 3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String customKey;
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    /**
     * Set while an upload is under way; cleared by complete on the main thread or by
     * canclePublish.
     */
    private Call call;

    public TXUGCPublish(Context context, String customKey) {
        this.customKey = customKey;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** Starts the upload; 0 when it started, otherwise why it could not start. */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        // A second publish while one is running is refused with 1 instead of replacing the running
        // call.
        if (call != null) return ERR_PUBLISHING;
        if (param.signature == null || param.signature.isEmpty()) return ERR_NO_SIGNATURE;
        final File video = param.videoPath == null ? null : new File(param.videoPath);
        if (video == null || !video.isFile()) return ERR_NO_FILE;
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("signature", param.signature)
                .addFormDataPart("custom_key", customKey)
                .addFormDataPart("video_type", video.getName().substring(video.getName().lastIndexOf('.') + 1))
                .addFormDataPart("video", video.getName(), new Progress(video));
        if (param.coverPath != null && new File(param.coverPath).isFile()) {
            File cover = new File(param.coverPath);
            body.addFormDataPart("cover", cover.getName(), RequestBody.create(MediaType.parse("image/jpeg"), cover));
        }
        // call is set before enqueue so that complete, which compares against it, recognises this
        // request.
        call = client.newCall(new Request.Builder().url(UPLOAD_URL).post(body.build()).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // A cancelled call also arrives here; its failure is not reported.
                if (!c.isCanceled()) complete(c, -1, "网络错误", null);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                try {
                    JSONObject o = new JSONObject(response.body().string());
                    String code = o.optString("code");
                    // A code of "200" maps to retCode 0; any other numeric code passes through,
                    // e.g. "403" gives 403, while a missing or non-numeric code gives -1.
                    complete(c, "200".equals(code) ? 0 : o.optInt("code", -1), o.optString("message"), o.optJSONObject("content"));
                } catch (Exception e) {
                    if (!c.isCanceled()) complete(c, -1, "上传失败", null);
                }
            }
        });
        return 0;
    }

    /** Stops the running upload; the listener hears nothing more of it. */
    public void canclePublish() {
        if (call != null) call.cancel();
        call = null;
    }

    private void complete(final Call c, int code, String message, JSONObject content) {
        final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = code;
        result.descMsg = message;
        if (content != null) {
            result.videoId = content.optString("videoId");
            result.videoURL = content.optString("videoURL");
            result.coverURL = content.optString("coverURL");
        }
        main.post(() -> {
            // Drops results of a call that was cancelled or replaced, since canclePublish nulls
            // call first; this is why the listener hears nothing after cancelling.
            if (call != c) return;
            call = null;
            if (listener != null) listener.onPublishComplete(result);
        });
    }

    /** The file's bytes, telling the listener how many have been sent. */
    private class Progress extends RequestBody {
        private final File file;

        Progress(File file) {
            this.file = file;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Each chunk of up to 8192 bytes posts the running total, e.g. a 20000-byte file
            // reports 8192, 16384, then 20000; an empty file posts nothing.
            final long total = file.length();
            byte[] buf = new byte[8192];
            long sent = 0;
            try (InputStream in = new FileInputStream(file)) {
                for (int n; (n = in.read(buf)) > 0; ) {
                    sink.write(buf, 0, n);
                    sent += n;
                    final long done = sent;
                    main.post(() -> {
                        if (listener != null && total > 0) listener.onPublishProgress(done, total);
                    });
                }
            }
        }
    }
}
