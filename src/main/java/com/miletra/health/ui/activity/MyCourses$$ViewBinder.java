/*
 * Binds four text views of MyCourses: the two tab labels and the two bars beneath them. It returns
 * an unbinder that clears them again. Each view is found by id with `findRequiredView`, which
 * rejects a missing view, then cast to the field type. `listview1` is not among them, because
 * MyCourses looks it up itself. `InnerUnbinder` keeps the target until `unbind`, which nulls all
 * four fields and then drops the target.
 */
package com.miletra.health.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class MyCourses$$ViewBinder<T extends com.miletra.health.ui.activity.MyCourses> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The views are looked up in the order the fields are declared. The description string is used
    // only in the error raised when a view is missing.
    view = finder.findRequiredView(source, R.id.Collection_ba, "field 'Collection_ba'");
    target.Collection_ba = finder.castView(view, R.id.Collection_ba, "field 'Collection_ba'");
    view = finder.findRequiredView(source, R.id.problem_ba, "field 'problem_ba'");
    target.problem_ba = finder.castView(view, R.id.problem_ba, "field 'problem_ba'");
    view = finder.findRequiredView(source, R.id.Collection_on, "field 'Collection_on'");
    target.Collection_on = finder.castView(view, R.id.Collection_on, "field 'Collection_on'");
    view = finder.findRequiredView(source, R.id.problem_on, "field 'problem_on'");
    target.problem_on = finder.castView(view, R.id.problem_on, "field 'problem_on'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.miletra.health.ui.activity.MyCourses> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared, so a repeated call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Reset after the fields are cleared, so any further `unbind` hits the check above.
      this.target = null;
    }

    protected void unbind(T target) {
      target.Collection_ba = null;
      target.problem_ba = null;
      target.Collection_on = null;
      target.problem_on = null;
    }
  }
}
