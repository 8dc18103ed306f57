package com.miletra.health;

import static com.miletra.health.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miletra.health.bean.NineGridTestAb;
import com.miletra.health.bi.activity.MusicSubjectActivity;
import com.miletra.health.bi.activity.MySquareActivity;
import com.miletra.health.bi.activity.PhotoActivity;
import com.miletra.health.bi.activity.PlayVideoActivity;
import com.miletra.health.bi.activity.SQInfo;
import com.miletra.health.bi.activity.SubjectActivity;
import com.miletra.health.bi.activity.SubjectPublish;
import com.miletra.health.bi.activity.VideoSubjectActivity;
import com.miletra.health.bi.fragment.Ring;
import com.miletra.health.bi.fragment.RingV25;
import com.miletra.health.bi.fragment.Square;
import com.miletra.health.bi.fragment.SubjectFragment;
import com.miletra.health.bi.fragment.star.SquareStar;
import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.ui.activity.LoginActivity;
import com.miletra.health.ui.activity.MainActivity;
import com.miletra.health.ui.activity.Phonebinding;
import com.miletra.health.ui.circle.CirclePublish;
import com.miletra.health.ui.fragment.SquareFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** The square: the feed, the circle pages, a post's page, topics, publishing, one's own and collected posts. */
@RunWith(RobolectricTestRunner.class)
public class SquareTest {

    @org.junit.After
    public void settleAnswers() {
        TestSupport.settle(); // answers still on their way run here, not in the next test's start
    }

    private final Store st = TestSupport.backend().store;
    private MainActivity main;

    private static boolean shows(Activity a, String text) {
        return shown(a.getWindow().getDecorView()).contains(text);
    }

    /** The main screen on its square tab, with a user of the seed logged in as the login screen does ("" for none). */
    private View squareTab(String uid) {
        Prefs.put("userid", uid);
        HttpUtil.getUserInfo(null);
        main = TestSupport.launch();
        ((ViewPager) main.findViewById(R.id.vp_content)).setCurrentItem(2);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SquareFragment) return f.getView();
        }
        throw new AssertionError("no square tab");
    }

    /** The feed's row showing the text, scrolling down to it. */
    private static View row(View square, String text) {
        RecyclerView list = square.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0));
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            TestSupport.waitFor(() -> true);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shown(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Starts the activity that the app started last (from an activity or the application). */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** A plain activity showing the fragment (for the pages that no screen of the app hosts). */
    private static FragmentActivity host(Fragment page) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    // the feed; like, collect and comment on a post
    @Test
    public void feedLikesCollectsAndCommentsAPost() {
        View square = squareTab("1");
        View post = row(square, "Goodnighteveryone");
        String likes = text(post, R.id.num_sum);
        post.findViewById(R.id.zan).performClick();
        post.findViewById(R.id.Square).performClick();
        assertTrue(TestSupport.waitFor(() -> st.liked("square", "5", "1", "1") && st.liked("square", "5", "1", "2")));
        assertEquals(String.valueOf(Integer.parseInt(likes) + 1), text(post, R.id.num_sum));

        View second = row(square, "Newsleepaudioisout");
        ((EditText) second.findViewById(R.id.s_reply)).setText("晚安");
        second.findViewById(R.id.s_send).performClick();
        idle(3);
        assertTrue(TestSupport.waitFor(() -> st.count("comments", Store.eq("kind", "square", "target_id", "4", "uid", "1", "words", "晚安")) == 1));
    }

    // a post liked in the feed opens on its page with the like counted
    @Test
    public void feedLikeIsCountedOnThePostsPage() {
        View post = row(squareTab("3"), "Newsleepaudioisout");
        String likes = text(post, R.id.num_sum);
        post.findViewById(R.id.zan).performClick();
        post.findViewById(R.id.comment_on).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(String.valueOf(Integer.parseInt(likes) + 1), ((NineGridTestAb.ContentBean) open.getSerializableExtra("info")).getZan_num());
        assertTrue(TestSupport.waitFor(() -> st.delete("likes", Store.eq("kind", "square", "target_id", "4", "uid", "3")) == 1)); // for the other tests
    }

    // a post collected in the feed and taken back opens on its page as not collected
    @Test
    public void feedCollectTakenBackOpensThePostUncollected() {
        View post = row(squareTab("3"), "Goodnighteveryone");
        post.findViewById(R.id.Square).performClick();
        post.findViewById(R.id.Square).performClick();
        post.findViewById(R.id.comment_on).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("0", ((NineGridTestAb.ContentBean) open.getSerializableExtra("info")).getIs_sc());
    }

    // the "nearby" feed needs a user; for one, it lists the posts of the user's city
    @Test
    public void nearbyFeedAsksToLogInThenListsPostsOfTheUsersCity() {
        View square = squareTab("");
        square.findViewById(R.id.related_to_me).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        square = squareTab("2"); // lives in 广州, as the author of post 5 does; post 1's author lives in 深圳
        square.findViewById(R.id.related_to_me).performClick();
        row(square, "Goodnighteveryone");
        assertFalse(shown(square).contains("今天跑了五公里，感觉很好！"));
    }

    // review mode: plain posts only, no "nearby" switch
    @Test
    public void reviewModeFeedShowsPlainPostsOnly() {
        Prefs.put("ic", IC.version());
        View square = squareTab("1");
        row(square, "Goodnighteveryone");
        assertEquals(View.GONE, square.findViewById(R.id.xiangguan).getVisibility());
        assertFalse(shown(square).contains("Newsleepaudioisout"));
    }

    // a post's pictures open full screen at the tapped one; a video post's picture opens its player
    @Test
    public void picturesOpenFullScreenAndMediaPostsOpenTheirPlayer() {
        View square = squareTab("1");
        ViewGroup grid = row(square, "今天跑了五公里，感觉很好！").findViewById(R.id.layout_nine_grid);
        grid.getChildAt(1).performClick();
        PhotoActivity photos = next(main, PhotoActivity.class);
        ViewPager pager = photos.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        ViewGroup video = row(square, "新视频上线：正确洗手六步法").findViewById(R.id.layout_nine_grid);
        video.getChildAt(0).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("4", play.getStringExtra("id"));
    }

    // a post's page with its comments; like it and answer it
    @Test
    public void postPageShowsCommentsAndTakesLikesAndReplies() {
        View post = row(squareTab("4"), "分享一个降压食谱：芹菜拌木耳");
        post.findViewById(R.id.comment_on).performClick();
        SQInfo info = next(main, SQInfo.class);
        assertTrue(TestSupport.waitFor(() -> shows(info, "收藏了，谢谢分享")));
        View bar = info.findViewById(R.id.reply_bottom); // the bottom bar, not a reply's row
        while (bar.findViewById(R.id.like) == null) bar = (View) bar.getParent();
        bar.findViewById(R.id.like).performClick();
        assertEquals("1", text(bar, R.id.like_num));
        assertTrue(TestSupport.waitFor(() -> st.liked("square", "2", "4", "1")));
        ((RecyclerView) info.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.like).performClick(); // the comment's like
        assertTrue(TestSupport.waitFor(() -> st.liked("square_com", "3", "4", "1")));

        info.findViewById(R.id.reply_bottom).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.send).performClick();
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast());
        ((EditText) pop.getContentView().findViewById(R.id.com_content)).setText("试试看");
        pop.getContentView().findViewById(R.id.send).performClick();
        assertTrue(TestSupport.waitFor(() -> shows(info, "试试看")));
        assertEquals(1, st.count("comments", Store.eq("kind", "square", "target_id", "2", "uid", "4", "words", "试试看", "top_id", "0")));
    }

    @Test
    public void likingAPostAndTakingItBackShowsItsCountAgain() {
        Prefs.put("userid", "4");
        SQInfo info = Robolectric.buildActivity(SQInfo.class, new Intent().putExtra("id", "2")).setup().get();
        assertTrue(TestSupport.waitFor(() -> shows(info, "分享一个降压食谱：芹菜拌木耳")));
        View bar = info.findViewById(R.id.reply_bottom);
        while (bar.findViewById(R.id.like) == null) bar = (View) bar.getParent();
        String before = text(bar, R.id.like_num);
        bar.findViewById(R.id.like).performClick();
        assertTrue(TestSupport.waitFor(() -> st.liked("square", "2", "4", "1")));
        bar.findViewById(R.id.like).performClick();
        assertTrue(TestSupport.waitFor(() -> !st.liked("square", "2", "4", "1")));
        assertEquals(before, text(bar, R.id.like_num));
    }

    // a post's topic tag opens the topic with its title and posts
    @Test
    public void topicTagOpensTheTopicWithItsPosts() {
        View post = row(squareTab("1"), "分享一个降压食谱：芹菜拌木耳");
        post.findViewById(R.id.comment_on).performClick();
        SQInfo info = next(main, SQInfo.class);
        info.findViewById(R.id.subject_tag).performClick();
        SubjectActivity topic = next(info, SubjectActivity.class);
        assertTrue(TestSupport.waitFor(() -> shows(topic, "春季养生") && shows(topic, "分享一个降压食谱：芹菜拌木耳")));
    }

    // publish a post into the square; it is stored without a topic, and the user's post count grows
    @Test
    public void publishesAPostIntoTheSquare() {
        View square = squareTab("3");
        square.findViewById(R.id.bianxie).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CirclePublish.class.getName(), open.getComponent().getClassName());
        ActivityController<CirclePublish> screen = Robolectric.buildActivity(CirclePublish.class, open).setup();
        CirclePublish publish = screen.get();
        publish.findViewById(R.id.fabiao).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.zhibo_jianjie)).setText("多喝水，少熬夜");
        publish.findViewById(R.id.fabiao).performClick();
        assertTrue(TestSupport.waitFor(publish::isFinishing));
        screen.pause().stop().destroy();
        assertEquals(1, st.count("posts", Store.eq("uid", "3", "mood", "多喝水，少熬夜", "topic_id", "")));
    }

    // a post written in a video topic is stored under it; a topic page opened next still shows its posts
    @Test
    public void publishingInAVideoTopicThenOpeningATopic() {
        Prefs.put("userid", "1");
        Prefs.put("activity", "0");
        VideoSubjectActivity video = Robolectric.buildActivity(VideoSubjectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoSubjectActivity.class).putExtra("id", "2")).setup().get();
        video.findViewById(R.id.publish).performClick();
        SubjectPublish publish = next(video, SubjectPublish.class);
        ((EditText) publish.findViewById(R.id.zhibo_jianjie)).setText("跑完拉伸");
        publish.findViewById(R.id.fabiao).performClick();
        assertTrue(TestSupport.waitFor(publish::isFinishing));
        assertEquals(1, st.delete("posts", Store.eq("uid", "1", "mood", "跑完拉伸", "topic_id", "2"))); // stored, then removed for the other pages' tests
        SubjectActivity topic = Robolectric.buildActivity(SubjectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubjectActivity.class).putExtra("id", "1")).setup().get();
        assertTrue(TestSupport.waitFor(() -> shows(topic, "分享一个降压食谱：芹菜拌木耳")));
    }

    // a user who logs in while a topic page stays open writes a post from it (was sent to log in again)
    @Test
    public void topicPageOpenedBeforeLoggingInLeadsToPublishing() {
        Prefs.put("userid", "");
        SubjectActivity topic = Robolectric.buildActivity(SubjectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubjectActivity.class).putExtra("id", "1")).setup().get();
        Prefs.put("userid", "1");
        topic.findViewById(R.id.publish).performClick();
        assertEquals("1", next(topic, SubjectPublish.class).getIntent().getStringExtra("id"));
    }

    // a user without a phone number is sent to bind one, and nothing is posted
    @Test
    public void publishingWithoutABoundPhoneLeadsToPhoneBinding() {
        Prefs.put("userid", "8");
        SubjectPublish publish = Robolectric.buildActivity(SubjectPublish.class,
                new Intent(RuntimeEnvironment.getApplication(), SubjectPublish.class).putExtra("id", "1")).setup().get();
        ((EditText) publish.findViewById(R.id.zhibo_jianjie)).setText("你好");
        publish.findViewById(R.id.fabiao).performClick();
        assertTrue(TestSupport.waitFor(() -> {
            Intent i = shadowOf(publish).peekNextStartedActivity();
            return i != null && Phonebinding.class.getName().equals(i.getComponent().getClassName());
        }));
        assertEquals(0, st.count("posts", Store.eq("uid", "8")));
    }

    // the circle pages: the square's newest posts, the topics (a topic opens its page) and the people of the user's city
    @Test
    public void circlePagesShowPostsTopicsAndTheUsersCity() {
        Prefs.put("userid", "1");
        RingV25 ring = new RingV25();
        FragmentActivity host = host(ring);
        assertTrue(TestSupport.waitFor(() -> shows(host, "Good night everyone") && shows(host, "春季养生") && shows(host, "王医生")));

        // a video topic opens its page with the topic's posts
        host.findViewById(R.id.r_s).performClick();
        for (Fragment f : ring.getChildFragmentManager().getFragments()) {
            if (f instanceof SubjectFragment) row(f.getView(), "运动专题").performClick();
        }
        VideoSubjectActivity topic = next(host, VideoSubjectActivity.class);
        assertEquals("2", topic.getIntent().getStringExtra("id"));
        assertTrue(TestSupport.waitFor(() -> shows(topic, "今天跑了五公里，感觉很好！")));
    }

    // a circle page made before the user logged in opens publish for them (it sent them to log in)
    @Test
    public void circlePageMadeBeforeLogInOpensPublish() {
        Prefs.put("userid", "");
        RingV25 ring = new RingV25();
        Prefs.put("userid", "1");
        FragmentActivity host = host(ring);
        host.findViewById(R.id.put).performClick();
        next(host, CirclePublish.class);
    }

    // the circle's 关注 page pulled down after an unfollow shows the fewer posts (it crashed on the rows it no longer had)
    @Test
    public void followFeedRefreshedAfterAnUnfollowShowsFewerPosts() {
        Prefs.put("userid", "2"); // follows 陈老师 and Liu Yang
        st.insert("follows", backend.Backend.obj("uid", "2", "fid", "1")); // and 张三, so that a post stays
        RingV25 ring = new RingV25();
        host(ring).findViewById(R.id.r_f).performClick();
        TestSupport.waitFor(() -> ring.getChildFragmentManager().getFragments().size() == 4);
        Square feed = (Square) ring.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getString("url").contains("getfollowtopic")).findFirst().get();
        View page = feed.getView();
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.waitFor(() -> shown(page).contains("New sleep audio is out")));
        int before = rows.getAdapter().getItemCount();
        assertEquals(1, st.delete("follows", Store.eq("uid", "2", "fid", "5")));
        feed.onRefresh();
        assertTrue(TestSupport.waitFor(() -> !shown(page).contains("New sleep audio is out")));
        assertEquals(before - 1, rows.getAdapter().getItemCount());
        st.delete("follows", Store.eq("uid", "2", "fid", "1")); // as before, for the other tests
        st.insert("follows", backend.Backend.obj("uid", "2", "fid", "5"));
    }

    // the topics page pulled down shows the topics as the server now has them, newest first
    @Test
    public void topicsPulledDownShowARenamedTopicInItsPlace() throws ReflectiveOperationException {
        SubjectFragment topics = new SubjectFragment();
        host(topics);
        RecyclerView rows = topics.getView().findViewById(R.id.recyclerView);
        assertTrue(TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 5));
        st.update("topics", Store.eq("id", "1"), t -> t.addProperty("topic_title", "春夏养生"));
        java.lang.reflect.Field pull = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(topics.getView().findViewById(R.id.refresh))).onRefresh();
        assertTrue(TestSupport.waitFor(() -> shown(topics.getView()).contains("春夏养生")));
        assertEquals(5, rows.getAdapter().getItemCount());
        assertTrue(shown(rows.getLayoutManager().findViewByPosition(0)).contains("春夏养生"));
        st.update("topics", Store.eq("id", "1"), t -> t.addProperty("topic_title", "春季养生")); // as before, for the other tests
    }

    // the older circle page: newest posts, then those of the user's city
    @Test
    public void ringListsNewestPostsThenNearbyOnes() {
        Prefs.put("userid", "2");
        FragmentActivity host = host(new Ring());
        assertTrue(TestSupport.waitFor(() -> shows(host, "Good night everyone")));
        host.findViewById(R.id.nearby).performClick();
        assertTrue(TestSupport.waitFor(() -> shows(host, "分享一个降压食谱：芹菜拌木耳")));
        assertFalse(shows(host, "今天跑了五公里，感觉很好！"));
    }

    // my posts: only the user's own, and deleting one removes it from the store after confirming
    @Test
    public void myPostsListsOwnPostsAndDeletesOneAfterConfirming() {
        Prefs.put("userid", "4");
        Prefs.put("activity", "1");
        MySquareActivity mine = Robolectric.buildActivity(MySquareActivity.class).setup().get();
        assertTrue(TestSupport.waitFor(() -> shows(mine, "新视频上线：正确洗手六步法")));
        assertFalse(shows(mine, "Goodnighteveryone"));
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestSupport.waitFor(() -> st.get("posts", "3") == null));
        assertFalse(shows(mine, "新视频上线：正确洗手六步法"));
    }

    // the collected posts page lists the posts the user collected
    @Test
    public void collectedPostsPageListsTheUsersCollections() {
        Prefs.put("userid", "1");
        FragmentActivity host = host(new SquareStar());
        assertTrue(TestSupport.waitFor(() -> shows(host, "分享一个降压食谱：芹菜拌木耳")));
        assertFalse(shows(host, "今天跑了五公里，感觉很好！"));
    }

    // the collected posts page shows a collected post's pictures
    @Test
    public void collectedPostsPageShowsThePostsPictures() {
        Prefs.put("userid", "1");
        FragmentActivity host = host(new SquareStar());
        assertTrue(TestSupport.waitFor(() -> shows(host, "分享一个降压食谱：芹菜拌木耳")));
        assertEquals(1, ((ViewGroup) host.findViewById(R.id.layout_nine_grid)).getChildCount());
    }

    // removing a collected post leaves the next post its own comment count
    @Test
    public void removingACollectedPostKeepsTheNextPostsCommentCount() {
        Prefs.put("userid", "1");
        st.insert("likes", backend.Backend.obj("kind", "square", "target_id", "5", "uid", "1", "type", "2", "add_time", "1700700000"));
        FragmentActivity host = host(new SquareStar());
        assertTrue(TestSupport.waitFor(() -> shows(host, "Goodnighteveryone")));
        RecyclerView rows = host.findViewById(R.id.recyclerView);
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestSupport.waitFor(() -> st.count("likes", Store.eq("kind", "square", "target_id", "5", "uid", "1")) == 0));
        assertFalse(shows(host, "Goodnighteveryone"));
        assertEquals(String.valueOf(st.count("comments", Store.eq("kind", "square", "target_id", "2"))), text(rows.getChildAt(0), R.id.comment_num));
    }

    // a music topic, opened with the topic's id as a post's tag opens it, shows its title and its posts
    @Test
    public void musicTopicShowsItsTitleAndPosts() {
        Prefs.put("userid", "1");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.app-backend.example/topic4.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0)); // the topic's audio, as the player under test knows it
        MusicSubjectActivity topic = Robolectric.buildActivity(MusicSubjectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicSubjectActivity.class).putExtra("id", "4")).setup().get();
        assertTrue(TestSupport.waitFor(() -> shows(topic, "助眠音乐") && shows(topic, "New sleep audio is out")));
    }
}
