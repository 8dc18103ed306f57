/*
 * Shows two paged feeds of posts, news and nearby, in two RecyclerViews, with tabs that switch
 * which one is visible, pull-to-refresh and loading on scrolling to the end. getRingData builds a
 * GET query, parses the JSON reply with Gson on the callback thread, then on the UI thread either
 * replaces or extends the matching list and notifies its adapter; gone() then stops both progress
 * indicators and clears loadingMore. onCreateView binds the views before initRecyclerView and the
 * first load, since both use bound fields. Four labels r_f, r_n, r_s and r_c form a highlight
 * group styled by set and set_bt.
 */
package com.miletra.health.bi.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bean.NineGridTestAb;
import com.miletra.health.bi.adapter.RingAdapter;
import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.ProgressBars;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.bi.view.MyLinearLayoutManager;
import com.miletra.health.ui.circle.CirclePublish;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 环情圈
 */
public class Ring extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Read once per view creation and sent as the uid parameter of every feed request.
     */
    String uid;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.news)
    TextView news;
    @BindView(R.id.nearby)
    TextView nearby;
    @BindView(R.id.news_recyclerView)
    RecyclerView newsRecyclerView;
    @BindView(R.id.nearby_recyclerView)
    RecyclerView nearbyRecyclerView;
    @BindView(R.id.fab)
    ImageView fab;
    /**
     * Each adapter is built on one of the two lists below and keeps that same list, so the lists
     * must be changed in place and never reassigned.
     */
    RingAdapter newsAdapter, nearbyAdapter;
    List<NineGridTestAb.ContentBean> newsList;
    List<NineGridTestAb.ContentBean> nearbyList;
    @BindView(R.id.ring)
    LinearLayout func;
    @BindView(R.id.r_f)
    TextView r_f;
    @BindView(R.id.r_n)
    TextView r_n;
    @BindView(R.id.r_s)
    TextView r_s;
    @BindView(R.id.r_c)
    TextView r_c;

    /**
     * The labels to dim in set_bt; set rebuilds it to hold the three labels that were not chosen.
     */
    List<TextView> list = new ArrayList<>();
    /**
     * One flag shared by both feeds, so a load-more on one list blocks load-more on the other
     * until gone() clears it.
     */
    boolean loadingMore;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ring, container, false);
        unbinder = ButterKnife.bind(this, view);
        uid = Prefs.get("userid");
        // 初始化RecyclerView
        initRecyclerView();
        // list is still empty here, so only r_f is restyled and the other labels keep their layout
        // styling.
        set_bt(r_f);
        getRingData(1, true);
        // 刷新
        swipeRefresh.setColorSchemeResources(R.color.color);
        swipeRefresh.setOnRefreshListener(this);
        return view;
    }

    /**
     * 初始化RecyclerView
     */
    void initRecyclerView() {
        // New lists are made on every view creation, so a recreated view starts with empty feeds
        // and reloads.
        newsList = new ArrayList<>();
        nearbyList = new ArrayList<>();

        newsAdapter = new RingAdapter(newsList, getActivity());
        nearbyAdapter = new RingAdapter(nearbyList, getActivity());

        newsRecyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
        nearbyRecyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));

        newsRecyclerView.setAdapter(newsAdapter);
        nearbyRecyclerView.setAdapter(nearbyAdapter);

        // Type 1 is the news feed and type 2 the nearby feed, the same numbers getRingData and
        // onRefresh use.
        loadMore(newsRecyclerView, 1);
        loadMore(nearbyRecyclerView, 2);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A pull refreshes only the list currently visible; the hidden list keeps its items.
        if (newsRecyclerView.getVisibility() == View.VISIBLE)
            getRingData(1, true);
        else
            getRingData(2, true);
    }

    /**
     * @param type 1 最新；2 附近
     */
    void getRingData(final int type, final boolean refresh) {

        StringBuilder url = new StringBuilder();
        url.append("http://api.example/wiki/main.php?");

        // A refresh shows the swipe spinner, while load-more shows the progress bar instead,
        // before calling here.
        if (refresh)
            swipeRefresh.setRefreshing(true);

        // When IC.check() returns true, func is hidden and one fixed action is queried for both
        // types; type still decides which list receives the result.
        if (IC.check()) {
            func.setVisibility(View.GONE);
            url.append("m=squareApi&a=square_list_test");
        } else {
            if (type == 1)
                url.append("m=squareApi&a=square_list");
            else if (type == 2)
                url.append("m=squareApi&a=nearby_list");

        }
        url.append("&start=");
        // A refresh starts at 0, while load-more starts after the items held: with 20 news items
        // the query carries start=20 and size=10.
        url.append(refresh ? 0 : type == 1 ? newsList.size() : nearbyList.size());
        url.append("&uid=");
        url.append(uid);
        url.append("&size=10");

        HttpUtil.sendGet(url.toString(), new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // UI work is skipped when the fragment is no longer attached.
                if (getContext() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gone();
                            Toasts.show("加载失败");
                        }
                    });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read and parsed on the OkHttp callback thread, so only the list
                // update is posted to the UI thread.
                final String res = response.body().string();
                Gson gson = new Gson();
                NineGridTestAb parsed = null;
                try {
                    parsed = gson.fromJson(res, NineGridTestAb.class);
                } catch (JsonParseException e) {
                    // handled below as a failed load
                }
                // A body that fails to parse, or has no content, is handled like a network
                // failure, so gone() runs and the failure toast is shown.
                if (parsed == null || parsed.getContent() == null) {
                    onFailure(call, new IOException("Unexpected response"));
                    return;
                }
                final NineGridTestAb data = parsed;

                if (getContext() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // A refresh clears before adding, so the reply replaces the list;
                            // otherwise it is appended, so 10 items plus a page of 10 give 20.
                            if (type == 1) {
                                if (refresh)
                                    newsList.clear();

                                newsList.addAll(data.getContent());
                                newsAdapter.notifyDataSetChanged();
                            } else {
                                if (refresh)
                                    nearbyList.clear();

                                nearbyList.addAll(data.getContent());
                                nearbyAdapter.notifyDataSetChanged();
                            }

                            gone();
                        }
                    });
            }
        });
    }

    /**
     * 添加监听
     *
     * @param type 1 最新；2 附近
     */
    void loadMore(final RecyclerView recyclerView, final int type) {
        // The check runs only when scrolling settles, not on every scroll step.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();

                    if (type == 1) {
                        // The end is reached when the last visible position is the last item: with
                        // 10 items, position 9 plus 1 equals a count of 10.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE
                                && lastItemPosition + 1 == newsAdapter.getItemCount()) {
                            // Paging needs at least one full page of 10 and no load in flight; a
                            // list under 10 items never asks for more.
                            if (newsList.size() >= 10 && !loadingMore) {
                                loadingMore = true;
                                ProgressBars.show(progress, getActivity());
                                getRingData(type, false);
                            }
                        }
                    } else {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE
                                && lastItemPosition + 1 == nearbyAdapter.getItemCount()) {
                            if (nearbyList.size() >= 10 && !loadingMore) {
                                loadingMore = true;
                                ProgressBars.show(progress, getActivity());
                                getRingData(type, false);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 取消刷新
     */
    void gone() {
        // The flag is reset before the null check, so a reply that arrives after the view is
        // destroyed still allows later loads.
        loadingMore = false;
        // The view may already be destroyed when a request returns.
        if (swipeRefresh == null)
            return;
        if (swipeRefresh.isRefreshing())
            swipeRefresh.setRefreshing(false);
        if (progress.getVisibility() == View.VISIBLE)
            progress.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field. Later callbacks reach views only through gone(),
        // which returns once they are null.
        unbinder.unbind();
    }

    void set(TextView tv) {
        // Cleared first so only the three labels other than tv are dimmed; a view outside the four
        // leaves list empty.
        list.clear();
        if (tv == r_f)
            list.addAll(Arrays.asList(r_c, r_n, r_s));
        else if (tv == r_n)
            list.addAll(Arrays.asList(r_c, r_f, r_s));
        else if (tv == r_s)
            list.addAll(Arrays.asList(r_c, r_f, r_n));
        else if (tv == r_c)
            list.addAll(Arrays.asList(r_n, r_f, r_s));

        set_bt(tv);
    }

    void set_bt(TextView tv) {
        // tv gets the highlighted drawable and color, and each view in list gets the plain ones.
        tv.setBackground(getResources().getDrawable(R.drawable.shape_ring_head_item));
        tv.setTextColor(getResources().getColor(R.color.color));
        for (TextView v : list) {
            v.setBackground(getResources().getDrawable(R.drawable.shape_ring_head_item1));
            v.setTextColor(getResources().getColor(R.color.white));
        }
    }


    @OnClick({R.id.news, R.id.nearby, R.id.fab, R.id.r_f, R.id.r_n, R.id.r_s, R.id.r_c})
    public void onViewClicked(View view) {
        // Dispatches on the id of the clicked view, covering every id bound to this method in the
        // view binder.
        switch (view.getId()) {

            case R.id.fab:
                // 发圈
                startActivity(new Intent(getContext(), CirclePublish.class));
                break;

            case R.id.news:
                newsRecyclerView.setVisibility(View.VISIBLE);
                nearbyRecyclerView.setVisibility(View.GONE);

                // A tab loads on its first showing only; after that its items stay until a pull
                // refresh.
                if (newsList.size() == 0)
                    // 加载数据
                    getRingData(1, true);

                news.setTextColor(getResources().getColor(R.color.lanshe));
                nearby.setTextColor(getResources().getColor(R.color.kecheng_item));

                news.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                nearby.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;

            case R.id.nearby:
                // Shows the nearby list and hides the news list, which makes onRefresh reload
                // nearby from now on.
                nearbyRecyclerView.setVisibility(View.VISIBLE);
                newsRecyclerView.setVisibility(View.GONE);

                if (nearbyList.size() == 0)
                    // 加载数据
                    getRingData(2, true);

                nearby.setTextColor(getResources().getColor(R.color.lanshe));
                news.setTextColor(getResources().getColor(R.color.kecheng_item));

                nearby.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                news.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;

            case R.id.r_c:
                set(r_c);
                break;

            case R.id.r_f:
                set(r_f);
                break;

            case R.id.r_n:
                set(r_n);
                break;

            case R.id.r_s:
                set(r_s);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // StatService.onResume here is paired with StatService.onPause in onPause, both given the
        // hosting activity.
        StatService.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(getActivity());
    }

}
