/*
 * Hosts two ProblemFragment pages, created with the arguments "0" and "1", in a view pager linked
 * to a tab bar whose tabs are fixed in place. onCreateView binds the views and builds the pages
 * and tabs, and onDestroyView releases the view bindings.
 */
package com.miletra.health.bi.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miletra.health.R;
import com.miletra.health.bi.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyProblemFragment extends Fragment {
    @BindView(R.id.tab_layout)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    List<String> titles;
    MyPagerAdapter adapter;
    ArrayList<Fragment> _fragments;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_problem, container, false);
        // The unbinder is kept so onDestroyView can null the view fields, because the fragment
        // instance can outlive its view.
        unbinder = ButterKnife.bind(this, root);
        initTab("");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    void initTab(String title) {
        _fragments = new ArrayList<>();
        _fragments.add(ProblemFragment.newInstance("0"));
        _fragments.add(ProblemFragment.newInstance("1"));
        titles = new ArrayList<>();
        titles.add("未回答");
        titles.add("已回答");
        // Using getChildFragmentManager makes the two pages children of this fragment, so they
        // follow its lifecycle.
        adapter = new MyPagerAdapter(getChildFragmentManager());
        adapter.setFragments(_fragments);
        adapter.setTitles(titles);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so both pages stay alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(_fragments.size());
        tab.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds one tab per adapter page and takes each tab's text from the
        // adapter's page title.
        tab.setupWithViewPager(viewPager);
    }
}
