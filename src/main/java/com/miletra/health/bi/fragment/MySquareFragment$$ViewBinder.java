/*
 * Binds the sixteen view fields of a MySquareFragment to views found by id in a source, and clears
 * them again later. bind looks up each required view through the Finder, casts it to the field's
 * declared type and assigns it. It then returns an InnerUnbinder that holds the target, and
 * calling unbind on that object nulls the same fields once.
 */
package com.miletra.health.bi.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.miletra.health.R;

public class MySquareFragment$$ViewBinder<T extends MySquareFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and returned unchanged at the end; the lookups
    // below only fill the target's fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView is the lookup for non-optional bindings; the description string names the
    // field in the error the Finder raises when source has no view with that id.
    view = (View) finder.findRequiredView(source, R.id.Collection_on, "field 'Collection_on'");
    target.Collection_on = (TextView) finder.castView(view, R.id.Collection_on, "field 'Collection_on'");
    view = (View) finder.findRequiredView(source, R.id.problem_on, "field 'problem_on'");
    target.problem_on = (TextView) finder.castView(view, R.id.problem_on, "field 'problem_on'");
    view = (View) finder.findRequiredView(source, R.id.bianxie, "field 'bianxie'");
    target.bianxie = (TextView) finder.castView(view, R.id.bianxie, "field 'bianxie'");
    // This id and the one for root come from other libraries' R classes, but the lookup still runs
    // against the same source, so the fragment's layout must contain views with those ids.
    view = (View) finder.findRequiredView(source, com.hdl.hricheditorview.R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, com.hdl.hricheditorview.R.id.recyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.state_LinearLayout, "field 'state_LinearLayout'");
    target.state_LinearLayout = (LinearLayout) finder.castView(view, R.id.state_LinearLayout, "field 'state_LinearLayout'");
    view = (View) finder.findRequiredView(source, R.id.aite, "field 'aite'");
    target.aite = (TextView) finder.castView(view, R.id.aite, "field 'aite'");
    view = (View) finder.findRequiredView(source, R.id.shuru, "field 'shuru'");
    target.shuru = (TextView) finder.castView(view, R.id.shuru, "field 'shuru'");
    view = (View) finder.findRequiredView(source, R.id.quxiao, "field 'quxiao'");
    target.quxiao = (TextView) finder.castView(view, R.id.quxiao, "field 'quxiao'");
    view = (View) finder.findRequiredView(source, R.id.layer, "field 'layer'");
    target.layer = (TextView) finder.castView(view, R.id.layer, "field 'layer'");
    view = (View) finder.findRequiredView(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'");
    target.twinklingRefreshLayout = (TwinklingRefreshLayout) finder.castView(view, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.recommend, "field 'recommend'");
    target.recommend = (TextView) finder.castView(view, R.id.recommend, "field 'recommend'");
    view = (View) finder.findRequiredView(source, R.id.related_to_me, "field 'related_to_me'");
    target.related_to_me = (TextView) finder.castView(view, R.id.related_to_me, "field 'related_to_me'");
    view = (View) finder.findRequiredView(source, com.zhihu.matisse.R.id.root, "field 'root'");
    target.root = (RelativeLayout) finder.castView(view, com.zhihu.matisse.R.id.root, "field 'root'");
    view = (View) finder.findRequiredView(source, R.id.Collection_text, "field 'Collection_text'");
    target.Collection_text = (RelativeLayout) finder.castView(view, R.id.Collection_text, "field 'Collection_text'");
    view = (View) finder.findRequiredView(source, R.id.Collection_ba, "field 'Collection_ba'");
    target.Collection_ba = (TextView) finder.castView(view, R.id.Collection_ba, "field 'Collection_ba'");
    view = (View) finder.findRequiredView(source, R.id.problem_ba, "field 'problem_ba'");
    target.problem_ba = (TextView) finder.castView(view, R.id.problem_ba, "field 'problem_ba'");
    return unbinder;
  }

  /**
   * Factory hook: a subclass binder can return its own InnerUnbinder subclass here so that
   * unbinding also clears any extra fields it binds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind; a null target marks a binding that has already been
   * cleared.
   */
  protected static class InnerUnbinder<T extends MySquareFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here rather than clearing fields of a target that was already
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The per-field clearing runs before the reference is dropped, so an overriding unbind(T)
      // still receives the live target.
      unbind(target);
      target = null;
    }

    /**
     * Sets each of the sixteen fields assigned in bind back to null, in the same order, so the
     * fragment keeps no view references after unbinding.
     */
    protected void unbind(T target) {
      target.Collection_on = null;
      target.problem_on = null;
      target.bianxie = null;
      target.mRecyclerView = null;
      target.state_LinearLayout = null;
      target.aite = null;
      target.shuru = null;
      target.quxiao = null;
      target.layer = null;
      target.twinklingRefreshLayout = null;
      target.recommend = null;
      target.related_to_me = null;
      target.root = null;
      target.Collection_text = null;
      target.Collection_ba = null;
      target.problem_ba = null;
    }
  }
}
