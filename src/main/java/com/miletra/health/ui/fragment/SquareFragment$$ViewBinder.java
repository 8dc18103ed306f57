/*
 * Connects each view field of a SquareFragment to the view with the matching id in its layout, and
 * later sets those fields back to null. bind looks up every id through the Finder, which fails on
 * an absent view, and casts the result to the field's type. The quoted field name is used only to
 * describe the field in that failure. bind returns an InnerUnbinder holding the target; its unbind
 * clears the same fourteen fields once and then drops the target.
 */
package com.miletra.health.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.miletra.health.R;

public class SquareFragment$$ViewBinder<T extends SquareFragment> implements ViewBinder<T> {
  /**
   * Assigns the fields in a fixed order, and each id goes through findRequiredView and then
   * castView. A layout without one of these ids stops binding at that field, so any fields after
   * it stay unset.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built first so that a subclass overriding createUnbinder can return its own
    // InnerUnbinder and still get the same field assignments.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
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
    view = finder.findRequiredView(source, R.id.xiangguan, "field 'xiangguan'");
    target.xiangguan = finder.castView(view, R.id.xiangguan, "field 'xiangguan'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    return unbinder;
  }

  /**
   * An overridable hook for bind; the default keeps a reference to the target so that unbind can
   * reach its fields later.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment only between bind and unbind; a null target marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends SquareFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Reads the target into a local so the null check and the clearing both act on the same
      // reference.
      T target = this.target;
      // A second unbind on the same instance lands here and throws rather than clearing an already
      // cleared fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target after clearing is what makes any later unbind call throw.
      this.target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the fragment keeps no view references past
     * this call; a subclass overriding it should call through to keep that.
     */
    protected void unbind(T target) {
      target.tvAuthor = null;
      target.iv_back = null;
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
      target.xiangguan = null;
      target.root = null;
    }
  }
}
