/*
 * Binds the back, title and more views of an AnswerStarActivity by id into its fields and returns
 * an unbinder that nulls them again. The unbinder holds the activity only until its first unbind.
 * After that its stored reference is null, and a further call throws IllegalStateException.
 */
package com.miletra.health.bi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AnswerStarActivity$$ViewBinder<T extends AnswerStarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing view or one of the wrong type makes the Finder throw at bind time, and the quoted
    // field name is put in the error.
    view = finder.findRequiredView(source, 2131296408, "field 'back'");
    target.back = finder.castView(view, 2131296408, "field 'back'");
    view = finder.findRequiredView(source, 2131296992, "field 'title'");
    target.title = finder.castView(view, 2131296992, "field 'title'");
    view = finder.findRequiredView(source, 2131297225, "field 'more'");
    target.more = finder.castView(view, 2131297225, "field 'more'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AnswerStarActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // this.target is cleared after the fields are nulled, which is what makes a repeated unbind
      // fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.back = null;
      target.title = null;
      target.more = null;
    }
  }
}
