// Stand-in for ShareSDK's Platform (cn.sharesdk.framework), which no registry here serves. Written from
// the app's calls only. There is no WeChat here: showUser completes, on the main looper, with the made-up
// account below, which it stores in the platform's db as the SDK does after a sign-in.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    /** The made-up account every sign-in returns. */
    public static final String STANDIN_USER_ID = "standin-openid-0001";
    public static final String STANDIN_UNION_ID = "standin-unionid-0001";
    public static final String STANDIN_NAME = "微信用户";
    public static final String STANDIN_ICON = "http://wx.example/avatar/standin.png";
    public static final String STANDIN_GENDER = "m";
    /** Action code the SDK passes with a user-info answer. */
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean sso = true;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** false: the SDK signs in through the platform's own app (SSO); true: through a web page. */
    public void SSOSetting(boolean disable) {
        sso = !disable;
    }

    /** True while an account from an earlier sign-in is stored. */
    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /** Signs in (when needed) and reads the user's profile: account = null means the signed-in user. */
    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(() -> {
            db.put("userID", STANDIN_USER_ID);
            db.put("unionid", STANDIN_UNION_ID);
            db.put("nickname", STANDIN_NAME);
            db.put("icon", STANDIN_ICON);
            db.put("gender", STANDIN_GENDER);
            HashMap<String, Object> res = new HashMap<>();
            res.put("openid", STANDIN_USER_ID);
            res.put("unionid", STANDIN_UNION_ID);
            res.put("nickname", STANDIN_NAME);
            res.put("headimgurl", STANDIN_ICON);
            res.put("sex", 1);
            if (listener != null) {
                listener.onComplete(this, ACTION_USER_INFOR, res);
            }
        });
    }
}
