/*
 * Binds QuestionInfoActivity's nine view fields and routes clicks on three of them to its
 * onViewClicked. bind finds each view by id, casts it and stores it on the target. For the
 * clickable views it also keeps the view in the unbinder, so unbind can remove the listener later.
 * The returned InnerUnbinder works once: it detaches those listeners and nulls every field.
 */
package com.miletra.health.bi.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.hdodenhof.circleimageview.CircleImageView;

import org.litepal.R;

public class QuestionInfoActivity$$ViewBinder<T extends QuestionInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // The description names both the field and the click method, so a missing view reports
        // what depended on it.
        View view = (View) finder.findRequiredView(source, com.miletra.health.R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (ImageView) finder.castView(view, com.miletra.health.R.id.back, "field 'back'");
        // Kept so unbind can still reach this view after target.back is cleared.
        unbinder.view2131296408 = view;
        // DebouncingOnClickListener filters repeated rapid taps before calling doClick, which
        // passes the tapped view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Plain fields get no listener and are not stored in the unbinder.
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, com.miletra.health.R.id.store, "field 'store' and method 'onViewClicked'");
        target.store = (ImageView) finder.castView(view, com.miletra.health.R.id.store, "field 'store'");
        unbinder.view2131297918 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // head uses the same shared handler, so all three clickable views reach one method that
        // tells them apart by id.
        view = (View) finder.findRequiredView(source, com.miletra.health.R.id.head, "field 'head' and method 'onViewClicked'");
        target.head = (CircleImageView) finder.castView(view, com.miletra.health.R.id.head, "field 'head'");
        unbinder.view2131296898 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, com.miletra.health.R.id.name, "field 'name'");
        target.name = (TextView) finder.castView(view, com.miletra.health.R.id.name, "field 'name'");
        view = (View) finder.findRequiredView(source, com.miletra.health.R.id.qt, "field 'qt'");
        target.qt = (TextView) finder.castView(view, com.miletra.health.R.id.qt, "field 'qt'");
        view = (View) finder.findRequiredView(source, com.miletra.health.R.id.desc, "field 'desc'");
        target.desc = (TextView) finder.castView(view, com.miletra.health.R.id.desc, "field 'desc'");
        view = (View) finder.findRequiredView(source, com.miletra.health.R.id.answer_num, "field 'answerNum'");
        target.answerNum = (TextView) finder.castView(view, com.miletra.health.R.id.answer_num, "field 'answerNum'");
        // The RecyclerView is bound last, and like every lookup it fails if the layout lacks the
        // id.
        view = (View) finder.findRequiredView(source, com.miletra.health.R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, com.miletra.health.R.id.recyclerView, "field 'recyclerView'");
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass binder can return an unbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target){
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends QuestionInfoActivity> implements Unbinder {
        /**
         * Non-null from construction until the first unbind, which is how a repeated unbind is
         * detected.
         */
        private T target;
        View view2131296408;
        View view2131297918;
        View view2131296898;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Throwing here makes a second unbind an error instead of a silent no-op.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            // Listeners are removed through the saved views, not the target fields, since those
            // fields are nulled in the same pass.
            view2131296408.setOnClickListener(null);
            target.back = null;
            target.title = null;
            view2131297918.setOnClickListener(null);
            target.store = null;
            view2131296898.setOnClickListener(null);
            target.head = null;
            target.name = null;
            target.qt = null;
            target.desc = null;
            target.answerNum = null;
            target.recyclerView = null;
        }
    }
}
