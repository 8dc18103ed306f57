/*
 * Connects the image row holder's nine view fields to views in the row and clears them later. The
 * fields are a title, three image slots, author, count, time, hot marker and delete button. bind
 * resolves each field in turn from the source by id and casts it. It returns an InnerUnbinder that
 * keeps the target until unbind nulls every field.
 */
package com.miletra.health.bi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class CIAdapter$ImageViewHolder$$ViewBinder<T extends CIAdapter.ImageViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Lookups run in declaration order. The first id absent from the inflated layout stops binding
    // with an error that names the quoted field, and fields assigned before it stay set.
    view = finder.findRequiredView(source, R.id.img_title, "field 'ititle'");
    target.ititle = finder.castView(view, R.id.img_title, "field 'ititle'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    // The num field is bound to the reply_num id; the name in the message follows the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.reply_num, "field 'num'");
    target.num = finder.castView(view, R.id.reply_num, "field 'num'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.hot, "field 'hot'");
    target.hot = finder.castView(view, R.id.hot, "field 'hot'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CIAdapter.ImageViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * After the first call target is null, so a second call throws rather than touching a holder
     * whose views are already released.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ititle = null;
      target.img1 = null;
      target.img2 = null;
      target.img3 = null;
      target.author = null;
      target.num = null;
      target.time = null;
      target.hot = null;
      target.delete = null;
    }
  }
}
