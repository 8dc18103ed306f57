/*
 * Binds FindDocActivity's back button, two search containers, four spinners and recycler view by
 * resource id, assigning each to the target's field. No listeners are attached, so the returned
 * unbinder only needs the target to null those fields later. bind must run after the activity's
 * content view exists.
 */
package com.miletra.health.bi.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

/**
 * The target type may be FindDocActivity or a subclass, and every bound field must be non-private.
 */
public class FindDocActivity$$ViewBinder<T extends FindDocActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required view missing from the layout makes bind fail, with this description in the error.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.h_search, "field 'hSearch'");
    target.hSearch = finder.castView(view, R.id.h_search, "field 'hSearch'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.sp1, "field 'sp1'");
    target.sp1 = finder.castView(view, R.id.sp1, "field 'sp1'");
    view = finder.findRequiredView(source, R.id.sp2, "field 'sp2'");
    target.sp2 = finder.castView(view, R.id.sp2, "field 'sp2'");
    view = finder.findRequiredView(source, R.id.sp3, "field 'sp3'");
    target.sp3 = finder.castView(view, R.id.sp3, "field 'sp3'");
    view = finder.findRequiredView(source, R.id.sp4, "field 'sp4'");
    target.sp4 = finder.castView(view, R.id.sp4, "field 'sp4'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // Nothing besides the target is stored in the unbinder, because no view here gets a listener.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds only the target, whose fields are cleared on unbind.
   */
  protected static class InnerUnbinder<T extends FindDocActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A repeated unbind call is rejected once the target has been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls exactly the eight fields that bind assigned.
     */
    protected void unbind(T target) {
      target.back = null;
      target.hSearch = null;
      target.search = null;
      target.sp1 = null;
      target.sp2 = null;
      target.sp3 = null;
      target.sp4 = null;
      target.recyclerView = null;
    }
  }
}
