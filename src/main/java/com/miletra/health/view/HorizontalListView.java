/*
 * Lays adapter items out in one row, each measured at its own width, and scrolls them sideways by
 * shifting every child's left edge by mScrollX at layout time rather than by View scrolling. The
 * adapter's data observer rebuilds all children through fillChildren, reusing the old child at the
 * same index. onMeasure sums the children's widths and keeps the tallest. onLayout derives
 * mMaxScrollX from that sum, so scrollTo can clamp the drags that the GestureDetector reports.
 * Touches reach the children first and then the detector, which hit-tests child bounds to turn
 * confirmed taps into item clicks.
 */
package com.miletra.health.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out left to right (tag strips, category tabs): one child per adapter item, measured
 * at its own width and the strip's height, scrolled sideways by dragging. A tap on an item goes to
 * the OnItemClickListener. The strip is as tall as its tallest item unless its height is fixed.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /**
     * Content offset in pixels, kept between 0 and mMaxScrollX; onLayout subtracts it from the
     * position of every child.
     */
    private int mScrollX;
    /**
     * Content width minus the inner width, never below 0. It is set only in onLayout, so before
     * the first layout it is 0 and scrollTo cannot move the strip.
     */
    private int mMaxScrollX;
    private final GestureDetector mGesture;
    /**
     * Registered in setAdapter so that adapter changes rebuild the children; an invalidated data
     * set also returns the strip to its start.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillChildren();
        }

        @Override
        public void onInvalidated() {
            mScrollX = 0;
            fillChildren();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true lets dispatchTouchEvent claim the down even when no child does,
                // so the rest of the gesture keeps arriving here.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Once a drag starts, an enclosing scrolling parent can no longer take the gesture
                // over.
                getParent().requestDisallowInterceptTouchEvent(true);
                // dx is the previous x minus the current x, so dragging 30 px to the left raises
                // mScrollX by 30 and the content follows the finger.
                scrollTo(mScrollX + (int) dx);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Child bounds already include the -mScrollX shift, so the tap's x hits the
                    // item shown under the finger; only x is tested because all children share one
                    // row.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        // The child index equals the adapter position, because fillChildren adds
                        // one child per item, in order.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Detaching the previous adapter first means its later changes no longer rebuild this
        // strip.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        mScrollX = 0;
        // Dropping the old adapter's views first means fillChildren offers the new adapter no
        // views to reuse.
        removeAllViewsInLayout();
        fillChildren();
    }

    /** Makes one child per item, handing each item its previous view to reuse. */
    private void fillChildren() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // Old children are kept by index so that item i gets back the view that showed item i as
        // its convertView; items past the old count get null.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        // The in-layout variants skip a layout request per view; the single requestLayout at the
        // end covers the whole rebuild.
        removeAllViewsInLayout();
        for (int i = 0; i < count; i++) {
            View child = mAdapter.getView(i, i < old.length ? old[i] : null, this);
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                // Without params a child gets wrap_content width and match_parent height;
                // onMeasure measures match_parent height AT_MOST the inner height, not exactly.
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, lp, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        // No item is ever selected; setSelection only scrolls.
        return null;
    }

    /** Scrolls so that the item at position starts at the left edge. */
    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            // A child's left already contains -mScrollX, so adding mScrollX back gives its content
            // position. For example, left 50 with padding 10 and mScrollX 100 scrolls to 140, then
            // clamps.
            scrollTo(getChildAt(position).getLeft() - getPaddingLeft() + mScrollX);
        }
    }

    private void scrollTo(int x) {
        // Clamps the offset to 0..mMaxScrollX and asks for a layout only on a real change, since
        // the offset takes effect in onLayout.
        int clamped = Math.max(0, Math.min(x, mMaxScrollX));
        if (clamped != mScrollX) {
            mScrollX = clamped;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int innerHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int total = 0;
        int tallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // With an unspecified parent height each child takes its natural height. A fixed
            // lp.height is exact. wrap_content and match_parent are capped at the inner height,
            // floored at 0.
            int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(Math.max(innerHeight, 0), MeasureSpec.AT_MOST);
            // A fixed lp.width is exact; anything else is unspecified, so match_parent width acts
            // like wrap_content and each item is as wide as its content.
            int childWidthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            total += child.getMeasuredWidth();
            tallest = Math.max(tallest, child.getMeasuredHeight());
        }
        int width = resolveSize(total + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(tallest + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft() - mScrollX;
        int top = getPaddingTop();
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            child.layout(left, top, left + w, top + child.getMeasuredHeight());
            left += w;
            contentWidth += w;
        }
        // For example, items of 80, 120 and 100 px with 8 px padding per side want 316. An exact
        // width of 200 gives an inner width of 184 and so a maximum scroll of 116.
        mMaxScrollX = Math.max(0, contentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
        // After data shrinks or the view widens, the old offset can pass the new maximum; it is
        // pulled back and a second layout places the children at the corrected offset.
        if (mScrollX > mMaxScrollX) {
            mScrollX = mMaxScrollX;
            requestLayout();
        }
    }

    /** The children get the touch as usual; the strip also reads it for drags and taps. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // The detector sees every event, including those a child consumed, and the event counts as
        // handled if either the children or the detector wants it.
        return mGesture.onTouchEvent(ev) | handled;
    }
}
