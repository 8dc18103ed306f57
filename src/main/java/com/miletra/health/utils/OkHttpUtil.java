/*
 * Both postAsyn overloads build an OkHttp POST and hand it to enqueue, which uses one shared
 * client, main-thread Handler and Gson for all calls. The form variant builds its query from the m
 * param and the action. The multipart variant starts from the caller's URL and copies m and a into
 * its query. enqueue reads the body on OkHttp's worker thread and converts it with the type
 * captured by ResultCallback. It then posts one of onError, onEmpty or onResponse to the main
 * thread.
 */
package com.miletra.health.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Asynchronous POSTs (OkHttp 2). The answer is parsed with Gson into the type argument of the
 * ResultCallback; every callback runs on the main thread.
 */
public class OkHttpUtil {

    /** 接口地址 for the calls that name only the action; the module is the "m" param. */
    private static final String BASE_URL = "https://api.example/wiki/main.php";

    /**
     * One static client, so every call shares its connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper; each callback outcome is posted through it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static abstract class ResultCallback<T> {
        final Type mType;

        public ResultCallback() {
            // Takes the first type argument of the direct superclass, so new
            // ResultCallback<User>(){} parses into User; a subclass without a type argument falls
            // back to String.
            Type superclass = getClass().getGenericSuperclass();
            mType = superclass instanceof ParameterizedType
                    ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
        }

        /**
         * Receives network failures, non-2xx statuses and bodies that Gson cannot parse.
         */
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);

        /** The server answered nothing. */
        public abstract void onEmpty();
    }

    /** POSTs the params as a form to main.php?m=<params.m>&a=<action>. */
    public static <T> void postAsyn(String action, ResultCallback<T> callback, Map<String, String> params) {
        HttpUrl.Builder url = HttpUrl.parse(BASE_URL).newBuilder();
        // m goes into the query only when it is present, but it is still sent in the form along
        // with every other param.
        if (params.get("m") != null) url.addQueryParameter("m", params.get("m"));
        url.addQueryParameter("a", action);
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Null values are sent as empty strings.
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        enqueue(new Request.Builder().url(url.build()).post(form.build()).build(), callback);
    }

    /**
     * Uploads the file under fileKey with the params as a multipart form. The "m" and "a" params
     * also go into the query, as for every other backend call.
     */
    public static <T> void postAsyn(String url, ResultCallback<T> callback, File file, String fileKey,
                                    Param... params) throws IOException {
        // Throws before anything is queued, so a missing file reaches the caller as an exception
        // and never through onError.
        if (!file.isFile()) throw new FileNotFoundException(file.getPath());
        HttpUrl base = HttpUrl.parse(url);
        // an empty query (url ending in "?") is dropped
        HttpUrl.Builder u = base.newBuilder().encodedQuery("".equals(base.encodedQuery()) ? null : base.encodedQuery());
        MultipartBuilder body = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Param p : params) {
            String value = p.value == null ? "" : p.value;
            body.addFormDataPart(p.key, value);
            // setQueryParameter replaces any m or a already in url, so "main.php?m=x" with
            // Param("m","y") ends up with the query m=y.
            if ("m".equals(p.key) || "a".equals(p.key)) u.setQueryParameter(p.key, value);
        }
        body.addFormDataPart(fileKey, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        enqueue(new Request.Builder().url(u.build()).post(body.build()).build(), callback);
    }

    private static <T> void enqueue(Request request, final ResultCallback<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mainHandler.post(() -> callback.onError(request, e));
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // The body is read before the status check, so the response is consumed in
                    // every case.
                    String body = response.body().string();
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // A blank body gives null, and so does a JSON null from Gson; both lead to
                    // onEmpty.
                    final T result = body.trim().isEmpty() ? null : gson.<T>fromJson(body, callback.mType);
                    mainHandler.post(() -> {
                        if (result == null) callback.onEmpty();
                        else callback.onResponse(result);
                    });
                } catch (final Exception e) {
                    // Parse failures and HTTP errors both arrive here and are reported with the
                    // request that was sent.
                    mainHandler.post(() -> callback.onError(response.request(), e));
                }
            }
        });
    }
}
