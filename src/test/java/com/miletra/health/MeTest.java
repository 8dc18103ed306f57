/*
 * Robolectric tests for the "me" tab, the follow and fan lists, private letters and chat, notices,
 * purchases and collections, all run against an in-process backend store. Each test sets the
 * signed-in user in Prefs, builds a screen, taps a view, and then waits until the screen shows the
 * expected text or the store's row counts change. Prefs and the store from TestSupport.backend()
 * are the state that links what the test writes to what it checks. Results arrive asynchronously,
 * so checks go through TestSupport.waitFor instead of asserting right after a click.
 */
package com.miletra.health;

import static com.miletra.health.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.miletra.health.bi.activity.BoughtActivity;
import com.miletra.health.bi.activity.DDActivity;
import com.miletra.health.bi.activity.FansActivity;
import com.miletra.health.bi.activity.FollowActivity;
import com.miletra.health.bi.activity.GameActivity;
import com.miletra.health.bi.activity.MsgNotifyActivity;
import com.miletra.health.bi.activity.MyMsgActivity;
import com.miletra.health.bi.activity.SQInfo;
import com.miletra.health.bi.fragment.DiscoveryFragment;
import com.miletra.health.ui.activity.CollectActivity;
import com.miletra.health.bi.activity.StarActivity;
import com.miletra.health.bean.ChatMainMasgBean;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.ui.activity.ChatMain;
import com.miletra.health.ui.activity.FolActivity;
import com.miletra.health.ui.activity.LoginActivity;
import com.miletra.health.ui.activity.MainActivity;
import com.miletra.health.ui.fragment.Privateletter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Store;

/** The "me" tab, people and messages. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Being signed in means only that the "userid" preference is set. Screens read it on load, so
     * it must be set before open or mineTab; loggedOutMyPageSendsToLogin never calls this.
     */
    private static void logIn(String id) {
        Prefs.put("userid", id);
    }

    /**
     * The backend is requested before the build so it exists when the activity's setup issues
     * requests. setup() runs the activity through create, start, resume and visible. The intent
     * can be empty, carry extras such as uid, or be one another screen started, as captured by
     * next.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        TestSupport.backend();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The main screen on its fourth tab. */
    private static MainActivity mineTab() {
        // Page index 3 is zero-based, so this is the fourth page of the pager.
        MainActivity main = TestSupport.launch();
        ((ViewPager) main.findViewById(R.id.vp_content)).setCurrentItem(3);
        return main;
    }

    /** The running task as ActivityManager reports it: how many screens it holds. */
    private static void task(int screens) {
        // Fakes ActivityManager's running-task list as a single task holding the given number of
        // activities. The notice screens read this on back: 1 means they were opened alone and go
        // back to the boot page, and the notice tests that stay in the app pass 2. The fake must
        // be set before the screen is opened.
        android.app.ActivityManager.RunningTaskInfo info = new android.app.ActivityManager.RunningTaskInfo();
        info.numActivities = screens;
        shadowOf((android.app.ActivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(info));
    }

    @org.junit.After
    public void idle() {
        TestSupport.settle(); // ButterKnife's click debouncer re-arms there, for the next test's first tap
    }

    /**
     * Each call takes the oldest recorded start intent off Robolectric's queue, so calling it once
     * after each click yields the intent that click started. If nothing was started it returns
     * null, and the getComponent() call that follows fails the test.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void myPageShowsTheUserFromTheStoreTheUnreadBadgeAndOpensMyFavourites() {
        // An unread message (status "0") from user 5 to user 2 is stored before the tab opens, so
        // the badge checked at the end has something to count.
        TestSupport.backend().store.insert("messages", Backend.obj("send_id", "5", "receive_id", "2", "content", "hi", "status", "0"));
        logIn("2");
        MainActivity main = mineTab();
        // The profile load writes the user's nickname into Prefs. Waiting for it shows that user
        // 2's row was read from the store, and by then the tab's views are bound.
        assertTrue(TestSupport.waitFor(() -> "李四".equals(Prefs.get("nikename"))));
        main.findViewById(R.id.my_star).performClick();
        // The favourites row's click starts StarActivity and does not wait for the profile.
        assertEquals(StarActivity.class.getName(), next(main).getComponent().getClassName());
        assertTrue(TestSupport.waitFor(() -> main.findViewById(R.id.rc_unread_message_icon).getVisibility() == View.VISIBLE));
    }

    // signed in, the question rows show and open their screens; an anchor's (type 3) rows open the live studio and my lives
    @Test
    public void myPageQuestionAndAnchorLiveRowsOpenTheirScreens() {
        logIn("4");
        Prefs.put("type", "3"); // as the login stores it
        MainActivity main = mineTab();
        // rows and screens are parallel arrays: index i pairs a row with the screen it must start.
        // An entry added to one needs its partner in the other.
        int[] rows = {R.id.put_question, R.id.create_live, R.id.my_live};
        Class<?>[] screens = {com.miletra.health.ui.activity.PutQuestionActivity.class,
                com.miletra.health.liveplay.Create_a_live_studio.class, com.miletra.health.ui.activity.MyLiveActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // isShown is true only if the row and all its parents are visible. These rows are
            // expected to show because type "3" was stored above.
            assertTrue(main.findViewById(rows[i]).isShown());
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
            shadowOf(android.os.Looper.getMainLooper()).idle(); // the binder lets one click through per frame
        }
    }

    @Test
    public void loggedOutMyPageSendsToLogin() {
        // There is no logIn call here, so the header's click must go to the login screen, not to a
        // profile page.
        MainActivity main = mineTab();
        main.findViewById(R.id.mine_top).performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void followedTopicsListedAndUnfollowedFromTheStore() {
        logIn("2");
        FolActivity fol = open(FolActivity.class, new Intent());
        ListView list = fol.findViewById(R.id.list);
        // The adapter has rows only once the followed-topics request returns, so row 0 is fetched
        // after this wait.
        assertTrue(TestSupport.waitFor(() -> shown(fol).contains("已关注")));
        // The row view is built directly from the adapter at position 0, not taken from the
        // ListView's laid-out children, and its follow toggle is clicked.
        list.getAdapter().getView(0, null, list).findViewById(R.id.guanzhu).performClick();
        Store st = TestSupport.backend().store;
        assertTrue(TestSupport.waitFor(() -> st.count("topic_follows", Store.eq("uid", "2")) == 0));
    }

    @Test
    public void creatorPageShowsCountsAndFollowsThroughTheStore() {
        logIn("2");
        // The "uid" extra picks which creator's page opens, here user 4, while the signed-in
        // viewer is user 2.
        DDActivity dd = open(DDActivity.class, new Intent().putExtra("uid", "4"));
        assertTrue(TestSupport.waitFor(() -> shown(dd).contains("陈老师") && shown(dd).contains("已关注")));
        dd.findViewById(R.id.follow_state).performClick();
        Store st = TestSupport.backend().store;
        // The tap is an unfollow, so the follows row linking viewer 2 to creator 4 must be gone
        // from the store.
        assertTrue(TestSupport.waitFor(() -> st.count("follows", Store.eq("uid", "2", "fid", "4")) == 0));
    }

    // conversations gone from the server leave the letters empty at the next look, not showing the old rows
    @Test
    public void privateLettersShowNoneOnceTheConversationsAreGone() {
        logIn("1");
        Privateletter letters = open(Privateletter.class, new Intent());
        assertTrue(TestSupport.waitFor(() -> shown(letters).contains("陈老师")));
        // The predicate matches every row, so every stored message is deleted, not just the
        // viewer's conversations.
        TestSupport.backend().store.delete("messages", m -> true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(8)); // it looks again every 7 s
        assertTrue(TestSupport.waitFor(() -> !shown(letters).contains("陈老师")));
    }

    @Test
    public void privateLettersOpenTheChatWhichReadsAndSendsThroughTheStore() {
        logIn("1");
        MainActivity main = mineTab();
        main.findViewById(R.id.private_letter).performClick();
        // The letters screen is built from the intent the main tab's private-letter click started,
        // so it gets whatever extras that click puts in.
        Privateletter letters = open(Privateletter.class, next(main));
        assertTrue(TestSupport.waitFor(() -> shown(letters).contains("陈老师") && shown(letters).contains("谢谢老师")));
        letters.findViewById(R.id.item).performClick();
        // The chat screen is likewise built from the intent the tapped conversation row started.
        // That intent carries which partner to talk to.
        ChatMain chat = open(ChatMain.class, next(letters));
        assertTrue(TestSupport.waitFor(() -> shown(chat).contains("欢迎来到健康课堂")));
        Store st = TestSupport.backend().store;
        // Opening the chat must mark every message to user 1 as read, so no status "0" rows remain
        // for that receiver.
        assertEquals(0, st.count("messages", Store.eq("receive_id", "1", "status", "0")));
        ((EditText) chat.findViewById(R.id.rc_edit_text)).setText("收到，谢谢");
        chat.findViewById(R.id.rc_send_toggle).performClick();
        ListView talk = chat.findViewById(R.id.chat);
        // The list holds the conversation's two earlier messages, so the one just sent is the
        // third item at index 2. Both the count and the text at that index must match.
        assertTrue(TestSupport.waitFor(() -> talk.getAdapter().getCount() == 3 && "收到，谢谢".equals(
                ((ChatMainMasgBean.ContentBean) talk.getAdapter().getItem(2)).getContent())));
        // The stored row shows the partner is user 4 and that the sent text reached the store
        // exactly once.
        assertEquals(1, st.count("messages", Store.eq("send_id", "1", "receive_id", "4", "content", "收到，谢谢")));
    }

    @Test
    public void imListShowsConversationsWithUnreadDot() {
        logIn("2");
        // This unread message from user 3 gives the conversation list both a latest line to show
        // and an unread dot.
        TestSupport.backend().store.insert("messages", Backend.obj("send_id", "3", "receive_id", "2", "content", "复诊时间到了", "status", "0"));
        com.miletra.health.bi.activity.IMListActivity im = open(com.miletra.health.bi.activity.IMListActivity.class, new Intent());
        assertTrue(TestSupport.waitFor(() -> shown(im).contains("王医生") && shown(im).contains("复诊时间到了")));
        assertEquals(View.VISIBLE, im.findViewById(R.id.rc_unread_view_left).getVisibility());
    }

    @Test
    public void chatWithoutLoggingInGoesThroughAVisitorAccount() {
        // No user is signed in. The extras pick chat type "2" and receiver user 3.
        ChatMain chat = open(ChatMain.class, new Intent().putExtra("type", "2").putExtra("receive_id", "3"));
        // The chat makes a visitor account first and stores its id under "Temporary_user_id"; only
        // then can it load the conversation with user 3.
        assertTrue(TestSupport.waitFor(() -> !Prefs.get("Temporary_user_id").isEmpty() && shown(chat).contains("王医生")));
        // The visitor's stored user row must have usertype "0".
        assertEquals("0", Store.s(TestSupport.backend().store.get("users", Prefs.get("Temporary_user_id")), "usertype"));
    }

    @Test
    public void fansListedWithFollowBackWhichWritesTheStore() {
        logIn("5");
        FansActivity fans = open(FansActivity.class, new Intent());
        assertTrue(TestSupport.waitFor(() -> shown(fans).contains("李四") && shown(fans).contains("关注")));
        android.support.v7.widget.RecyclerView list = fans.findViewById(R.id.recyclerView);
        // getChildAt(0) is the first laid-out row of the RecyclerView, which is the top entry of
        // user 5's fans. Its follow button follows that fan back.
        list.getChildAt(0).findViewById(R.id.follow).performClick();
        Store st = TestSupport.backend().store;
        // Following back adds the row uid 5 to fid 2, so the top fan is user 2.
        assertTrue(TestSupport.waitFor(() -> st.count("follows", Store.eq("uid", "5", "fid", "2")) == 1));
    }

    @Test
    public void fansListScreenShowsItsSixRows() {
        com.miletra.health.personalletter.Beanvermicelli fans = open(com.miletra.health.personalletter.Beanvermicelli.class, new Intent());
        assertTrue(shown(fans).contains("粉丝列表"));
        // This runs with no wait and no login, so the six rows are in the adapter as soon as
        // setup() returns.
        assertEquals(6, ((ListView) fans.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void myFollowsListedAndUnfollowedFromTheStore() {
        logIn("1");
        FollowActivity follows = open(FollowActivity.class, new Intent());
        assertTrue(TestSupport.waitFor(() -> shown(follows).contains("陈老师") && shown(follows).contains("已关注")));
        android.support.v7.widget.RecyclerView list = follows.findViewById(R.id.recyclerView);
        // Here the button is an unfollow. The follows row from user 1 to user 4 must be removed.
        list.getChildAt(0).findViewById(R.id.follow).performClick();
        Store st = TestSupport.backend().store;
        assertTrue(TestSupport.waitFor(() -> st.count("follows", Store.eq("uid", "1", "fid", "4")) == 0));
    }

    @Test
    public void boughtListsOnlyPaidOrders() {
        Store st = TestSupport.backend().store;
        // Two orders for user 7 differ only in status: "1" is paid and "0" is not. Only the first
        // may be listed.
        st.insert("orders", Backend.obj("kind", "video", "target_id", "5", "uid", "7", "status", "1"));
        st.insert("orders", Backend.obj("kind", "video", "target_id", "2", "uid", "7", "status", "0"));
        logIn("7");
        BoughtActivity bought = open(BoughtActivity.class, new Intent());
        // the videos page: one paid order of two (fragment_video gives its list no layout manager, so rows are not drawn)
        Fragment videos = bought.getSupportFragmentManager().getFragments().get(1);
        // This guards the index choice: if the pager's fragment order changes, the test fails
        // here, not on a wrong list.
        assertTrue(videos instanceof com.miletra.health.bi.tech.Video);
        android.support.v7.widget.RecyclerView list = videos.getView().findViewById(R.id.cv_recyclerview);
        // The count is read from the adapter because the list draws no rows. One item means one
        // order out of the two.
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1));

    }

    /** Hosts a fragment in a bare activity, as a tab would. */
    private static android.support.v4.app.FragmentActivity host(Fragment f) {
        // A bare FragmentActivity gives the fragment a host with no other screen logic around it.
        android.support.v4.app.FragmentActivity a = open(android.support.v4.app.FragmentActivity.class, new Intent());
        // commitNow runs the transaction at once, so the fragment's views can be found as soon as
        // this method returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    @Test
    public void discoverGamesTileOpensTheGamePageTheBackendNames() {
        android.support.v4.app.FragmentActivity a = host(new DiscoveryFragment());
        // The tile only becomes visible once the backend's reply arrives, so the click must wait
        // for it.
        assertTrue(TestSupport.waitFor(() -> a.findViewById(R.id.games).getVisibility() == View.VISIBLE));
        a.findViewById(R.id.games).performClick();
        GameActivity game = open(GameActivity.class, next(a));
        android.webkit.WebView web = game.findViewById(R.id.web_view);
        // The game page must load the address the backend gave. The shadow records the last URL
        // passed to the WebView.
        assertTrue(TestSupport.waitFor(() -> "http://game.app.example/?channel=android".equals(shadowOf(web).getLastLoadedUrl())));
    }

    @Test
    public void otherMyPageTilesOpenTheirScreens() {
        logIn("2");
        android.support.v4.app.FragmentActivity a = host(new com.miletra.health.bi.fragment.NewMyFragment());
        // Parallel arrays again: tile i must start screens[i], and the main looper is idled after
        // each click so the next click is not ignored.
        int[] tiles = {R.id.history, R.id.question, R.id.star, R.id.bought, R.id.local_video};
        Class<?>[] screens = {com.miletra.health.bi.activity.HistoryActivity.class, com.miletra.health.bi.activity.QuestionActivity.class,
                StarActivity.class, BoughtActivity.class, com.miletra.health.bi.activity.LocalVideoActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            a.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), next(a).getComponent().getClassName());
            shadowOf(android.os.Looper.getMainLooper()).idle(); // the binder lets one click through per frame
        }
    }

    // another user's like on a post reaches its owner's notices, which open the post and read it
    @Test
    public void anotherUsersLikeBecomesTheOwnersNoticeThatOpensThePost() {
        logIn("4");
        SQInfo post = open(SQInfo.class, new Intent().putExtra("id", "2"));
        assertTrue(TestSupport.waitFor(() -> shown(post).contains("分享一个降压食谱：芹菜拌木耳")));
        View bar = post.findViewById(R.id.reply_bottom);
        while (bar.findViewById(R.id.like) == null) bar = (View) bar.getParent();
        bar.findViewById(R.id.like).performClick();
        Store st = TestSupport.backend().store;
        // The store must now hold user 4's like on square post 2.
        assertTrue(TestSupport.waitFor(() -> st.liked("square", "2", "4", "1")));
        // The viewer becomes user 2, the post's owner, so the notices screen lists the like it
        // received.
        logIn("2");
        // Two activities in the task means the notices screen does not treat itself as opened
        // alone.
        task(2);
        MsgNotifyActivity notices = open(MsgNotifyActivity.class, new Intent());
        assertTrue(TestSupport.waitFor(() -> shown(notices).contains("陈老师赞了你的动态")));
        ((android.support.v7.widget.RecyclerView) notices.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent opened = next(notices);
        assertEquals(SQInfo.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("id"));
        // Reading the notice sets its status to "1". The row is matched by owner 2 and by
        // relation_id 4, the user who liked.
        assertTrue(TestSupport.waitFor(() -> st.count("notices", Store.eq("uid", "2", "relation_id", "4", "status", "1")) == 1));
    }

    @Test
    public void noticesOpenedAloneGoBackToTheLauncher() {
        logIn("1");
        task(1);
        MsgNotifyActivity notices = open(MsgNotifyActivity.class, new Intent());
        // With the task faked to one activity, back must start the boot page rather than just
        // closing the notices.
        notices.onBackPressed();
        assertEquals(com.miletra.health.base.Boot_page.class.getName(), next(notices).getComponent().getClassName());
    }

    @Test
    public void myMessagesClearEmptiesTheNotices() {
        // One unread notice (status "0") for user 3 is stored, so the clear has something to
        // remove.
        TestSupport.backend().store.insert("notices", Backend.obj("uid", "3", "content", "新粉丝", "type", "5", "cid", "", "relation_id", "1", "status", "0"));
        logIn("3");
        task(2);
        MyMsgActivity msgs = open(MyMsgActivity.class, new Intent());
        assertTrue(TestSupport.waitFor(() -> shown(msgs).contains("新粉丝")));
        msgs.findViewById(R.id.more).performClick();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Store st = TestSupport.backend().store;
        assertTrue(TestSupport.waitFor(() -> st.count("notices", Store.eq("uid", "3")) == 0));
    }

    @Test
    public void collectedCoursesListedFromTheStore() {
        // A likes row with type "2" is a collection; MediaTest's audio collect tap writes the same
        // type. The collections screen must list this course for user 2.
        TestSupport.backend().store.insert("likes", Backend.obj("kind", "curriculum", "target_id", "7", "uid", "2", "type", "2"));
        logIn("2");
        CollectActivity collect = open(CollectActivity.class, new Intent());
        assertTrue(TestSupport.waitFor(() -> shown(collect).contains("糖尿病自我管理")));
    }

    // the older home shell's first tab (the shell itself, a TabHost of screens, cannot run here:
    // Robolectric's TabHost shadow adds no tab views)

    @Test
    public void microClassShowsTheSquarePostsICollected() {
        logIn("1");
        com.miletra.health.ui.fragment.auxiliary.MicroClassActivity micro =
                open(com.miletra.health.ui.fragment.auxiliary.MicroClassActivity.class, new Intent());
        // The wait passes only once user 1's collected square posts have loaded and show their
        // author.
        assertTrue(TestSupport.waitFor(() -> shown(micro).contains("李四")));
    }
}
