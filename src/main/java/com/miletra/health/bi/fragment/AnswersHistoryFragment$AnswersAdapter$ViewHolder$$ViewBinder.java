/*
 * Wires the five views of one answer-history row into the matching ViewHolder fields and returns
 * an Unbinder that clears them again. bind looks up each id in the row view passed as source,
 * fails with the quoted field description when a view is missing, and casts each view to the
 * field's declared type. The returned InnerUnbinder keeps the holder until unbind is called once,
 * which nulls all five fields and drops the holder.
 */
package com.miletra.health.bi.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.hdodenhof.circleimageview.CircleImageView;

import org.litepal.R;

public class AnswersHistoryFragment$AnswersAdapter$ViewHolder$$ViewBinder<T extends AnswersHistoryFragment.AnswersAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // R here is org.litepal.R, so the title id comes from that class. The other four ids use
        // com.miletra.health.R.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, com.miletra.health.R.id.nickname, "field 'nickname'");
        target.nickname = finder.castView(view, com.miletra.health.R.id.nickname, "field 'nickname'");
        view = finder.findRequiredView(source, com.miletra.health.R.id.look_num, "field 'look_num'");
        target.look_num = finder.castView(view, com.miletra.health.R.id.look_num, "field 'look_num'");
        view = finder.findRequiredView(source, com.miletra.health.R.id.replay_num, "field 'replay_num'");
        target.replay_num = finder.castView(view, com.miletra.health.R.id.replay_num, "field 'replay_num'");
        view = finder.findRequiredView(source, com.miletra.health.R.id.user_image, "field 'user_image'");
        target.user_image = finder.castView(view, com.miletra.health.R.id.user_image, "field 'user_image'");
        return unbinder;
    }

    /**
     * Overridable point that supplies the unbinder bind hands back to its caller.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends AnswersHistoryFragment.AnswersAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws here, because the first one set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears exactly the five fields that bind assigned, so a field added to bind needs a
         * matching null here.
         */
        protected void unbind(T target) {
            target.title = null;
            target.nickname = null;
            target.look_num = null;
            target.replay_num = null;
            target.user_image = null;
        }
    }
}
