/*
 * Binds the five views of one answer list row into an AnswersAdapter.ViewHolder. bind looks up
 * each required id in the row, casts the view to the holder's field type and returns an
 * InnerUnbinder. No listeners are attached, so unbinding only nulls the five fields, and a second
 * unbind throws.
 */
package com.miletra.health.bi.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.hdodenhof.circleimageview.CircleImageView;

import org.litepal.R;

// Generated code from Butter Knife. Do not modify!
public class DoctorFragment$AnswersAdapter$ViewHolder$$ViewBinder<T extends com.miletra.health.bi.fragment.DoctorFragment.AnswersAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup fails with an exception naming the field if the row lacks the id, so every id must
   * exist in the row layout passed as source.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // R here is org.litepal.R, matching the annotation on the title field. The other four ids are
    // written with the full com.miletra.health.R name.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, com.miletra.health.R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.look_num, "field 'look_num'");
    target.look_num = finder.castView(view, com.miletra.health.R.id.look_num, "field 'look_num'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.replay_num, "field 'replay_num'");
    target.replay_num = finder.castView(view, com.miletra.health.R.id.replay_num, "field 'replay_num'");
    view = finder.findRequiredView(source, com.miletra.health.R.id.user_image, "field 'user_image'");
    target.user_image = finder.castView(view, com.miletra.health.R.id.user_image, "field 'user_image'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps only the holder, since no view here holds a listener that would need detaching.
   */
  protected static class InnerUnbinder<T extends com.miletra.health.bi.fragment.DoctorFragment.AnswersAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.nickname = null;
      target.look_num = null;
      target.replay_num = null;
      target.user_image = null;
    }
  }
}
