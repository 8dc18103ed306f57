/*
 * Binds the login screen's views to LoginActivity's fields and sends clicks on four of them
 * (close, login, register and forget-password) to the activity's single onViewClicked handler
 * through debounced listeners. bind must run before the activity touches those fields. It returns
 * an InnerUnbinder that keeps the four clickable views, so that one later unbind call can detach
 * their listeners and null every bound field.
 */
package com.miletra.health.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used in the error if the view is missing. This id is a literal
    // rather than an R.id constant, and the same literal names the unbinder field that keeps the
    // view.
    view = finder.findRequiredView(source, 2131296618, "field 'close' and method 'onViewClicked'");
    target.close = finder.castView(view, 2131296618, "field 'close'");
    unbinder.view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    unbinder.view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    unbinder.view2131297702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onViewClicked'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    unbinder.view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text fields are only cast and stored: they get no listener and no unbinder field, so
    // unbinding them only nulls the activity fields.
    view = finder.findRequiredView(source, R.id.userid, "field 'userid'");
    target.userid = finder.castView(view, R.id.userid, "field 'userid'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    return unbinder;
  }

  /**
   * A protected hook, so a subclass can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View view2131296618;

    View view2131296448;

    View view2131297702;

    View view2131296832;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is nulled after the first unbind, so a second call fails here instead of
      // clearing the bindings twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // For each clickable view the listener is cleared before the matching field is nulled. The
      // view references come from this object, not from the target.
      view2131296618.setOnClickListener(null);
      target.close = null;
      view2131296448.setOnClickListener(null);
      target.btLogin = null;
      view2131297702.setOnClickListener(null);
      target.register = null;
      view2131296832.setOnClickListener(null);
      target.forgetPassword = null;
      target.userid = null;
      target.password = null;
    }
  }
}
