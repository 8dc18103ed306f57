/*
 * Looks up each view a CVAdapter.ViewHolder needs in the item layout and stores it in the matching
 * holder field, then returns an unbinder that can clear those fields again. bind() works through
 * nineteen ids in turn, each with findRequiredView followed by castView to the field's declared
 * type; the quoted text names the field for the Finder. The returned InnerUnbinder keeps the
 * holder until unbind() is called once, and that call nulls the same nineteen fields.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.miletra.health.R;

public class CVAdapter$ViewHolder$$ViewBinder<T extends CVAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds the same target, so the object returned
    // at the end is already tied to every field set below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView treats a missing id as an error rather than handing back null, so the
    // layout must contain every id listed here; castView then fits the found View to the type of
    // the field being assigned.
    view = finder.findRequiredView(source, R.id.cv_img, "field 'image'");
    target.image = finder.castView(view, R.id.cv_img, "field 'image'");
    view = finder.findRequiredView(source, R.id.cv_play, "field 'play'");
    target.play = finder.castView(view, R.id.cv_play, "field 'play'");
    view = finder.findRequiredView(source, R.id.cv_nick, "field 'nick'");
    target.nick = finder.castView(view, R.id.cv_nick, "field 'nick'");
    view = finder.findRequiredView(source, R.id.cv_like, "field 'like'");
    target.like = finder.castView(view, R.id.cv_like, "field 'like'");
    view = finder.findRequiredView(source, R.id.cv_like_img, "field 'like_img'");
    target.like_img = finder.castView(view, R.id.cv_like_img, "field 'like_img'");
    view = finder.findRequiredView(source, R.id.cv_like_text, "field 'like_text'");
    target.like_text = finder.castView(view, R.id.cv_like_text, "field 'like_text'");
    view = finder.findRequiredView(source, R.id.cv_comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.cv_comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.cv_comment_img, "field 'comment_img'");
    target.comment_img = finder.castView(view, R.id.cv_comment_img, "field 'comment_img'");
    view = finder.findRequiredView(source, R.id.cv_comment_num, "field 'comment_num'");
    target.comment_num = finder.castView(view, R.id.cv_comment_num, "field 'comment_num'");
    view = finder.findRequiredView(source, R.id.cv_more, "field 'cv_more'");
    target.cv_more = finder.castView(view, R.id.cv_more, "field 'cv_more'");
    view = finder.findRequiredView(source, R.id.cv_head_img, "field 'head'");
    target.head = finder.castView(view, R.id.cv_head_img, "field 'head'");
    view = finder.findRequiredView(source, R.id.cv_title, "field 'title'");
    target.title = finder.castView(view, R.id.cv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.cv_play_time, "field 'time'");
    target.time = finder.castView(view, R.id.cv_play_time, "field 'time'");
    // The holder field is named view but is bound to the id root, which is the row the adapter
    // uses for its playback click.
    view = finder.findRequiredView(source, R.id.root, "field 'view'");
    target.view = finder.castView(view, R.id.root, "field 'view'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.cv_buy_count, "field 'cv_buy_count'");
    target.cv_buy_count = finder.castView(view, R.id.cv_buy_count, "field 'cv_buy_count'");
    view = finder.findRequiredView(source, R.id.vip, "field 'vip'");
    target.vip = finder.castView(view, R.id.vip, "field 'vip'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass can supply its own InnerUnbinder, for example one whose
   * unbind(T) also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound holder until unbinding; a null target marks that the bindings have already
   * been cleared.
   */
  protected static class InnerUnbinder<T extends CVAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of doing nothing, because the first call left target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference afterwards releases the holder and arms the check above for any
      // repeat call.
      target = null;
    }

    /**
     * Nulls exactly the nineteen fields that bind() set, so the holder no longer keeps those
     * views.
     */
    protected void unbind(T target) {
      target.image = null;
      target.play = null;
      target.nick = null;
      target.like = null;
      target.like_img = null;
      target.like_text = null;
      target.comment = null;
      target.comment_img = null;
      target.comment_num = null;
      target.cv_more = null;
      target.head = null;
      target.title = null;
      target.time = null;
      target.view = null;
      target.delete = null;
      target.more = null;
      target.type = null;
      target.cv_buy_count = null;
      target.vip = null;
    }
  }
}
