/*
 * Shows a paged list of City items fetched over HTTP for the user id read from Prefs. onCreateView
 * binds the views, builds the adapter over the shared list and requests the first page. Reaching
 * the bottom of the list requests the next page, and pull-to-refresh requests from offset zero.
 * Each response is parsed into a copy of the list, the copy replaces the list's contents on the UI
 * thread, and gone() then redraws the adapter and resets loading and both indicators.
 */
package com.miletra.health.bi.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hdl.hricheditorview.R;
import com.miletra.health.HttpUtil;
import com.miletra.health.bi.adapter.CityAdapter;
import com.miletra.health.bi.bean.City;
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.view.MyLinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CityFragment extends Fragment {

    private static final String TAG = "CityFragment";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(com.miletra.health.R.id.refresh)
    SwipeRefreshLayout refresh;

    @BindView(com.miletra.health.R.id.progress)
    ProgressBar progress;

    List<City> list;

    CityAdapter adapter;

    String uid;

    boolean loading;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.miletra.health.R.layout.fragment, container, false);
        ButterKnife.bind(this, view);
        // The uid is read once per view creation and sent with every request.
        uid = Prefs.get("userid");
        list = new ArrayList<>();
        loading = false;
        // The adapter gets the same list object that getData later clears and refills, so only the
        // list's contents change, never the object.
        adapter = new CityAdapter(list, getActivity());
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot move further down, and this
                // is checked on every scroll step; loading stops those repeated events from
                // starting a second request.
                if (!recyclerView.canScrollVertically(1)) {
                    if (list.size() >= 10 && !loading) {
                        loading = true;
                        progress.setVisibility(View.VISIBLE);
                        getData(false);
                    }
                }
            }
        });
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        getData(false);
        return view;
    }

    void getData(final boolean fresh) {
        // start is 0 for a refresh and the current list size otherwise, with 25 rows asked per
        // page; for example, with 25 cities shown, the next page starts at 25.
        final String url = "http://api.example/wiki/main.php?m=squareApi_topic&a=getCityWide&start=" + (fresh ? 0 : list.size()) + "&num=25" + "&uid="+uid;
        Log.i(TAG, "getData: " + url);
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the list is left as it was, but loading and both indicators
                // are still reset.
                gone();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Both helpers fill a copy of the list, which replaces the adapter's list on the
                // UI thread. The adapter is notified afterwards in gone().
                final List<City> result = new ArrayList<>(list);
                if (fresh) {
                    Util.handleRefresh(response,result,City.class);
                } else {
                    Util.handleResponse(response,result,City.class);
                }
                // If the fragment has been detached, the parsed result is dropped.
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            list.clear();
                            list.addAll(result);
                        }
                    });
                // gone() queues its redraw after the list update above on the same UI thread, so
                // the adapter sees the new contents.
                gone();
            }
        });
    }

    void gone() {
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                    loading = false;
                    if (refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                    if (progress.getVisibility() == View.VISIBLE)
                        progress.setVisibility(View.GONE);
                }
            });
    }
}
