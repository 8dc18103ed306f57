/*
 * Binds SearchActivity's seven view fields and sends taps on the back and search views to its
 * onViewClicked. Each lookup by id fails if the view is missing. The two clickable views are also
 * stored in the InnerUnbinder so their listeners can be removed later. unbind may be called only
 * once; it clears the listeners and nulls the fields.
 */
package com.miletra.health.bi.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // input gets no listener here, because its keyboard search action is set up in the
        // activity itself.
        View view = (View) finder.findRequiredView(source, R.id.input, "field 'input'");
        target.input = (EditText) finder.castView(view, R.id.input, "field 'input'");
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
        unbinder.view2131296408 = view;
        // Taps are debounced and passed on with the view, so onViewClicked chooses back or search
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
        target.search = (TextView) finder.castView(view, R.id.search, "field 'search'");
        // Stored before the listener is set, so unbind can detach it even after target.search is
        // nulled.
        unbinder.view2131297800 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.result, "field 'result'");
        target.result = (LinearLayout) finder.castView(view, R.id.result, "field 'result'");
        view = (View) finder.findRequiredView(source, R.id.tab_layout, "field 'tab'");
        target.tab = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'tab'");
        // The pager is looked up by a raw numeric id; the same number appears in the field's
        // annotation, and the two must stay equal.
        view = (View) finder.findRequiredView(source, 2131298156, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, 2131298156, "field 'viewPager'");
        // The progress bar is the last required view, so bind returns only after all seven are
        // set.
        view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target){
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
        private T target;
        View view2131296408;
        View view2131297800;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws, because target is set to null after the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.input = null;
            // Listeners come off through the saved views, each just before its matching field is
            // nulled.
            view2131296408.setOnClickListener(null);
            target.back = null;
            view2131297800.setOnClickListener(null);
            target.search = null;
            target.result = null;
            target.tab = null;
            target.viewPager = null;
            target.progressBar = null;
        }
    }
}
