/*
 * Shows a paged list of ArtBean items in a RecyclerView, with the data source chosen by the
 * "patch" argument. Values 1, 2 and 4 build different request URLs, and 4 adds an encoded search
 * title. Value 3 loads local history through Util.query with no request, and a fragment without
 * arguments requests user_data for Constant.tid. onCreateView builds the URL, creates the adapter
 * over the shared list and calls getData, and a scroll listener calls getData again when the last
 * item comes into view. getData sets the start offset to the list's size, sends a GET and posts
 * back() to the UI thread on response.
 */
package com.miletra.health.bi.tech;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.adapter.CIAdapter;
import com.miletra.health.bi.adapter.HistoryAdapter;
import com.miletra.health.bi.bean.ArtBean;
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.util.ProgressBars;
import com.miletra.health.bi.util.RefreshSpinner;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.view.MyLinearLayoutManager;
import com.miletra.health.constants.Constant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class Art extends Fragment {
    @BindView(R.id.ci_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    CIAdapter adapter;
    /**
     * Copy of the "patch" argument; it selects the URL in onCreateView, the parser in getData and
     * whether initAdapter calls setPatch.
     */
    public int i;
    /**
     * Single list shared by the adapter and every response handler, so its size also serves as the
     * next request's start offset.
     */
    public List list;
    /**
     * Request URL kept between pages; getData only swaps its start value, so every page reuses the
     * same query.
     */
    public String url = "";

    public void setList(List list) {
        this.list = list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        ButterKnife.bind(this, view);
        // The pull-to-refresh gesture is off; the refresh spinner is only shown and hidden around
        // requests.
        refresh.setEnabled(false);
        list = new ArrayList();
        if (getArguments() != null) {
            i = getArguments().getInt("patch");
            if (i == 1) {
                url = "http://api.example/wiki/main.php?m=userApi&a=my_collection&uid=" + Prefs.get("userid") + "&type=" + 3 + "&start=" + list.size() + "&size=" + 25;
            } else if (i == 2) {
                url = "http://api.example/wiki/main.php?m=userApi&a=buy_cur&uid=" + Prefs.get("userid") + "&type=" + 1 + "&start=" + list.size() + "&size=" + 25;
            } else if (i == 3) {
                // History mode fills the list locally with Util.query using type 3 and returns
                // early, so no URL, CIAdapter, spinner or scroll listener is set up.
                HistoryAdapter historyAdapter = new HistoryAdapter(list);
                recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
                recyclerView.setAdapter(historyAdapter);
                Util.query(getContext(), list, 3);
                historyAdapter.notifyDataSetChanged();
                return view;
            } else if (i == 4) {
                String arg = getArguments().getString("arg");
                url = "http://api.example/wiki/main.php?m=homeApi&a=search" + "&type=3" + "&start=" + list.size() + "&size=" + 25 + "&title=" + Uri.encode(arg);
            }
        } else {
            url = "http://api.example/wiki/main.php?m=userApi&a=user_data" + "&tid=" + Constant.tid + "&type=" + 3 + "&start=" + list.size() + "&size=" + 25;
        }
        RefreshSpinner.show(refresh, getActivity());
        initAdapter();
        getData();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    // Fires only when scrolling stops with the adapter's last item on screen. If
                    // the adapter reports 25 items, a last visible position of 24 gives 24 + 1 ==
                    // 25, and the next page is requested.
                    if (newState == recyclerView.SCROLL_STATE_IDLE && (lastItemPosition + 1) == adapter.getItemCount()) {
                        // load more once the last item is visible and a full page was received
                        if (list.size() >= 25) {
                            ProgressBars.show(progressBar, getActivity());
                            getData();
                        }
                    }
                }
            }
        });
        return view;
    }

    public static Art newInstance(int patch) {
        Art art = new Art();
        Bundle bundle = new Bundle();
        bundle.putInt("patch", patch);
        art.setArguments(bundle);
        return art;
    }

    /**
     * Also stores arg, which onCreateView uses only when patch is 4, as the URL-encoded search
     * title.
     */
    public static Art newInstance(int patch, String arg) {
        Art art = new Art();
        Bundle bundle = new Bundle();
        bundle.putInt("patch", patch);
        bundle.putString("arg", arg);
        art.setArguments(bundle);
        return art;
    }

    void getData() {
        // Replaces the first &start=<digits> with the list's current size. For example, after 25
        // items the URL asks for &start=25, which is the second page.
        url = url.replaceFirst("&start=\\d+", "&start=" + list.size());
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A null activity means the fragment is no longer attached, so the spinners are
                // left alone.
                if (getActivity() == null) return;
                ProgressBars.hide(progressBar, getActivity());
                RefreshSpinner.hide(refresh, getActivity());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (getActivity() == null) return;
                ProgressBars.hide(progressBar, getActivity());
                RefreshSpinner.hide(refresh, getActivity());
                // Search results go through handleJson with the "imgtext" key, and other sources
                // through handleResponse; both receive the shared list.
                if (i == 4) {
                    Util.handleJson(response, list, ArtBean.class, "imgtext");
                } else {
                    Util.handleResponse(response, list, ArtBean.class);
                }
                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            back();
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the CIAdapter over the shared list, so changes the parsers make to that list show
     * once back() notifies it. Only patch 1 passes its mode to the adapter.
     */
    public void initAdapter() {
        adapter = new CIAdapter(list, getContext());
        if (i == 1) {
            adapter.setPatch(i);
        }
        recyclerView.setAdapter(adapter);
    }

    public void back() {
        if (getContext() == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }
}
