/*
 * Shows one album: a header with its details, a profile text, and a catalogue list of audio items,
 * with tabs or two buttons switching between the text and the list. onCreate reads the album id
 * from the launching intent and, only when one is present, sets up the list and tabs and then
 * starts two independent GET requests, one for the album info and one for its audio list. Both
 * responses arrive on background threads and reach the views through init: type 1 fills the header
 * from info, and type 2 refreshes the catalogue. The two responses can arrive in either order.
 */
package com.miletra.health.bi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.Listener.ShareCallBack;
import com.miletra.health.bi.Listener.StartListener;
import com.miletra.health.bi.adapter.CAAdapter;
import com.miletra.health.bi.bean.AlbumInfo;
import com.miletra.health.bi.bean.AudioBean;
import com.miletra.health.bi.util.FollowUtilKt;
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.bi.view.MyLinearLayoutManager;
import com.sendtion.xrichtext.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 *  专辑
 */

public class AlbumActivity extends AppCompatActivity {

    
    @BindView(R.id.album_cover)
    ImageView albumCover;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.album_title)
    TextView albumTitle;
    @BindView(R.id.album_num)
    TextView albumNum;
    @BindView(R.id.album_head)
    CircleImageView albumHead;
    @BindView(R.id.artist)
    TextView artist;
    @BindView(R.id.art_desc)
    TextView artDesc;
    @BindView(R.id.album_follow)
    Button albumFollow;
    @BindView(R.id.album_profile_bt)
    TextView albumProfileBt;
    @BindView(R.id.album_catalogue_bt)
    TextView albumCatalogueBt;
    @BindView(R.id.album_profile)
    TextView albumProfile;
    @BindView(R.id.album_recycler_view)
    RecyclerView albumRecyclerView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.progress)
    ProgressBar progress;

    private static final String TAG = "AlbumActivity";
    String id = "";
    int flag = 0;
    AlbumInfo info;
    CAAdapter adapter;
    List list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 21 and later the layout is drawn behind a transparent status bar, and
        // LAYOUT_STABLE keeps the insets fixed while the system bars show or hide.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_album);
        // Binding must come after setContentView because the views are looked up in the layout it
        // inflates; every annotated field is null until then.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");


        // Without an id, initView and both requests are skipped, so adapter and list stay null and
        // no tabs are added.
        if (id != null) {
            initView();
            getInfo();
            getCatalogue();
        }

    }

    void initView() {
        // The adapter keeps this list instance, so later rows must be added to it rather than
        // replacing it.
        list = new ArrayList();
        adapter = new CAAdapter(list, getApplicationContext(), 2, new StartListener() {
            @Override
            public void start(Object bean) {
                // Tapping an item opens the player with that item's id, which assumes every entry
                // is an AudioBean, as parsed in getCatalogue.
                Intent i = new Intent(AlbumActivity.this, PlayMusicActivity.class);
                i.putExtra("id", ((AudioBean) bean).getId());
                startActivity(i);
            }
        });

        albumRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        albumRecyclerView.setNestedScrollingEnabled(false);
        albumRecyclerView.setAdapter(adapter);


        tabLayout.addTab(tabLayout.newTab().setText("简介"));
        tabLayout.addTab(tabLayout.newTab().setText("目录"));
        //初始化时，手动切换tab
        tabLayout.getTabAt(1).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the profile text and position 1 shows the catalogue list; the
                // GONE checks make switching to the side already shown do nothing.
                if (tab.getPosition() == 0) {
                    if (albumProfile.getVisibility() == View.GONE) {
                        albumProfile.setVisibility(View.VISIBLE);
                        albumRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    if (albumRecyclerView.getVisibility() == View.GONE) {
                        albumRecyclerView.setVisibility(View.VISIBLE);
                        albumProfile.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    void getInfo() {
        String url = "http://api.example/wiki/main.php?m=audioApi&a=agg_info&uid=" + Prefs.get("userid") + "&agg_id=" + id;
        Log.i(TAG, "getInfo: " + url);

        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // info is assigned on the OkHttp callback thread and read later on the UI thread,
                // where onViewClicked checks it for null because a click can come before this
                // response.
                info = new Gson().fromJson(response.body().string(), AlbumInfo.class);
                if (info != null) {
                    init(1);
                }

            }
        });
    }

    void getCatalogue() {
        // start=0 with size=10000 asks for the catalogue in a single page, and no follow-up
        // request is made for more rows.
        String url = "http://api.example/wiki/main.php?m=audioApi&a=agg_audio&agg_id=" + id + "&start=0&size=10000";
        Log.i(TAG, "catalogue: " + url);

        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Only the catalogue request reports a failure; it hides the progress bar, which
                // would otherwise stay visible until init(2).
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toasts.show("网络错误");
                        progress.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The rows are parsed into a fresh list here and moved into the list the adapter
                // holds on the UI thread. The adapter is only told about them by the
                // notifyDataSetChanged in init(2).
                final List rows = new ArrayList();
                Util.handleResponse(response, rows, AudioBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlbumActivity.this.list.addAll(rows);
                        init(2);
                    }
                });
            }
        });
    }

    /**
     * Nothing runs once the activity is finishing. A call already on the UI thread, like the one
     * from getCatalogue, runs at once, because runOnUiThread does not post in that case.
     */
    void init(final int type) {
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (type == 1) {

                        // Every header field goes through info.getInfo(), so the nested object
                        // must be present whenever the outer response parsed to non-null.
                        albumTitle.setText(info.getInfo().getAgg_name());
                        artist.setText(info.getInfo().getUname());
                        artDesc.setText(info.getInfo().getInfo());
                        albumProfile.setText(info.getInfo().getContent());
                        GlideApp.with(getApplicationContext()).load(info.getInfo().getUserpic()).into(albumHead);

                        GlideApp.with(getApplicationContext()).load(info.getInfo().getAgg_pic()).dontAnimate().into(albumCover);

                        // An audio count of 12 gives 共12期.
                        String s = "共" + info.getInfo().getAudio_num() + "期";
                        albumNum.setText(s);

                        // The follow button's state is handed to FollowUtilKt along with the
                        // viewer's user id and the album owner's id.
                        FollowUtilKt.isFollow(albumFollow,AlbumActivity.this, Prefs.get("userid"), info.getInfo().getUid());


                    } else {
                        progress.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();

                    }

                }
            });
        }
    }


    /**
     * One handler serves all six clickable views, reached through the debouncing listeners that
     * the view binder installs.
     */
    @OnClick({R.id.back, R.id.more, R.id.album_catalogue_bt, R.id.album_profile_bt, R.id.album_head, R.id.album_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.more:
                if (info != null) {
                    // Sharing needs the title and cover from info, so the click is ignored until
                    // the info request has succeeded.
                    String url = "http://m.example/index.php?url=audio_agg&item=" + id;
                    Util.showShare(getApplicationContext(), info.getInfo().getAgg_name(), url, info.getInfo().getAgg_pic(), ShareCallBack.getInstance());

                }

                break;
            case R.id.album_profile_bt:
                // These two buttons behave like tabs 0 and 1 but leave the tab selection
                // unchanged.
                if (albumProfile.getVisibility() == View.GONE) {
                    albumProfile.setVisibility(View.VISIBLE);
                    albumRecyclerView.setVisibility(View.GONE);
                }
                break;
            case R.id.album_catalogue_bt:
                if (albumRecyclerView.getVisibility() == View.GONE) {
                    albumRecyclerView.setVisibility(View.VISIBLE);
                    albumProfile.setVisibility(View.GONE);
                }
                break;
            case R.id.album_head:
                if (info != null) {
                    // Opens the album owner's page by uid, again only after info has loaded.
                    Intent i = new Intent(getApplicationContext(), DDActivity.class);
                    i.putExtra("uid", info.getInfo().getUid());
                    startActivity(i);
                }
                break;
            case R.id.album_follow:
                // When the stored user id is empty, the login prompt is shown and the handler
                // returns.
                if (Prefs.get("userid").equals("")) {
                    Toasts.askLogin();
                    return;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
