/*
 * Shows the browsing history as swipeable tabs and lets the user wipe it. onCreate binds the views
 * and sets up the header. initTab then builds the pages and their titles in matching order and
 * hands both to the pager. The header's clear button opens a confirmation dialog whose positive
 * action deletes the stored history and closes the screen.
 */
package com.miletra.health.bi.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miletra.health.R;
import com.miletra.health.bi.adapter.MyPagerAdapter;
import com.miletra.health.bi.bean.AnswersHistory;
import com.miletra.health.bi.bean.SymptomListHistory;
import com.miletra.health.bi.fragment.AnswersHistoryFragment;
import com.miletra.health.bi.kotlin.Db;
import com.miletra.health.bi.tech.Art;
import com.miletra.health.bi.tech.Video;
import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class HistoryActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more)
    TextView more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Binding must come before the following lines, because they use the bound title, back and
        // more fields.
        ButterKnife.bind(this);
        title.setText("我的浏览历史");
        back.setOnClickListener(v -> finish());
        // The shared header's more view is made visible and reused as the clear button.
        more.setVisibility(View.VISIBLE);
        more.setText("清空");
        more.setOnClickListener(v -> showClearDialog());
        initTab();
    }

    /**
     * Fragments and titles are added under the same IC.check() test, so the two lists always have
     * the same length and order. When the check is false there are three pages including Video;
     * otherwise there are two.
     */
    void initTab() {
        TabLayout tab = (TabLayout) findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        ArrayList<Fragment> _fragments = new ArrayList<>();
        _fragments.add(Art.newInstance(3));
        _fragments.add(new AnswersHistoryFragment());
        if (!IC.check()) {
            _fragments.add(Video.newInstance(3));
        }
        List<String> titles = new ArrayList<>();
        titles.add("图文");
        titles.add("问答");
        if(!IC.check()) {
            titles.add("视频");
        }

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(_fragments);
        adapter.setTitles(titles);
        viewPager.setAdapter(adapter);
        // Setting the limit to the page count (2 or 3) keeps every tab's fragment alive once it
        // has been created, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(_fragments.size());
        // Fixed mode gives every tab equal width, which suits the two or three titles here.
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.setupWithViewPager(viewPager);
    }

    void showClearDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setTitle("清空");
        builder.setMessage("确认删除所有历史记录？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the history held by Db and the AnswersHistory and SymptomListHistory
                // tables, then finishes so the emptied tabs are not left on screen.
                Db.Companion.deleteAll(getApplicationContext());
                LitePal.deleteAll(AnswersHistory.class);
                LitePal.deleteAll(SymptomListHistory.class);
                Toasts.show("清空成功");
                finish();
            }
        });
        // The negative button has no action of its own, and the dialog simply closes.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }
}
