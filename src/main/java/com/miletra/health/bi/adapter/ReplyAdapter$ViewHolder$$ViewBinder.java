/*
 * Fills the twelve view fields of a ReplyAdapter.ViewHolder from a source view and returns an
 * Unbinder that empties them again. bind resolves each id through the Finder, casts the found view
 * to the field's declared type and stores it in the holder. The unbinder keeps the holder until
 * its one permitted unbind call, which nulls the same fields.
 */
package com.miletra.health.bi.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhihu.matisse.R;

public class ReplyAdapter$ViewHolder$$ViewBinder<T extends com.miletra.health.bi.adapter.ReplyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first but returned only after every lookup succeeds; if a lookup fails, the caller
    // gets no unbinder.
    ReplyAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView fails when its id is absent from source, and the failure names the
    // quoted field. castView then converts the view to the declared field type, so the layout must
    // hold a SeReplyView at cd_comments_view and a LinearLayout at s_reply_view.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_root_head, "field 'head'");
    target.head = finder.castView(view, com.miletra.health.R.id.cd_root_head, "field 'head'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_user, "field 'user'");
    target.user = finder.castView(view, com.miletra.health.R.id.cd_user, "field 'user'");
    // like_img has to be assigned during bind because ReplyAdapter.ViewHolder reads its drawable
    // right after binding and keeps it as the default like icon.
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_reply_like, "field 'like_img'");
    target.like_img = finder.castView(view, com.miletra.health.R.id.cd_reply_like, "field 'like_img'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.like, "field 'like'");
    target.like = finder.castView(view, com.miletra.health.R.id.like, "field 'like'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_reply, "field 'reply'");
    target.reply = finder.castView(view, com.miletra.health.R.id.cd_reply, "field 'reply'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_reply_like_num, "field 'num'");
    target.num = finder.castView(view, com.miletra.health.R.id.cd_reply_like_num, "field 'num'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_reply_content, "field 'message'");
    target.message = finder.castView(view, com.miletra.health.R.id.cd_reply_content, "field 'message'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_reply_time, "field 'time'");
    target.time = finder.castView(view, com.miletra.health.R.id.cd_reply_time, "field 'time'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_reply_num_more, "field 'snum'");
    target.snum = finder.castView(view, com.miletra.health.R.id.cd_reply_num_more, "field 'snum'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.s_reply_view, "field 'reply_view'");
    target.reply_view = finder.castView(view, com.miletra.health.R.id.s_reply_view, "field 'reply_view'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_comments_view, "field 'commentsView'");
    target.commentsView = finder.castView(view, com.miletra.health.R.id.cd_comments_view, "field 'commentsView'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.miletra.health.bi.adapter.ReplyAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so unbinding twice throws rather than
      // passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same twelve fields that bind filled, in the same order, so no view reference
     * stays in the holder.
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
      target.commentsView = null;
    }
  }
}
