/*
 * Binds the private Q&A screen's answer list, search box and clear button into the target's fields
 * for ButterKnife, and nulls them again on unbind. No click listeners are attached here; the
 * activity sets its own in initView.
 */
package com.miletra.health.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class PrivateQuestionandanswer$$ViewBinder<T extends PrivateQuestionandanswer> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id makes bind fail instead of leaving a null field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    com.miletra.health.ui.activity.PrivateQuestionandanswer$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.answer, "field 'answer'");
    target.answer = finder.castView(view, R.id.answer, "field 'answer'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.quxiao, "field 'quxiao'");
    target.quxiao = finder.castView(view, R.id.quxiao, "field 'quxiao'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PrivateQuestionandanswer> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is cleared after the fields, so a second call throws instead of running twice.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.answer = null;
      target.editText = null;
      target.quxiao = null;
    }
  }
}
