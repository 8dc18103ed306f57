/*
 * Sets up a doctor-search screen by binding its back button, search areas, four filter spinners
 * and a recycler view, then giving two of the spinners fixed option lists. Nothing here handles
 * selections, searches or list data.
 */
package com.miletra.health.bi.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miletra.health.R;

public class FindDocActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.h_search)
    LinearLayout hSearch;
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.sp1)
    Spinner sp1;
    @BindView(R.id.sp2)
    Spinner sp2;
    @BindView(R.id.sp3)
    Spinner sp3;
    @BindView(R.id.sp4)
    Spinner sp4;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_dog);
        // Binding follows setContentView so the layout's views exist when they are looked up.
        ButterKnife.bind(this);

        // Must run after binding, because it uses the bound spinner fields.
        initSp();
    }

    void initSp() {
        String[] xingbie = {"男科", "妇科"};
        String[] zhiye = {"综合排序", "咨询人数", "好评", "回复速度"};
        // Each raw ArrayAdapter shows its string array with the platform's simple drop-down item
        // layout.
        ArrayAdapter arrayAdapter1 = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, xingbie);
        ArrayAdapter arrayAdapter2 = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, zhiye);
        // sp1 receives the two-item list, and sp3 receives the four-item list. sp2 and sp4 are
        // given no adapter here.
        sp1.setAdapter(arrayAdapter1);
        sp3.setAdapter(arrayAdapter2);
    }


}
