/*
 * Binds three Mykc fields, a circular image and two text views, to views found by id, and returns
 * an unbinder that clears them. bind fetches each required view, casts it into its field, and
 * returns the InnerUnbinder from createUnbinder. The unbinder's unbind nulls all three fields and
 * refuses a second call.
 */
package com.miletra.health.personalletter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Mykc$$ViewBinder<T extends Mykc> implements ViewBinder<T> {
    @Override
    @SuppressWarnings("ConstantConditions")
    public Unbinder bind(Finder finder, final T target, Object source) {
        Mykc$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        // The lookup id is name_text, while the field keeps the spelling name_tetx; the
        // description string names the field.
        view = finder.findRequiredView(source, R.id.name_text, "field 'name_tetx'");
        target.name_tetx = finder.castView(view, R.id.name_text, "field 'name_tetx'");
        view = finder.findRequiredView(source, R.id.info_text, "field 'info_text'");
        target.info_text = finder.castView(view, R.id.info_text, "field 'info_text'");
        return unbinder;
    }

    /**
     * Protected so that a subclass can supply an InnerUnbinder that overrides unbind(T).
     */
    protected Mykc$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new Mykc$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends Mykc> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a repeat call throws here instead of
            // clearing the fields twice.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.image = null;
            target.name_tetx = null;
            target.info_text = null;
        }
    }
}
