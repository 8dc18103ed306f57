/*
 * Wires each view of PutCourseActivity's layout into the matching activity field and sends clicks
 * on seven of them to the activity's single onViewClicked method. bind looks each view up by id,
 * throwing if it is missing, casts it into its field, and for clickable views keeps the view in
 * the InnerUnbinder and installs a debouncing listener. The InnerUnbinder that bind returns later
 * removes those listeners and sets every bound field to null. bind has to run before unbind, and
 * unbind may succeed only once.
 */
package com.miletra.health.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;
import com.miletra.health.view.RichEdit;

/**
 * The bound on T lets this binder write the activity's package-private view fields directly, and
 * it also works for any subclass of PutCourseActivity.
 */
public class PutCourseActivity$$ViewBinder<T extends com.miletra.health.ui.activity.PutCourseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it at
    // the moment its listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description is used only in the exception message when the id is absent from the
    // layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view = finder.findRequiredView(source, R.id.add2, "field 'add2'");
    target.add2 = finder.castView(view, R.id.add2, "field 'add2'");
    view = finder.findRequiredView(source, R.id.richedit, "field 'richedit'");
    target.richedit = finder.castView(view, R.id.richedit, "field 'richedit'");
    // The description names both the field and the method because this view gets a field and a
    // click listener.
    view = finder.findRequiredView(source, R.id.choice_img, "field 'choiceImg' and method 'onViewClicked'");
    target.choiceImg = finder.castView(view, R.id.choice_img, "field 'choiceImg'");
    // The unbinder keeps its own reference to the view, so unbind can remove the listener without
    // relying on the activity's field.
    unbinder.viewChoiceImg = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // dispatched, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same method with itself as the argument, and that
        // method chooses the action by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choice_video, "field 'choiceVideo' and method 'onViewClicked'");
    target.choiceVideo = finder.castView(view, R.id.choice_video, "field 'choiceVideo'");
    unbinder.viewChoiceVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.course_title, "field 'courseTitle'");
    target.courseTitle = finder.castView(view, R.id.course_title, "field 'courseTitle'");
    view = finder.findRequiredView(source, R.id.text_left, "field 'textLeft' and method 'onViewClicked'");
    target.textLeft = finder.castView(view, R.id.text_left, "field 'textLeft'");
    unbinder.viewTextLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_center, "field 'textCenter' and method 'onViewClicked'");
    target.textCenter = finder.castView(view, R.id.text_center, "field 'textCenter'");
    unbinder.viewTextCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_right, "field 'textRight' and method 'onViewClicked'");
    target.textRight = finder.castView(view, R.id.text_right, "field 'textRight'");
    unbinder.viewTextRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_img, "field 'textImg' and method 'onViewClicked'");
    target.textImg = finder.castView(view, R.id.text_img, "field 'textImg'");
    unbinder.viewTextImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.put_course, "field 'putCourse' and method 'onViewClicked'");
    target.putCourse = finder.castView(view, R.id.put_course, "field 'putCourse'");
    unbinder.viewPutCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_img, "field 'mainImg'");
    target.mainImg = finder.castView(view, R.id.main_img, "field 'mainImg'");
    return unbinder;
  }

  /**
   * A subclass binder can override this hook to return an InnerUnbinder subclass that also clears
   * its own extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the activity and the seven clickable views until unbind runs, so that their listeners
   * can be removed.
   */
  protected static class InnerUnbinder<T extends com.miletra.health.ui.activity.PutCourseActivity> implements Unbinder {
    private T target;

    View viewChoiceImg;

    View viewChoiceVideo;

    View viewTextLeft;

    View viewTextCenter;

    View viewTextRight;

    View viewTextImg;

    View viewPutCourse;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first unbind, a second call throws instead of
      // working on fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is cleared before its field is set to null, so the view stops calling into an
     * activity that has already released it.
     */
    protected void unbind(T target) {
      target.add = null;
      target.add2 = null;
      target.richedit = null;
      viewChoiceImg.setOnClickListener(null);
      target.choiceImg = null;
      viewChoiceVideo.setOnClickListener(null);
      target.choiceVideo = null;
      target.img = null;
      target.courseTitle = null;
      viewTextLeft.setOnClickListener(null);
      target.textLeft = null;
      viewTextCenter.setOnClickListener(null);
      target.textCenter = null;
      viewTextRight.setOnClickListener(null);
      target.textRight = null;
      viewTextImg.setOnClickListener(null);
      target.textImg = null;
      viewPutCourse.setOnClickListener(null);
      target.putCourse = null;
      target.mainImg = null;
    }
  }
}
