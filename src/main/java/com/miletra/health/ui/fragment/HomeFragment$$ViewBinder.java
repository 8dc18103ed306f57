/*
 * Connects a HomeFragment to the views of its inflated layout. bind looks up each required view by
 * id in the source, casts it to the field's declared type and stores it in the fragment. The five
 * entry views that take clicks also get a debouncing listener that forwards to the fragment's
 * onViewClicked, and each of those views is also kept in the returned unbinder. Calling unbind on
 * that unbinder detaches those listeners and nulls every bound field. It may be called only once
 * per bind.
 */
package com.miletra.health.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;
import com.miletra.health.view.MyGridView;
import com.miletra.health.view.MyListView;
import com.youth.banner.Banner;

/**
 * Binds one fragment type; the type bound keeps the casts and field writes checked against
 * HomeFragment's field declarations.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an exception naming the description string if the id is
   * absent from source, so a layout missing any of these ids stops binding partway through.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // found; subclasses may supply their own through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (Banner) finder.castView(view, R.id.banner, "field 'banner'");
    view = (View) finder.findRequiredView(source, R.id.hearth_course, "field 'hearthCourse' and method 'onViewClicked'");
    target.hearthCourse = (LinearLayout) finder.castView(view, R.id.hearth_course, "field 'hearthCourse'");
    // Keeps the raw view, not just the fragment field, so unbind can remove the listener from this
    // exact view.
    unbinder.hearthCourseView = view;
    // The debouncing listener drops a second click that arrives before the first has finished
    // dispatching, so a rapid double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.gongzhonghao_img, "field 'gongzhonghao_img' and method 'onViewClicked'");
    target.gongzhonghao_img = (ImageView) finder.castView(view, R.id.gongzhonghao_img, "field 'gongzhonghao_img'");
    unbinder.gongzhonghaoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.teach_live, "field 'teachLive' and method 'onViewClicked'");
    target.teachLive = (LinearLayout) finder.castView(view, R.id.teach_live, "field 'teachLive'");
    unbinder.teachLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.hearth_commuity, "field 'hearthCommuity' and method 'onViewClicked'");
    target.hearthCommuity = (LinearLayout) finder.castView(view, R.id.hearth_commuity, "field 'hearthCommuity'");
    unbinder.hearthCommuityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.teach_question, "field 'teachQuestion' and method 'onViewClicked'");
    target.teachQuestion = (LinearLayout) finder.castView(view, R.id.teach_question, "field 'teachQuestion'");
    unbinder.teachQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only become fields and get no listener, so the unbinder does not need to keep
    // them.
    view = (View) finder.findRequiredView(source, R.id.list_course, "field 'listCourse'");
    target.listCourse = (MyListView) finder.castView(view, R.id.list_course, "field 'listCourse'");
    view = (View) finder.findRequiredView(source, R.id.list_live, "field 'listLive'");
    target.listLive = (MyGridView) finder.castView(view, R.id.list_live, "field 'listLive'");
    view = (View) finder.findRequiredView(source, R.id.list_community, "field 'listCommunity'");
    target.listCommunity = (MyListView) finder.castView(view, R.id.list_community, "field 'listCommunity'");
    view = (View) finder.findRequiredView(source, R.id.list_AandQ, "field 'listAandQ'");
    target.listAandQ = (MyListView) finder.castView(view, R.id.list_AandQ, "field 'listAandQ'");
    view = (View) finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ScrollView) finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = (View) finder.findRequiredView(source, R.id.swiperereshlayout, "field 'swiperereshlayout'");
    target.swiperereshlayout = (SwipeRefreshLayout) finder.castView(view, R.id.swiperereshlayout, "field 'swiperereshlayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment and the five clickable views from one bind call; the held views are what
   * unbind uses to clear the listeners.
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    /**
     * Nulled after the first unbind; a null value is how a repeated unbind is detected.
     */
    private T target;

    View hearthCourseView;

    View gongzhonghaoImgView;

    View teachLiveView;

    View hearthCommuityView;

    View teachQuestionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind on the same instance throws instead of acting on fields that were already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each listener before nulling the matching field, so no click forwarded after this
     * point can reach the fragment.
     */
    protected void unbind(T target) {
      target.banner = null;
      hearthCourseView.setOnClickListener(null);
      target.hearthCourse = null;
      gongzhonghaoImgView.setOnClickListener(null);
      target.gongzhonghao_img = null;
      teachLiveView.setOnClickListener(null);
      target.teachLive = null;
      hearthCommuityView.setOnClickListener(null);
      target.hearthCommuity = null;
      teachQuestionView.setOnClickListener(null);
      target.teachQuestion = null;
      target.listCourse = null;
      target.listLive = null;
      target.listCommunity = null;
      target.listAandQ = null;
      target.scrollview = null;
      target.swiperereshlayout = null;
    }
  }
}
