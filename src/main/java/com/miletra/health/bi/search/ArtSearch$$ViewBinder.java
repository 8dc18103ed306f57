/*
 * Connects an ArtSearch fragment's recyclerView and refresh fields to the views with the matching
 * ids, following the ButterKnife ViewBinder contract. bind fills both fields, and it returns an
 * Unbinder that later sets them back to null.
 */
package com.miletra.health.bi.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class ArtSearch$$ViewBinder<T extends ArtSearch> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with a message naming the field if the id is not found in source, and
    // castView fails the same way if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.ci_recyclerview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.ci_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'refresh'");
    target.refresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'refresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment until unbind runs; setting it to null afterward makes a second unbind throw
   * instead of clearing the fields twice.
   */
  protected static class InnerUnbinder<T extends ArtSearch> implements Unbinder {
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
     * Dropping both references means the fragment no longer keeps the old views alive.
     */
    protected void unbind(T target) {
      target.recyclerView = null;
      target.refresh = null;
    }
  }
}
