/*
 * Binds six child views of a text-only row into a HistoryAdapter.NoneViewHolder and returns an
 * Unbinder that clears them. bind makes the Unbinder through createUnbinder, then for each field
 * finds the required view by id, casts it and assigns it. The Unbinder allows a single unbind,
 * after which it holds no holder and a further call throws.
 */
package com.miletra.health.bi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class HistoryAdapter$NoneViewHolder$$ViewBinder<T extends HistoryAdapter.NoneViewHolder> implements ViewBinder<T> {
   public Unbinder bind(Finder finder, T target, Object source) {
      HistoryAdapter$NoneViewHolder$$ViewBinder.InnerUnbinder<T> innerUnbinder = this.createUnbinder(target);
      // atitle and aoth come from the a_title and a_oth ids. There is no image field in this
      // holder.
      View view = (View)finder.findRequiredView(source, R.id.a_title, "field \'atitle\'");
      target.atitle = (TextView)finder.castView(view, R.id.a_title, "field \'atitle\'");
      view = (View)finder.findRequiredView(source, R.id.a_oth, "field \'aoth\'");
      target.aoth = (TextView)finder.castView(view, R.id.a_oth, "field \'aoth\'");
      // reply_num, time, hot and delete are the same id constants the More row binder uses for its
      // fields of the same names.
      view = (View)finder.findRequiredView(source, R.id.reply_num, "field \'num\'");
      target.num = (TextView)finder.castView(view, R.id.reply_num, "field \'num\'");
      view = (View)finder.findRequiredView(source, R.id.time, "field \'time\'");
      target.time = (TextView)finder.castView(view, R.id.time, "field \'time\'");
      view = (View)finder.findRequiredView(source, R.id.hot, "field \'hot\'");
      target.hot = (TextView)finder.castView(view, R.id.hot, "field \'hot\'");
      // delete must be an ImageView, as it is cast to that type.
      view = (View)finder.findRequiredView(source, R.id.delete, "field \'delete\'");
      target.delete = (ImageView)finder.castView(view, R.id.delete, "field \'delete\'");
      return innerUnbinder;
   }

   protected HistoryAdapter$NoneViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
      return new HistoryAdapter$NoneViewHolder$$ViewBinder.InnerUnbinder<>(target);
   }

   protected static class InnerUnbinder<T extends HistoryAdapter.NoneViewHolder> implements Unbinder {
      private T target;

      protected InnerUnbinder(T target) {
         this.target = target;
      }

      public final void unbind() {
         // Refuses a second unbind, because target is nulled on the first.
         if(this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
         } else {
            this.unbind(this.target);
            this.target = null;
         }
      }

      /**
       * Clears the six fields bind set, in the same order.
       */
      protected void unbind(T target) {
         target.atitle = null;
         target.aoth = null;
         target.num = null;
         target.time = null;
         target.hot = null;
         target.delete = null;
      }
   }
}
