/*
 * Binds the seven view fields of a QandAActivity to views looked up by id in a source object, and
 * returns an unbinder that later sets the same fields back to null. bind makes the unbinder first.
 * Then, for each field, it finds the required view, casts it to the field's type and assigns it.
 * The unbinder holds the target until its first unbind call, and a second call throws
 * IllegalStateException.
 */
package com.miletra.health.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class QandAActivity$$ViewBinder<T extends QandAActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from the overridable createUnbinder, so a subclass can return an
    // InnerUnbinder subclass that also clears fields of its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field in the error reported when this id has no view in the
    // source.
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.doctor, "field 'doctor'");
    target.doctor = finder.castView(view, R.id.doctor, "field 'doctor'");
    view = finder.findRequiredView(source, R.id.xuanzhe, "field 'xuanzhe'");
    target.xuanzhe = finder.castView(view, R.id.xuanzhe, "field 'xuanzhe'");
    view = finder.findRequiredView(source, R.id.according_to_the_disease, "field 'according_to_the_disease'");
    target.according_to_the_disease = finder.castView(view, R.id.according_to_the_disease, "field 'according_to_the_disease'");
    view = finder.findRequiredView(source, R.id.according_to_the_doctor, "field 'according_to_the_doctor'");
    target.according_to_the_doctor = finder.castView(view, R.id.according_to_the_doctor, "field 'according_to_the_doctor'");
    view = finder.findRequiredView(source, R.id.commun_list, "field 'commun_list'");
    target.commun_list = finder.castView(view, R.id.commun_list, "field 'commun_list'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QandAActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // After the first unbind, target is null, so this guard rejects any repeat call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears exactly the fields that bind assigns, so a field added to bind needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.tab = null;
      target.viewpager = null;
      target.doctor = null;
      target.xuanzhe = null;
      target.according_to_the_disease = null;
      target.according_to_the_doctor = null;
      target.commun_list = null;
    }
  }
}
