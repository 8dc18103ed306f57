/*
 * Wires the phone-binding screen's views and clicks for ButterKnife, and undoes that wiring on
 * unbind. bind looks up each view id in source and stores five views into the target's fields.
 * Clicks on put_yz, bt_login and later all go to the target's single onViewClicked. The returned
 * InnerUnbinder keeps those three clicked views so unbind can detach their listeners and null the
 * fields.
 */
package com.miletra.health.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class Phonebinding$$ViewBinder<T extends Phonebinding> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids makes bind fail instead of
   * leaving a null field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    com.miletra.health.ui.activity.Phonebinding$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.yanzhenma, "field 'yanzhenma'");
    target.yanzhenma = finder.castView(view, R.id.yanzhenma, "field 'yanzhenma'");
    // This view is both a field and a click source, so it is also kept on the unbinder for later
    // listener removal.
    view = finder.findRequiredView(source, R.id.put_yz, "field 'put_yz' and method 'onViewClicked'");
    target.put_yz = finder.castView(view, R.id.put_yz, "field 'put_yz'");
    unbinder.putYzView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // bt_login and later are never stored on the target; only the unbinder holds them, so their
    // listeners can be cleared.
    view = finder.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    unbinder.btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.later, "method 'onViewClicked'");
    unbinder.laterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends Phonebinding> implements Unbinder {
    private T target;

    View putYzView;

    View btLoginView;

    View laterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target afterwards makes a second unbind throw instead of touching the views again.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Depends on bind having filled all three view fields; listeners are removed before the
     * references are dropped.
     */
    protected void unbind(T target) {
      target.phone = null;
      target.yanzhenma = null;
      putYzView.setOnClickListener(null);
      target.put_yz = null;
      target.back = null;
      target.title = null;
      btLoginView.setOnClickListener(null);
      laterView.setOnClickListener(null);
    }
  }
}
