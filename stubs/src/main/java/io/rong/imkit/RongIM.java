// Stand-in for RongCloud IMKit's RongIM (io.rong.imkit), which no registry here serves. Written
// from the app's calls only. There is no IM server here: startPrivateChat opens the conversation
// the way IMKit does, with a VIEW intent for rong://<package>/conversation/private?targetId=&title=
// (nothing opens if no activity of the app takes it); logout has no session to end and only logs.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class RongIM {
    private static final String TAG = "RongIM";
    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath("private")
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Log.i(TAG, "no conversation screen for " + uri);
            return;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void logout() {
        Log.i(TAG, "logged out");
    }
}
