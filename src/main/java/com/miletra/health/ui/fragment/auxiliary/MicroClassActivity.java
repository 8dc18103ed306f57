/*
 * Shows a CollectionFragment in the microclass container of micro_class_layout, under the title
 * bar that BaseActivity manages.
 */
package com.miletra.health.ui.fragment.auxiliary;

import android.os.Bundle;
import android.view.View;

import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.ui.fragment.CollectionFragment;

public class MicroClassActivity extends BaseActivity {


    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.micro_class_layout;
    }

    @Override
    public void initView(View view) {
        // Sets the inherited zhuangtailan field to "2" before the title bar calls.
        zhuangtailan = "2";
        setTitle("收藏");
        showTitleBackButton();
        showTitleBackButton_image();
        // Replaces whatever the container holds and does not throw if state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.microclass, new CollectionFragment()).commitAllowingStateLoss();
    }
}
