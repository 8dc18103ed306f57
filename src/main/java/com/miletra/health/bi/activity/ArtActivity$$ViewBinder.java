/*
 * Connects ArtActivity's bound fields and fifteen click ids to the views found by resource id, and
 * returns an Unbinder that undoes this. bind looks up each view through the Finder and casts it
 * into the matching target field. For each clickable id it attaches a DebouncingOnClickListener
 * that forwards to target.onClick. Each clickable view is also recorded on InnerUnbinder so unbind
 * can detach its listener later. unbind is meant to run once after bind, and a second call throws.
 */
package com.miletra.health.bi.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

/**
 * T lets a binder for an ArtActivity subclass reuse the same field assignments.
 */
public class ArtActivity$$ViewBinder<T extends ArtActivity> implements ViewBinder<T> {
  /**
   * The lookups run in a fixed order. findRequiredView throws if an id is missing from the layout,
   * and castView throws on a type mismatch. Either exception carries the description string naming
   * the field or method, and it stops bind partway with the earlier fields already set.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every lookup; only the unbinder fields keep a reference past each step.
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.nested_scrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nested_scrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.cd_head, "field 'head'");
    target.head = finder.castView(view, R.id.cd_head, "field 'head'");
    view = finder.findRequiredView(source, R.id.cd_plusv, "field 'plusv'");
    target.plusv = finder.castView(view, R.id.cd_plusv, "field 'plusv'");
    view = finder.findRequiredView(source, R.id.cd_author, "field 'author'");
    target.author = finder.castView(view, R.id.cd_author, "field 'author'");
    // The view with id cd_fans is stored in the field time; the description string names the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.cd_fans, "field 'time'");
    target.time = finder.castView(view, R.id.cd_fans, "field 'time'");
    // One lookup serves both the follow field and its click handler, which is why the description
    // mentions both.
    view = finder.findRequiredView(source, R.id.cd_follow, "field 'follow' and method 'onClick'");
    target.follow = finder.castView(view, R.id.cd_follow, "field 'follow'");
    // Kept on the unbinder because unbind detaches listeners through these references, separately
    // from nulling the target's fields.
    unbinder.followView = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // being handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every clickable view shares the single target.onClick(View), which switches on the view
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.like, "field 'like' and method 'onClick'");
    target.like = finder.castView(view, R.id.like, "field 'like'");
    unbinder.likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cd_like, "field 'cd_like'");
    target.cd_like = finder.castView(view, R.id.cd_like, "field 'cd_like'");
    view = finder.findRequiredView(source, R.id.cd_like_num, "field 'cd_like_num'");
    target.cd_like_num = finder.castView(view, R.id.cd_like_num, "field 'cd_like_num'");
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yaofan, "field 'yaofan' and method 'onClick'");
    target.yaofan = finder.castView(view, R.id.yaofan, "field 'yaofan'");
    unbinder.yaofanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit, "field 'edit' and method 'onClick'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    unbinder.editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cd_emoji, "field 'emoji'");
    target.emoji = finder.castView(view, R.id.cd_emoji, "field 'emoji'");
    view = finder.findRequiredView(source, R.id.cd_haha, "field 'haha' and method 'onClick'");
    target.haha = finder.castView(view, R.id.cd_haha, "field 'haha'");
    unbinder.hahaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cd_store, "field 'store' and method 'onClick'");
    target.store = finder.castView(view, R.id.cd_store, "field 'store'");
    unbinder.storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cd_reply, "field 'reply' and method 'onClick'");
    target.reply = finder.castView(view, R.id.cd_reply, "field 'reply'");
    unbinder.replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cd_reply_num, "field 'reply_num'");
    target.reply_num = finder.castView(view, R.id.cd_reply_num, "field 'reply_num'");
    view = finder.findRequiredView(source, R.id.cd_reply_list, "field 'reply_list_recycler_view'");
    target.reply_list_recycler_view = finder.castView(view, R.id.cd_reply_list, "field 'reply_list_recycler_view'");
    view = finder.findRequiredView(source, R.id.title, "field 'tv'");
    target.tv = finder.castView(view, R.id.title, "field 'tv'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rich_text_display, "field 'rich'");
    target.rich = finder.castView(view, R.id.rich_text_display, "field 'rich'");
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag, "field 'tag'");
    view = finder.findRequiredView(source, R.id.art_same_list, "field 'same_recycler_view'");
    target.same_recycler_view = finder.castView(view, R.id.art_same_list, "field 'same_recycler_view'");
    view = finder.findRequiredView(source, R.id.sang, "field 'sang' and method 'onClick'");
    target.sang = finder.castView(view, R.id.sang, "field 'sang'");
    unbinder.sangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_rl, "field 'ad_rl'");
    target.ad_rl = finder.castView(view, R.id.ad_rl, "field 'ad_rl'");
    view = finder.findRequiredView(source, R.id.ad_ad_image, "field 'ad_ad_image'");
    target.ad_ad_image = finder.castView(view, R.id.ad_ad_image, "field 'ad_ad_image'");
    view = finder.findRequiredView(source, R.id.ad_title1, "field 'ad_title1'");
    target.ad_title1 = finder.castView(view, R.id.ad_title1, "field 'ad_title1'");
    view = finder.findRequiredView(source, R.id.ad_desc, "field 'ad_desc'");
    target.ad_desc = finder.castView(view, R.id.ad_desc, "field 'ad_desc'");
    // The view with id ad_content is stored in the field ad.
    view = finder.findRequiredView(source, R.id.ad_content, "field 'ad'");
    target.ad = finder.castView(view, R.id.ad_content, "field 'ad'");
    view = finder.findRequiredView(source, R.id.ad_title, "field 'ad_title'");
    target.ad_title = finder.castView(view, R.id.ad_title, "field 'ad_title'");
    view = finder.findRequiredView(source, R.id.ad_image, "field 'ad_image'");
    target.ad_image = finder.castView(view, R.id.ad_image, "field 'ad_image'");
    // Ids other, ten, twenty, thirty and cancel have a click handler but no field, so only the
    // listener and the unbinder reference are set.
    view = finder.findRequiredView(source, R.id.other, "method 'onClick'");
    unbinder.otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ten, "method 'onClick'");
    unbinder.tenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.twenty, "method 'onClick'");
    unbinder.twentyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.thirty, "method 'onClick'");
    unbinder.thirtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The caller keeps this to undo the bindings; it still holds target until unbind runs.
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return an InnerUnbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views until unbind. The fields are package-private so bind
   * can fill them directly.
   */
  protected static class InnerUnbinder<T extends ArtActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a repeated call is detected.
     */
    private T target;

    /**
     * One field per clickable id, filled in bind right before that view's listener is set.
     */
    View followView;

    View likeView;

    View shareView;

    View yaofanView;

    View editView;

    View hahaView;

    View storeView;

    View replyView;

    View backView;

    View sangView;

    View otherView;

    View tenView;

    View twentyView;

    View thirtyView;

    View cancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Read into a local so the null check and the clearing use the same reference.
      T target = this.target;
      // A second unbind on the same instance ends here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns, so an exception inside it leaves the target
      // set.
      this.target = null;
    }

    /**
     * Overridable step that detaches each stored listener before nulling the matching target
     * field, then clears the five listener-only views. Every stored view is dereferenced, so it
     * relies on bind having completed.
     */
    protected void unbind(T target) {
      target.webView = null;
      target.nestedScrollView = null;
      target.head = null;
      target.plusv = null;
      target.author = null;
      target.time = null;
      followView.setOnClickListener(null);
      target.follow = null;
      likeView.setOnClickListener(null);
      target.like = null;
      target.cd_like = null;
      target.cd_like_num = null;
      shareView.setOnClickListener(null);
      target.share = null;
      yaofanView.setOnClickListener(null);
      target.yaofan = null;
      editView.setOnClickListener(null);
      target.edit = null;
      target.emoji = null;
      hahaView.setOnClickListener(null);
      target.haha = null;
      storeView.setOnClickListener(null);
      target.store = null;
      replyView.setOnClickListener(null);
      target.reply = null;
      target.reply_num = null;
      target.reply_list_recycler_view = null;
      target.tv = null;
      backView.setOnClickListener(null);
      target.back = null;
      target.rich = null;
      target.tag = null;
      target.same_recycler_view = null;
      sangView.setOnClickListener(null);
      target.sang = null;
      target.ad_rl = null;
      target.ad_ad_image = null;
      target.ad_title1 = null;
      target.ad_desc = null;
      target.ad = null;
      target.ad_title = null;
      target.ad_image = null;
      otherView.setOnClickListener(null);
      tenView.setOnClickListener(null);
      twentyView.setOnClickListener(null);
      thirtyView.setOnClickListener(null);
      cancelView.setOnClickListener(null);
    }
  }
}
