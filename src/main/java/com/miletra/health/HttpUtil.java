package com.miletra.health;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.miletra.health.bi.Listener.InfoBackListener;
import com.miletra.health.bi.bean.UserInfo;
import com.miletra.health.bi.util.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求 (OkHttp 3). The callbacks of sendGet/sendPost run on an OkHttp thread: callers switch to
 * the UI thread themselves.
 */
public class HttpUtil {

    private static final String TAG = "HttpUtil";
    /** 用户信息 */
    private static final String USER_URL = "http://api.example/wiki/main.php?m=userApi&a=get_user&uid=";
    /** 图片上传, the picture goes in the multipart field "image" */
    private static final String UPLOAD_URL = "http://upload.example/wiki/main.php?m=articleApi&a=pic_api";

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void sendGet(String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    /** GET whose answer nobody reads (likes, follows, deletions). */
    public static void _sendGet(final String url) {
        sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "failed: " + url, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    /** POSTs the map as a form. */
    public static void sendPost(String url, Map<String, String> params, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(callback);
    }

    /**
     * Reloads the logged-in user's data (nickname, picture, coin balance, post count...) into the
     * preferences, then hands it to the listener, if any, on the main thread.
     */
    public static void getUserInfo(final InfoBackListener listener) {
        String uid = Prefs.get("userid");
        if (uid.isEmpty()) return;
        sendGet(USER_URL + uid, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "getUserInfo failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject o = new JSONObject(response.body().string());
                    // content is false once the user is gone
                    JSONObject c = o.optJSONObject("content");
                    if (!"200".equals(o.optString("code")) || c == null) return;
                    save(c, "userpic", "img");
                    save(c, "usertype", "type");
                    save(c, "phone", "Phone");
                    save(c, "name", "nikename");
                    save(c, "info", "intro");
                    save(c, "sex", "sex");
                    save(c, "money", "money");
                    save(c, "activity", "activity");
                    save(c, "city", "city");
                    if (listener != null) {
                        final UserInfo info = new Gson().fromJson(c.toString(), UserInfo.class);
                        mainHandler.post(() -> listener.callBack(info));
                    }
                } catch (JSONException e) {
                    Log.w(TAG, "getUserInfo", e);
                }
            }
        });
    }

    private static void save(JSONObject content, String field, String key) {
        if (content.has(field)) Prefs.put(key, content.optString(field));
    }

    /**
     * Uploads a picture and waits for the answer: call it off the main thread.
     *
     * @return the picture's URL, or null when the upload failed
     */
    public static String uploadFile(String path) {
        File file = new File(path);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(UPLOAD_URL).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            JSONObject o = new JSONObject(response.body().string());
            String url = o.optString("content");
            return "200".equals(o.optString("code")) && !url.isEmpty() ? url : null;
        } catch (IOException | JSONException e) {
            Log.w(TAG, "uploadFile " + path, e);
            return null;
        }
    }
}
