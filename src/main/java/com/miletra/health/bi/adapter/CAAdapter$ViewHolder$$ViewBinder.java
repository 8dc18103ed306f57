/*
 * Binds the nine views of a CAAdapter.ViewHolder from its item layout, and nulls them again on
 * unbind. bind looks up each view by id, casts it to the field's type and stores it on the holder.
 * It then returns an unbinder that keeps the holder until its single unbind call.
 */
package com.miletra.health.bi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class CAAdapter$ViewHolder$$ViewBinder<T extends CAAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if an id is absent, so the item layout must provide all nine views.
    view = finder.findRequiredView(source, R.id.ca_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.ca_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ca_oth, "field 'other'");
    target.other = (TextView) finder.castView(view, R.id.ca_oth, "field 'other'");
    view = finder.findRequiredView(source, R.id.ca_img, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.ca_img, "field 'image'");
    // Unlike the other ids, root is resolved through the com.zhihu.matisse R class, and the view
    // found there must be a RelativeLayout.
    view = finder.findRequiredView(source, com.zhihu.matisse.R.id.root, "field 'root'");
    target.root = (RelativeLayout) finder.castView(view, com.zhihu.matisse.R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.tokyo_hot, "field 'hot'");
    target.hot = (TextView) finder.castView(view, R.id.tokyo_hot, "field 'hot'");
    view = finder.findRequiredView(source, R.id.play_time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.play_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = (ImageView) finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.vip, "field 'vip'");
    target.vip = (TextView) finder.castView(view, R.id.vip, "field 'vip'");
    view = finder.findRequiredView(source, R.id.pay_count, "field 'pay_count'");
    target.pay_count = (TextView) finder.castView(view, R.id.pay_count, "field 'pay_count'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the holder so the fields assigned in bind can be released later.
   */
  protected static class InnerUnbinder<T extends CAAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned. Keep both lists in step when adding a view.
     */
    protected void unbind(T target) {
      target.title = null;
      target.other = null;
      target.image = null;
      target.root = null;
      target.hot = null;
      target.time = null;
      target.delete = null;
      target.vip = null;
      target.pay_count = null;
    }
  }
}
