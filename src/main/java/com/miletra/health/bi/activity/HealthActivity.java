package com.miletra.health.bi.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.miletra.health.R;
import com.miletra.health.bi.fragment.Health_Fragment;

/**
 * The health screen (Discover/Me tiles, banners of type 7): hosts Health_Fragment full screen.
 * Banner callers add an extra "id"; the fragment shows the same page whatever it is.
 */
public class HealthActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.micro_class_layout);
        // After a re-creation the fragment manager restores the page itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.microclass, new Health_Fragment()).commitAllowingStateLoss();
        }
    }
}
