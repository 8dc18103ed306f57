/*
 * Looks up six views in the source by resource id, casts each one to its field's widget type and
 * stores it on a ConversationActivity. It then returns an unbinder that nulls the same six fields.
 * bind must run before the activity reads any of these fields, and each unbinder can be used only
 * once.
 */
package com.miletra.health.ui.fragment.auxiliary;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class ConversationActivity$$ViewBinder<T extends ConversationActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup; a subclass can override createUnbinder to return
    // an InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The string names the field in the error that ButterKnife's Finder raises when the id is
    // missing, or when castView finds a different widget type.
    view = (View) finder.findRequiredView(source, R.id.topic_course_on, "field 'topic_course_on'");
    target.topic_course_on = (LinearLayout) finder.castView(view, R.id.topic_course_on, "field 'topic_course_on'");
    view = (View) finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.text, "field 'text'");
    view = (View) finder.findRequiredView(source, R.id.follow, "field 'follow'");
    target.follow = (TextView) finder.castView(view, R.id.follow, "field 'follow'");
    view = (View) finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.ScrollView_on, "field 'ScrollView_on'");
    target.ScrollView_on = (ScrollView) finder.castView(view, R.id.ScrollView_on, "field 'ScrollView_on'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ConversationActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null below after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the six fields that bind set, so the activity holds no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.topic_course_on = null;
      target.text = null;
      target.follow = null;
      target.img = null;
      target.title = null;
      target.ScrollView_on = null;
    }
  }
}
