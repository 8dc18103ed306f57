package com.miletra.health.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.miletra.health.utils.SPUtils;

/**
 * A click that needs a logged-in user: a click on the view calls OnPositive when a user is
 * logged in (pref "userid" set), OnNotlogin otherwise.
 */
public class LoginClick {
    private final View view;
    private final Activity activity;

    public LoginClick(View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void setOnButtonClick(final onButtonClick click) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = (String) SPUtils.get(activity, "userid", "");
                if (TextUtils.isEmpty(userId)) {
                    click.OnNotlogin();
                } else {
                    click.OnPositive();
                }
            }
        });
    }

    public interface onButtonClick {
        void OnPositive();

        void OnNotlogin();
    }
}
