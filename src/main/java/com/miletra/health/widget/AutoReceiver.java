package com.miletra.health.widget;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.miletra.health.ui.activity.AppointmentActivity;
import com.miletra.health.utils.SPUtils;

/**
 * The reminder for a live the user reserved: the screens that reserve one (or find one at login) set a
 * repeating alarm with action VIDEO_TIMER for its start time and keep its id under "log_id"; each alarm
 * shows (again) one notification that opens the live's appointment screen. Logging out and the
 * appointment screens cancel the alarm.
 */
public class AutoReceiver extends BroadcastReceiver {
    private static final String ACTION = "VIDEO_TIMER";
    private static final String CHANNEL = "live_remind";
    private static final int NOTIFICATION_ID = 1001;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) return;
        String logId = (String) SPUtils.get(context, "log_id", "");
        Intent open = new Intent(context, AppointmentActivity.class);
        open.putExtra("log_id", logId);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent content = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "直播提醒", NotificationManager.IMPORTANCE_HIGH));
        }
        nm.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle("直播提醒")
                .setContentText("您预约的直播已经开始，点击进入")
                .setContentIntent(content)
                .setAutoCancel(true)
                .build());
    }
}
