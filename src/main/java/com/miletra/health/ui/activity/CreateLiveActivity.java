/*
 * Screen built from the create_live layout whose views are bound by annotation; all its behaviour
 * comes from the click handler, with initParms and initView left empty.
 */
package com.miletra.health.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;

public class CreateLiveActivity extends BaseActivity {

    @BindView(R.id.overturn)
    TextView overturn;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.channel)
    TextView channel;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.start)
    Button start;

    @Override
    public int bindLayout() {
        return R.layout.create_live;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {

    }


    /**
     * Handles the four bound clicks: close finishes the activity, img opens showEarlyDialog1 with
     * the arguments 1 and 2, and overturn and start return without acting.
     */
    @OnClick({R.id.overturn, R.id.close,R.id.img, R.id.start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.overturn:
                break;

            case R.id.img:
                showEarlyDialog1(CreateLiveActivity.this,1,2);
                break;

            case R.id.start:
                break;
            case R.id.close:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result on to BaseActivity.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
