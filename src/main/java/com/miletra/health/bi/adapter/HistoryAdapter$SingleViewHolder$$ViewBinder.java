/*
 * Binds six child views of a single-image row into a HistoryAdapter.SingleViewHolder and returns
 * an Unbinder that clears them. bind creates the Unbinder through createUnbinder, then for each
 * field looks up the required view by id, casts it to the field's type and stores it. The Unbinder
 * can be used once: unbind nulls the fields and releases the holder, and a second call throws.
 */
package com.miletra.health.bi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class HistoryAdapter$SingleViewHolder$$ViewBinder<T extends HistoryAdapter.SingleViewHolder> implements ViewBinder<T> {
   public Unbinder bind(Finder finder, T target, Object source) {
      HistoryAdapter$SingleViewHolder$$ViewBinder.InnerUnbinder<T> innerUnbinder = this.createUnbinder(target);
      View view = (View)finder.findRequiredView(source, R.id.v_title, "field \'vtitle\'");
      target.vtitle = (TextView)finder.castView(view, R.id.v_title, "field \'vtitle\'");
      // voth is filled from the author id, so the field name and the id name do not match.
      view = (View)finder.findRequiredView(source, R.id.author, "field \'voth\'");
      target.voth = (TextView)finder.castView(view, R.id.author, "field \'voth\'");
      // vimg must be an ImageView, since it is cast to that type.
      view = (View)finder.findRequiredView(source, R.id.v_img, "field \'vimg\'");
      target.vimg = (ImageView)finder.castView(view, R.id.v_img, "field \'vimg\'");
      // num reads the shared reply_num id, and hot and delete follow with their own ids.
      view = (View)finder.findRequiredView(source, R.id.reply_num, "field \'num\'");
      target.num = (TextView)finder.castView(view, R.id.reply_num, "field \'num\'");
      view = (View)finder.findRequiredView(source, R.id.hot, "field \'hot\'");
      target.hot = (TextView)finder.castView(view, R.id.hot, "field \'hot\'");
      view = (View)finder.findRequiredView(source, R.id.delete, "field \'delete\'");
      target.delete = (ImageView)finder.castView(view, R.id.delete, "field \'delete\'");
      return innerUnbinder;
   }

   protected HistoryAdapter$SingleViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
      return new HistoryAdapter$SingleViewHolder$$ViewBinder.InnerUnbinder<>(target);
   }

   protected static class InnerUnbinder<T extends HistoryAdapter.SingleViewHolder> implements Unbinder {
      private T target;

      protected InnerUnbinder(T target) {
         this.target = target;
      }

      /**
       * A null target marks bindings already cleared, so this call throws rather than touching the
       * holder.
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
       * Nulls the six fields bind assigned, in the same order, which releases the views from the
       * holder.
       */
      protected void unbind(T target) {
         target.vtitle = null;
         target.voth = null;
         target.vimg = null;
         target.num = null;
         target.hot = null;
         target.delete = null;
      }
   }
}
