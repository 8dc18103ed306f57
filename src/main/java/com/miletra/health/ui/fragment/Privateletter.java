/*
 * Hosts PrivateFragment in the container of private_letter_layout and finishes itself when the
 * return_on text is tapped.
 */
package com.miletra.health.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.miletra.health.R;
import com.zaaach.citypicker.model.HotCity;

import java.util.List;

public class Privateletter extends FragmentActivity {

    TextView return_on;
    private List<HotCity> hotCities;
    private int anim;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.private_letter_layout);

        return_on = (TextView) findViewById(R.id.return_on);


        // replace puts a new PrivateFragment into the container on each onCreate.
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,new PrivateFragment()).commitAllowingStateLoss();

        return_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
