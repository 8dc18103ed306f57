/*
 * Shows symptom entries saved in a local LitePal table, newest first, page by page. Each stored
 * row holds an entry as JSON, which getData and sendrefresh turn back into SymptomList objects.
 * getData appends the next 10 rows at offset list.size(), while sendrefresh replaces the list with
 * the first 10. Both set hasData and call refresh(), which updates the screen on the UI thread.
 * Tapping an entry saves it again with the current time and opens its detail screen.
 */
package com.miletra.health.bi.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.miletra.health.R;
import com.miletra.health.bi.activity.SymptomActivity.SymptomList;
import com.miletra.health.bi.activity.SymptomDetailActivity;
import com.miletra.health.bi.bean.SymptomListHistory;
import com.miletra.health.bi.util.ProgressBars;
import com.miletra.health.bi.util.RefreshSpinner;
import com.miletra.health.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

public class SymptomListHistoryFragment extends Fragment {
    RecyclerView recyclerView;
    public String url = "";
    Boolean recommend = false;
    /**
     * Null until initData runs; getItemCount treats null as empty.
     */
    List<SymptomList> list;

    ProgressBar progressBar;
    SwipeRefreshLayout refresh;
    SymptomAdapter answersAdapter;
    /**
     * Set by each query callback to whether that query returned any rows, and read by refresh() to
     * choose between redrawing and only stopping the indicators.
     */
    boolean    hasData = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);

        // initView must run before initData, since initData sets the adapter on the RecyclerView
        // that initView looks up.
        initView(view);
        initData();
        return view;
    }

    public void initView(View v){
        refresh = v.findViewById(R.id.swipe_refresh);
        // RefreshSpinner.show is applied here, before the first load, and RefreshSpinner.hide is
        // applied in refresh() when a query returns rows.
        RefreshSpinner.show(refresh, getActivity());
        recyclerView = v.findViewById(R.id.ci_recyclerview);
        progressBar = v.findViewById(R.id.progress_bar);

        refresh.setColorSchemeColors(Color.parseColor("#3287e9"));
        // The next page loads only when scrolling comes to rest with the last item visible and at
        // least 10 items are held. A layout manager that is not a LinearLayoutManager never
        // triggers it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();

                    // Example: with 10 items and item 9 the last visible, 9 + 1 equals
                    // getItemCount(), so once scrolling stops the next page loads; with 7 items
                    // the size check blocks it.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItemPosition + 1 == answersAdapter.getItemCount()) {
                        if (list.size() >= 10) {
                            ProgressBars.show(progressBar, getActivity());
                            getData();
                        }
                    }

                }
            }
        });
    }

    public void initData(){
        // The list is created here, before the adapter, which reads it through the outer field.
        list = new ArrayList<>();
        answersAdapter = new SymptomAdapter();
        recyclerView.setAdapter(answersAdapter);
        getData();
        refresh.setOnRefreshListener(new
             SwipeRefreshLayout.OnRefreshListener() {
                 @Override
                 public void onRefresh() {
                    sendrefresh();
                 }
             });

    }

    public void getData() {
        // Example: with 23 rows saved, successive calls read offsets 0, 10 and 20, returning 10,
        // 10 and 3 rows; a fourth call at offset 23 returns none, so hasData becomes false.
        LitePal.order("savedate desc").offset(list.size()).limit(10).findAsync(SymptomListHistory.class).listen(new FindMultiCallback<SymptomListHistory>() {
            @Override
            public void onFinish(List<SymptomListHistory> albumList) {
                for (SymptomListHistory artBeanHistory:albumList){
                    String jsonstr = artBeanHistory.getJsonstr();
                    Gson gson = new Gson();
                    // Each row's JSON is parsed with Gson into the same SymptomList shape that the
                    // click handler serialises with fastjson.
                    list.add(gson.fromJson(jsonstr, SymptomList.class));
                }

                // When rows are found the adapter is redrawn; an empty page only stops the
                // indicators and leaves the list and adapter as they were.
                Boolean b = albumList.size() == 0? false:true;
                if (b) {
                    hasData =true;
                    refresh();
                } else {
                    hasData =false;
                    refresh();
                }
            }
        });
    }

    public void sendrefresh(){
        LitePal.order("savedate desc").offset(0).limit(10).findAsync(SymptomListHistory.class).listen(new FindMultiCallback<SymptomListHistory>() {
            @Override
            public void onFinish(List<SymptomListHistory> albumList) {
                // The list is cleared before parsing, so a pull always ends with at most the 10
                // newest entries, whatever was paged in before.
                list.clear();
                for (SymptomListHistory artBeanHistory:albumList){
                    String jsonstr = artBeanHistory.getJsonstr();
                    Gson gson = new Gson();
                    list.add(gson.fromJson(jsonstr, SymptomList.class));
                }

                Boolean b = albumList.size() == 0? false:true;
                if (b) {
                    Log.i("shuashua", "listsize: "+list.size());
                    hasData =true;
                    refresh();
                } else {
                    hasData =false;
                    refresh();
                }
            }
        });
    }
    
    /**
     * Runs on the UI thread and does nothing once the fragment has no activity. With data it hides
     * both indicators through the helper classes and redraws; without data it stops the spinner
     * directly and hides the progress bar, without notifying the adapter.
     */
    public void refresh(){
        if (getActivity()!=null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(hasData){
                        ProgressBars.hide(progressBar, getActivity());
                        RefreshSpinner.hide(refresh, getActivity());
                        answersAdapter.notifyDataSetChanged();
                    }else{
                        if (refresh.isRefreshing()){
                            refresh.setRefreshing(false);
                        }
                        hideProgressBar();
                    }
                }
            });
        }

    }

    public void showProgressBar() {
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Changes visibility only when the bar is shown, so calling it again has no further effect.
     */
    public void hideProgressBar() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    class SymptomAdapter extends RecyclerView.Adapter<SymptomAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.symptomlist_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
            try {
                // Any exception while binding is printed and swallowed, leaving the row's views as
                // they were.
                final SymptomList symptomList = list.get(position);
                viewHolder.title.setText(symptomList.getTitle());
                viewHolder.nickname.setText(symptomList.getUname());
                viewHolder.look_num.setText(symptomList.getViews() + "人已阅读");
                viewHolder.time.setText(DateUtils.timedate(symptomList.getAdd_time()));
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Each tap saves a new history row stamped with the current time, so the
                        // entry sorts first on the next query. The save runs asynchronously with
                        // no callback, and the detail screen starts without waiting for it.
                        String s= JSON.toJSONString(symptomList);
                        SymptomListHistory symptomListHistory = new SymptomListHistory();
                        symptomListHistory.setBeanid(symptomList.getId());
                        symptomListHistory.setJsonstr(s);
                        symptomListHistory.setSavedate(new Date());
                        symptomListHistory.saveAsync().listen(null);
                        Intent intent = new Intent(getActivity(), SymptomDetailActivity.class);
                        intent.putExtra("aid", symptomList.getId());
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            if (list == null) {
                return 0;
            } else {
                return list.size();
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.nickname)
            TextView nickname;
            @BindView(R.id.look_num)
            TextView look_num;
            @BindView(R.id.time)
            TextView time;


            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the four fields through the matching ViewBinder; a row layout missing any
                // of those ids fails here.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
