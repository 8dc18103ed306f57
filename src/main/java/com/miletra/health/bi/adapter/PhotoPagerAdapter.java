/*
 * Feeds a pager of full-screen pictures. setImage copies the URLs into the adapter's own list, and
 * getItem builds a new PhotoFragment for the requested URL. FragmentStatePagerAdapter destroys
 * pages that move out of range and keeps only their saved state.
 */
package com.miletra.health.bi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.miletra.health.bi.fragment.PhotoFragment;

import java.util.ArrayList;
import java.util.List;

/** The pages of the full-screen picture viewer: one PhotoFragment per picture URL. */
public class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The adapter's own copy, so changes to the caller's list reach the pager only through another
     * setImage call; null input leaves it empty.
     */
    private final List<String> images = new ArrayList<>();

    public PhotoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setImage(List<String> list) {
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        PhotoFragment fragment = new PhotoFragment();
        fragment.setPhoto(images.get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
