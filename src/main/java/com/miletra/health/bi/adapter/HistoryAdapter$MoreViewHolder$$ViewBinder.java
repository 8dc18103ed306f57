/*
 * Binds nine child views of a three-image row into a HistoryAdapter.MoreViewHolder and returns an
 * Unbinder. bind creates the Unbinder through createUnbinder, then for each field finds its
 * required view in the source, casts it to the field's type and stores it. unbind may be called
 * once: it nulls the nine fields and drops the holder reference. A later call throws
 * IllegalStateException.
 */
package com.miletra.health.bi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

public class HistoryAdapter$MoreViewHolder$$ViewBinder<T extends HistoryAdapter.MoreViewHolder> implements ViewBinder<T> {
   public Unbinder bind(Finder finder, T target, Object source) {
      HistoryAdapter$MoreViewHolder$$ViewBinder.InnerUnbinder<T> innerUnbinder = this.createUnbinder(target);
      // The ititle field takes the view with id img_title. Field and id names differ, so the
      // quoted string names the field, not the id.
      View view = (View)finder.findRequiredView(source, R.id.img_title, "field \'ititle\'");
      target.ititle = (TextView)finder.castView(view, R.id.img_title, "field \'ititle\'");
      // img1, img2 and img3 must each be ImageViews, since each is cast to that type.
      view = (View)finder.findRequiredView(source, R.id.img1, "field \'img1\'");
      target.img1 = (ImageView)finder.castView(view, R.id.img1, "field \'img1\'");
      view = (View)finder.findRequiredView(source, R.id.img2, "field \'img2\'");
      target.img2 = (ImageView)finder.castView(view, R.id.img2, "field \'img2\'");
      view = (View)finder.findRequiredView(source, R.id.img3, "field \'img3\'");
      target.img3 = (ImageView)finder.castView(view, R.id.img3, "field \'img3\'");
      view = (View)finder.findRequiredView(source, R.id.author, "field \'author\'");
      target.author = (TextView)finder.castView(view, R.id.author, "field \'author\'");
      // num reads reply_num, the same id the None and Single row binders use for their num field.
      view = (View)finder.findRequiredView(source, R.id.reply_num, "field \'num\'");
      target.num = (TextView)finder.castView(view, R.id.reply_num, "field \'num\'");
      view = (View)finder.findRequiredView(source, R.id.time, "field \'time\'");
      target.time = (TextView)finder.castView(view, R.id.time, "field \'time\'");
      view = (View)finder.findRequiredView(source, R.id.hot, "field \'hot\'");
      target.hot = (TextView)finder.castView(view, R.id.hot, "field \'hot\'");
      // delete is the ninth required view, so a layout without it stops binding here even if all
      // others were found.
      view = (View)finder.findRequiredView(source, R.id.delete, "field \'delete\'");
      target.delete = (ImageView)finder.castView(view, R.id.delete, "field \'delete\'");
      return innerUnbinder;
   }

   protected HistoryAdapter$MoreViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
      return new HistoryAdapter$MoreViewHolder$$ViewBinder.InnerUnbinder<>(target);
   }

   protected static class InnerUnbinder<T extends HistoryAdapter.MoreViewHolder> implements Unbinder {
      private T target;

      protected InnerUnbinder(T target) {
         this.target = target;
      }

      /**
       * A null target means unbind already ran. Throwing keeps a double unbind from passing
       * unnoticed.
       */
      public final void unbind() {
         if(this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
         } else {
            this.unbind(this.target);
            // Nulling target after the fields are cleared releases the holder.
            this.target = null;
         }
      }

      /**
       * Nulls the same nine fields bind assigned, in the same order.
       */
      protected void unbind(T target) {
         target.ititle = null;
         target.img1 = null;
         target.img2 = null;
         target.img3 = null;
         target.author = null;
         target.num = null;
         target.time = null;
         target.hot = null;
         target.delete = null;
      }
   }
}
