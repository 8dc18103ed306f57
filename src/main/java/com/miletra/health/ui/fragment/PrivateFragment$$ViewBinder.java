/*
 * Binds the message list, back icon and title views of the private-message screen into a
 * PrivateFragment's fields by resource id, and returns an unbinder that nulls them. No listeners
 * are attached here, so the unbinder holds no view references. The back icon's click handling is
 * set up by the fragment itself.
 */
package com.miletra.health.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class PrivateFragment$$ViewBinder<T extends PrivateFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if any of these ids is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.talk_list, "field 'talkList'");
    target.talkList = finder.castView(view, R.id.talk_list, "field 'talkList'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  @SuppressWarnings("unchecked")
  protected static class InnerUnbinder<T extends PrivateFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call is rejected because target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.talkList = null;
      target.back = null;
      target.title = null;
    }
  }
}
