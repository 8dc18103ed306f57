/*
 * Binds each view field of VideoReplyAdapter.ViewHolder to its view in the row layout, and returns
 * an Unbinder that clears the same fields later. bind() looks up eleven views by resource id and
 * casts each one to its field's declared type. The last field is assigned before the unbinder is
 * returned. InnerUnbinder keeps the holder only until unbind() runs, and a second unbind() call is
 * rejected. The field list in bind() and the list in InnerUnbinder.unbind(T) must stay in step.
 */
package com.miletra.health.bi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhihu.matisse.R;

public class VideoReplyAdapter$ViewHolder$$ViewBinder<T extends VideoReplyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first but only returned after all lookups succeed, so a failed lookup
    // leaves the holder partly bound and returns no unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The root id comes from the imported R class, while every other id below is written out as
    // com.miletra.health.R; a change to either id must be made in that same class.
    view = (View) finder.findRequiredView(source, R.id.root, "field 'root'");
    // Each view is looked up and then cast in two steps. The quoted field description is what
    // ButterKnife puts in its error message when a required view is absent or has the wrong type.
    target.root = (LinearLayout) finder.castView(view, R.id.root, "field 'root'");
    view = (View) finder.findRequiredView(source, com.miletra.health.R.id.cd_head, "field 'head'");
    target.head = (ImageView) finder.castView(view, com.miletra.health.R.id.cd_head, "field 'head'");
    view = (View) finder.findRequiredView(source, com.miletra.health.R.id.cd_user, "field 'user'");
    target.user = (TextView) finder.castView(view, com.miletra.health.R.id.cd_user, "field 'user'");
    view = (View) finder.findRequiredView(source, com.miletra.health.R.id.cd_reply_like, "field 'like_img'");
    target.like_img = (ImageView) finder.castView(view, com.miletra.health.R.id.cd_reply_like, "field 'like_img'");
    view = (View) finder.findRequiredView(source, com.miletra.health.R.id.like, "field 'like'");
    target.like = (LinearLayout) finder.castView(view, com.miletra.health.R.id.like, "field 'like'");
    view = (View) finder.findRequiredView(source, com.miletra.health.R.id.reply_text, "field 'reply'");
    target.reply = (TextView) finder.castView(view, com.miletra.health.R.id.reply_text, "field 'reply'");
    view = (View) finder.findRequiredView(source, com.miletra.health.R.id.cd_reply_like_num, "field 'num'");
    target.num = (TextView) finder.castView(view, com.miletra.health.R.id.cd_reply_like_num, "field 'num'");
    view = (View) finder.findRequiredView(source, com.miletra.health.R.id.cd_reply_content, "field 'message'");
    target.message = (TextView) finder.castView(view, com.miletra.health.R.id.cd_reply_content, "field 'message'");
    view = (View) finder.findRequiredView(source, com.miletra.health.R.id.cd_reply_time, "field 'time'");
    target.time = (TextView) finder.castView(view, com.miletra.health.R.id.cd_reply_time, "field 'time'");
    view = (View) finder.findRequiredView(source, com.miletra.health.R.id.cd_reply_num_more, "field 'snum'");
    target.snum = (TextView) finder.castView(view, com.miletra.health.R.id.cd_reply_num_more, "field 'snum'");
    view = (View) finder.findRequiredView(source, com.miletra.health.R.id.s_reply_view, "field 'reply_view'");
    target.reply_view = (LinearLayout) finder.castView(view, com.miletra.health.R.id.s_reply_view, "field 'reply_view'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass can return its own InnerUnbinder, for example one that
   * also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VideoReplyAdapter.ViewHolder> implements Unbinder {
    /**
     * The holder is kept so its fields can be nulled later; null here means unbind has already
     * run.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind() fails here instead of quietly clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is dropped only after the fields are nulled, which is what makes a repeated
      // call detectable.
      this.target = null;
    }

    /**
     * This nulls exactly the eleven fields that bind() assigned, so the holder no longer keeps its
     * views. A field added to bind() must also be cleared here.
     */
    protected void unbind(T target) {
      target.root = null;
      target.head = null;
      target.user = null;
      target.like_img = null;
      target.like = null;
      target.reply = null;
      target.num = null;
      target.message = null;
      target.time = null;
      target.snum = null;
      target.reply_view = null;
    }
  }
}
