package com.miletra.health.bi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * One fragment per page; titles (optional) pair with the fragments by index and label the tabs.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager fm;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles;
    /** Set by setFragmentschanged so the pager drops the pages it holds and builds new ones. */
    private boolean replaced;

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    /**
     * Replaces the pages with new fragments: the old ones are removed from the FragmentManager
     * (FragmentPagerAdapter would otherwise find them again by tag) and every page is rebuilt.
     */
    public void setFragmentschanged(List<Fragment> newFragments) {
        if (fragments != null && !fragments.isEmpty()) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : fragments) {
                ft.remove(f);
            }
            ft.commitNowAllowingStateLoss();
        }
        fragments = newFragments;
        replaced = true;
        notifyDataSetChanged();
        replaced = false;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return replaced ? POSITION_NONE : super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
