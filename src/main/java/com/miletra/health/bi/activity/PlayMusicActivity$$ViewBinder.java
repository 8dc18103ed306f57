/*
 * Looks up each view the player screen needs in the source by id, casts it to the type of the
 * matching field and stores it on the target activity. Eight of these views also get a debouncing
 * click listener that forwards to the target's single onClick, and the view is remembered on an
 * InnerUnbinder. bind returns that unbinder; its unbind clears every field set here and removes
 * those listeners, and it may run only once. Each lookup passes a description naming the field
 * (and method), which findRequiredView uses when it reports a missing required view.
 */
package com.miletra.health.bi.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

/**
 * Generic over any PlayMusicActivity subtype, so one binder serves subclasses too. Because bind
 * writes straight into target.total and the other fields, those fields must stay visible to this
 * package and not be private.
 */
public class PlayMusicActivity$$ViewBinder<T extends com.miletra.health.bi.activity.PlayMusicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each listener-bearing view can be recorded
    // on it as soon as it is bound; a subclass can override createUnbinder to supply its own
    // InnerUnbinder.
    PlayMusicActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup, so each block must finish using view before the next
    // findRequiredView overwrites it.
    View view;
    // Ids appear either as R.id constants or as literal integers; either way each must resolve in
    // the layout the activity set before binding, or the required lookup fails.
    view = finder.findRequiredView(source, 2131298043, "field 'total'");
    target.total = finder.castView(view, 2131298043, "field 'total'");
    view = finder.findRequiredView(source, 2131296675, "field 'current'");
    target.current = finder.castView(view, 2131296675, "field 'current'");
    view = finder.findRequiredView(source, 2131297374, "field 'play_pause'");
    target.play_pause = finder.castView(view, 2131297374, "field 'play_pause'");
    view = finder.findRequiredView(source, R.id.previous, "field 'previous'");
    target.previous = finder.castView(view, R.id.previous, "field 'previous'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view = finder.findRequiredView(source, 2131297412, "field 'progress'");
    target.progress = finder.castView(view, 2131297412, "field 'progress'");
    // The description names both the field and onClick because this one view backs a field and a
    // click handler.
    view = finder.findRequiredView(source, 2131296408, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, 2131296408, "field 'back'");
    // The view is also kept on the unbinder so unbind can detach its listener after target.back
    // has been nulled.
    unbinder.backView = view;
    // DebouncingOnClickListener collapses rapid repeated taps. doClick hands the clicked view to
    // the activity's switch-based onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is a final parameter, so this anonymous listener can capture it. The listener
        // keeps the activity reachable until unbind removes it.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.music_title, "field 'title_view'");
    target.title_view = finder.castView(view, R.id.music_title, "field 'title_view'");
    view = finder.findRequiredView(source, R.id.music_desc, "field 'description'");
    target.description = finder.castView(view, R.id.music_desc, "field 'description'");
    view = finder.findRequiredView(source, 2131297253, "field 'cover'");
    target.cover = finder.castView(view, 2131297253, "field 'cover'");
    view = finder.findRequiredView(source, R.id.same_list, "field 'same_recyclerview'");
    target.same_recyclerview = finder.castView(view, R.id.same_list, "field 'same_recyclerview'");
    view = finder.findRequiredView(source, R.id.reply_list, "field 'reply_recyclerview'");
    target.reply_recyclerview = finder.castView(view, R.id.reply_list, "field 'reply_recyclerview'");
    // Same pattern as back: field, stored view and forwarding listener. The same applies to the
    // haha, store, reply, head, follow and to_album blocks below.
    view = finder.findRequiredView(source, 2131296546, "field 'edit' and method 'onClick'");
    target.edit = finder.castView(view, 2131296546, "field 'edit'");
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
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag, "field 'tag'");
    // The click on this view also goes to onClick, where the head case opens the author's page
    // only once music has loaded.
    view = finder.findRequiredView(source, 2131296898, "field 'head' and method 'onClick'");
    target.head = finder.castView(view, 2131296898, "field 'head'");
    unbinder.headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, 2131296826, "field 'follow' and method 'onClick'");
    target.follow = finder.castView(view, 2131296826, "field 'follow'");
    unbinder.followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total_num, "field 'total_n'");
    target.total_n = finder.castView(view, R.id.total_num, "field 'total_n'");
    view = finder.findRequiredView(source, R.id.to_album, "field 'to_album' and method 'onClick'");
    target.to_album = finder.castView(view, R.id.to_album, "field 'to_album'");
    unbinder.toAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nested_scrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nested_scrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'load_progress'");
    target.load_progress = finder.castView(view, R.id.progress_bar, "field 'load_progress'");
    // measure is declared as a plain View, so the found view is assigned directly with no
    // castView.
    view = finder.findRequiredView(source, R.id.measure, "field 'measure'");
    target.measure = view;
    view = finder.findRequiredView(source, R.id.unlock_view, "field 'uv'");
    target.uv = finder.castView(view, R.id.unlock_view, "field 'uv'");
    view = finder.findRequiredView(source, R.id.unlock, "field 'unlock'");
    target.unlock = finder.castView(view, R.id.unlock, "field 'unlock'");
    view = finder.findRequiredView(source, R.id.bottom_handle_view, "field 'bottomNavigation'");
    target.bottomNavigation = finder.castView(view, R.id.bottom_handle_view, "field 'bottomNavigation'");
    // The fields from here on belong to the two advert areas, which the activity fills and shows
    // only after its advert requests succeed.
    view = finder.findRequiredView(source, 2131296346, "field 'ad_rl'");
    target.ad_rl = finder.castView(view, 2131296346, "field 'ad_rl'");
    view = finder.findRequiredView(source, 2131296721, "field 'ad_ad_image'");
    target.ad_ad_image = finder.castView(view, 2131296721, "field 'ad_ad_image'");
    view = finder.findRequiredView(source, 2131296722, "field 'ad_title1'");
    target.ad_title1 = finder.castView(view, 2131296722, "field 'ad_title1'");
    view = finder.findRequiredView(source, 2131296725, "field 'ad_desc'");
    target.ad_desc = finder.castView(view, 2131296725, "field 'ad_desc'");
    view = finder.findRequiredView(source, R.id.ad, "field 'ad'");
    target.ad = finder.castView(view, R.id.ad, "field 'ad'");
    view = finder.findRequiredView(source, 2131296347, "field 'ad_title'");
    target.ad_title = finder.castView(view, 2131296347, "field 'ad_title'");
    view = finder.findRequiredView(source, R.id.ad_image, "field 'ad_image'");
    target.ad_image = finder.castView(view, R.id.ad_image, "field 'ad_image'");
    // The returned unbinder is the only handle that can later clear these bindings.
    return unbinder;
  }

  /**
   * This is the hook for subclasses to return a subclass of InnerUnbinder that clears extra state.
   */
  protected PlayMusicActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new PlayMusicActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus each view that received a click listener. These views are needed because
   * the matching target fields are nulled during unbind.
   */
  protected static class InnerUnbinder<T extends com.miletra.health.bi.activity.PlayMusicActivity> implements Unbinder {
    /**
     * A null target marks the bindings as already cleared.
     */
    private T target;

    /**
     * This field and the seven below are package-visible so bind can fill them in directly; each
     * is non-null once bind has returned.
     */
    View backView;

    View editView;

    View hahaView;

    View storeView;

    View replyView;

    View headView;

    View followView;

    View toAlbumView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws IllegalStateException instead of clearing an activity twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is nulled only after the fields are reset, so the guard above makes any later
      // call fail fast.
      target = null;
    }

    /**
     * Listeners are detached through the stored views rather than the target fields, and each
     * detach is placed next to the field it pairs with. After this, none of the bound views keeps
     * a reference back to the activity through a listener.
     */
    protected void unbind(T target) {
      target.total = null;
      target.current = null;
      target.play_pause = null;
      target.previous = null;
      target.next = null;
      target.progress = null;
      backView.setOnClickListener(null);
      target.back = null;
      target.title_view = null;
      target.description = null;
      target.cover = null;
      target.same_recyclerview = null;
      target.reply_recyclerview = null;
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
      target.tag = null;
      headView.setOnClickListener(null);
      target.head = null;
      target.author = null;
      followView.setOnClickListener(null);
      target.follow = null;
      target.total_n = null;
      toAlbumView.setOnClickListener(null);
      target.to_album = null;
      target.nestedScrollView = null;
      target.load_progress = null;
      target.measure = null;
      target.uv = null;
      target.unlock = null;
      target.bottomNavigation = null;
      target.ad_rl = null;
      target.ad_ad_image = null;
      target.ad_title1 = null;
      target.ad_desc = null;
      target.ad = null;
      target.ad_title = null;
      target.ad_image = null;
    }
  }
}
