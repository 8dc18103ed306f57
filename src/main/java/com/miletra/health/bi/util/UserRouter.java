package com.miletra.health.bi.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.miletra.health.bi.activity.CityActivity;
import com.miletra.health.bi.activity.DDActivity;

/**
 * Opens a user's page from an avatar. usertype "1" is an ordinary user (CityActivity); any other
 * type is a certified account, the one that lists show with the "V" badge (DDActivity). Both
 * pages take the user's id in the "uid" extra.
 */
public class UserRouter {

    public static void jump(Context context, String uid, String usertype) {
        Class<?> page = usertype == null || "1".equals(usertype) ? CityActivity.class : DDActivity.class;
        Intent intent = new Intent(context, page);
        intent.putExtra("uid", uid);
        // Some adapters hold the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
