/*
 * Receives an OkHttp Response on success, or a bare error signal.
 */
package com.miletra.health.bi.Listener;

import okhttp3.Response;

public interface NetWorkCallBack {
    void onResponse(Response response);
    void onError();
}
