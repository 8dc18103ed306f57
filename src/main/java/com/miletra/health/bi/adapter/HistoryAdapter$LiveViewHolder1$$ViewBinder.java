/*
 * Binds six child views of a row into a HistoryAdapter.LiveViewHolder1 and returns an Unbinder
 * that nulls the same six fields. bind makes the Unbinder through createUnbinder, then for each
 * field looks up its id in the source, casts the view to the field's declared type and assigns it.
 * The Unbinder holds the holder until its first unbind. After that the reference is gone and a
 * further unbind throws IllegalStateException.
 */
package com.miletra.health.bi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhihu.matisse.R;

public class HistoryAdapter$LiveViewHolder1$$ViewBinder<T extends HistoryAdapter.LiveViewHolder1> implements ViewBinder<T> {
   public Unbinder bind(Finder finder, T target, Object source) {
      // The Unbinder is made before any lookup, but it is only returned if all six lookups
      // succeed.
      HistoryAdapter$LiveViewHolder1$$ViewBinder.InnerUnbinder<T> innerUnbinder = this.createUnbinder(target);
      // root takes its id from the constant imported at the top of this file. The other five ids
      // are qualified with com.miletra.health.
      View view = (View)finder.findRequiredView(source, R.id.root, "field \'root\'");
      // The cast requires root to be a LinearLayout in the inflated layout.
      target.root = (LinearLayout)finder.castView(view, R.id.root, "field \'root\'");
      // The field name in the message string is image even though the id is cl_img. The string
      // only labels a lookup failure.
      view = (View)finder.findRequiredView(source, com.miletra.health.R.id.cl_img, "field \'image\'");
      target.image = (ImageView)finder.castView(view, com.miletra.health.R.id.cl_img, "field \'image\'");
      view = (View)finder.findRequiredView(source, com.miletra.health.R.id.cl_title, "field \'title\'");
      target.title = (TextView)finder.castView(view, com.miletra.health.R.id.cl_title, "field \'title\'");
      view = (View)finder.findRequiredView(source, com.miletra.health.R.id.cl_status, "field \'status\'");
      target.status = (TextView)finder.castView(view, com.miletra.health.R.id.cl_status, "field \'status\'");
      // num reads the view with id cl_watch_num.
      view = (View)finder.findRequiredView(source, com.miletra.health.R.id.cl_watch_num, "field \'num\'");
      target.num = (TextView)finder.castView(view, com.miletra.health.R.id.cl_watch_num, "field \'num\'");
      view = (View)finder.findRequiredView(source, com.miletra.health.R.id.author, "field \'author\'");
      target.author = (TextView)finder.castView(view, com.miletra.health.R.id.author, "field \'author\'");
      return innerUnbinder;
   }

   protected HistoryAdapter$LiveViewHolder1$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
      return new HistoryAdapter$LiveViewHolder1$$ViewBinder.InnerUnbinder<>(target);
   }

   protected static class InnerUnbinder<T extends HistoryAdapter.LiveViewHolder1> implements Unbinder {
      private T target;

      protected InnerUnbinder(T target) {
         this.target = target;
      }

      /**
       * Each Unbinder serves one bind: unbind clears the fields, then nulls target so that a
       * second call is refused.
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
       * Nulls the fields bind assigned, in the same order, so the holder no longer points at its
       * views.
       */
      protected void unbind(T target) {
         target.root = null;
         target.image = null;
         target.title = null;
         target.status = null;
         target.num = null;
         target.author = null;
      }
   }
}
