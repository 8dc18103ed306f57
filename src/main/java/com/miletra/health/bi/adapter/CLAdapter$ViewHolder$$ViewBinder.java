/*
 * Connects the live-list holder's six view fields to the row's views and releases them again. The
 * fields are the clickable root layout, cover image, title, status, watch count and author. bind
 * looks up and casts each required view by id. It returns an InnerUnbinder that keeps the target
 * until unbind nulls the same fields.
 */
package com.miletra.health.bi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhihu.matisse.R;

public class CLAdapter$ViewHolder$$ViewBinder<T extends CLAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If any of these six ids is missing from the row, binding stops with an error that names the
    // quoted field.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.cl_img, "field 'image'");
    target.image = finder.castView(view, com.miletra.health.R.id.cl_img, "field 'image'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.cl_title, "field 'title'");
    target.title = finder.castView(view, com.miletra.health.R.id.cl_title, "field 'title'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.cl_status, "field 'status'");
    target.status = finder.castView(view, com.miletra.health.R.id.cl_status, "field 'status'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.cl_watch_num, "field 'num'");
    target.num = finder.castView(view, com.miletra.health.R.id.cl_watch_num, "field 'num'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.author, "field 'author'");
    target.author = finder.castView(view, com.miletra.health.R.id.author, "field 'author'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CLAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is nulled after clearing, so a second unbind throws instead of repeating.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the six fields so the holder no longer references the row's views.
     */
    protected void unbind(T target) {
      target.root = null;
      target.image = null;
      target.title = null;
      target.status = null;
      target.num = null;
      target.author = null;
    }
  }
}
