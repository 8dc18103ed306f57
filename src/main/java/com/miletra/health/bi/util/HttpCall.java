package com.miletra.health.bi.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.miletra.health.HttpUtil;
import com.miletra.health.bi.Listener.HttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Backend calls that hand (code, message, content) to an HttpListener on the main thread. content
 * is the JSON text of the answer's "content" ("" when there is none); a network or parse failure
 * gives code "-1" and the message "网络错误". Nothing is delivered once the activity is finishing.
 */
public class HttpCall {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void get(Activity activity, String url, HttpListener listener) {
        HttpUtil.sendGet(url, callback(activity, listener));
    }

    public static void post(Activity activity, String url, Map<String, String> params, HttpListener listener) {
        HttpUtil.sendPost(url, params, callback(activity, listener));
    }

    private static Callback callback(final Activity activity, final HttpListener listener) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(activity, listener, "-1", "网络错误", "");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JSONObject o = new JSONObject(response.body().string());
                    Object content = o.opt("content");
                    deliver(activity, listener, o.optString("code"), o.optString("message"),
                            content == null || content == JSONObject.NULL ? "" : content.toString());
                } catch (IOException | JSONException e) {
                    Log.w("HttpCall", call.request().url().toString(), e);
                    deliver(activity, listener, "-1", "网络错误", "");
                }
            }
        };
    }

    private static void deliver(final Activity activity, final HttpListener listener,
                                final String code, final String message, final String content) {
        mainHandler.post(() -> {
            if (activity == null || !activity.isFinishing()) listener.data(code, message, content);
        });
    }
}
