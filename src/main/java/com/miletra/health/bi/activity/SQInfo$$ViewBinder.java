/*
 * Wires an SQInfo screen's views into its fields, attaches click handling, and undoes both on
 * request. bind looks up each id in source through the Finder, casts the view to the field's type
 * and assigns it on target. For the ten clickable views it also keeps the view on an InnerUnbinder
 * and sets a debouncing listener that forwards to target.onViewClicked. The returned InnerUnbinder
 * holds the target until unbind() runs once, which clears those listeners and nulls every bound
 * field; a second call throws. Because every lookup needs the views already present in source,
 * binding must follow inflation of the layout.
 */
package com.miletra.health.bi.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;
import com.miletra.health.ui.circle.view.NineGridTestLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded by SQInfo because bind writes straight into SQInfo's package-visible fields, so a
 * subclass of the activity can be bound by the same code.
 */
public class SQInfo$$ViewBinder<T extends SQInfo> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as its listener is set.
    SQInfo$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each findRequiredView call overwrites it before it is
    // cast, stored or given a listener.
    View view;
    // A required lookup fails with an error built from this description when the id is absent from
    // source, rather than leaving the field null; the description names both the field and the
    // click method that depend on the view.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView converts the found view to the field's declared type, here ImageView, so a layout
    // whose back view has another type fails at bind time instead of at first use.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The view is kept on the unbinder rather than read back from target.back later, because
    // unbind nulls the fields and still needs each view to clear its listener.
    unbinder.view2131296408 = view;
    // The debouncing listener drops a repeat click delivered before the main loop has moved on, so
    // a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards the clicked view itself, and onViewClicked tells them
        // apart by getId().
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    unbinder.view2131297225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method, like titleDock, are only looked up, cast and assigned, and get
    // no unbinder field.
    view = finder.findRequiredView(source, R.id.title_dock, "field 'titleDock'");
    target.titleDock = finder.castView(view, R.id.title_dock, "field 'titleDock'");
    view = finder.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    unbinder.view2131296898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.follow, "field 'follow' and method 'onViewClicked'");
    target.follow = finder.castView(view, R.id.follow, "field 'follow'");
    unbinder.view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.images, "field 'images'");
    target.images = finder.castView(view, R.id.images, "field 'images'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.reply_bottom, "field 'replyBottom' and method 'onViewClicked'");
    target.replyBottom = finder.castView(view, R.id.reply_bottom, "field 'replyBottom'");
    unbinder.view2131297719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.star, "field 'star' and method 'onViewClicked'");
    target.star = finder.castView(view, R.id.star, "field 'star'");
    unbinder.view2131297906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reply_num, "field 'replyNum'");
    target.replyNum = finder.castView(view, R.id.reply_num, "field 'replyNum'");
    view = finder.findRequiredView(source, R.id.like_num, "field 'likeNum'");
    target.likeNum = finder.castView(view, R.id.like_num, "field 'likeNum'");
    view = finder.findRequiredView(source, R.id.like, "field 'like' and method 'onViewClicked'");
    target.like = finder.castView(view, R.id.like, "field 'like'");
    unbinder.view2131297083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.like_icon, "field 'like_icon'");
    target.like_icon = finder.castView(view, R.id.like_icon, "field 'like_icon'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    // The layout id progress_bar binds to the field progress; id and field names need not match,
    // so search by the id when renaming either.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress_bar, "field 'progress'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottom_sheet_view' and method 'onViewClicked'");
    target.bottom_sheet_view = finder.castView(view, R.id.bottom_sheet, "field 'bottom_sheet_view'");
    unbinder.view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.se_head, "field 'seHead'");
    target.seHead = finder.castView(view, R.id.se_head, "field 'seHead'");
    view = finder.findRequiredView(source, R.id.se_name, "field 'seName'");
    target.seName = finder.castView(view, R.id.se_name, "field 'seName'");
    view = finder.findRequiredView(source, R.id.se_content, "field 'seContent'");
    target.seContent = finder.castView(view, R.id.se_content, "field 'seContent'");
    view = finder.findRequiredView(source, R.id.se_like, "field 'seLike'");
    target.seLike = finder.castView(view, R.id.se_like, "field 'seLike'");
    view = finder.findRequiredView(source, R.id.se_like_icon, "field 'seLikeIcon'");
    target.seLikeIcon = finder.castView(view, R.id.se_like_icon, "field 'seLikeIcon'");
    view = finder.findRequiredView(source, R.id.se_like_num, "field 'seLikeNum'");
    target.seLikeNum = finder.castView(view, R.id.se_like_num, "field 'seLikeNum'");
    view = finder.findRequiredView(source, R.id.se_recyclerView, "field 'seRecyclerView'");
    target.seRecyclerView = finder.castView(view, R.id.se_recyclerView, "field 'seRecyclerView'");
    view = finder.findRequiredView(source, R.id.se_reply_num, "field 'seReplyNum'");
    target.seReplyNum = finder.castView(view, R.id.se_reply_num, "field 'seReplyNum'");
    view = finder.findRequiredView(source, R.id.se_close, "field 'seClose' and method 'onViewClicked'");
    target.seClose = finder.castView(view, R.id.se_close, "field 'seClose'");
    unbinder.view2131297791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.subject_tag, "field 'subject_tag' and method 'onViewClicked'");
    target.subject_tag = finder.castView(view, R.id.subject_tag, "field 'subject_tag'");
    unbinder.view2131297922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tag_ll, "field 'tag_ll'");
    target.tag_ll = finder.castView(view, R.id.tag_ll, "field 'tag_ll'");
    view = finder.findRequiredView(source, R.id.tag_ic, "field 'tag_ic'");
    target.tag_ic = finder.castView(view, R.id.tag_ic, "field 'tag_ic'");
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag, "field 'tag'");
    // The caller owns the unbinder; until it calls unbind, the target and the recorded views stay
    // reachable from it.
    return unbinder;
  }

  /**
   * An overridable factory, so a subclass binder can return its own InnerUnbinder that clears
   * extra fields.
   */
  protected SQInfo$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new SQInfo$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SQInfo> implements Unbinder {
    /**
     * Non-null from construction until unbind(); null is what marks the bindings as already
     * cleared.
     */
    private T target;

    /**
     * Each numbered field holds one clickable view from bind, ten in all, kept only so its
     * listener can be removed.
     */
    View view2131296408;

    View view2131297225;

    View view2131296898;

    View view2131296826;

    View view2131297719;

    View view2131297906;

    View view2131297083;

    View view2131296433;

    View view2131297791;

    View view2131297922;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against a second unbind: calling unbind() twice throws IllegalStateException on the
      // second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing happens before target is dropped, so the overridable unbind(T) still receives the
      // live target.
      unbind(target);
      this.target = null;
    }

    /**
     * Follows bind's order, removing each recorded view's listener before nulling the matching
     * field; once it returns, SQInfo code must not read any bound field.
     */
    protected void unbind(T target) {
      // Setting the listener to null drops the anonymous listener, which holds a reference to
      // target.
      view2131296408.setOnClickListener(null);
      target.back = null;
      view2131297225.setOnClickListener(null);
      target.more = null;
      target.titleDock = null;
      view2131296898.setOnClickListener(null);
      target.head = null;
      target.name = null;
      target.time = null;
      view2131296826.setOnClickListener(null);
      target.follow = null;
      target.title = null;
      target.images = null;
      target.recyclerView = null;
      view2131297719.setOnClickListener(null);
      target.replyBottom = null;
      view2131297906.setOnClickListener(null);
      target.star = null;
      target.replyNum = null;
      target.likeNum = null;
      view2131297083.setOnClickListener(null);
      target.like = null;
      target.like_icon = null;
      target.sex = null;
      target.progress = null;
      target.loading = null;
      view2131296433.setOnClickListener(null);
      target.bottom_sheet_view = null;
      target.seHead = null;
      target.seName = null;
      target.seContent = null;
      target.seLike = null;
      target.seLikeIcon = null;
      target.seLikeNum = null;
      target.seRecyclerView = null;
      target.seReplyNum = null;
      view2131297791.setOnClickListener(null);
      target.seClose = null;
      view2131297922.setOnClickListener(null);
      target.subject_tag = null;
      target.tag_ll = null;
      target.tag_ic = null;
      target.tag = null;
    }
  }
}
