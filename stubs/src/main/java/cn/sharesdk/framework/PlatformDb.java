// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework), which no registry here serves: the account
// a Platform stored at sign-in, read by the app's calls only.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    void put(String key, String value) {
        values.put(key, value);
    }

    void clear() {
        values.clear();
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getUserName() {
        return values.get("nickname");
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    /** "m" or "f", null when unknown. */
    public String getUserGender() {
        return values.get("gender");
    }
}
