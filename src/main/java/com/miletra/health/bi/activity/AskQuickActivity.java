/*
 * Hosts a form with title and description text boxes, an insert-picture area, a switch and a post
 * button, all bound by ButterKnife in onCreate. Clicks on back, insert_pic and post all arrive at
 * onViewClicked, which branches on the view id; back closes the screen.
 */
package com.miletra.health.bi.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.health.R;

public  class AskQuickActivity  extends AppCompatActivity {
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.desc)
    EditText desc;
    @BindView(R.id.insert_pic)
    LinearLayout insertPic;
    @BindView(R.id.switch_view)
    Switch switchView;
    @BindView(R.id.post)
    Button post;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_ask);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.insert_pic, R.id.post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.insert_pic:
                break;
            case R.id.post:
                break;
        }
    }
}
