/*
 * Looks up three views of a HistoryActivity by id and stores them in its back, title and more
 * fields, then returns an Unbinder that later nulls those same fields. bind has to run before the
 * activity touches the fields, and each Unbinder can clear them only once.
 */
package com.miletra.health.bi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HistoryActivity$$ViewBinder<T extends com.miletra.health.bi.activity.HistoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception that names the quoted field when no view has this
    // id, so a missing view stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, 2131296408, "field 'back'");
    target.back = finder.castView(view, 2131296408, "field 'back'");
    view = finder.findRequiredView(source, 2131296992, "field 'title'");
    target.title = finder.castView(view, 2131296992, "field 'title'");
    view = finder.findRequiredView(source, 2131297225, "field 'more'");
    target.more = finder.castView(view, 2131297225, "field 'more'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.miletra.health.bi.activity.HistoryActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws rather than passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.back = null;
      target.title = null;
      target.more = null;
    }
  }
}
