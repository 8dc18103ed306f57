/*
 * Binds the single symptom_name TextView of a symptom grid cell into a SymptomAdapter.ViewHolder
 * with Butter Knife, failing if source lacks that id or it is not a TextView; the returned
 * unbinder clears that field once and throws on a second unbind.
 */
package com.miletra.health.bi.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class DoctorListActivity$SymptomAdapter$ViewHolder$$ViewBinder<T extends DoctorListActivity.SymptomAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.symptom_name, "field 'symptom_name'");
    target.symptom_name = finder.castView(view, R.id.symptom_name, "field 'symptom_name'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DoctorListActivity.SymptomAdapter.ViewHolder> implements Unbinder {
    private T target;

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
     * The symptom name is the only field, so unbinding just drops that one reference.
     */
    protected void unbind(T target) {
      target.symptom_name = null;
    }
  }
}
