/*
 * Connects the DoctorIntroduction screen's ten view fields to views found under a source by
 * resource id, and returns an unbinder that clears them again. bind looks up each required view,
 * casts it to the field's declared type and assigns it on the target. The InnerUnbinder it returns
 * holds the target until unbind nulls the same fields, and that unbind may run only once.
 */
package com.miletra.health.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class DoctorIntroduction$$ViewBinder<T extends DoctorIntroduction> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so it already holds the target; if any lookup below throws, it is
    // never returned and the fields assigned so far stay set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, quoting the description text, when no view with this id exists
    // under source; castView then converts the view to the field's type and throws if it does not
    // match.
    view = finder.findRequiredView(source, R.id.topic_course_on, "field 'topic_course_on'");
    target.topic_course_on = finder.castView(view, R.id.topic_course_on, "field 'topic_course_on'");
    // The field image is bound to the id img, so the description names the field rather than the
    // id.
    view = finder.findRequiredView(source, R.id.img, "field 'image'");
    target.image = finder.castView(view, R.id.img, "field 'image'");
    view = finder.findRequiredView(source, R.id.name_k, "field 'name_k'");
    target.name_k = finder.castView(view, R.id.name_k, "field 'name_k'");
    view = finder.findRequiredView(source, R.id.info_text, "field 'info_text'");
    target.info_text = finder.castView(view, R.id.info_text, "field 'info_text'");
    view = finder.findRequiredView(source, R.id.skill_text, "field 'skill_text'");
    target.skill_text = finder.castView(view, R.id.skill_text, "field 'skill_text'");
    view = finder.findRequiredView(source, R.id.graphic_consulting_on, "field 'graphic_consulting_on'");
    target.graphic_consulting_on = finder.castView(view, R.id.graphic_consulting_on, "field 'graphic_consulting_on'");
    view = finder.findRequiredView(source, R.id.health_course, "field 'health_course'");
    target.health_course = finder.castView(view, R.id.health_course, "field 'health_course'");
    view = finder.findRequiredView(source, R.id.shimiwenda, "field 'shimiwenda'");
    target.shimiwenda = finder.castView(view, R.id.shimiwenda, "field 'shimiwenda'");
    view = finder.findRequiredView(source, R.id.zhixun, "field 'zhixun'");
    target.zhixun = finder.castView(view, R.id.zhixun, "field 'zhixun'");
    view = finder.findRequiredView(source, R.id.follow, "field 'follow'");
    target.follow = finder.castView(view, R.id.follow, "field 'follow'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DoctorIntroduction> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds the target already null and throws instead of clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields bind assigned; no listeners were set there, so none are removed.
     */
    protected void unbind(T target) {
      target.topic_course_on = null;
      target.image = null;
      target.name_k = null;
      target.info_text = null;
      target.skill_text = null;
      target.graphic_consulting_on = null;
      target.health_course = null;
      target.shimiwenda = null;
      target.zhixun = null;
      target.follow = null;
    }
  }
}
