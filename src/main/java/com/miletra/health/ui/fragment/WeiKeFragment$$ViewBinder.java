/*
 * Copies each required view out of the fragment's inflated layout into the matching fields of the
 * fragment, and returns an unbinder that clears those same fields later. bind looks up every id
 * through the Finder, casts the view it finds to the field's type and assigns it. InnerUnbinder
 * holds on to the fragment until its one allowed unbind call.
 */
package com.miletra.health.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.miletra.health.R;

/**
 * Binds the annotated views of WeiKeFragment. listView is not bound here; initView finds it with
 * findViewById.
 */
public class WeiKeFragment$$ViewBinder<T extends WeiKeFragment> implements ViewBinder<T> {
  /**
   * Each field is bound in two steps. findRequiredView fails when the id is absent from source,
   * and castView fails when the view has another type, so binding stops at the first bad view. The
   * quoted text names the field in that failure.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = (TabLayout) finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tv_author'");
    target.tv_author = (TextView) finder.castView(view, R.id.tv_author, "field 'tv_author'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'");
    target.twinklingRefreshLayout = (TwinklingRefreshLayout) finder.castView(view, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'");
    view = finder.findRequiredView(source, R.id.LinearLayout_yi, "field 'LinearLayout_yi'");
    target.LinearLayout_yi = (RelativeLayout) finder.castView(view, R.id.LinearLayout_yi, "field 'LinearLayout_yi'");
    view = finder.findRequiredView(source, R.id.state_LinearLayout, "field 'state_LinearLayout'");
    target.state_LinearLayout = (LinearLayout) finder.castView(view, R.id.state_LinearLayout, "field 'state_LinearLayout'");
    // The layout id is editText while the field is editText_Text, so the quoted name follows the
    // field and not the id.
    view = finder.findRequiredView(source, R.id.editText, "field 'editText_Text'");
    target.editText_Text = (EditText) finder.castView(view, R.id.editText, "field 'editText_Text'");
    view = finder.findRequiredView(source, R.id.quxiao, "field 'quxiao'");
    target.quxiao = (TextView) finder.castView(view, R.id.quxiao, "field 'quxiao'");
    view = finder.findRequiredView(source, R.id.weike_line, "field 'weike_line'");
    target.weike_line = (TextView) finder.castView(view, R.id.weike_line, "field 'weike_line'");
    return unbinder;
  }

  /**
   * This method can be overridden, so a subclass can return its own InnerUnbinder subclass that
   * clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WeiKeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Setting target to null after the first call makes a second call throw instead of clearing
     * the fields again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same ten fields that bind assigns.
     */
    protected void unbind(T target) {
      target.tab = null;
      target.viewpager = null;
      target.tv_author = null;
      target.iv_back = null;
      target.twinklingRefreshLayout = null;
      target.LinearLayout_yi = null;
      target.state_LinearLayout = null;
      target.editText_Text = null;
      target.quxiao = null;
      target.weike_line = null;
    }
  }
}
