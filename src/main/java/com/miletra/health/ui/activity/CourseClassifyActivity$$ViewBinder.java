/*
 * Binds the talk_list view of a CourseClassifyActivity into its talkList field and returns an
 * unbinder that clears that field again; the unbinder drops its target after the first unbind, so
 * a second call throws.
 */
package com.miletra.health.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;
import com.miletra.health.view.MyListView;

public class CourseClassifyActivity$$ViewBinder<T extends CourseClassifyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout has no talk_list view, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.talk_list, "field 'talkList'");
    target.talkList = finder.castView(view, R.id.talk_list, "field 'talkList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CourseClassifyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling the stored target after the first call is what makes any later unbind throw instead
     * of clearing the field twice.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null)throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.talkList = null;
    }
  }
}
