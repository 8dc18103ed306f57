/*
 * Looks up the list, pull-to-refresh layout and progress bar in a CityFragment's view and assigns
 * them to its fields, returning an Unbinder that clears them. Each lookup fails with the quoted
 * field description when the id is missing, and castView casts the view to the field's type. The
 * unbinder works once: the first unbind nulls the three fields, and a second call throws.
 */
package com.miletra.health.bi.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hdl.hricheditorview.R;

public class CityFragment$$ViewBinder<T extends CityFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The recyclerView id comes from the R class imported in this file. The refresh and
        // progress ids come from com.miletra.health.R.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, com.miletra.health.R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, com.miletra.health.R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, com.miletra.health.R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, com.miletra.health.R.id.progress, "field 'progress'");
        return unbinder;
    }

    /**
     * Overridable point for supplying the unbinder that bind returns.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CityFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference lets the fragment be collected and marks the bindings as
            // cleared for the check above.
            target = null;
        }

        /**
         * Must clear the same three fields that bind sets.
         */
        protected void unbind(T target) {
            target.recyclerView = null;
            target.refresh = null;
            target.progress = null;
        }
    }
}
