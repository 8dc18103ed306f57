/*
 * Binds six views of an AskQuickActivity into its fields and attaches click listeners to three of
 * them (back, insertPic and post). Each listener forwards the clicked view to the activity's
 * onViewClicked. Those three views are also kept in the unbinder, so unbind can detach their
 * listeners as well as null every field. unbind works once, and the second call throws
 * IllegalStateException.
 */
package com.miletra.health.bi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.litepal.R;

public class AskQuickActivity$$ViewBinder<T extends AskQuickActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131296408, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, 2131296408, "field 'back'");
    // The clicked view is saved so that unbind can remove its listener later. The anonymous
    // listener captures target, so a listener left in place would keep the activity reachable from
    // the view.
    unbinder.view2131296408 = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession and passes
    // the rest to doClick. All three listeners call the same onViewClicked, which tells them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, 2131296708, "field 'desc'");
    target.desc = finder.castView(view, 2131296708, "field 'desc'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.insert_pic, "field 'insertPic' and method 'onViewClicked'");
    target.insertPic = finder.castView(view, com.miletra.health.R.id.insert_pic, "field 'insertPic'");
    unbinder.view2131296980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.miletra.health.R.id.switch_view, "field 'switchView'");
    target.switchView = finder.castView(view, com.miletra.health.R.id.switch_view, "field 'switchView'");
    // post follows the same pattern as back and insertPic: required lookup, cast, view saved in
    // the unbinder, then a debounced listener.
    view = finder.findRequiredView(source, 2131297391, "field 'post' and method 'onViewClicked'");
    target.post = finder.castView(view, 2131297391, "field 'post'");
    unbinder.view2131297391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AskQuickActivity> implements Unbinder {
    private T target;

    View view2131296408;

    View view2131296980;

    View view2131297391;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are detached through the views saved during bind, before the matching fields are
     * nulled.
     */
    protected void unbind(T target) {
      view2131296408.setOnClickListener(null);
      target.back = null;
      target.title = null;
      target.desc = null;
      view2131296980.setOnClickListener(null);
      target.insertPic = null;
      target.switchView = null;
      view2131297391.setOnClickListener(null);
      target.post = null;
    }
  }
}
