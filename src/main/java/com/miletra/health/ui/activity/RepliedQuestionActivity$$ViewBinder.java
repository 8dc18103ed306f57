/*
 * Binds the list field of a RepliedQuestionActivity to the required view with id list in the
 * source, and returns an unbinder that clears it. The unbinder is made through the overridable
 * createUnbinder and keeps the target until the first unbind. That call nulls the field and then
 * the target, so a second unbind throws IllegalStateException.
 */
package com.miletra.health.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class RepliedQuestionActivity$$ViewBinder<T extends RepliedQuestionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RepliedQuestionActivity> implements Unbinder {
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

    /**
     * Clears the one field that bind assigns; the two must stay in step.
     */
    protected void unbind(T target) {
      target.list = null;
    }
  }
}
