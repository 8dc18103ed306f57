/*
 * Binds five child views of a row into the fields of a HistoryAdapter.LiveViewHolder and returns
 * an Unbinder that later clears them. bind makes the Unbinder first through createUnbinder, then
 * for each field looks up the id in the source, casts the view to the field's type and stores it.
 * The Unbinder keeps the holder until unbind runs once, and a second call throws.
 */
package com.miletra.health.bi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.hdodenhof.circleimageview.CircleImageView;

import org.litepal.R;

public class HistoryAdapter$LiveViewHolder$$ViewBinder<T extends HistoryAdapter.LiveViewHolder> implements ViewBinder<T> {
   public Unbinder bind(Finder finder, T target, Object source) {
      HistoryAdapter$LiveViewHolder$$ViewBinder.InnerUnbinder<T> innerUnbinder = this.createUnbinder(target);
      // Four of the five ids are integer literals and only title uses a named constant.
      // findRequiredView fails when the id is absent from the source, and the quoted field name is
      // only used to describe that failure.
      View view = (View)finder.findRequiredView(source, 2131296656, "field \'image\'");
      target.image = (ImageView)finder.castView(view, 2131296656, "field \'image\'");
      view = (View)finder.findRequiredView(source, R.id.title, "field \'title\'");
      target.title = (TextView)finder.castView(view, R.id.title, "field \'title\'");
      view = (View)finder.findRequiredView(source, 2131297376, "field \'num\'");
      target.num = (TextView)finder.castView(view, 2131297376, "field \'num\'");
      view = (View)finder.findRequiredView(source, 2131297268, "field \'author\'");
      target.author = (TextView)finder.castView(view, 2131297268, "field \'author\'");
      view = (View)finder.findRequiredView(source, 2131296898, "field \'head\'");
      // The view under this id must be a CircleImageView, because the cast is to that type and not
      // to a plain ImageView.
      target.head = (CircleImageView)finder.castView(view, 2131296898, "field \'head\'");
      return innerUnbinder;
   }

   protected HistoryAdapter$LiveViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
      return new HistoryAdapter$LiveViewHolder$$ViewBinder.InnerUnbinder<>(target);
   }

   protected static class InnerUnbinder<T extends HistoryAdapter.LiveViewHolder> implements Unbinder {
      private T target;

      protected InnerUnbinder(T target) {
         this.target = target;
      }

      public final void unbind() {
         // A null target means this Unbinder has already cleared its holder.
         if(this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
         } else {
            this.unbind(this.target);
            // Dropping the reference after the fields are nulled is what makes a repeat call reach
            // the exception above.
            this.target = null;
         }
      }

      protected void unbind(T target) {
         target.image = null;
         target.title = null;
         target.num = null;
         target.author = null;
         target.head = null;
      }
   }
}
