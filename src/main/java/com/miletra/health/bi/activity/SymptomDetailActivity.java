package com.miletra.health.bi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens a symptom article again from the symptom history ("aid"): the article screen shows it by
 * that id.
 */
public class SymptomDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, ArtActivity.class);
        intent.putExtra("id", getIntent().getStringExtra("aid"));
        startActivity(intent);
        finish();
    }
}
