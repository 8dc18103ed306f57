/*
 * Connects the community detail header view to its five child views. bind finds each required view
 * by id inside the source, casts it to the declared field type and assigns it. The returned
 * unbinder later sets each of those fields back to null. The target is kept only until unbind,
 * which may run once.
 */
package com.miletra.health.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommunityDetailHanderView$$ViewBinder<T extends CommunityDetailHanderView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Lookups run in field order. A missing id raises an error naming the field, which leaves the
    // remaining fields unassigned.
    view = finder.findRequiredView(source, R.id.ask_title, "field 'askTitle'");
    target.askTitle = finder.castView(view, R.id.ask_title, "field 'askTitle'");
    view = finder.findRequiredView(source, R.id.ask_main, "field 'askMain'");
    target.askMain = finder.castView(view, R.id.ask_main, "field 'askMain'");
    view = finder.findRequiredView(source, R.id.ask_time, "field 'askTime'");
    target.askTime = finder.castView(view, R.id.ask_time, "field 'askTime'");
    view = finder.findRequiredView(source, R.id.ask_img, "field 'askImg'");
    target.askImg = finder.castView(view, R.id.ask_img, "field 'askImg'");
    view = finder.findRequiredView(source, R.id.ask_name, "field 'askName'");
    target.askName = finder.castView(view, R.id.ask_name, "field 'askName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommunityDetailHanderView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against clearing twice, because after the first unbind the stored target is null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;

    }

    /**
     * Protected, so a subclass binder can override it to clear extra fields around these five.
     */
    protected void unbind(T target) {
      target.askTitle = null;
      target.askMain = null;
      target.askTime = null;
      target.askImg = null;
      target.askName = null;
    }
  }
}
