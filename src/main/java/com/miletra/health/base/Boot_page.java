package com.miletra.health.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.miletra.health.R;
import com.miletra.health.ui.activity.MainActivity;

/**
 * 启动页: the launcher activity. Shows the splash for a moment, then opens the main screen and
 * leaves the back stack (back from the main screen does not return here).
 */
public class Boot_page extends AppCompatActivity {

    private static final long SPLASH_MILLIS = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable toMain = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(Boot_page.this, MainActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot_page);
        handler.postDelayed(toMain, SPLASH_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // left early (back pressed): do not open the main screen afterwards
        handler.removeCallbacks(toMain);
        super.onDestroy();
    }
}
