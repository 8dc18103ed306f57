/*
 * Drives the health Q&A screens under Robolectric against the test backend and checks what they
 * show and what they change in its Store. Each test opens a screen through open, which makes sure
 * the backend is up first, then follows a tap with next, which takes the intent the tap started
 * and opens that screen with it. A test can walk a whole chain this way, from the symptom list to
 * a symptom's questions to one question's answers. Loads are asynchronous, so every check on
 * loaded text goes through TestSupport.waitFor, and the logged-in user is whatever id Prefs holds.
 */
package com.miletra.health;

import static com.miletra.health.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.miletra.health.bi.activity.AnswerDetailActivity;
import com.miletra.health.bi.activity.AnswerMoreActivity;
import com.miletra.health.bi.activity.AnswerStarActivity;
import com.miletra.health.bi.activity.AnswerSymptomActivity;
import com.miletra.health.bi.activity.HealthActivity;
import com.miletra.health.bi.fragment.DoctorFragment;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** Health Q&A: questions by symptom, a question's answers, likes, search. */
@RunWith(RobolectricTestRunner.class)
public class HealthQaTest {

    /**
     * JUnit calls this after every test, whether the test passed or failed.
     */
    @org.junit.After
    public void settleAnswers() {
        TestSupport.settle(); // answers still on their way run here, not in the next test's start
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Called before the activity is built, so the backend exists by the time setup() runs the
        // screen's create, start and resume.
        TestSupport.backend();
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views exist and its first requests are sent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen a tap started, opened. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so the next tap is
        // read on its own; null means the tap started nothing.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        // The component holds a class name, so it is compared with the screen's name rather than
        // with the Class itself.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The started intent is passed on unchanged, so any extras the tapping screen put in reach
        // the opened screen.
        return open(screen, started);
    }

    /** The row of a list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are checked, so the row must be among those the RecyclerView has
        // laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            // contains on the list of shown texts matches a whole text, not a part of one.
            if (shown(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // An AssertionError makes a missing row a test failure, with the text that was looked for.
        throw new AssertionError("no row " + text);
    }

    /** Hosts a fragment in a bare activity, as a tab would (nothing in the app hosts DoctorFragment). */
    private static FragmentActivity host(Fragment f) {
        FragmentActivity a = open(FragmentActivity.class, new Intent());
        // commitNow attaches the fragment at once, so its views can be searched as soon as host
        // returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    @Test
    public void aSymptomsQuestionsOpenWithTheDoctorsAnswers() {
        FragmentActivity home = host(new DoctorFragment());
        // The symptom list opens on the tab whose symptoms include "高血压"; the other tab's symptoms
        // are not shown.
        assertTrue(TestSupport.waitFor(() -> shown(home).contains("高血压")));
        assertFalse(shown(home).contains("月经不调"));
        // the home's Q&A list holds the answered questions only
        assertTrue(TestSupport.waitFor(() -> shown(home).contains("晚上总是睡不着怎么办")));
        assertFalse(shown(home).contains("月经推迟十天正常吗"));
        // The wait needs both the new symptom shown and the old one gone, since the list could
        // hold both while it refreshes.
        home.findViewById(R.id.womantext).performClick();
        assertTrue(TestSupport.waitFor(() -> shown(home).contains("月经不调") && !shown(home).contains("高血压")));
        home.findViewById(R.id.mantext).performClick();
        assertTrue(TestSupport.waitFor(() -> shown(home).contains("高血压")));

        row(home.findViewById(R.id.symptomrecyclerview), "高血压").performClick();
        AnswerSymptomActivity symptom = next(home, AnswerSymptomActivity.class);
        assertEquals("高血压", ((TextView) symptom.findViewById(R.id.title)).getText().toString());
        assertTrue(TestSupport.waitFor(() -> shown(symptom).contains("高血压可以跑步吗")));
        assertTrue(shown(symptom).contains("血压150/95需要吃药吗"));
        // A question from another symptom is absent, so this list is filtered by the symptom
        // tapped.
        assertFalse(shown(symptom).contains("晚上总是睡不着怎么办"));

        row(symptom.findViewById(R.id.ywbdRecyclerView), "血压150/95需要吃药吗").performClick();
        AnswerDetailActivity detail = next(symptom, AnswerDetailActivity.class);
        // The answer-count header comes with the loaded answers, so once it shows, the texts can
        // be read in one pass.
        assertTrue(TestSupport.waitFor(() -> shown(detail).contains("共有2条回答")));
        List<String> texts = shown(detail);
        assertTrue(texts.contains("建议先连续复测一周，低盐饮食，持续偏高再用药。"));
        assertTrue(texts.contains("心内科·深圳市人民医院"));
        assertTrue(texts.contains("张三"));
    }

    @Test
    public void theHealthScreenListsTheMostReadQuestionsAndOpensOne() {
        HealthActivity health = open(HealthActivity.class, new Intent());
        assertTrue(TestSupport.waitFor(() -> shown(health).contains("晚上总是睡不着怎么办")));
        List<String> texts = shown(health);
        // Shown texts are in screen order, so a smaller index means the question is listed higher.
        assertTrue(texts.indexOf("晚上总是睡不着怎么办") < texts.indexOf("血压150/95需要吃药吗"));
        Store st = TestSupport.backend().store;
        // The view count is read before the question is opened, so the check below sees the rise
        // from this one opening.
        long views = Store.toLong(Store.s(st.get("problems", "3"), "views"));

        // the first tab's page is the question list
        RecyclerView questions = (RecyclerView) ((ViewGroup) health.findViewById(R.id.view_pager)).getChildAt(0);
        row(questions, "晚上总是睡不着怎么办").performClick();
        AnswerDetailActivity detail = next(health, AnswerDetailActivity.class);
        assertTrue(TestSupport.waitFor(() -> shown(detail).contains("睡前一小时不看手机，固定起床时间。")));
        assertEquals(views + 1, Store.toLong(Store.s(st.get("problems", "3"), "views")));
    }

    @Test
    public void aLikedAnswerKeepsItsQuestionInMyFavouritesUntilRemoved() {
        // A non-empty user id counts as logged in for liking.
        Prefs.put("userid", "10");
        Store st = TestSupport.backend().store;
        AnswerDetailActivity detail = open(AnswerDetailActivity.class, new Intent().putExtra("pid", "2"));
        assertTrue(TestSupport.waitFor(() -> shown(detail).contains("共有1条回答")));
        assertTrue(shown(detail).contains("匿名用户"));
        detail.findViewById(R.id.like_state).performClick();
        assertTrue(TestSupport.waitFor(() -> st.liked("answer", "3", "10", "1")));
        assertEquals("1", ((TextView) detail.findViewById(R.id.zan)).getText().toString());

        // nothing in the app opens the favourites: started by its registered name
        AnswerStarActivity star = open(AnswerStarActivity.class, new Intent());
        assertTrue(TestSupport.waitFor(() -> shown(star).contains("高血压可以跑步吗")));
        assertFalse(shown(star).contains("血压150/95需要吃药吗"));
        star.findViewById(R.id.delete).performClick();
        assertTrue(TestSupport.waitFor(() -> !shown(star).contains("高血压可以跑步吗")));
        // Removing the question from the favourites also removes the like from the store.
        assertFalse(st.liked("answer", "3", "10", "1"));
    }

    @Test
    public void likingWithoutLoginGoesToLogin() {
        // An empty user id counts as not logged in.
        Prefs.put("userid", "");
        AnswerDetailActivity detail = open(AnswerDetailActivity.class, new Intent().putExtra("pid", "3"));
        assertTrue(TestSupport.waitFor(() -> shown(detail).contains("共有1条回答")));
        detail.findViewById(R.id.like_state).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The like count and the store are unchanged, so the refused like left no trace.
        assertEquals("0", ((TextView) detail.findViewById(R.id.zan)).getText().toString());
        assertEquals(0, TestSupport.backend().store.count("likes", Store.eq("kind", "answer", "target_id", "4")));
    }

    @Test
    public void searchingQuestionsFindsThemByTitle() {
        FragmentActivity home = host(new DoctorFragment());
        home.findViewById(R.id.answer_more).performClick();
        AnswerMoreActivity more = next(home, AnswerMoreActivity.class);
        assertTrue(TestSupport.waitFor(() -> shown(more).contains("血压150/95需要吃药吗")));
        ((EditText) more.findViewById(R.id.input)).setText("跑步");
        more.findViewById(R.id.search_image).performClick();
        assertTrue(TestSupport.waitFor(() -> shown(more).contains("高血压可以跑步吗") && !shown(more).contains("血压150/95需要吃药吗")));
    }
}
