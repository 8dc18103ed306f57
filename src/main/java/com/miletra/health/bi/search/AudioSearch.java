/*
 * A fragment that shows an externally supplied list in a RecyclerView through CAAdapter, with
 * pull-to-refresh disabled. The list has to be given through setList before onCreateView, because
 * initData reads it only once, when the view is created. The adapter is built with a 0 argument
 * and a start callback that does nothing.
 */
package com.miletra.health.bi.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miletra.health.R;
import com.miletra.health.bi.Listener.StartListener;
import com.miletra.health.bi.adapter.CAAdapter;

import java.util.List;

public class AudioSearch extends Fragment {
    List list;
    CAAdapter adapter;
    @BindView(R.id.ca_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refresh;

    /**
     * Stores the reference only; changing it later does not update an adapter that already exists.
     */
    public void setList(List list) {
        this.list = list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio, container, false);
        // The bound fields are null until this call, so it must come before refresh and initData
        // use them.
        ButterKnife.bind(this, view);
        refresh.setEnabled(false);
        initData();
        return view;
    }

    public void initData() {
        // The 0 and the listener go to CAAdapter unchanged; any start event the adapter reports is
        // ignored here.
        adapter = new CAAdapter(list, getContext(), 0, new StartListener() {
            @Override
            public void start(Object o) {
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
