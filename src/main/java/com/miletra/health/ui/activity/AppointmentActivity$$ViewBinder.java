/*
 * Connects AppointmentActivity's view fields to the views in its layout and clears them again.
 * bind looks up each view by resource id in the source, casts it to the field's declared type and
 * stores it on the target. It then returns an InnerUnbinder that holds that target. That
 * unbinder's unbind sets the same fields back to null, and it may run only once per bind.
 */
package com.miletra.health.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.miletra.health.R;
import com.miletra.health.view.MyGridView;
import com.miletra.health.view.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T can be AppointmentActivity or a subclass of it. Every id listed below must exist in whatever
 * source is passed to bind.
 */
public class AppointmentActivity$$ViewBinder<T extends com.miletra.health.ui.activity.AppointmentActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup, but it reaches the caller only if every
        // lookup below succeeds.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent, so
        // one missing view stops the whole bind. castView then turns the plain View into the
        // field's type, such as TextView or MyGridView.
        view = finder.findRequiredView(source, R.id.leibie, "field 'leibie'");
        target.leibie = finder.castView(view,R.id.leibie, "field 'leibie'");
        view = finder.findRequiredView(source, R.id.titles, "field 'titles'");
        target.titles = finder.castView(view,R.id.titles, "field 'titles'");
        view = finder.findRequiredView(source, R.id.small_name, "field 'smallName'");
        target.smallName = finder.castView(view,R.id.small_name, "field 'smallName'");
        view = finder.findRequiredView(source, R.id.small_img, "field 'smallImg'");
        target.smallImg = finder.castView(view,R.id.small_img, "field 'smallImg'");
        // Field names do not always follow the ids: like_num binds to aixing and ssss binds to
        // guanzhu_er. The quoted text names the field, not the id.
        view = finder.findRequiredView(source, R.id.like_num, "field 'aixing'");
        target.aixing = finder.castView(view,R.id.like_num, "field 'aixing'");
        view = finder.findRequiredView(source, R.id.fans_num, "field 'fansNum'");
        target.fansNum = finder.castView(view,R.id.fans_num, "field 'fansNum'");
        view = finder.findRequiredView(source, R.id.images, "field 'images'");
        target.images = finder.castView(view,R.id.images, "field 'images'");
        view = finder.findRequiredView(source, R.id.list_live, "field 'list_live'");
        target.list_live = finder.castView(view,R.id.list_live, "field 'list_live'");
        view = finder.findRequiredView(source, R.id.list_community, "field 'list_community'");
        target.list_community = finder.castView(view,R.id.list_community, "field 'list_community'");
        view = finder.findRequiredView(source, R.id.day, "field 'day'");
        target.day = finder.castView(view,R.id.day, "field 'day'");
        view = finder.findRequiredView(source, R.id.hour, "field 'hour'");
        target.hour = finder.castView(view,R.id.hour, "field 'hour'");
        view = finder.findRequiredView(source, R.id.minute, "field 'minute'");
        target.minute = finder.castView(view,R.id.minute, "field 'minute'");
        view = finder.findRequiredView(source, R.id.second, "field 'second'");
        target.second = finder.castView(view,R.id.second, "field 'second'");
        view = finder.findRequiredView(source, R.id.baoming, "field 'baoming'");
        target.baoming = finder.castView(view,R.id.baoming, "field 'baoming'");
        view = finder.findRequiredView(source, R.id.tilie, "field 'tilie'");
        target.tilie = finder.castView(view,R.id.tilie, "field 'tilie'");
        view = finder.findRequiredView(source, R.id.sum, "field 'sum'");
        target.sum = finder.castView(view,R.id.sum, "field 'sum'");
        view = finder.findRequiredView(source, R.id.ssss, "field 'guanzhu_er'");
        target.guanzhu_er = finder.castView(view,R.id.ssss, "field 'guanzhu_er'");
        view = finder.findRequiredView(source, R.id.to_load, "field 'to_load'");
        target.to_load = finder.castView(view,R.id.to_load, "field 'to_load'");
        view = finder.findRequiredView(source, R.id.chat, "field 'chat'");
        target.chat = finder.castView(view,R.id.chat, "field 'chat'");
        view = finder.findRequiredView(source, R.id.jingru, "field 'jingru'");
        target.jingru = finder.castView(view,R.id.jingru, "field 'jingru'");
        view = finder.findRequiredView(source, R.id.time_time, "field 'time_time'");
        target.time_time = finder.castView(view,R.id.time_time, "field 'time_time'");
        view = finder.findRequiredView(source, R.id.share_on, "field 'share_on'");
        target.share_on = finder.castView(view,R.id.share_on, "field 'share_on'");
        view = finder.findRequiredView(source, R.id.interval, "field 'interval'");
        target.interval = finder.castView(view,R.id.interval, "field 'interval'");
        view = finder.findRequiredView(source, R.id.rv_news, "field 'rv_news'");
        target.rv_news = finder.castView(view,R.id.rv_news, "field 'rv_news'");
        return unbinder;
    }

    /**
     * Subclass binders can override this hook to return their own InnerUnbinder subclass that
     * clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.miletra.health.ui.activity.AppointmentActivity> implements Unbinder {
        /**
         * Set to null after the first unbind, which is how a repeated call is detected.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind on the same unbinder throws instead of quietly doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Must clear exactly the fields that bind assigns. A field left out here would keep its
         * view reference after unbinding.
         */
        protected void unbind(T target) {
            target.leibie = null;
            target.titles = null;
            target.smallName = null;
            target.smallImg = null;
            target.aixing = null;
            target.fansNum = null;
            target.images = null;
            target.list_live = null;
            target.list_community = null;
            target.day = null;
            target.hour = null;
            target.minute = null;
            target.second = null;
            target.baoming = null;
            target.tilie = null;
            target.sum = null;
            target.guanzhu_er = null;
            target.to_load = null;
            target.chat = null;
            target.jingru = null;
            target.time_time = null;
            target.share_on = null;
            target.interval = null;
            target.rv_news = null;
        }
    }
}
