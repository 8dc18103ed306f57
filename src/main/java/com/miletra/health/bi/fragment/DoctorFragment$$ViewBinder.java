/*
 * Connects DoctorFragment to its inflated layout. bind finds each required view by id in the
 * source, casts it into the fragment's field, and for clickable ids attaches a debouncing listener
 * that forwards to target.onViewClicked. Every view that carries a listener is also kept in the
 * InnerUnbinder that bind returns. The fragment must call unbind once when its views go away; that
 * nulls the fields and detaches the listeners. Three ids, askproblem, search_linearlayout and
 * regetimage, get only a listener and no field.
 */
package com.miletra.health.bi.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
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

// Generated code from Butter Knife. Do not modify!
public class DoctorFragment$$ViewBinder<T extends com.miletra.health.bi.fragment.DoctorFragment> implements ViewBinder<T> {
  /**
   * Runs each lookup in layout order. Every view is required, so a missing id stops binding with
   * an exception whose text names the field or method, and fields set before that point stay set.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field news_recyclerview is bound to id g_art, so field name and id differ here; the
    // description string uses the field name.
    view = finder.findRequiredView(source, R.id.g_art, "field 'news_recyclerview'");
    target.news_recyclerview = finder.castView(view, R.id.g_art, "field 'news_recyclerview'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.scrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.c_groom_news, "field 'c_groom_news'");
    target.c_groom_news = finder.castView(view, R.id.c_groom_news, "field 'c_groom_news'");
    // For views that are both a field and a click target, the description names both, and the one
    // found view is reused for the cast, the unbinder reference and the listener.
    view = finder.findRequiredView(source, R.id.mantext, "field 'mantext' and method 'onViewClicked'");
    target.mantext = finder.castView(view, R.id.mantext, "field 'mantext'");
    // Kept in the unbinder so unbind can clear the listener without reading the fragment's field.
    unbinder.mantextView = view;
    // Every listener in this method forwards to the single onViewClicked, which switches on the
    // view id; the Butter Knife debouncing base class filters rapid repeat clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me, "field 'me' and method 'onViewClicked'");
    target.me = finder.castView(view, R.id.me, "field 'me'");
    unbinder.meView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.floataskprobleam, "field 'floataskprobleam' and method 'onViewClicked'");
    target.floataskprobleam = finder.castView(view, R.id.floataskprobleam, "field 'floataskprobleam'");
    unbinder.floataskprobleamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.answer_more, "field 'answer_more' and method 'onViewClicked'");
    target.answer_more = finder.castView(view, R.id.answer_more, "field 'answer_more'");
    unbinder.answerMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.womantext, "field 'womantext' and method 'onViewClicked'");
    target.womantext = finder.castView(view, R.id.womantext, "field 'womantext'");
    unbinder.womantextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selectlinear, "field 'selectlinear'");
    target.selectlinear = finder.castView(view, R.id.selectlinear, "field 'selectlinear'");
    view = finder.findRequiredView(source, R.id.to_doctor_list, "field 'to_doctor_list' and method 'onViewClicked'");
    target.to_doctor_list = finder.castView(view, R.id.to_doctor_list, "field 'to_doctor_list'");
    unbinder.toDoctorListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.symptomrecyclerview, "field 'symptomrecyclerview'");
    target.symptomrecyclerview = finder.castView(view, R.id.symptomrecyclerview, "field 'symptomrecyclerview'");
    view = finder.findRequiredView(source, R.id.ywbdRecyclerView, "field 'ywbdRecyclerView'");
    target.ywbdRecyclerView = finder.castView(view, R.id.ywbdRecyclerView, "field 'ywbdRecyclerView'");
    // From here the ids have no field in the fragment, only an onViewClicked binding, so the
    // unbinder is the only holder of the view.
    view = finder.findRequiredView(source, R.id.askproblem, "method 'onViewClicked'");
    unbinder.askproblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_linearlayout, "method 'onViewClicked'");
    unbinder.searchLinearlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regetimage, "method 'onViewClicked'");
    unbinder.regetimageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller owns this unbinder and must call unbind exactly once; DoctorFragment does so in
    // onDestroyView.
    return unbinder;
  }

  /**
   * Hook for subclasses to return a different InnerUnbinder; bind fills its view references after
   * creating it.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target plus each view that received a click listener, so both can be released
   * together.
   */
  protected static class InnerUnbinder<T extends com.miletra.health.bi.fragment.DoctorFragment> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a second call is detected.
     */
    private T target;

    View mantextView;

    View meView;

    View floataskprobleamView;

    View answerMoreView;

    View womantextView;

    View toDoctorListView;

    View askproblemView;

    View searchLinearlayoutView;

    View regetimageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the one-time guard cannot be bypassed; subclasses extend the clearing through
     * unbind(T) instead.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears in bind's order, removing each listener before nulling the matching field, so the
     * views no longer reach the fragment through listeners that captured it.
     */
    protected void unbind(T target) {
      target.news_recyclerview = null;
      target.nestedScrollView = null;
      target.c_groom_news = null;
      mantextView.setOnClickListener(null);
      target.mantext = null;
      meView.setOnClickListener(null);
      target.me = null;
      floataskprobleamView.setOnClickListener(null);
      target.floataskprobleam = null;
      answerMoreView.setOnClickListener(null);
      target.answer_more = null;
      womantextView.setOnClickListener(null);
      target.womantext = null;
      target.selectlinear = null;
      toDoctorListView.setOnClickListener(null);
      target.to_doctor_list = null;
      target.symptomrecyclerview = null;
      target.ywbdRecyclerView = null;
      // These three views have no fragment field, so only their listeners are cleared.
      askproblemView.setOnClickListener(null);
      searchLinearlayoutView.setOnClickListener(null);
      regetimageView.setOnClickListener(null);
    }
  }
}
