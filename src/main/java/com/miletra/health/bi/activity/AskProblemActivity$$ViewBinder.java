/*
 * Connects AskProblemActivity's annotated fields to the views in a layout and routes taps on four
 * of them to the activity's click handler. bind() looks up every view by resource id through the
 * Finder, casts it to the field's declared type and assigns it to the target. The back, picture,
 * fabiao and put_yz views also get a debouncing click listener that calls onViewClicked, and
 * bind() keeps each of them in the returned InnerUnbinder. Calling unbind() on that object later
 * clears those four listeners and nulls every bound field, and it may be called only once.
 */
package com.miletra.health.bi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;
import com.miletra.health.view.MyGridView;

import org.angmarch.views.NiceSpinner;

/**
 * Bound to AskProblemActivity or a subclass of it, so the same field assignments work for any
 * activity that extends it.
 */
public class AskProblemActivity$$ViewBinder<T extends AskProblemActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first because each clickable view below is stored in it as soon as
    // its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so every id named here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The view is kept so that unbind can remove this listener later without looking the view up
    // again.
    unbinder.view2131296408 = view;
    // A debouncing listener drops taps that arrive while a previous tap is still being handled, so
    // onViewClicked is not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phoneLinear, "field 'phoneLinear'");
    target.phoneLinear = finder.castView(view, R.id.phoneLinear, "field 'phoneLinear'");
    view = finder.findRequiredView(source, R.id.it, "field 'it'");
    target.it = finder.castView(view, R.id.it, "field 'it'");
    view = finder.findRequiredView(source, R.id.switch_ano, "field 'switch_ano'");
    target.switch_ano = finder.castView(view, R.id.switch_ano, "field 'switch_ano'");
    view = finder.findRequiredView(source, R.id.sexspinner, "field 'sexspinner'");
    target.sexspinner = finder.castView(view, R.id.sexspinner, "field 'sexspinner'");
    view = finder.findRequiredView(source, R.id.symptomspinner, "field 'symptomspinner'");
    target.symptomspinner = finder.castView(view, R.id.symptomspinner, "field 'symptomspinner'");
    view = finder.findRequiredView(source, R.id.picture, "field 'picture' and method 'onViewClicked'");
    target.picture = finder.castView(view, R.id.picture, "field 'picture'");
    unbinder.view2131297362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_live, "field 'list_live'");
    target.list_live = finder.castView(view, R.id.list_live, "field 'list_live'");
    view = finder.findRequiredView(source, R.id.fabiao, "field 'fabiao' and method 'onViewClicked'");
    target.fabiao = finder.castView(view, R.id.fabiao, "field 'fabiao'");
    unbinder.view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.pic_view, "field 'pic_view'");
    target.pic_view = finder.castView(view, R.id.pic_view, "field 'pic_view'");
    view = finder.findRequiredView(source, R.id.put_yz, "field 'put_yz' and method 'onViewClicked'");
    target.put_yz = finder.castView(view, R.id.put_yz, "field 'put_yz'");
    unbinder.view2131297437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.yanzhenma, "field 'yanzhenma'");
    target.yanzhenma = finder.castView(view, R.id.yanzhenma, "field 'yanzhenma'");
    // The caller must keep this unbinder and call unbind() once to release the views.
    return unbinder;
  }

  /**
   * Protected so that a subclass of this binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four views that got click listeners. The target is set to null after
   * the first unbind.
   */
  protected static class InnerUnbinder<T extends AskProblemActivity> implements Unbinder {
    private T target;

    View view2131296408;

    View view2131297362;

    View view2131296790;

    View view2131297437;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind() call fails here because the first one has already cleared the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed from the stored views before the matching fields are nulled, and every
     * field bound above is cleared.
     */
    protected void unbind(T target) {
      view2131296408.setOnClickListener(null);
      target.back = null;
      target.phoneLinear = null;
      target.it = null;
      target.switch_ano = null;
      target.sexspinner = null;
      target.symptomspinner = null;
      view2131297362.setOnClickListener(null);
      target.picture = null;
      target.list_live = null;
      view2131296790.setOnClickListener(null);
      target.fabiao = null;
      target.info = null;
      target.pic_view = null;
      view2131297437.setOnClickListener(null);
      target.put_yz = null;
      target.phone = null;
      target.yanzhenma = null;
    }
  }
}
