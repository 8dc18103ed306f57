/*
 * Binds each view of an ArtReplyAdapter.ViewHolder from its inflated item layout, and clears the
 * views again on unbind. bind looks up every view by id in the source, casts it to the field's
 * type and stores it on the holder. It then returns an unbinder that keeps the holder until its
 * single unbind call.
 */
package com.miletra.health.bi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.bi.view.SeArtReplyView;
import com.zhihu.matisse.R;

/**
 * Generic over the holder type, so a subclass of ArtReplyAdapter.ViewHolder can be bound with the
 * same lookups.
 */
public class ArtReplyAdapter$ViewHolder$$ViewBinder<T extends ArtReplyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so it holds the target whose fields are filled below.
    // createUnbinder is protected, so a subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field if the id is not in the layout, so all
    // twelve views must exist in the item layout. The root id is taken from the imported R class,
    // while the others are qualified with the app package's R.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = (LinearLayout) finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.head, "field 'head'");
    target.head = (ImageView) finder.castView(view, com.miletra.health.R.id.head, "field 'head'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_user, "field 'user'");
    target.user = (TextView) finder.castView(view, com.miletra.health.R.id.cd_user, "field 'user'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_reply_like, "field 'like_img'");
    target.like_img = (ImageView) finder.castView(view, com.miletra.health.R.id.cd_reply_like, "field 'like_img'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.like, "field 'like'");
    target.like = (LinearLayout) finder.castView(view, com.miletra.health.R.id.like, "field 'like'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.reply, "field 'reply'");
    target.reply = (TextView) finder.castView(view, com.miletra.health.R.id.reply, "field 'reply'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_reply_like_num, "field 'num'");
    target.num = (TextView) finder.castView(view, com.miletra.health.R.id.cd_reply_like_num, "field 'num'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_reply_content, "field 'message'");
    target.message = (TextView) finder.castView(view, com.miletra.health.R.id.cd_reply_content, "field 'message'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_reply_time, "field 'time'");
    target.time = (TextView) finder.castView(view, com.miletra.health.R.id.cd_reply_time, "field 'time'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_reply_num_more, "field 'snum'");
    target.snum = (TextView) finder.castView(view, com.miletra.health.R.id.cd_reply_num_more, "field 'snum'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.s_reply_view, "field 'reply_view'");
    target.reply_view = (LinearLayout) finder.castView(view, com.miletra.health.R.id.s_reply_view, "field 'reply_view'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_comments_view, "field 'commentsView'");
    // commentsView is cast to the app's SeArtReplyView, so the layout must place that view class
    // at this id or the cast fails.
    target.commentsView = (SeArtReplyView) finder.castView(view, com.miletra.health.R.id.cd_comments_view, "field 'commentsView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound holder so its view fields can be cleared later, which releases the holder's
   * references to the item's views.
   */
  protected static class InnerUnbinder<T extends ArtReplyAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target already nulled and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target after clearing makes this unbinder single-use.
      target = null;
    }

    /**
     * Nulls the same twelve fields that bind assigned. A field added to bind must be cleared here
     * too.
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
