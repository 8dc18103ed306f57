/*
 * Binds MyMsgActivity's five view fields to views found by resource id and returns an Unbinder
 * that nulls them again. bind looks up each id in the source, casts the view to the field's type
 * and stores it on the target. The returned InnerUnbinder holds the target until unbind is called
 * once.
 */
package com.miletra.health.bi.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SegmentTabLayout;
import com.miletra.health.R;

public class MyMsgActivity$$ViewBinder<T extends MyMsgActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made before any lookup, through createUnbinder, so a subclass can supply
        // its own.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails on a missing id, and the quoted text names the field in that
        // error.
        View view = (View) finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'");
        target.tab_layout = (SegmentTabLayout) finder.castView(view, R.id.tab_layout, "field 'tab_layout'");
        view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.more, "field 'more'");
        target.more = (TextView) finder.castView(view, R.id.more, "field 'more'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target){
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends MyMsgActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call finds target already null and throws rather than clearing
            // twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears only the fields, because bind attached no listeners that would need removing.
         */
        protected void unbind(T target) {
            target.tab_layout = null;
            target.viewPager = null;
            target.back = null;
            target.title= null;
            target.more = null;
        }
    }
}
