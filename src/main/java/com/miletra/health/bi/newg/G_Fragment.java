/*
 * Shows a scrolling home feed of news, video, album, audio, short-video, creator and paid-item
 * sections, filled from several HTTP requests. onCreateView binds the views, sets up layout
 * managers, creates one list per section plus an adapter over it, then requests the recommendation
 * list, the banner carousel and an advert. hand() refreshes each section in place by appending
 * fresh items and removing the old ones, so every adapter keeps pointing at the same list object.
 * Reaching the bottom of the page triggers up to five extra loads that append new section blocks
 * to group, and pull-to-refresh repeats the recommendation and banner requests. Most network
 * callbacks switch to the UI thread before touching views and skip that step when the fragment has
 * no activity.
 */
package com.miletra.health.bi.newg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.SystemUtil;
import com.miletra.health.bi.Listener.ViewPagerChangeListener;
import com.miletra.health.bi.MultiItemAdapter;
import com.miletra.health.bi.activity.HealthActivity;
import com.miletra.health.bi.activity.MusicSubjectActivity;
import com.miletra.health.bi.activity.PayChannelActivity;
import com.miletra.health.bi.activity.PlayVideoActivity;
import com.miletra.health.bi.activity.SubjectActivity;
import com.miletra.health.bi.activity.VideoSubjectActivity;
import com.miletra.health.bi.activity.WebViewActivity;
import com.miletra.health.bi.adapter.PayAdapter;
import com.miletra.health.bi.bean.AD;
import com.miletra.health.bi.bean.GroomBean;
import com.miletra.health.bi.bean.GroomPay;
import com.miletra.health.bi.fragment.CourseFragment;
import com.miletra.health.bi.kotlin.StartKt;
import com.miletra.health.bi.newg.bean.Nag;
import com.miletra.health.bi.newg.bean.Nit;
import com.miletra.health.bi.newg.bean.Nms;
import com.miletra.health.bi.newg.bean.Nsv;
import com.miletra.health.bi.newg.bean.Nvi;
import com.miletra.health.bi.util.DownLoadImageService;
import com.miletra.health.bi.util.HttpCall;
import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.ImageDownLoadCallBack;
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.view.ImageFilter;
import com.miletra.health.bi.view.MyLinearLayoutManager;
import com.miletra.health.view.RecyclerItemDecoration;
import com.sendtion.xrichtext.GlideApp;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A simple {@link Fragment} subclass.
 */
public class G_Fragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "G_Fragment";

    /**
     * Section lists created in _initData. The adapters hold these same objects and hand()
     * refreshes them by mutation, so they must not be reassigned after _initAdapter runs.
     */
    ArrayList<Nsv> live;
    List<Nvi> video;
    List<Nag> album;
    List<GroomPay> pay;
    List<Nms> audio;
    List<Nit> interest;

    int i = 0;
    /**
     * Follows the same rule as the lists above. newsAdapter is built only if this list exists when
     * _initAdapter runs, and hand() notifies newsAdapter, so _initData must set this list first.
     */
    List<GroomBean.ContentBean.NewsBean> news;
    MultiItemAdapter newsAdapter;
    VideoAdapter videoAdapter;
    AlbumAdapter albumAdapter;
    LiveAdapter liveAdapter;
    PayAdapter payAdapter;
    AudioAdapter audioAdapter;
    InterestAdapter interestAdapter;
    @BindView(R.id.nested_scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.group)
    LinearLayout group;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Items of the latest carousel response; banner taps index into this list by carousel
     * position.
     */
    List<SubjectBanner> banners;
    ViewPagerChangeListener listener;
    @BindView(R.id.g_video_Linearlayout)
    LinearLayout g_video_Linearlayout;
    @BindView(R.id.g_art)
    RecyclerView news_recyclerview;
    @BindView(R.id.g_video)
    RecyclerView video_recyclerview;
    @BindView(R.id.g_audio)
    RecyclerView audio_recyclerView;
    @BindView(R.id.g_album)
    RecyclerView album_recyclerview;
    @BindView(R.id.g_live)
    RecyclerView live_recyclerview;
    @BindView(R.id.g_interest)
    RecyclerView interest_recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Number of finished load-more rounds. The bottom-of-page handler starts no new round once it
     * reaches 5, and onRefresh does not reset it.
     */
    int load_time = 0;
    @BindView(R.id.c_groom_news)
    LinearLayout newsLayout;
    @BindView(R.id.c_groom_live)
    LinearLayout liveLayout;
    @BindView(R.id.regetaudio)
    TextView regetaudio;
    @BindView(R.id.pay_recyclerView)
    RecyclerView pay_recyclerView;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.into)
    TextView into;
    boolean xiaomi;
    @BindView(R.id.m_cover)
    ImageView m_cover;
    @BindView(R.id.title)
    TextView m_title;
    @BindView(R.id.m_name)
    TextView m_name;
    @BindView(R.id.m_head)
    CircleImageView m_head;
    @BindView(R.id.m_play_times)
    TextView m_play_times;
    @BindView(R.id.m_com_times)
    TextView m_com_times;
    CourseFragment cos;
    @BindView(R.id.pay)
    LinearLayout pay_ll;
    @BindView(R.id.singvideo)
    LinearLayout singvideo;
    @BindView(R.id.ad)
    LinearLayout ad;
    @BindView(R.id.ad_title)
    TextView ad_title;
    @BindView(R.id.ad_image)
    RoundedImageView ad_image;
    @BindView(R.id.ad_content)
    LinearLayout ad_content;
    /**
     * Advert parsed by getAD on the network callback thread and read by initAD on the UI thread;
     * null until the first successful advert response.
     */
    AD adc;

    /**
     * Sets up the whole screen on each view creation. ButterKnife.bind must come first because
     * every later step reads bound fields, and _initData runs before the requests so the lists and
     * adapters already exist when a response arrives.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_g, container, false);
        ButterKnife.bind(this, view);
        // When IC.check() is true, the news, live, paid, banner and both video blocks are hidden,
        // but the requests below still run and fill them.
        if (IC.check()) {
            newsLayout.setVisibility(View.GONE);
            liveLayout.setVisibility(View.GONE);
            pay_ll.setVisibility(View.GONE);
            banner.setVisibility(View.GONE);
            g_video_Linearlayout.setVisibility(View.GONE);
            singvideo.setVisibility(View.GONE);
        }
        cos = new CourseFragment();
        into.setOnClickListener(this);
        _initRecyclerView();
        _initData();
        _getGroom();
        _getBanner();
        // Which advert is requested depends on the qu string resource. Any value other than "0"
        // requests an empty type id. "0" requests type id "0" only when IC.check() is false, and
        // otherwise no advert is requested at all.
        if (!"0".equals(getResources().getString(R.string.qu))) {
            getAD("");
        } else {
            if (!IC.check())
                getAD("0");
        }
        // Re-fetches the album section through the change endpoint without reloading the rest of
        // the page.
        regetaudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regetaudio();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        return view;
    }

    /**
     * Turns off nested scrolling on the embedded lists so that the outer NestedScrollView does all
     * the scrolling, and gives each section a layout. When IC.check() is false, it also installs
     * the bottom-of-page handler that drives loadMore.
     */
    void _initRecyclerView() {
        news_recyclerview.setNestedScrollingEnabled(false);
        video_recyclerview.setNestedScrollingEnabled(false);
        album_recyclerview.setNestedScrollingEnabled(false);
        live_recyclerview.setNestedScrollingEnabled(false);
        audio_recyclerView.setNestedScrollingEnabled(false);
        interest_recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager payLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager interestLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager audioLayout = new LinearLayoutManager(getContext());
        GridLayoutManager videoLayout = new GridLayoutManager(getContext(), 2);
        GridLayoutManager albumLayout = new GridLayoutManager(getContext(), 3);
        GridLayoutManager liveLayout = new GridLayoutManager(getContext(), 2);
        pay_recyclerView.setLayoutManager(payLayout);

        // Each grid's decoration is built with the same count as the grid's span: 2 for video and
        // short-video, 3 for album.
        video_recyclerview.addItemDecoration(new RecyclerItemDecoration(getContext(), 5, 2));
        video_recyclerview.setLayoutManager(videoLayout);

        album_recyclerview.addItemDecoration(new RecyclerItemDecoration(getContext(), 5, 3));
        album_recyclerview.setLayoutManager(albumLayout);

        live_recyclerview.addItemDecoration(new RecyclerItemDecoration(getContext(), 5, 2));
        live_recyclerview.setLayoutManager(liveLayout);

        interest_recyclerView.setLayoutManager(interestLayout);

        audio_recyclerView.setLayoutManager(audioLayout);

        if (!IC.check()) {

            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Log.i("nestedScrollView", "scrollX--" + scrollX + "---scrollY---" + scrollY + "---oldScrollX---" + oldScrollX + "---oldScrollY---" + oldScrollY);
                    if (scrollY > oldScrollY) {
                        Log.i("nestedScrollView", "向下滑动");
                    }
                    if (scrollY < oldScrollY) {
                        Log.i("nestedScrollView", "向上滑动");
                    }
                    if (scrollY == 0) {
                        Log.i("nestedScrollView", "顶部");
                    }
                    // The bottom is reached when the scroll offset equals the content height minus
                    // the viewport height; for example, 3000 px of content in a 1200 px view is at
                    // the bottom when scrollY is 1800.
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        Log.i("nestedScrollView", "底部");
                        // 滑到底部时加上加载中的footer，最多加载5次
                        if (!isLoadingMore && news.size() > 0 && load_time < 5) {
                            Log.i(TAG, "groupHeightP: " + group.getHeight());
                            // The footer is appended to group as a loading indicator, and loadMore
                            // removes this exact view once its request completes.
                            @SuppressLint("InflateParams") View view = LayoutInflater.from(getContext()).inflate(R.layout.nested_scroll_view_footer, null);
                            group.addView(view);
                            Log.i(TAG, "groupHeightN: " + group.getHeight());
                            // The scroll is posted so that it runs after the layout pass that
                            // includes the footer, when group.getHeight() already counts the added
                            // view.
                            new Handler().post(() -> {
                                nestedScrollView.scrollTo(0, group.getHeight());
                                Log.i(TAG, "groupHeightPost: " + group.getHeight());
                            });
                            // Set before the request so that further scroll events at the bottom
                            // cannot start a second round.
                            isLoadingMore = true;
                            loadMore(view);
                        }
                    }
                }
            });
        }
    }

    /**
     * Guards against overlapping load-more rounds; it is set before the request and cleared only
     * after the response has been handled.
     */
    boolean isLoadingMore = false;

    /**
     * Requests one batch of extra sections and appends one block to group for each recognised
     * array key, in the order in which the response's keys are iterated.
     */
    void loadMore(View v) {
        isLoadingMore = true;
        int childCount = group.getChildCount();
        Log.i(TAG, "childCount--" + childCount);

        HttpCall.get(getActivity(), "http://health-app.example/wiki/main.php?m=homeApi&a=dynamicmodel", (code, type, data) -> {
            Log.i(TAG, "data: " + data);
            //这里必须用JSONObject ，因为keys()这个方法只有JSONObject才有
            try {
                JSONObject o = new JSONObject(data);
                Iterator<String> it = o.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    String res = o.getString(key);
                    // Each value is re-parsed from its string form so that arrays can be told
                    // apart from other values.
                    Object json = new JSONTokener(res).nextValue();
                    if (json instanceof JSONArray) {
                        Log.i(TAG, "key: " + key);
                        JSONArray a = (JSONArray) json;
                        // Keys map to addView types as follows: news is 1, video 2, agg 3, audio 4
                        // and svideo 5. svideo is skipped when IC.check() is true, and array keys
                        // not listed here are ignored.
                        switch (key) {
                            case "news":
                                ArrayList<GroomBean.ContentBean.NewsBean> nbs = new ArrayList<>();
                                Util.handleJsonArrayWithNoKey(a, nbs, GroomBean.ContentBean.NewsBean.class);
                                addView(1, nbs);
                                break;
                            case "video":
                                ArrayList<Nvi> cis = new ArrayList<>();
                                Util.handleJsonArrayWithNoKey(a, cis, Nvi.class);
                                addView(2, cis);
                                break;
                            case "agg":
                                ArrayList<Nag> fs = new ArrayList<>();
                                Util.handleJsonArrayWithNoKey(a, fs, Nag.class);
                                addView(3, fs);
                                break;
                            case "audio":
                                ArrayList<Nms> css = new ArrayList<>();
                                Util.handleJsonArrayWithNoKey(a, css, Nms.class);
                                addView(4, css);
                                break;
                            case "svideo":
                                if (!IC.check()) {
                                    ArrayList<Nsv> live = new ArrayList<>();
                                    Util.handleJsonArrayWithNoKey(a, live, Nsv.class);
                                    addView(5, live);
                                }
                                break;
                        }
                    } else {
                        // Passes the whole response text, not this value; addSingleVideo reads its
                        // onevideo entry.
                        addSingleVideo(data);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Placed after the try so that the footer is removed and the guard released even when
            // parsing throws; load_time counts rounds however many sections were added.
            group.removeView(v);
            isLoadingMore = false;
            load_time++;
        });

    }

    /**
     * Inflates one section block, titles it, and gives it a layout and adapter chosen by type. The
     * list is passed as a raw type, so its element type must match the adapter for that type. A
     * type outside 1–5 still appends a block, with no adapter.
     */
    @SuppressLint("InflateParams")
    void addView(int type, ArrayList list) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dynamic_layout, null);
        TextView section = view.findViewById(R.id.section);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Nested scrolling is off, as for the fixed sections, so the block scrolls with the page.
        recyclerView.setNestedScrollingEnabled(false);
        switch (type) {
            case 1:
                section.setText("精选图文");
                recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
                recyclerView.setAdapter(new MultiItemAdapter(list, getContext()));
                break;
            case 2:
                section.setText("精选视频");
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                recyclerView.addItemDecoration(new RecyclerItemDecoration(getContext(), 5, 2));
                recyclerView.setAdapter(new VideoAdapter(list, getContext()));
                break;
            case 3:
                section.setText("精选合辑");
                recyclerView.addItemDecoration(new RecyclerItemDecoration(getContext(), 5, 3));
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                recyclerView.setAdapter(new AlbumAdapter(list, getContext()));
                break;
            case 4:
                section.setText("精选音频");
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(new AudioAdapter(list, getContext()));
                break;
            case 5:
                section.setText("精选小视频");
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                recyclerView.addItemDecoration(new RecyclerItemDecoration(getContext(), 5, 2));
                recyclerView.setAdapter(new LiveAdapter(list, getContext()));
                break;
        }
        group.addView(view);
    }

    /**
     * Builds a single-video card from the response's onevideo object and appends it to group;
     * nothing is added when initSingleVideo returns null.
     */
    void addSingleVideo(String data) {
        Nsv nsv = initSingleVideo(data);
        if (nsv != null) {
            Log.i(TAG, "addSingleVideo: " + nsv.toString());

            @SuppressLint("InflateParams") View view = LayoutInflater.from(getContext()).inflate(R.layout.c_g_single_item, null);
            RoundedImageView single_img = view.findViewById(R.id.m_cover);
            GlideApp.with(getContext())
                    .load(nsv.getPic())
                    .placeholder(R.drawable.fengmian1)
                    .into(single_img);
            CircleImageView single_head = view.findViewById(R.id.m_head);
            GlideApp.with(getContext())
                    .load(nsv.getUserpic())
                    .placeholder(R.drawable.headache)
                    .into(single_head);
            TextView title = view.findViewById(R.id.title);
            title.setText(nsv.getTitle());
            TextView name = view.findViewById(R.id.m_name);
            name.setText(nsv.getUname());
            TextView c_times = view.findViewById(R.id.m_com_times);
            c_times.setText(nsv.getComment_num());
            TextView p_times = view.findViewById(R.id.m_play_times);
            p_times.setText(nsv.getLook());
            // Tapping the card opens PlayVideoActivity through StartKt.oa, with the video id under
            // the key "id".
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartKt.oa(getContext(), PlayVideoActivity.class, new HashMap<String, String>() {
                        {
                            put("id", nsv.getId());
                        }
                    });
                }
            });
            group.addView(view);
        }
    }


    /**
     * Replaces the album list (the list backing albumAdapter) with a new batch from the change
     * endpoint. It does nothing before that adapter and list exist, and network failures are
     * ignored.
     */
    public void regetaudio() {
        if (albumAdapter != null && album != null) {
            final String url = "http://health-app.example/wiki/main.php?m=homeApi&a=change&type=4";
            HttpUtil.sendGet(url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // The body is read on the callback thread; only the list change and the notify
                    // move to the UI thread.
                    final String res = response.body().string();
                    try {
                        JSONObject c = new JSONObject(res);
                        if (c.getString("code").equals("200") && !c.isNull("content")) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Clearing and refilling both happen in this one UI-thread
                                        // runnable, so the adapter is not drawn between the two
                                        // steps.
                                        album.clear();
                                        boolean content = Util.handleJsonArr(res, album, Nag.class, "content");
                                        if (content)
                                            albumAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Creates one adapter per section over the lists from _initData and attaches each to its
     * RecyclerView; later updates go through those same list objects.
     */
    void _initAdapter() {

        videoAdapter = new VideoAdapter(video, getContext());

        albumAdapter = new AlbumAdapter(album, getContext());

        liveAdapter = new LiveAdapter(live, getContext());

        payAdapter = new PayAdapter(pay);

        audioAdapter = new AudioAdapter(audio, getContext());

        interestAdapter = new InterestAdapter(interest, getContext());

        if (news != null) {
            newsAdapter = new MultiItemAdapter(news, getContext());
            news_recyclerview.setAdapter(newsAdapter);
        }


        video_recyclerview.setAdapter(videoAdapter);

        album_recyclerview.setAdapter(albumAdapter);

        live_recyclerview.setAdapter(liveAdapter);

        pay_recyclerView.setAdapter(payAdapter);

        audio_recyclerView.setAdapter(audioAdapter);

        interest_recyclerView.setAdapter(interestAdapter);


        //设置为显示一中间显示全
        final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();

        // The snap helper settles each scroll of the paid carousel on an item, so the idle-state
        // handler in hand() sees a settled set of visible positions.
        pagerSnapHelper.attachToRecyclerView(pay_recyclerView);
    }

    /**
     * Only the into view is registered with this listener; tapping it opens PayChannelActivity.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.into) {
            Intent intent = new Intent(getContext(), PayChannelActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Fetches the recommendation list for the stored user id and, for a code "200" response, calls
     * hand() on the UI thread. The refresh spinner is stopped after both success and failure.
     */
    void _getGroom() {
        String url = "http://health-app.example/wiki/main.php?m=homeApi&a=recommend_list&uid=" + Prefs.get("userid");
        // When IC.check() is true and the device brand, lower-cased and trimmed, equals the string
        // compared below, a channel parameter is appended.
        if (IC.check()) {
            String brand = SystemUtil.getDeviceBrand();
            if (brand.toLowerCase().trim().equals("xiaomi")) {
                url += "&channel=android";
            }
        }

        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, before the switch to the UI thread.
                final String res = response.body().string();
                Log.i("_getGroom", res);

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject o = new JSONObject(res);
                                String code = o.getString("code");
                                if (code.equals("200")) {
                                    // hand() gets the full response, which Gson maps to GroomBean
                                    // for news and paid items, and the content text, from which
                                    // the other sections are parsed.
                                    String arr = o.getString("content");
                                    hand(res, arr);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //这里只为请求到数据后让刷新的进度条消失没做其他了。
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Creates the empty section lists and then the adapters over them; this must come before any
     * request whose callback fills these lists.
     */
    void _initData() {
        news = new ArrayList<>();
        video = new ArrayList<>();
        album = new ArrayList<>();
        live = new ArrayList<>();
        pay = new ArrayList<>();
        banners = new ArrayList<>();
        audio = new ArrayList<>();
        interest = new ArrayList<>();
        _initAdapter();
    }

    /**
     * Runs on the pull gesture. It reloads recommendations and banners but leaves the load-more
     * blocks and load_time as they are.
     */
    @Override
    public void onRefresh() {
        Log.i("refresh", "_start: ");
        _getGroom();
        // banners is cleared here and again in _getBanner's callback, so until the new response
        // arrives a banner tap finds an empty list and returns.
        banners.clear();
        _getBanner();
    }

    /**
     * Refreshes every section in place. It records each list's current size, appends the newly
     * parsed items after the old ones, then removes indices from old size − 1 down to 0. For
     * example, news with 3 old and 4 new items grows to 7, then indices 2, 1 and 0 are removed,
     * leaving the 4 new items at 0–3. The list objects never change, so the adapters from
     * _initAdapter stay valid.
     */
    private void hand(String res, String arr) {
        Log.i("refresh", "_hand: ");
        int n_size = news.size();
        int v_size = video.size();
        int a_size = album.size();
        int l_size = live.size();
        int p_size = pay.size();
        int m_size = audio.size();
        int i_size = interest.size();

        Gson gson = new Gson();
        GroomBean bean = gson.fromJson(res, GroomBean.class);
        GroomBean.ContentBean content = bean.getContent();
        if (content.getNews() != null) {
            news.addAll(content.getNews());
        }


        Util.handleJsonArr(arr, video, Nvi.class, "video");
        // album is filled from the audio key, audio from newaudio, live from svideo and interest
        // from anchors.
        Util.handleJsonArr(arr, album, Nag.class, "audio");
        Util.handleJsonArr(arr, live, Nsv.class, "svideo");
        Util.handleJsonArr(arr, interest, Nit.class, "anchors");
        Util.handleJsonArr(arr, audio, Nms.class, "newaudio");
        // Fills the fixed single-video card; when the content has no onevideo object, the card
        // keeps its previous values.
        final Nsv nsv = initSingleVideo(arr);
        if (nsv != null) {
            GlideApp.with(getContext())
                    .load(nsv.getPic())
                    .placeholder(R.drawable.fengmian1)
                    .into(m_cover);
            m_title.setText(nsv.getTitle());
            m_name.setText(nsv.getUname());
            m_com_times.setText(nsv.getComment_num());
            m_play_times.setText(nsv.getLook());
            GlideApp.with(getContext())
                    .load(nsv.getUserpic())
                    .placeholder(R.drawable.headache)
                    .into(m_head);
            m_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null id, tapping the cover does nothing.
                    if (nsv.getId() != null) {
                        StartKt.oa(getContext(), PlayVideoActivity.class, new HashMap<String, String>() {
                            {
                                put("id", nsv.getId());
                            }
                        });
                    }
                }
            });
        }


        // Paid items are appended in 20 rounds, each round adding every audio purchase (type 1)
        // and then every course purchase (type 2). With 2 audio items and 1 course, the list gets
        // 60 entries in the repeating order audio, audio, course.
        if (content.getBuy() != null) {
            GroomBean.ContentBean.BuyBean buy = content.getBuy();
            List<GroomBean.ContentBean.BuyBean.BuyAudioBean> audioBuys = buy.getBuy_audio();
            List<GroomBean.ContentBean.BuyBean.BuyCurriculumBean> curriculumBuys = buy.getBuy_curriculum();
            for (int round = 0; round < 20; round++) {
                for (int j = 0; j < audioBuys.size(); j++) {
                    GroomPay p = new GroomPay();
                    p.setId(audioBuys.get(j).getId());
                    p.setPic(audioBuys.get(j).getPic());
                    p.setTitle(audioBuys.get(j).getTitle());
                    p.setType(1);
                    pay.add(p);
                }
                for (int k = 0; k < curriculumBuys.size(); k++) {
                    GroomPay p = new GroomPay();
                    p.setId(curriculumBuys.get(k).getId());
                    p.setPic(curriculumBuys.get(k).getPic());
                    p.setTitle(curriculumBuys.get(k).getTitle());
                    p.setType(2);
                    pay.add(p);
                }
            }
        }
        // Removing from the highest old index downwards always deletes old items. Going upwards
        // would shift old items down after each removal and end up deleting new ones.
        for (int j = n_size - 1; j >= 0; j--) {
            news.remove(j);
        }
        for (int j = v_size - 1; j >= 0; j--) {
            video.remove(j);
        }

        for (int j = a_size - 1; j >= 0; j--) {
            album.remove(j);
        }

        for (int j = l_size - 1; j >= 0; j--) {
            live.remove(j);
        }

        for (int j = p_size - 1; j >= 0; j--) {
            pay.remove(j);
        }
        for (int j = m_size - 1; j >= 0; j--) {
            audio.remove(j);
        }
        for (int j = i_size - 1; j >= 0; j--) {
            interest.remove(j);
        }

        // Each adapter is notified once, after both the append and the removal, so it redraws with
        // the final contents.
        newsAdapter.notifyDataSetChanged();
        videoAdapter.notifyDataSetChanged();
        albumAdapter.notifyDataSetChanged();
        liveAdapter.notifyDataSetChanged();
        payAdapter.notifyDataSetChanged();
        audioAdapter.notifyDataSetChanged();
        interestAdapter.notifyDataSetChanged();

        // Moves the paid carousel towards position 5 after each refresh.
        pay_recyclerView.smoothScrollToPosition(5);
        // Each refresh replaces the previous listener, so only one background-updating listener is
        // attached at a time.
        if (payScrollListener != null)
            pay_recyclerView.removeOnScrollListener(payScrollListener);
        pay_recyclerView.addOnScrollListener(payScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = ((LinearLayoutManager) layoutManager);
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    Log.i(TAG, "first: " + firstItemPosition + "\nlast: " + lastItemPosition);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {  //滚动停止
                        // Picks the item treated as centred: normally the one before the last
                        // visible item, but at the end of the list with exactly two items visible
                        // (first + 2 == count), the last one. With 60 items, showing 10–12 gives
                        // 11, showing 58–59 gives 59, and showing 57–59 gives 58.
                        if (lastItemPosition + 1 == payAdapter.getItemCount()) {
                            if (firstItemPosition + 2 == payAdapter.getItemCount()) {
                                pay_position = lastItemPosition;
                            } else {
                                pay_position = lastItemPosition - 1;
                            }
                        } else {
                            pay_position = lastItemPosition - 1;
                        }
                        Log.i(TAG, "payPosition: " + pay_position);
                        // Positions outside the list, as when no item is visible, leave the
                        // background as it is.
                        if (pay_position < 0 || pay_position > pay.size() - 1) {
                            return;
                        }
                        // Downloads the chosen item's picture on a new thread. The file is then
                        // decoded and blurred with radius 20 on the UI thread and shown in cover;
                        // a failed download leaves the previous background.
                        DownLoadImageService service = new DownLoadImageService(getContext(), pay.get(pay_position).getPic(), new ImageDownLoadCallBack() {
                            @Override
                            public void onDownLoadSuccess(File file) {
                                if (getActivity() == null)
                                    return;
                                getActivity().runOnUiThread(() -> {
                                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                    if (bitmap != null && getContext() != null) {
                                        Bitmap blurBitmap = ImageFilter.blurBitmap(getContext(), bitmap, 20f);
                                        cover.setImageBitmap(blurBitmap);
                                    }
                                });
                            }

                            @Override
                            public void onDownLoadSuccess(Bitmap bitmap) {

                            }

                            @Override
                            public void onDownLoadFailed() {

                            }
                        });
                        new Thread(service).start();
                    }

                }

            }
        });
    }

    /**
     * Returns the onevideo entry of a JSON object text mapped to Nsv, or null when the text is not
     * an object, lacks that key or fails to parse. Errors are logged, not thrown.
     */
    Nsv initSingleVideo(String arr) {
        Log.i(TAG, "initSingleVideo: " + arr);
        try {
            // The tokenizer peeks at the top-level value type, so input whose top level is not an
            // object returns null without throwing.
            Object json = new JSONTokener(arr).nextValue();
            if (json instanceof JSONObject) {
                JSONObject o = new JSONObject(arr);
                Gson gson = new Gson();
                Nsv nsv = gson.fromJson(o.getString("onevideo"), Nsv.class);
                return nsv;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Index into pay of the item whose picture was last chosen for the blurred background.
     */
    int pay_position;
    /**
     * Kept so that hand() can detach the previous listener before adding a new one.
     */
    RecyclerView.OnScrollListener payScrollListener;

    /**
     * Fetches one advert for the given type id. On code "200" with content, it stores the parsed
     * AD in adc on the callback thread, then calls initAD on the UI thread. Failures and other
     * codes leave the advert block unchanged.
     */
    void getAD(String id) {
        String url = "http://health-app.example/wiki/main.php?m=advertisementApi&a=details_adv&type_id=" + id;
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject c = new JSONObject(res);
                    if (c.getString("code").equals("200") && !c.isNull("content")) {
                        Gson gson = new Gson();
                        adc = gson.fromJson(c.getString("content"), AD.class);
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initAD();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows and fills the advert block only when is_open is 1; otherwise nothing changes, and
     * nothing at all happens once the fragment has no context.
     */
    void initAD() {
        if (getContext() != null) {
            if (adc.getIs_open() == 1) {
                ad_content.setVisibility(View.VISIBLE);
                ad.setVisibility(View.VISIBLE);
                ad_title.setText(adc.getName());
                GlideApp.with(getContext())
                        .load(adc.getPic())
                        .dontAnimate()
                        .into(ad_image);

                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only URLs beginning with http are opened through ACTION_VIEW; any other
                        // value makes the tap do nothing.
                        if (adc.getUrl().startsWith("http")) {
                            Intent addo = new Intent(Intent.ACTION_VIEW);
                            addo.setData(Uri.parse(adc.getUrl()));
                            startActivity(addo);
                        }
                    }
                });

            }
        }
    }

    /**
     * Loads the carousel topics, then on the UI thread replaces banners. When there is at least
     * one topic, it configures and starts the carousel with their cover pictures. An empty
     * response clears banners but leaves the carousel as it was.
     */
    void _getBanner() {
        HttpUtil.sendGet("http://health-app.example/wiki/main.php?m=squareApi_topic&a=lunbo", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                List<SubjectBanner> fetched = new ArrayList<>();
                Util.handleResponse(response, fetched, SubjectBanner.class);
                // The UI update is skipped if the fragment has no context by the time the response
                // arrives.
                if (getContext() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            banners.clear();
                            banners.addAll(fetched);
                            if (banners.size() > 0) {
                                List<String> images = new ArrayList<>();
                                List<String> titles = new ArrayList<>();
                                // Images are collected in banners order, so a carousel position is
                                // also an index into banners.
                                for (int i = 0; i < banners.size(); i++) {
                                    images.add(banners.get(i).getCover_pic());
                                    titles.add(banners.get(i).getTopic_title());
                                }
                                //设置样式
                                banner.setBannerStyle(1);
                                //设置图片加载器  注意现在必须要设置一个图片加载器  否则无法显示图片
                                banner.setImageLoader(new GlideImageLoader());

                                //设置图片网址或地址的集合
                                banner.setImages(images);
                                //设置轮播的动画效果
                                banner.setBannerAnimation(Transformer.DepthPage);

                                banner.isAutoPlay(true);

                                //设置轮播间隔时间
                                banner.setDelayTime(6000);
                                //设置指示器的位置，即小圆点的位置
                                banner.setIndicatorGravity(6);
                                //设置完成之后使用下面的start函数开始轮播
                                banner.start();

                                //单击事件监听
                                banner.setOnBannerListener(new OnBannerListener() {
                                    // Types "5", "1", "4" and "7" open their activity with the
                                    // banner id under "id". Type "6" opens WebViewActivity with
                                    // info as url and topic_title as title, but only when info
                                    // starts with http and the title is non-empty. Any other type,
                                    // or a missing or empty type or id, does nothing.
                                    @Override
                                    public void OnBannerClick(int position) {
                                        // Covers taps made after onRefresh cleared the list and
                                        // before the new response has arrived.
                                        if (banners.size() == 0)
                                            return;
                                        SubjectBanner sb = banners.get(position);
                                        if (sb == null)
                                            return;
                                        if (sb.getType() == null || sb.getId() == null || sb.getType().isEmpty() || sb.getId().isEmpty())
                                            return;
                                        Intent intent = new Intent();
                                        switch (sb.getType()) {
                                            case "5":
                                                intent.setClass(getActivity(), SubjectActivity.class);
                                                break;
                                            case "1":
                                                intent.setClass(getActivity(), VideoSubjectActivity.class);
                                                break;
                                            case "4":
                                                intent.setClass(getActivity(), MusicSubjectActivity.class);
                                                break;
                                            case "6":
                                                //第三方网站跳转前检查是否正确格式
                                                if (sb.getInfo() != null && sb.getInfo().startsWith("http")
                                                        && sb.getTopic_title() != null && !sb.getTopic_title().isEmpty()) {
                                                    intent.setClass(getActivity(), WebViewActivity.class);
                                                    intent.putExtra("url", sb.getInfo());
                                                    intent.putExtra("title", sb.getTopic_title());
                                                    startActivity(intent);
                                                    return;
                                                }
                                                return;
                                            case "7":
                                                intent.setClass(getContext(), HealthActivity.class);
                                                break;
                                            default:
                                                return;
                                        }
                                        intent.putExtra("id", banners.get(position).getId());
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Callback contract that receives one Nsv item.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(Nsv item);
    }

    /**
     * Gson-filled model of one carousel topic. Gson matches fields to JSON keys by name, so
     * renaming a field stops that key from being read. Only id, type, cover_pic, topic_title and
     * info are used in this file.
     */
    class SubjectBanner {

        private String id;
        private String uid;
        private String uname;
        private String userpic;
        private String user_type;
        private String sex;
        private String type;
        private Object type_id;
        private String topic_title;
        private String topic_subtitle;
        private String cover_pic;
        private String look;
        private String add_time;
        private String tencent_id;
        private String tencent_url;
        private String info;
        private String content_pic;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getType_id() {
            return type_id;
        }

        public void setType_id(Object type_id) {
            this.type_id = type_id;
        }

        public String getTopic_title() {
            return topic_title;
        }

        public void setTopic_title(String topic_title) {
            this.topic_title = topic_title;
        }

        public String getTopic_subtitle() {
            return topic_subtitle;
        }

        public void setTopic_subtitle(String topic_subtitle) {
            this.topic_subtitle = topic_subtitle;
        }

        public String getCover_pic() {
            return cover_pic;
        }

        public void setCover_pic(String cover_pic) {
            this.cover_pic = cover_pic;
        }

        public String getLook() {
            return look;
        }

        public void setLook(String look) {
            this.look = look;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getTencent_id() {
            return tencent_id;
        }

        public void setTencent_id(String tencent_id) {
            this.tencent_id = tencent_id;
        }

        public String getTencent_url() {
            return tencent_url;
        }

        public void setTencent_url(String tencent_url) {
            this.tencent_url = tencent_url;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getContent_pic() {
            return content_pic;
        }

        public void setContent_pic(String content_pic) {
            this.content_pic = content_pic;
        }
    }

    /**
     * Carousel image loader that skips loading once the hosting activity is gone or destroyed,
     * since Glide rejects requests tied to a destroyed activity.
     */
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (getActivity() != null && !getActivity().isDestroyed())
                Glide.with(context).load(path).into(imageView);
        }
    }

}
