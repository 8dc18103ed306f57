// Stand-in for QQ Connect's Tencent (com.tencent.tauth), which no registry here serves. Written from the
// app's calls only. There is no QQ here: login completes, on the main looper, with the made-up account
// below (UserInfo answers its profile), instead of going through QQ's login screen.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    /** The made-up account every login returns. */
    public static final String STANDIN_OPEN_ID = "STANDINQQOPENID00000000000000001";
    public static final String STANDIN_ACCESS_TOKEN = "standin-qq-access-token";
    public static final String STANDIN_EXPIRES_IN = "7776000";

    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    /** Answers listener.onComplete with {openid, access_token, expires_in, ret}; returns 0 (started). */
    public int login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject o = new JSONObject();
            try {
                o.put("ret", 0);
                o.put("openid", STANDIN_OPEN_ID);
                o.put("access_token", STANDIN_ACCESS_TOKEN);
                o.put("expires_in", STANDIN_EXPIRES_IN);
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage(), null));
                return;
            }
            listener.onComplete(o);
        });
        return 0;
    }

    /** QQ's login screen is never started here (login answers directly), so no result is ours: false. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
    }
}
