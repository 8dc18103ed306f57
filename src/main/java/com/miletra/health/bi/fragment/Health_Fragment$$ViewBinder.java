/*
 * Connects the views of a Health_Fragment layout to that fragment's fields, and sends clicks on
 * seven of them to its onViewClicked method. bind looks up each view by id in source through the
 * Finder and casts it into the matching target field. For each clickable view, bind also records
 * the view in an InnerUnbinder and attaches a debouncing listener. The returned InnerUnbinder
 * keeps the target and those seven views, so that unbind can later detach every listener and null
 * all twelve fields. unbind must be called only once, because a second call throws.
 */
package com.miletra.health.bi.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class Health_Fragment$$ViewBinder<T extends Health_Fragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The text names the field and method that need this view, and is used in the error raised
    // when source has no view with this id.
    view = finder.findRequiredView(source, R.id.h_search, "field 'hSearch' and method 'onViewClicked'");
    // castView places the found view into the field's declared type, here a LinearLayout, and
    // reuses the id and text for its error.
    target.hSearch = finder.castView(view, R.id.h_search, "field 'hSearch'");
    // Kept here so unbind can still reach the view to remove its listener after the target's field
    // has been cleared.
    unbinder.hSearchView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners pass the clicked view to this one method, which tells them apart by
        // the view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.h_msg, "field 'hMsg' and method 'onViewClicked'");
    target.hMsg = finder.castView(view, R.id.h_msg, "field 'hMsg'");
    unbinder.hMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.question, "field 'question' and method 'onViewClicked'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
    unbinder.questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.find, "field 'find' and method 'onViewClicked'");
    target.find = finder.castView(view, R.id.find, "field 'find'");
    unbinder.findView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.h_man, "field 'hMan' and method 'onViewClicked'");
    target.hMan = finder.castView(view, R.id.h_man, "field 'hMan'");
    unbinder.hManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.h_women, "field 'hWomen' and method 'onViewClicked'");
    target.hWomen = finder.castView(view, R.id.h_women, "field 'hWomen'");
    unbinder.hWomenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are only assigned to the target and are not stored in the
    // unbinder, since there is no listener to remove.
    view = finder.findRequiredView(source, R.id.type_recycler_view, "field 'typeRecyclerView'");
    target.typeRecyclerView = finder.castView(view, R.id.type_recycler_view, "field 'typeRecyclerView'");
    view = finder.findRequiredView(source, R.id.h_usually, "field 'hUsually'");
    target.hUsually = finder.castView(view, R.id.h_usually, "field 'hUsually'");
    view = finder.findRequiredView(source, R.id.wiki_more, "field 'wikiMore' and method 'onViewClicked'");
    target.wikiMore = finder.castView(view, R.id.wiki_more, "field 'wikiMore'");
    unbinder.wikiMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wiki_recycler_view, "field 'wikiRecyclerView'");
    target.wikiRecyclerView = finder.castView(view, R.id.wiki_recycler_view, "field 'wikiRecyclerView'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can return its own InnerUnbinder that also clears bindings it adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the seven views that received listeners, which is exactly what unbind
   * needs to undo bind.
   */
  protected static class InnerUnbinder<T extends Health_Fragment> implements Unbinder {
    /**
     * A null target marks the bindings as already cleared.
     */
    private T target;

    View hSearchView;

    View hMsgView;

    View questionView;

    View findView;

    View hManView;

    View hWomenView;

    View wikiMoreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call fails here instead of touching the views or fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before target is reset, so if this step throws, target stays set.
      unbind(target);
      this.target = null;
    }

    /**
     * For each clickable view the listener is removed before the field is nulled, in the same
     * order used by bind.
     */
    protected void unbind(T target) {
      hSearchView.setOnClickListener(null);
      target.hSearch = null;
      hMsgView.setOnClickListener(null);
      target.hMsg = null;
      questionView.setOnClickListener(null);
      target.question = null;
      findView.setOnClickListener(null);
      target.find = null;
      hManView.setOnClickListener(null);
      target.hMan = null;
      hWomenView.setOnClickListener(null);
      target.hWomen = null;
      target.typeRecyclerView = null;
      target.hUsually = null;
      wikiMoreView.setOnClickListener(null);
      target.wikiMore = null;
      target.wikiRecyclerView = null;
      target.tabLayout = null;
      target.viewPager = null;
    }
  }
}
