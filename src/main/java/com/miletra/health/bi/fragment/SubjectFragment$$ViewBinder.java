/*
 * Binds a SubjectFragment's three view fields to views found by id in a given source, and clears
 * them again on unbind. bind looks up each required view, casts it to the field's type and assigns
 * it. It then returns an unbinder holding the same fragment, and calling that unbinder's unbind
 * once nulls the fields.
 */
package com.miletra.health.bi.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hdl.hricheditorview.R;

public class SubjectFragment$$ViewBinder<T extends com.miletra.health.bi.fragment.SubjectFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description goes into the error ButterKnife raises when a required view is
    // absent, so a layout lacking any of these ids fails here.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, com.miletra.health.R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, com.miletra.health.R.id.progress, "field 'progress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.miletra.health.bi.fragment.SubjectFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of doing nothing, because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.refresh = null;
      target.progress = null;
    }
  }
}
