/*
 * Wires the four text views of an audio-row holder from its inflated item view, and clears them
 * again later. bind looks up each id in source as a required view, casts it to the field's type
 * and stores it on target. It then returns an InnerUnbinder that holds target; calling unbind on
 * that object nulls the same four fields.
 */
package com.miletra.health.bi;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class MultiItemAdapter$AudioViewHolder$$ViewBinder<T extends MultiItemAdapter.AudioViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so it holds target; the lookups that follow fill the fields it
    // will later clear.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view = (View) finder.findRequiredView(source, R.id.a_title, "field 'atitle'");
    target.atitle = finder.castView(view, R.id.a_title, "field 'atitle'");
    view = (View) finder.findRequiredView(source, R.id.a_oth, "field 'aoth'");
    target.aoth = finder.castView(view, R.id.a_oth, "field 'aoth'");
    view = (View) finder.findRequiredView(source, R.id.reply_num, "field 'num'");
    target.num = finder.castView(view, R.id.reply_num, "field 'num'");
    view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MultiItemAdapter.AudioViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call finds the reference already nulled and throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.atitle = null;
      target.aoth = null;
      target.num = null;
      target.time = null;
    }
  }
}
