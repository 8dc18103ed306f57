/*
 * Binds six views from the activity's layout into its package-private fields by resource id and
 * returns an unbinder that later sets the same six fields back to null. Each lookup is made with
 * findRequiredView. The unbinder keeps the target until the first unbind call.
 */
package com.miletra.health.liveplay;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class Create_a_live_studio$$ViewBinder<T extends Create_a_live_studio> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup; it is returned only after all six fields have
    // been assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is looked up and then cast to the field's declared type; the quoted string names
    // the field being bound.
    view = finder.findRequiredView(source, R.id.leibie, "field 'leibie'");
    target.leibie = finder.castView(view, R.id.leibie, "field 'leibie'");
    view = finder.findRequiredView(source, R.id.text_yuyue, "field 'text_yuyue'");
    target.text_yuyue = finder.castView(view, R.id.text_yuyue, "field 'text_yuyue'");
    view = finder.findRequiredView(source, R.id.yuyue_xianshi, "field 'yuyue_xianshi'");
    target.yuyue_xianshi = finder.castView(view, R.id.yuyue_xianshi, "field 'yuyue_xianshi'");
    view = finder.findRequiredView(source, R.id.zhibo_jianjie, "field 'zhibo_jianjie'");
    target.zhibo_jianjie = finder.castView(view, R.id.zhibo_jianjie, "field 'zhibo_jianjie'");
    view = finder.findRequiredView(source, R.id.Choice_li, "field 'Choice_li'");
    target.Choice_li = finder.castView(view, R.id.Choice_li, "field 'Choice_li'");
    view = finder.findRequiredView(source, R.id.Choice, "field 'Choice'");
    target.Choice = finder.castView(view, R.id.Choice, "field 'Choice'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own unbinder that also clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends Create_a_live_studio> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here, because the first call set target to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference makes the unbinder single-use and lets the activity be released.
      target = null;
    }

    protected void unbind(T target) {
      target.leibie = null;
      target.text_yuyue = null;
      target.yuyue_xianshi = null;
      target.zhibo_jianjie = null;
      target.Choice_li = null;
      target.Choice = null;
    }
  }
}
