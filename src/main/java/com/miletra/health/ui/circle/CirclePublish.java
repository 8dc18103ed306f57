package com.miletra.health.ui.circle;

import android.os.Bundle;

import com.miletra.health.bi.activity.SubjectPublish;
import com.miletra.health.constants.Constant;
import com.miletra.health.ui.fragment.SquareFragment;

/**
 * Writes a post to the square itself: the topic publishing screen with topic id "0" (no topic).
 * After a successful post the square list reloads when it comes back (SquareFragment.fabiao "2",
 * with the progress dialog of Constant.PUBLISH).
 */
public class CirclePublish extends SubjectPublish {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getStringExtra("id") == null) {
            getIntent().putExtra("id", "0");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (Constant.sbpost) {
            Constant.sbpost = false;
            Constant.PUBLISH = 1;
            SquareFragment.fabiao = "2";
        }
        super.onDestroy();
    }
}
