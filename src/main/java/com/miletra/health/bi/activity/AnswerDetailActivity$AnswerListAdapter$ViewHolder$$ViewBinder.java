/*
 * Fills the eight view fields of one answer row's ViewHolder from its item view, and returns an
 * unbinder that clears them again. Each id is found as a required view, cast to the declared field
 * type and stored on the holder, in the order the fields are listed. The unbinder holds the holder
 * until unbind is first called, then nulls those fields and forgets it, so a second call throws.
 */
package com.miletra.health.bi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnswerDetailActivity$AnswerListAdapter$ViewHolder$$ViewBinder<T extends AnswerDetailActivity.AnswerListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Returned only when all eight lookups and casts succeed; a row layout lacking one of these
    // ids, or using another view type, makes binding fail before the holder is fully filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.doctor_image, "field 'doctor_image'");
    target.doctor_image = (CircleImageView) finder.castView(view, R.id.doctor_image, "field 'doctor_image'");
    view = (View) finder.findRequiredView(source, R.id.doctor_name, "field 'doctor_name'");
    target.doctor_name = (TextView) finder.castView(view, R.id.doctor_name, "field 'doctor_name'");
    view = (View) finder.findRequiredView(source, R.id.doctor_sex_address, "field 'doctor_sex_address'");
    target.doctor_sex_address = (TextView) finder.castView(view, R.id.doctor_sex_address, "field 'doctor_sex_address'");
    view = (View) finder.findRequiredView(source, R.id.quesion, "field 'quesion'");
    target.quesion = (TextView) finder.castView(view, R.id.quesion, "field 'quesion'");
    view = (View) finder.findRequiredView(source, R.id.answerdetail, "field 'answerdetail'");
    target.answerdetail = (TextView) finder.castView(view, R.id.answerdetail, "field 'answerdetail'");
    view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = (View) finder.findRequiredView(source, R.id.zan, "field 'zan'");
    target.zan = (TextView) finder.castView(view, R.id.zan, "field 'zan'");
    view = (View) finder.findRequiredView(source, R.id.like_state, "field 'like_state'");
    target.like_state = (ImageView) finder.castView(view, R.id.like_state, "field 'like_state'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own InnerUnbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AnswerDetailActivity.AnswerListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Because target is nulled after the first unbind, a second call fails here rather than
      // clearing a holder twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls the same fields bind filled; keep both lists in step when a view is added to the row.
     */
    protected void unbind(T target) {
      target.doctor_image = null;
      target.doctor_name = null;
      target.doctor_sex_address = null;
      target.quesion = null;
      target.answerdetail = null;
      target.time = null;
      target.zan = null;
      target.like_state = null;
    }
  }
}
