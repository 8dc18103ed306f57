/*
 * Hosts PrivateDoctorFragment inside an immersive window. onCreate applies the immersive setting,
 * inflates a layout holding a frame container and puts the fragment into that frame. Immersive
 * mode is applied again when the window gains focus.
 */
package com.miletra.health.bi.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miletra.health.R;
import com.miletra.health.bi.util.WindowUtil;
import com.miletra.health.ui.fragment.PrivateDoctorFragment;

public class HIVActivity extends AppCompatActivity {

    @BindView(R.id.frame)
    FrameLayout frame;
    /**
     * An instance field starting at 0. onCreate runs once per instance, so the field reads 1
     * afterwards.
     */
    int createCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The immersive setting is applied before the layout is inflated.
        WindowUtil.setImmersive(this);
        setContentView(R.layout.activity_hiv);
        ButterKnife.bind(this);
        createCount++;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace puts this fragment in place of whatever the frame already holds. A new fragment
        // is committed on every onCreate.
        fragmentManager.beginTransaction().replace(R.id.frame, new PrivateDoctorFragment()).commit();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Once onCreate has run, createCount is 1, so each gain of focus re-applies the immersive
        // setting.
        if (hasFocus && createCount == 1) {
            WindowUtil.setImmersive(this);
        }
    }

}
