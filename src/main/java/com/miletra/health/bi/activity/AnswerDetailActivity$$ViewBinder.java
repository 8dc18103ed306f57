/*
 * Binds the eight view fields of AnswerDetailActivity to views found in a layout source, and
 * returns an unbinder that clears them again. bind looks up each id as a required view, casts it
 * to the field's declared type and stores it on the target. The unbinder holds the target until
 * unbind is first called, then nulls the same eight fields and drops its reference, so a second
 * call throws.
 */
package com.miletra.health.bi.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnswerDetailActivity$$ViewBinder<T extends AnswerDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first but returned only after every lookup and cast succeeds; a
    // missing id or a view of the wrong type makes findRequiredView or castView fail midway,
    // leaving the target partly bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.answerListRecyclerview, "field 'answerListRecyclerview'");
    target.answerListRecyclerview = (RecyclerView) finder.castView(view, R.id.answerListRecyclerview, "field 'answerListRecyclerview'");
    view = (View) finder.findRequiredView(source, R.id.cd_head, "field 'cd_head'");
    target.cd_head = (CircleImageView) finder.castView(view, R.id.cd_head, "field 'cd_head'");
    view = (View) finder.findRequiredView(source, R.id.uname, "field 'uname'");
    target.uname = (TextView) finder.castView(view, R.id.uname, "field 'uname'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = (TextView) finder.castView(view, R.id.detail, "field 'detail'");
    view = (View) finder.findRequiredView(source, R.id.answer_count, "field 'answer_count'");
    target.answer_count = (TextView) finder.castView(view, R.id.answer_count, "field 'answer_count'");
    view = (View) finder.findRequiredView(source, R.id.quick_question, "field 'quick_question'");
    target.quick_question = (TextView) finder.castView(view, R.id.quick_question, "field 'quick_question'");
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AnswerDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, so a repeated call throws here instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears exactly the fields that bind set, so a field added to bind must be cleared here too,
     * or the activity keeps a view reference.
     */
    protected void unbind(T target) {
      target.answerListRecyclerview = null;
      target.cd_head = null;
      target.uname = null;
      target.title = null;
      target.detail = null;
      target.answer_count = null;
      target.quick_question = null;
      target.back = null;
    }
  }
}
