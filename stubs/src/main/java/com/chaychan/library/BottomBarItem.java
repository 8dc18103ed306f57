// Stand-in for chaychan's BottomBarLayout library (com.chaychan.library), which no registry here
// serves. One tab of the bottom bar: an icon (android:src, optional) over a text (android:text);
// BottomBarLayout marks it selected when its page is shown.
package com.chaychan.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarItem extends LinearLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#3188e9");

    private final ImageView icon;
    private final TextView text;

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // ids ascending, as obtainStyledAttributes needs: src (0x01010119) before text (0x0101014f)
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        Drawable src = a.getDrawable(0);
        CharSequence label = a.getText(1);
        a.recycle();

        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics());
        icon = new ImageView(context);
        icon.setImageDrawable(src);
        icon.setVisibility(src == null ? GONE : VISIBLE);
        addView(icon, new LayoutParams(size, size));

        text = new TextView(context);
        text.setText(label);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setStatus(false);
    }

    /** Selected tabs show the accent colour; the icon follows through its selected state. */
    void setStatus(boolean selected) {
        setSelected(selected);
        icon.setSelected(selected);
        text.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
    }
}
