/*
 * Wires the views of a PersonalActivity layout into the activity's fields and click handler, and
 * later undoes that wiring. bind looks up each required view in source through the Finder and
 * casts it into the matching target field. For the six clickable rows it also records the view on
 * an InnerUnbinder and attaches a listener that forwards to target.onViewClicked. The returned
 * unbinder holds those row references, and its unbind must run once, after bind, to drop the
 * listeners and null the fields.
 */
package com.miletra.health.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;
import com.miletra.health.view.RoundAngleImageView;

public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from source, so a
    // layout missing any of these ids stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.choice_img, "field 'choiceImg' and method 'onViewClicked'");
    target.choiceImg = finder.castView(view, R.id.choice_img, "field 'choiceImg'");
    // Keeping the raw View here lets unbind clear the listener even after target.choiceImg has
    // been nulled.
    unbinder.choiceImgView = view;
    // All six listeners call the same onViewClicked, which tells the rows apart by view id, and
    // the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.choice_name, "field 'choiceName' and method 'onViewClicked'");
    target.choiceName = finder.castView(view, R.id.choice_name, "field 'choiceName'");
    unbinder.choiceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.choice_sex, "field 'choiceSex' and method 'onViewClicked'");
    target.choiceSex = finder.castView(view, R.id.choice_sex, "field 'choiceSex'");
    unbinder.choiceSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.choice_info, "field 'choiceInfo' and method 'onViewClicked'");
    target.choiceInfo = finder.castView(view, R.id.choice_info, "field 'choiceInfo'");
    unbinder.choiceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_on, "field 'phone_on' and method 'onViewClicked'");
    target.phone_on = finder.castView(view, R.id.phone_on, "field 'phone_on'");
    unbinder.phoneOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.city_ll, "field 'city_ll' and method 'onViewClicked'");
    target.city_ll = finder.castView(view, R.id.city_ll, "field 'city_ll'");
    unbinder.cityLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own InnerUnbinder subtype with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clickable views so the bindings can be released once; a null target
   * marks them as already cleared.
   */
  protected static class InnerUnbinder<T extends PersonalActivity> implements Unbinder {
    private T target;

    View choiceImgView;

    View choiceNameView;

    View choiceSexView;

    View choiceInfoView;

    View phoneOnView;

    View cityLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws instead of touching views that were already
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through its stored view before the matching field is nulled, so the
     * rows stop calling onViewClicked on a released activity, while display-only fields are just
     * nulled.
     */
    protected void unbind(T target) {
      target.img = null;
      choiceImgView.setOnClickListener(null);
      target.choiceImg = null;
      target.name = null;
      choiceNameView.setOnClickListener(null);
      target.choiceName = null;
      target.sex = null;
      choiceSexView.setOnClickListener(null);
      target.choiceSex = null;
      target.info = null;
      choiceInfoView.setOnClickListener(null);
      target.choiceInfo = null;
      phoneOnView.setOnClickListener(null);
      target.phone_on = null;
      target.phone = null;
      cityLlView.setOnClickListener(null);
      target.city_ll = null;
      target.city = null;
    }
  }
}
