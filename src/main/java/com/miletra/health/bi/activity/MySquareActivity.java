/*
 * Hosts a MySquareFragment under a title bar whose back icon closes the screen.
 */
package com.miletra.health.bi.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletra.health.R;
import com.miletra.health.bi.fragment.MySquareFragment;

public class MySquareActivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_square);
        // Views are looked up by hand here rather than bound, after setContentView has inflated
        // them.
        TextView title = (TextView) findViewById(R.id.title);
        ImageView back = (ImageView) findViewById(R.id.back);
        title.setText("动态");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // replace removes any fragment already in the frame container, so the container ends up
        // holding this one MySquareFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, new MySquareFragment()).commit();
    }
}
