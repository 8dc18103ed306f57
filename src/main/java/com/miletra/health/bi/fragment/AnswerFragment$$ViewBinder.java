/*
 * Connects AnswerFragment's three view fields to views in its inflated layout and later detaches
 * them. bind looks up each id as a required view, casts it to the field's type and assigns it,
 * then returns an InnerUnbinder that holds the target. That unbinder's unbind sets the same three
 * fields to null and can run only once.
 */
package com.miletra.health.bi.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class AnswerFragment$$ViewBinder<T extends com.miletra.health.bi.fragment.AnswerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups but is returned only after all three fields are
    // assigned.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
    target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
    view = finder.findRequiredView(source, R.id.floataskprobleam, "field 'floataskprobleam'");
    target.floataskprobleam = finder.castView(view, R.id.floataskprobleam, "field 'floataskprobleam'");
    view = finder.findRequiredView(source, R.id.ywbdRecyclerView, "field 'ywbdRecyclerView'");
    target.ywbdRecyclerView = finder.castView(view, R.id.ywbdRecyclerView, "field 'ywbdRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.miletra.health.bi.fragment.AnswerFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable hook that sets every bound field to null, so the fragment keeps no references to
     * its views after unbinding.
     */
    protected void unbind(T target) {
      target.swipe_refresh = null;
      target.floataskprobleam = null;
      target.ywbdRecyclerView = null;
    }
  }
}
