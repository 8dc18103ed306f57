/*
 * Drives the app's doctor, course and forum screens under Robolectric against a shared test
 * backend, checking both what each screen shows and what reaches the backend store. Most tests
 * start from main(), which builds the launcher, advances the main looper and then builds
 * MainActivity from the intent the launcher started; doctorsTab and wangsProfile walk further into
 * the doctors tab and a doctor's profile. Robolectric records a started activity rather than
 * launching it, so each screen opened by a click is built by hand from the recorded intent.
 * Because the store is shared across tests, tests that insert or change rows remove or restore
 * them before they end.
 */
package com.miletra.health;

import static com.miletra.health.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.miletra.health.base.Boot_page;
import com.miletra.health.bi.activity.DoctorDetailActivity;
import com.miletra.health.bi.activity.DoctorListActivity;
import com.miletra.health.bi.activity.HIVActivity;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.ui.activity.CommunityActivity;
import com.miletra.health.ui.activity.CommunityDetailActivity;
import com.miletra.health.ui.activity.LoginEActivity;
import com.miletra.health.ui.activity.MyBBSActivity;
import com.miletra.health.ui.activity.PutBbsActivity;
import com.miletra.health.ui.activity.DoctorIntroduction;
import com.miletra.health.ui.activity.GraphicConsultingActivity;
import com.miletra.health.ui.activity.HealthCourse;
import com.miletra.health.ui.activity.MainActivity;
import com.miletra.health.ui.activity.PrivateQuestionandanswer;
import com.miletra.health.ui.activity.QandAActivity;
import com.miletra.health.ui.fragment.PrivateDoctorFragment;
import com.miletra.health.ui.fragment.auxiliary.DQD;
import com.miletra.health.ui.fragment.auxiliary.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

/** Private doctors and the consultation forum, health Q&A. */
@RunWith(RobolectricTestRunner.class)
public class DoctorsTest {

    /**
     * Runs after every test, so work a test left queued is drained before the next test begins.
     */
    @org.junit.After
    public void settleAnswers() {
        TestSupport.settle(); // answers still on their way run here, not in the next test's start
    }

    /** The launcher, then the main screen under a controller (so it can be paused and resumed). */
    private static ActivityController<MainActivity> main() {
        // Called for its effect before the launcher is built; the returned value is not used here.
        TestSupport.backend();
        Boot_page boot = Robolectric.buildActivity(Boot_page.class).setup().get();
        // Advances the paused main looper by three seconds of fake time so the launcher's posted
        // work runs; without it getNextStartedActivity below has nothing to return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // setup() runs create, start and resume and makes the activity visible; the controller
        // rather than the activity is returned so callers can pause and resume the main screen.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(boot).getNextStartedActivity()).setup();
    }

    /**
     * The click comes first because the fragment is only searched for after the tab button has
     * been pressed; the first PrivateDoctorFragment found is returned.
     */
    private static PrivateDoctorFragment doctorsTab(MainActivity main) {
        main.findViewById(R.id.shirenyisheng).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivateDoctorFragment) {
                return (PrivateDoctorFragment) f;
            }
        }
        // Fails the calling test when no fragment of that type is attached after the click.
        throw new AssertionError("no doctors tab");
    }

    @Test
    public void doctorsTabFindsDoctorsAndHospitalsOfTheCityByDisease() {
        // getView() is the fragment's root, so every lookup below is scoped to the doctors tab
        // rather than the whole window.
        View v = doctorsTab(main().get()).getView();
        RecyclerView list = v.findViewById(R.id.rv_news);
        // 深圳: 王医生, 赵医生, Dr. Li; not 孙医生 of 广州
        assertTrue(TestSupport.waitFor(() -> shown(v).containsAll(Arrays.asList("皮肤过敏", "王医生", "赵医生"))
                && list.getAdapter().getItemCount() == 3));
        // Picking an entry of this disease list is expected to narrow the doctor list, here from
        // three doctors to one.
        ListView diseases = v.findViewById(R.id.commun_list);
        // The row view, position and id are all passed; getChildAt(3) only exists once the list is
        // laid out, which the wait above ensures.
        diseases.performItemClick(diseases.getChildAt(3), 3, 3); // 皮肤过敏
        assertTrue(TestSupport.waitFor(() -> shown(v).contains("赵医生") && list.getAdapter().getItemCount() == 1));
        // Switches from doctors to hospitals of the same city; the checks below expect this city's
        // hospitals and not another city's.
        v.findViewById(R.id.according_to_the_disease).performClick(); // 找医院
        assertTrue(TestSupport.waitFor(() -> shown(v).containsAll(Arrays.asList("深圳市人民医院", "深圳市中医院"))));
        // Checked once without waiting, because the positive wait above has already let the
        // hospital list load.
        assertFalse(shown(v).contains("广州市第一人民医院"));
    }

    @Test
    public void afterACancelledSearchThePickerOffersFindingDoctorsAgain() {
        View v = doctorsTab(main().get()).getView();
        assertTrue(TestSupport.waitFor(() -> shown(v).contains("王医生")));
        v.findViewById(R.id.LinearLayout_yi).performClick(); // into the search
        // Cancels the search; the rest of the test checks the state this leaves the tab in.
        v.findViewById(R.id.quxiao).performClick();
        v.findViewById(R.id.doctor_er).performClick(); // opens the picker
        // isShown() needs the view and every ancestor to be visible, so both picker entries must
        // be on screen after the cancel.
        assertTrue(v.findViewById(R.id.according_to_the_disease).isShown());
        assertTrue(v.findViewById(R.id.according_to_the_doctor).isShown()); // stayed hidden
    }

    @Test
    public void tappingADoctorOpensTheHospitalsWebConsultation() {
        MainActivity main = main().get();
        View v = doctorsTab(main).getView();
        RecyclerView list = v.findViewById(R.id.rv_news);
        // getChildAt only sees laid-out rows, so the test waits until the RecyclerView has at
        // least one.
        assertTrue(TestSupport.waitFor(() -> list.getChildCount() > 0));
        list.getChildAt(0).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line can still take it.
        assertTrue(TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        // content is a static field of the fragment that is expected to hold the consultation
        // address after the tap; it is also the failure message, so a failing run prints the
        // actual value.
        assertTrue(PrivateDoctorFragment.content, PrivateDoctorFragment.content.startsWith("http://chat.app-backend.example/swt?hid=1"));
        // Building the web screen from the same intent checks that it can be created and resumed
        // with it; an exception is the only way this step fails.
        Robolectric.buildActivity(WebviewActivity.class, next).setup();
    }

    @Test
    public void changingTheCityListsThatCitysDoctors() {
        // The controller is kept because the main screen must be paused and resumed after the city
        // is picked.
        ActivityController<MainActivity> c = main();
        View v = doctorsTab(c.get()).getView();
        // Tapping the city button starts the picker, which Robolectric records as the next started
        // activity.
        v.findViewById(R.id.doctor).performClick();
        Intent pick = shadowOf(c.get()).getNextStartedActivity();
        // isFinishing shows the picker closed itself once a city was chosen.
        assertTrue(pickGuangzhou(pick).isFinishing());
        // Pausing and resuming replays the return from the picker, which is when the tab is
        // expected to reload for the new city.
        c.pause().resume();
        assertTrue(TestSupport.waitFor(() -> shown(v).contains("孙医生") && !shown(v).contains("王医生")));
        // Checked after the list wait, so the wait has already covered the time the city label
        // needs.
        assertTrue(shown(v).contains("广州"));
    }

    @Test
    public void doctorsProfileTakesAWrittenConsultationAndShowsTheDoctorsAnswers() {
        // These Prefs values act as the logged-in user; userid 1 is later matched against the uid
        // of the stored question.
        Prefs.put("userid", "1");
        Prefs.put("nikename", "张三");
        DoctorIntroduction doctor = wangsProfile();
        assertEquals("王医生", ((TextView) doctor.findViewById(R.id.name_k)).getText().toString());

        // Opens the written consultation form; the stored question is later expected to carry this
        // doctor as doctor_id 3.
        doctor.findViewById(R.id.graphic_consulting_on).performClick();
        GraphicConsultingActivity ask = Robolectric.buildActivity(GraphicConsultingActivity.class, shadowOf(doctor).getNextStartedActivity()).setup().get();
        Spinner diseases = ask.findViewById(R.id.spinner);
        // The spinner adapter is null until the disease data arrives, so both the null check and
        // the count of two are waited on.
        assertTrue(TestSupport.waitFor(() -> diseases.getAdapter() != null && diseases.getAdapter().getCount() == 2)); // 高血压, 糖尿病
        // Index 1 is the second disease; its name should appear in the bingzhong text and the
        // stored question should carry disease_id 3.
        diseases.setSelection(1);
        assertTrue(TestSupport.waitFor(() -> "糖尿病".equals(((TextView) ask.findViewById(R.id.bingzhong)).getText().toString())));
        ((EditText) ask.findViewById(R.id.kecheng_jianjie)).setText("饭后血糖偏高怎么办");
        ((EditText) ask.findViewById(R.id.phone)).setText("13800000001");
        // Submits the form; the check below polls the backend store rather than the UI.
        ask.findViewById(R.id.bt_login).performClick();
        // first returns a matching row or null; all four fields must match the same row, so a
        // question stored with a wrong user, disease or doctor fails the wait.
        assertTrue(TestSupport.waitFor(() -> TestSupport.backend().store.first("questions", q -> "饭后血糖偏高怎么办".equals(q.get("info").getAsString())
                && "1".equals(q.get("uid").getAsString()) && "3".equals(q.get("disease_id").getAsString()) && "3".equals(q.get("doctor_id").getAsString())) != null));

        // Opens the doctor's question and answer screen from the same profile screen.
        doctor.findViewById(R.id.shimiwenda).performClick();
        PrivateQuestionandanswer answers = Robolectric.buildActivity(PrivateQuestionandanswer.class, shadowOf(doctor).getNextStartedActivity()).setup().get();
        ListView asked = answers.findViewById(R.id.answer);
        assertTrue(TestSupport.waitFor(() -> asked.getAdapter() != null && asked.getAdapter().getCount() == 3)); // mine, 李四's, 张三's answered
        // rows renders every adapter position, so these text checks also reach rows that are not
        // laid out.
        assertTrue(rows(asked).stream().anyMatch(t -> t.contains("饭后血糖偏高怎么办")));
        assertTrue(rows(asked).stream().anyMatch(t -> t.contains("建议先复测一周")));
    }

    @Test
    public void aWrittenConsultationWithoutLoginIsNotStored() {
        // An empty userid stands for no logged-in user on this screen.
        Prefs.put("userid", "");
        DoctorIntroduction doctor = wangsProfile();
        doctor.findViewById(R.id.graphic_consulting_on).performClick();
        GraphicConsultingActivity ask = Robolectric.buildActivity(GraphicConsultingActivity.class, shadowOf(doctor).getNextStartedActivity()).setup().get();
        ((EditText) ask.findViewById(R.id.kecheng_jianjie)).setText("头晕两天了");
        // Submitting still makes a request; the test waits for two log lines under this tag and
        // only then checks the store.
        ask.findViewById(R.id.bt_login).performClick();
        assertTrue(TestSupport.waitFor(() -> org.robolectric.shadows.ShadowLog.getLogsForTag("图文咨询").size() == 2)); // sent, answered
        // No question with the typed text may exist in the store.
        assertEquals(0, TestSupport.backend().store.count("questions", Store.eq("info", "头晕两天了")));
    }

    /** 王医生's profile, opened from the first row of the doctors tab as the app does. */
    private static DoctorIntroduction wangsProfile() {
        // A fresh main screen on each call, so every caller starts from a new doctors tab.
        MainActivity main = main().get();
        RecyclerView list = doctorsTab(main).getView().findViewById(R.id.rv_news);
        assertTrue(TestSupport.waitFor(() -> list.getChildCount() > 0));
        // The personal_data view inside the first row is clicked, not the row itself, since a row
        // click opens the web consultation instead.
        list.getChildAt(0).findViewById(R.id.personal_data).performClick();
        return Robolectric.buildActivity(DoctorIntroduction.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void doctorsCoursesAreHisCourses() {
        DoctorIntroduction doctor = wangsProfile();
        doctor.findViewById(R.id.topic_course_on).performClick();
        HealthCourse courses = Robolectric.buildActivity(HealthCourse.class, shadowOf(doctor).getNextStartedActivity()).setup().get();
        ListView list = courses.findViewById(R.id.rv_news);
        // Exactly two courses are expected for this doctor; a course of any other doctor would
        // raise the count.
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        assertTrue(rows(list).containsAll(Arrays.asList("糖尿病自我管理", "读懂你的血压")));
    }

    @Test
    public void loadingMoreOfADoctorsCoursesAddsTheNextOnesOnce() {
        Store st = TestSupport.backend().store;
        // Twelve courses for uid 7 make two pages: ten on the first page and two more after
        // loading more.
        for (int i = 1; i <= 12; i++) {
            st.insert("curriculums", backend.Backend.obj("uid", "7", "title", "皮肤护理第" + i + "课"));
        }
        // Building HealthCourse directly with a uid extra skips the profile screen; the uid
        // decides whose courses are fetched.
        HealthCourse courses = Robolectric.buildActivity(HealthCourse.class, new Intent().putExtra("uid", "7")).setup().get(); // 赵医生's, as his profile opens it
        ListView list = courses.findViewById(R.id.rv_news);
        // Wait results are kept in booleans and asserted only after the cleanup, so a failed wait
        // still removes the inserted rows.
        boolean firstPage = TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        ((com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) courses.findViewById(R.id.twinklingRefreshLayout)).startLoadMore();
        // Gives the refresh layout two seconds of main looper time to run its load-more work
        // before the count is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        boolean more = TestSupport.waitFor(() -> list.getAdapter().getCount() > 10);
        st.delete("curriculums", Store.eq("uid", "7")); // the store is shared by later tests
        assertTrue(firstPage && more);
        // A set of size 12 means twelve different titles, and the count check below rules out any
        // repeated ones on top.
        assertEquals(12, new java.util.HashSet<>(rows(list)).size());
        assertEquals(12, list.getAdapter().getCount()); // was the whole list again under the old one
    }

    @Test
    public void clearingTheSearchAfterLoadingMoreShowsTheFirstCoursesOnce() {
        Store st = TestSupport.backend().store;
        for (int i = 1; i <= 12; i++) {
            st.insert("curriculums", backend.Backend.obj("uid", "7", "title", "皮肤护理第" + i + "课"));
        }
        HealthCourse courses = Robolectric.buildActivity(HealthCourse.class, new Intent().putExtra("uid", "7")).setup().get();
        ListView list = courses.findViewById(R.id.rv_news);
        boolean firstPage = TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        ((com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) courses.findViewById(R.id.twinklingRefreshLayout)).startLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Waits for exactly 12 here, a stricter condition than the previous test's more than 10.
        boolean more = TestSupport.waitFor(() -> list.getAdapter().getCount() == 12);
        // quxiao clears the search, which should reload only the first page.
        courses.findViewById(R.id.quxiao).performClick();
        boolean again = TestSupport.waitFor(() -> list.getAdapter().getCount() == 10); // was 14: the last two again
        st.delete("curriculums", Store.eq("uid", "7")); // the store is shared by later tests
        assertTrue(firstPage && more && again);
        // Ten distinct texts in ten rows means no title is repeated.
        assertEquals(10, new java.util.HashSet<>(rows(list)).size());
    }

    @Test
    public void followingADoctorIsStoredAndShown() {
        // userid 2 is the follower; the stored follow is matched on uid 2 and fid 3.
        Prefs.put("userid", "2");
        DoctorIntroduction doctor = wangsProfile();
        TextView follow = doctor.findViewById(R.id.follow);
        // The follow button is expected to show its not-followed text once the profile's follow
        // state arrives.
        assertTrue(TestSupport.waitFor(() -> follow.getText().toString().contains("关 注")));
        follow.performClick();
        assertTrue(TestSupport.waitFor(() -> "已关注".equals(follow.getText().toString())));
        // Exactly one row, so a single tap must store the follow once.
        assertEquals(1, TestSupport.backend().store.count("follows", Store.eq("uid", "2", "fid", "3")));
        // A second profile built from the same intent reads the followed state anew, showing it
        // comes from the backend and not from the first screen's view.
        DoctorIntroduction again = Robolectric.buildActivity(DoctorIntroduction.class, doctor.getIntent()).setup().get();
        assertTrue(TestSupport.waitFor(() -> "已关注".equals(((TextView) again.findViewById(R.id.follow)).getText().toString())));
        TestSupport.backend().store.delete("follows", Store.eq("uid", "2", "fid", "3")); // the store is shared by later tests
    }

    @Test
    public void forumListsDoctorsByLabelAndQuestionsByDisease() {
        TestSupport.backend();
        // The forum screen lists doctors by label tab, with the first label selected on start.
        QandAActivity qa = Robolectric.buildActivity(QandAActivity.class).setup().get();
        RecyclerView doctors = qa.findViewById(R.id.rv_news);
        // label 营养膳食: only doctors with an account (赵医生), not Dr. Li
        assertTrue(TestSupport.waitFor(() -> doctors.getAdapter() != null && doctors.getAdapter().getItemCount() == 1 && shown(doctors).contains("赵医生")));
        ((TabLayout) qa.findViewById(R.id.tab)).getTabAt(1).select(); // 慢病管理
        assertTrue(TestSupport.waitFor(() -> shown(doctors).contains("王医生") && !shown(doctors).contains("赵医生")));
        // Tapping the first doctor starts a chat whose receive_id must be that doctor's account
        // id.
        doctors.getChildAt(0).performClick();
        Intent chat = shadowOf(qa).getNextStartedActivity();
        assertEquals("3", chat.getStringExtra("receive_id")); // 王医生's account

        // Here this button opens the forum, a separate activity that is built from the recorded
        // intent.
        qa.findViewById(R.id.according_to_the_disease).performClick();
        CommunityActivity forum = Robolectric.buildActivity(CommunityActivity.class, shadowOf(qa).getNextStartedActivity()).setup().get();
        RecyclerView posts = forum.findViewById(R.id.recyclerview);
        // Three posts before filtering; choosing position 2 of the disease list leaves one.
        assertTrue(TestSupport.waitFor(() -> posts.getAdapter().getItemCount() == 3));
        ListView sick = forum.findViewById(R.id.commun_list);
        // A null view is passed, so this step only gives the list position 2 and id 2.
        sick.performItemClick(null, 2, 2); // 前列腺疾病
        assertTrue(TestSupport.waitFor(() -> posts.getAdapter().getItemCount() == 1 && shown(posts).contains("久坐后小腹坠胀是前列腺炎吗")));
    }

    @Test
    public void forumFirstLabelWithoutDoctorsStillSwitchesToTheNextLabel() {
        Store st = TestSupport.backend().store;
        // Leaves this doctor with label 3 only, so the first label tab has no doctors; the finally
        // block puts back labels 1 and 3.
        st.update("doctors", Store.eq("name", "赵医生"), d -> d.add("labels", new com.google.gson.Gson().toJsonTree(Arrays.asList("3"))));
        try {
            QandAActivity qa = Robolectric.buildActivity(QandAActivity.class).setup().get();
            TabLayout tabs = qa.findViewById(R.id.tab);
            // Tabs appear with the labels, so the test waits for at least two before selecting the
            // second.
            assertTrue(TestSupport.waitFor(() -> tabs.getTabCount() > 1));
            TestSupport.settle(); // label 营养膳食's empty page
            tabs.getTabAt(1).select(); // 慢病管理: threw, no doctor list yet
            RecyclerView doctors = qa.findViewById(R.id.rv_news);
            assertTrue(TestSupport.waitFor(() -> doctors.getAdapter() != null && shown(doctors).contains("王医生")));
        } finally {
            // Restored in finally so a failing assertion does not leave the shared store changed
            // for later tests.
            st.update("doctors", Store.eq("name", "赵医生"), d -> d.add("labels", new com.google.gson.Gson().toJsonTree(Arrays.asList("1", "3"))));
        }
    }

    @Test
    public void backFromAForumQuestionTheListHoldsEachQuestionOnceWithTheNewOnes() {
        Prefs.put("userid", "2");
        TestSupport.backend();
        // The controller lets the test replay a return from the detail screen.
        ActivityController<CommunityActivity> forum = Robolectric.buildActivity(CommunityActivity.class).setup();
        RecyclerView posts = forum.get().findViewById(R.id.recyclerview);
        assertTrue(TestSupport.waitFor(() -> posts.getAdapter().getItemCount() == 3));
        posts.getChildAt(0).performClick();
        assertEquals(CommunityDetailActivity.class.getName(), shadowOf(forum.get()).getNextStartedActivity().getComponent().getClassName());
        Store st = TestSupport.backend().store;
        // A post inserted while the detail screen is open, so the list must pick it up when the
        // forum comes back.
        st.insert("bbs", backend.Backend.obj("uid", "1", "sex", "0", "tag", "月经不调", "title", "经期总是头痛", "contents", "<p>每次经期都头痛</p>"));
        forum.pause().stop().restart().start().resume(); // back from the question
        // Only after the list grows is the inserted post deleted; the checks that follow read the
        // adapter, not the store.
        assertTrue(TestSupport.waitFor(() -> posts.getAdapter().getItemCount() > 3));
        st.delete("bbs", Store.eq("title", "经期总是头痛")); // the store is shared by later tests
        // Four is the three posts plus the new one, each once.
        assertEquals(4, posts.getAdapter().getItemCount()); // was 7: the first page again under the old one
        // The newly inserted post is expected as the first row.
        assertTrue(shown(posts.getChildAt(0)).contains("经期总是头痛"));
    }

    @Test
    public void askingInTheForumAddsMyQuestionWhichICanOpenAndDelete() {
        Prefs.put("userid", "1");
        TestSupport.backend();
        PutBbsActivity put = Robolectric.buildActivity(PutBbsActivity.class).setup().get(); // from the me tab
        Spinner group = put.findViewById(R.id.spinner1);
        Spinner tag = put.findViewById(R.id.spinner);
        // Six tags for the group selected by default, before any change.
        assertTrue(TestSupport.waitFor(() -> tag.getAdapter().getCount() == 6)); // the women's, first
        group.setSelection(1); // 男性问题
        // Waits for the tag adapter to switch to the selected group's tags, checked through the
        // entry at position 2.
        assertTrue(TestSupport.waitFor(() -> "前列腺疾病".equals(tag.getAdapter().getItem(2)))); // the forum's men's categories
        tag.setSelection(2); // 前列腺疾病
        ((EditText) put.findViewById(R.id.post_msg)).setText("夜里总要起来小便");
        put.findViewById(R.id.bt_post).performClick(); // no title: refused
        // ShadowToast gives the text of the latest toast shown, here the refusal for the empty
        // title.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) put.findViewById(R.id.post_title)).setText("尿频要看什么科");
        put.findViewById(R.id.bt_post).performClick();
        // The screen closing itself is the sign that the post was accepted.
        assertTrue(TestSupport.waitFor(put::isFinishing));
        // Choosing the second group is expected to store sex 1, along with the chosen tag, user
        // and title.
        assertEquals(1, TestSupport.backend().store.count("bbs", Store.eq("uid", "1", "title", "尿频要看什么科", "sex", "1", "tag", "前列腺疾病")));

        // The user's own posts: the new one and one already in the fixture data.
        MyBBSActivity mine = Robolectric.buildActivity(MyBBSActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.list);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getCount() == 2)); // with 久坐后小腹坠胀是前列腺炎吗
        assertTrue(rows(list).containsAll(Arrays.asList("尿频要看什么科", "久坐后小腹坠胀是前列腺炎吗")));
        // getView builds row 0 straight from the adapter, so its buttons can be clicked without
        // layout.
        View first = list.getAdapter().getView(0, null, list);
        first.findViewById(R.id.item).performClick();
        CommunityDetailActivity detail = Robolectric.buildActivity(CommunityDetailActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        assertTrue(shown(detail.getWindow().getDecorView()).containsAll(Arrays.asList("尿频要看什么科", "前列腺疾病")));
        // The same row view is used again to delete; the list must drop to one row and the store
        // must lose the post.
        first.findViewById(R.id.tv_del).performClick();
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getCount() == 1));
        assertEquals(0, TestSupport.backend().store.count("bbs", Store.eq("title", "尿频要看什么科")));
    }

    @Test
    public void deletingTwoOfMyQuestionsAtOnceRemovesBoth() throws InterruptedException {
        Prefs.put("userid", "8");
        Store st = TestSupport.backend().store;
        for (String t : Arrays.asList("第一问", "第二问")) {
            // Both posts belong to uid 8 only, so the counts below are not affected by other
            // users' posts.
            st.insert("bbs", backend.Backend.obj("uid", "8", "sex", "0", "tag", "月经不调", "title", t, "contents", t, "add_time", "1700800200"));
        }
        MyBBSActivity mine = Robolectric.buildActivity(MyBBSActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.list);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getCount() == 2));
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_del).performClick();
        // Polls up to 200 times, 10 ms apart, until the store shows the first delete, so the
        // second delete is sent while the first answer is still queued.
        for (int i = 0; i < 200 && st.count("bbs", Store.eq("uid", "8")) == 2; i++) Thread.sleep(10);
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_del).performClick(); // the first answer is still queued
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getCount() == 0)); // threw index out of bounds
        // Both posts must be gone from the store as well as from the list.
        assertEquals(0, st.count("bbs", Store.eq("uid", "8")));
    }

    @Test
    public void askingWithoutLoginGoesToLogin() {
        TestSupport.backend();
        PutBbsActivity put = Robolectric.buildActivity(PutBbsActivity.class).setup().get();
        // Posting with no user is expected to start the login screen rather than send anything.
        put.findViewById(R.id.bt_post).performClick();
        assertEquals(LoginEActivity.class.getName(), shadowOf(put).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hivScreenStartedByNameHostsTheDoctorFinder() {
        TestSupport.backend();
        // The intent names the class by a string rather than a Class object, checking that this
        // name resolves to HIVActivity.
        Intent byName = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.miletra.health.bi.activity.HIVActivity");
        android.app.Activity hiv = Robolectric.buildActivity(HIVActivity.class, byName).setup().get();
        // The doctor finder is expected inside this frame, so its texts are read from there.
        View v = hiv.findViewById(R.id.frame);
        assertTrue(TestSupport.waitFor(() -> shown(v).containsAll(Arrays.asList("深圳", "高血压", "王医生"))));
    }

    @Test
    public void doctorFinderNarrowsBySymptomCityAndSearch() {
        TestSupport.backend();
        android.app.Activity find = Robolectric.buildActivity(DoctorListActivity.class).setup().get(); // as DoctorFragment opens it: no extras
        RecyclerView doctors = find.findViewById(R.id.doctorlistRecyclerview);
        // 男性, 深圳: doctors treating a men's symptom (not 赵医生), in 深圳 (not 孙医生)
        assertTrue(TestSupport.waitFor(() -> doctors.getAdapter().getItemCount() == 2 && shown(doctors).containsAll(Arrays.asList("王医生", "Dr. Li"))));
        // Opens the symptom panel; three symptom rows are expected.
        find.findViewById(R.id.symptomLinearlayout).performClick();
        RecyclerView symptoms = find.findViewById(R.id.symptomRecyclerview);
        assertTrue(TestSupport.waitFor(() -> symptoms.getChildCount() == 3)); // 前列腺炎, 高血压, 失眠
        // Choosing the second symptom and then confirming narrows the list to one doctor.
        symptoms.getChildAt(1).performClick();
        find.findViewById(R.id.right).performClick();
        assertTrue(TestSupport.waitFor(() -> doctors.getAdapter().getItemCount() == 1 && shown(doctors).contains("王医生")));

        find.findViewById(R.id.addressLinearlayout).performClick();
        // The city picker is started for a result, so its result is handed back by hand with
        // receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(find).getNextStartedActivityForResult();
        DQD dqd = pickGuangzhou(pick.intent);
        shadowOf(find).receiveResult(pick.intent, shadowOf(dqd).getResultCode(), shadowOf(dqd).getResultIntent());
        assertTrue(TestSupport.waitFor(() -> doctors.getAdapter().getItemCount() == 1 && shown(doctors).contains("孙医生")));

        ((EditText) find.findViewById(R.id.input)).setText("皮肤");
        // Searching for the typed text replaces the symptom and city narrowing and leaves one
        // doctor.
        find.findViewById(R.id.searchImg).performClick();
        assertTrue(TestSupport.waitFor(() -> doctors.getAdapter().getItemCount() == 1 && shown(doctors).contains("赵医生")));
        // Clears earlier recorded starts so the next started activity is the detail screen of the
        // tapped doctor.
        shadowOf(find).clearNextStartedActivities();
        doctors.getChildAt(0).performClick();
        View detail = Robolectric.buildActivity(DoctorDetailActivity.class, shadowOf(find).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        assertTrue(TestSupport.waitFor(() -> shown(detail).containsAll(Arrays.asList("赵医生", "深圳市中医院 皮肤科", "湿疹、过敏"))));
    }

    @Test
    public void doctorFinderPhoneButtonOpensTheDialer() {
        TestSupport.backend();
        android.app.Activity find = Robolectric.buildActivity(DoctorListActivity.class).setup().get();
        RecyclerView doctors = find.findViewById(R.id.doctorlistRecyclerview);
        assertTrue(TestSupport.waitFor(() -> shown(doctors).contains("王医生")));
        // Clicks the phone button only in the laid-out row that shows this doctor, skipping other
        // rows.
        for (int i = 0; i < doctors.getChildCount(); i++) {
            if (shown(doctors.getChildAt(i)).contains("王医生")) doctors.getChildAt(i).findViewById(R.id.phonezixun).performClick();
        }
        Intent dial = shadowOf(find).getNextStartedActivity();
        // The button must start a dial action, which opens the dialer with the number instead of
        // placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());
    }

    /** Opens the city picker from its intent and picks 广州. */
    private static DQD pickGuangzhou(Intent pick) {
        // Fails fast when the intent is not for the city picker.
        assertEquals(DQD.class.getName(), pick.getComponent().getClassName());
        DQD dqd = Robolectric.buildActivity(DQD.class, pick).setup().get();
        // The city list lives in a dialog fragment that may not be attached right after setup, so
        // the test waits for at least one fragment.
        TestSupport.waitFor(() -> false == dqd.getSupportFragmentManager().getFragments().isEmpty());
        // The list is searched in the dialog's own window, because a dialog's views are not part
        // of the activity's view tree.
        ListView cities = findList(((android.support.v4.app.DialogFragment) dqd.getSupportFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView());
        cities.performItemClick(null, 8, 8); // 广州
        return dqd;
    }

    /** The texts of all rows of a list, laid out or not. */
    private static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<>();
        // Asks the adapter for a fresh view per position instead of reading children, so rows off
        // screen count too; TestSupport.texts adds each row's texts to the list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TestSupport.texts(list.getAdapter().getView(i, null, list), texts);
        }
        return texts;
    }

    /**
     * Depth-first search that returns the first ListView found, the root included.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        // Reached when neither this view nor any descendant is a ListView.
        return null;
    }
}
