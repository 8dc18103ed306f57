/*
 * Connects the video row holder's six view fields to their views and releases them. bind finds and
 * casts each required view from the source by id and stores it on the target. The returned
 * InnerUnbinder nulls the same fields on unbind, which may run only once.
 */
package com.miletra.health.bi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class CIAdapter$VideoViewHolder$$ViewBinder<T extends CIAdapter.VideoViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.v_title, "field 'vtitle'");
    target.vtitle = finder.castView(view, R.id.v_title, "field 'vtitle'");
    // The voth field reads the author id, the same id the image row binds to its author field, so
    // the video layout must carry that id too.
    view = finder.findRequiredView(source, R.id.author, "field 'voth'");
    target.voth = finder.castView(view, R.id.author, "field 'voth'");
    view = finder.findRequiredView(source, R.id.v_img, "field 'vimg'");
    target.vimg = finder.castView(view, R.id.v_img, "field 'vimg'");
    view = finder.findRequiredView(source, R.id.reply_num, "field 'num'");
    target.num = finder.castView(view, R.id.reply_num, "field 'num'");
    view = finder.findRequiredView(source, R.id.hot, "field 'hot'");
    target.hot = finder.castView(view, R.id.hot, "field 'hot'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CIAdapter.VideoViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind field for field; the video row has no time field, so only these six are
     * cleared.
     */
    protected void unbind(T target) {
      target.vtitle = null;
      target.voth = null;
      target.vimg = null;
      target.num = null;
      target.hot = null;
      target.delete = null;
    }
  }
}
