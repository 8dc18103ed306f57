/*
 * Binds each required view of the ChatMain screen to its matching field on the target and returns
 * an unbinder that clears those fields again. bind looks up every view id in the source through
 * the Finder, casts it to the field's declared type and assigns it. The field name goes along with
 * each call so that a failed lookup or cast can name the field. The unbinder holds the target
 * until unbind is called once, then nulls the same fields and drops its reference, so a second
 * call throws.
 */
package com.miletra.health.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;
import com.miletra.health.view.HorizontalListView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter accepts ChatMain or any subclass, so the same field assignments serve either.
 */
public class ChatMain$$ViewBinder<T extends com.miletra.health.ui.activity.ChatMain> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup; a subclass can override createUnbinder to return
    // an InnerUnbinder subclass that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup. findRequiredView fails for an id that is not in the
    // source, so each cast that follows always gets a non-null view.
    View view;
    view = (View) finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    // castView checks the view against the field's type; the quoted field description is used only
    // in the error it raises.
    target.userIcon = (CircleImageView) finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = (View) finder.findRequiredView(source, R.id.start, "field 'start'");
    target.start = (Button) finder.castView(view, R.id.start, "field 'start'");
    view = (View) finder.findRequiredView(source, R.id.course_num, "field 'courseNum'");
    target.courseNum = (TextView) finder.castView(view, R.id.course_num, "field 'courseNum'");
    view = (View) finder.findRequiredView(source, R.id.course, "field 'course'");
    target.course = (LinearLayout) finder.castView(view, R.id.course, "field 'course'");
    view = (View) finder.findRequiredView(source, R.id.watch_num, "field 'watchNum'");
    target.watchNum = (TextView) finder.castView(view, R.id.watch_num, "field 'watchNum'");
    view = (View) finder.findRequiredView(source, R.id.visitor, "field 'visitor'");
    target.visitor = (LinearLayout) finder.castView(view, R.id.visitor, "field 'visitor'");
    view = (View) finder.findRequiredView(source, R.id.talk_num, "field 'talkNum'");
    target.talkNum = (TextView) finder.castView(view, R.id.talk_num, "field 'talkNum'");
    view = (View) finder.findRequiredView(source, R.id.consult, "field 'consult'");
    target.consult = (LinearLayout) finder.castView(view, R.id.consult, "field 'consult'");
    view = (View) finder.findRequiredView(source, R.id.fans_num, "field 'fansNum'");
    target.fansNum = (TextView) finder.castView(view, R.id.fans_num, "field 'fansNum'");
    view = (View) finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = (TextView) finder.castView(view, R.id.textView, "field 'textView'");
    view = (View) finder.findRequiredView(source, R.id.fans, "field 'fans'");
    target.fans = (LinearLayout) finder.castView(view, R.id.fans, "field 'fans'");
    view = (View) finder.findRequiredView(source, R.id.grid, "field 'grid'");
    // grid is the custom horizontal list that ChatMain later fills with label tags.
    target.grid = (HorizontalListView) finder.castView(view, R.id.grid, "field 'grid'");
    view = (View) finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = (LinearLayout) finder.castView(view, R.id.top, "field 'top'");
    view = (View) finder.findRequiredView(source, R.id.top_info, "field 'topInfo'");
    target.topInfo = (LinearLayout) finder.castView(view, R.id.top_info, "field 'topInfo'");
    view = (View) finder.findRequiredView(source, R.id.rc_edit_text, "field 'rcEditText'");
    target.rcEditText = (EditText) finder.castView(view, R.id.rc_edit_text, "field 'rcEditText'");
    view = (View) finder.findRequiredView(source, R.id.rc_send_toggle, "field 'rcSendToggle'");
    target.rcSendToggle = (FrameLayout) finder.castView(view, R.id.rc_send_toggle, "field 'rcSendToggle'");
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.btn_hopecar_yi, "field 'btn_hopecar_yi'");
    target.btn_hopecar_yi = (TextView) finder.castView(view, R.id.btn_hopecar_yi, "field 'btn_hopecar_yi'");
    view = (View) finder.findRequiredView(source, R.id.btn_hopecar_er, "field 'btn_hopecar_er'");
    target.btn_hopecar_er = (TextView) finder.castView(view, R.id.btn_hopecar_er, "field 'btn_hopecar_er'");
    view = (View) finder.findRequiredView(source, R.id.btn_hopecar_shan, "field 'btn_hopecar_shan'");
    target.btn_hopecar_shan = (TextView) finder.castView(view, R.id.btn_hopecar_shan, "field 'btn_hopecar_shan'");
    // The fields are now assigned; the caller keeps the returned unbinder to release them.
    return unbinder;
  }

  /**
   * This is the hook a subclass binder overrides to supply its own unbinder for the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * It is static, so it keeps a reference to the target only and none to the binder.
   */
  protected static class InnerUnbinder<T extends com.miletra.health.ui.activity.ChatMain> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran; the exception makes a double release visible
      // instead of silently ignoring it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is dropped after the fields are cleared, so the activity is no longer
      // reachable from here and a repeat call hits the guard.
      target = null;
    }

    /**
     * This clears exactly the fields bind assigned; an override that adds fields should still call
     * this so none stay referenced.
     */
    protected void unbind(T target) {
      target.userIcon = null;
      target.start = null;
      target.courseNum = null;
      target.course = null;
      target.watchNum = null;
      target.visitor = null;
      target.talkNum = null;
      target.consult = null;
      target.fansNum = null;
      target.textView = null;
      target.fans = null;
      target.grid = null;
      target.top = null;
      target.topInfo = null;
      target.rcEditText = null;
      target.rcSendToggle = null;
      target.back = null;
      target.title = null;
      target.btn_hopecar_yi = null;
      target.btn_hopecar_er = null;
      target.btn_hopecar_shan = null;
    }
  }
}
