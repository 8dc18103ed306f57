/*
 * Binds the community screen's views to CommunityActivity. bind looks up each required view by id
 * in source, casts it and stores it in the matching field of target, and gives post a debounced
 * click listener that calls onViewClicked. It returns an InnerUnbinder that holds the target and
 * the post view. That unbinder's unbind clears every field and removes the listener, and it may
 * run only once.
 */
package com.miletra.health.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

/**
 * Bound to CommunityActivity or a subclass, whose package-visible fields it writes directly.
 */
public class CommunityActivity$$ViewBinder<T extends com.miletra.health.ui.activity.CommunityActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, and
    // castView fails the same way when the view is not of the field's type. A layout change that
    // drops or retypes any of these views therefore fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.miru, "field 'miru'");
    target.miru = finder.castView(view, R.id.miru, "field 'miru'");
    view = finder.findRequiredView(source, R.id.state_LinearLayout, "field 'state_LinearLayout'");
    target.state_LinearLayout = finder.castView(view, R.id.state_LinearLayout, "field 'state_LinearLayout'");
    view = finder.findRequiredView(source, R.id.LinearLayout_yi, "field 'LinearLayout_yi'");
    target.LinearLayout_yi = finder.castView(view, R.id.LinearLayout_yi, "field 'LinearLayout_yi'");
    view = finder.findRequiredView(source, R.id.editText_tihuan, "field 'editText_tihuan'");
    target.editText_tihuan = finder.castView(view, R.id.editText_tihuan, "field 'editText_tihuan'");
    view = finder.findRequiredView(source, R.id.quxiao, "field 'quxiao'");
    target.quxiao = finder.castView(view, R.id.quxiao, "field 'quxiao'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText_Text'");
    target.editText_Text = finder.castView(view, R.id.editText, "field 'editText_Text'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // post is both a field and a click target, so its view is also kept on the unbinder for
    // removing the listener later.
    view = finder.findRequiredView(source, R.id.post, "field 'post' and method 'onViewClicked'");
    target.post = finder.castView(view, R.id.post, "field 'post'");
    unbinder.postView = view;
    // The debouncing listener drops a click that follows another too closely, so a rapid double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.commun_list, "field 'commun_list'");
    target.commun_list = finder.castView(view, R.id.commun_list, "field 'commun_list'");
    view = finder.findRequiredView(source, R.id.jiazaiwancheng, "field 'jiazaiwancheng'");
    target.jiazaiwancheng = finder.castView(view, R.id.jiazaiwancheng, "field 'jiazaiwancheng'");
    view = finder.findRequiredView(source, R.id.doctor, "field 'doctor'");
    target.doctor = finder.castView(view, R.id.doctor, "field 'doctor'");
    view = finder.findRequiredView(source, R.id.xuanzhe, "field 'xuanzhe'");
    target.xuanzhe = finder.castView(view, R.id.xuanzhe, "field 'xuanzhe'");
    view = finder.findRequiredView(source, R.id.according_to_the_disease, "field 'according_to_the_disease'");
    target.according_to_the_disease = finder.castView(view, R.id.according_to_the_disease, "field 'according_to_the_disease'");
    view = finder.findRequiredView(source, R.id.according_to_the_doctor, "field 'according_to_the_doctor'");
    target.according_to_the_doctor = finder.castView(view, R.id.according_to_the_doctor, "field 'according_to_the_doctor'");
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.miletra.health.ui.activity.CommunityActivity> implements Unbinder {
    /**
     * target is set to null after the first unbind, which is how a second call is detected.
     */
    private T target;

    View postView;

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

    protected void unbind(T target) {
      target.miru = null;
      target.state_LinearLayout = null;
      target.LinearLayout_yi = null;
      target.editText_tihuan = null;
      target.quxiao = null;
      target.editText_Text = null;
      target.recyclerview = null;
      target.refreshLayout = null;
      // Clearing the listener drops the anonymous class's reference to target that the post view
      // was holding.
      postView.setOnClickListener(null);
      target.post = null;
      target.commun_list = null;
      target.jiazaiwancheng = null;
      target.doctor = null;
      target.xuanzhe = null;
      target.according_to_the_disease = null;
      target.according_to_the_doctor = null;
    }
  }
}
