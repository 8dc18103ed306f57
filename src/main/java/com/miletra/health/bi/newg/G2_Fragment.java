/*
 * Builds a scrolling home feed in a support Fragment: a top banner, several horizontal and grid
 * lists, a featured video card, an optional advert, and extra content loaded when the user scrolls
 * to the bottom. onCreateView binds views, sets layout managers, creates the backing lists and
 * their adapters, and then starts the recommendation, banner and conditional advert requests.
 * Pull-to-refresh repeats the recommendation and banner requests. Network callbacks arrive on
 * OkHttp threads and switch to the UI thread before touching views or the lists that adapters
 * read. The lists are created once per view in _initData and are refilled in place, so the
 * adapters keep working on the same list objects.
 */
package com.miletra.health.bi.newg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.miletra.health.bi.Listener.HttpListener;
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
import com.miletra.health.bi.newg.bean.SuperAdapter;
import com.miletra.health.bi.newg.bean.SuperBean;
import com.miletra.health.bi.util.DownLoadImageService;
import com.miletra.health.bi.util.HttpCall;
import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.ImageDownLoadCallBack;
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.view.ImageFilter;
import com.miletra.health.bi.view.MyLinearLayoutManager;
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

public class G2_Fragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Adapter position of the pay card chosen after the pay list stops scrolling. That card's
     * picture is downloaded, blurred and shown in cover.
     */
    private int pay_position;
    /**
     * Kept so each refresh can remove the previous listener before adding a new one. Without this,
     * listeners would pile up and each would start its own download on every stop.
     */
    private RecyclerView.OnScrollListener payScrollListener;
    int i = 0;
    boolean xiaomi;


    /**
     * The advert views are made visible only by initAD, when the fetched advert is open. Until
     * then they keep the visibility given in the layout.
     */
    @BindView(R.id.ad)
    LinearLayout ad;

    @BindView(R.id.ad_title)
    TextView ad_title;

    @BindView(R.id.ad_image)
    ImageView ad_image;

    @BindView(R.id.ad_content)
    LinearLayout ad_content;

    /**
     * Filled by _getBanner with the cover pictures of the fetched banner entries.
     */
    @BindView(R.id.banner)
    Banner banner;
    /**
     * cover shows a blurred copy of the chosen pay card's picture. Tapping into opens
     * PayChannelActivity through onClick.
     */
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.into)
    TextView into;

    /**
     * Container that the load-more path appends a footer to, and from which it removes the footer
     * again. Its height is used to scroll to the new bottom.
     */
    @BindView(R.id.group)
    LinearLayout group;

    /**
     * Its spinner is turned off at the end of _getGroom's callback, after both a success and a
     * failure.
     */
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    //children
    @BindView(R.id.g_art)
    RecyclerView news_recyclerview;
    @BindView(R.id.g_video)
    RecyclerView video_recyclerview;
    @BindView(R.id.g_album)
    RecyclerView album_recyclerview;
    @BindView(R.id.g_live)
    RecyclerView live_recyclerview;
    @BindView(R.id.pay_recyclerView)
    RecyclerView pay_recyclerView;
    @BindView(R.id.g_audio)
    RecyclerView audio_recyclerView;
    @BindView(R.id.g_interest)
    RecyclerView interest_recyclerView;

    /**
     * Shows superAdapter's rows, which grow with each bottom-of-scroll load.
     */
    @BindView(R.id.more_recyclerView)
    RecyclerView more_recyclerView;


    @BindView(R.id.c_groom_news)
    LinearLayout newsLayout;
    @BindView(R.id.c_groom_live)
    LinearLayout liveLayout;
    /**
     * Adapters are created once per view in _initAdapter over the lists below. hand and loadMore1
     * change those lists and then notify the matching adapter.
     */
    MultiItemAdapter newsAdapter;
    VideoAdapter videoAdapter;
    AlbumAdapter albumAdapter;
    LiveAdapter liveAdapter;
    PayAdapter payAdapter;
    AudioAdapter audioAdapter;
    InterestAdapter interestAdapter;
    SuperAdapter superAdapter;
    /**
     * Backing lists for the fixed sections. They must stay the same objects, because the adapters
     * were built with them and hand only changes them in place.
     */
    List<GroomBean.ContentBean.NewsBean> news;
    List<Nvi> video;
    List<Nag> album;
    List<Nms> audio;
    List<Nit> interest;
    List<GroomPay> pay;
    /**
     * Rows for more_recyclerView. loadMore1 adds the single shared sup object to it at most once.
     */
    List<SuperBean> moreList;
    List<SubjectBanner> banners;
    /**
     * Stops a second load-more from starting while one is in flight. It is set before the request
     * and cleared when the callback finishes, including after a caught parse error.
     */
    boolean isLoadingMore = false;
    ViewPagerChangeListener listener;
    /**
     * Last advert parsed by getAD. It is read by initAD and later by the advert's click listener,
     * so a newer response changes where a tap goes.
     */
    AD adc;

    @BindView(R.id.nested_scrollView)
    NestedScrollView nestedScrollView;
    /**
     * Accumulators for loadMore1. Each bottom-of-scroll load appends its parsed items here, so the
     * lists grow across loads and sup always exposes the running totals.
     */
    ArrayList<GroomBean.ContentBean.NewsBean> list1 = new ArrayList<>();
    ArrayList<Nvi> list2 = new ArrayList<>();
    ArrayList<Nag> list3 = new ArrayList<>();
    ArrayList<Nms> list4 = new ArrayList<>();
    ArrayList<Nsv> list5 = new ArrayList<>();
    /**
     * One SuperBean reused for every load. The contains check in loadMore1 stops the same object
     * from being added to moreList again.
     */
    SuperBean sup = new SuperBean();
    /**
     * Filled from the svideo key in hand and shown by liveAdapter.
     */
    ArrayList<Nsv> live;
    CourseFragment cos;
    /**
     * Views of the fixed featured video card. hand fills them from the onevideo entry of each
     * recommendation response.
     */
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

    private static final String TAG = "G_Fragment";

    public G2_Fragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_g2, container, false);

        // Must come before any view access below. It fills every @BindView field from the inflated
        // view.
        ButterKnife.bind(this, view);
        // When IC.check() returns true, the news and live sections are hidden. The same check also
        // skips the advert request and the bottom-of-scroll loading.
        if (IC.check()) {
            newsLayout.setVisibility(View.GONE);
            liveLayout.setVisibility(View.GONE);
        }
        cos = new CourseFragment();
        into.setOnClickListener(this);
        // Order matters: layout managers are set first, then _initData creates the lists and
        // adapters. Only then may the requests start, because their callbacks write into those
        // lists.
        _initRecyclerView();
        _initData();
        _getGroom();
        _getBanner();
        if (!IC.check()){
            // The advert is requested only for one device brand, compared in lower case after
            // trimming, and only when IC.check() returns false.
            if (SystemUtil.getDeviceBrand().toLowerCase().trim().equals("oppo")) {
                getAD("0");
            }
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        return view;
    }


    void _initRecyclerView() {
        // Nested scrolling is off, so these vertical lists move with the outer NestedScrollView
        // instead of scrolling on their own. pay_recyclerView keeps its own nested scrolling.
        news_recyclerview.setNestedScrollingEnabled(false);
        video_recyclerview.setNestedScrollingEnabled(false);
        album_recyclerview.setNestedScrollingEnabled(false);
        live_recyclerview.setNestedScrollingEnabled(false);
        audio_recyclerView.setNestedScrollingEnabled(false);
        interest_recyclerView.setNestedScrollingEnabled(false);
        more_recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager payLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager interestLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager audioLayout = new LinearLayoutManager(getContext());
        GridLayoutManager videoLayout = new GridLayoutManager(getContext(), 2);
        GridLayoutManager albumLayout = new GridLayoutManager(getContext(), 3);
        // This local liveLayout is a GridLayoutManager and hides the LinearLayout field of the
        // same name inside this method. The field is untouched.
        GridLayoutManager liveLayout = new GridLayoutManager(getContext(), 2);

        pay_recyclerView.setLayoutManager(payLayout);
        video_recyclerview.setLayoutManager(videoLayout);
        album_recyclerview.setLayoutManager(albumLayout);
        live_recyclerview.setLayoutManager(liveLayout);
        interest_recyclerView.setLayoutManager(interestLayout);
        audio_recyclerView.setLayoutManager(audioLayout);
        more_recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));


        // Only the bottom check acts; the other branches just log direction and reaching the top.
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


                // The view is at the bottom when scrollY equals the child's height minus the
                // viewport height. For example, a 3000-pixel child in a 1200-pixel view reaches
                // the bottom at scrollY 1800. The match is exact, so a scroll that stops one pixel
                // short does not trigger a load.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    Log.i("nestedScrollView", "底部");

                    if (!IC.check()) {
                        // Returning here drops bottom events while a load is running, so only one
                        // load-more request runs at a time.
                        if (isLoadingMore) {
                            return;
                        }
                        // Loading starts only when news is non-empty, which first happens after a
                        // recommendation response with news has been handled.
                        if (news.size() > 0) {
                            Log.i(TAG, "groupHeightP: " + group.getHeight());
                            // A footer is appended to show that loading is in progress. The scroll
                            // is posted rather than done at once, because group's height does not
                            // include the footer until a later layout pass; the logs before and
                            // after addView show the height unchanged.
                            View footer = LayoutInflater.from(getContext()).inflate(R.layout.nested_scroll_view_footer, null);
                            group.addView(footer);
                            Log.i(TAG, "groupHeightN: " + group.getHeight());
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i(TAG, "groupHeightPost: " + group.getHeight());
                                    nestedScrollView.scrollTo(0, group.getHeight());
                                }
                            });
                            // Set here and again inside loadMore1, so the guard is already on
                            // before the request is sent.
                            isLoadingMore = true;
                            loadMore1(footer);
                        }

                    }
                }

            }
        });
    }

    /**
     * Requests the extra feed content and merges each JSON-array field into the shared
     * accumulators by key. It then points sup at them and refreshes superAdapter. Keys whose
     * values are not JSON arrays are ignored. The footer view passed in is removed once the
     * callback ends.
     */
    void loadMore1(View footer) {
        isLoadingMore = true;
        HttpCall.get(getActivity(), "http://api.example/wiki/main.php?m=homeApi&a=dynamicmodel", new HttpListener() {
            @Override
            public void data(String code, String message, String content) {
                Log.i(TAG, "data: " + content);

                try {
                    JSONObject o = new JSONObject(content);
                    Iterator<String> it = o.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        String value = o.getString(key);
                        // Each value is read back as a string and tokenized, so arrays can be told
                        // apart from objects or scalars. Only arrays are merged.
                        Object json = new JSONTokener(value).nextValue();
                        if (json instanceof JSONArray) {
                            Log.i(TAG, "key: " + key);
                            JSONArray array = (JSONArray) json;
                            switch (key) {
                                case "news":
                                    Util.handleJsonArrayWithNoKey(array, list1, GroomBean.ContentBean.NewsBean.class);
                                    if (!IC.check()) {
                                        break;
                                    }
                                case "video":
                                    Util.handleJsonArrayWithNoKey(array, list2, Nvi.class);
                                    break;
                                case "agg":
                                    Util.handleJsonArrayWithNoKey(array, list3, Nag.class);
                                    break;
                                case "audio":
                                    Util.handleJsonArrayWithNoKey(array, list4, Nms.class);
                                    break;
                                case "svideo":
                                    Util.handleJsonArrayWithNoKey(array, list5, Nsv.class);
                                    break;
                            }

                            // The setters run after every array key, not just once. They pass the
                            // same accumulator objects each time.
                            sup.setList1(list1);
                            sup.setList2(list2);
                            sup.setList3(list3);
                            sup.setList4(list4);
                            sup.setList5(list5);
                            // sup is added only on the first load. Later loads change its lists in
                            // place, and the notify below redraws them.
                            if (!moreList.contains(sup)) {
                                moreList.add(sup);
                            }
                            superAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after a successful parse and after a caught exception alike. The footer
                // is therefore removed and the guard cleared, so the next bottom event can load
                // again.
                group.removeView(footer);
                isLoadingMore = false;
            }
        });
    }

    /**
     * Requests the same extra content as loadMore1, but instead of merging into one adapter it
     * appends a new titled section to group for each array key. A value that is not an array makes
     * it try the whole response as a single video card.
     */
    void loadMore(View footer) {
        isLoadingMore = true;
        final int groupSize = group.getChildCount();
        Log.i(TAG, "childCount--" + groupSize);

        HttpCall.get(getActivity(), "http://api.example/wiki/main.php?m=homeApi&a=dynamicmodel", new HttpListener() {
            @Override
            public void data(String code, String message, String content) {
                Log.i(TAG, "data: " + content);

                try {
                    JSONObject o = new JSONObject(content);
                    Iterator<String> it = o.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        String value = o.getString(key);
                        Object json = new JSONTokener(value).nextValue();
                        if (json instanceof JSONArray) {
                            Log.i(TAG, "key: " + key);
                            JSONArray array = (JSONArray) json;
                            switch (key) {
                                case "news":
                                    // Each key gets a fresh list, so every load appends new
                                    // sections rather than growing earlier ones.
                                    ArrayList<GroomBean.ContentBean.NewsBean> list1 = new ArrayList<>();
                                    Util.handleJsonArrayWithNoKey(array, list1, GroomBean.ContentBean.NewsBean.class);
                                    if (!IC.check()) {
                                        addView(1, list1);
                                    }
                                    break;
                                case "video":
                                    ArrayList<Nvi> list2 = new ArrayList<>();
                                    Util.handleJsonArrayWithNoKey(array, list2, Nvi.class);
                                    // The video, collection and short-video sections use
                                    // addViewSv's template; the news and audio sections use
                                    // addView's.
                                    addViewSv(2, list2);
                                    break;
                                case "agg":
                                    ArrayList<Nag> list3 = new ArrayList<>();
                                    Util.handleJsonArrayWithNoKey(array, list3, Nag.class);
                                    addViewSv(3, list3);
                                    break;
                                case "audio":
                                    ArrayList<Nms> list4 = new ArrayList<>();
                                    Util.handleJsonArrayWithNoKey(array, list4, Nms.class);
                                    addView(4, list4);
                                    break;
                                case "svideo":
                                    ArrayList<Nsv> list5 = new ArrayList<>();
                                    Util.handleJsonArrayWithNoKey(array, list5, Nsv.class);
                                    addViewSv(5, list5);
                                    break;
                            }
                        } else {
                            // The whole response is passed, not the current value, because
                            // initSingleVideo looks up the onevideo key itself.
                            addSingleVideo(content);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                group.removeView(footer);
                isLoadingMore = false;
            }
        });
    }

    /**
     * Inflates one titled section with its own RecyclerView and appends it to group. Type 1 uses
     * MultiItemAdapter, 2 VideoAdapter, 3 AlbumAdapter, 4 AudioAdapter and 5 LiveAdapter. Any
     * other type still appends the section, but with no adapter and the layout's default title.
     * The raw ArrayList accepts any elements, so the caller must pass items that match the adapter
     * chosen by type.
     */
    void addView(int type, ArrayList list) {
        // Inflated with a null parent, so layout params from the XML root are not applied;
        // group.addView gives the view default ones.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dynamic_layout, null);
        TextView section = view.findViewById(R.id.section);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        switch (type) {
            case 1:
                section.setText("热门图文");
                recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
                recyclerView.setAdapter(new MultiItemAdapter(list, getContext()));
                break;
            case 2:
                section.setText("热门视频");
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                recyclerView.setAdapter(new VideoAdapter(list, getContext()));
                break;
            case 3:
                section.setText("热门合辑");
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                recyclerView.setAdapter(new AlbumAdapter(list, getContext()));
                break;
            case 4:
                section.setText("热门音频");
                recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
                recyclerView.setAdapter(new AudioAdapter(list, getContext()));
                break;
            case 5:
                section.setText("热门小视频");
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                recyclerView.setAdapter(new LiveAdapter(list, getContext()));
                break;
        }

        group.addView(view);
    }


    /**
     * Works like addView but with the dynamic_layout_sv template. Only types 2, 3 and 5 set a
     * title and an adapter; other types append a bare section.
     */
    void addViewSv(int type, ArrayList list) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dynamic_layout_sv, null);
        TextView section = view.findViewById(R.id.section);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        switch (type) {
            case 2:
                section.setText("热门视频");
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                recyclerView.setAdapter(new VideoAdapter(list, getContext()));
                break;
            case 3:
                section.setText("热门合辑");
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                recyclerView.setAdapter(new AlbumAdapter(list, getContext()));
                break;
            case 5:
                section.setText("热门小视频");
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                recyclerView.setAdapter(new LiveAdapter(list, getContext()));
                break;
        }
        group.addView(view);
    }

    /**
     * Parses the onevideo entry from content and, if one is found, appends a single video card
     * built like the fixed featured card in hand. Tapping the card passes the video id to
     * StartKt.oa with PlayVideoActivity. When parsing fails, nothing is added.
     */
    void addSingleVideo(String content) {
        final Nsv nsv = initSingleVideo(content);
        if (nsv != null) {
            Log.i(TAG, "addSingleVideo: " + nsv.toString());
            View view = LayoutInflater.from(getContext()).inflate(R.layout.c_g_single_item, null);
            RoundedImageView cover = view.findViewById(R.id.m_cover);
            GlideApp.with(getContext()).load(nsv.getPic()).placeholder(R.drawable.fengmian1).into(cover);
            CircleImageView head = view.findViewById(R.id.m_head);
            GlideApp.with(getContext()).load(nsv.getUserpic()).placeholder(R.drawable.headache).into(head);
            TextView title = view.findViewById(R.id.title);
            title.setText(nsv.getTitle());
            TextView name = view.findViewById(R.id.m_name);
            name.setText(nsv.getUname());
            TextView com_time = view.findViewById(R.id.m_com_times);
            com_time.setText(nsv.getComment_num());
            TextView play_time = view.findViewById(R.id.m_play_times);
            play_time.setText(nsv.getLook());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Double-brace initialization creates an anonymous HashMap subclass that holds
                    // the single id entry.
                    StartKt.oa(getContext(), PlayVideoActivity.class, new HashMap<String, String>() {{
                        put("id", nsv.getId());
                    }});
                }
            });

            group.addView(view);
        }

    }

    /**
     * Wraps each backing list in its adapter. It must run after _initData has created the lists,
     * which are only reassigned by _initData.
     */
    void _initAdapter() {
        videoAdapter = new VideoAdapter(video, getContext());
        albumAdapter = new AlbumAdapter(album, getContext());
        liveAdapter = new LiveAdapter(live, getContext());
        payAdapter = new PayAdapter(pay);
        audioAdapter = new AudioAdapter(audio, getContext());
        interestAdapter = new InterestAdapter(interest, getContext());
        superAdapter = new SuperAdapter(moreList, getContext());

        // When reached through _initData, news has just been created, so this branch runs and
        // newsAdapter is set before hand notifies it.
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
        more_recyclerView.setAdapter(superAdapter);


        // Snapping makes the horizontal pay list settle with one card centred after a fling,
        // instead of stopping between cards.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(pay_recyclerView);
    }


    @Override
    public void onClick(View v) {
        // Only into is registered with this listener in onCreateView.
        if (v.getId() == R.id.into) {
            Intent intent = new Intent(getContext(), PayChannelActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Fetches the recommendation feed for the stored user id. When IC.check() returns true on one
     * device brand, a channel parameter is added to the request. The response is applied on the UI
     * thread, and the refresh spinner is stopped after success, failure or a parse error. If the
     * fragment has no activity when the callback arrives, the result is dropped and the spinner is
     * left as it is.
     */
    void _getGroom() {
        String url = "http://api.example/wiki/main.php?m=homeApi&a=recommend_list&uid=" + Prefs.get("userid");
        if (IC.check()){
            if (SystemUtil.getDeviceBrand().toLowerCase().trim().equals("xiaomi")){
                url += "&channel=xiaomi";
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
                // The body is read on the OkHttp thread, because string() does blocking I/O and
                // the body can be read only once.
                final String res = response.body().string();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject o = new JSONObject(res);
                                // Only code "200" reaches hand. Any other code leaves the lists
                                // and cards as they were, but the spinner still stops below.
                                if (o.getString("code").equals("200")) {
                                    hand(res, o.getString("content"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Creates every backing list, including banners, which _getBanner refills, and then builds the
     * adapters over them.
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
        moreList = new ArrayList<>();
        _initAdapter();
    }

    /**
     * Re-runs the recommendation and banner requests. banners is emptied at once, so a banner tap
     * before the new list arrives finds size 0 and returns.
     */
    @Override
    public void onRefresh() {
        Log.i("refresh", "_start: ");
        _getGroom();
        banners.clear();
        _getBanner();
    }

    /**
     * Applies one recommendation response. It records each list's current size, appends the new
     * items, and then removes that many items from the front. Each list ends up holding only the
     * new data, while the adapters keep the same list objects. For example, if video held 6 items
     * and the response brings 4, the list grows to 10 and the first 6 are removed, leaving the 4
     * new ones. It also fills the featured card, builds the pay items, notifies the adapters and
     * re-arms the pay scroll listener.
     */
    private void hand(String res, final String arr) {
        Log.i("refresh", "_hand: ");
        int n_size = news.size();
        int v_size = video.size();
        int a_size = album.size();
        int l_size = live.size();
        int p_size = pay.size();
        int m_size = audio.size();
        int i_size = interest.size();


        Gson gson = new Gson();

        // res is the whole response, read by Gson for news and buy. arr is its content field as a
        // string, used by the per-key helpers and initSingleVideo.
        GroomBean bean = gson.fromJson(res, GroomBean.class);
        GroomBean.ContentBean content = bean.getContent();

        if (content.getNews() != null) {
            news.addAll(content.getNews());
        }

        // Each call reads one key from arr. The album list is filled from the key audio, and the
        // audio list from newaudio.
        Util.handleJsonArr(arr, video, Nvi.class, "video");
        Util.handleJsonArr(arr, album, Nag.class, "audio");
        Util.handleJsonArr(arr, live, Nsv.class, "svideo");
        Util.handleJsonArr(arr, interest, Nit.class, "anchors");
        Util.handleJsonArr(arr, audio, Nms.class, "newaudio");

        // The featured card changes only when onevideo parses; otherwise it keeps its previous
        // values and listener.
        final Nsv nsv = initSingleVideo(arr);
        if (nsv != null) {
            GlideApp.with(getContext()).load(nsv.getPic()).placeholder(R.drawable.fengmian1).into(m_cover);
            m_title.setText(nsv.getTitle());
            m_name.setText(nsv.getUname());
            m_com_times.setText(nsv.getComment_num());
            m_play_times.setText(nsv.getLook());
            GlideApp.with(getContext()).load(nsv.getUserpic()).placeholder(R.drawable.headache).into(m_head);
            // Replaces the previous click listener on each refresh. The id check skips navigation
            // when the parsed video has no id.
            m_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nsv.getId() != null) {
                        StartKt.oa(getContext(), PlayVideoActivity.class, new HashMap<String, String>() {{
                            put("id", nsv.getId());
                        }});
                    }
                }
            });
        }


        // Each refresh appends every paid audio and curriculum entry 20 times over. Within each
        // round the audio entries come first, with type 1, and the curriculum entries follow, with
        // type 2. With 2 audio and 3 curriculum entries, that is 5 items per round and 100 new pay
        // items.
        if (content.getBuy() != null) {
            GroomBean.ContentBean.BuyBean buy = content.getBuy();
            final List<GroomBean.ContentBean.BuyBean.BuyAudioBean> al = buy.getBuy_audio();
            final List<GroomBean.ContentBean.BuyBean.BuyCurriculumBean> vl = buy.getBuy_curriculum();

            for (int i = 0; i < 20; ++i) {
                for (int j = 0; j < al.size(); ++j) {
                    GroomPay p = new GroomPay();
                    p.setId(al.get(j).getId());
                    p.setPic(al.get(j).getPic());
                    p.setTitle(al.get(j).getTitle());
                    p.setType(1);
                    pay.add(p);
                }
                for (int k = 0; k < vl.size(); ++k) {
                    GroomPay p = new GroomPay();
                    p.setId(vl.get(k).getId());
                    p.setPic(vl.get(k).getPic());
                    p.setTitle(vl.get(k).getTitle());
                    p.setType(2);
                    pay.add(p);
                }
            }
        }

        // Drop the items that were present before this refresh
        for (int i = n_size - 1; i >= 0; i--) {
            news.remove(i);
        }
        for (int i = v_size - 1; i >= 0; i--) {
            video.remove(i);
        }
        for (int i = a_size - 1; i >= 0; i--) {
            album.remove(i);
        }
        for (int i = l_size - 1; i >= 0; i--) {
            live.remove(i);
        }
        for (int i = p_size - 1; i >= 0; i--) {
            pay.remove(i);
        }
        for (int i = m_size - 1; i >= 0; i--) {
            audio.remove(i);
        }
        for (int i = i_size - 1; i >= 0; i--) {
            interest.remove(i);
        }

        // Notified only after every list has been rebuilt, so each adapter redraws once against
        // its final contents.
        newsAdapter.notifyDataSetChanged();
        videoAdapter.notifyDataSetChanged();
        albumAdapter.notifyDataSetChanged();
        liveAdapter.notifyDataSetChanged();
        payAdapter.notifyDataSetChanged();
        audioAdapter.notifyDataSetChanged();
        interestAdapter.notifyDataSetChanged();


        // Smooth scrolling runs over later frames, so the listener added below is already attached
        // when the list settles. That lets the cover be derived once after each refresh, when the
        // list moves.
        pay_recyclerView.smoothScrollToPosition(5);
        if (payScrollListener != null) {
            pay_recyclerView.removeOnScrollListener(payScrollListener);
        }
        // A fresh listener is built on every call so that its payAdapter and pay references match
        // this refresh.
        payScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int first = linearManager.findFirstVisibleItemPosition();
                    int last = linearManager.findLastVisibleItemPosition();
                    Log.i(TAG, "first: " + first + "\nlast: " + last);
                    // Acts only when scrolling stops. The chosen card is normally last - 1, the
                    // one before the last visible card. When the last item is visible and first +
                    // 2 equals the count, last itself is used. With 100 items: first 98 and last
                    // 99 give 99; first 97 and last 99 give 98; first 4 and last 6 give 5.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (last + 1 == payAdapter.getItemCount()) {
                            if (first + 2 == payAdapter.getItemCount()) {
                                pay_position = last;
                            } else {
                                pay_position = last - 1;
                            }
                        } else {
                            pay_position = last - 1;
                        }
                        Log.i(TAG, "payPosition: " + pay_position);
                        // Rejects negative positions, such as when an empty list reports -1, and
                        // positions past the end of pay.
                        if (pay_position < 0 || pay_position > (pay.size() - 1)) {
                            return;
                        }
                        // The picture is downloaded on a new plain thread. The file callback hops
                        // to the UI thread to decode it, blur it with radius 20f and show it in
                        // cover. The bitmap and failure callbacks do nothing, so cover keeps its
                        // old image in those cases.
                        DownLoadImageService service = new DownLoadImageService(getContext(), pay.get(pay_position).getPic()
                                , new ImageDownLoadCallBack() {
                            @Override
                            public void onDownLoadSuccess(final File file) {
                                // Returns when the fragment is no longer attached, since
                                // getActivity would then be null.
                                if (getContext() == null) {
                                    return;
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                        if (bitmap != null) {
                                            Bitmap blurBitmap = ImageFilter.blurBitmap(getContext(), bitmap, 20f);
                                            // 设置Bitmap
                                            cover.setImageBitmap(blurBitmap);
                                        }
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
                        Thread thread = new Thread(service);
                        thread.start();
                    }
                }
            }

        };
        pay_recyclerView.addOnScrollListener(payScrollListener);
    }

    /**
     * Returns null instead of throwing when arr is not JSON, lacks onevideo, or does not map to
     * Nsv. Callers treat null as "no featured video".
     */
    Nsv initSingleVideo(String arr) {
        Log.i(TAG, "initSingleVideo: " + arr);
        try {
            JSONObject o = new JSONObject(arr);
            return new Gson().fromJson(o.getString("onevideo"), Nsv.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(Nsv item);
    }


    /**
     * Fetches the advert for type_id; a failed call is ignored. Only a 200 code with non-null
     * content is parsed into adc. adc is written on the OkHttp thread and read by initAD on the UI
     * thread.
     */
    void getAD(String type_id) {
        String url = "http://api.example/wiki/main.php?m=advertisementApi&a=details_adv&type_id=" + type_id;
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject c = new JSONObject(res);
                    if (c.getString("code").equals("200")) {
                        if (!c.isNull("content")) {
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
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the advert only when is_open is 1 and the fragment is attached. Otherwise the advert
     * views keep their previous visibility. A tap sends an ACTION_VIEW intent for the URL, but
     * only if the URL begins with http.
     */
    void initAD() {
        if (getContext() != null) {
            if (adc.getIs_open() == 1) {
                ad_content.setVisibility(View.VISIBLE);
                ad.setVisibility(View.VISIBLE);

                ad_title.setText(adc.getName());
                GlideApp.with(getContext()).load(adc.getPic()).dontAnimate().into(ad_image);
                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
     * Loads the banner list off the UI thread and copies it into banners on the UI thread. The
     * banner is set up on the UI thread only if at least one entry came back.
     */
    void _getBanner() {
        HttpUtil.sendGet("http://api.example/wiki/main.php?m=squareApi_topic&a=lunbo", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs on the OkHttp thread, so entries are parsed into a local list and
                // copied into banners on the UI thread.
                final List<SubjectBanner> fetched = new ArrayList<>();
                Util.handleResponse(response, fetched, SubjectBanner.class);
                if (getContext() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            banners.clear();
                            banners.addAll(fetched);
                            // With an empty result, the banner keeps its old images while banners
                            // is empty, so taps on it return early.
                            if (banners.size() > 0) {
                                List<String> images = new ArrayList<>();
                                List<String> titles = new ArrayList<>();
                                for (int i = 0; i < banners.size(); ++i) {
                                    images.add(banners.get(i).getCover_pic());
                                    titles.add(banners.get(i).getTopic_title());
                                }
                                banner.setBannerStyle(1);
                                banner.setImageLoader(new GlideImageLoader());
                                banner.setImages(images);
                                banner.setBannerAnimation(Transformer.DepthPage);

                                banner.isAutoPlay(true);
                                banner.setDelayTime(6000);
                                banner.setIndicatorGravity(6);
                                banner.start();
                                // The listener reads banners at tap time rather than the images
                                // list. A position is therefore looked up in whatever banners
                                // holds when the tap happens.
                                banner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        if (banners.size() == 0) {
                                            return;
                                        }
                                        SubjectBanner sb = banners.get(position);
                                        if (sb == null) {
                                            return;
                                        }
                                        // Entries without a type or id, or with empty ones, are
                                        // not navigable.
                                        if (sb.getType() == null || sb.getId() == null || sb.getType().isEmpty() || sb.getId().isEmpty()) {
                                            return;
                                        }
                                        Intent intent = new Intent();
                                        String string = sb.getType();
                                        // Types 5, 4, 1 and 7 each open their own activity with
                                        // the entry id. Type 6 opens WebViewActivity with info as
                                        // url and topic_title as title, and returns before any id
                                        // is added. Any other type, or a type 6 entry without an
                                        // http url or a title, leaves the intent without a
                                        // component.
                                        switch (string) {
                                            case "5":
                                                intent.setClass(getActivity(), SubjectActivity.class);
                                                break;
                                            case "4":
                                                intent.setClass(getActivity(), MusicSubjectActivity.class);
                                                break;
                                            case "1":
                                                intent.setClass(getActivity(), VideoSubjectActivity.class);
                                                break;
                                            case "6":
                                                if (sb.getInfo() == null || !sb.getInfo().startsWith("http")) {
                                                    break;
                                                }
                                                if (sb.getTopic_title() == null || sb.getTopic_title().isEmpty()) {
                                                    break;
                                                }
                                                intent.setClass(getActivity(), WebViewActivity.class);
                                                intent.putExtra("url", sb.getInfo());
                                                intent.putExtra("title", sb.getTopic_title());
                                                startActivity(intent);
                                                return;
                                            case "7":
                                                intent.setClass(getContext(), HealthActivity.class);
                                                break;
                                        }
                                        // The component is null only when no case set a class.
                                        // This is how unknown types, and type 6 entries that fail
                                        // their checks, are dropped.
                                        if (intent.getComponent() == null) {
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
     * Plain holder for one banner entry, filled by Util.handleResponse. Of its fields, this class
     * reads only type, id, info, topic_title and cover_pic.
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
     * Loads banner images with Glide. The load is skipped when the fragment has no activity or its
     * activity is destroyed, so no request starts against a screen that is gone.
     */
    class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (getActivity() != null) {
                if (!getActivity().isDestroyed()) {
                    Glide.with(context).load(path).into(imageView);
                }
            }
        }
    }


}
