/*
 * Binds the seven view fields of a CgLive.ViewHolder to their ids in the item layout and returns
 * an unbinder that nulls them again. Each id is found with findRequiredView and cast to the
 * field's type, so a missing id is an error rather than a null field. The InnerUnbinder keeps the
 * holder until its one allowed unbind() call.
 */
package com.miletra.health.bi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class CgLive$ViewHolder$$ViewBinder<T extends CgLive.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // Field num comes from watch_num and field state from live_state; each other field has the
    // same name as its id.
    view = finder.findRequiredView(source, R.id.watch_num, "field 'num'");
    target.num = finder.castView(view, R.id.watch_num, "field 'num'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.live_state, "field 'state'");
    target.state = finder.castView(view, R.id.live_state, "field 'state'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    return unbinder;
  }

  /**
   * A subclass can override this to supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CgLive.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the seven fields bind() set.
     */
    protected void unbind(T target) {
      target.root = null;
      target.time = null;
      target.num = null;
      target.name = null;
      target.author = null;
      target.state = null;
      target.image = null;
    }
  }
}
