/*
 * Wires the ForgetPassword screen's views into its fields, routes their clicks to its handler, and
 * can later undo that wiring. bind looks up each required view in source and casts it into the
 * matching target field. For the four clickable views it also installs a debouncing listener that
 * forwards to target.onViewClicked. The returned InnerUnbinder keeps the target and each view that
 * got a listener, so unbind can detach those listeners and null every field; unbind may run only
 * once per bind.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ForgetPassword$$ViewBinder<T extends ForgetPassword> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, so a layout missing any of these
    // views fails here instead of leaving a null field for later.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // Kept only so unbind can remove this listener again.
    unbinder.view2131296618 = view;
    // The debouncing listener ignores a click that arrives before the main thread has run again
    // after the previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four inputs only get field bindings; they have no listener, so no view of theirs is
    // kept in the unbinder.
    view = finder.findRequiredView(source, R.id.userid, "field 'userid'");
    target.userid = finder.castView(view, R.id.userid, "field 'userid'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.yanzhenma, "field 'yanzhenma'");
    target.yanzhenma = finder.castView(view, R.id.yanzhenma, "field 'yanzhenma'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    unbinder.view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.put_yz, "field 'put_yz' and method 'onViewClicked'");
    target.put_yz = finder.castView(view, R.id.put_yz, "field 'put_yz'");
    unbinder.view2131297437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_t, "field 'image_t' and method 'onViewClicked'");
    target.image_t = finder.castView(view, R.id.image_t, "field 'image_t'");
    unbinder.view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target and the views with listeners; target is nulled after the first unbind,
   * which is how a repeated call is detected.
   */
  protected static class InnerUnbinder<T extends ForgetPassword> implements Unbinder {
    private T target;

    View view2131296618;

    View view2131296448;

    View view2131297437;

    View view2131296956;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind on the same binding fails fast instead of touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are detached as well as fields nulled, because each anonymous listener holds
     * target and would otherwise keep the activity reachable from its views.
     */
    protected void unbind(final T target) {
      view2131296618.setOnClickListener(null);
      target.close = null;
      target.userid = null;
      target.password = null;
      target.nickname = null;
      target.yanzhenma = null;
      view2131296448.setOnClickListener(null);
      target.btLogin = null;
      view2131297437.setOnClickListener(null);
      target.put_yz = null;
      view2131296956.setOnClickListener(null);
      target.image_t = null;
    }
  }
}
