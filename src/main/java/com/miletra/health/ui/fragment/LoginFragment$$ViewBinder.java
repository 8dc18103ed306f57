/*
 * Binds the login screen's views into a LoginFragment by resource id and later releases them. bind
 * looks up each required view in the source and casts it into the matching target field. For the
 * four clickable views it also attaches a debouncing listener that forwards to
 * target.onViewClicked, and it records those views in the unbinder. The returned InnerUnbinder
 * should be called once when the fragment's view goes away; it detaches the listeners and nulls
 * every bound field.
 */
package com.miletra.health.ui.fragment;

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

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as it is bound,
    // because unbind later uses those records to detach the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a renamed id shows up here rather than as a later null field.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    unbinder.closeView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    unbinder.btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    unbinder.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onViewClicked'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    unbinder.forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // userid and password only get their fields filled and have no listener, so the unbinder keeps
    // no reference to their views.
    view = finder.findRequiredView(source, R.id.userid, "field 'userid'");
    target.userid = finder.castView(view, R.id.userid, "field 'userid'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  @SuppressWarnings("unchecked")
  protected static class InnerUnbinder<T extends LoginFragment> implements Unbinder {
    private T target;

    View closeView;

    View btLoginView;

    View registerView;

    View forgetPasswordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call is rejected because target is set to null below once the first call has
      // finished.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the views stored in the unbinder, because the target fields
     * are nulled in the same pass.
     */
    protected void unbind(T target) {
      closeView.setOnClickListener(null);
      target.close = null;
      btLoginView.setOnClickListener(null);
      target.btLogin = null;
      registerView.setOnClickListener(null);
      target.register = null;
      forgetPasswordView.setOnClickListener(null);
      target.forgetPassword = null;
      target.userid = null;
      target.password = null;
    }
  }
}
