/*
 * Wires an AddAlbumActivity's layout into its fields and click handling: each view is looked up by
 * id, cast to its field type and assigned, and eight clickable views get a listener that forwards
 * to target.onViewClicked. The returned InnerUnbinder keeps those eight views so unbind can detach
 * their listeners before nulling the fields. bind must run after the layout is set and before any
 * field is used.
 */
package com.miletra.health.bi.ugc;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class AddAlbumActivity$$ViewBinder<T extends AddAlbumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView fail with a message naming both the field and the click
    // method that need it.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    unbinder.backView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler calls the same method, and onViewClicked tells the views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_title, "field 'it'");
    target.it = finder.castView(view, R.id.header_title, "field 'it'");
    view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    unbinder.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.type_rl, "field 'typeRl' and method 'onViewClicked'");
    target.typeRl = finder.castView(view, R.id.type_rl, "field 'typeRl'");
    unbinder.typeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag, "field 'tag'");
    view = finder.findRequiredView(source, R.id.tag_rl, "field 'tagRl' and method 'onViewClicked'");
    target.tagRl = finder.castView(view, R.id.tag_rl, "field 'tagRl'");
    unbinder.tagRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.pic, "field 'pic' and method 'onViewClicked'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
    unbinder.picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.post, "field 'post' and method 'onViewClicked'");
    target.post = finder.castView(view, R.id.post, "field 'post'");
    unbinder.postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rubbish, "field 'rubbish' and method 'onViewClicked'");
    target.rubbish = finder.castView(view, R.id.rubbish, "field 'rubbish'");
    unbinder.rubbishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // rl_title has no field on the activity, so it is bound only for its click and is kept only in
    // titleView.
    view = finder.findRequiredView(source, R.id.rl_title, "method 'onViewClicked'");
    unbinder.titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps its own references to the eight clicked views, because rl_title has no target field and
   * listeners are removed through these references rather than the fields.
   */
  protected static class InnerUnbinder<T extends AddAlbumActivity> implements Unbinder {
    private T target;

    View backView;

    View moreView;

    View typeRlView;

    View tagRlView;

    View picView;

    View postView;

    View rubbishView;

    View titleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // unbind works once; target is cleared afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // Each listener is removed before its field is nulled, so the views stop calling into the
      // activity after unbinding.
      backView.setOnClickListener(null);
      target.back = null;
      target.it = null;
      moreView.setOnClickListener(null);
      target.more = null;
      target.title = null;
      target.type = null;
      typeRlView.setOnClickListener(null);
      target.typeRl = null;
      target.tag = null;
      tagRlView.setOnClickListener(null);
      target.tagRl = null;
      target.cover = null;
      picView.setOnClickListener(null);
      target.pic = null;
      postView.setOnClickListener(null);
      target.post = null;
      rubbishView.setOnClickListener(null);
      target.rubbish = null;
      target.content = null;
      // titleView's listener is cleared, but there is no target field to null for it.
      titleView.setOnClickListener(null);
    }
  }
}
