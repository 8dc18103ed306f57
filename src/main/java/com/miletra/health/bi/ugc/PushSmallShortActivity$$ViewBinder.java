/*
 * Connects the views of PushSmallShortActivity's layout to its fields and sends their clicks to
 * the single onViewClicked(View) handler, and later undoes both. bind looks up each required view
 * by id and casts it into the matching field. For each clickable view it stores the view in an
 * InnerUnbinder and attaches a debouncing listener that passes the clicked view on. The returned
 * unbinder clears those listeners and fields. It must be used after bind and only once, because a
 * second unbind call throws.
 */
package com.miletra.health.bi.ugc;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.litepal.R;

public class PushSmallShortActivity$$ViewBinder<T extends PushSmallShortActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, so every view looked up here must
   * exist in the inflated layout. The description string names the field or method in that failure
   * message.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can supply its own InnerUnbinder before
    // any views are stored in it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, com.miletra.health.R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, com.miletra.health.R.id.back, "field 'back'");
    // The raw view is kept as well as the cast field, so unbind can still reach it to detach the
    // listener while it nulls target.back.
    unbinder.backView = view;
    // The debouncing listener drops a second click that arrives before the first one's handling is
    // re-enabled on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // header_title is bound to a field only and gets no listener, so the unbinder keeps no view
    // for it.
    view = finder.findRequiredView(source, com.miletra.health.R.id.header_title, "field 'it'");
    target.it = finder.castView(view, com.miletra.health.R.id.header_title, "field 'it'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = finder.castView(view, com.miletra.health.R.id.more, "field 'more'");
    unbinder.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.video_frame, "field 'videoFrame'");
    target.videoFrame = finder.castView(view, com.miletra.health.R.id.video_frame, "field 'videoFrame'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.video, "field 'video' and method 'onViewClicked'");
    target.video = finder.castView(view, com.miletra.health.R.id.video, "field 'video'");
    unbinder.videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.miletra.health.R.id.post, "field 'post' and method 'onViewClicked'");
    target.post = finder.castView(view, com.miletra.health.R.id.post, "field 'post'");
    unbinder.postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.miletra.health.R.id.rubbish, "field 'rubbish' and method 'onViewClicked'");
    target.rubbish = finder.castView(view, com.miletra.health.R.id.rubbish, "field 'rubbish'");
    unbinder.rubbishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.miletra.health.R.id.tv_mov, "field 'mov_tv'");
    target.mov_tv = finder.castView(view, com.miletra.health.R.id.tv_mov, "field 'mov_tv'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.is_sync, "field 'sync'");
    target.sync = finder.castView(view, com.miletra.health.R.id.is_sync, "field 'sync'");
    // rl_title and pic get a click binding but no field, so only their views are stored, for
    // removing the listener later.
    view = finder.findRequiredView(source, com.hdl.hricheditorview.R.id.rl_title, "method 'onViewClicked'");
    unbinder.titleRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.miletra.health.R.id.pic, "method 'onViewClicked'");
    unbinder.picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller now holds the bindings and must call unbind to release them.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and each view that received a listener. Whether target is null tells whether
   * the bindings are still live.
   */
  protected static class InnerUnbinder<T extends PushSmallShortActivity> implements Unbinder {
    private T target;

    View backView;

    View moreView;

    View videoView;

    View postView;

    View rubbishView;

    View titleRowView;

    View picView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is nulled after the work, so a repeated call throws instead of running unbind(T)
     * again on views already stripped.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Reverses bind: it sets each stored view's listener to null and nulls each bound field on
     * target, so the activity no longer holds its views. The stored views are only non-null if
     * bind ran to its end.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.back = null;
      target.it = null;
      moreView.setOnClickListener(null);
      target.more = null;
      target.title = null;
      target.videoFrame = null;
      videoView.setOnClickListener(null);
      target.video = null;
      postView.setOnClickListener(null);
      target.post = null;
      rubbishView.setOnClickListener(null);
      target.rubbish = null;
      target.mov_tv = null;
      target.sync = null;
      titleRowView.setOnClickListener(null);
      picView.setOnClickListener(null);
    }
  }
}
