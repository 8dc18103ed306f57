/*
 * Binds the MyliveBoFang screen's views for ButterKnife. bind looks up each required view by id in
 * the source, casts it and stores it in a field of the target. It then attaches a debounced click
 * on the back button that calls target.onViewClicked. The returned InnerUnbinder keeps the target
 * and the back button view. Calling unbind nulls every field bound here and removes that click
 * listener, and a second call throws. The target's view fields are null until bind has run.
 */
package com.miletra.health.play2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;
import com.miletra.health.view.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyliveBoFang$$ViewBinder<T extends com.miletra.health.play2.MyliveBoFang> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the back button view can be stored on it.
    // createUnbinder is protected and can be overridden to return a subclass of InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is not found in source, and the quoted name is used in
    // that error. castView then checks the view against the field's declared type.
    view = (View) finder.findRequiredView(source, R.id.titles, "field 'titles'");
    target.titles = (TextView) finder.castView(view, R.id.titles, "field 'titles'");
    view = (View) finder.findRequiredView(source, R.id.myscollview, "field 'myscollview'");
    target.myscollview = (ScrollView) finder.castView(view, R.id.myscollview, "field 'myscollview'");
    view = (View) finder.findRequiredView(source, R.id.leibie, "field 'leibie'");
    target.leibie = (TextView) finder.castView(view, R.id.leibie, "field 'leibie'");
    // Here the id and the field name differ: like_num is stored in aixing. Further down, ssss is
    // likewise stored in guanzhu_er.
    view = (View) finder.findRequiredView(source, R.id.like_num, "field 'aixing'");
    target.aixing = (TextView) finder.castView(view, R.id.like_num, "field 'aixing'");
    view = (View) finder.findRequiredView(source, R.id.small_img, "field 'smallImg'");
    target.smallImg = (CircleImageView) finder.castView(view, R.id.small_img, "field 'smallImg'");
    view = (View) finder.findRequiredView(source, R.id.small_name, "field 'smallName'");
    target.smallName = (TextView) finder.castView(view, R.id.small_name, "field 'smallName'");
    view = (View) finder.findRequiredView(source, R.id.fans_num, "field 'fansNum'");
    target.fansNum = (TextView) finder.castView(view, R.id.fans_num, "field 'fansNum'");
    view = (View) finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (CircleImageView) finder.castView(view, R.id.img, "field 'img'");
    view = (View) finder.findRequiredView(source, R.id.name_er, "field 'name_er'");
    target.name_er = (TextView) finder.castView(view, R.id.name_er, "field 'name_er'");
    view = (View) finder.findRequiredView(source, R.id.big_fans_num, "field 'big_fans_num'");
    target.big_fans_num = (TextView) finder.castView(view, R.id.big_fans_num, "field 'big_fans_num'");
    view = (View) finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (MyListView) finder.castView(view, R.id.list, "field 'list'");
    view = (View) finder.findRequiredView(source, R.id.guanzhu, "field 'guanzhu'");
    target.guanzhu = (TextView) finder.castView(view, R.id.guanzhu, "field 'guanzhu'");
    view = (View) finder.findRequiredView(source, R.id.ssss, "field 'guanzhu_er'");
    target.guanzhu_er = (TextView) finder.castView(view, R.id.ssss, "field 'guanzhu_er'");
    view = (View) finder.findRequiredView(source, R.id.share_on, "field 'share_on'");
    target.share_on = (LinearLayout) finder.castView(view, R.id.share_on, "field 'share_on'");
    view = (View) finder.findRequiredView(source, R.id.Live_broadcast, "field 'Live_broadcast'");
    target.Live_broadcast = (TextView) finder.castView(view, R.id.Live_broadcast, "field 'Live_broadcast'");
    view = (View) finder.findRequiredView(source, R.id.interval, "field 'interval'");
    target.interval = (TextView) finder.castView(view, R.id.interval, "field 'interval'");
    view = (View) finder.findRequiredView(source, R.id.chat, "field 'chat'");
    target.chat = (LinearLayout) finder.castView(view, R.id.chat, "field 'chat'");
    view = (View) finder.findRequiredView(source, R.id.hudong, "field 'hudong'");
    target.hudong = (ListView) finder.castView(view, R.id.hudong, "field 'hudong'");
    // iv_back is looked up only for its click and is not kept in a target field. Keeping it on the
    // unbinder lets unbind remove the listener later.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.backButtonView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a burst of clicks reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.miletra.health.play2.MyliveBoFang> implements Unbinder {
    /**
     * Non-null until unbind runs; null marks the bindings as already cleared.
     */
    private T target;

    /**
     * Set by bind. unbind dereferences it, so it must have been stored before unbinding.
     */
    View backButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // This check makes unbind one-shot: after the first call target is null, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);
      this.target = null;
    }

    /**
     * Clears every field that bind set, so the target no longer holds the views once unbinding is
     * done.
     */
    protected void unbind(final T target) {
      target.titles = null;
      target.myscollview = null;
      target.leibie = null;
      target.aixing = null;
      target.smallImg = null;
      target.smallName = null;
      target.fansNum = null;
      target.img = null;
      target.name_er = null;
      target.big_fans_num = null;
      target.list = null;
      target.guanzhu = null;
      target.guanzhu_er = null;
      target.share_on = null;
      target.Live_broadcast = null;
      target.interval = null;
      target.chat = null;
      target.hudong = null;

      backButtonView.setOnClickListener(null);
    }
  }
}
