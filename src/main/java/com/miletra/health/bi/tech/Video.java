/*
 * Shows a paged list of Bean items from the health API inside a fragment, or for patch 3 a history
 * list filled locally. onCreateView picks the request URL from the patch argument, installs
 * CVAdapter over the shared list, starts the first getData request and adds a scroll listener that
 * loads further pages. getData parses each reply in the HTTP callback, then appends to list and
 * redraws on the UI thread. The URL's start parameter is the paging cursor and is rewritten from
 * list.size() before each further page.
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
import com.miletra.health.bi.adapter.CVAdapter;
import com.miletra.health.bi.adapter.HistoryAdapter;
import com.miletra.health.bi.bean.Bean;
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

public class Video extends Fragment {
    @BindView(R.id.cv_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Backs both adapters and is only appended to, so its size is the offset for the next page.
     */
    public List list;
    CVAdapter adapter;
    /**
     * Selects the source: 1 my_collection, 2 buy_cur, 3 local history, 4 search by the arg string;
     * stays 0 when there are no arguments.
     */
    public int patch;
    public String url="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video,container,false);
        ButterKnife.bind(this,view);
        // The pull gesture is turned off; the layout is only handed to RefreshSpinner to show
        // progress during the first load.
        refresh.setEnabled(false);
        list = new ArrayList();
        if (getArguments()!=null){
            patch = getArguments().getInt("patch");
            if (patch==1){
                // list was just created, so start is 0 here; the scroll listener rewrites it
                // later.
                url="http://api.healthapp.example/wiki/main.php?m=userApi&a=my_collection&uid="+Prefs.get("userid")+"&type=1"+"&start="+list.size()+"&size=25";
            }else if (patch==2)
                url="http://api.healthapp.example/wiki/main.php?m=userApi&a=buy_cur&uid="+Prefs.get("userid")+"&type=2"+"&start="+list.size()+"&size=25";
            else if (patch==3){
                // history is read locally instead of from the server
                HistoryAdapter historyAdapter=new HistoryAdapter(list);
                // This branch returns early with no request, no CVAdapter and no paging listener,
                // so history is shown in one pass through Util.query.
                recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
                recyclerView.setAdapter(historyAdapter);
                Util.query(getContext(), list, 1);
                historyAdapter.notifyDataSetChanged();
                return view;
            } else if (patch==4){
                String arg=getArguments().getString("arg");
                // Uri.encode escapes the search text so spaces or & in it cannot break the query
                // string.
                url="http://api.healthapp.example/wiki/main.php?m=homeApi&a=search&type=1&start="+list.size()+"&size=25&title="+Uri.encode(arg);
            }
        }else {
            // Without arguments patch stays 0 and the user_data request for Constant.tid is used.
            getUrl();
        }
        RefreshSpinner.show(refresh,getActivity());
        initAdapter();
        getData();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int lastItemPosition = -1;
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    lastItemPosition = linearManager.findLastVisibleItemPosition();
                    // Loads more only once scrolling has stopped with the last item visible: with
                    // 25 items, last visible position 24 plus one equals an item count of 25.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItemPosition + 1 == adapter.getItemCount()) {
                        // With fewer than 25 items no further page is requested; at 25 or more,
                        // every idle stop at the end asks again.
                        if (list.size()>=25){
                        ProgressBars.show(progressBar,getActivity());
                        // Moves the cursor, e.g. start=0 becomes start=25 after the first page;
                        // only the first start= match is replaced.
                        url=url.replaceFirst("start=\\d+","start="+list.size());
                        getData();}
                    }
                }
            }
        });
        return view;
    }

    public static Video newInstance(int patch){
        Video video=new Video();
        Bundle bundle=new Bundle();
        bundle.putInt("patch",patch);
        video.setArguments(bundle);
        return video;
    }

    public static Video newInstance(int patch,String arg){
        Video video=new Video();
        Bundle bundle=new Bundle();
        bundle.putInt("patch",patch);
        bundle.putString("arg",arg);
        video.setArguments(bundle);
        return video;
    }

    /**
     * Only patch 1 passes its value to the adapter; other sources never call setPatch.
     */
    public void initAdapter(){
        adapter=new CVAdapter(list,getContext());
        if (patch==1)
        adapter.setPatch(patch);
        recyclerView.setAdapter(adapter);
    }

    public void getUrl(){
        url="http://api.healthapp.example/wiki/main.php?m=userApi&a=user_data&tid="+Constant.tid+"&type=1&start="+list.size()+"&size=25";
    }

    void getData(){
        // Both indicators are hidden on failure and on success, so neither is left running.
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ProgressBars.hide(progressBar,getActivity());
                RefreshSpinner.hide(refresh,getActivity());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ProgressBars.hide(progressBar,getActivity());
                RefreshSpinner.hide(refresh,getActivity());
                final List temp=new ArrayList();
                // Search replies are parsed with handleJson under the imgtext key; every other
                // source goes through handleResponse.
                if (patch==4)
                    Util.handleJson(response,temp, Bean.class,"imgtext");
                else
                    Util.handleResponse(response,temp, Bean.class);
                // The list is changed only on the UI thread because it backs the adapter; if the
                // fragment no longer has an activity, the parsed page is dropped.
                if (getActivity()!=null) getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list.addAll(temp);
                        back();
                    }
                });
            }
        });
    }

    /**
     * Redraws the whole list after each append.
     */
    public void back(){
        adapter.notifyDataSetChanged();
    }
}
