/*
 * Binds the four text views of one symptom history row to that row's ViewHolder and clears them on
 * unbind. bind finds each required view by id in the item view, casts it and stores it in the
 * matching field. It then returns an unbinder tied to that holder, whose unbind nulls all four
 * fields once and throws if called again.
 */
package com.miletra.health.bi.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.litepal.R;

public class SymptomListHistoryFragment$SymptomAdapter$ViewHolder$$ViewBinder<T extends com.miletra.health.bi.fragment.SymptomListHistoryFragment.SymptomAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field description is used in the error ButterKnife raises when the row layout lacks this
    // id, so binding fails on the first missing view.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, com.miletra.health.R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.look_num, "field 'look_num'");
    target.look_num = finder.castView(view, com.miletra.health.R.id.look_num, "field 'look_num'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.time, "field 'time'");
    target.time = finder.castView(view, com.miletra.health.R.id.time, "field 'time'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.miletra.health.bi.fragment.SymptomListHistoryFragment.SymptomAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.nickname = null;
      target.look_num = null;
      target.time = null;
    }
  }
}
