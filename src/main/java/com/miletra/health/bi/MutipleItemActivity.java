/*
 * Sets the layout, looks up the mutiple_recyclerview view and builds a local list of fifty 1
 * values.
 */
package com.miletra.health.bi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.miletra.health.R;

import java.util.ArrayList;
import java.util.List;

public class MutipleItemActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mutiple_item);

        findViewById(R.id.mutiple_recyclerview);

        // The list grows past its initial capacity of 20 as the loop adds 50 items.
        List<Integer> dataTest = new ArrayList<>(20);
        for (int i = 0; i < 50; i++) {
            dataTest.add(1);
        }

    }



}
