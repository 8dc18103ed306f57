package com.miletra.health.bi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Plays one user's short video again from the history list ("log_id"): the short-video player
 * loads it by that id.
 */
public class UgcPlayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, SmallShortAndThinActivity.class);
        intent.putExtra("log_id", getIntent().getStringExtra("log_id"));
        startActivity(intent);
        finish();
    }
}
