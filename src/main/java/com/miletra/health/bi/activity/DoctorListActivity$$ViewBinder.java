/*
 * Wires DoctorListActivity to its layout with Butter Knife: bind looks up each required view in
 * source by id, casts it to the target field's declared type and stores it, then attaches click
 * listeners that all call the activity's single onViewClicked. The returned InnerUnbinder keeps
 * the target and every clicked view, so a later unbind can null the fields and detach the
 * listeners; bind must run first and unbind at most once.
 */
package com.miletra.health.bi.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class DoctorListActivity$$ViewBinder<T extends DoctorListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each click view found below can be
    // recorded in it; createUnbinder is the hook a subclass can override to supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView fails at once if source lacks the id, and castView checks the view
    // against the field type, so a renamed or retyped view in the layout stops binding here rather
    // than later at use; the description string names the field in those error messages.
    view = finder.findRequiredView(source, R.id.address_triangle, "field 'address_triangle'");
    target.address_triangle = finder.castView(view, R.id.address_triangle, "field 'address_triangle'");
    view = finder.findRequiredView(source, R.id.sex_triangle, "field 'sex_triangle'");
    target.sex_triangle = finder.castView(view, R.id.sex_triangle, "field 'sex_triangle'");
    view = finder.findRequiredView(source, R.id.symptom_triangle, "field 'symptom_triangle'");
    target.symptom_triangle = finder.castView(view, R.id.symptom_triangle, "field 'symptom_triangle'");
    view = finder.findRequiredView(source, R.id.input, "field 'input'");
    target.input = finder.castView(view, R.id.input, "field 'input'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.sexlinearlayou, "field 'sexlinearlayou'");
    target.sexlinearlayou = finder.castView(view, R.id.sexlinearlayou, "field 'sexlinearlayou'");
    view = finder.findRequiredView(source, R.id.symptomlinearlayou, "field 'symptomlinearlayou'");
    target.symptomlinearlayou = finder.castView(view, R.id.symptomlinearlayou, "field 'symptomlinearlayou'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.symptom, "field 'symptom'");
    target.symptom = finder.castView(view, R.id.symptom, "field 'symptom'");
    view = finder.findRequiredView(source, R.id.filter_linearlayout, "field 'filter_linearlayout'");
    target.filter_linearlayout = finder.castView(view, R.id.filter_linearlayout, "field 'filter_linearlayout'");
    view = finder.findRequiredView(source, R.id.doctorlistRecyclerview, "field 'doctorlistRecyclerview'");
    target.doctorlistRecyclerview = finder.castView(view, R.id.doctorlistRecyclerview, "field 'doctorlistRecyclerview'");
    view = finder.findRequiredView(source, R.id.symptomRecyclerview, "field 'symptomRecyclerview'");
    target.symptomRecyclerview = finder.castView(view, R.id.symptomRecyclerview, "field 'symptomRecyclerview'");
    // Click views are not stored on the activity; only the unbinder keeps them, because unbind
    // needs them to remove the listeners. The description names the handler method rather than a
    // field.
    view = finder.findRequiredView(source, R.id.man, "method 'onViewClicked'");
    unbinder.manView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, which
    // hands the clicked view to onViewClicked; that method tells the nine sources apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.woman, "method 'onViewClicked'");
    unbinder.womanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reselect, "method 'onViewClicked'");
    unbinder.reselectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right, "method 'onViewClicked'");
    unbinder.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searchImg, "method 'onViewClicked'");
    unbinder.searchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addressLinearlayout, "method 'onViewClicked'");
    unbinder.addressLinearlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sexLinearlayout, "method 'onViewClicked'");
    unbinder.sexLinearlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.symptomLinearlayout, "method 'onViewClicked'");
    unbinder.symptomLinearlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder to undo every binding made above.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target plus the nine click views; target doubles as the bound flag, with null
   * meaning the bindings are already cleared.
   */
  protected static class InnerUnbinder<T extends DoctorListActivity> implements Unbinder {
    private T target;

    View manView;

    View womanView;

    View reselectView;

    View rightView;

    View searchImgView;

    View backView;

    View addressLinearlayoutView;

    View sexLinearlayoutView;

    View symptomLinearlayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the guard and the nulling of target always wrap the overridable unbind(T); a second
     * call throws IllegalStateException instead of clearing twice.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls each of the twelve view fields so the activity no longer holds its views, then removes
     * the click listeners, each of which captures target, from the stored views.
     */
    protected void unbind(T target) {
      target.address_triangle = null;
      target.sex_triangle = null;
      target.symptom_triangle = null;
      target.input = null;
      target.address = null;
      target.sexlinearlayou = null;
      target.symptomlinearlayou = null;
      target.sex = null;
      target.symptom = null;
      target.filter_linearlayout = null;
      target.doctorlistRecyclerview = null;
      target.symptomRecyclerview = null;

      manView.setOnClickListener(null);
      womanView.setOnClickListener(null);
      reselectView.setOnClickListener(null);
      rightView.setOnClickListener(null);
      searchImgView.setOnClickListener(null);
      backView.setOnClickListener(null);
      addressLinearlayoutView.setOnClickListener(null);
      sexLinearlayoutView.setOnClickListener(null);
      symptomLinearlayoutView.setOnClickListener(null);
    }
  }
}
