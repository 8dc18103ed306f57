/*
 * Binds the three views of a Video fragment's layout into its fields and returns an unbinder that
 * nulls them again; bind must run before the fragment touches recyclerView, refresh or
 * progressBar.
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

public class Video$$ViewBinder<T extends Video> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field in that error; castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.cv_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.cv_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.swipe_refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends Video> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Only fields are cleared here; bind attaches no listeners, so none need removing.
     */
    protected void unbind(T target) {
      target.recyclerView = null;
      target.refresh = null;
      target.progressBar = null;
    }
  }
}
