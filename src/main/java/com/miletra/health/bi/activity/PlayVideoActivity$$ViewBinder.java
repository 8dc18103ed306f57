/*
 * Binds the views of the PlayVideoActivity layout to the activity's fields, wires its click
 * handling, and later undoes both. bind looks up each required view by resource id through the
 * Finder and casts it into the matching field on the target. Nine clickable views get a
 * DebouncingOnClickListener that forwards to target.onClick. Those nine views are also kept on the
 * returned InnerUnbinder, whose unbind nulls every bound field and removes those listeners. unbind
 * may run only once for each bind.
 */
package com.miletra.health.bi.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

/**
 * Implements the ViewBinder contract for PlayVideoActivity and its subclasses. T is bounded to the
 * activity so the code can write its package-private fields directly, since both classes share a
 * package.
 */
public class PlayVideoActivity$$ViewBinder<T extends PlayVideoActivity> implements ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order. findRequiredView throws on the first id that source does
   * not contain, and uses the description string in its message. A layout missing any of these ids
   * therefore stops binding at that point, with the earlier fields already set.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be recorded on it as soon as its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.super_video, "field 'playerView'");
    target.playerView = finder.castView(view, R.id.super_video, "field 'playerView'");
    view = finder.findRequiredView(source, R.id.video_preview, "field 'cover'");
    target.cover = finder.castView(view, R.id.video_preview, "field 'cover'");
    view = finder.findRequiredView(source, R.id.cd_loadingImageView, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.cd_loadingImageView, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.nested_scrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nested_scrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.cd_author, "field 'author'");
    target.author = finder.castView(view, R.id.cd_author, "field 'author'");
    // The description names both the field and onClick because this view fills the like field and
    // is also a click target. The uncast View is what gets stored on the unbinder.
    view = finder.findRequiredView(source, R.id.like, "field 'like' and method 'onClick'");
    target.like = finder.castView(view, R.id.like, "field 'like'");
    unbinder.likeView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap reaches
    // target.onClick once. Every listener here calls the same onClick, which tells the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cd_like, "field 'cd_like'");
    target.cd_like = finder.castView(view, R.id.cd_like, "field 'cd_like'");
    view = finder.findRequiredView(source, R.id.cd_like_num, "field 'cd_like_num'");
    target.cd_like_num = finder.castView(view, R.id.cd_like_num, "field 'cd_like_num'");
    view = finder.findRequiredView(source, R.id.cd_share, "field 'share' and method 'onClick'");
    target.share = finder.castView(view, R.id.cd_share, "field 'share'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yaofan, "field 'yaofan'");
    target.yaofan = finder.castView(view, R.id.yaofan, "field 'yaofan'");
    view = finder.findRequiredView(source, R.id.cd_edit, "field 'edit' and method 'onClick'");
    target.edit = finder.castView(view, R.id.cd_edit, "field 'edit'");
    unbinder.editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cd_store, "field 'store' and method 'onClick'");
    target.store = finder.castView(view, R.id.cd_store, "field 'store'");
    unbinder.storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cd_reply, "field 'reply' and method 'onClick'");
    target.reply = finder.castView(view, R.id.cd_reply, "field 'reply'");
    unbinder.replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cd_reply_num, "field 'reply_num'");
    target.reply_num = finder.castView(view, R.id.cd_reply_num, "field 'reply_num'");
    view = finder.findRequiredView(source, R.id.cd_fans, "field 'cd_fans'");
    target.cd_fans = finder.castView(view, R.id.cd_fans, "field 'cd_fans'");
    view = finder.findRequiredView(source, R.id.cd_head, "field 'head' and method 'onClick'");
    target.head = finder.castView(view, R.id.cd_head, "field 'head'");
    unbinder.headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cd_same_list, "field 'same_recycler_view'");
    target.same_recycler_view = finder.castView(view, R.id.cd_same_list, "field 'same_recycler_view'");
    view = finder.findRequiredView(source, R.id.cd_reply_list, "field 'reply_list_recycler_view'");
    target.reply_list_recycler_view = finder.castView(view, R.id.cd_reply_list, "field 'reply_list_recycler_view'");
    view = finder.findRequiredView(source, R.id.title, "field 'video_title'");
    target.video_title = finder.castView(view, R.id.title, "field 'video_title'");
    view = finder.findRequiredView(source, R.id.play_time, "field 'play_time'");
    target.play_time = finder.castView(view, R.id.play_time, "field 'play_time'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'loading'");
    target.loading = finder.castView(view, R.id.progress_bar, "field 'loading'");
    view = finder.findRequiredView(source, R.id.unlock_view, "field 'uv'");
    target.uv = finder.castView(view, R.id.unlock_view, "field 'uv'");
    view = finder.findRequiredView(source, R.id.unlock, "field 'unlock'");
    target.unlock = finder.castView(view, R.id.unlock, "field 'unlock'");
    view = finder.findRequiredView(source, R.id.cd_back, "field 'back'");
    target.back = finder.castView(view, R.id.cd_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.ad_rl, "field 'ad_rl'");
    target.ad_rl = finder.castView(view, R.id.ad_rl, "field 'ad_rl'");
    view = finder.findRequiredView(source, R.id.ad_ad_image, "field 'ad_ad_image'");
    target.ad_ad_image = finder.castView(view, R.id.ad_ad_image, "field 'ad_ad_image'");
    view = finder.findRequiredView(source, R.id.ad_title1, "field 'ad_title1'");
    target.ad_title1 = finder.castView(view, R.id.ad_title1, "field 'ad_title1'");
    view = finder.findRequiredView(source, R.id.ad_desc, "field 'ad_desc'");
    target.ad_desc = finder.castView(view, R.id.ad_desc, "field 'ad_desc'");
    view = finder.findRequiredView(source, R.id.share_text, "field 'share_text'");
    target.share_text = finder.castView(view, R.id.share_text, "field 'share_text'");
    view = finder.findRequiredView(source, R.id.ad, "field 'ad'");
    target.ad = finder.castView(view, R.id.ad, "field 'ad'");
    view = finder.findRequiredView(source, R.id.ad_title, "field 'ad_title'");
    target.ad_title = finder.castView(view, R.id.ad_title, "field 'ad_title'");
    view = finder.findRequiredView(source, R.id.ad_image, "field 'ad_image'");
    target.ad_image = finder.castView(view, R.id.ad_image, "field 'ad_image'");
    // cd_info and cd_follow have no field on the activity, so only their listener is bound and
    // only the unbinder holds a reference to them.
    view = finder.findRequiredView(source, R.id.cd_info, "method 'onClick'");
    unbinder.infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cd_follow, "method 'onClick'");
    unbinder.followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this object to release the bindings; the activity stores it and calls
    // unbind in onDestroy.
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own InnerUnbinder subclass, for example
   * one whose unbind(T) also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the views that carry listeners. target is nulled after the first unbind,
   * and that null is how a repeated call is detected.
   */
  protected static class InnerUnbinder<T extends PlayVideoActivity> implements Unbinder {
    private T target;

    /**
     * This and the eight View fields below are set in bind right after a listener is attached.
     * They are kept only so unbind can clear those listeners.
     */
    View likeView;

    View shareView;

    View editView;

    View hahaView;

    View storeView;

    View replyView;

    View headView;

    View infoView;

    View followView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the once-only check cannot be skipped by a subclass. A second call finds target
     * already null and throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) has finished, so the null check above catches any later
      // call.
      this.target = null;
    }

    /**
     * Nulls the fields in the order they were bound, removing each stored view's listener next to
     * the field it belongs to. Subclasses that override this should call it to keep that clearing.
     */
    protected void unbind(T target) {
      target.root = null;
      target.playerView = null;
      target.cover = null;
      target.mLoadingView = null;
      target.nestedScrollView = null;
      target.author = null;

      // Each anonymous listener captures target. Removing it drops the path from the view back to
      // the activity along with the field references.
      likeView.setOnClickListener(null);
      target.like = null;
      target.cd_like = null;
      target.cd_like_num = null;

      shareView.setOnClickListener(null);
      target.share = null;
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
      target.cd_fans = null;

      headView.setOnClickListener(null);
      target.head = null;
      target.same_recycler_view = null;
      target.reply_list_recycler_view = null;
      target.video_title = null;
      target.play_time = null;
      target.loading = null;
      target.uv = null;
      target.unlock = null;
      target.back = null;
      target.ad_rl = null;
      target.ad_ad_image = null;
      target.ad_title1 = null;
      target.ad_desc = null;
      target.share_text = null;
      target.ad = null;
      target.ad_title = null;
      target.ad_image = null;

      // The info and follow views have no target field to clear, only their listeners.
      infoView.setOnClickListener(null);

      followView.setOnClickListener(null);
    }
  }
}
