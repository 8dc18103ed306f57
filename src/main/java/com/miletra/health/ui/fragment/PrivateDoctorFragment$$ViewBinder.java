/*
 * Ties each view field of PrivateDoctorFragment to its view in the layout and later releases those
 * ties. bind looks up every view by id with finder.findRequiredView, casts it with finder.castView
 * and stores it in the matching field of target. Only the back button also gets a click listener,
 * which calls target.click(). bind returns an InnerUnbinder that keeps the back-button view so
 * that unbind can detach that listener before it nulls every bound field. unbind may run only once
 * per bind.
 */
package com.miletra.health.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.miletra.health.R;
import com.miletra.health.view.powerfulrecyclerview.PowerfulRecyclerView;

/**
 * Binder for PrivateDoctorFragment or any subclass, so the same lookups serve each of them.
 */
public class PrivateDoctorFragment$$ViewBinder<T extends PrivateDoctorFragment> implements ViewBinder<T> {
  /**
   * Order matters only for iv_back: the shared local view still holds the back button when its
   * listener is attached and saved into the unbinder.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from source; the quoted text names the field in
    // that error.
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
    // The layout id and the field name differ here (rv_news fills rv1), so the description quotes
    // the field name.
    view = finder.findRequiredView(source, R.id.rv_news, "field 'rv1'");
    target.rv1 = finder.castView(view, R.id.rv_news, "field 'rv1'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tv_author'");
    target.tv_author = finder.castView(view, R.id.tv_author, "field 'tv_author'");
    // The description names both the field and the click method, since this view serves both in
    // any missing-view error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'click'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The view is kept in the unbinder rather than read back from target.iv_back, because unbind
    // must still reach it after the fields are cleared.
    unbinder.ivBackView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // calls click() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click();
      }
    });
    view = finder.findRequiredView(source, R.id.dizhi_name, "field 'dizhi_name'");
    target.dizhi_name = finder.castView(view, R.id.dizhi_name, "field 'dizhi_name'");
    view = finder.findRequiredView(source, R.id.doctor_er, "field 'doctor_er'");
    target.doctor_er = finder.castView(view, R.id.doctor_er, "field 'doctor_er'");
    // The layout id yisheng fills the field doctor_er_texts.
    view = finder.findRequiredView(source, R.id.yisheng, "field 'doctor_er_texts'");
    target.doctor_er_texts = finder.castView(view, R.id.yisheng, "field 'doctor_er_texts'");
    view = finder.findRequiredView(source, R.id.state_LinearLayout, "field 'state_LinearLayout'");
    target.state_LinearLayout = finder.castView(view, R.id.state_LinearLayout, "field 'state_LinearLayout'");
    view = finder.findRequiredView(source, R.id.LinearLayout_yi, "field 'LinearLayout_yi'");
    target.LinearLayout_yi = finder.castView(view, R.id.LinearLayout_yi, "field 'LinearLayout_yi'");
    view = finder.findRequiredView(source, R.id.miru, "field 'miru'");
    target.miru = finder.castView(view, R.id.miru, "field 'miru'");
    // The layout id editText fills the field editText_Text.
    view = finder.findRequiredView(source, R.id.editText, "field 'editText_Text'");
    target.editText_Text = finder.castView(view, R.id.editText, "field 'editText_Text'");
    view = finder.findRequiredView(source, R.id.quxiao, "field 'quxiao'");
    target.quxiao = finder.castView(view, R.id.quxiao, "field 'quxiao'");
    view = finder.findRequiredView(source, R.id.according_to_the_doctor_text, "field 'according_to_the_doctor_text'");
    target.according_to_the_doctor_text = finder.castView(view, R.id.according_to_the_doctor_text, "field 'according_to_the_doctor_text'");
    view = finder.findRequiredView(source, R.id.according_to_the_disease_text, "field 'according_to_the_disease_text'");
    target.according_to_the_disease_text = finder.castView(view, R.id.according_to_the_disease_text, "field 'according_to_the_disease_text'");
    view = finder.findRequiredView(source, R.id.textView13, "field 'textView13'");
    target.textView13 = finder.castView(view, R.id.textView13, "field 'textView13'");
    view = finder.findRequiredView(source, R.id.jiazaiwancheng, "field 'jiazaiwancheng'");
    target.jiazaiwancheng = finder.castView(view, R.id.jiazaiwancheng, "field 'jiazaiwancheng'");
    return unbinder;
  }

  /**
   * Kept as a separate overridable step so that a subclass binder can return its own InnerUnbinder
   * subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind and the back-button view whose listener must be removed.
   */
  protected static class InnerUnbinder<T extends PrivateDoctorFragment> implements Unbinder {
    private T target;

    /**
     * Package-visible so that bind can store the back button here directly.
     */
    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so that a subclass cannot skip the guard; a second call throws because target was set
     * to null by the first.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listener is removed through the stored view before iv_back is nulled, so the view no
     * longer holds a reference back to the fragment.
     */
    protected void unbind(T target) {
      target.doctor = null;
      target.xuanzhe = null;
      target.according_to_the_disease = null;
      target.according_to_the_doctor = null;
      target.commun_list = null;
      target.rv1 = null;
      target.refreshLayout = null;
      target.tv_author = null;
      ivBackView.setOnClickListener(null);
      target.iv_back = null;
      target.dizhi_name = null;
      target.doctor_er = null;
      target.doctor_er_texts = null;
      target.state_LinearLayout = null;
      target.LinearLayout_yi = null;
      target.miru = null;
      target.editText_Text = null;
      target.quxiao = null;
      target.according_to_the_doctor_text = null;
      target.according_to_the_disease_text = null;
      target.textView13 = null;
      target.jiazaiwancheng = null;
    }
  }
}
