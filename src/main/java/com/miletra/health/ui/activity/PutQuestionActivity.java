/*
 * Screen for posting a question that only inflates the put_question layout, shows the back button,
 * and sets the title, without reading anything from its incoming bundle.
 */
package com.miletra.health.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;

public class PutQuestionActivity extends BaseActivity{


    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.put_question;
    }

    @Override
    public void initView(View view) {
        showTitleBackButton();
        showTitleBackButton_image();
        setTitle("发布问答");
    }
}
