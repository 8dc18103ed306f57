/*
 * Searches by a typed keyword and shows video and image-text results in two tabs. Submitting, from
 * the keyboard's search action or the search view, sends two GET requests with type "2" and "3".
 * Each response is handled on the UI thread, and then initView rebuilds the pager. imm stays null
 * until the delayed keyboard call runs, so code that hides the keyboard checks it first.
 */
package com.miletra.health.bi.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.adapter.MyPagerAdapter;
import com.miletra.health.bi.bean.ArtBean;
import com.miletra.health.bi.bean.Bean;
import com.miletra.health.bi.search.ArtSearch;
import com.miletra.health.bi.search.VideoSearch;
import com.miletra.health.bi.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SearchActivity extends AppCompatActivity{

    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.search)
    TextView search;
    /**
     * Raw lists passed to Util.handleSearch and then to the result fragments; onCreate creates
     * them before any request can start.
     */
    List video_list,art_list;
    @BindView(R.id.result)
    LinearLayout result;
    @BindView(R.id.tab_layout)
    TabLayout tab;
    @BindView(2131298156)
    ViewPager viewPager;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    ArrayList<Fragment> _fragments;
    InputMethodManager imm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        video_list = new ArrayList();
        art_list = new ArrayList();
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        // Runs 500 ms later on the main thread; toggleSoftInput shows the keyboard if it is hidden
        // and hides it if it is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves other actions to
                // default handling.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    input.clearFocus();
                    progressBar.setVisibility(View.VISIBLE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    }
                    // Both requests use the same text, and each clears only its own list before
                    // sending.
                    getResult(input.getText().toString(),"2");
                    getResult(input.getText().toString(),"3");
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({R.id.back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                // Same steps as the keyboard search action, so both paths hide the keyboard, show
                // progress and send both requests.
                input.clearFocus();
                if (imm != null) {
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                }
                progressBar.setVisibility(View.VISIBLE);
                getResult(input.getText().toString(),"2");
                getResult(input.getText().toString(),"3");
                break;
        }
    }

    void getResult(String key,String type){
        ("2".equals(type) ? video_list : art_list).clear();
        // Uri.encode percent-escapes the keyword, so spaces and non-ASCII text survive in the
        // query string.
        String url = "http://app.example/wiki/main.php?m=homeApi&a=search&type="+type+"&title="+Uri.encode(key);
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback runs on an OkHttp thread, so UI work is posted to the main thread
                // and skipped once the activity is finishing.
                if (!isFinishing()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the background thread before posting, because reading it is
                // blocking I/O.
                final String res = response.body().string();

                if (!isFinishing()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each response body goes to Util.handleSearch twice: with video_list
                            // and the "video" key, then with art_list and the "imgtext" key.
                            Util.handleSearch(res,video_list,com.miletra.health.bi.bean.Bean.class,"video");
                            Util.handleSearch(res,art_list,ArtBean.class,"imgtext");
                            result.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            // Each response rebuilds the pager, so the last one to arrive decides
                            // what the tabs show.
                            initView();
                        }
                    });
                }
            }
        });
    }

    void initView(){
        VideoSearch videoSearch = new VideoSearch();
        ArtSearch artSearch = new ArtSearch();
        videoSearch.setList(video_list);
        artSearch.setList(art_list);
        _fragments = new ArrayList<>();
        _fragments.add(videoSearch);
        _fragments.add(artSearch);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(_fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(_fragments.size());
        tab.addTab(tab.newTab());
        tab.addTab(tab.newTab());
        tab.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager replaces the tabs with ones taken from the adapter, so the texts are
        // set afterward by index: 0 for videos, 1 for articles.
        tab.setupWithViewPager(viewPager);
        tab.getTabAt(0).setText("视频");
        tab.getTabAt(1).setText("图文");
    }
}
