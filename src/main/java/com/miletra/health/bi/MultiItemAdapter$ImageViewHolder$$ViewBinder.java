/*
 * Wires the seven views of an image-row holder from its inflated item view: a title, author, reply
 * count, three images and time. bind resolves each id in source as a required view, casts it to
 * the field's declared type and assigns it to target, then returns an InnerUnbinder that keeps
 * target. That unbinder's unbind nulls all seven fields once and drops its reference, so a repeat
 * call throws.
 */
package com.miletra.health.bi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class MultiItemAdapter$ImageViewHolder$$ViewBinder<T extends MultiItemAdapter.ImageViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view = (View) finder.findRequiredView(source, R.id.img_title, "field 'ititle'");
    target.ititle = finder.castView(view, R.id.img_title, "field 'ititle'");
    view = (View) finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = (View) finder.findRequiredView(source, R.id.reply_num, "field 'num'");
    target.num = finder.castView(view, R.id.reply_num, "field 'num'");
    // The three image ids fill img1 to img3 in order, matching the pics indices 0, 1 and 2 that
    // the adapter loads into them.
    view = (View) finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = (View) finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = (View) finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MultiItemAdapter.ImageViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference after the fields are nulled is what makes a later call hit the
      // already-cleared check.
      this.target = null;
    }

    protected void unbind(T target) {
      target.ititle = null;
      target.author = null;
      target.num = null;
      target.img1 = null;
      target.img2 = null;
      target.img3 = null;
      target.time = null;
    }
  }
}
