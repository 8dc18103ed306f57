/*
 * Shows the user's message notifications in a one-page ViewPager, under a title bar whose action
 * clears all notices on the server. onCreate binds the views and builds the fragment list that the
 * inner MyPagerAdapter reads. It also links the hidden segment tab bar and the pager both ways
 * through listeners. Back, from either the title bar or the system key, finishes the screen, and
 * first opens Boot_page when activityNum is 1.
 */
package com.miletra.health.bi.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.base.Boot_page;
import com.miletra.health.bi.fragment.MsgNotifyFragment;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;

import java.util.ArrayList;

public class MyMsgActivity extends AppCompatActivity{
    @BindView(R.id.tab_layout)
    SegmentTabLayout tab_layout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more)
    TextView more;
    /**
     * Backing list for MyPagerAdapter; it must be filled before the adapter is set, since getCount
     * reads its size.
     */
    ArrayList<Fragment> _fragments;
    MyPagerAdapter adapter;
    int activityNum = 0;
    /**
     * Page titles indexed by pager position, so this needs at least as many entries as _fragments;
     * both hold one.
     */
    private String[] mTitles = {"通知"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_my);
        // Must follow setContentView, because binding looks the fields up in the inflated layout.
        ButterKnife.bind(this);
        // The tab bar is hidden, yet it still gets tab data and stays in step with the pager
        // through the listeners below.
        tab_layout.setVisibility(View.GONE);
        title.setText("消息通知");
        more.setText("清除");
        more.setVisibility(View.VISIBLE);
        tab_layout.setTabData(mTitles);
        _fragments = new ArrayList<>();
        // The single page is the notification list, created with the type argument "3".
        _fragments.add(MsgNotifyFragment.newInstance("3"));
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The null check skips the color when no badge view is returned for that position.
        MsgView msgView = tab_layout.getMsgView(2);
        if (msgView != null) {
            msgView.setBackgroundColor(Color.parseColor("#d4443b"));
        }
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearDialog();
            }
        });
        // Tab taps move the pager, and page changes below move the tab, so the two selections stay
        // equal.
        tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tab_layout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // ViewPager clamps the index to its page count, so with one fragment this selects page 0.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tab_layout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(1);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When activityNum is 1, the screen opens Boot_page before closing, so the user
                // lands there instead of on the previous screen.
                if (activityNum == 1) {
                    startActivity(new Intent(MyMsgActivity.this, Boot_page.class));
                    finish();
                    return;
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Mirrors the title-bar back button, so both exits behave the same.
        if (activityNum == 1) {
            startActivity(new Intent(this, Boot_page.class));
            finish();
            return;
        }
        finish();
    }

    /**
     * Asks for confirmation before clearing; only the positive button acts, and the negative one
     * just dismisses the dialog.
     */
    void showClearDialog(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this,R.style.AlertDialogCustom);
        dialog.setTitle("清空");
        dialog.setMessage("确认删除所有消息？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends the clean request with the stored user id, then reports success and closes
                // without waiting for the result.
                HttpUtil._sendGet("http://app.example/wiki/main.php?m=userApi&a=clean_notices&uid="+ Prefs.get("userid"));
                Toasts.show("清空成功");
                finish();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.show();
    }
    /**
     * Serves pages from _fragments and titles from mTitles, both indexed by the same position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return _fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return _fragments.get(position);
        }

    }
}
