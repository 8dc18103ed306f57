/*
 * Binds seven child views of an audio-style row into a HistoryAdapter.MVViewHolder and returns an
 * Unbinder for them. bind creates the Unbinder through createUnbinder, then for each field finds
 * the required view by id, casts it to the field's type and assigns it. The Unbinder keeps the
 * holder until unbind is called once. unbind nulls all seven fields and releases the holder, and a
 * repeated call throws IllegalStateException.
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

public class HistoryAdapter$MVViewHolder$$ViewBinder<T extends HistoryAdapter.MVViewHolder> implements ViewBinder<T> {
   public Unbinder bind(Finder finder, T target, Object source) {
      HistoryAdapter$MVViewHolder$$ViewBinder.InnerUnbinder<T> innerUnbinder = this.createUnbinder(target);
      // title, other and image come from the ca_title, ca_oth and ca_img ids. A missing id makes
      // findRequiredView fail, with the quoted field name in its description.
      View view = (View)finder.findRequiredView(source, R.id.ca_title, "field \'title\'");
      target.title = (TextView)finder.castView(view, R.id.ca_title, "field \'title\'");
      view = (View)finder.findRequiredView(source, R.id.ca_oth, "field \'other\'");
      target.other = (TextView)finder.castView(view, R.id.ca_oth, "field \'other\'");
      view = (View)finder.findRequiredView(source, R.id.ca_img, "field \'image\'");
      target.image = (ImageView)finder.castView(view, R.id.ca_img, "field \'image\'");
      // root is the one field whose id is not qualified by com.miletra.health. The cast requires
      // that view to be a RelativeLayout.
      view = (View)finder.findRequiredView(source, com.zhihu.matisse.R.id.root, "field \'root\'");
      target.root = (RelativeLayout)finder.castView(view, com.zhihu.matisse.R.id.root, "field \'root\'");
      // hot and time read the tokyo_hot and play_time ids.
      view = (View)finder.findRequiredView(source, R.id.tokyo_hot, "field \'hot\'");
      target.hot = (TextView)finder.castView(view, R.id.tokyo_hot, "field \'hot\'");
      view = (View)finder.findRequiredView(source, R.id.play_time, "field \'time\'");
      target.time = (TextView)finder.castView(view, R.id.play_time, "field \'time\'");
      // delete is bound here even though nothing else in this file touches it, so the layout must
      // contain that ImageView or binding fails.
      view = (View)finder.findRequiredView(source, R.id.delete, "field \'delete\'");
      target.delete = (ImageView)finder.castView(view, R.id.delete, "field \'delete\'");
      return innerUnbinder;
   }

   protected HistoryAdapter$MVViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
      return new HistoryAdapter$MVViewHolder$$ViewBinder.InnerUnbinder<>(target);
   }

   protected static class InnerUnbinder<T extends HistoryAdapter.MVViewHolder> implements Unbinder {
      private T target;

      protected InnerUnbinder(T target) {
         this.target = target;
      }

      /**
       * The null check turns a second unbind into an IllegalStateException instead of a silent
       * no-op.
       */
      public final void unbind() {
         if(this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
         } else {
            this.unbind(this.target);
            this.target = null;
         }
      }

      /**
       * Clears the fields in the same order bind set them, so the holder no longer refers to the
       * views.
       */
      protected void unbind(T target) {
         target.title = null;
         target.other = null;
         target.image = null;
         target.root = null;
         target.hot = null;
         target.time = null;
         target.delete = null;
      }
   }
}
