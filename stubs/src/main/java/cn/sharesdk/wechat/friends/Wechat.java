// Stand-in for ShareSDK's WeChat platform (cn.sharesdk.wechat.friends), which no registry here serves:
// the platform the app signs in with (see Platform for what sign-in does here).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
