/*
 * Binds the five entry views of DiscoveryFragment by id into its fields and routes every one's
 * clicks to onViewClicked. bind looks up each view as required, casts it to RelativeLayout,
 * records it in the returned unbinder and attaches a debouncing click listener. The unbinder later
 * detaches those listeners and nulls the fields, and it can run only once.
 */
package com.miletra.health.bi.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class DiscoveryFragment$$ViewBinder<T extends DiscoveryFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so each view can be recorded for cleanup as soon as it is
        // bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // The description string goes into the error raised when the id is not found in the source
        // layout.
        View view = (View) finder.findRequiredView(source, R.id.health, "field 'health' and method 'onViewClicked'");
        target.health = (RelativeLayout) finder.castView(view, R.id.health, "field 'health'");
        unbinder.healthView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding the clicked view
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.shopping, "field 'shopping' and method 'onViewClicked'");
        target.shopping = (RelativeLayout) finder.castView(view, R.id.shopping, "field 'shopping'");
        unbinder.shoppingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.games, "field 'games' and method 'onViewClicked'");
        target.games = (RelativeLayout) finder.castView(view, R.id.games, "field 'games'");
        unbinder.gamesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.video, "field 'video' and method 'onViewClicked'");
        target.video = (RelativeLayout) finder.castView(view, R.id.video, "field 'video'");
        unbinder.videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.cartoon, "field 'cartoon' and method 'onViewClicked'");
        target.cartoon = (RelativeLayout) finder.castView(view, R.id.cartoon, "field 'cartoon'");
        unbinder.cartoonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and each view that received a listener, so unbind can reverse every binding
     * made in bind.
     */
    protected static class InnerUnbinder<T extends DiscoveryFragment> implements Unbinder {
        private T target;

        View healthView;
        View shoppingView;
        View gamesView;
        View videoView;
        View cartoonView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // Clearing target after the first unbind makes a second call throw instead of touching
            // views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * Each listener is cleared before its field is nulled, so these views no longer forward
         * clicks to the fragment.
         */
        protected void unbind(final T target) {
            healthView.setOnClickListener(null);
            target.health = null;

            shoppingView.setOnClickListener(null);
            target.shopping = null;

            gamesView.setOnClickListener(null);
            target.games = null;

            videoView.setOnClickListener(null);
            target.video = null;

            cartoonView.setOnClickListener(null);
            target.cartoon = null;
        }
    }
}
