/*
 * Finds the four views of the consultation form, stores them in the activity's fields, and clears
 * them again on unbind. None of these views gets a listener here, so the unbinder holds only the
 * target; the activity sets its own click listener on bt_login. findRequiredView fails at bind
 * time if any of the ids is missing from source.
 */
package com.miletra.health.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class GraphicConsultingActivity$$ViewBinder<T extends GraphicConsultingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.bingzhong, "field 'bingzhong'");
    target.bingzhong = finder.castView(view, R.id.bingzhong, "field 'bingzhong'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'bt_login'");
    target.bt_login = finder.castView(view, R.id.bt_login, "field 'bt_login'");
    view = finder.findRequiredView(source, R.id.kecheng_jianjie, "field 'kecheng_jianjie'");
    target.kecheng_jianjie = finder.castView(view, R.id.kecheng_jianjie, "field 'kecheng_jianjie'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GraphicConsultingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // unbind works once per binding; a second call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Only fields are nulled, since no listener was set here and there is nothing to detach.
     */
    protected void unbind(final T target) {
      target.bingzhong = null;
      target.bt_login = null;
      target.kecheng_jianjie = null;
      target.phone = null;
    }
  }
}
