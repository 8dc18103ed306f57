/*
 * Copies four views from the Setting layout into the matching fields of a Setting instance and
 * returns an Unbinder that later clears them. bind finds each view by id as a required view, casts
 * it to the field's type and assigns it. The returned InnerUnbinder keeps the target until unbind
 * is called once; a second call throws.
 */
package com.miletra.health.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class Setting$$ViewBinder<T extends com.miletra.health.ui.activity.Setting> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that it holds the same target whose fields are filled
    // below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in any error that the finder raises when the id is
    // absent or the cast fails.
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.unbind, "field 'unbind'");
    target.unbind = finder.castView(view, R.id.unbind, "field 'unbind'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.miletra.health.ui.activity.Setting> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so repeat calls fail instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is dropped after the fields are cleared, so this unbinder no longer holds
      // the activity.
      this.target = null;
    }

    /**
     * Nulls exactly the four fields that bind assigned, leaving the activity with no references to
     * its views.
     */
    protected void unbind(T target) {
      target.version = null;
      target.progressBar = null;
      target.unbind = null;
      target.rl = null;
    }
  }
}
