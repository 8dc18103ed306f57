// Stand-in for ShareSDK's entry class (cn.sharesdk.framework), which no registry here serves. Written from
// the app's calls only: one Platform object per platform name, as the SDK keeps them.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform p = PLATFORMS.get(name);
        if (p == null) {
            p = Wechat.NAME.equals(name) ? new Wechat() : new Platform(name) { };
            PLATFORMS.put(name, p);
        }
        return p;
    }
}
