/*
 * Runs the app's course screens under Robolectric against an in-process backend whose Store the
 * tests both seed and read, and checks that what the screens show, start and write matches that
 * store. Each test either launches MainActivity or builds one activity or fragment, then reaches
 * views by the text they show and asserts on visible text, on the next started intent, on toasts,
 * or on rows counted in the store. Small recursive helpers walk the view tree for a visible
 * TextView with an exact text or the first view of a type, then climb to a clickable or
 * row-holding ancestor. Several tests put rows or Prefs in place before the screen is built, and
 * two remove the likes they added when they end.
 */
package com.miletra.health;

import static com.miletra.health.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.miletra.health.bi.activity.ArtActivity;
import com.miletra.health.bi.activity.SearchActivity;
import com.miletra.health.bi.activity.SelectCourseActivity;
import com.miletra.health.bi.activity.WebViewActivity;
import com.miletra.health.bi.fragment.Groom_Fragment;
import com.miletra.health.bi.bean.Tag;
import com.miletra.health.bi.fragment.VideoBelleFragment;
import com.miletra.health.bi.kotlin.ArtFragment;
import com.miletra.health.bi.kotlin.LiveFragmentOld;
import com.miletra.health.bi.newg.G2_Fragment;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.ui.activity.LoginActivity;
import com.miletra.health.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** The course tab: featured page and lists, an article and its discussion, channels, search, web pages. */
@RunWith(RobolectricTestRunner.class)
public class CourseHomeTest {

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @org.junit.After
    public void settleAnswers() {
        TestSupport.settle(); // answers still on their way run here, not in the next test's start
    }

    /** The shown view whose text is exactly the given one, or null. */
    private static View withText(View v, String text) {
        // The walk starts at the root and stops at any view that is not VISIBLE, so text that sits
        // only inside a hidden or gone branch gives null.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The match is on the whole text, so "+睡眠" never matches "睡眠"; the channel tests rely on
        // this to tell a label still offered from one already added.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Depth first, with children taken in index order, so the first match in layout
                // order wins and later duplicates are never seen.
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Depth-first search for the first view, the root included, that is an instance of the type;
     * unlike withText it pays no attention to visibility.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** Clicks the list row (a clickable ancestor) that shows the text. */
    private static void clickRow(Activity a, String text) {
        // The climb starts at the view that shows the text, which may itself carry the click
        // listener, and goes up one parent at a time until a view with a listener is found.
        View v = withText(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // The listener runs at once, without idling the looper, which is enough for callers that
        // only read the next started intent.
        v.performClick();
    }

    /** Clicks, then lets the main looper run: ButterKnife's click listeners take no second click until it has. */
    private static void click(View v) {
        v.performClick();
        // idle() runs only the tasks already due on the main looper; delayed posts stay queued.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void logIn() {
        // The screens read the signed-in user from Prefs, and the assertions on likes and comments
        // count rows for uid "1" because of this id.
        Prefs.put("userid", "1");
        Prefs.put("nikename", "张三");
    }

    private static Store store() {
        // Tests use this one store both to seed rows before a screen loads and to count the rows a
        // screen wrote.
        return TestSupport.backend().store;
    }

    private static ArtActivity article(String id) {
        // Called before the activity is built, with its result unused, so whatever it prepares is
        // in place when the screen's onCreate runs.
        TestSupport.backend();
        // The id goes into the "id" extra as a string, the same extra and form the article tab
        // puts in the intent it starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtActivity.class).putExtra("id", id);
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // on return; data from the backend arrives later, which is why callers wait for text.
        return Robolectric.buildActivity(ArtActivity.class, intent).setup().get();
    }

    private static Intent next() {
        // Pops the oldest start recorded by the application's shadow, or null when none is left,
        // so each call consumes one start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void articleTabListsTheStoreAndATapOpensTheArticle() {
        MainActivity main = TestSupport.launch();
        // The tab is reached by its label, and clickRow climbs from that label to its clickable
        // ancestor.
        clickRow(main, "图文");
        // not a featured article: only the article tab lists it
        assertTrue(TestSupport.waitFor(() -> withText(main.getWindow().getDecorView(), "Healthy breakfast ideas") != null));
        clickRow(main, "Healthy breakfast ideas");
        Intent opened = next();
        assertEquals(ArtActivity.class.getName(), opened.getComponent().getClassName());
        // "3" is the store's id of that article, passed on unchanged as a string extra.
        assertEquals("3", opened.getStringExtra("id"));
    }

    @Test
    public void videoTabMarksPaidVideosWithTheirPurchases() {
        MainActivity main = TestSupport.launch();
        clickRow(main, "视频");
        // not featured: only the video tab lists it, newest first
        assertTrue(TestSupport.waitFor(() -> withText(main.getWindow().getDecorView(), "孕期营养全攻略（付费）") != null));
        // rowOf climbs from the title to the first ancestor holding a cv_buy_count view, which is
        // the whole row.
        View paid = rowOf(main.getWindow().getDecorView(), "孕期营养全攻略（付费）");
        // The expected count comes from the store, not a fixed number: with two paid orders of
        // video 5 the row must read " 2次购买", leading space included.
        int bought = store().count("orders", Store.eq("kind", "video", "target_id", "5", "status", "1"));
        assertEquals(" " + bought + "次购买", ((TextView) paid.findViewById(R.id.cv_buy_count)).getText().toString());
        // the next row, a free video
        View free = rowOf((View) paid.getParent(), "正确洗手六步法");
        // A free video hides the buy count altogether instead of showing zero purchases.
        assertEquals(View.GONE, free.findViewById(R.id.cv_buy_count).getVisibility());
    }

    private static View rowOf(View list, String title) {
        // Throws if the title is not shown; the loop then climbs until some ancestor contains the
        // buy count view.
        View row = withText(list, title);
        while (row.findViewById(R.id.cv_buy_count) == null) row = (View) row.getParent();
        return row;
    }

    @Test
    public void featuredPageLoadsMoreSectionsAtTheEnd() {
        MainActivity main = TestSupport.launch();
        // Waiting for a featured title first shows that the first sections have loaded before the
        // test checks what is missing.
        assertTrue(TestSupport.waitFor(() -> shown(main).contains("体检报告怎么看")));
        // the older (not featured) video only comes when the page is scrolled to its end
        assertFalse(shown(main).contains("Understanding cholesterol"));
        android.support.v4.widget.NestedScrollView page = find(main.getWindow().getDecorView(), android.support.v4.widget.NestedScrollView.class);
        // The child's measured height minus the viewport's height is the largest scroll offset:
        // 3000 px of content in a 1000 px page scrolls to 2000, the end that asks for more
        // sections.
        page.scrollTo(0, page.getChildAt(0).getMeasuredHeight() - page.getMeasuredHeight());
        assertTrue(TestSupport.waitFor(() -> shown(main).contains("Understanding cholesterol")));
        // the added audio rows name their authors
        assertTrue(shown((View) withText(main.getWindow().getDecorView(), "精选音频").getParent()).contains("王医生"));
    }

    @Test
    public void followingARecommendedAuthorLoggedOutOnlyAsksToLogIn() {
        MainActivity main = TestSupport.launch();
        // The recommended authors list is read on its own so the name can only match there.
        android.support.v7.widget.RecyclerView authors = main.findViewById(R.id.g_interest);
        assertTrue(TestSupport.waitFor(() -> withText(authors, "陈老师") != null));
        ((View) withText(authors, "陈老师").getParent()).findViewById(R.id.fb).performClick();
        // A logged-out tap only starts the login screen, with no follow stored.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // idleFor also runs posts delayed up to one second, giving the list time to bind the row
        // again before its label is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the row is bound again
        assertEquals("关注", ((TextView) ((View) withText(authors, "陈老师").getParent()).findViewById(R.id.fb)).getText().toString());
    }

    @Test
    public void articleShowsItsAuthorAndCountsAndLikeAndCollectAreStored() {
        logIn();
        ArtActivity art = article("2");
        assertTrue(TestSupport.waitFor(() -> shown(art).contains("睡眠不足的五个信号")));
        assertEquals(Store.s(store().get("users", "5"), "name"), ((TextView) art.findViewById(R.id.cd_author)).getText().toString());
        // The count is read before clicking, so the check at the end is relative and does not
        // depend on the seeded number of likes.
        int likes = Integer.parseInt(((TextView) art.findViewById(R.id.cd_like_num)).getText().toString());
        // click idles between the two taps so the collect tap is not swallowed after the like.
        click(art.findViewById(R.id.like));
        click(art.findViewById(R.id.cd_store));
        // Likes use type "1" and collects type "2" in the likes table; the wait holds until each
        // has exactly one row for this user and article.
        assertTrue(TestSupport.waitFor(() -> store().count("likes", Store.eq("kind", "article", "target_id", "2", "uid", "1", "type", "1")) == 1
                && store().count("likes", Store.eq("kind", "article", "target_id", "2", "uid", "1", "type", "2")) == 1));
        // The shown count goes up by one at once, e.g. 12 becomes 13.
        assertEquals(String.valueOf(likes + 1), ((TextView) art.findViewById(R.id.cd_like_num)).getText().toString());
    }

    // a comment row reused for a comment without replies keeps neither the last one's reply click nor its like
    @Test
    public void aReusedCommentRowStartsAfresh() {
        logIn();
        // top_id "5" files this comment as a reply under comment 5, so that comment has a reply to
        // open.
        store().insert("comments", backend.Backend.obj("kind", "article", "target_id", "2", "uid", "3", "words", "同感", "add_time", "1700200200", "top_id", "5"));
        // top_id "0" makes this a top-level comment; with the later add_time it sits at position 0
        // while comment 5 is at 1, as the binds below expect.
        store().insert("comments", backend.Backend.obj("kind", "article", "target_id", "2", "uid", "3", "words", "收藏了", "add_time", "1700200300", "top_id", "0"));
        ArtActivity art = article("2");
        RecyclerView comments = art.findViewById(R.id.cd_reply_list);
        // Two rows, because the reply is not a row of its own in the top-level list.
        assertTrue(TestSupport.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2));
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) comments.getAdapter();
        // One holder made by hand and bound twice stands in for the list reusing a row for another
        // comment.
        RecyclerView.ViewHolder row = rows.onCreateViewHolder(comments, 0);
        rows.onBindViewHolder(row, 1); // comment 5, with its reply
        // Liking comment 5 through this holder gives the row state that must not survive the next
        // bind.
        row.itemView.findViewById(R.id.like).performClick();
        rows.onBindViewHolder(row, 0); // the new comment, no replies
        // A comment without replies has no click on its row root, so no stale handler from comment
        // 5 remains.
        assertFalse(row.itemView.findViewById(R.id.root).hasOnClickListeners());
        row.itemView.findViewById(R.id.like).performClick();
        // Exactly "1" after a single tap shows that neither comment 5's like nor its count carried
        // over.
        assertEquals("1", ((TextView) row.itemView.findViewById(R.id.cd_reply_like_num)).getText().toString());
    }

    // a reply sent while the comment's replies are open shows among them
    @Test
    @SuppressWarnings("unchecked")
    public void aReplySentWithTheRepliesOpenShowsAmongThem() {
        logIn();
        // A reply under comment 5, which the test opens before sending another.
        store().insert("comments", backend.Backend.obj("kind", "article", "target_id", "2", "uid", "3", "words", "同感", "add_time", "1700200200", "top_id", "5"));
        ArtActivity art = article("2");
        RecyclerView comments = art.findViewById(R.id.cd_reply_list);
        assertTrue(TestSupport.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() > 0));
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) comments.getAdapter();
        RecyclerView.ViewHolder row = rows.onCreateViewHolder(comments, 0);
        // Binds one position after another until the holder shows comment 5's text, so the test
        // does not depend on the list's order.
        for (int i = 0; !shown(row.itemView).contains("Very helpful"); i++) rows.onBindViewHolder(row, i); // comment 5
        // Tapping the row root opens its replies; the seeded reply must then appear within the
        // same row.
        row.itemView.findViewById(R.id.root).performClick();
        // Joining every shown text lets a match count even when the reply sits inside a longer
        // text.
        assertTrue(TestSupport.waitFor(() -> String.join("", shown(row.itemView)).contains("同感")));
        row.itemView.findViewById(R.id.reply).performClick();
        // The reply button opens a popup, and the latest popup is the comment box it just opened.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.com_content)).setText("我也觉得");
        popup.getContentView().findViewById(R.id.send).performClick();
        // The new reply must appear in the same open row, without reopening it.
        assertTrue(TestSupport.waitFor(() -> String.join("", shown(row.itemView)).contains("我也觉得")));
    }

    // a page or refresh that fails ends the spinner and lets the list ask again
    @Test
    public void aFailedListPageEndsItsLoading() {
        TestSupport.backend();
        // A bare FragmentActivity hosts the fragment so only the fragment's own code is driven.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArtFragment articles = new ArtFragment();
        // commitNow attaches the fragment at once, so getView() below already returns its layout.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, articles).commitNow();
        SwipeRefreshLayout refresh = articles.getView().findViewById(R.id.refresh);
        // The spinner and both flags are set by hand to stand for a request already under way.
        refresh.setRefreshing(true);
        articles.setRefresh(true);
        articles.setLoading(true); // a pull to refresh on its way
        articles.data("-1", "网络错误", ""); // what HttpCall hands on when the call fails
        // Both the spinner and the loading flag must end, or the list would never ask for a page
        // again.
        assertFalse(refresh.isRefreshing() || articles.isLoading());
    }

    @Test
    public void collectingOrLikingAnArticleAgainKeepsIt() {
        logIn();
        // A collect and a like are both stored before the screen opens, so each tap below acts on
        // something already kept.
        store().insert("likes", backend.Backend.obj("kind", "article", "target_id", "4", "uid", "1", "type", "2"));
        store().insert("likes", backend.Backend.obj("kind", "article", "target_id", "4", "uid", "1", "type", "1"));
        ArtActivity art = article("4");
        assertTrue(TestSupport.waitFor(() -> shown(art).contains("体检报告怎么看")));
        click(art.findViewById(R.id.cd_store));
        // Collecting again still reports success.
        assertTrue(TestSupport.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        // Still one row: the second collect did not store a duplicate.
        assertEquals(1, store().count("likes", Store.eq("kind", "article", "target_id", "4", "uid", "1", "type", "2")));
        click(art.findViewById(R.id.like));
        // The "vid" + id key reaching "1" shows the like answer was handled before the store is
        // counted.
        assertTrue(TestSupport.waitFor(() -> "1".equals(Prefs.get("vid4"))));
        assertEquals(1, store().count("likes", Store.eq("kind", "article", "target_id", "4", "uid", "1", "type", "1")));
        // Removes every like row of user 1 for article 4 that this test added.
        store().delete("likes", Store.eq("kind", "article", "target_id", "4", "uid", "1"));
    }

    @Test
    public void likingAnArticleLikedBeforeKeepsItsCount() {
        logIn();
        // One like is already stored for this user, so the tap below finds it liked.
        store().insert("likes", backend.Backend.obj("kind", "article", "target_id", "5", "uid", "1", "type", "1"));
        ArtActivity art = article("5");
        assertTrue(TestSupport.waitFor(() -> shown(art).contains("久坐族的护腰指南")));
        String likes = ((TextView) art.findViewById(R.id.cd_like_num)).getText().toString();
        click(art.findViewById(R.id.like));
        assertTrue(TestSupport.waitFor(() -> "1".equals(Prefs.get("vid5"))));
        // A like that was already stored leaves the shown count where it was.
        assertEquals(likes, ((TextView) art.findViewById(R.id.cd_like_num)).getText().toString());
        store().delete("likes", Store.eq("kind", "article", "target_id", "5", "uid", "1"));
    }

    @Test
    public void tippingTheAuthorMovesPointsOnlyWhenTheReaderHasThem() {
        // User 10 is set without a nickname and with no points yet, so the first tip is refused.
        Prefs.put("userid", "10");
        ArtActivity art = article("2"); // by user 5
        assertTrue(TestSupport.waitFor(() -> shown(art).contains("睡眠不足的五个信号")));
        // yaofan opens the tip panel, ten picks the ten-point amount, and the dialog's positive
        // button confirms it.
        click(art.findViewById(R.id.yaofan));
        click(art.findViewById(R.id.ten));
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestSupport.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast())));
        // Grants 50 points to the reader directly in the store.
        store().update("users", Store.eq("id", "10"), u -> u.addProperty("money", "50")); // points granted by the test alone
        // The author's balance is read before the tip so the check afterwards is relative;
        // BigDecimal compares decimal strings by value.
        java.math.BigDecimal author = new java.math.BigDecimal(Store.s(store().get("users", "5"), "money"));
        click(art.findViewById(R.id.ten));
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestSupport.waitFor(() -> "赞赏成功".equals(ShadowToast.getTextOfLatestToast())));
        // The tip panel, sang, is hidden after a tip succeeds.
        assertEquals(View.GONE, art.findViewById(R.id.sang).getVisibility());
        // 50 minus the 10-point tip leaves 40; compareTo ignores scale, so a stored "40.00" also
        // passes.
        assertEquals(0, new java.math.BigDecimal("40").compareTo(new java.math.BigDecimal(Store.s(store().get("users", "10"), "money"))));
        // The author gains exactly the 10 points the reader lost.
        assertEquals(0, author.add(java.math.BigDecimal.TEN).compareTo(new java.math.BigDecimal(Store.s(store().get("users", "5"), "money"))));
    }

    @Test
    public void loggedOutReaderIsSentToLogInInsteadOfLiking() {
        // No logIn here, so the screen has no user id from this test.
        ArtActivity art = article("1");
        assertTrue(TestSupport.waitFor(() -> shown(art).contains("夏季如何科学补水")));
        click(art.findViewById(R.id.like));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // No like of any user is stored for article 1 after the refused tap.
        assertEquals(0, store().count("likes", Store.eq("kind", "article", "target_id", "1", "type", "1")));
    }

    @Test
    public void commentAndReplyAreStoredAndShown() {
        logIn();
        ArtActivity art = article("3");
        // The edit button opens the comment box that send fills in.
        click(art.findViewById(R.id.edit));
        send("写得很好");
        assertTrue(TestSupport.waitFor(() -> shown(art).contains("写得很好")));
        // The fresh comment's store id is read so the reply can be checked against its top_id.
        String top = Store.s(store().first("comments", Store.eq("kind", "article", "target_id", "3", "words", "写得很好")), "id");
        // a reply under the fresh comment, on the same screen
        View row = withText(art.getWindow().getDecorView(), "写得很好");
        while (row.findViewById(R.id.reply) == null) row = (View) row.getParent();
        // The reply button is found by climbing from the comment's text to the row that holds it.
        click(row.findViewById(R.id.reply));
        send("谢谢分享");
        assertTrue(TestSupport.waitFor(() -> shown(art).stream().anyMatch(t -> t.contains("谢谢分享"))));
        // Exactly one reply with this text is stored under the fresh comment's id.
        assertEquals(1, store().count("comments", Store.eq("kind", "article", "target_id", "3", "top_id", top, "words", "谢谢分享")));
    }

    /** Types into the open comment box and sends it. */
    private static void send(String text) {
        // The latest popup is the box opened by the click that came just before.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.com_content)).setText(text);
        click(pop.findViewById(R.id.send));
    }

    @Test
    public void relatedArticleOfTheSameTagOpensInstead() {
        // Article 5's related list shows article 1, of the same tag, and leaves out article 2.
        ArtActivity art = article("5");
        assertTrue(TestSupport.waitFor(() -> withText(art.getWindow().getDecorView(), "夏季如何科学补水") != null));
        assertFalse(shown(art).contains("睡眠不足的五个信号"));
        clickRow(art, "夏季如何科学补水");
        assertEquals("1", next().getStringExtra("id"));
        // Opening a related article finishes the current one, so the back stack does not grow.
        assertTrue(art.isFinishing());
    }

    @Test
    public void shareIsReportedDoneOnlyWhenTheUserPicksATarget() throws Exception {
        ArtActivity art = article("2");
        assertTrue(TestSupport.waitFor(() -> shown(art).contains("睡眠不足的五个信号")));
        // cd_haha starts the system share sheet, a chooser wrapping the actual send intent.
        click(art.findViewById(R.id.cd_haha));
        Intent sheet = next();
        Intent send = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text carries the article id as item=2.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("item=2"));
        // Android answers through the sheet's IntentSender; an answer without a chosen target is no share
        // (Android 15 keeps it under its newer name, and answers with the chosen target there too)
        IntentSender chosen = sheet.hasExtra(Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER)
                ? sheet.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER)
                : sheet.getParcelableExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER");
        // Taking the toast count first lets the next check show that no toast followed.
        int toasts = ShadowToast.shownToastCount();
        chosen.sendIntent(art, 0, new Intent(), null, null);
        // The result is ignored; this only lets pending work run before counting.
        TestSupport.waitFor(() -> true);
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The same answer, now naming a chosen app, must count as a finished share.
        chosen.sendIntent(art, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                new ComponentName("org.example.messenger", "org.example.messenger.ShareActivity")), null, null);
        assertTrue(TestSupport.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void olderHomeVersionsShowTheStoresItemsWhenHosted() {
        TestSupport.backend();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each older home fragment is paired with a title from the store that it should show once
        // hosted.
        Object[][] versions = {{new G2_Fragment(), "体检报告怎么看"}, {new Groom_Fragment(), "体检报告怎么看"},
                {new VideoBelleFragment(), "正确洗手六步法"}, {new LiveFragmentOld(), "高血压用药答疑"}};
        for (Object[] v : versions) {
            // replace leaves only one fragment attached at a time, so text from the one before
            // cannot satisfy the next check.
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, (Fragment) v[0]).commitNow();
            ((Fragment) v[0]).setUserVisibleHint(true); // shown to the user, as the app's pagers tell their pages
            // The message is the fragment's class name, so a failure names the version that showed
            // nothing.
            assertTrue(v[0].getClass().getSimpleName(), TestSupport.waitFor(() -> shown(host).contains((String) v[1])));
        }
    }

    @Test
    public void channelPickerAddsALabelAndKeepsIt() {
        logIn();
        MainActivity main = TestSupport.launch();
        // rela opens the channel picker for a logged-in user.
        main.findViewById(R.id.rela).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectCourseActivity.class.getName(), opened.getComponent().getClassName());
        // The controller is kept so the test can drive the picker's pause itself.
        ActivityController<SelectCourseActivity> c = Robolectric.buildActivity(SelectCourseActivity.class, opened).setup();
        assertTrue(TestSupport.waitFor(() -> withText(c.get().getWindow().getDecorView(), "+睡眠") != null));
        withText(c.get().getWindow().getDecorView(), "+睡眠").performClick();
        // The added label now shows without its plus sign.
        assertTrue(TestSupport.waitFor(() -> shown(c.get()).contains("睡眠")));
        // Pausing the picker is when the test expects the chosen ids to be found in the "select"
        // preferences.
        c.pause();
        // The label 睡眠 has id "2", which the "key" set must now hold.
        assertTrue(c.get().getSharedPreferences("select", Context.MODE_PRIVATE).getStringSet("key", null).contains("2"));
    }

    @Test
    public void channelPickerLeavesAnAddedLabelOutOfTheRecommended() {
        TestSupport.backend();
        // A label is stored as already chosen, with id "3" and name 慢病, before the picker starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("select", Context.MODE_PRIVATE).edit()
                .putStringSet("key", java.util.Collections.singleton("3")).putStringSet("values", java.util.Collections.singleton("慢病")).commit();
        SelectCourseActivity pick = Robolectric.buildActivity(SelectCourseActivity.class).setup().get();
        assertTrue(TestSupport.waitFor(() -> withText(pick.getWindow().getDecorView(), "+营养") != null));
        assertTrue(shown(pick).contains("慢病"));
        // The chosen label is shown once, as chosen, and not offered again with a plus.
        assertFalse(shown(pick).contains("+慢病"));
    }

    // two added labels come back after a restart each under its own name
    @Test
    @SuppressWarnings("unchecked")
    public void channelPickerRestoresEachLabelWithItsName() throws Exception {
        TestSupport.backend();
        // Adds two labels, pauses, then builds a second picker as a restart would.
        ActivityController<SelectCourseActivity> c = Robolectric.buildActivity(SelectCourseActivity.class).setup();
        View screen = c.get().getWindow().getDecorView();
        assertTrue(TestSupport.waitFor(() -> withText(screen, "+营养") != null));
        withText(screen, "+睡眠").performClick();
        withText(screen, "+营养").performClick();
        c.pause();
        SelectCourseActivity again = Robolectric.buildActivity(SelectCourseActivity.class).setup().get();
        // The chosen list is private, so reflection reads it straight from the new instance.
        java.lang.reflect.Field chosen = SelectCourseActivity.class.getDeclaredField("my_chanel_list");
        chosen.setAccessible(true);
        List<String> pairs = new ArrayList<>();
        for (Tag.Select s : (List<Tag.Select>) chosen.get(again)) pairs.add(s.getId() + s.getName());
        // Each id is joined with its name, so "1营养" and "2睡眠" fail if names were given to the
        // wrong ids; containsAll ignores order.
        assertTrue(pairs.toString(), pairs.containsAll(java.util.Arrays.asList("1营养", "2睡眠")));
    }

    @Test
    public void channelPickerNeedsALoggedInUser() {
        MainActivity main = TestSupport.launch();
        main.findViewById(R.id.rela).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void searchFindsVideosAndArticlesByTitle() {
        MainActivity main = TestSupport.launch();
        // The search button on the main screen starts SearchActivity, which is then built from
        // that intent.
        main.findViewById(R.id.search).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        ((EditText) search.findViewById(R.id.input)).setText("高血压");
        click(search.findViewById(R.id.search));
        assertTrue(TestSupport.waitFor(() -> shown(search).contains("高血压的饮食管理")));
        // A video title without the search word must not be among the results.
        assertFalse(shown(search).contains("正确洗手六步法"));
        // another search shows its own results alone
        ((EditText) search.findViewById(R.id.input)).setText("体检");
        click(search.findViewById(R.id.search));
        assertTrue(TestSupport.waitFor(() -> shown(search).contains("体检报告怎么看")));
        // A new search replaces the earlier results instead of adding to them.
        assertFalse(shown(search).contains("高血压的饮食管理"));
    }

    @Test
    public void aCourseOfThePaidCarouselOpensLockedInThePlayer() {
        MainActivity main = TestSupport.launch();
        // The paid carousel is searched alone so the title cannot match elsewhere on the page.
        android.support.v7.widget.RecyclerView paid = main.findViewById(R.id.pay_recyclerView);
        assertTrue(TestSupport.waitFor(() -> withText(paid, "糖尿病自我管理") != null));
        clickRow(main, "糖尿病自我管理");
        Intent opened = next();
        assertEquals(com.miletra.health.bi.activity.PlayVideoActivity.class.getName(), opened.getComponent().getClassName());
        Activity player = Robolectric.buildActivity(com.miletra.health.bi.activity.PlayVideoActivity.class, opened).setup().get();
        assertTrue(TestSupport.waitFor(() -> "糖尿病自我管理".equals(((TextView) player.findViewById(R.id.title)).getText().toString())));
        // A paid course opens with the unlock view shown.
        assertEquals(View.VISIBLE, player.findViewById(R.id.unlock_view).getVisibility());
    }

    @Test
    public void bannerOfAWebPageOpensItInTheWebScreen() {
        MainActivity main = TestSupport.launch();
        assertTrue(TestSupport.waitFor(() -> withText(main.getWindow().getDecorView(), "体检报告怎么看") != null));
        // The banner's first child is its ViewPager, whose adapter tells how many pages were
        // loaded.
        com.youth.banner.Banner banner = main.findViewById(R.id.banner);
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) banner.getChildAt(0);
        // Five banner items must load before a page can be picked by index.
        assertTrue(TestSupport.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 5));
        // the third banner (newest first) is the web page of topic 3
        Intent opened = banner(pages, 2, WebViewActivity.class);
        assertNotNull(opened);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        assertEquals("健康活动报名", ((TextView) web.findViewById(R.id.title)).getText().toString());
        // The web screen loads the banner's address as given and shows its title.
        assertEquals("http://www.app-backend.example/event", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // the last one (type 7) is the only way to the health Q&A
        assertNotNull(banner(pages, 4, com.miletra.health.bi.activity.HealthActivity.class));
    }

    /** Turns the banner to the page, then clicks the shown pages in turn; the intent that opens the screen, or null. */
    private static Intent banner(android.support.v4.view.ViewPager pages, int item, Class<?> screen) {
        // Jumps to the page without animation, so no scroll needs to settle.
        pages.setCurrentItem(item, false);
        // The result is ignored; this only lets the pager lay out its pages.
        TestSupport.waitFor(() -> true);
        // Child order need not match item order and neighbour pages are children too, so each
        // attached page is clicked until one starts the wanted screen.
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            // next() consumes every start, so clicks that open other screens are dropped and a
            // click that starts nothing gives null.
            Intent started = next();
            if (started != null && screen.getName().equals(started.getComponent().getClassName())) return started;
        }
        return null;
    }
}
