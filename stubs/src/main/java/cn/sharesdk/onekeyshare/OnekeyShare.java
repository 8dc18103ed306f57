// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), which no registry here serves. Written
// from the app's calls only. There are no share platforms here: show() hands the title, text and link to
// the system share sheet (ACTION_SEND), which reports no outcome, so the callback is kept but never called.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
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
        Intent chooser = Intent.createChooser(send, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
