package com.miletra.health.bi.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.miletra.health.bi.Listener.OptionListener;

/**
 * Delete confirmations. The listener runs only on 确定; 取消 or a tap outside just closes the
 * dialog. The context must be an Activity.
 */
public class DeleteDialog {

    /** Removing an entry from a list (a favourite, one's own post). */
    public static void confirm(Context context, OptionListener listener) {
        show(context, "确定删除吗？", listener);
    }

    /** Deleting one's own published media, which cannot be undone. */
    public static void confirmMedia(Context context, OptionListener listener) {
        show(context, "删除后无法恢复，确定删除吗？", listener);
    }

    private static void show(Context context, String message, final OptionListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSure();
                    }
                })
                .show();
    }
}
