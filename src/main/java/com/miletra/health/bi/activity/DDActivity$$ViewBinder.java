/*
 * Binds DDActivity's profile-screen views by resource id. It assigns each view to its field on the
 * target and routes clicks on the back, more and pc views to the target's onViewClicked. bind
 * returns an InnerUnbinder that keeps the three clickable views so it can later remove their
 * listeners and null every bound field. bind must run after the activity has set its content view,
 * because each view is looked up from the source.
 */
package com.miletra.health.bi.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.hdodenhof.circleimageview.CircleImageView;

import com.miletra.health.R;

/**
 * ButterKnife uses this binder for DDActivity and any subclass; every field it writes must be
 * non-private on the target.
 */
public class DDActivity$$ViewBinder<T extends DDActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at bind time when the id is absent from the source. The description
    // string names the field and method that needed it.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The view is kept only because of the listener; unbind needs this reference to clear it.
    unbinder.backView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    unbinder.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.post_n, "field 'postN'");
    target.postN = finder.castView(view, R.id.post_n, "field 'postN'");
    view = finder.findRequiredView(source, R.id.post_b, "field 'postB'");
    target.postB = finder.castView(view, R.id.post_b, "field 'postB'");
    view = finder.findRequiredView(source, R.id.follow_n, "field 'followN'");
    target.followN = finder.castView(view, R.id.follow_n, "field 'followN'");
    view = finder.findRequiredView(source, R.id.follow_b, "field 'followB'");
    target.followB = finder.castView(view, R.id.follow_b, "field 'followB'");
    view = finder.findRequiredView(source, R.id.fan_n, "field 'fanN'");
    target.fanN = finder.castView(view, R.id.fan_n, "field 'fanN'");
    view = finder.findRequiredView(source, R.id.fan_b, "field 'fanB'");
    target.fanB = finder.castView(view, R.id.fan_b, "field 'fanB'");
    view = finder.findRequiredView(source, R.id.zan_n, "field 'zanN'");
    target.zanN = finder.castView(view, R.id.zan_n, "field 'zanN'");
    view = finder.findRequiredView(source, R.id.zan_b, "field 'zanB'");
    target.zanB = finder.castView(view, R.id.zan_b, "field 'zanB'");
    // pc is the third and last view that gets both a field and a click listener. The other views
    // only have their field assigned.
    view = finder.findRequiredView(source, R.id.pc, "field 'pc' and method 'onViewClicked'");
    target.pc = finder.castView(view, R.id.pc, "field 'pc'");
    unbinder.pcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.follow_state, "field 'followState'");
    target.followState = finder.castView(view, R.id.follow_state, "field 'followState'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.profile, "field 'profile'");
    target.profile = finder.castView(view, R.id.profile, "field 'profile'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab_layout, "field 'tab'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // The caller must keep this unbinder to release the bindings.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind. The three view fields are set only by bind above.
   */
  protected static class InnerUnbinder<T extends DDActivity> implements Unbinder {
    private T target;

    /**
     * Kept so unbind can remove the click listener from the back view.
     */
    View backView;

    View moreView;

    View pcView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared after the fields are released, so the unbinder no longer references
      // the activity.
      this.target = null;
    }

    /**
     * Listeners are removed from the stored views before the matching fields are nulled. Every
     * field that bind assigned is set back to null.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.back = null;
      target.title = null;
      moreView.setOnClickListener(null);
      target.more = null;
      target.head = null;
      target.postN = null;
      target.postB = null;
      target.followN = null;
      target.followB = null;
      target.fanN = null;
      target.fanB = null;
      target.zanN = null;
      target.zanB = null;
      pcView.setOnClickListener(null);
      target.pc = null;
      target.followState = null;
      target.name = null;
      target.profile = null;
      target.tab = null;
      target.viewPager = null;
    }
  }
}
