package com.miletra.health.base;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The horizontal list under the name the course-category screen imports; it is
 * view.HorizontalListView.
 */
public class HorizontalListView extends com.miletra.health.view.HorizontalListView {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
