/*
 * Shows one paged list of videos for a label id inside VideoBelleFragment's pager. newInstance
 * stores the id and recommend flag as arguments; onCreateView reads them, sets up the views and
 * calls initData, which binds CVAdapter to the shared list and fetches the first page. getData
 * appends pages of 25 starting at the current list size, while sendrefresh reloads from start 0
 * for pull-to-refresh. Both deliver through OkHttp callbacks into showPage or refresh, which post
 * to the UI thread, so list changes and view updates happen on the main thread.
 */
package com.miletra.health.bi.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.adapter.CVAdapter;
import com.miletra.health.bi.bean.Bean;
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.view.MyLinearLayoutManager;
import com.miletra.health.utils.SPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class _VideoFragment extends Fragment {
    RecyclerView recyclerView;
    SwipeRefreshLayout refresh;
    ProgressBar progressBar;
    /**
     * Offset of the requested page, taken from the list size each time getData runs.
     */
    int start;
    /**
     * Blocks further scroll-triggered page loads while one is pending; refresh clears it in both
     * the success and failure branches.
     */
    boolean isLoadMore = false;
    public String id;
    Boolean recommend = false;
    /**
     * Raw list shared with CVAdapter, which reads it directly, so every change needs
     * notifyDataSetChanged, done in refresh.
     */
    List list;
    CVAdapter adapter;
    private final static String TAG = "_VideoFragment";
    /**
     * Written by each callback just before refresh runs, to choose between the success and failure
     * branches.
     */
    boolean loadSuccess = false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        // Without arguments, id stays null and recommend false, so the request URL carries
        // tags=null.
        if (getArguments() != null) {
            id =getArguments().getString("id");
            recommend = getArguments().getBoolean("recommend",false);
        }
        initView(view);
        initData();
        return view;
    }

    public static _VideoFragment newInstance(String id, Boolean recommend) {
        _VideoFragment videoFragment = new _VideoFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putBoolean("recommend",recommend);
        videoFragment.setArguments(args);
        return videoFragment;
    }

    public void initView(View root){
        refresh = root.findViewById(R.id.swipe_refresh);
        recyclerView = root.findViewById(R.id.cv_recyclerview);
        progressBar = root.findViewById(R.id.progress_bar);
        refresh.setColorSchemeColors(Color.parseColor("#3287e9"));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if(layoutManager instanceof MyLinearLayoutManager){
                    MyLinearLayoutManager linearManager =(MyLinearLayoutManager)layoutManager;
                    int   lastItemPosition = linearManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    // load the next page once scrolling stops at the last item
                    if(newState==0&&lastItemPosition+1==adapter.getItemCount()){
                        // Fewer than 25 items means the first page came back short, so there is no
                        // further page to request.
                        if(list.size()>=25&&!isLoadMore){
                            getData();
                        }
                        isLoadMore = true;
                    }
                }
            }
        });
    }

    public void initData(){
        list = new ArrayList<>();
        adapter =new CVAdapter(list,getContext());
        recyclerView.setAdapter(adapter);
        getData();
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sendrefresh();
            }
        });
    }

    public void getData(){
        showProgressBar();
        // After two full pages the list holds 50 items, so the request asks for start=50&size=25.
        start = list.size();
        // Falls back to uid "0" when no user id is stored.
        String _self_id = (String) SPUtils.get(getContext(),"userid","0");
        String url = "http://api.health.example/wiki/main.php?m=homeApi&a=video_list&start="+start+"&size=25&tags="+id+"&recommend="+recommend+"&uid="+_self_id;
        Log.i(TAG, "getData: "+url);
        try{
            // The callbacks run off the main thread, which is why showPage and refresh post their
            // work to the UI thread.
            HttpUtil.sendGet(url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    loadSuccess =false;
                    refresh();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    List page = new ArrayList<>();
                    // Fills page with Bean objects and reports whether the response could be
                    // handled.
                    boolean b = Util.handleResponse(response,page,Bean.class);
                    if(b){
                        loadSuccess = true;
                        showPage(page, false);
                    }
                    else{
                        loadSuccess =false;
                        refresh();
                    }
                }
            });
        }
        catch (Exception e){
            loadSuccess =false;
            refresh();
        }
    }

    public void sendrefresh(){
        // Set for the whole reload so that scrolling to the bottom cannot start a page load mixed
        // into the refresh.
        isLoadMore = true;
        String _self_id = (String) SPUtils.get(getContext(),"userid","0");
        String url = "http://api.health.example/wiki/main.php?m=homeApi&a=video_list&start=0&size=25&tags="+id+"&recommend="+recommend+"&uid="+_self_id;;
        try{
            HttpUtil.sendGet(url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    loadSuccess = false;
                    refresh();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    List page = new ArrayList<>();
                    boolean b = Util.handleResponse(response,page,Bean.class);
                    if(b){
                        Log.i("shuashua", "listsize: "+page.size());
                        loadSuccess = true;
                        // clear is true, so the first page replaces the list instead of being
                        // appended to it.
                        showPage(page, true);
                    }
                    else{
                        loadSuccess = false;
                        refresh();
                    }
                }
            });
        }
        catch (Exception e){
            loadSuccess =false;
            refresh();
        }
    }

    public void refresh(){
        // After detach there is no context, and the UI update is skipped.
        if(getContext()!=null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(loadSuccess){
                        // On the pull-to-refresh path the swipe spinner stops and the Util
                        // progress dialog closes; a page load hides the progress bar instead.
                        if(refresh.isRefreshing()){
                            refresh.setRefreshing(false);
                            Util.closeProgressDialog();
                            adapter.notifyDataSetChanged();
                        }
                        else{
                            adapter.notifyDataSetChanged();
                            hideProgressBar();
                        }
                        isLoadMore = false;
                    }
                    else{
                        if(refresh.isRefreshing()){
                            refresh.setRefreshing(false);
                        }
                        hideProgressBar();
                        isLoadMore = false;
                    }
                }
            });
        }

    }

    private void showPage(final List page, final boolean clear){
        final FragmentActivity activity = getActivity();
        // A response that arrives after detach is dropped instead of touching the list.
        if(activity==null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(clear){
                    // Clearing first keeps a refresh from duplicating items that are already
                    // shown.
                    list.clear();
                }
                list.addAll(page);
                refresh();
            }
        });
    }

    public void showProgressBar(){
        // Visibility changes only when needed, so repeated calls are harmless.
        if(progressBar.getVisibility()==View.GONE){
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar(){
        if(progressBar.getVisibility()==View.VISIBLE){
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
