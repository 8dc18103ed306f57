/*
 * Looks up five views of an AnswerMoreActivity by id, casts each to its field's type and stores it
 * in the activity, then returns an unbinder that later clears those same fields. bind fills the
 * fields through the Finder for the given source. The returned InnerUnbinder keeps the activity
 * until unbind is called, which nulls each field and refuses a second call.
 */
package com.miletra.health.bi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class AnswerMoreActivity$$ViewBinder<T extends AnswerMoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required: if no view has this id, or castView meets a view of the wrong type,
    // the Finder throws and the quoted field description appears in the error message.
    view = finder.findRequiredView(source, 2131296408, "field 'back'");
    target.back = finder.castView(view, 2131296408, "field 'back'");
    view = finder.findRequiredView(source, 2131296992, "field 'title'");
    target.title = finder.castView(view, 2131296992, "field 'title'");
    view = finder.findRequiredView(source, 2131297225, "field 'more'");
    target.more = finder.castView(view, 2131297225, "field 'more'");
    view = finder.findRequiredView(source, R.id.input, "field 'input'");
    target.input = finder.castView(view, R.id.input, "field 'input'");
    view = finder.findRequiredView(source, R.id.search_image, "field 'search_image'");
    target.search_image = finder.castView(view, R.id.search_image, "field 'search_image'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AnswerMoreActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is cleared only after the fields are nulled, so a second unbind finds null here
      // and throws instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.back = null;
      target.title = null;
      target.more = null;
      target.input = null;
      target.search_image = null;
    }
  }
}
