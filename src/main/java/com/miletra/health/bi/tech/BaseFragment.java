/*
 * Fragment base that stores a RecyclerView and an OnDataBackListener through its two setters;
 * setRecyclerView keeps only its RecyclerView argument.
 */
package com.miletra.health.bi.tech;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.miletra.health.bi.Listener.OnDataBackListener;

import java.util.List;

public class BaseFragment extends Fragment {
    RecyclerView recyclerView;
    OnDataBackListener listener;
    public void setBackListener(OnDataBackListener listener) {
        this.listener = listener;
    }
    public void setRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter, int sum, List list) {
        this.recyclerView = recyclerView;
    }
}
