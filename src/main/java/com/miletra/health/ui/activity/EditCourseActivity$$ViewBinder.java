/*
 * Connects EditCourseActivity's five view fields to views found under a source and routes clicks
 * on the img, video and affirm_edit views to the activity's onViewClicked. bind also stores each
 * of those three clickable views on the InnerUnbinder, because unbind nulls the target's fields
 * and still needs the views to remove their listeners; unbind may run only once.
 */
package com.miletra.health.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.litepal.R;

public class EditCourseActivity$$ViewBinder<T extends EditCourseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.content, "field 'content'");
    target.content = finder.castView(view, com.miletra.health.R.id.content, "field 'content'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = finder.castView(view, com.miletra.health.R.id.img, "field 'img'");
    // Kept here so unbind can remove this listener, which holds the target.
    unbinder.view2131296965 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs its
    // re-enable post, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share one handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.miletra.health.R.id.video, "field 'video' and method 'onViewClicked'");
    target.video = finder.castView(view, com.miletra.health.R.id.video, "field 'video'");
    unbinder.view2131298141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.miletra.health.R.id.affirm_edit, "field 'affirmEdit' and method 'onViewClicked'");
    target.affirmEdit = finder.castView(view, com.miletra.health.R.id.affirm_edit, "field 'affirmEdit'");
    unbinder.view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EditCourseActivity> implements Unbinder {
    private T target;

    View view2131296965;

    View view2131298141;

    View view2131296357;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds the target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.content = null;
      // The listener is cleared through the stored view before the matching field is nulled,
      // dropping the listener's hold on the target.
      view2131296965.setOnClickListener(null);
      target.img = null;
      view2131298141.setOnClickListener(null);
      target.video = null;
      view2131296357.setOnClickListener(null);
      target.affirmEdit = null;
    }
  }
}
