/*
 * Binds PushMediaActivity's layout to its fields through Butter Knife. bind looks up each required
 * view by resource id in source and casts it into the matching target field. Ten clickable views
 * also get a DebouncingOnClickListener that forwards to target.onViewClicked, and each of those
 * views is recorded on an InnerUnbinder, which bind returns. Calling unbind on it detaches those
 * listeners and sets the bound fields back to null. A second unbind call throws
 * IllegalStateException. bind needs the content view to be in place already, because
 * findRequiredView fails when an id is missing.
 */
package com.miletra.health.bi.ugc;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

/**
 * Typed on T so that a subclass of PushMediaActivity can reuse these bindings and add its own.
 */
public class PushMediaActivity$$ViewBinder<T extends PushMediaActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found; createUnbinder is the hook a subclass binder overrides to return a larger unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup, so each view must be stored in a field or on the
    // unbinder before view is reassigned.
    View view;
    // The description string appears only in the error raised when the id is missing or the cast
    // fails; it names both the field and the click method that needed the view.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    unbinder.backView = view;
    // Butter Knife's DebouncingOnClickListener ignores further debounced clicks until the main
    // thread has run again, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares onViewClicked, which tells them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.it, "field 'it'");
    // The id named it is stored in the field headerTitle; the description keeps the id's name,
    // while the assignment chooses the field.
    target.headerTitle = finder.castView(view, R.id.it, "field 'it'");
    view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    unbinder.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.type_rl, "field 'typeRl' and method 'onViewClicked'");
    target.typeRl = finder.castView(view, R.id.type_rl, "field 'typeRl'");
    unbinder.typeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag, "field 'tag'");
    view = finder.findRequiredView(source, R.id.tag_rl, "field 'tagRl' and method 'onViewClicked'");
    target.tagRl = finder.castView(view, R.id.tag_rl, "field 'tagRl'");
    unbinder.tagRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.video_frame, "field 'videoFrame'");
    target.videoFrame = finder.castView(view, R.id.video_frame, "field 'videoFrame'");
    view = finder.findRequiredView(source, R.id.video, "field 'video' and method 'onViewClicked'");
    target.video = finder.castView(view, R.id.video, "field 'video'");
    unbinder.videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.pic, "field 'pic' and method 'onViewClicked'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    unbinder.picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mProgress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.mProgress, "field 'mProgress'");
    // Id is_pay lands in tv_isPay, and id price lands in et_price below; the two names differ in
    // the same way.
    view = finder.findRequiredView(source, R.id.is_pay, "field 'tv_isPay'");
    target.tv_isPay = finder.castView(view, R.id.is_pay, "field 'tv_isPay'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view = finder.findRequiredView(source, R.id.pay_rl, "field 'payRl' and method 'onViewClicked'");
    target.payRl = finder.castView(view, R.id.pay_rl, "field 'payRl'");
    unbinder.payRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.price, "field 'et_price'");
    view = finder.findRequiredView(source, R.id.price_rl, "field 'priceRl'");
    target.priceRl = finder.castView(view, R.id.price_rl, "field 'priceRl'");
    view = finder.findRequiredView(source, R.id.post, "field 'post' and method 'onViewClicked'");
    target.post = finder.castView(view, R.id.post, "field 'post'");
    unbinder.postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rubbish, "field 'rubbish' and method 'onViewClicked'");
    target.rubbish = finder.castView(view, R.id.rubbish, "field 'rubbish'");
    unbinder.rubbishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.resultMsg, "field 'mResultMsg'");
    target.mResultMsg = finder.castView(view, R.id.resultMsg, "field 'mResultMsg'");
    view = finder.findRequiredView(source, R.id.tv_mov, "field 'mov_tv'");
    target.mov_tv = finder.castView(view, R.id.tv_mov, "field 'mov_tv'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.is_sync, "field 'ck_sync'");
    target.ck_sync = finder.castView(view, R.id.is_sync, "field 'ck_sync'");
    // rl_title has a click handler but no field, so the view is kept only on the unbinder, where
    // unbind can clear its listener.
    view = finder.findRequiredView(source, R.id.rl_title, "method 'onViewClicked'");
    unbinder.rlTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The listeners installed above hold target until this unbinder's unbind runs.
    return unbinder;
  }

  /**
   * Overriding this lets a subclass binder return an unbinder with extra view slots before bind
   * fills them.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps target and the clickable views so that unbind can reverse what bind did.
   */
  protected static class InnerUnbinder<T extends PushMediaActivity> implements Unbinder {
    /**
     * Set to null once unbinding finishes; null then means the bindings are already cleared.
     */
    private T target;

    /**
     * Each View field here is filled by bind just before its click listener is set, and unbind
     * uses it to remove that listener.
     */
    View backView;

    View moreView;

    View typeRlView;

    View tagRlView;

    View videoView;

    View picView;

    View payRlView;

    View postView;

    View rubbishView;

    View rlTitleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Read into a local so that the null check and the cleanup use the same reference.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // target is cleared only after unbind(target) returns, so an exception during cleanup leaves
      // target set.
      this.target = null;
    }

    /**
     * Mirrors bind in the same order: it removes each stored view's listener and nulls every field
     * bind assigned. A subclass that overrides this for its own fields should also call this
     * version.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.back = null;
      target.headerTitle = null;
      moreView.setOnClickListener(null);
      target.more = null;
      target.title = null;
      target.type = null;
      typeRlView.setOnClickListener(null);
      target.typeRl = null;
      target.tag = null;
      tagRlView.setOnClickListener(null);
      target.tagRl = null;
      target.videoFrame = null;
      videoView.setOnClickListener(null);
      target.video = null;
      target.cover = null;
      picView.setOnClickListener(null);
      target.pic = null;
      target.mProgress = null;
      target.tv_isPay = null;
      target.next = null;
      payRlView.setOnClickListener(null);
      target.payRl = null;
      target.et_price = null;
      target.priceRl = null;
      postView.setOnClickListener(null);
      target.post = null;
      rubbishView.setOnClickListener(null);
      target.rubbish = null;
      target.mResultMsg = null;
      target.mov_tv = null;
      target.content = null;
      target.ck_sync = null;
      // rl_title only had a listener, so there is no target field to clear for it.
      rlTitleView.setOnClickListener(null);
    }
  }
}
