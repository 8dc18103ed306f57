/*
 * Hosts a SquareFragment in the microclass container of micro_class_layout, with no other logic.
 */
package com.miletra.health.ui.fragment.auxiliary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.miletra.health.R;
import com.miletra.health.ui.fragment.SquareFragment;

public class SquareActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.micro_class_layout);

        // commitAllowingStateLoss avoids an exception if the activity state has already been
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.microclass, new SquareFragment()).commitAllowingStateLoss();
    }
}
