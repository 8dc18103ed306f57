/*
 * Binds each view field of Groom_Fragment to the view with the matching layout id, and returns an
 * Unbinder that later sets those same fields back to null. bind looks up every id in source
 * through the Finder, casts the view to the field's type and assigns it. The string passed with
 * each call names the field, so a missing or mistyped view can be reported by field name.
 * InnerUnbinder holds the target until unbind is called, and it can do this only once.
 */
package com.miletra.health.bi.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;
import com.youth.banner.Banner;

/**
 * T is bounded by Groom_Fragment, so subclasses of the fragment reuse this binding code. Every
 * field assigned here must exist on the fragment with a compatible type.
 */
public class Groom_Fragment$$ViewBinder<T extends Groom_Fragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so it can be returned at the end. createUnbinder is protected, so
    // a subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is not found in source, so
    // every field below is non-null once bind returns.
    view = (View) finder.findRequiredView(source, R.id.group, "field 'group'");
    // castView checks the view against the field's type. If the layout changes a widget to another
    // class, the failure shows up here with the field name.
    target.group = (LinearLayout) finder.castView(view, R.id.group, "field 'group'");
    view = (View) finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (Banner) finder.castView(view, R.id.banner, "field 'banner'");
    view = (View) finder.findRequiredView(source, R.id.c_groom_news_recyclerview, "field 'news_recyclerview'");
    target.news_recyclerview = (RecyclerView) finder.castView(view, R.id.c_groom_news_recyclerview, "field 'news_recyclerview'");
    view = (View) finder.findRequiredView(source, R.id.c_groom_video_recyclerview, "field 'video_recyclerview'");
    target.video_recyclerview = (RecyclerView) finder.castView(view, R.id.c_groom_video_recyclerview, "field 'video_recyclerview'");
    view = (View) finder.findRequiredView(source, R.id.c_groom_audio_recyclerview, "field 'audio_recyclerview'");
    target.audio_recyclerview = (RecyclerView) finder.castView(view, R.id.c_groom_audio_recyclerview, "field 'audio_recyclerview'");
    view = (View) finder.findRequiredView(source, R.id.c_groom_live_recyclerview, "field 'live_recyclerview'");
    target.live_recyclerview = (RecyclerView) finder.castView(view, R.id.c_groom_live_recyclerview, "field 'live_recyclerview'");
    view = (View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.c_groom_news, "field 'newsLayout'");
    target.newsLayout = (LinearLayout) finder.castView(view, R.id.c_groom_news, "field 'newsLayout'");
    view = (View) finder.findRequiredView(source, R.id.c_groom_live, "field 'liveLayout'");
    target.liveLayout = (LinearLayout) finder.castView(view, R.id.c_groom_live, "field 'liveLayout'");
    view = (View) finder.findRequiredView(source, R.id.pay_recyclerView, "field 'pay_recyclerView'");
    target.pay_recyclerView = (RecyclerView) finder.castView(view, R.id.pay_recyclerView, "field 'pay_recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = (ImageView) finder.castView(view, R.id.cover, "field 'cover'");
    view = (View) finder.findRequiredView(source, R.id.into, "field 'into'");
    target.into = (TextView) finder.castView(view, R.id.into, "field 'into'");
    view = (View) finder.findRequiredView(source, R.id.ad, "field 'ad'");
    target.ad = (LinearLayout) finder.castView(view, R.id.ad, "field 'ad'");
    view = (View) finder.findRequiredView(source, R.id.ad_title, "field 'ad_title'");
    target.ad_title = (TextView) finder.castView(view, R.id.ad_title, "field 'ad_title'");
    view = (View) finder.findRequiredView(source, R.id.ad_image, "field 'ad_image'");
    target.ad_image = (ImageView) finder.castView(view, R.id.ad_image, "field 'ad_image'");
    view = (View) finder.findRequiredView(source, R.id.ad_content, "field 'ad_content'");
    target.ad_content = (LinearLayout) finder.castView(view, R.id.ad_content, "field 'ad_content'");
    // The fields stay assigned until the caller invokes unbind on this object.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends Groom_Fragment> implements Unbinder {
    /**
     * Non-null until the first unbind. Setting it to null afterwards is what marks the bindings as
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws here, so each unbinder clears its target only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropped so this unbinder no longer holds a reference to the fragment.
      target = null;
    }

    /**
     * Sets to null the same sixteen fields that bind assigns. A subclass that overrides this
     * should call it so that both lists stay in step.
     */
    protected void unbind(T target) {
      target.group = null;
      target.banner = null;
      target.news_recyclerview = null;
      target.video_recyclerview = null;
      target.audio_recyclerview = null;
      target.live_recyclerview = null;
      target.swipeRefreshLayout = null;
      target.newsLayout = null;
      target.liveLayout = null;
      target.pay_recyclerView = null;
      target.cover = null;
      target.into = null;
      target.ad = null;
      target.ad_title = null;
      target.ad_image = null;
      target.ad_content = null;
    }
  }
}
