/*
 * Binds the title, details and image views of one symptom grid cell into a
 * SymptomAdapter.ViewHolder, casting each required view to its field type. The returned
 * InnerUnbinder nulls those three fields once and throws if unbind is called again; no click
 * listeners are set here.
 */
package com.miletra.health.bi.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

import de.hdodenhof.circleimageview.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class DoctorFragment$SymptomAdapter$ViewHolder$$ViewBinder<T extends com.miletra.health.bi.fragment.DoctorFragment.SymptomAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * A missing id in the source view raises an exception naming the field, and later fields stay
   * unset.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.symptom_title, "field 'symptom_title'");
    target.symptom_title = finder.castView(view, R.id.symptom_title, "field 'symptom_title'");
    view = finder.findRequiredView(source, R.id.symptom_details, "field 'symptom_details'");
    target.symptom_details = finder.castView(view, R.id.symptom_details, "field 'symptom_details'");
    view = finder.findRequiredView(source, R.id.symptomimage, "field 'symptomimage'");
    target.symptomimage = finder.castView(view, R.id.symptomimage, "field 'symptomimage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.miletra.health.bi.fragment.DoctorFragment.SymptomAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target reference lets the holder go and marks this unbinder as used.
      this.target = null;
    }

    protected void unbind(T target) {
      target.symptom_title = null;
      target.symptom_details = null;
      target.symptomimage = null;
    }
  }
}
