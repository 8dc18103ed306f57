/*
 * Robolectric tests drive the ask-a-doctor screen, the user's question tabs and the viewed-history
 * screen against the in-process test backend, then check both the views and the rows in the
 * backend's store. Each test writes the login state into Prefs with logIn and opens screens with
 * open, which reaches the backend before the activity's setup sends its first requests. Answers
 * arrive off the main thread, so assertions poll through TestSupport.waitFor. next asserts which
 * screen a tap started and returns its intent, so the following screen can be opened with it.
 */
package com.miletra.health;

import static com.miletra.health.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miletra.health.bi.activity.AnswerDetailActivity;
import com.miletra.health.bi.activity.AnswerMoreActivity;
import com.miletra.health.bi.activity.ArtActivity;
import com.miletra.health.bi.activity.AskProblemActivity;
import com.miletra.health.bi.activity.HistoryActivity;
import com.miletra.health.bi.activity.QuestionActivity;
import com.miletra.health.bi.fragment.AnswersHistoryFragment;
import com.miletra.health.bi.fragment.MyProblemFragment;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.ui.activity.Phonebinding;
import com.scrat.app.selectorlibrary.activity.ImagePreviewActivity;

import org.angmarch.views.NiceSpinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import backend.Store;

/** Asking a doctor, my questions, and the Q&A history kept on the phone. */
@RunWith(RobolectricTestRunner.class)
public class AskHistoryTest {

    /**
     * JUnit runs this after every test in the class, whether the test passed or failed.
     */
    @org.junit.After
    public void settleAnswers() {
        TestSupport.settle(); // answers still on their way run here, not in the next test's start
    }
    /**
     * The question text used both to type into the form and to find the stored row again; it is
     * long enough to pass the length check that refuses the two-character text in the
     * short-description test.
     */
    private static final String ASKED = "最近一周早上头晕，量血压145/95，需要吃药吗";

    /**
     * Reaches TestSupport.backend() before building the activity, so the backend exists when
     * setup() runs the activity through create, start and resume and the screen sends its
     * requests.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        TestSupport.backend();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call checks the
     * next start in order; the returned intent can be handed to open to follow the same path a tap
     * would take.
     */
    private static Intent next(Activity from, Class<?> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Logged in as the login screen and the user data leave it: with a bound phone the phone row is hidden. */
    private static void logIn(String id, String phone) {
        // The unbind flag is derived from the phone: logIn("8", "") stores "1" and the ask screen
        // shows its phone row, while logIn("1", "13800000001") stores "0" and the row is hidden.
        Prefs.put("userid", id);
        Prefs.put("unbind", phone.isEmpty() ? "1" : "0");
        Prefs.put("Phone", phone);
    }

    /** Taps the spinner and chooses the item from its list. */
    private static void pick(NiceSpinner spinner, String item) {
        // The cast relies on the spinner's click showing its choices as an AlertDialog; items are
        // compared by their String.valueOf text, the first match is clicked, and an AssertionError
        // reports a missing item instead of a silent no-op.
        spinner.performClick();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter items = list.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (item.equals(String.valueOf(items.getItem(i)))) {
                list.getListView().performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /**
     * Read directly so tests can check what the screens persisted, not only what they display.
     */
    private static Store store() {
        return TestSupport.backend().store;
    }

    @Test
    public void anAskedQuestionIsStoredAndShowsInMyQuestions() throws Exception {
        logIn("1", "13800000001");
        // as the doctor list opens it: addressed to that doctor
        AskProblemActivity ask = open(AskProblemActivity.class, new Intent().putExtra("doc_id", "3"));
        // The bound phone from logIn hides the phone and code row.
        assertEquals(View.GONE, ask.findViewById(R.id.phoneLinear).getVisibility());
        NiceSpinner symptom = ask.findViewById(R.id.symptomspinner);
        // Waits until the spinner shows its first loaded item, so the symptom list has arrived
        // before pick searches it.
        assertTrue(TestSupport.waitFor(() -> "前列腺炎".equals(symptom.getText().toString())));
        pick(symptom, "高血压");
        ((EditText) ask.findViewById(R.id.info)).setText(ASKED);
        // a picture from the gallery goes up with the question
        pickPicture(ask);
        shadowOf(Looper.getMainLooper()).idle(); // the binder takes one click a frame
        // Taken as a baseline because the store is shared with other tests; the check after
        // posting expects exactly one more upload than this.
        int uploads = store().count("uploads", x -> true);
        ask.findViewById(R.id.fabiao).performClick();
        // The screen finishes only after the post succeeds, so this is the signal that the row is
        // in the store.
        assertTrue(TestSupport.waitFor(ask::isFinishing));
        JsonObject q = store().first("problems", Store.eq("uid", "1", "info", ASKED));
        // sid holds the id of the symptom chosen by pick, and doc_id carries the extra the screen
        // was opened with.
        assertEquals("2", Store.s(q, "sid"));
        assertEquals("3", Store.s(q, "doc_id"));
        assertEquals(uploads + 1, store().count("uploads", x -> true));
        // The picture's stored path shows it went through the upload, not the local file URI.
        assertTrue(Store.s(q, "pic").contains("/uploads/"));

        // The question list reads from the same store, so the new question and its symptom name
        // must appear there.
        QuestionActivity mine = open(QuestionActivity.class, new Intent());
        assertTrue(TestSupport.waitFor(() -> shown(mine).contains(ASKED)));
        assertTrue(shown(mine).contains("高血压"));
    }

    /** Picks a picture from the gallery for the question, as the picture button does. */
    private static void pickPicture(AskProblemActivity ask) throws Exception {
        ask.findViewById(R.id.picture).performClick();
        Intent gallery = shadowOf(ask).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("symptom", ".png");
        // Writes a real 16x9 PNG with the desktop JVM's ImageIO, so the screen receives a
        // decodable image rather than an empty file.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(16, 9, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(ask).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void aPickedPictureOpensInThePreview() throws Exception {
        logIn("1", "13800000001");
        AskProblemActivity ask = open(AskProblemActivity.class, new Intent());
        pickPicture(ask);
        GridView pictures = ask.findViewById(R.id.list_live);
        // getView at position 0 builds the thumbnail of the one picked picture; clicking its image
        // must start the preview.
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.image).performClick();
        Intent preview = next(ask, ImagePreviewActivity.class);
        // registered, so Android can start it (it threw ActivityNotFoundException)
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(preview, 0));
        // Building and setting up the preview with that intent must not throw.
        Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup();
    }

    @Test
    public void aTooShortDescriptionIsRefusedAndNothingIsStored() {
        logIn("1", "13800000001");
        AskProblemActivity ask = open(AskProblemActivity.class, new Intent());
        // Counted before the tap so the final check proves no row was added.
        int before = store().count("problems", Store.eq("uid", "1"));
        ((EditText) ask.findViewById(R.id.info)).setText("头疼");
        ask.findViewById(R.id.fabiao).performClick();
        // The toast text states the accepted range; the two-character description is below it.
        assertTrue(TestSupport.waitFor(() -> "请输入您的详细症状(12-200汉字)".equals(ShadowToast.getTextOfLatestToast())));
        // A refused post leaves the form open.
        assertFalse(ask.isFinishing());
        assertEquals(before, store().count("problems", Store.eq("uid", "1")));
    }

    @Test
    public void withoutABoundPhoneTheSmsCodeIsCheckedAndTheAskerIsSentToBindIt() {
        logIn("8", "");
        AskProblemActivity ask = open(AskProblemActivity.class, new Intent());
        // unbind is "1" here, so the phone and code row is visible.
        assertEquals(View.VISIBLE, ask.findViewById(R.id.phoneLinear).getVisibility());
        ((EditText) ask.findViewById(R.id.phone)).setText("13900000088");
        ask.findViewById(R.id.put_yz).performClick();
        TextView send = ask.findViewById(R.id.put_yz);
        // the code came back: the countdown runs
        assertTrue(TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return send.getText().toString().endsWith(" s");
        }));
        // The code the backend generated for that phone, read straight from the store.
        String code = Store.s(store().first("sms_codes", Store.eq("phone", "13900000088")), "code");
        ((EditText) ask.findViewById(R.id.info)).setText(ASKED);
        EditText typed = ask.findViewById(R.id.yanzhenma);
        // Picks a code that cannot match: 000000 unless the real code is 000000, then 111111.
        typed.setText(code.equals("000000") ? "111111" : "000000");
        ask.findViewById(R.id.fabiao).performClick();
        // Checked without polling because the refusal appears right after the tap.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        // Lets a frame pass so the binder accepts the next click.
        shadowOf(Looper.getMainLooper()).idle();
        typed.setText(code);
        ask.findViewById(R.id.fabiao).performClick();
        // A correct code starts another screen instead of posting.
        assertTrue(TestSupport.waitFor(() -> shadowOf(ask).peekNextStartedActivity() != null));
        next(ask, Phonebinding.class);
        // User 8 has no stored question: the asker is sent to bind the phone first.
        assertEquals(0, store().count("problems", Store.eq("uid", "8")));
    }

    @Test
    public void myQuestionsSplitIntoUnansweredAndAnswered() {
        logIn("2", "13800000002");
        // A bare FragmentActivity hosts the tab fragment; commitNow attaches it at once so its
        // views and child pages exist before the wait.
        FragmentActivity a = open(FragmentActivity.class, new Intent());
        Fragment tabs = new MyProblemFragment();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        assertTrue(TestSupport.waitFor(() -> shown(a).contains("最近加班多，月经推迟了十天。")
                && shown(a).contains("血压140/90，想每天慢跑半小时。")));
        List<Fragment> pages = tabs.getChildFragmentManager().getFragments();
        // The tab fragment's child manager holds two pages, unanswered first, answered second.
        assertEquals(2, pages.size());
        List<String> unanswered = shown(pages.get(0).getView());
        assertTrue(unanswered.contains("最近加班多，月经推迟了十天。"));
        assertFalse(unanswered.contains("血压140/90，想每天慢跑半小时。"));
        // The answered page labels its question with the count of answers.
        assertTrue(shown(pages.get(1).getView()).contains("1个回答"));
    }

    @Test
    public void aViewedQuestionStaysInMyHistoryAcrossReopeningUntilCleared() {
        AnswerMoreActivity more = open(AnswerMoreActivity.class, new Intent());
        assertTrue(TestSupport.waitFor(() -> shown(more).contains("晚上总是睡不着怎么办")));
        RecyclerView list = more.findViewById(R.id.ywbdRecyclerView);
        // Clicks every visible row that contains the question; only the tap happens, the detail
        // screen is never built.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains("晚上总是睡不着怎么办")) list.getChildAt(i).performClick();
        }
        next(more, AnswerDetailActivity.class);
        // and an article read (the article history of the first tab)
        ArtActivity art = open(ArtActivity.class, new Intent().putExtra("id", "2"));
        assertTrue(TestSupport.waitFor(() -> shown(art).contains("睡眠不足的五个信号")));

        HistoryActivity history = open(HistoryActivity.class, new Intent());
        assertTrue(TestSupport.waitFor(() -> shown(history).contains("晚上总是睡不着怎么办")));
        // Finishing and opening a new history screen checks that the entries survive beyond one
        // screen instance.
        history.finish();
        HistoryActivity again = open(HistoryActivity.class, new Intent());
        assertTrue(TestSupport.waitFor(() -> shown(again).contains("晚上总是睡不着怎么办")
                && shown(again).contains("睡眠不足的五个信号")));

        // The more button asks for confirmation; the positive button clears and closes the screen.
        again.findViewById(R.id.more).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        HistoryActivity cleared = open(HistoryActivity.class, new Intent());
        // Waits until the answers tab has its view, then idles the looper so its load has run
        // before checking both entries are gone.
        assertTrue(TestSupport.waitFor(() -> cleared.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AnswersHistoryFragment && f.getView() != null)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown(cleared).contains("晚上总是睡不着怎么办"));
        assertFalse(shown(cleared).contains("睡眠不足的五个信号"));
    }
}
