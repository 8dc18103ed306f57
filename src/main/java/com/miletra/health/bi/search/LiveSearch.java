/*
 * A fragment that shows an externally supplied list as a two-column grid through CLAdapter, with
 * pull-to-refresh turned off. setList must run before the view is created, because initData builds
 * the adapter from the stored list during onCreateView. newInstance creates the fragment and
 * stores an int under "title" in its arguments.
 */
package com.miletra.health.bi.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miletra.health.R;
import com.miletra.health.bi.adapter.CLAdapter;

import java.util.List;

public class LiveSearch extends Fragment {
    List list;
    CLAdapter adapter;
    @BindView(R.id.cl_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refresh;

    /**
     * Only the reference is kept; the grid reads it when initData runs.
     */
    public void setList(List list) {
        this.list = list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lively, container, false);
        ButterKnife.bind(this, view);
        // The swipe layout stays in place but will not respond to a pull.
        refresh.setEnabled(false);
        initData();
        return view;
    }

    public void initData() {
        // With two spans, items fill left then right, so 5 items take three rows and the last row
        // has one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CLAdapter(list, getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only the "title" argument is set here; the list still has to arrive through setList.
     */
    public static LiveSearch newInstance(int title) {
        LiveSearch liveSearch = new LiveSearch();
        Bundle args = new Bundle();
        args.putInt("title", title);
        liveSearch.setArguments(args);
        return liveSearch;
    }

}
