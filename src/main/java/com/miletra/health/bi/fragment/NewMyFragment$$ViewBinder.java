/*
 * Binds NewMyFragment's view fields to its inflated layout and sends eleven clickable views to one
 * click handler. bind looks up each view by id, assigns it to the fragment's field, keeps the same
 * view in the InnerUnbinder it returns, and attaches a debounced listener that forwards to
 * onViewClicked. snakeFoot is bound to its field without a listener and is not kept in the
 * unbinder. The returned unbinder works once: unbind detaches every listener and nulls the
 * fragment's bound fields, and a second call throws.
 */
package com.miletra.health.bi.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;
import com.miletra.health.bi.view.MusicAnimationView;

public class NewMyFragment$$ViewBinder<T extends NewMyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.music_animator, "field 'mv' and method 'onViewClicked'");
    target.mv = finder.<MusicAnimationView>castView(view, R.id.music_animator, "field 'mv'");
    // Keeping the raw view here lets unbind remove the listener without going through the
    // fragment's field, which unbind nulls.
    unbinder.musicAnimatorView = view;
    // All eleven listeners call the same onViewClicked, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.local_video, "field 'localVideo' and method 'onViewClicked'");
    target.localVideo = finder.<RelativeLayout>castView(view, R.id.local_video, "field 'localVideo'");
    unbinder.localVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history, "field 'history' and method 'onViewClicked'");
    target.history = finder.<RelativeLayout>castView(view, R.id.history, "field 'history'");
    unbinder.historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.star, "field 'star' and method 'onViewClicked'");
    target.star = finder.<RelativeLayout>castView(view, R.id.star, "field 'star'");
    unbinder.starView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.question, "field 'question' and method 'onViewClicked'");
    target.question = finder.<RelativeLayout>castView(view, R.id.question, "field 'question'");
    unbinder.questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bought, "field 'bought' and method 'onViewClicked'");
    target.bought = finder.<RelativeLayout>castView(view, R.id.bought, "field 'bought'");
    unbinder.boughtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.health, "field 'health' and method 'onViewClicked'");
    target.health = finder.<RelativeLayout>castView(view, R.id.health, "field 'health'");
    unbinder.healthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopping, "field 'shopping' and method 'onViewClicked'");
    target.shopping = finder.<RelativeLayout>castView(view, R.id.shopping, "field 'shopping'");
    unbinder.shoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.game, "field 'game' and method 'onViewClicked'");
    target.game = finder.<RelativeLayout>castView(view, R.id.game, "field 'game'");
    unbinder.gameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cartoon, "field 'cartoon' and method 'onViewClicked'");
    target.cartoon = finder.<RelativeLayout>castView(view, R.id.cartoon, "field 'cartoon'");
    unbinder.cartoonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myorders, "field 'myorders' and method 'onViewClicked'");
    target.myorders = finder.<RelativeLayout>castView(view, R.id.myorders, "field 'myorders'");
    unbinder.myordersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // snakeFoot only gets a field reference and no click binding, so nothing is stored for it in
    // the unbinder.
    view = finder.findRequiredView(source, R.id.snakeFoot, "field 'snakeFoot'");
    target.snakeFoot = finder.<LinearLayout>castView(view, R.id.snakeFoot, "field 'snakeFoot'");
    return unbinder;
  }

  /**
   * bind always creates its unbinder through this method, so a subclass can return a larger
   * InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the fragment plus each view that received a listener, so the listeners can still be
   * removed after the fragment's fields are cleared.
   */
  protected static class InnerUnbinder<T extends NewMyFragment> implements Unbinder {
    private T target;

    View musicAnimatorView;

    View localVideoView;

    View historyView;

    View starView;

    View questionView;

    View boughtView;

    View healthView;

    View shoppingView;

    View gameView;

    View cartoonView;

    View myordersView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after unbind(target) lets only the first call do any work; the null check
     * turns a repeat call into an IllegalStateException.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Each listener is removed before its matching field is nulled, so a late click can no longer
     * reach the fragment; snakeFoot has no listener and is only nulled.
     */
    protected void unbind(T target) {
      musicAnimatorView.setOnClickListener(null);
      target.mv = null;
      localVideoView.setOnClickListener(null);
      target.localVideo = null;
      historyView.setOnClickListener(null);
      target.history = null;
      starView.setOnClickListener(null);
      target.star = null;
      questionView.setOnClickListener(null);
      target.question = null;
      boughtView.setOnClickListener(null);
      target.bought = null;
      healthView.setOnClickListener(null);
      target.health = null;
      shoppingView.setOnClickListener(null);
      target.shopping = null;
      gameView.setOnClickListener(null);
      target.game = null;
      cartoonView.setOnClickListener(null);
      target.cartoon = null;
      myordersView.setOnClickListener(null);
      target.myorders = null;
      target.snakeFoot = null;
    }
  }
}
