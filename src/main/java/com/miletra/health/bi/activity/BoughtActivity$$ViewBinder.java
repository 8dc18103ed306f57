/*
 * Binds the tab layout, view pager, back button and title of a BoughtActivity into its fields in
 * that order, and returns an unbinder that clears the same four fields. Each lookup is required,
 * so a layout missing any of these ids fails at bind time and the error names the field. The
 * unbinder keeps the activity until unbind, which may run only once.
 */
package com.miletra.health.bi.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class BoughtActivity$$ViewBinder<T extends BoughtActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab_layout, "field 'tab'");
    view = finder.findRequiredView(source, 2131298156, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131298156, "field 'viewPager'");
    view = finder.findRequiredView(source, 2131296408, "field 'back'");
    target.back = finder.castView(view, 2131296408, "field 'back'");
    view = finder.findRequiredView(source, 2131296992, "field 'title'");
    target.title = finder.castView(view, 2131296992, "field 'title'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BoughtActivity> implements Unbinder {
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
     * Only fields are nulled here; this binder set no listeners, so nothing needs detaching.
     */
    protected void unbind(T target) {
      target.tab = null;
      target.viewPager = null;
      target.back = null;
      target.title = null;
    }
  }
}
