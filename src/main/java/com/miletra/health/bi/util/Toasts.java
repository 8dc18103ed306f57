/*
 * Shows short toasts through the application context, and can prompt the user and then open the
 * login screen.
 */
package com.miletra.health.bi.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.miletra.health.base.VolleyApplication;
import com.miletra.health.ui.activity.LoginActivity;

public class Toasts {

    public static void show(String msg) {
        Toast.makeText(VolleyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void askLogin() {
        show("请先登录");
        Context context = VolleyApplication.getContext();
        Intent intent = new Intent(context,LoginActivity.class);
        // The application context is not an Activity, so startActivity needs the new-task flag to
        // launch the login screen from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
