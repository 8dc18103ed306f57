/*
 * Receives a raw OkHttp Response when requested data comes back.
 */
package com.miletra.health.bi.Listener;

import okhttp3.Response;

public interface OnDataBackListener {
    void back(Response response);
}
