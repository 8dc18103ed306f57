/*
 * Shows the locally stored answer history in a paged list, newest first. AnswersHistory rows are
 * read from the LitePal database ten at a time, and each row's JSON string is parsed back into an
 * Answers object and appended to the list the nested adapter draws from. Scrolling to the end
 * fetches the next ten, and pull-to-refresh reloads the first ten in place of the whole list. Both
 * paths end in refresh(), which updates the views on the UI thread. Tapping a row saves it again
 * as history with the current date and opens its detail screen.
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
import com.miletra.health.bi.activity.AnswerDetailActivity;
import com.miletra.health.bi.bean.Answers;
import com.miletra.health.bi.bean.AnswersHistory;
import com.miletra.health.bi.util.ProgressBars;
import com.miletra.health.bi.util.RefreshSpinner;
import com.sendtion.xrichtext.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

public class AnswersHistoryFragment extends Fragment {

    /**
     * Backing list shared by getData, sendrefresh and the adapter; its size is also the offset of
     * the next page.
     */
    List<Answers> list;
    public String url = "";
    RecyclerView recyclerView;
    AnswersAdapter answersAdapter;
    SwipeRefreshLayout refresh;
    Boolean recommend = false;
    ProgressBar progressBar;
    // whether the last query returned any records
    boolean hasData = false;
    // whether a next-page query is still pending
    boolean loading = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        initView(view);
        initData();
        return view;
    }

    public void initView(View view) {
        refresh = view.findViewById(R.id.swipe_refresh);
        RefreshSpinner.show(refresh, getActivity());
        recyclerView = view.findViewById(R.id.ci_recyclerview);
        progressBar = view.findViewById(R.id.progress_bar);
        refresh.setColorSchemeColors(Color.parseColor("#3287e9"));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Paging only works with a LinearLayoutManager; with any other layout manager this
                // listener does nothing.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    // load the next page once the last item is visible and scrolling stopped
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItemPosition + 1 == answersAdapter.getItemCount()) {
                        // With fewer than ten rows loaded the listener never pages, and loading
                        // keeps repeated idle events from starting a second query. Example: with
                        // 10 rows and the last visible position at 9, 9 + 1 equals the item count
                        // of 10, so a query with offset 10 starts.
                        if (list.size() >= 10 && !loading) {
                            loading = true;
                            ProgressBars.show(progressBar,getActivity() );
                            getData();
                        }
                    }
                }

            }
        });
    }


    public void initData() {
        // The list must exist before the adapter is attached and before getData, which reads its
        // size as the query offset.
        list = new ArrayList<>();
        answersAdapter = new AnswersAdapter();
        recyclerView.setAdapter(answersAdapter);
        getData();
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sendrefresh();

            }
        });
    }


    /**
     * Appends the next page: the offset is the current list size, so with 20 rows loaded the query
     * reads the 21st to 30th rows in savedate order, newest first. The callback clears loading and
     * passes the outcome to refresh() through hasData.
     */
    public void getData() {
        LitePal.order("savedate desc")
                .offset(list.size())
                .limit(10)
                .findAsync(AnswersHistory.class)
                .listen(new FindMultiCallback<AnswersHistory>() {
                    @Override
                    public void onFinish(List<AnswersHistory> albumList) {
                        loading = false;
                        for (AnswersHistory artBeanHistory : albumList) {
                            String jsonstr = artBeanHistory.getJsonstr();
                            Gson gson = new Gson();
                            list.add(gson.fromJson(jsonstr,Answers.class));
                        }
                        // An empty result still goes through refresh() so that the indicators get
                        // hidden; only a non-empty result sets hasData.
                        boolean b = albumList.size() != 0;
                        if (b) {
                            hasData = true;
                            refresh();
                        } else {
                            hasData = false;
                            refresh();
                        }


                    }
                });

    }


    /**
     * Pull-to-refresh path: reads the first ten rows again and replaces the whole list with them,
     * so pages loaded by scrolling are dropped until the user scrolls again.
     */
    public void sendrefresh() {
        LitePal.order("savedate desc")
                .offset(0)
                .limit(10)
                .findAsync(AnswersHistory.class)
                .listen(new FindMultiCallback<AnswersHistory>() {
                    @Override
                    public void onFinish(List<AnswersHistory> albumList) {
                        // The list is cleared inside the callback rather than before the query, so
                        // the old rows stay on screen while the database is read.
                        list.clear();
                        for (AnswersHistory artBeanHistory : albumList) {
                            String jsonstr = artBeanHistory.getJsonstr();
                            Gson gson = new Gson();
                            list.add(gson.fromJson(jsonstr,Answers.class));
                        }
                        boolean b = albumList.size() != 0;
                        if (b) {
                            Log.i("shuashua", "listsize: " + list.size());
                            hasData = true;
                            refresh();
                        } else {
                            hasData = false;
                            refresh();
                        }
                    }
                });


    }


    /**
     * runOnUiThread runs the block at once when already on the UI thread and posts it otherwise;
     * when the fragment has no activity, nothing happens.
     */
    public void refresh() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With data, the ProgressBars and RefreshSpinner helpers hide both indicators
                    // and the adapter redraws; with no rows, the indicators are stopped directly
                    // and the adapter is not notified.
                    if (hasData) {
                        ProgressBars.hide(progressBar,getActivity() );
                        RefreshSpinner.hide(refresh,getActivity());
                        answersAdapter.notifyDataSetChanged();
                    } else {
                        if (refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                        }
                        hideProgressBar();

                    }

                }
            });
        }
    }

    /**
     * Only switches GONE to VISIBLE; an INVISIBLE bar is left as it is, and hideProgressBar below
     * likewise only switches VISIBLE to GONE.
     */
    public void showProgressBar() {
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads the fragment's list field directly, so every change to that list needs a
     * notifyDataSetChanged call to reach the screen.
     */
    class AnswersAdapter extends
            RecyclerView.Adapter<AnswersAdapter.ViewHolder> {

        @Override
        @NonNull
        public AnswersAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.answers_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            // Any exception while filling the row is printed and swallowed, which can leave that
            // row partly filled.
            try {
                final Answers answers = list.get(position);
                viewHolder.title.setText(answers.getTitle());
                viewHolder.nickname.setText(answers.getUname());
                viewHolder.look_num.setText("阅读："+answers.getViews());
                viewHolder.replay_num.setText("回复："+answers.getComm_num());
                GlideApp.with(getActivity()).load(answers.getUpic()).placeholder(R.drawable.headache).into(viewHolder.user_image);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap builds a new AnswersHistory row from the tapped item serialized
                        // with fastjson and stamped with the current date, so the savedate desc
                        // ordering puts the most recently opened answer first on the next load.
                        // The save runs asynchronously, and the detail activity starts without
                        // waiting for it.
                        String s = JSON.toJSONString(answers);
                        AnswersHistory artBeanHistory = new AnswersHistory();
                        artBeanHistory.setBeanid(answers.getId());
                        artBeanHistory.setJsonstr(s);
                        artBeanHistory.setSavedate(new Date());
                        artBeanHistory.saveAsync().listen(null);
                        Intent intent = new Intent(getActivity(), AnswerDetailActivity.class);
                        // The detail screen receives only the answer id, under the key pid.
                        intent.putExtra("pid",answers.getId());
                        getActivity().startActivity(intent);


                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        @Override
        public int getItemCount() {
            // list is null until initData runs, so the adapter reports no rows before then.
            if (list == null) {
                return 0;
            }
            return list.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(org.litepal.R.id.title)
            TextView title;
            @BindView(R.id.nickname)
            TextView nickname;
            @BindView(R.id.look_num)
            TextView look_num;
            @BindView(R.id.replay_num)
            TextView replay_num;
            @BindView(R.id.user_image)
            CircleImageView user_image;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the five fields from the row view; a missing id throws here, when the
                // holder is created.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
