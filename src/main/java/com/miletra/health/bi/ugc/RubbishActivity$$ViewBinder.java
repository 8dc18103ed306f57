/*
 * Binds RubbishActivity's header text and list to its fields, and makes the back view call the
 * no-argument onViewClicked. The returned unbinder removes that listener and nulls both fields.
 * Only the back view is stored in the unbinder, because it is the one view given a listener.
 */
package com.miletra.health.bi.ugc;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hdl.hricheditorview.R;

public class RubbishActivity$$ViewBinder<T extends RubbishActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, com.miletra.health.R.id.header_title, "field 'it'");
    target.it = finder.castView(view, com.miletra.health.R.id.header_title, "field 'it'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RubbishActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target doubles as the bound flag: after the first unbind it is null, and any further call
     * throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.it = null;
      target.recyclerView = null;
      backView.setOnClickListener(null);
    }
  }
}
