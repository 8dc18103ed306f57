/*
 * Shows a recommendation feed: a topic banner, news, video, audio and live lists, a horizontal
 * strip of paid items with a blurred cover image behind it, and an optional ad. onCreateView binds
 * the views, sets the layout managers, creates the item lists and their adapters, and then starts
 * the network requests. Each OkHttp callback that touches the UI posts that work to the activity's
 * UI thread, after checking that getContext or getActivity is non-null. The adapters keep
 * references to the fragment's own lists, so hand() refreshes them in place by appending new items
 * and removing the old ones before it notifies the adapters. Pull-to-refresh runs the
 * recommendation and banner requests again, and the recommendation request stops the spinner on
 * failure, on a non-200 code, on a parse error and on success.
 */
package com.miletra.health.bi.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.SystemUtil;
import com.miletra.health.bi.Listener.ViewPagerChangeListener;
import com.miletra.health.bi.MultiItemAdapter;
import com.miletra.health.bi.activity.HealthActivity;
import com.miletra.health.bi.activity.MusicSubjectActivity;
import com.miletra.health.bi.activity.PayChannelActivity;
import com.miletra.health.bi.activity.SubjectActivity;
import com.miletra.health.bi.activity.VideoSubjectActivity;
import com.miletra.health.bi.activity.WebViewActivity;
import com.miletra.health.bi.adapter.CgAudio;
import com.miletra.health.bi.adapter.CgLive;
import com.miletra.health.bi.adapter.CgVideo;
import com.miletra.health.bi.adapter.PayAdapter;
import com.miletra.health.bi.bean.AD;
import com.miletra.health.bi.bean.GroomBean;
import com.miletra.health.bi.bean.GroomPay;
import com.miletra.health.bi.newg.bean.Nsv;
import com.miletra.health.bi.util.DownLoadImageService;
import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.ImageDownLoadCallBack;
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.view.ImageFilter;
import com.sendtion.xrichtext.GlideApp;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 精选
 */
public class Groom_Fragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Log tag used by the scroll listener on the pay strip.
     */
    private static final String TAG = "Groom_Fragment";

    /**
     * news, live, video, audio and pay are created once in _initData and passed to the adapters.
     * hand() edits these lists in place, so assigning a new list to any of these fields would
     * leave its adapter showing the old one.
     */
    List<GroomBean.ContentBean.NewsBean> news;

    List<GroomBean.ContentBean.LiveBean> live;

    List<GroomBean.ContentBean.VideoBean> video;

    List<GroomBean.ContentBean.AudioBean> audio;

    /**
     * Paid items that hand() builds from the buy section. Each item is tagged 1 for audio or 2 for
     * curriculum.
     */
    List<GroomPay> pay;

    /**
     * The adapters are created in _initAdapter over the lists above. hand() calls
     * notifyDataSetChanged on each of them after every refresh.
     */
    PayAdapter payAdapter;

    MultiItemAdapter newsAdapter;

    CgVideo videoAdapter;

    CgAudio audioAdapter;

    CgLive liveAdapter;

    @BindView(R.id.group)
    LinearLayout group;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.c_groom_news_recyclerview)
    RecyclerView news_recyclerview;

    @BindView(R.id.c_groom_video_recyclerview)
    RecyclerView video_recyclerview;

    @BindView(R.id.c_groom_audio_recyclerview)
    RecyclerView audio_recyclerview;

    @BindView(R.id.c_groom_live_recyclerview)
    RecyclerView live_recyclerview;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.c_groom_news)
    LinearLayout newsLayout;

    @BindView(R.id.c_groom_live)
    LinearLayout liveLayout;

    @BindView(R.id.pay_recyclerView)
    RecyclerView pay_recyclerView;

    @BindView(R.id.cover)
    ImageView cover;

    @BindView(R.id.into)
    TextView into;

    @BindView(R.id.ad)
    LinearLayout ad;

    @BindView(R.id.ad_title)
    TextView ad_title;

    @BindView(R.id.ad_image)
    ImageView ad_image;

    @BindView(R.id.ad_content)
    LinearLayout ad_content;

    boolean xiaomi;

    /**
     * Written on the network thread in getAD. Read on the UI thread by initAD and by its click
     * handler.
     */
    AD adc;

    /**
     * Index in pay of the item whose picture was last picked for the blurred cover. Only the
     * scroll listener sets it.
     */
    private int pay_position;

    /**
     * Kept so hand() can remove the previous listener before adding a new one. Without that, each
     * refresh would add one more image download every time scrolling stops.
     */
    private RecyclerView.OnScrollListener payScrollListener;

    /**
     * Banner items from the last topic request. The click handler indexes this list by banner
     * position, so its order must match the image list given to the banner.
     */
    List<SubjectBanner> banners;

    ViewPagerChangeListener listener;

    CourseFragment cos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_groom, container, false);
        ButterKnife.bind(this, view);
        // When IC.check() is true, the news and live sections are hidden, but later refreshes
        // still fill their adapters.
        if (IC.check()) {
            newsLayout.setVisibility(View.GONE);
            liveLayout.setVisibility(View.GONE);
        }
        cos = new CourseFragment();
        into.setOnClickListener(this);
        // The order is layout managers, then lists and adapters, then the requests. hand() calls
        // notifyDataSetChanged on the adapters, so they must exist before any response can arrive.
        _initRecyclerView();
        _initData();
        _getGroom();
        _getBanner();
        // The ad is requested only when IC.check() is false and the device brand, lower-cased and
        // trimmed, equals "oppo".
        if (!IC.check() && SystemUtil.getDeviceBrand().toLowerCase().trim().equals("oppo")) {
            getAD("0");
        }

        swipeRefreshLayout.setOnRefreshListener(this);
        return view;
    }

    /**
     * Sets only scrolling and layout behaviour; the adapters are attached later in _initAdapter.
     * No layout manager is set for news_recyclerview here.
     */
    void _initRecyclerView() {
        //设置是否嵌套滑动
        news_recyclerview.setNestedScrollingEnabled(false);
        video_recyclerview.setNestedScrollingEnabled(false);
        audio_recyclerview.setNestedScrollingEnabled(false);
        live_recyclerview.setNestedScrollingEnabled(false);
        //设置不同的布局方式
        LinearLayoutManager payLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        GridLayoutManager videoLayout = new GridLayoutManager(getContext(), 2);
        GridLayoutManager audioLayout = new GridLayoutManager(getContext(), 2);
        // Inside this method, the local liveLayout is a GridLayoutManager and hides the
        // LinearLayout field of the same name.
        GridLayoutManager liveLayout = new GridLayoutManager(getContext(), 2);
        pay_recyclerView.setLayoutManager(payLayout);
        video_recyclerview.setLayoutManager(videoLayout);
        audio_recyclerview.setLayoutManager(audioLayout);
        live_recyclerview.setLayoutManager(liveLayout);
    }

    //初始化适配器
    void _initAdapter() {
        // Each adapter wraps its list by reference, which is what lets hand() update the display
        // by editing the lists in place.
        videoAdapter = new CgVideo(video, getContext());
        audioAdapter = new CgAudio(audio, getContext());
        liveAdapter = new CgLive(live, getContext());
        payAdapter = new PayAdapter(pay);

        // On the onCreateView path, _initData assigns news just before this call, so the branch
        // runs and newsAdapter gets created.
        if (news != null) {
            newsAdapter = new MultiItemAdapter(news, getContext());
            news_recyclerview.setAdapter(newsAdapter);
        }

        video_recyclerview.setAdapter(videoAdapter);
        audio_recyclerview.setAdapter(audioAdapter);
        live_recyclerview.setAdapter(liveAdapter);
        pay_recyclerView.setAdapter(payAdapter);
        // With PagerSnapHelper, a fling or drag on the pay strip settles with one item snapped
        // into place.
        PagerSnapHelper p = new PagerSnapHelper();
        p.attachToRecyclerView(pay_recyclerView);

    }

    //初始化数据
    void _initData() {
        // These are fresh empty lists. _initAdapter must run after these assignments so the
        // adapters hold these same instances.
        news = new ArrayList<>();
        video = new ArrayList<>();
        audio = new ArrayList<>();
        live = new ArrayList<>();
        pay = new ArrayList<>();
        banners = new ArrayList<>();
        _initAdapter();
    }

    @Override
    public void onClick(View v) {
        // onCreateView registers this listener only on the into view, which opens
        // PayChannelActivity.
        int id = v.getId();
        if (id == R.id.into) {
            Intent intent = new Intent(getContext(), PayChannelActivity.class);
            startActivity(intent);
        }
    }

    void _getBanner() {

        String url = "http://health-api.example/wiki/main.php?m=squareApi_topic&a=lunbo";
        // A failed request is ignored, and the banner keeps showing whatever it showed before.
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls this on a background thread. The parsed items go into a local list
                // first, and the shared banners list is changed only inside the UI runnable.
                final List<SubjectBanner> fetched = new ArrayList<>();
                Util.handleResponse(response, fetched, SubjectBanner.class);
                // Skips the UI update when the fragment no longer has a context.
                if (getContext() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            banners.clear();
                            banners.addAll(fetched);
                            // With no items, the banner widget is left as it was and no click
                            // listener is set.
                            if (banners.size() > 0) {
                                List<String> images = new ArrayList<>();
                                List<String> titles = new ArrayList<>();
                                for (int i = 0; i < banners.size(); i++) {
                                    images.add(banners.get(i).getCover_pic());
                                    titles.add(banners.get(i).getTopic_title());
                                }
                                // Sets circle indicators centred at the bottom, image loading
                                // through Glide, the depth-page transition, and autoplay every
                                // 6000 ms. start() is called once these settings are in place.
                                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                                banner.setImageLoader(new GlideImageLoader());
                                banner.setImages(images);
                                banner.setBannerAnimation(Transformer.DepthPage);
                                banner.isAutoPlay(true);
                                banner.setDelayTime(6000);
                                banner.setIndicatorGravity(BannerConfig.CENTER);
                                banner.start();

                                banner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        // Covers the gap after onRefresh clears banners and before
                                        // the new list arrives, when the widget may still show old
                                        // pages.
                                        if (banners.size() == 0) {
                                            return;
                                        }
                                        SubjectBanner sb = banners.get(position);
                                        if (sb == null) {
                                            return;
                                        }
                                        // An item without a type or an id cannot be routed, so the
                                        // click is ignored.
                                        if (sb.getType() == null || sb.getId() == null || sb.getType().isEmpty() || sb.getId().isEmpty()) {
                                            return;
                                        }
                                        Intent intent = new Intent();
                                        // Maps type to screen: "5" goes to SubjectActivity, "1" to
                                        // VideoSubjectActivity, "4" to MusicSubjectActivity and
                                        // "7" to HealthActivity. Any other type leaves the intent
                                        // without a component, so the check below ends the click.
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
                                                // Type "6" opens WebViewActivity with info as the
                                                // url and topic_title as the title, and returns
                                                // before the id extra is added. If info does not
                                                // start with "http" or the title is empty, the case
                                                // breaks with no component and the click does
                                                // nothing.
                                                if (sb.getInfo() != null && sb.getInfo().startsWith("http")
                                                        && sb.getTopic_title() != null && !sb.getTopic_title().isEmpty()) {
                                                    intent.setClass(getActivity(), WebViewActivity.class);
                                                    intent.putExtra("url", sb.getInfo());
                                                    intent.putExtra("title", sb.getTopic_title());
                                                    startActivity(intent);
                                                    return;
                                                }
                                                break;
                                            case "7":
                                                intent.setClass(getContext(), HealthActivity.class);
                                                break;
                                        }
                                        if (intent.getComponent() == null) {
                                            return;
                                        }
                                        // Every routed screen except the web view receives the
                                        // topic id under "id".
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


    void _getGroom() {
        String url = "http://health-api.example/wiki/main.php?m=homeApi&a=recommend_list";
        // channel=xiaomi is appended only when IC.check() is true and the device brand is
        // "xiaomi".
        if (IC.check() && SystemUtil.getDeviceBrand().toLowerCase().trim().equals("xiaomi")) {
            url = url + "&channel=xiaomi";
        }
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only stops the refresh spinner; the lists are left unchanged.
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
                // The body can be read only once, so it is kept as a string. It is parsed twice:
                // first as a JSONObject to check the code, then as a whole by Gson.
                String res = response.body().string();
                try {
                    JSONObject json = new JSONObject(res);
                    // A missing "code" key throws a JSONException, which goes to the outer catch.
                    // A code other than "200" skips parsing and only stops the spinner.
                    if (json.getString("code").equals("200")) {
                        final Gson gson = new Gson();
                        try {
                            GroomBean bean = gson.fromJson(res, GroomBean.class);
                            // The code is checked again on the Gson result. A mismatch throws into
                            // the catch below.
                            if (bean.getCode().equals("200")) {
                                handleRefresh(bean);
                            } else {
                                throw new IllegalStateException("code: " + bean.getCode());
                            }
                        } catch (Exception e) {
                            Log.e("error", "onResponse: " + e.toString());
                            // Rethrown after logging so the outer catch stops the spinner. The
                            // lists keep their previous content.
                            throw e;
                        }
                    } else {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        Log.i("refresh", "_start: ");
        _getGroom();
        // Clearing banners immediately turns banner clicks into no-ops until the UI runnable in
        // _getBanner refills the list.
        banners.clear();
        _getBanner();
    }

    /**
     * Called on the network thread. Stopping the spinner and updating the lists both move to the
     * UI thread, and the result is dropped if the fragment has no context.
     */
    public void handleRefresh(final GroomBean bean) {
        if (getContext() != null) {
            getActivity().runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Log.i("refresh", "_handrefresh: ");
                            swipeRefreshLayout.setRefreshing(false);
                            hand(bean);
                        }
                    }
            );
        }
    }

    private void hand(GroomBean bean) {
        Log.i("refresh", "_hand: ");
        // The old sizes are recorded before appending. The old entries then sit at indices 0 to
        // size minus one and can be removed afterwards.
        int n_size = news.size();
        int v_size = video.size();
        int a_size = audio.size();
        int l_size = live.size();
        int p_size = pay.size();

        GroomBean.ContentBean content = bean.getContent();
        // A section that comes back null ends up empty, because its old entries are still removed
        // below and nothing was added.
        if (content.getNews() != null) {
            news.addAll(content.getNews());
        }
        if (content.getVideo() != null) {
            video.addAll(content.getVideo());
        }
        if (content.getAudio() != null) {
            audio.addAll(content.getAudio());
        }
        if (content.getLive() != null) {
            live.addAll(content.getLive());
        }
        if (content.getBuy() != null) {
            GroomBean.ContentBean.BuyBean buy = content.getBuy();
            List<GroomBean.ContentBean.BuyBean.BuyAudioBean> al = buy.getBuy_audio();
            List<GroomBean.ContentBean.BuyBean.BuyCurriculumBean> vl = buy.getBuy_curriculum();
            // Each buy audio entry and then each curriculum entry is copied, and this whole pass
            // repeats 20 times. For example, 2 audio entries and 1 curriculum entry give the order
            // a1, a2, c1 twenty times over, 60 pay items in all.
            for (int i = 0; i < 20; i++) {
                for (int j = 0; al != null && j < al.size(); j++) {
                    GroomPay p = new GroomPay();
                    p.setId(al.get(j).getId());
                    p.setPic(al.get(j).getPic());
                    p.setTitle(al.get(j).getTitle());
                    p.setType(1);
                    pay.add(p);
                }
                for (int k = 0; vl != null && k < vl.size(); k++) {
                    GroomPay p = new GroomPay();
                    p.setId(vl.get(k).getId());
                    p.setPic(vl.get(k).getPic());
                    p.setTitle(vl.get(k).getTitle());
                    p.setType(2);
                    pay.add(p);
                }
            }
        }

        // Removing from index old size minus one down to 0 drops exactly the old entries and keeps
        // the same list object. For example, 3 old news items plus 4 new ones make 7, and removing
        // indices 2, 1 and 0 leaves the 4 new items.
        for (int i = n_size - 1; i >= 0; i--) {
            news.remove(i);
        }
        for (int j = v_size - 1; j >= 0; j--) {
            video.remove(j);
        }
        for (int k = a_size - 1; k >= 0; k--) {
            audio.remove(k);
        }
        for (int m = l_size - 1; m >= 0; m--) {
            live.remove(m);
        }
        for (int n = p_size - 1; n >= 0; n--) {
            pay.remove(n);
        }
        // A full notifyDataSetChanged is used because the in-place edits shift every position.
        newsAdapter.notifyDataSetChanged();
        videoAdapter.notifyDataSetChanged();
        audioAdapter.notifyDataSetChanged();
        liveAdapter.notifyDataSetChanged();
        payAdapter.notifyDataSetChanged();
        // After each refresh, the strip scrolls toward index 5 instead of staying at its first
        // item.
        pay_recyclerView.smoothScrollToPosition(5);
        // Removing the previous listener keeps a single listener on the strip across refreshes.
        if (payScrollListener != null) {
            pay_recyclerView.removeOnScrollListener(payScrollListener);
        }
        payScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    Log.i(TAG, "first: " + firstItemPosition + '\n' + "last: " + lastItemPosition);

                    // The cover is recomputed only when scrolling comes to rest.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Worked examples with 60 items: if 4 to 6 are visible, the last item is
                        // not the final one, so pay_position is 5. If 58 and 59 are visible,
                        // last+1 and first+2 both equal 60, so pay_position is 59. If 57 to 59 are
                        // visible, first+2 is 59, so pay_position is 58.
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
                        // This range check covers an empty strip, where the last visible position
                        // of -1 gives -2, and also a list that shrank since layout.
                        if (pay_position < 0 || pay_position > pay.size() - 1) {
                            return;
                        }
                        // The download runs on a new thread started just below. When a file
                        // arrives, the cover is replaced on the UI thread.
                        DownLoadImageService service = new DownLoadImageService(getContext(),
                                pay.get(pay_position).getPic(),
                                new ImageDownLoadCallBack() {
                                    @Override
                                    public void onDownLoadSuccess(final File file) {
                                        if (getContext() == null) {
                                            return;
                                        }
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // decodeFile returns null for a file it cannot
                                                // decode; in that case the cover keeps its current
                                                // image.
                                                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                                if (bitmap != null) {
                                                    // The picture is blurred through ImageFilter with
                                                    // radius 20f before it replaces the cover.
                                                    Bitmap blur = ImageFilter.blurBitmap(getContext(), bitmap, 20f);
                                                    cover.setImageBitmap(blur);
                                                }
                                            }
                                        });
                                    }

                                    // The bitmap callback and the failure callback do nothing, so
                                    // in those cases the cover keeps its previous image.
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
        };
        pay_recyclerView.addOnScrollListener(payScrollListener);

    }

    /**
     * Image loader for the Banner widget. It skips loading when the activity is null or already
     * destroyed.
     */
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            Glide.with(context).load(path).into(imageView);
        }
    }

    //广告获取
    void getAD(String type_id) {
        // type_id is appended to the query as given; onCreateView passes "0".
        String url = "http://health-api.example/wiki/main.php?m=advertisementApi&a=details_adv&type_id=" + type_id;
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject c = new JSONObject(res);
                    // An ad is shown only for code "200" with non-null content. Any other
                    // response, and any parse error, leaves the ad views as the layout set them.
                    if (c.getString("code").equals("200")) {
                        if (!c.isNull("content")) {
                            Gson gson = new Gson();
                            // adc is assigned here on the network thread before the UI runnable
                            // reads it in initAD.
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

    void initAD() {
        if (getContext() == null) {
            return;
        }
        // The ad views are shown only when is_open is 1; any other value leaves them untouched.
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
                    // Only urls starting with "http" are opened, through an ACTION_VIEW intent;
                    // any other url makes the click do nothing.
                    if (adc.getUrl() != null && adc.getUrl().startsWith("http")) {
                        Intent addo = new Intent(Intent.ACTION_VIEW);
                        addo.setData(Uri.parse(adc.getUrl()));
                        startActivity(addo);
                    }
                }
            });
        }
    }

    //专题
    class SubjectBanner {
        /**
         * One banner topic as parsed by Util.handleResponse. This fragment reads only id, type,
         * topic_title, cover_pic and info.
         */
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

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(Nsv item);
    }

}
