/*
 * Binds each view field of a G2_Fragment to its view in the inflated layout, and clears those
 * fields again on unbind. bind looks up every field's id through the Finder, casts the view to the
 * field's type and stores it on the target. It then returns an InnerUnbinder that holds the same
 * target. Calling unbind on that object nulls every field that bind filled and drops the target
 * reference, so it works once and a second call throws. createUnbinder and the protected unbind(T)
 * are the hooks a subclass can override to change either step.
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

import com.miletra.health.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class G2_Fragment$$ViewBinder<T extends G2_Fragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, so it always wraps this target. If a required
        // view is absent, findRequiredView throws, bind exits early and no unbinder is returned,
        // even though some fields may already be set.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each lookup comes in pairs: findRequiredView fetches the view by id, then castView
        // converts it to the field's declared type. The quoted string is only the description used
        // in the error message for that field.
        view = finder.findRequiredView(source, R.id.nested_scrollView, "field 'nestedScrollView'");
        target.nestedScrollView = finder.castView(view, R.id.nested_scrollView, "field 'nestedScrollView'");
        view = finder.findRequiredView(source, R.id.group, "field 'group'");
        target.group = finder.castView(view, R.id.group, "field 'group'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        // The field name does not follow the id name here: g_art fills news_recyclerview. The same
        // holds for g_video, g_audio, g_album, g_live and g_interest, so search by id, not by
        // field name, when changing the layout.
        view = finder.findRequiredView(source, R.id.g_art, "field 'news_recyclerview'");
        target.news_recyclerview = finder.castView(view, R.id.g_art, "field 'news_recyclerview'");
        view = finder.findRequiredView(source, R.id.g_video, "field 'video_recyclerview'");
        target.video_recyclerview = finder.castView(view, R.id.g_video, "field 'video_recyclerview'");
        view = finder.findRequiredView(source, R.id.g_audio, "field 'audio_recyclerView'");
        target.audio_recyclerView = finder.castView(view, R.id.g_audio, "field 'audio_recyclerView'");
        view = finder.findRequiredView(source, R.id.g_album, "field 'album_recyclerview'");
        target.album_recyclerview = finder.castView(view, R.id.g_album, "field 'album_recyclerview'");
        view = finder.findRequiredView(source, R.id.g_live, "field 'live_recyclerview'");
        target.live_recyclerview = finder.castView(view, R.id.g_live, "field 'live_recyclerview'");
        view = finder.findRequiredView(source, R.id.g_interest, "field 'interest_recyclerView'");
        target.interest_recyclerView = finder.castView(view, R.id.g_interest, "field 'interest_recyclerView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.c_groom_news, "field 'newsLayout'");
        target.newsLayout = finder.castView(view, R.id.c_groom_news, "field 'newsLayout'");
        view = finder.findRequiredView(source, R.id.c_groom_live, "field 'liveLayout'");
        target.liveLayout = finder.castView(view, R.id.c_groom_live, "field 'liveLayout'");
        view = finder.findRequiredView(source, R.id.pay_recyclerView, "field 'pay_recyclerView'");
        target.pay_recyclerView = finder.castView(view, R.id.pay_recyclerView, "field 'pay_recyclerView'");
        view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
        target.cover = finder.castView(view, R.id.cover, "field 'cover'");
        view = finder.findRequiredView(source, R.id.into, "field 'into'");
        target.into = finder.castView(view, R.id.into, "field 'into'");
        view = finder.findRequiredView(source, R.id.m_cover, "field 'm_cover'");
        target.m_cover = finder.castView(view, R.id.m_cover, "field 'm_cover'");
        // The layout id title fills the field m_title. The other m_ fields on the featured card
        // use ids that match their names.
        view = finder.findRequiredView(source, R.id.title, "field 'm_title'");
        target.m_title = finder.castView(view, R.id.title, "field 'm_title'");
        view = finder.findRequiredView(source, R.id.m_name, "field 'm_name'");
        target.m_name = finder.castView(view, R.id.m_name, "field 'm_name'");
        view = finder.findRequiredView(source, R.id.m_head, "field 'm_head'");
        target.m_head = finder.castView(view, R.id.m_head, "field 'm_head'");
        view = finder.findRequiredView(source, R.id.m_play_times, "field 'm_play_times'");
        target.m_play_times = finder.castView(view, R.id.m_play_times, "field 'm_play_times'");
        view = finder.findRequiredView(source, R.id.m_com_times, "field 'm_com_times'");
        target.m_com_times = finder.castView(view, R.id.m_com_times, "field 'm_com_times'");
        view = finder.findRequiredView(source, R.id.more_recyclerView, "field 'more_recyclerView'");
        target.more_recyclerView = finder.castView(view, R.id.more_recyclerView, "field 'more_recyclerView'");
        view = finder.findRequiredView(source, R.id.ad, "field 'ad'");
        target.ad = finder.castView(view, R.id.ad, "field 'ad'");
        view = finder.findRequiredView(source, R.id.ad_title, "field 'ad_title'");
        target.ad_title = finder.castView(view, R.id.ad_title, "field 'ad_title'");
        view = finder.findRequiredView(source, R.id.ad_image, "field 'ad_image'");
        target.ad_image = finder.castView(view, R.id.ad_image, "field 'ad_image'");
        view = finder.findRequiredView(source, R.id.ad_content, "field 'ad_content'");
        target.ad_content = finder.castView(view, R.id.ad_content, "field 'ad_content'");
        return unbinder;
    }

    /**
     * Creates the unbinder to the target. Override to customize.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound target until unbind runs. It is reset to null afterwards, so the fragment is
     * no longer reachable through this object and a repeat call can be detected.
     */
    protected static class InnerUnbinder<T extends G2_Fragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call fails fast instead of
            // clearing fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // The fields are cleared before the target reference is dropped, because the protected
            // unbind needs the target to reach them.
            unbind(target);
            target = null;
        }

        /**
         * Performs basic unbind, nulling out each field and setting the target to null. Override
         * to customize.
         */
        protected void unbind(T target) {
            // Clears exactly the fields that bind assigned. A field added to bind must be added
            // here too, or it keeps a stale view reference after unbind.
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
            target.pay_recyclerView = null;
            target.cover = null;
            target.into = null;
            target.m_cover = null;
            target.m_title = null;
            target.m_name = null;
            target.m_head = null;
            target.m_play_times = null;
            target.m_com_times = null;
            target.more_recyclerView = null;
            target.ad = null;
            target.ad_title = null;
            target.ad_image = null;
            target.ad_content = null;
        }
    }
}
