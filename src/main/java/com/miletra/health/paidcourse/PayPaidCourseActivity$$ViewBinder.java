/*
 * Wires the activity's twinklingRefreshLayout field to its view and returns an unbinder that
 * clears that field again. bind looks up the required view by id, casts it into the field, and
 * returns the InnerUnbinder made by createUnbinder. Calling unbind on that object nulls the field,
 * and it may be called only once.
 */
package com.miletra.health.paidcourse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.miletra.health.R;

public class PayPaidCourseActivity$$ViewBinder<T extends PayPaidCourseActivity> implements ViewBinder<T> {
    @Override
    @SuppressWarnings("ConstantConditions")
    public Unbinder bind(Finder finder, final T target, Object source) {
        PayPaidCourseActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'");
        target.twinklingRefreshLayout = finder.castView(view, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'");
        return unbinder;
    }

    /**
     * Protected so that a subclass can return an InnerUnbinder subclass that clears further fields
     * through the overridable unbind(T).
     */
    protected PayPaidCourseActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new PayPaidCourseActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PayPaidCourseActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a repeat call throws here instead of
            // clearing the field a second time.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.twinklingRefreshLayout = null;
        }
    }
}
