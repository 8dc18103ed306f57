/*
 * Connects MsgNotifyFragment's fields to views in its inflated layout, then returns an object that
 * can later release them. bind looks up the recyclerView, progress and load views by id, casts
 * each one to its field's type and stores it on the fragment. The returned InnerUnbinder sets
 * those same three fields back to null. Each view is looked up with findRequiredView, so a layout
 * that lacks one of these ids fails inside bind instead of leaving a field null.
 */
package com.miletra.health.bi.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hdl.hricheditorview.R;

public class MsgNotifyFragment$$ViewBinder<T extends MsgNotifyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, com.miletra.health.R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.load, "field 'load'");
    target.load = finder.castView(view, com.miletra.health.R.id.load, "field 'load'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MsgNotifyFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * This clears the bindings once only: the target reference is dropped after its fields are
     * nulled, so a second call sees null and throws.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.progress = null;
      target.load = null;
    }
  }
}
