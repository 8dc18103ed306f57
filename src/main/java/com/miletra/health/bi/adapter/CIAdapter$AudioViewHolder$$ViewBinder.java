/*
 * Connects the audio row holder's six view fields to their views and releases them again. bind
 * looks up each required view in the source by resource id, casts it to the field's type and
 * stores it on the target. It then returns an InnerUnbinder that holds the target. unbind nulls
 * those same six fields and works only once; a second call throws.
 */
package com.miletra.health.bi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class CIAdapter$AudioViewHolder$$ViewBinder<T extends CIAdapter.AudioViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids stops binding with
   * an error, and the quoted field name only labels that error. The unbinder comes from
   * createUnbinder, which subclasses can override.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.a_title, "field 'atitle'");
    target.atitle = finder.castView(view, R.id.a_title, "field 'atitle'");
    view = finder.findRequiredView(source, R.id.a_oth, "field 'aoth'");
    target.aoth = finder.castView(view, R.id.a_oth, "field 'aoth'");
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

  protected static class InnerUnbinder<T extends CIAdapter.AudioViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Clearing target after unbinding makes this single-use: the null check turns a repeated
      // call into an IllegalStateException instead of a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.atitle = null;
      target.aoth = null;
      target.num = null;
      target.time = null;
      target.hot = null;
      target.delete = null;
    }
  }
}
