/*
 * Builds a tabbed screen: onCreate binds the views, makes back finish the activity, sets the title
 * and calls init. init fills a pager with an Art page, an optional Video page and an Audio page,
 * each created with argument 2, together with a matching list of tab titles. The Video page and
 * its title are added under the same IC.check() test, so pages and titles stay paired.
 */
package com.miletra.health.bi.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miletra.health.R;
import com.miletra.health.bi.adapter.MyPagerAdapter;
import com.miletra.health.bi.tech.Art;
import com.miletra.health.bi.tech.Audio;
import com.miletra.health.bi.tech.Video;
import com.miletra.health.bi.util.IC;

import java.util.ArrayList;
import java.util.List;

public class BoughtActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab_layout)
    TabLayout tab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    ArrayList<Fragment> _fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bought);
        ButterKnife.bind(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("我购买的课程");
        init();
    }

    void init(){
        _fragments = new ArrayList<>();

        _fragments.add(Art.newInstance(2));

        // Video sits between Art and Audio; its title below is added at the same position under
        // the same test, so each tab label stays on its own page.
        if(!IC.check()){
            _fragments.add(Video.newInstance(2));
        }

        _fragments.add(Audio.newInstance(2));

        List<String> titles=new ArrayList<String>();
        titles.add("图文");
        // For example, when IC.check() returns true both lists hold two entries (Art and Audio);
        // otherwise each holds three.
        if(!IC.check()){
            titles.add("视频");
        }
        titles.add("音频");
        MyPagerAdapter adapter=new MyPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(_fragments);
        adapter.setTitles(titles);
        viewPager.setAdapter(adapter);

        // The limit equals the page count (2 or 3), so every page stays loaded while switching
        // tabs.
        viewPager.setOffscreenPageLimit(_fragments.size());
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.setupWithViewPager(viewPager);
    }


}
