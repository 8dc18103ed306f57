/*
 * Binds the views of a Ring fragment by resource id, casting each found view to the type of its
 * field, and sends clicks on seven of them to the target's single onViewClicked method. bind fills
 * the fields, installs a debounced click listener on each clickable view and keeps that view in
 * the returned unbinder. unbind later removes those listeners and nulls every field, and each
 * unbinder can be cleared only once.
 */
package com.miletra.health.bi.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

/**
 * Each field and listener set in bind is cleared again by InnerUnbinder.unbind, so adding a
 * binding here needs a matching line there.
 */
public class Ring$$ViewBinder<T extends Ring> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first through a protected method, so a subclass can supply its
        // own InnerUnbinder before any view is stored in it.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails rather than returning null when the id is absent from source; the
        // quoted text names the field and method in that error.
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.progress, "field 'progress'");
        view = finder.findRequiredView(source, R.id.news, "field 'news' and method 'onViewClicked'");
        target.news = finder.castView(view, R.id.news, "field 'news'");
        // The raw view is kept in the unbinder because target.news is nulled during unbind, and
        // the listener still has to be removed from the view itself.
        unbinder.newsView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap calls
        // onViewClicked once; every listener here forwards the clicked view so the target can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.nearby, "field 'nearby' and method 'onViewClicked'");
        target.nearby = finder.castView(view, R.id.nearby, "field 'nearby'");
        unbinder.nearbyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.news_recyclerView, "field 'newsRecyclerView'");
        target.newsRecyclerView = finder.castView(view, R.id.news_recyclerView, "field 'newsRecyclerView'");
        view = finder.findRequiredView(source, R.id.nearby_recyclerView, "field 'nearbyRecyclerView'");
        target.nearbyRecyclerView = finder.castView(view, R.id.nearby_recyclerView, "field 'nearbyRecyclerView'");
        view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
        target.fab = finder.castView(view, R.id.fab, "field 'fab'");
        unbinder.fabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The view with id ring goes into the field func, and it gets no click listener, so
        // nothing is stored in the unbinder for it.
        view = finder.findRequiredView(source, R.id.ring, "field 'func'");
        target.func = finder.castView(view, R.id.ring, "field 'func'");
        view = finder.findRequiredView(source, R.id.r_f, "field 'r_f' and method 'onViewClicked'");
        target.r_f = finder.castView(view, R.id.r_f, "field 'r_f'");
        unbinder.rFView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.r_n, "field 'r_n' and method 'onViewClicked'");
        target.r_n = finder.castView(view, R.id.r_n, "field 'r_n'");
        unbinder.rNView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.r_s, "field 'r_s' and method 'onViewClicked'");
        target.r_s = finder.castView(view, R.id.r_s, "field 'r_s'");
        unbinder.rSView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.r_c, "field 'r_c' and method 'onViewClicked'");
        target.r_c = finder.castView(view, R.id.r_c, "field 'r_c'");
        unbinder.rCView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target until unbind, plus the views whose listeners must be removed; the views are
     * package-level fields so bind can set them directly.
     */
    protected static class InnerUnbinder<T extends Ring> implements Unbinder {
        private T target;

        View newsView;

        View nearbyView;

        View fabView;

        View rFView;

        View rNView;

        View rSView;

        View rCView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // target is nulled after the first unbind, so a second call throws instead of touching
            // fields that are already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // The overridable hook runs before this.target is nulled, so a subclass override still
            // receives the target.
            unbind(target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.swipeRefresh = null;
            target.progress = null;
            // Listeners are removed through the saved views before the matching fields are nulled,
            // which drops the references each listener holds to the target.
            newsView.setOnClickListener(null);
            target.news = null;
            nearbyView.setOnClickListener(null);
            target.nearby = null;
            target.newsRecyclerView = null;
            target.nearbyRecyclerView = null;
            fabView.setOnClickListener(null);
            target.fab = null;
            target.func = null;
            rFView.setOnClickListener(null);
            target.r_f = null;
            rNView.setOnClickListener(null);
            target.r_n = null;
            rSView.setOnClickListener(null);
            target.r_s = null;
            rCView.setOnClickListener(null);
            target.r_c = null;
        }
    }
}
