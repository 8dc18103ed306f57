/*
 * Wires the album screen's views into an AlbumActivity and later undoes that wiring. bind looks up
 * each required view by id and casts it into the matching field of the target. For six of those
 * views it also installs a click listener that forwards to target.onViewClicked, and it keeps
 * those six views in the returned InnerUnbinder. Calling unbind on that object clears the
 * listeners through the saved views and nulls every bound field, so bind must run first and unbind
 * may run only once.
 */
package com.miletra.health.bi.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AlbumActivity$$ViewBinder<T extends com.miletra.health.bi.activity.AlbumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // that view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the field, when the id is absent from source, so a layout
    // missing any of these views stops binding at that point; the description string only feeds
    // that message.
    view = finder.findRequiredView(source, R.id.album_cover, "field 'albumCover'");
    target.albumCover = finder.castView(view, R.id.album_cover, "field 'albumCover'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The view is saved on the unbinder because its listener has to be removed later through the
    // view itself, after target.back has been set to null.
    unbinder.view2131296408 = view;
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    unbinder.view2131297225 = view;
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.album_title, "field 'albumTitle'");
    target.albumTitle = finder.castView(view, R.id.album_title, "field 'albumTitle'");
    view = finder.findRequiredView(source, R.id.album_num, "field 'albumNum'");
    target.albumNum = finder.castView(view, R.id.album_num, "field 'albumNum'");
    view = finder.findRequiredView(source, R.id.album_head, "field 'albumHead' and method 'onViewClicked'");
    target.albumHead = finder.castView(view, R.id.album_head, "field 'albumHead'");
    unbinder.view2131296366 = view;
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.artist, "field 'artist'");
    target.artist = finder.castView(view, R.id.artist, "field 'artist'");
    view = finder.findRequiredView(source, R.id.art_desc, "field 'artDesc'");
    target.artDesc = finder.castView(view, R.id.art_desc, "field 'artDesc'");
    view = finder.findRequiredView(source, R.id.album_follow, "field 'albumFollow' and method 'onViewClicked'");
    target.albumFollow = finder.castView(view, R.id.album_follow, "field 'albumFollow'");
    unbinder.view2131296365 = view;
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.album_profile_bt, "field 'albumProfileBt' and method 'onViewClicked'");
    target.albumProfileBt = finder.castView(view, R.id.album_profile_bt, "field 'albumProfileBt'");
    unbinder.view2131296371 = view;
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.album_catalogue_bt, "field 'albumCatalogueBt' and method 'onViewClicked'");
    target.albumCatalogueBt = finder.castView(view, R.id.album_catalogue_bt, "field 'albumCatalogueBt'");
    unbinder.view2131296363 = view;
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.album_profile, "field 'albumProfile'");
    target.albumProfile = finder.castView(view, R.id.album_profile, "field 'albumProfile'");
    view = finder.findRequiredView(source, R.id.album_recycler_view, "field 'albumRecyclerView'");
    target.albumRecyclerView = finder.castView(view, R.id.album_recycler_view, "field 'albumRecyclerView'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    // The returned unbinder is the caller's only handle for clearing these references.
    return unbinder;
  }

  /**
   * A subclass can override this hook to return its own InnerUnbinder; bind uses whatever it
   * returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and the six clickable views so that the listeners can be detached without
   * going through the target's fields.
   */
  protected static class InnerUnbinder<T extends com.miletra.health.bi.activity.AlbumActivity> implements Unbinder {
    private T target;

    View view2131296408;

    View view2131297225;

    View view2131296366;

    View view2131296365;

    View view2131296371;

    View view2131296363;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, because the first call has already
      // cleared every field.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target is what lets a repeated call be detected.
      target = null;
    }

    /**
     * Each listener is removed from its saved view just before the matching field is nulled.
     */
    protected void unbind(T target) {
      target.albumCover = null;
      view2131296408.setOnClickListener(null);
      target.back = null;
      view2131297225.setOnClickListener(null);
      target.more = null;
      target.albumTitle = null;
      target.albumNum = null;
      view2131296366.setOnClickListener(null);
      target.albumHead = null;
      target.artist = null;
      target.artDesc = null;
      view2131296365.setOnClickListener(null);
      target.albumFollow = null;
      view2131296371.setOnClickListener(null);
      target.albumProfileBt = null;
      view2131296363.setOnClickListener(null);
      target.albumCatalogueBt = null;
      target.albumProfile = null;
      target.albumRecyclerView = null;
      target.tabLayout = null;
      target.progress = null;
    }
  }
}
