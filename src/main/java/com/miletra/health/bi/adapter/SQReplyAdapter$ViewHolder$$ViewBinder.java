/*
 * Binds each view field of an SQReplyAdapter.ViewHolder to the child view with the matching
 * resource id in the source. It returns an unbinder that later clears those same thirteen fields.
 * bind looks up every view with findRequiredView and then castView, in field order, reusing one
 * local. createUnbinder builds the InnerUnbinder first, so a subclass can supply its own. The
 * unbinder holds the target until unbind runs once, and a second call throws.
 */
package com.miletra.health.bi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.bi.view.SeReplyView;
import com.zhihu.matisse.R;

/**
 * The type parameter lets a subclass of the holder reuse these bindings, since every field
 * assignment goes through T.
 */
public class SQReplyAdapter$ViewHolder$$ViewBinder<T extends SQReplyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and captures the same target whose fields are
    // filled below. It is returned only after every lookup has succeeded.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    //<editor-fold desc="id = R.id.root">
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    // castView converts the found View to the field's declared type, reusing the id and
    // description in its error if the type does not match.
    target.root = finder.castView(view, R.id.root, "field 'root'");
    //</editor-fold>
    //<editor-fold desc="id = com.miletra.health.R.id.cd_reply_head">
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_reply_head, "field 'head'");
    target.head = finder.castView(view, com.miletra.health.R.id.cd_reply_head, "field 'head'");
    //</editor-fold>
    //<editor-fold desc="id = com.miletra.health.R.id.cd_user">
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_user, "field 'user'");
    target.user = finder.castView(view, com.miletra.health.R.id.cd_user, "field 'user'");
    //</editor-fold>
    //<editor-fold desc="id = com.miletra.health.R.id.cd_reply_like">
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_reply_like, "field 'like_img'");
    target.like_img = finder.castView(view, com.miletra.health.R.id.cd_reply_like, "field 'like_img'");
    //</editor-fold>
    //<editor-fold desc="id = com.miletra.health.R.id.like">
    view = finder.findRequiredView(source, com.miletra.health.R.id.like, "field 'like'");
    target.like = finder.castView(view, com.miletra.health.R.id.like, "field 'like'");
    //</editor-fold>
    //<editor-fold desc="id = com.miletra.health.R.id.reply">
    view = finder.findRequiredView(source, com.miletra.health.R.id.reply, "field 'reply'");
    target.reply = finder.castView(view, com.miletra.health.R.id.reply, "field 'reply'");
    //</editor-fold>
    //<editor-fold desc="id = com.miletra.health.R.id.cd_reply_like_num">
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_reply_like_num, "field 'num'");
    target.num = finder.castView(view, com.miletra.health.R.id.cd_reply_like_num, "field 'num'");
    //</editor-fold>
    //<editor-fold desc="id = com.miletra.health.R.id.cd_reply_content">
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_reply_content, "field 'message'");
    target.message = finder.castView(view, com.miletra.health.R.id.cd_reply_content, "field 'message'");
    //</editor-fold>
    //<editor-fold desc="id = com.miletra.health.R.id.cd_reply_time">
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_reply_time, "field 'time'");
    target.time = finder.castView(view, com.miletra.health.R.id.cd_reply_time, "field 'time'");
    //</editor-fold>
    //<editor-fold desc="id = com.miletra.health.R.id.cd_reply_num_more">
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_reply_num_more, "field 'snum'");
    target.snum = finder.castView(view, com.miletra.health.R.id.cd_reply_num_more, "field 'snum'");
    //</editor-fold>
    //<editor-fold desc="id = com.miletra.health.R.id.s_reply_view">
    view = finder.findRequiredView(source, com.miletra.health.R.id.s_reply_view, "field 'reply_view'");
    // reply_view is the container whose visibility the adapter toggles, while commentsView below
    // is the list shown inside it.
    target.reply_view = finder.castView(view, com.miletra.health.R.id.s_reply_view, "field 'reply_view'");
    //</editor-fold>
    //<editor-fold desc="id = com.miletra.health.R.id.cd_comments_view">
    view = finder.findRequiredView(source, com.miletra.health.R.id.cd_comments_view, "field 'commentsView'");
    target.commentsView = finder.castView(view, com.miletra.health.R.id.cd_comments_view, "field 'commentsView'");
    //</editor-fold>
    //<editor-fold desc="id = com.miletra.health.R.id.extension_fun">
    view = finder.findRequiredView(source, com.miletra.health.R.id.extension_fun, "field 'extension'");
    target.extension = finder.castView(view, com.miletra.health.R.id.extension_fun, "field 'extension'");
    //</editor-fold>
    return unbinder;
  }

  /**
   * An override can return an InnerUnbinder subclass whose unbind(T) also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SQReplyAdapter.ViewHolder> implements Unbinder {
    /**
     * Non-null while the bindings are live and set to null after the first unbind, which is how a
     * repeated call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds the field already null and throws rather than clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The field is cleared only after the views are nulled, so an exception inside unbind(T)
      // leaves the unbinder still holding its target.
      this.target = null;
    }

    /**
     * Nulls every field that bind set, so the holder stops referencing its views; an override
     * should call this to stay in step with bind.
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
      target.extension = null;
    }
  }
}
