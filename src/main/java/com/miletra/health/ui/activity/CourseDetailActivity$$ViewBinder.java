/*
 * Binds the views of a CourseDetailActivity layout into the activity's fields and later clears
 * them. bind() looks up each required view by resource id through the Finder, casts it to the
 * field's type and assigns it. The back-button view also gets a debounced click listener that
 * calls onViewClicked(). bind() returns an InnerUnbinder that holds the target and that one view,
 * so unbind() can detach the listener and null every field it set. unbind() works once; a second
 * call throws.
 */
package com.miletra.health.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;
import com.miletra.health.view.AutofitViewPager;

import de.hdodenhof.circleimageview.CircleImageView;


/**
 * The type parameter lets a subclass of CourseDetailActivity reuse these same field assignments,
 * because every field is reached through T.
 */
public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that views given listeners can be recorded on
    // it as binding proceeds; createUnbinder is the hook a subclass can override.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only appears in the error ButterKnife raises when the id is absent
    // from source, so a layout without iv_back fails here at bind time rather than later.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Kept only so unbind() can remove the listener set just below; no other bound view is
    // recorded, because no other view gets a listener here.
    unbinder.ivBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap on back calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining views only get field assignments. castView checks the view against the field's
    // declared type, so a layout element of the wrong class fails here instead of at first use.
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.titles, "field 'titles'");
    target.titles = finder.castView(view, R.id.titles, "field 'titles'");
    view = finder.findRequiredView(source, R.id.intro, "field 'intro'");
    target.intro = finder.castView(view, R.id.intro, "field 'intro'");
    view = finder.findRequiredView(source, R.id.small_img, "field 'smallImg'");
    target.smallImg = finder.castView(view, R.id.small_img, "field 'smallImg'");
    view = finder.findRequiredView(source, R.id.small_name, "field 'smallName'");
    target.smallName = finder.castView(view, R.id.small_name, "field 'smallName'");
    view = finder.findRequiredView(source, R.id.like_num, "field 'likeNum'");
    target.likeNum = finder.castView(view, R.id.like_num, "field 'likeNum'");
    view = finder.findRequiredView(source, R.id.fans_num, "field 'fansNum'");
    target.fansNum = finder.castView(view, R.id.fans_num, "field 'fansNum'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.big_fans_num, "field 'bigFansNum'");
    target.bigFansNum = finder.castView(view, R.id.big_fans_num, "field 'bigFansNum'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.leibie, "field 'leibie'");
    target.leibie = finder.castView(view, R.id.leibie, "field 'leibie'");
    view = finder.findRequiredView(source, R.id.aixing, "field 'aixing'");
    target.aixing = finder.castView(view, R.id.aixing, "field 'aixing'");
    view = finder.findRequiredView(source, R.id.dianzhan_s, "field 'dianzhan_s'");
    target.dianzhan_s = finder.castView(view, R.id.dianzhan_s, "field 'dianzhan_s'");
    view = finder.findRequiredView(source, R.id.to_load, "field 'to_load'");
    target.to_load = finder.castView(view, R.id.to_load, "field 'to_load'");
    view = finder.findRequiredView(source, R.id.Live_broadcast, "field 'Live_broadcast'");
    target.Live_broadcast = finder.castView(view, R.id.Live_broadcast, "field 'Live_broadcast'");
    view = finder.findRequiredView(source, R.id.interval, "field 'interval'");
    target.interval = finder.castView(view, R.id.interval, "field 'interval'");
    view = finder.findRequiredView(source, R.id.chat, "field 'chat'");
    target.chat = finder.castView(view, R.id.chat, "field 'chat'");
    view = finder.findRequiredView(source, R.id.share_on, "field 'share_on'");
    target.share_on = finder.castView(view, R.id.share_on, "field 'share_on'");
    view = finder.findRequiredView(source, R.id.ches, "field 'ches'");
    target.ches = finder.castView(view, R.id.ches, "field 'ches'");
    view = finder.findRequiredView(source, R.id.Collection, "field 'Collection'");
    target.Collection = finder.castView(view, R.id.Collection, "field 'Collection'");
    view = finder.findRequiredView(source, R.id.gongzhonghao, "field 'gongzhonghao'");
    target.gongzhonghao = finder.castView(view, R.id.gongzhonghao, "field 'gongzhonghao'");
    // The only binding where the resource id (add) and the field name (ad) differ.
    view = finder.findRequiredView(source, R.id.add, "field 'ad'");
    target.ad = finder.castView(view, R.id.add, "field 'ad'");
    view = finder.findRequiredView(source, R.id.ad_download, "field 'ad_download'");
    target.ad_download = finder.castView(view, R.id.ad_download, "field 'ad_download'");
    view = finder.findRequiredView(source, R.id.ad_image, "field 'ad_image'");
    target.ad_image = finder.castView(view, R.id.ad_image, "field 'ad_image'");
    view = finder.findRequiredView(source, R.id.shirenyisheng, "field 'shirenyisheng'");
    target.shirenyisheng = finder.castView(view, R.id.shirenyisheng, "field 'shirenyisheng'");
    view = finder.findRequiredView(source, R.id.gongzhonghao_img, "field 'gongzhonghao_img'");
    target.gongzhonghao_img = finder.castView(view, R.id.gongzhonghao_img, "field 'gongzhonghao_img'");
    return unbinder;
  }

  /**
   * Returns a plain InnerUnbinder; a subclass can return its own subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only until unbind, then drops the reference so this object no longer keeps
   * the activity reachable.
   */
  protected static class InnerUnbinder<T extends CourseDetailActivity> implements Unbinder {
    private T target;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * final so the once-only check can't be bypassed; subclasses extend unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // The target field doubles as the "already cleared" marker: after the first unbind it is
      // null, so any further call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is detached before the fields are cleared, because ivBackView is held here
      // and not on the target.
      ivBackView.setOnClickListener(null);
      // Every field assigned in bind() is reset in the same order, so the activity no longer
      // refers to any bound view.
      target.ivBack = null;
      target.tvAuthor = null;
      target.tab = null;
      target.viewpager = null;
      target.titles = null;
      target.intro = null;
      target.smallImg = null;
      target.smallName = null;
      target.likeNum = null;
      target.fansNum = null;
      target.img = null;
      target.bigFansNum = null;
      target.name = null;
      target.leibie = null;
      target.aixing = null;
      target.dianzhan_s = null;
      target.to_load = null;
      target.Live_broadcast = null;
      target.interval = null;
      target.chat = null;
      target.share_on = null;
      target.ches = null;
      target.Collection = null;
      target.gongzhonghao = null;
      target.ad = null;
      target.ad_download = null;
      target.ad_image = null;
      target.shirenyisheng = null;
      target.gongzhonghao_img = null;
    }
  }
}
