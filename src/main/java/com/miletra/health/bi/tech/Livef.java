/*
 * Shows Live items in a two-column grid, loaded in pages of 25. The default source is a user_data
 * URL for Constant.tid, and a "patch" argument of 4 switches to a search URL with an encoded
 * title. Patch 3 instead fills the grid from local history with Util.query and makes no request.
 * onCreateView sets up the CLAdapter, builds the URL with getUrl and calls getData, and the scroll
 * listener repeats getUrl and getData when the last item is reached. Responses either post back()
 * to refresh the grid or, on failure, post a short toast.
 */
package com.miletra.health.bi.tech;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.miletra.health.bi.adapter.CLAdapter;
import com.miletra.health.bi.adapter.HistoryAdapter;
import com.miletra.health.bi.bean.Live;
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.util.ProgressBars;
import com.miletra.health.bi.util.RefreshSpinner;
import com.miletra.health.constants.Constant;
import com.miletra.health.view.RecyclerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class Livef extends Fragment {
    @BindView(R.id.cl_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    CLAdapter adapter;
    public List list;
    /**
     * Stays 0 when there are no arguments; any value other than 3 and 4 gets the user_data URL in
     * getUrl.
     */
    int patch;
    public String url = "";

    public void setList(List list) {
        this.list = list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lively, container, false);
        ButterKnife.bind(this, view);
        refresh.setEnabled(false);
        // Empty at first, so the first URL from getUrl carries start=0.
        list = new ArrayList();
        if (getArguments() != null) {
            patch = getArguments().getInt("patch");
            if (patch == 3) {
                // History mode sets up its own decoration and two-column grid and returns, so
                // initAdapter, getUrl and the scroll listener never run.
                HistoryAdapter historyAdapter = new HistoryAdapter(list);
                recyclerView.addItemDecoration(new RecyclerItemDecoration(getContext(), 6, 2));
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                recyclerView.setAdapter(historyAdapter);
                Util.query(getContext(), list, 4);
                historyAdapter.notifyDataSetChanged();
                return view;
            } else if (patch == 4) {
                String arg = Uri.encode(getArguments().getString("arg"));
                // getUrl rebuilds this same search URL at the end of setup, so this value is
                // replaced before any request.
                url = "http://api.example/wiki/main.php?m=homeApi&a=search" + "&type=4" + "&start=" + list.size() + "&size=" + 25 + "&title=" + arg;
            }
        }
        RefreshSpinner.show(refresh, getActivity());
        initAdapter();
        getUrl();
        getData();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so the grid set in initAdapter
                // passes this check and the cast below works.
                if (layoutManager instanceof LinearLayoutManager) {
                    GridLayoutManager linearManager = (GridLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    // In the grid, the last visible position is the last filled cell. If the
                    // adapter reports 25 items, position 24 gives 24 + 1 == 25 once scrolling
                    // stops.
                    if (newState == recyclerView.SCROLL_STATE_IDLE && (lastItemPosition + 1) == adapter.getItemCount()) {
                        // load more once the last item is visible and a full page was received
                        if (list.size() >= 25) {
                            ProgressBars.show(progressBar, getActivity());
                            // getUrl must run first so the request carries the new start offset,
                            // for example start=25 after the first page.
                            getUrl();
                            getData();
                        }
                    }
                }
            }
        });
        return view;
    }

    /**
     * Builds the full URL from the list's size on each call instead of editing the old one. Search
     * mode reads arg again from the arguments, so the arguments must be set for patch 4.
     */
    public void getUrl() {
        if (patch == 4) {
            url = "http://api.example/wiki/main.php?m=homeApi&a=search" + "&type=4" + "&start=" + list.size() + "&size=" + 25 + "&title=" + Uri.encode(getArguments().getString("arg"));
            return;
        }
        url = "http://api.example/wiki/main.php?m=userApi&a=user_data" + "&tid=" + Constant.tid + "&type=" + 4 + "&start=" + list.size() + "&size=" + 25;
    }

    public static Livef newInstance(int patch) {
        Livef livef = new Livef();
        Bundle bundle = new Bundle();
        bundle.putInt("patch", patch);
        livef.setArguments(bundle);
        return livef;
    }

    public static Livef newInstance(int patch, String arg) {
        Livef livef = new Livef();
        Bundle bundle = new Bundle();
        bundle.putInt("patch", patch);
        bundle.putString("arg", arg);
        livef.setArguments(bundle);
        return livef;
    }

    void getData() {
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Nothing is shown once the fragment is detached.
                if (getActivity() == null) return;
                ProgressBars.hide(progressBar, getActivity());
                RefreshSpinner.hide(refresh, getActivity());
                // The toast has to be made on the UI thread, so it is posted through the activity
                // and skipped if the fragment has lost its context by then.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() != null) {
                            android.widget.Toast.makeText(getContext(), "网络错误", android.widget.Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (getActivity() == null) return;
                ProgressBars.hide(progressBar, getActivity());
                RefreshSpinner.hide(refresh, getActivity());
                boolean flag = Util.handleResponse(response, list, Live.class);
                // A failed parse leaves the grid as it is.
                if (!flag) {
                    return;
                }

                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        back();
                    }
                });
            }
        });
    }

    public void initAdapter() {
        // Two columns; the scroll listener relies on this being a LinearLayoutManager subclass.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CLAdapter(list, getContext());
        recyclerView.setAdapter(adapter);
    }

    public void back() {
        adapter.notifyDataSetChanged();
    }
}
