/*
 * Robolectric tests walk the course catalogue: the older tabbed home, the home and course
 * fragments hosted in a bare activity, class lists, search, the rich-text course editor, a
 * course's page, a teacher's courses, bought courses and the lecturer's area. Most tests chain
 * screens the way a user would: a tap, then next returns the started intent and open builds that
 * screen from it. rows flattens an adapter view into all of its texts so waitFor can poll until
 * data arrives. Tests that add rows to the shared store remove them at their end, and tests that
 * put IC.version() under "ic" check the reduced review-mode layout.
 */
package com.miletra.health;

import static com.miletra.health.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;

import com.miletra.health.bi.activity.PlayVideoActivity;
import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.paidcourse.PayPaidCourseActivity;
import com.miletra.health.personalletter.Mykc;
import com.miletra.health.ui.activity.ChatMain;
import com.miletra.health.ui.activity.CourseActivity;
import com.miletra.health.ui.activity.CourseClassifyActivity;
import com.miletra.health.ui.activity.CourseDetailActivity;
import com.miletra.health.ui.activity.EditCourseActivity;
import com.miletra.health.ui.activity.MainActivity;
import com.miletra.health.ui.activity.MyCourseActivity;
import com.miletra.health.ui.activity.MyCourses;
import com.miletra.health.ui.activity.PutCourseActivity;
import com.miletra.health.ui.activity.RepliedQuestionActivity;
import com.miletra.health.ui.fragment.HomeFragment;
import com.miletra.health.ui.fragment.HomeFrameActivity;
import com.miletra.health.ui.fragment.WeiKeFragment;
import com.miletra.health.ui.fragment.auxiliary.ConversationActivity;
import com.miletra.health.ui.fragment.auxiliary.TopicCourse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.Store;

/** The course catalogue: the older home, classes, a course's page, a teacher's courses, purchases, the lecturer's area. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * JUnit runs this after every test in the class, pass or fail.
     */
    @org.junit.After
    public void settleAnswers() {
        TestSupport.settle(); // answers still on their way run here, not in the next test's start
    }

    /** The texts of every row an adapter view holds. */
    private static List<String> rows(AdapterView<?> list) {
        // getView is called with no convertView, so every row is built fresh, off-screen rows
        // included; a null adapter yields an empty list, which lets waitFor keep polling until the
        // screen has data.
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            TestSupport.texts(list.getAdapter().getView(i, null, list), out);
        }
        return out;
    }

    private static void click(AdapterView<?> list, int position) {
        // Passes a freshly built row view and uses the position as the item id, which is what the
        // list's click listener receives.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        TestSupport.backend();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent next(Activity a) {
        // Unlike the other test class, this does not assert: it returns null when nothing was
        // started, which the review-mode test relies on.
        return shadowOf(a).getNextStartedActivity();
    }

    /** A fragment that no screen hosts (HomeFragment, WeiKeFragment), in a plain activity. */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity a = open(FragmentActivity.class, new Intent());
        // commitNow attaches the fragment before returning, so its views can be looked up straight
        // away.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return a;
    }

    /** Lets answers that might come arrive (for checking that nothing happens). */
    private static void settle() {
        // Polls until 1.5 seconds of wall time have passed, giving any late answer time to land
        // before a test checks that nothing changed.
        long end = System.currentTimeMillis() + 1500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static Store store() {
        return TestSupport.backend().store;
    }

    /** The older shell, started by its registered name: its TabHost embeds the screens (see HomeShellShadows). */
    @Test
    @Config(shadows = {HomeShellShadows.RealTabHost.class, HomeShellShadows.RealTabSpec.class, HomeShellShadows.EmbeddedActivities.class})
    public void homeShellShowsTheFavouritesTabAndSwitchesToTheSquare() {
        Prefs.put("userid", "1");
        // The intent names the shell by package and class, as a launcher would start it.
        HomeFrameActivity shell = open(HomeFrameActivity.class, new Intent(Intent.ACTION_MAIN).setClassName("com.miletra.health", HomeFrameActivity.class.getName()));
        TabHost tabs = shell.findViewById(R.id.TabHost1);
        // The selected tab's text is blue and every other tab is grey.
        int blue = shell.getColor(R.color.lanshe), grey = shell.getColor(R.color.app_color);
        assertEquals(Arrays.asList("医生", "两性医生", "广场", "我"), TestSupport.shown(tabs.getTabWidget()));
        assertEquals(Arrays.asList(blue, grey, grey, grey), tabColours(tabs));
        // The first tab shows favourites, so a square post must not be in its view.
        assertTrue(TestSupport.waitFor(() -> shown(tabs.getCurrentView()).stream().anyMatch(t -> t.contains("芹菜拌木耳"))));
        assertFalse(shown(tabs.getCurrentView()).stream().anyMatch(t -> t.contains("今天跑了五公里")));
        tabs.getTabWidget().getChildTabViewAt(2).performClick(); // 广场
        assertEquals(2, tabs.getCurrentTab());
        // Selecting tab 2 moves the blue colour to index 2; the others go grey.
        assertEquals(Arrays.asList(grey, grey, blue, grey), tabColours(tabs));
        // the newest post first (its text shown without spaces)
        assertTrue(TestSupport.waitFor(() -> shown(tabs.getCurrentView()).stream().anyMatch(t -> t.contains("Goodnight"))));
    }

    /**
     * Reads the current text colour of each tab's label, in tab order.
     */
    private static List<Integer> tabColours(TabHost tabs) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
            out.add(((TextView) tabs.getTabWidget().getChildTabViewAt(i).findViewById(R.id.tab_text)).getCurrentTextColor());
        }
        return out;
    }

    @Test
    public void homePageShowsBannerRecommendedCoursesAndLivesAndOpensTheCourseHome() {
        FragmentActivity a = host(new HomeFragment());
        // The banner widget wraps its pager as its first child; two pages means both banner items
        // loaded.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
        assertTrue(TestSupport.waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2));
        AdapterView<?> courses = a.findViewById(R.id.list_course), lives = a.findViewById(R.id.list_live);
        // Polls until both lists have loaded, since they are filled by separate answers.
        assertTrue(TestSupport.waitFor(() -> rows(courses).containsAll(Arrays.asList("科学减重21天", "糖尿病自我管理"))
                && rows(lives).containsAll(Arrays.asList("[预约中]", "Liu Yang")))); // 陈老师's booked live, a replay
        assertFalse(rows(courses).contains("读懂你的血压")); // not recommended
        a.findViewById(R.id.hearth_course).performClick();
        // The tap's intent opens the course home, which must show the same course and replay.
        CourseActivity home = open(CourseActivity.class, next(a));
        AdapterView<?> homeCourses = home.findViewById(R.id.list_course), replays = home.findViewById(R.id.list_live);
        assertTrue(TestSupport.waitFor(() -> rows(homeCourses).contains("糖尿病自我管理") && rows(replays).contains("Liu Yang")));
    }

    @Test
    public void aClassListsItsCoursesAndTheClassTabsSwitchTheList() {
        CourseActivity home = open(CourseActivity.class, new Intent());
        // The button's intent is opened as the class list, which holds only that class's courses.
        home.findViewById(R.id.teach_question).performClick(); // 运动健身, class 6
        CourseClassifyActivity cls = open(CourseClassifyActivity.class, next(home));
        AdapterView<?> list = cls.findViewById(R.id.talk_list);
        assertTrue(TestSupport.waitFor(() -> rows(list).contains("办公室十分钟拉伸")));
        assertFalse(rows(list).contains("科学减重21天"));

        FragmentActivity a = host(new WeiKeFragment());
        AdapterView<?> courses = a.findViewById(R.id.rv_news);
        assertTrue(TestSupport.waitFor(() -> rows(courses).containsAll(Arrays.asList("科学减重21天", "糖尿病自我管理"))));
        TabLayout tabs = a.findViewById(R.id.tab);
        // Tab 0 is the recommended list, so class tabs follow it; tab 2's label is checked before
        // it is selected.
        assertEquals("慢病管理", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        // Selecting the tab reloads the list with that class only.
        assertTrue(TestSupport.waitFor(() -> rows(courses).containsAll(Arrays.asList("糖尿病自我管理", "读懂你的血压"))
                && !rows(courses).contains("科学减重21天")));
        click(courses, 1);
        // A tap on row 1 opens that course's page.
        assertEquals(CourseDetailActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void courseSearchLeavesOutTitlesWithFilteredWords() {
        // Two courses in a fresh class 9, ids kept so they can be removed at the end; both titles
        // contain the search words, one also has a filtered word.
        String kept = Store.s(store().insert("curriculums", Backend.obj("uid", "2", "title", "健康饮食入门", "pic", "", "info", "", "type_id", "9")), "id");
        String dropped = Store.s(store().insert("curriculums", Backend.obj("uid", "2", "title", "女性健康饮食", "pic", "", "info", "", "type_id", "9")), "id");
        FragmentActivity a = host(new WeiKeFragment());
        AdapterView<?> courses = a.findViewById(R.id.rv_news);
        assertTrue(TestSupport.waitFor(() -> courses.getAdapter() != null));
        a.findViewById(R.id.LinearLayout_yi).performClick();
        android.widget.EditText box = a.findViewById(R.id.editText);
        box.setText("健康饮食");
        // The search runs on the keyboard's search action, not on each keystroke.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(TestSupport.waitFor(() -> rows(courses).contains("健康饮食入门")));
        assertFalse(rows(courses).contains("女性健康饮食"));
        // Removes both rows so the shared store is back to its seeded courses.
        store().delete("curriculums", c -> Store.s(c, "id").equals(kept) || Store.s(c, "id").equals(dropped));
    }

    @Test
    public void aCourseSearchShowsItsHitsAloneAndASecondSearchStartsAtItsFirstPage() {
        FragmentActivity a = host(new WeiKeFragment());
        AdapterView<?> courses = a.findViewById(R.id.rv_news);
        assertTrue(TestSupport.waitFor(() -> rows(courses).contains("科学减重21天")));
        a.findViewById(R.id.LinearLayout_yi).performClick();
        android.widget.EditText box = a.findViewById(R.id.editText);
        box.setText("血压");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(TestSupport.waitFor(() -> rows(courses).contains("读懂你的血压")));
        // The hit replaces the list instead of being appended to the category's courses.
        assertEquals(1, courses.getAdapter().getCount()); // not under the category's courses
        ((com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) a.findViewById(R.id.twinklingRefreshLayout)).startLoadMore();
        // Load-more asks for the next page of the same search; there is none, and settle lets the
        // empty answer arrive before the next search.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100)); // asks start=1: none more
        settle();
        box.setText("糖尿病");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A count of exactly 1 shows the second search started again at its first page rather than
        // adding to the earlier hit.
        assertTrue(TestSupport.waitFor(() -> rows(courses).contains("糖尿病自我管理") && courses.getAdapter().getCount() == 1));
        box.setText("无此课程");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(TestSupport.waitFor(() -> courses.getAdapter().getCount() == 0)); // the last search's hit stayed
    }

    @Test
    public void everyCourseClassHasATabAndTheLastListsItsCourses() {
        FragmentActivity a = host(new WeiKeFragment());
        TabLayout tabs = a.findViewById(R.id.tab);
        AdapterView<?> courses = a.findViewById(R.id.rv_news);
        assertTrue(TestSupport.waitFor(() -> rows(courses).contains("科学减重21天")));
        // Tab 0 is the recommended list and each category has one tab after it: with six
        // categories there would be seven tabs and getTabAt(6) is the last class.
        int classes = store().all("categories").size();
        assertEquals(classes + 1, tabs.getTabCount()); // 推荐, then each class
        assertEquals("运动健身", tabs.getTabAt(classes).getText().toString());
        tabs.getTabAt(classes).select();
        assertTrue(TestSupport.waitFor(() -> rows(courses).contains("办公室十分钟拉伸") && !rows(courses).contains("科学减重21天")));
    }

    @Test
    public void aligningOneParagraphKeepsTheOthersAlignment() {
        PutCourseActivity put = open(PutCourseActivity.class, new Intent());
        android.widget.EditText edit = put.findViewById(R.id.richedit);
        // Three paragraphs: offsets 0-3 are the first with its newline, 4-7 the second, 8-10 the
        // third, so offsets 1, 5 and 9 fall one in each.
        edit.setText("第一段\n第二段\n第三段");
        edit.selectAll();
        put.findViewById(R.id.text_center).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the buttons take one tap a frame
        // Moves the cursor into the second paragraph so only it gets the right alignment.
        edit.setSelection(5); // in 第二段
        put.findViewById(R.id.text_right).performClick();
        android.text.Editable text = edit.getText();
        List<android.text.Layout.Alignment> at = new ArrayList<>();
        for (int i : new int[] {1, 5, 9}) {
            // Exactly one span is required at each offset; none or overlapping spans give null and
            // fail the comparison.
            android.text.style.AlignmentSpan[] spans = text.getSpans(i, i, android.text.style.AlignmentSpan.class);
            at.add(spans.length == 1 ? spans[0].getAlignment() : null);
        }
        assertEquals(Arrays.asList(android.text.Layout.Alignment.ALIGN_CENTER, android.text.Layout.Alignment.ALIGN_OPPOSITE,
                android.text.Layout.Alignment.ALIGN_CENTER), at); // the first and last were left unaligned
    }

    // a picture shot for the body goes into it
    @Test
    public void aPictureShotForTheCourseBodyIsInserted() {
        PutCourseActivity put = open(PutCourseActivity.class, new Intent());
        put.findViewById(R.id.text_img).performClick();
        // Item 0 of the picture dialog is the camera.
        shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).clickOnItem(0); // 拍照
        Intent camera = shadowOf(put).getNextStartedActivityForResult().intent;
        // The bitmap is returned in the data extra, where the editor reads the shot.
        shadowOf(put).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(80, 60, android.graphics.Bitmap.Config.ARGB_8888)));
        android.text.Editable body = ((android.widget.EditText) put.findViewById(R.id.richedit)).getText();
        // One ImageSpan in the whole body means the picture went in once.
        assertEquals(1, body.getSpans(0, body.length(), android.text.style.ImageSpan.class).length);
    }

    @Test
    public void reviewModeShowsOneClassWithoutSearchOrTabs() {
        Prefs.put("ic", IC.version());
        FragmentActivity a = host(new WeiKeFragment());
        AdapterView<?> courses = a.findViewById(R.id.rv_news);
        // In review mode the list holds only one class's courses, checked to be a single row.
        assertTrue(TestSupport.waitFor(() -> rows(courses).contains("办公室十分钟拉伸")));
        assertEquals(1, courses.getAdapter().getCount());
        assertEquals(View.GONE, a.findViewById(R.id.LinearLayout_yi).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tab).getVisibility());
    }

    /**
     * Opens a course's page by the id extra the page reads.
     */
    private static CourseDetailActivity course(String id) {
        return open(CourseDetailActivity.class, new Intent().putExtra("id", id));
    }

    @Test
    public void coursePageShowsItsCatalogueAndStoresFollowAndCollect() {
        Prefs.put("userid", "1");
        CourseDetailActivity c = course("7");
        assertTrue(TestSupport.waitFor(() -> ((TextView) c.findViewById(R.id.titles)).getText().toString().contains("糖尿病自我管理")));
        // The teacher's name shows once the course has loaded.
        assertEquals("王医生", ((TextView) c.findViewById(R.id.name)).getText().toString());
        // a second after the page loads, its player plays the course's video
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        android.widget.VideoView player = (android.widget.VideoView) ((android.view.ViewGroup) c.findViewById(R.id.video_player_item_1)).getChildAt(0);
        // The player's URI must equal the course's tencent_url from the store.
        assertEquals(Store.s(store().get("curriculums", "7"), "tencent_url"), shadowOf(player).getVideoURIString());
        AdapterView<?> catalogue = c.findViewById(R.id.listview);
        assertTrue(TestSupport.waitFor(() -> rows(catalogue).contains("读懂你的血压")));
        TextView follow = c.findViewById(R.id.guanzhu);
        follow.performClick();
        assertTrue(TestSupport.waitFor(() -> "已关注".equals(follow.getText().toString())));
        // Following stores a row from user 1 to the course's teacher, id 3.
        assertEquals(1, store().count("follows", Store.eq("uid", "1", "fid", "3")));
        c.findViewById(R.id.Collection).performClick();
        assertTrue(TestSupport.waitFor(() -> store().liked("curriculum", "7", "1", "2")));
        // opened again, the page reads both back from the store
        CourseDetailActivity again = course("7");
        assertTrue(TestSupport.waitFor(() -> "已关注".equals(((TextView) again.findViewById(R.id.guanzhu)).getText().toString())));
        store().delete("follows", Store.eq("uid", "1", "fid", "3"));
        store().delete("likes", Store.eq("kind", "curriculum", "uid", "1"));
    }

    @Test
    public void theClassLabelOpensItsTopicWhichIsFollowedAndListsTheClassCourses() {
        Prefs.put("userid", "1");
        CourseDetailActivity c = course("8");
        // The class label shows once the course loads, and its tap opens the topic of that class.
        assertTrue(TestSupport.waitFor(() -> "慢病管理".equals(((TextView) c.findViewById(R.id.leibie)).getText().toString())));
        c.findViewById(R.id.leibie).performClick();
        ConversationActivity topic = open(ConversationActivity.class, next(c));
        assertTrue(TestSupport.waitFor(() -> shown(topic).containsAll(Arrays.asList("慢病管理", "高血压、糖尿病的日常管理"))));
        topic.findViewById(R.id.follow).performClick();
        // Following the topic stores one row for user 1 and type 2, the course's class.
        assertTrue(TestSupport.waitFor(() -> store().count("topic_follows", Store.eq("uid", "1", "type_id", "2")) == 1));
        topic.findViewById(R.id.topic_course_on).performClick();
        TopicCourse courses = open(TopicCourse.class, next(topic));
        AdapterView<?> list = courses.findViewById(R.id.rv_news);
        // The topic's course list holds this class's courses and leaves out other classes.
        assertTrue(TestSupport.waitFor(() -> rows(list).containsAll(Arrays.asList("糖尿病自我管理", "读懂你的血压")) && !rows(list).contains("科学减重21天")));
        // Removes user 1's topic follows for the other tests.
        store().delete("topic_follows", Store.eq("uid", "1"));
    }

    @Test
    public void reviewModeHidesTheDoctorButtonAndTheChat() {
        Prefs.put("ic", IC.version());
        Prefs.put("userid", "1");
        CourseDetailActivity c = course("6");
        assertEquals(View.GONE, c.findViewById(R.id.shirenyisheng).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.gongzhonghao).getVisibility());
        assertTrue(TestSupport.waitFor(() -> ((TextView) c.findViewById(R.id.titles)).getText().toString().contains("科学减重21天")));
        c.findViewById(R.id.chat).performClick();
        // In review mode the chat tap starts no screen.
        assertNull(next(c));
    }

    @Test
    public void theTeachersCoursesFromTheChatWithHim() {
        Prefs.put("userid", "1");
        CourseDetailActivity c = course("6");
        assertTrue(TestSupport.waitFor(() -> ((TextView) c.findViewById(R.id.titles)).getText().toString().contains("科学减重21天")));
        c.findViewById(R.id.chat).performClick();
        ChatMain chat = open(ChatMain.class, next(c));
        // The chat opens with the course's teacher.
        assertTrue(TestSupport.waitFor(() -> shown(chat).contains("陈老师")));
        chat.findViewById(R.id.course).performClick();
        Mykc mine = open(Mykc.class, next(chat));
        assertEquals("陈老师", ((TextView) mine.findViewById(R.id.name_text)).getText().toString());
        AdapterView<?> list = mine.findViewById(R.id.list);
        assertTrue(TestSupport.waitFor(() -> rows(list).containsAll(Arrays.asList("科学减重21天", "办公室十分钟拉伸"))));
        // Only that teacher's courses are listed.
        assertFalse(rows(list).contains("糖尿病自我管理"));
    }

    /**
     * Stores the user id and type as the login screen does, launches the main screen and moves its
     * pager to page 3.
     */
    private static MainActivity mineTab(String uid, String usertype) {
        Prefs.put("userid", uid);
        Prefs.put("type", usertype); // as the login screen stores them
        MainActivity main = TestSupport.launch();
        ((ViewPager) main.findViewById(R.id.vp_content)).setCurrentItem(3);
        return main;
    }

    @Test
    public void boughtCoursesGridOpensThePlayerAndShowsNothingInReviewMode() {
        MainActivity main = mineTab("1", "1");
        main.findViewById(R.id.gomaikecheng).performClick();
        Intent opened = next(main);
        PayPaidCourseActivity paid = open(PayPaidCourseActivity.class, opened);
        AdapterView<?> grid = paid.findViewById(R.id.rv_news);
        // the screen asks for topic 1's courses (no user in the request); a tap opens the player, which checks the purchase
        assertTrue(TestSupport.waitFor(() -> rows(grid).contains("科学减重21天")));
        click(grid, 0);
        Intent play = next(paid);
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the course id it loads, 6 for the first grid row.
        assertEquals("6", play.getStringExtra("id")); // the course, by the id the player loads

        Prefs.put("ic", IC.version());
        // The same intent opened in review mode; after settle the grid still has no adapter, so
        // nothing is shown.
        PayPaidCourseActivity review = open(PayPaidCourseActivity.class, opened);
        AdapterView<?> none = review.findViewById(R.id.rv_news);
        settle();
        assertNull(none.getAdapter());
    }

    @Test
    public void lecturerSeesHisAreaListsAndDeletesHisCourses() {
        // A course for lecturer 4, removed by the test's own delete, so the store keeps its seeded
        // rows.
        String id = Store.s(store().insert("curriculums", Backend.obj("uid", "4", "title", "待删除的课程", "pic", "", "info", "", "type_id", "1")), "id");
        MainActivity main = mineTab("4", "3");
        // User type 3 shows the lecturer area and hides the consumer area.
        assertTrue(TestSupport.waitFor(() -> main.findViewById(R.id.anchor).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, main.findViewById(R.id.consumer).getVisibility());

        main.findViewById(R.id.My_Courses).performClick();
        MyCourses mine = open(MyCourses.class, next(main));
        AdapterView<?> list = mine.findViewById(R.id.list);
        assertTrue(TestSupport.waitFor(() -> rows(list).containsAll(Arrays.asList("待删除的课程", "科学减重21天"))));
        assertFalse(rows(list).contains("糖尿病自我管理"));
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_del).performClick(); // newest first
        // Waits until both the store row and the list row are gone.
        assertTrue(TestSupport.waitFor(() -> store().get("curriculums", id) == null && !rows(list).contains("待删除的课程")));

        // the stubs: publishing stores nothing, my course list holds fixed rows whose edit opens the editor
        int courses = store().count("curriculums", c -> true);
        main.findViewById(R.id.put_course).performClick();
        PutCourseActivity put = open(PutCourseActivity.class, next(main));
        put.findViewById(R.id.put_course).performClick();
        settle();
        // The publish tap changes nothing in the store.
        assertEquals(courses, store().count("curriculums", c -> true));
        main.findViewById(R.id.my_course).performClick();
        MyCourseActivity fixed = open(MyCourseActivity.class, next(main));
        AdapterView<?> rows = fixed.findViewById(R.id.list);
        // The fixed rows do not come from the store; their edit button opens the editor.
        assertEquals(4, rows.getAdapter().getCount());
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.edit).performClick();
        assertEquals(EditCourseActivity.class.getName(), next(fixed).getComponent().getClassName());
        main.findViewById(R.id.replied_question).performClick();
        RepliedQuestionActivity replied = open(RepliedQuestionActivity.class, next(main));
        assertEquals(3, ((AdapterView<?>) replied.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void deletingTwoOfMyCoursesAtOnceRemovesBoth() throws InterruptedException {
        // Two courses for user 9, who owns none of the seeded ones, so the list counts exactly
        // these.
        for (String t : Arrays.asList("待删除一", "待删除二")) {
            store().insert("curriculums", Backend.obj("uid", "9", "title", t, "pic", "", "info", "", "type_id", "1"));
        }
        Prefs.put("userid", "9");
        MyCourses mine = open(MyCourses.class, new Intent());
        AdapterView<?> list = mine.findViewById(R.id.list);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_del).performClick();
        // Polls up to 200 times 10 ms until the first delete has reached the store, without idling
        // the main looper.
        for (int i = 0; i < 200 && store().count("curriculums", Store.eq("uid", "9")) == 2; i++) Thread.sleep(10);
        // The store has dropped one row, but its answer has not run on the main thread yet, so the
        // adapter still holds both rows and position 1 is still valid.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_del).performClick(); // the first answer is still queued
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getCount() == 0)); // threw index out of bounds
        // Both deletes reached the store.
        assertEquals(0, store().count("curriculums", Store.eq("uid", "9")));
    }
}
