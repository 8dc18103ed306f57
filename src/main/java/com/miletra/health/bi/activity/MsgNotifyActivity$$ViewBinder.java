/*
 * Fills the six view fields of a MsgNotifyActivity, covering the list, the header controls and two
 * progress bars, from views found by id. It returns an Unbinder that clears the same six fields.
 * bind runs once per activity before the fields are used. unbind can run only once after that.
 */
package com.miletra.health.bi.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hdl.hricheditorview.R;

public class MsgNotifyActivity$$ViewBinder<T extends com.miletra.health.bi.activity.MsgNotifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The list id comes from com.hdl.hricheditorview.R, the same class the activity's annotation
    // uses, so both point at one id. The load bar below likewise uses the app's own R.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131296408, "field 'back'");
    target.back = finder.castView(view, 2131296408, "field 'back'");
    view = finder.findRequiredView(source, 2131296992, "field 'title'");
    target.title = finder.castView(view, 2131296992, "field 'title'");
    view = finder.findRequiredView(source, 2131297225, "field 'more'");
    target.more = finder.castView(view, 2131297225, "field 'more'");
    // Each lookup is required: if the layout lacks any of these ids, binding throws and names the
    // field instead of leaving it null.
    view = finder.findRequiredView(source, 2131297412, "field 'progress'");
    target.progress = finder.castView(view, 2131297412, "field 'progress'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.load, "field 'load'");
    target.load = finder.castView(view, com.miletra.health.R.id.load, "field 'load'");
    return unbinder;
  }

  /**
   * This is protected so that a subclass can return its own InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.miletra.health.bi.activity.MsgNotifyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so calling it again throws instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing marks this unbinder as used and no longer holds the
      // activity.
      this.target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.back = null;
      target.title = null;
      target.more = null;
      target.progress = null;
      target.load = null;
    }
  }
}
