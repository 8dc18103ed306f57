/*
 * Wires the views of a G_Fragment's layout into its fields and later clears them again. bind looks
 * up each required view in the source by resource id, casts it to the field's declared type and
 * assigns it. It then returns an InnerUnbinder holding the fragment, whose unbind nulls the same
 * fields exactly once. bind must run before any code reads these fields, and after unbind they are
 * null again.
 */
package com.miletra.health.bi.newg;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.miletra.health.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over T so that subclasses of G_Fragment can reuse the same bindings; each assignment
 * writes a package-visible field of the target directly.
 */
public class G_Fragment$$ViewBinder<T extends G_Fragment> implements ViewBinder<T> {
    /**
     * Binds 29 fields in a fixed sequence. If an id is absent from the source, findRequiredView
     * fails with an exception naming that field, and the fields assigned before it stay set, so
     * the binding is not all-or-nothing. The quoted string is used only in that failure message.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder only holds the target, so creating it first does not depend on any of the
        // lookups below.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        // Each pair fetches the view as a plain View and then has castView check it against the
        // field's type, so a view of another class at this id fails here instead of leaving a
        // wrongly typed field.
        View view = (View) finder.findRequiredView(source, R.id.nested_scrollView, "field 'nestedScrollView'");
        target.nestedScrollView = (NestedScrollView) finder.castView(view, R.id.nested_scrollView, "field 'nestedScrollView'");

        view = (View) finder.findRequiredView(source, R.id.group, "field 'group'");
        target.group = (LinearLayout) finder.castView(view, R.id.group, "field 'group'");

        view = (View) finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = (Banner) finder.castView(view, R.id.banner, "field 'banner'");

        // Resource id and field name need not match: the view with id g_art is stored in
        // news_recyclerview, and each other g_ id below lands in its own list field the same way.
        view = (View) finder.findRequiredView(source, R.id.g_art, "field 'news_recyclerview'");
        target.news_recyclerview = (RecyclerView) finder.castView(view, R.id.g_art, "field 'news_recyclerview'");

        view = (View) finder.findRequiredView(source, R.id.g_video, "field 'video_recyclerview'");
        target.video_recyclerview = (RecyclerView) finder.castView(view, R.id.g_video, "field 'video_recyclerview'");

        view = (View) finder.findRequiredView(source, R.id.g_audio, "field 'audio_recyclerView'");
        target.audio_recyclerView = (RecyclerView) finder.castView(view, R.id.g_audio, "field 'audio_recyclerView'");

        view = (View) finder.findRequiredView(source, R.id.g_album, "field 'album_recyclerview'");
        target.album_recyclerview = (RecyclerView) finder.castView(view, R.id.g_album, "field 'album_recyclerview'");

        view = (View) finder.findRequiredView(source, R.id.g_live, "field 'live_recyclerview'");
        target.live_recyclerview = (RecyclerView) finder.castView(view, R.id.g_live, "field 'live_recyclerview'");

        view = (View) finder.findRequiredView(source, R.id.g_interest, "field 'interest_recyclerView'");
        target.interest_recyclerView = (RecyclerView) finder.castView(view, R.id.g_interest, "field 'interest_recyclerView'");

        view = (View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");

        view = (View) finder.findRequiredView(source, R.id.c_groom_news, "field 'newsLayout'");
        target.newsLayout = (LinearLayout) finder.castView(view, R.id.c_groom_news, "field 'newsLayout'");

        view = (View) finder.findRequiredView(source, R.id.c_groom_live, "field 'liveLayout'");
        target.liveLayout = (LinearLayout) finder.castView(view, R.id.c_groom_live, "field 'liveLayout'");

        view = (View) finder.findRequiredView(source, R.id.regetaudio, "field 'regetaudio'");
        target.regetaudio = (TextView) finder.castView(view, R.id.regetaudio, "field 'regetaudio'");

        view = (View) finder.findRequiredView(source, R.id.pay_recyclerView, "field 'pay_recyclerView'");
        target.pay_recyclerView = (RecyclerView) finder.castView(view, R.id.pay_recyclerView, "field 'pay_recyclerView'");

        view = (View) finder.findRequiredView(source, R.id.cover, "field 'cover'");
        target.cover = (ImageView) finder.castView(view, R.id.cover, "field 'cover'");

        view = (View) finder.findRequiredView(source, R.id.into, "field 'into'");
        target.into = (TextView) finder.castView(view, R.id.into, "field 'into'");


        view = (View) finder.findRequiredView(source, R.id.m_cover, "field 'm_cover'");
        target.m_cover = (ImageView) finder.castView(view, R.id.m_cover, "field 'm_cover'");

        // The view with the generic id title is the one stored in m_title, which the fragment
        // fills with the single-video title.
        view = (View) finder.findRequiredView(source, R.id.title, "field 'm_title'");
        target.m_title = (TextView) finder.castView(view, R.id.title, "field 'm_title'");

        view = (View) finder.findRequiredView(source, R.id.m_name, "field 'm_name'");
        target.m_name = (TextView) finder.castView(view, R.id.m_name, "field 'm_name'");

        view = (View) finder.findRequiredView(source, R.id.m_head, "field 'm_head'");
        target.m_head = (CircleImageView) finder.castView(view, R.id.m_head, "field 'm_head'");

        view = (View) finder.findRequiredView(source, R.id.m_play_times, "field 'm_play_times'");
        target.m_play_times = (TextView) finder.castView(view, R.id.m_play_times, "field 'm_play_times'");

        view = (View) finder.findRequiredView(source, R.id.m_com_times, "field 'm_com_times'");
        target.m_com_times = (TextView) finder.castView(view, R.id.m_com_times, "field 'm_com_times'");


        view = (View) finder.findRequiredView(source, R.id.pay, "field 'pay_ll'");
        target.pay_ll = (LinearLayout) finder.castView(view, R.id.pay, "field 'pay_ll'");

        view = (View) finder.findRequiredView(source, R.id.g_video_Linearlayout, "field 'g_video_Linearlayout'");
        target.g_video_Linearlayout = (LinearLayout) finder.castView(view, R.id.g_video_Linearlayout, "field 'g_video_Linearlayout'");

        view = (View) finder.findRequiredView(source, R.id.singvideo, "field 'singvideo'");
        target.singvideo = (LinearLayout) finder.castView(view, R.id.singvideo, "field 'singvideo'");

        view = (View) finder.findRequiredView(source, R.id.ad, "field 'ad'");
        target.ad = (LinearLayout) finder.castView(view, R.id.ad, "field 'ad'");

        view = (View) finder.findRequiredView(source, R.id.ad_title, "field 'ad_title'");
        target.ad_title = (TextView) finder.castView(view, R.id.ad_title, "field 'ad_title'");

        view = (View) finder.findRequiredView(source, R.id.ad_image, "field 'ad_image'");
        target.ad_image = (RoundedImageView) finder.castView(view, R.id.ad_image, "field 'ad_image'");

        view = (View) finder.findRequiredView(source, R.id.ad_content, "field 'ad_content'");
        target.ad_content = (LinearLayout) finder.castView(view, R.id.ad_content, "field 'ad_content'");

        // Callers keep this object to release the bindings; the views themselves stay in the
        // layout.
        return unbinder;
    }

    /**
     * Factory for the unbinder so that a subclass of this binder can return an InnerUnbinder
     * subtype that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * 用于解绑
     */
    protected static class InnerUnbinder<T extends G_Fragment> implements Unbinder {
        /**
         * Becomes null after the first unbind; that null is how a second call is detected.
         */
        private T target;

        /**
         * Protected so that only this binder and its subclasses create it.
         */
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so the guard and the release of the target cannot be bypassed; subclasses change
         * what is cleared by overriding unbind(T) instead.
         */
        @Override
        public final void unbind() {
            // A second call throws IllegalStateException rather than silently doing nothing.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference lets the fragment be collected even while this unbinder is
            // still held somewhere.
            target = null;
        }

        /**
         * Nulls exactly the 29 fields that bind assigns, so any later use of them in the fragment
         * throws NullPointerException until bind runs again.
         */
        protected void unbind(T target) {
            target.nestedScrollView = null;
            target.group = null;
            target.banner = null;
            target.news_recyclerview = null;
            target.video_recyclerview = null;
            target.audio_recyclerView = null;
            target.album_recyclerview = null;
            target.live_recyclerview = null;
            target.interest_recyclerView = null;
            target.swipeRefreshLayout = null;
            target.newsLayout = null;

            target.liveLayout = null;
            target.regetaudio = null;
            target.pay_recyclerView = null;
            target.cover = null;
            target.into = null;

            target.m_cover = null;
            target.m_title = null;
            target.m_name = null;
            target.m_head = null;
            target.m_play_times = null;
            target.m_com_times = null;

            target.pay_ll = null;
            target.g_video_Linearlayout = null;
            target.singvideo = null;
            target.ad = null;
            target.ad_title = null;
            target.ad_image = null;
            target.ad_content = null;
        }
    }
}
