/*
 * Binds the four views HealthCourse uses (refresh layout, state container, search box and cancel
 * text) from the inflated layout into its fields. It also returns an unbinder that later sets
 * those fields back to null. bind creates the unbinder first, then looks up each view by id and
 * casts it to the field's type. Unbinding is allowed once per bind.
 */
package com.miletra.health.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.miletra.health.R;

public class HealthCourse$$ViewBinder<T extends HealthCourse> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup so that a subclass overriding createUnbinder can
    // supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the field name in its message when the id is absent from source,
    // so a layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'");
    target.twinklingRefreshLayout = finder.castView(view, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'");
    view = finder.findRequiredView(source, R.id.state_LinearLayout, "field 'state_LinearLayout'");
    target.state_LinearLayout = finder.castView(view, R.id.state_LinearLayout, "field 'state_LinearLayout'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.quxiao, "field 'quxiao'");
    target.quxiao = finder.castView(view, R.id.quxiao, "field 'quxiao'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HealthCourse> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws instead of clearing the fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so that a subclass unbinder can extend it to clear extra fields.
     */
    protected void unbind(T target) {
      target.twinklingRefreshLayout = null;
      target.state_LinearLayout = null;
      target.editText = null;
      target.quxiao = null;
    }
  }
}
