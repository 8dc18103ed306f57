/*
 * Wires six views of a CreateLiveActivity into its fields and routes clicks on four of them,
 * overturn, close, img and start, to the activity's onViewClicked. Each clickable view is also
 * stored in the unbinder, which later removes those click listeners and nulls all six fields;
 * channel and title get no listener and so no stored view. Unbinding drops the target, so calling
 * unbind a second time throws.
 */
package com.miletra.health.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class CreateLiveActivity$$ViewBinder<T extends CreateLiveActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout lacks this id, and the quoted text names the field
    // and method for that error.
    view = finder.findRequiredView(source, R.id.overturn, "field 'overturn' and method 'onViewClicked'");
    target.overturn = finder.castView(view, R.id.overturn, "field 'overturn'");
    // Kept in the unbinder so its listener can still be cleared after target.overturn has been set
    // to null.
    unbinder.overturnView = view;
    // DebouncingOnClickListener hands the click to doClick and drops clicks that arrive right
    // after an accepted one, until it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.channel, "field 'channel'");
    target.channel = finder.castView(view, R.id.channel, "field 'channel'");
    view = finder.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    unbinder.imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'");
    target.start = finder.castView(view, R.id.start, "field 'start'");
    unbinder.startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the four clickable views; the view fields are filled in bind and read
   * only in unbind.
   */
  protected static class InnerUnbinder<T extends CreateLiveActivity> implements Unbinder {
    private T target;

    View overturnView;

    View closeView;

    View imgView;

    View startView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null)throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Each listener is cleared before its field, so the views stop calling into the activity once
     * unbinding is done.
     */
    protected void unbind(T target) {
      overturnView.setOnClickListener(null);
      target.overturn = null;
      closeView.setOnClickListener(null);
      target.close = null;
      target.channel = null;
      imgView.setOnClickListener(null);
      target.img = null;
      target.title = null;
      startView.setOnClickListener(null);
      target.start = null;
    }
  }
}
