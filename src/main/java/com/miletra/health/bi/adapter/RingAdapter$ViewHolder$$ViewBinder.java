/*
 * Connects each view of a ring list row to its field on a RingAdapter.ViewHolder and later clears
 * those fields again. bind looks up every id in source through finder, casts the view to the
 * field's type and stores it, then returns an InnerUnbinder that holds the target. Calling unbind
 * on that object nulls the same twenty fields and drops the target, so the bindings can be cleared
 * only once.
 */
package com.miletra.health.bi.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class RingAdapter$ViewHolder$$ViewBinder<T extends RingAdapter.ViewHolder> implements ViewBinder<T> {
    /**
     * Every view goes through findRequiredView, so a layout that lacks any one of these ids fails
     * here at bind time, with the quoted field name in the message, rather than later with a null
     * field.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each pair does a lookup and then a cast: castView turns the found View into the field's
        // declared type, so a view of the wrong class also fails here and names the field.
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.head = finder.castView(view, R.id.head, "field 'head'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
        target.sex = finder.castView(view, R.id.sex, "field 'sex'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.follow, "field 'follow'");
        target.follow = finder.castView(view, R.id.follow, "field 'follow'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.images, "field 'images'");
        target.images = finder.castView(view, R.id.images, "field 'images'");
        view = finder.findRequiredView(source, R.id.star, "field 'star'");
        target.star = finder.castView(view, R.id.star, "field 'star'");
        view = finder.findRequiredView(source, R.id.reply_icon, "field 'replyIcon'");
        target.replyIcon = finder.castView(view, R.id.reply_icon, "field 'replyIcon'");
        view = finder.findRequiredView(source, R.id.reply_num, "field 'replyNum'");
        target.replyNum = finder.castView(view, R.id.reply_num, "field 'replyNum'");
        view = finder.findRequiredView(source, R.id.reply, "field 'reply'");
        target.reply = finder.castView(view, R.id.reply, "field 'reply'");
        view = finder.findRequiredView(source, R.id.like_icon, "field 'likeIcon'");
        target.likeIcon = finder.castView(view, R.id.like_icon, "field 'likeIcon'");
        view = finder.findRequiredView(source, R.id.like_num, "field 'likeNum'");
        target.likeNum = finder.castView(view, R.id.like_num, "field 'likeNum'");
        view = finder.findRequiredView(source, R.id.like, "field 'like'");
        target.like = finder.castView(view, R.id.like, "field 'like'");
        // The id and the field name differ here: the view with id tag_ll is stored in tag_view,
        // and the message uses the field name.
        view = finder.findRequiredView(source, R.id.tag_ll, "field 'tag_view'");
        target.tag_view = finder.castView(view, R.id.tag_ll, "field 'tag_view'");
        view = finder.findRequiredView(source, R.id.tag_ic, "field 'tag_ic'");
        target.tag_ic = finder.castView(view, R.id.tag_ic, "field 'tag_ic'");
        view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
        target.tag = finder.castView(view, R.id.tag, "field 'tag'");
        view = finder.findRequiredView(source, R.id.subject_tag, "field 'subject_tag'");
        target.subject_tag = finder.castView(view, R.id.subject_tag, "field 'subject_tag'");
        // The plusv view is stored in the field named v.
        view = finder.findRequiredView(source, R.id.plusv, "field 'v'");
        target.v = finder.castView(view, R.id.plusv, "field 'v'");
        view = finder.findRequiredView(source, R.id.func, "field 'func'");
        target.func = finder.castView(view, R.id.func, "field 'func'");
        return unbinder;
    }

    /**
     * A protected hook, so a subclass of this binder can return an InnerUnbinder subclass that
     * also clears extra fields of its own.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound holder until unbind runs; a null target marks the bindings as already
     * cleared.
     */
    protected static class InnerUnbinder<T extends RingAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so the guard always runs: a second call finds target null and throws
         * IllegalStateException instead of clearing twice.
         */
        @Override public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * Must null the same fields that bind sets. A field added to bind has to be added here
         * too, or it keeps its view after unbinding.
         */
        protected void unbind(T target) {
            target.head = null;
            target.name = null;
            target.sex = null;
            target.time = null;
            target.follow = null;
            target.title = null;
            target.images = null;
            target.star = null;
            target.replyIcon = null;
            target.replyNum = null;
            target.reply = null;
            target.likeIcon = null;
            target.likeNum = null;
            target.like = null;
            target.tag_view = null;
            target.tag_ic = null;
            target.tag = null;
            target.subject_tag = null;
            target.v = null;
            target.func = null;
        }
    }
}
