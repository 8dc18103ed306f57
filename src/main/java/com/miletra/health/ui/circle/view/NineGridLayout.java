package com.miletra.health.ui.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a post in a grid: one picture on its own, four in two columns, otherwise three
 * columns; at most nine unless setIsShowAll(true). Subclasses load the pictures and handle taps.
 * With no picture the grid is hidden.
 */
public abstract class NineGridLayout extends ViewGroup {
    private static final int MAX_COUNT = 9;

    protected Context mContext;
    private final int mSpacing;
    private boolean mIsShowAll = false;
    private final ArrayList<String> mUrlList = new ArrayList<>();

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mSpacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    /** Takes effect with the next setUrlList. */
    public void setIsShowAll(boolean isShowAll) {
        mIsShowAll = isShowAll;
    }

    /**
     * Shows the given pictures (empty entries skipped). type and typeId tell what the post is about
     * (video, audio, short video, or plain pictures) and are passed on to onClickImage.
     */
    public void setUrlList(List<String> urlList, String type, String typeId) {
        mUrlList.clear();
        if (urlList != null) {
            for (String url : urlList) {
                if (url != null && !url.trim().isEmpty()) {
                    mUrlList.add(url.trim());
                }
            }
        }
        final String postType = type == null ? "" : type;
        final String postTypeId = typeId == null ? "" : typeId;
        // A single picture may have fixed this grid's height on an earlier bind.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height >= 0) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
        }
        removeAllViews();
        int count = mIsShowAll ? mUrlList.size() : Math.min(mUrlList.size(), MAX_COUNT);
        setVisibility(count == 0 ? GONE : VISIBLE);
        for (int i = 0; i < count; i++) {
            final int index = i;
            final String url = mUrlList.get(i);
            RatioImageView imageView = new RatioImageView(mContext);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickImage(index, url, mUrlList, postType, postTypeId);
                }
            });
            addView(imageView);
            if (count == 1) {
                displayOneImage(imageView, url, parentWidth());
            } else {
                displayImage(imageView, url);
            }
        }
        requestLayout();
    }

    private int parentWidth() {
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        return width - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = 0;
        if (count == 1) {
            View child = getChildAt(0);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            boolean sized = lp != null && lp.width > 0 && lp.height > 0;
            int w = sized ? lp.width : inner / 2;
            int h = sized ? lp.height : inner / 2;
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            height = h;
        } else if (count > 1) {
            int cell = cellSize(inner);
            int rows = (count + columns(count) - 1) / columns(count);
            int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
            height = rows * cell + (rows - 1) * mSpacing;
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft();
            int top = getPaddingTop();
            if (count > 1) {
                left += (i % columns(count)) * (cell + mSpacing);
                top += (i / columns(count)) * (cell + mSpacing);
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    private int cellSize(int inner) {
        return Math.max(0, (inner - 2 * mSpacing) / 3);
    }

    private static int columns(int count) {
        return count == 4 ? 2 : 3;
    }

    /**
     * Shows a post's only picture. parentWidth is the width available to it. The picture is half
     * the width square until the subclass gives imageView layout params with a size; the result
     * (true: sized already) is informative only.
     */
    protected abstract boolean displayOneImage(RatioImageView imageView, String url, int parentWidth);

    /** Shows one picture of several in its grid cell. */
    protected abstract void displayImage(RatioImageView imageView, String url);

    /** A tap on picture i (url) of urlList, of a post of the given type and typeId. */
    protected abstract void onClickImage(int i, String url, List<String> urlList, String type, String typeId);
}
