/*
 * Displays the activity_new_live_player_test layout with no further setup or behavior of its own.
 */
package com.miletra.health.bi.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.miletra.health.R;

public class NewLivePlayerAcitivy extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_live_player_test);

    }
}
