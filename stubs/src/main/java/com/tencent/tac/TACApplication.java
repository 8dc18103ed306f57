// Stand-in for Tencent TAC's TACApplication (com.tencent.tac), the push/analytics SDK, which no registry
// here serves. Written from the app's calls only: the device id is made up once per process (there is no
// push service to ask); binding a user only logs it.
package com.tencent.tac;

import android.util.Log;

import java.util.UUID;

public class TACApplication {
    private static String deviceId;

    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            deviceId = "standin-" + UUID.randomUUID();
        }
        return deviceId;
    }

    /** Ties this device's pushes to the signed-in user. */
    public static synchronized void bindUserId(String id) {
        Log.i("TACApplication", "bound user " + id);
    }
}
