// Stand-in for MobTools' UIHandler (com.mob.tools.utils, shipped with ShareSDK), which no registry here
// serves: hands a message to a callback on the main thread, as the app uses it from SDK callbacks.
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {
    public static boolean sendMessage(Message msg, Handler.Callback callback) {
        return new Handler(Looper.getMainLooper(), callback).sendMessage(msg);
    }
}
