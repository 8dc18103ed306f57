/*
 * Binds the four view fields of FolActivity from an inflated layout and clears them again on
 * unbind. bind looks up each view by resource id through the Finder, casts it to the field's type
 * and assigns it. It then returns an InnerUnbinder that holds the target. Calling unbind on that
 * object nulls the same four fields and drops the target, so a second call throws.
 */
package com.miletra.health.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class FolActivity$$ViewBinder<T extends com.miletra.health.ui.activity.FolActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field is looked up and cast with the same id, and the string names the field in the
    // Finder's error if the view is missing.
    view = finder.findRequiredView(source, 2131297955, "field 'tab'");
    target.tab = finder.castView(view, 2131297955, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, 2131296408, "field 'back'");
    target.back = finder.castView(view, 2131296408, "field 'back'");
    view = finder.findRequiredView(source, 2131296992, "field 'title'");
    target.title = finder.castView(view, 2131296992, "field 'title'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder, which bind then hands back.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.miletra.health.ui.activity.FolActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks this unbinder as already used, so it works only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned.
     */
    protected void unbind(T target) {
      target.tab = null;
      target.viewpager = null;
      target.back = null;
      target.title = null;
    }
  }
}
