/*
 * Shows a paged list of AudioBean items through a CAAdapter, with the source picked by the "patch"
 * argument. Values 1 and 2 build per-user URLs with types 2 and 3, 3 loads local history through
 * Util.query with type 2 and skips all network setup, and 4 searches with an encoded title. With
 * no arguments it requests user_data for Constant.tid. onCreateView creates the adapter, shows the
 * spinner and calls getData, and a scroll listener asks for the next page at the end of the list.
 * getData sets the start offset to the list's size before each GET, and a successful parse posts
 * back() to the UI thread.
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
import com.miletra.health.bi.Listener.StartListener;
import com.miletra.health.bi.adapter.CAAdapter;
import com.miletra.health.bi.adapter.HistoryAdapter;
import com.miletra.health.bi.bean.AudioBean;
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

public class Audio extends Fragment {
    @BindView(R.id.ca_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    CAAdapter adapter;
    /**
     * Shared by the adapter and the response parser; its size is the start offset of the next
     * request.
     */
    public List list;
    public String url = "";
    int i = 0;
    /**
     * Copy of the "patch" argument, read again by initAdapter.
     */
    public int patch;

    public void setList(List list) {
        this.list = list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio, container, false);
        ButterKnife.bind(this, view);
        list = new ArrayList();
        // Pull-to-refresh is disabled; the spinner only signals a running request.
        refresh.setEnabled(false);
        if (getArguments() != null) {
            patch = getArguments().getInt("patch");
            if (patch == 1) {
                url = "http://api.example/wiki/main.php?m=userApi&a=my_collection&uid=" + Prefs.get("userid") + "&type=" + 2 + "&start=" + list.size() + "&size=" + 25;
            } else if (patch == 2) {
                url = "http://api.example/wiki/main.php?m=userApi&a=buy_cur&uid=" + Prefs.get("userid") + "&type=" + 3 + "&start=" + list.size() + "&size=" + 25;
            } else if (patch == 3) {
                // History mode returns here, so the CAAdapter, URL, spinner and scroll listener
                // are never created.
                HistoryAdapter historyAdapter = new HistoryAdapter(list);
                recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
                recyclerView.setAdapter(historyAdapter);
                Util.query(getContext(), list, 2);
                historyAdapter.notifyDataSetChanged();
                return view;
            } else if (patch == 4) {
                String arg = getArguments().getString("arg");
                url = "http://api.example/wiki/main.php?m=homeApi&a=search" + "&type=2" + "&start=" + list.size() + "&size=" + 25 + "&title=" + Uri.encode(arg);
            }
        } else {
            url = "http://api.example/wiki/main.php?m=userApi&a=user_data" + "&tid=" + Constant.tid + "&type=" + 2 + "&start=" + list.size() + "&size=" + 25;
        }
        initAdapter();
        RefreshSpinner.show(refresh, getActivity());
        getData();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    // If the adapter reports 25 items, a last visible position of 24 matches (24 +
                    // 1 == 25) once scrolling stops, so the next page is requested.
                    if (newState == recyclerView.SCROLL_STATE_IDLE && (lastItemPosition + 1) == adapter.getItemCount()) {
                        // load more once the last item is visible and a full page was received
                        if (list.size() >= 25) {
                            ProgressBars.show(progressBar,getActivity());
                            getData();
                        }
                    }
                }
            }
        });
        refresh.setEnabled(false);
        return view;
    }

    public static Audio newInstance(int patch) {
        Audio audio = new Audio();
        Bundle bundle = new Bundle();
        bundle.putInt("patch", patch);
        audio.setArguments(bundle);
        return audio;
    }

    /**
     * Also stores arg, which is used only for patch 4, as the URL-encoded search title.
     */
    public static Audio newInstance(int patch, String arg) {
        Audio audio = new Audio();
        Bundle bundle = new Bundle();
        bundle.putInt("patch", patch);
        bundle.putString("arg", arg);
        audio.setArguments(bundle);
        return audio;
    }

    void getData() {
        // Keeps the rest of the URL and only swaps the start digits. For example, 50 loaded items
        // give &start=50.
        url = url.replaceFirst("&start=\\d+", "&start=" + list.size());
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Callbacks return early once the fragment has no activity, leaving the spinners
                // untouched.
                if(getActivity()==null) return;
                RefreshSpinner.hide(refresh, getActivity());
                ProgressBars.hide(progressBar, getActivity());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(getActivity()==null) return;
                RefreshSpinner.hide(refresh, getActivity());
                ProgressBars.hide(progressBar, getActivity());
                // A false result from handleResponse ends the callback without notifying the
                // adapter, so the list on screen is not redrawn.
                boolean flag = Util.handleResponse(response, list, AudioBean.class);
                if (!flag||getActivity() == null) {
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
        // The adapter reads the same list object that getData passes to the parser, so back() only
        // needs to notify it. Patch 1 is forwarded through setPatch.
        adapter = new CAAdapter(list, getContext(), 0, new StartListener() {
            @Override
            public void start(Object musicBean) {

            }
        });
        if (patch == 1) {
            adapter.setPatch(patch);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs on the UI thread, through runOnUiThread in getData.
     */
    public void back() {
        adapter.notifyDataSetChanged();
    }
}
