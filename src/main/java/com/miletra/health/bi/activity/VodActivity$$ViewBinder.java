/*
 * ButterKnife binder for `VodActivity`: `bind` finds the video player view and the two seek bars
 * by id, casts them into the activity's fields, and returns an unbinder. The unbinder later clears
 * those fields; the unbinder can be used only once.
 */
package com.miletra.health.bi.activity;

import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;
import com.miletra.health.play2.wkvideoplayer.view.SuperVideoPlayer;

public class VodActivity$$ViewBinder <T extends VodActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created first so its reference to the target is ready before the fields are filled.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The required lookup throws if the id is missing from the layout; the description names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.vod_view, "field 'mSuperVideoPlayer'");
        target.mSuperVideoPlayer = finder.castView(view, R.id.vod_view, "field 'mSuperVideoPlayer'");
        view = finder.findRequiredView(source, R.id.vod_play_progress, "field 'play_progress'");
        target.play_progress = finder.castView(view, R.id.vod_play_progress, "field 'play_progress'");
        view = finder.findRequiredView(source, R.id.vod_load_progress, "field 'load_progress'");
        target.load_progress = finder.castView(view, R.id.vod_load_progress, "field 'load_progress'");
        return unbinder;
    }

    /**
     * A protected hook so subclasses can supply their own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends VodActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * A second call finds `target` already null and throws, so each binding can be cleared
         * only once.
         */
        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            this.target = null;
        }

        /**
         * Nulls each bound field so the activity no longer references the views after unbinding.
         */
        protected void unbind(T target) {
            target.mSuperVideoPlayer = null;
            target.play_progress = null;
            target.load_progress = null;
        }
    }
}
