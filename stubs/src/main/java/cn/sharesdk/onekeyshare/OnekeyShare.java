// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), which no registry here serves. Written
// from the app's calls only. There are no share platforms here: show() hands the title, text and link to
// the system share sheet (ACTION_SEND). Android tells the app which target the user chose (through the
// sheet's IntentSender); that choice is reported to the callback as a finished share (onComplete, platform
// null). Android reports no cancel, so a sheet closed without a choice reports nothing.
package cn.sharesdk.onekeyshare;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    /** The SDK's Platform.ACTION_SHARE, the action a share's callback receives. */
    private static final int ACTION_SHARE = 9;
    /** The callback of the sheet opened last, until Android reports the target chosen in it. */
    private static PlatformActionListener pending;
    /** The application context the receiver of those reports listens in (one receiver a process). */
    private static Context listening;
    private static final BroadcastReceiver CHOSEN = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent result) {
            ComponentName chosen = result.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
            PlatformActionListener listener = pending;
            if (chosen == null || listener == null) return;
            pending = null;
            HashMap<String, Object> res = new HashMap<>();
            res.put("package", chosen.getPackageName());
            res.put("activity", chosen.getClassName());
            listener.onComplete(null, ACTION_SHARE, res);
        }
    };

    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String comment;
    private PlatformActionListener callback;

    /** The SDK would sign in through web pages instead of the platforms' apps; the share sheet signs in nowhere. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** Opens the system share sheet with the title as subject and the text, link and picture link as body. */
    public void show(Context context) {
        StringBuilder body = new StringBuilder();
        for (String part : new String[]{text, comment != null && !comment.equals(text) ? comment : null,
                url != null ? url : titleUrl, imageUrl}) {
            if (!TextUtils.isEmpty(part)) {
                if (body.length() > 0) body.append('\n');
                body.append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = callback == null || Build.VERSION.SDK_INT < 22 ? Intent.createChooser(send, title)
                : Intent.createChooser(send, title, whenChosen(context.getApplicationContext(), callback).getIntentSender());
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /** A broadcast that Android sends, with the chosen target, when the user picks one in the sheet. */
    private static PendingIntent whenChosen(Context app, PlatformActionListener listener) {
        String action = app.getPackageName() + ".SHARE_TARGET_CHOSEN";
        if (listening != app) {
            if (Build.VERSION.SDK_INT >= 33) {
                app.registerReceiver(CHOSEN, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
            } else {
                app.registerReceiver(CHOSEN, new IntentFilter(action));
            }
            listening = app;
        }
        pending = listener;
        return PendingIntent.getBroadcast(app, 0, new Intent(action).setPackage(app.getPackageName()),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }
}
