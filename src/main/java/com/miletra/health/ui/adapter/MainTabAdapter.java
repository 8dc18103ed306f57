/*
 * Serves pages straight from the caller's list: getItem returns the fragment at the index and
 * getCount the list's size, so the list order is the page order.
 */
package com.miletra.health.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The main screen's pages: one tab fragment per page, in bottom-bar order.
 */
public class MainTabAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public MainTabAdapter(List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
