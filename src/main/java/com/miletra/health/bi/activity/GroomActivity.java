/*
 * Shows a fixed screen with a title and a visible top-right label. It wires three taps: the main
 * button opens ShareQRCodeActivity, back finishes the activity, and the label opens
 * AnlyedActivity. Views are found with findViewById after setContentView.
 */
package com.miletra.health.bi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletra.health.R;

public class GroomActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groom);

        // The views must be looked up after setContentView, or findViewById returns nothing from
        // this layout.
        Button now = findViewById(R.id.now);
        now.setOnClickListener(v -> startActivity(new Intent(GroomActivity.this, ShareQRCodeActivity.class)));

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(v -> finish());

        TextView title = findViewById(R.id.title);
        title.setText("免费赚积分");
        TextView more = findViewById(R.id.more);
        more.setText("已推荐好友");
        // The label text is set before the view is made visible, so it never appears blank.
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(v -> {
            startActivity(new Intent(GroomActivity.this, AnlyedActivity.class));
        });

    }
}
