/*
 * Binds the text label and the delete icon of a ChanelAdapter1 row holder and returns an Unbinder
 * for them. bind finds c_text and delete in source through the Finder and casts each into its
 * field. InnerUnbinder holds the holder until unbind, which nulls both fields and then its own
 * reference.
 */
package com.miletra.health.bi.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class SelectCourseActivity$ChanelAdapter1$ViewHolder$$ViewBinder<T extends SelectCourseActivity.ChanelAdapter1.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.c_text, "field 'text'");
    target.text = finder.castView(view, R.id.c_text, "field 'text'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectCourseActivity.ChanelAdapter1.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Calling unbind a second time throws IllegalStateException, because the stored holder was
      // set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.text = null;
      target.delete = null;
    }
  }
}
