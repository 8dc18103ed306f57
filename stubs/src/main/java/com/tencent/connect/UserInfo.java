// Stand-in for QQ Connect's UserInfo (com.tencent.connect), which no registry here serves. getUserInfo
// answers, on the main looper, the profile of the made-up account that Tencent.login signs in with.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getUserInfo posts a fixed, made-up profile to the main looper and makes no network request,
 * unlike QQ Connect's UserInfo, which fetches the signed-in account's profile.
 */
public class UserInfo {
    public static final String STANDIN_NICKNAME = "QQ用户";
    public static final String STANDIN_GENDER = "男";
    public static final String STANDIN_PICTURE = "http://qq.example/avatar/standin_100.png";

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!token.isSessionValid()) {
                listener.onError(new UiError(100030, "no valid session", null));
                return;
            }
            JSONObject o = new JSONObject();
            try {
                o.put("ret", 0);
                o.put("nickname", STANDIN_NICKNAME);
                o.put("gender", STANDIN_GENDER);
                o.put("figureurl_2", STANDIN_PICTURE);
                o.put("figureurl_qq_2", STANDIN_PICTURE);
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage(), null));
                return;
            }
            listener.onComplete(o);
        });
    }
}
