/*
 * Binds the head, desc, time and status views of one notification row onto a
 * NotifyAdapter.ViewHolder, then returns an unbinder that nulls the same four fields. Every view
 * is required, so an item layout without any of these ids fails when bind runs. The text passed
 * with each lookup is the field description used in that failure's message.
 */
package com.miletra.health.bi.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class MsgNotifyFragment$NotifyAdapter$ViewHolder$$ViewBinder<T extends MsgNotifyFragment.NotifyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    return unbinder;
  }

  /**
   * This is an overridable hook: a subclass binder can return its own InnerUnbinder subclass that
   * also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MsgNotifyFragment.NotifyAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The holder reference is cleared after its fields are nulled, so calling unbind twice throws
     * instead of silently doing nothing.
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

    /**
     * This nulls exactly the four fields that bind assigned, in the same order, and is reached
     * only through the one-shot unbind above.
     */
    protected void unbind(T target) {
      target.head = null;
      target.desc = null;
      target.time = null;
      target.status = null;
    }
  }
}
