/*
 * Presents a course editing form with title and content inputs, image and video entries and a
 * confirm button, all bound by ButterKnife from the edit_course layout. initView only sets up the
 * title bar, and every click goes through onViewClicked, which switches on the clicked view's id.
 */
package com.miletra.health.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;

/**
 * Description:编辑课程
 */

public class EditCourseActivity extends BaseActivity {


    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.img)
    TextView img;
    @BindView(R.id.video)
    TextView video;
    @BindView(R.id.affirm_edit)
    Button affirmEdit;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.edit_course;
    }

    @Override
    public void initView(View view) {
        setTitle("编辑课程");
        showTitleBackButton();
        showTitleBackButton_image();
    }

    @OnClick({R.id.img, R.id.video, R.id.affirm_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img:
                // The image entry opens the inherited showEarlyDialog1 with this activity as its
                // context.
                showEarlyDialog1(EditCourseActivity.this, 1,2);
                break;
            case R.id.video:
                break;
            case R.id.affirm_edit:
                break;
        }
    }
}
