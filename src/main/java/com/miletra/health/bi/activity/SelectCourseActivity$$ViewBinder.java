/*
 * Fills the four view fields of SelectCourseActivity from its layout and returns an Unbinder that
 * later clears them. bind looks up each id in source through the Finder and casts the view into
 * the matching field, and InnerUnbinder keeps the target so that unbind can null those same four
 * fields, once.
 */
package com.miletra.health.bi.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class SelectCourseActivity$$ViewBinder<T extends SelectCourseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // The quoted field name is the description the Finder uses when the id is absent or the view
    // has the wrong type, so a failure names the field.
    view = finder.findRequiredView(source, R.id.c_my_chanel, "field 'chanel'");
    target.chanel = finder.castView(view, R.id.c_my_chanel, "field 'chanel'");
    view = finder.findRequiredView(source, R.id.c_you_groom, "field 'groom'");
    target.groom = finder.castView(view, R.id.c_you_groom, "field 'groom'");
    view = finder.findRequiredView(source, R.id.c_select_edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.c_select_edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.c_close, "field 'close'");
    target.close = finder.castView(view, R.id.c_close, "field 'close'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectCourseActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and throws, because the reference is
      // dropped after the first clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.chanel = null;
      target.groom = null;
      target.edit = null;
      target.close = null;
    }
  }
}
