/*
 * Binds the eleven views of one doctor row into a DoctorListAdapter.ViewHolder with Butter Knife,
 * finding each required id in source and casting it to the field's type. No listeners are attached
 * here; the adapter sets them while binding data. The returned unbinder keeps only the target and,
 * on its single allowed unbind, nulls every field.
 */
package com.miletra.health.bi.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorListActivity$DoctorListAdapter$ViewHolder$$ViewBinder<T extends DoctorListActivity.DoctorListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so bind can return it; here it carries nothing but the target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // doctorimage is cast to CircleImageView, the field's type, so the layout must use that view
    // class at this id or binding fails.
    view = finder.findRequiredView(source, R.id.doctorimage, "field 'doctorimage'");
    target.doctorimage = finder.castView(view, R.id.doctorimage, "field 'doctorimage'");
    view = finder.findRequiredView(source, R.id.doctorname, "field 'doctorname'");
    target.doctorname = finder.castView(view, R.id.doctorname, "field 'doctorname'");
    view = finder.findRequiredView(source, R.id.doctordname, "field 'doctordname'");
    target.doctordname = finder.castView(view, R.id.doctordname, "field 'doctordname'");
    view = finder.findRequiredView(source, R.id.doctorhname, "field 'doctorhname'");
    target.doctorhname = finder.castView(view, R.id.doctorhname, "field 'doctorhname'");
    view = finder.findRequiredView(source, R.id.doctorgoods, "field 'doctorgoods'");
    target.doctorgoods = finder.castView(view, R.id.doctorgoods, "field 'doctorgoods'");
    view = finder.findRequiredView(source, R.id.label1, "field 'label1'");
    target.label1 = finder.castView(view, R.id.label1, "field 'label1'");
    view = finder.findRequiredView(source, R.id.label2, "field 'label2'");
    target.label2 = finder.castView(view, R.id.label2, "field 'label2'");
    view = finder.findRequiredView(source, R.id.label3, "field 'label3'");
    target.label3 = finder.castView(view, R.id.label3, "field 'label3'");
    view = finder.findRequiredView(source, R.id.artzixun, "field 'artzixun'");
    target.artzixun = finder.castView(view, R.id.artzixun, "field 'artzixun'");
    view = finder.findRequiredView(source, R.id.phonezixun, "field 'phonezixun'");
    target.phonezixun = finder.castView(view, R.id.phonezixun, "field 'phonezixun'");
    view = finder.findRequiredView(source, R.id.onlinezixun, "field 'onlinezixun'");
    target.onlinezixun = finder.castView(view, R.id.onlinezixun, "field 'onlinezixun'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DoctorListActivity.DoctorListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target marks a finished unbind, so a repeat call throws IllegalStateException rather
     * than nulling again.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Unlike the activity binder there are no click views to detach, so unbinding is only field
     * clearing; a subclass can override this to clear more.
     */
    protected void unbind(T target) {
      target.doctorimage = null;
      target.doctorname = null;
      target.doctordname = null;
      target.doctorhname = null;
      target.doctorgoods = null;
      target.label1 = null;
      target.label2 = null;
      target.label3 = null;
      target.artzixun = null;
      target.phonezixun = null;
      target.onlinezixun = null;
    }
  }
}
