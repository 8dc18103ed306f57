/*
 * Binds the single text view of a ChanelAdapter row holder and returns an Unbinder that clears it.
 * bind finds c_text in source through the Finder and casts it into the holder's text field, and
 * unbind nulls that field and then the stored target, so it may run only once.
 */
package com.miletra.health.bi.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class SelectCourseActivity$ChanelAdapter$ViewHolder$$ViewBinder<T extends SelectCourseActivity.ChanelAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.c_text, "field 'text'");
    target.text = finder.castView(view, R.id.c_text, "field 'text'");
    return unbinder;
  }

  /**
   * A subclass can override this to return its own InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectCourseActivity.ChanelAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.text = null;
    }
  }
}
