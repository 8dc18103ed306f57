/*
 * Shows a pageable, pull-to-refresh list of subject items fetched over HTTP, and opens a screen
 * matching each item's type when tapped. onCreateView binds the views, wires the adapter and
 * listeners, then loads the first page. getData sends the request; its callback hands results to
 * the UI thread and calls gone, which redraws and hides both loading indicators. The list field is
 * shared by the adapter, the scroll listener (which reads its size) and getData (which uses its
 * size as the start offset), and it is only rewritten inside tasks run on the UI thread.
 */
package com.miletra.health.bi.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.miletra.health.bi.Global.RvAdapter;
import com.miletra.health.bi.activity.HealthActivity;
import com.miletra.health.bi.activity.MusicSubjectActivity;
import com.miletra.health.bi.activity.SubjectActivity;
import com.miletra.health.bi.activity.VideoSubjectActivity;
import com.miletra.health.bi.activity.WebViewActivity;
import com.miletra.health.bi.bean.SubjectItem;
import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.view.MyLinearLayoutManager;
import com.miletra.health.utils.DateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SubjectFragment extends Fragment {
    private static final String TAG = "SubjectFragment";
    /**
     * Holds every item loaded so far; its size is the next page's start offset and the threshold
     * for loading more.
     */
    List<SubjectItem> list = new ArrayList<>();
    SubjectAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.miletra.health.R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(com.miletra.health.R.id.progress)
    ProgressBar progress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.miletra.health.R.layout.fragment, container, false);
        // Must run before the views are used below, since it fills recyclerView, refresh and
        // progress.
        ButterKnife.bind(this,view);
        adapter = new SubjectAdapter(list, getActivity());
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //如果已到底部无法继续滑动
                if (!recyclerView.canScrollVertically(1)){
                    //加载数据
                    if (list.size()>=10&&progress.getVisibility()!=View.VISIBLE){
                        // The visible progress bar doubles as an in-flight flag: while it is
                        // shown, further bottom-reached scroll events start no new request, and
                        // gone() hides it after success or failure. With fewer than 10 items held,
                        // scrolling fetches nothing more.
                        progress.setVisibility(View.VISIBLE);
                        getData(false);
                    }
                }
            }
        });
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh requests from offset 0 however many items are held; the spinner is
                // stopped later by gone().
                getData(true);
            }
        });
        // The first load passes false, so start is list.size(), which is 0 while the list is still
        // empty.
        getData(false);
        return view;
    }

    void getData(final boolean fresh){
        // Example: holding 25 items, a scroll load requests start=25&size=25, while a refresh
        // requests start=0. The verify parameter is the negation of IC.check().
        String url="http://api.example/wiki/main.php?m=squareApi_topic&a=getTopicList&start="+(fresh?0:list.size())+"&size=25&verify="+!IC.check();
        Log.i(TAG, "getData: "+url);
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the list is left unchanged, but gone() still clears the spinner and
                // progress bar so a later scroll or pull can retry.
                gone();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Refresh and append go through different Util handlers, and both fill a copy of
                // the list, which replaces the adapter's list on the UI thread.
                final List<SubjectItem> result=new ArrayList<>(list);
                if (fresh){
                    Util.handleRefresh(response,result,SubjectItem.class);
                }else{
                    Util.handleResponse(response,result,SubjectItem.class);
                }
                // If the fragment is detached, the parsed result is dropped. Otherwise this task
                // is posted before the one in gone(), so the list is replaced before
                // notifyDataSetChanged runs.
                if (getActivity()!=null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            list.clear();
                            list.addAll(result);
                        }
                    });
                gone();
            }
        });
    }

    /**
     * Posts UI cleanup that redraws the adapter from the current list and resets both indicators.
     * It is called after every request, success or failure, and does nothing once the fragment has
     * no activity.
     */
    void gone(){
        if (getActivity()!=null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                    if (refresh.isRefreshing()){
                        refresh.setRefreshing(false);
                    }
                    if (progress.getVisibility()==View.VISIBLE)
                        progress.setVisibility(View.GONE);
                }
            });
    }

    /**
     * Binds each SubjectItem into the item_subject layout and routes taps by the item's type code.
     */
    class SubjectAdapter extends RvAdapter<SubjectItem>{

        private SubjectAdapter(List<SubjectItem> data, Context context) {
            super(data, context);
        }

        @Override
        protected int getLayout(int viewType) {
            return com.miletra.health.R.layout.item_subject;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final SubjectItem sb=data.get(position);
            // A null entry is left unbound.
            if (sb==null)return;
            holder.setText(com.miletra.health.R.id.time, DateUtils.timedate(sb.getAdd_time()))
                    .setText(com.miletra.health.R.id.title,sb.getTopic_title())
                    .setText(com.miletra.health.R.id.subtitle,sb.getTopic_subtitle())
                    .setText(com.miletra.health.R.id.fen,sb.getLook())
                    .setImage(com.miletra.health.R.id.poster,sb.getCover_pic())
                    .setItemClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap on an item missing its type or id returns before any intent is
                            // built.
                            if (sb.getType()==null||sb.getId()==null){
                                return;
                            }else if (sb.getType().isEmpty()||sb.getId().isEmpty()){
                                return;
                            }
                            Intent intent=new Intent();
                            // Types 1, 4, 5 and 7 each pick a screen and later get the id extra;
                            // any other type leaves the intent without a component and is dropped
                            // below.
                            switch (sb.getType()){
                                case "1":
                                    intent.setClass(getActivity(), VideoSubjectActivity.class);
                                    break;
                                case "4":
                                    intent.setClass(getActivity(), MusicSubjectActivity.class);
                                    break;
                                case "5":
                                    intent.setClass(getActivity(), SubjectActivity.class);
                                    break;
                                case "6":
                                    intent.setAction("android.intent.action.VIEW");
                                    // Type 6 opens WebViewActivity only when both info and title
                                    // are non-empty, passing them as url and title with no id.
                                    // Otherwise it falls through with only the action set, and the
                                    // component check below discards it.
                                    if (sb.getInfo()!=null&&!sb.getInfo().isEmpty()&&sb.getTopic_title()!=null&&!sb.getTopic_title().isEmpty()){
                                        intent.setClass(getActivity(), WebViewActivity.class);
                                        intent.putExtra("url",sb.getInfo());
                                        intent.putExtra("title",sb.getTopic_title());
                                        startActivity(intent);
                                        return;
                                    }
                                    break;
                                case "7":
                                    intent.setClass(getActivity(), HealthActivity.class);
                                    break;
                            }
                            // Example: type "3" matches no case, so getComponent() is null and
                            // nothing starts.
                            if (intent.getComponent()==null){
                                return;
                            }
                            intent.putExtra("id",sb.getId());
                            startActivity(intent);
                        }
                    });
        }
    }
}
