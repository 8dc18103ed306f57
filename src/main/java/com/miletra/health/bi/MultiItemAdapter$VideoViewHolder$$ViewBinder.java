/*
 * Wires the five views of a video-row holder from its inflated item view, and clears them on
 * unbind. bind resolves each id in source as a required view, casts it and stores it on target. It
 * then returns an InnerUnbinder that keeps target until its unbind nulls the fields and drops the
 * reference.
 */
package com.miletra.health.bi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class MultiItemAdapter$VideoViewHolder$$ViewBinder<T extends MultiItemAdapter.VideoViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view = (View) finder.findRequiredView(source, R.id.v_title, "field 'vtitle'");
    target.vtitle = finder.castView(view, R.id.v_title, "field 'vtitle'");
    // The field voth is filled from R.id.author, the same id the image row uses for its author
    // field, so the video layout must define that id.
    view = (View) finder.findRequiredView(source, R.id.author, "field 'voth'");
    target.voth = finder.castView(view, R.id.author, "field 'voth'");
    view = (View) finder.findRequiredView(source, R.id.reply_num, "field 'num'");
    target.num = finder.castView(view, R.id.reply_num, "field 'num'");
    view = (View) finder.findRequiredView(source, R.id.v_img, "field 'vimg'");
    target.vimg = finder.castView(view, R.id.v_img, "field 'vimg'");
    view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MultiItemAdapter.VideoViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Repeating unbind throws, because the first call set the reference to null after clearing
      // the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.vtitle = null;
      target.voth = null;
      target.num = null;
      target.vimg = null;
      target.time = null;
    }
  }
}
