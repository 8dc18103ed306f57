/*
 * Copies three views from an inflated Audio layout into the fragment's recyclerView, refresh and
 * progressBar fields, and returns an unbinder that later sets them back to null. bind looks up
 * each id with a required lookup, casts the view to the field's type and assigns it, so a layout
 * missing any of these ids fails during binding. The unbinder holds the target only until its
 * first unbind call.
 */
package com.miletra.health.bi.tech;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class Audio$$ViewBinder<T extends Audio> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ca_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.ca_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.swipe_refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass of this binder can return its own unbinder for the same
   * target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends Audio> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call reaches this check and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.refresh = null;
      target.progressBar = null;
    }
  }
}
