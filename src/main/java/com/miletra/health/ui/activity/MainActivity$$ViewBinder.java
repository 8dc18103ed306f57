/*
 * Binds MainActivity's bottomBar and shirenyisheng fields to their views by id, and returns an
 * unbinder that clears them again.
 */
package com.miletra.health.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.miletra.health.R;

public class MainActivity$$ViewBinder<T extends com.miletra.health.ui.activity.MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Made first so the same object, holding the target, is what bind returns.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so both views must
    // be in the activity's layout.
    view = finder.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.bottomBar = finder.castView(view, R.id.bottom_bar, "field 'bottomBar'");
    view = finder.findRequiredView(source, R.id.shirenyisheng, "field 'shirenyisheng'");
    target.shirenyisheng = finder.castView(view, R.id.shirenyisheng, "field 'shirenyisheng'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.miletra.health.ui.activity.MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Only clears the two fields; a subclass of the binder can supply a different unbinder through
     * createUnbinder.
     */
    protected void unbind(T target) {
      target.bottomBar = null;
      target.shirenyisheng = null;
    }
  }
}
