/*
 * Binds sixteen views from a SquareStar fragment's layout into its fields and returns an unbinder
 * that clears those same fields again. bind looks up each view by resource id through the Finder,
 * casts it to the field's declared type and stores it on the target. createUnbinder supplies the
 * InnerUnbinder, which keeps the target until unbind is called once; a second call throws.
 */
package com.miletra.health.bi.fragment.star;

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

public class SquareStar$$ViewBinder<T extends SquareStar> implements ViewBinder<T> {

  /**
   * findRequiredView reports the quoted field description when the id is missing from the inflated
   * layout, so every listed id must exist there; castView then converts the found view to the type
   * of the field it is assigned to.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup through the overridable createUnbinder, so a
    // subclass can return its own InnerUnbinder subtype that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each found view is stored in its field right away, so
    // the local only lives between a find and its cast.
    View view;
    view = finder.findRequiredView(source, R.id.Collection_on, "field 'Collection_on'");
    target.Collection_on = finder.castView(view, R.id.Collection_on, "field 'Collection_on'");
    view = finder.findRequiredView(source, R.id.problem_on, "field 'problem_on'");
    target.problem_on = finder.castView(view, R.id.problem_on, "field 'problem_on'");
    view = finder.findRequiredView(source, R.id.bianxie, "field 'bianxie'");
    target.bianxie = finder.castView(view, R.id.bianxie, "field 'bianxie'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.state_LinearLayout, "field 'state_LinearLayout'");
    target.state_LinearLayout = finder.castView(view, R.id.state_LinearLayout, "field 'state_LinearLayout'");
    view = finder.findRequiredView(source, R.id.aite, "field 'aite'");
    target.aite = finder.castView(view, R.id.aite, "field 'aite'");
    view = finder.findRequiredView(source, R.id.shuru, "field 'shuru'");
    target.shuru = finder.castView(view, R.id.shuru, "field 'shuru'");
    view = finder.findRequiredView(source, R.id.quxiao, "field 'quxiao'");
    target.quxiao = finder.castView(view, R.id.quxiao, "field 'quxiao'");
    view = finder.findRequiredView(source, R.id.layer, "field 'layer'");
    target.layer = finder.castView(view, R.id.layer, "field 'layer'");
    view = finder.findRequiredView(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'");
    target.twinklingRefreshLayout = finder.castView(view, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recommend, "field 'recommend'");
    target.recommend = finder.castView(view, R.id.recommend, "field 'recommend'");
    view = finder.findRequiredView(source, R.id.related_to_me, "field 'related_to_me'");
    target.related_to_me = finder.castView(view, R.id.related_to_me, "field 'related_to_me'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.Collection_text, "field 'Collection_text'");
    target.Collection_text = finder.castView(view, R.id.Collection_text, "field 'Collection_text'");
    view = finder.findRequiredView(source, R.id.Collection_ba, "field 'Collection_ba'");
    target.Collection_ba = finder.castView(view, R.id.Collection_ba, "field 'Collection_ba'");
    view = finder.findRequiredView(source, R.id.problem_ba, "field 'problem_ba'");
    target.problem_ba = finder.castView(view, R.id.problem_ba, "field 'problem_ba'");
    return unbinder;
  }

  /**
   * Protected hook called once per bind; the returned object is what bind hands back to the
   * caller.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment only until unbind runs, then drops it so the unbinder no longer keeps
   * the fragment reachable.
   */
  protected static class InnerUnbinder<T extends SquareStar> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so this guard makes clearing a one-shot operation.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing happens through the overridable unbind(T) before the reference is dropped, so a
      // subclass can null its own extra fields on the same target.
      unbind(target);
      target = null;
    }

    /**
     * Must name exactly the fields that bind assigns; a field bound above but left out here keeps
     * its view referenced after unbinding.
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
