// Stand-in for FlycoTabLayout (com.flyco.tablayout, not served by Maven Central): a row of segment tabs,
// one TextView per title; a click selects it and tells the listener; each tab may carry a MsgView badge.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.List;

public class SegmentTabLayout extends LinearLayout {
    private final List<TextView> tabs = new ArrayList<>();
    private final List<MsgView> badges = new ArrayList<>();
    private OnTabSelectListener listener;
    private int current;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        tabs.clear();
        badges.clear();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 8, 24, 8);
            tab.setOnClickListener(v -> {
                boolean again = position == current;
                setCurrentTab(position);
                if (listener != null) {
                    if (again) listener.onTabReselect(position);
                    else listener.onTabSelect(position);
                }
            });
            tabs.add(tab);
            badges.add(new MsgView(getContext()));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(Math.min(current, Math.max(0, titles.length - 1)));
    }

    public void setCurrentTab(int position) {
        current = position;
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).setTextColor(i == position ? Color.WHITE : Color.DKGRAY);
    }

    /** The badge of the tab at position, or null when there is no such tab. */
    public MsgView getMsgView(int position) {
        return position >= 0 && position < badges.size() ? badges.get(position) : null;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
