// Stand-in for chaychan's BottomBarLayout library (com.chaychan.library), which no registry here
// serves. A horizontal bar of BottomBarItem children tied to a ViewPager: a click on the i-th
// item shows page i, and the item of the shown page is the selected one.
package com.chaychan.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int position);
    }

    private final List<BottomBarItem> items = new ArrayList<>();
    private ViewPager viewPager;
    private OnItemSelectedListener listener;
    private int currentItem;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        items.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                final int position = items.size();
                items.add((BottomBarItem) child);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position == currentItem) {
                            select(position);   // a click on the current tab reports it again
                        } else {
                            viewPager.setCurrentItem(position, false);
                        }
                    }
                });
            }
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        mark(pager.getCurrentItem());
    }

    public void setCurrentItem(int position) {
        if (viewPager != null && position != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(position, false);   // onPageSelected selects the item
        } else {
            select(position);
        }
    }

    private void select(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        mark(position);
        if (listener != null) {
            listener.onItemSelected(items.get(position), position);
        }
    }

    private void mark(int position) {
        currentItem = position;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setStatus(i == position);
        }
    }
}
