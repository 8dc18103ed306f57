/*
 * Binds the four views of one notification row onto a NotifyAdapter.ViewHolder: avatar, text, time
 * and unread marker. It returns an Unbinder that nulls them again. The holder's constructor
 * triggers this through ButterKnife.bind for every inflated row, so each field is set before
 * onBindViewHolder reads it.
 */
package com.miletra.health.bi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class MsgNotifyActivity$NotifyAdapter$ViewHolder$$ViewBinder<T extends com.miletra.health.bi.activity.MsgNotifyActivity.NotifyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every row layout must contain all four ids. If one is missing, findRequiredView fails for
    // that row rather than leaving a null field for onBindViewHolder.
    view = finder.findRequiredView(source, 2131296898, "field 'head'");
    target.head = finder.castView(view, 2131296898, "field 'head'");
    view = finder.findRequiredView(source, 2131296708, "field 'desc'");
    target.desc = finder.castView(view, 2131296708, "field 'desc'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.miletra.health.bi.activity.MsgNotifyActivity.NotifyAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target after nulling the fields is what makes a later unbind call fail.
      this.target = null;
    }

    protected void unbind(T target) {
      target.head = null;
      target.desc = null;
      target.time = null;
      target.status = null;
    }
  }
}
