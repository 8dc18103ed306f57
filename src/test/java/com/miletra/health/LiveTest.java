/*
 * Checks the live-streaming screens against the test backend: listing lives and opening each by
 * its state, replays, reserving a scheduled live and its reminder, hosting a live now or on a
 * schedule, the user's own lives, and the camera permission flow. The backend is started before
 * each test and settled after it. Screens open through Robolectric's setup, and a tap's effect is
 * read as the intent the screen started, usually after waiting for it, since most taps first wait
 * on a backend answer. Tests set up and check data straight in the Store and set the logged-in
 * user in Prefs. A few static fields carry values between screens: MainActivity.URL, Constant.tid
 * and Create_a_live_studio.url_rmp.
 */
package com.miletra.health;

import static com.miletra.health.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.ListView;
import android.widget.TextView;

import com.miletra.health.bean.LiveBean;
import com.miletra.health.bi.activity.ReWatchActivity;
import com.miletra.health.bi.tech.Livef;
import com.miletra.health.constants.Constant;
import com.miletra.health.ui.activity.CreateLiveActivity;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.liveplay.Create_a_live_studio;
import com.miletra.health.play2.LivePlayerActivity;
import com.miletra.health.play2.LivePublisherActivity;
import com.miletra.health.play2.MyliveBoFang;
import com.miletra.health.ui.activity.AppointmentActivity;
import com.miletra.health.ui.activity.LiveActivity;
import com.miletra.health.ui.activity.LoginActivity;
import com.miletra.health.ui.activity.MainActivity;
import com.miletra.health.ui.activity.MyLiveActivity;
import com.miletra.health.widget.AutoReceiver;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Arrays;
import java.util.List;

import backend.Store;

/** Lives: watch one (on now, scheduled, replay), reserve a scheduled one and be reminded, host one, my lives. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /**
     * JUnit calls this after every test, whether the test passed or failed.
     */
    @org.junit.After
    public void settleAnswers() {
        TestSupport.settle(); // answers still on their way run here, not in the next test's start
    }

    /**
     * open here does not start the backend, so it must be up before any screen is built; JUnit
     * runs this before every test.
     */
    @Before
    public void start() {
        TestSupport.backend();
    }

    /**
     * The tests seed and check rows through this store, and the assertions rely on the screens'
     * requests reading and changing the same rows.
     */
    private static Store store() {
        return TestSupport.backend().store;
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible, so its
     * first requests are sent before this returns.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The view must be a TextView; any other type fails the cast.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the item with that title and returns the screen it opens. */
    private static Intent clickItem(Activity a, GridView grid, String title) {
        // There is no upper bound on the walk, so the title must be among the adapter's items. The
        // match is on the item's title, which can differ from the shown text: the scheduled live
        // shows as "[预约中]春季过敏防治" but its title is "春季过敏防治".
        int position = 0;
        while (!title.equals(((LiveBean.ContentBean) grid.getAdapter().getItem(position)).getTitle())) position++;
        // A fresh item view is built and handed to performItemClick, with the position doubling as
        // the id, instead of relying on children the grid has laid out.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // peek leaves the intent queued and get then removes it. The same activity is clicked
        // several times, so removing each intent keeps the next wait from seeing the previous one.
        assertTrue(TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * AppointmentActivity is given the live's store id as "log_id", the same id its appointment
     * rows are keyed by in these tests.
     */
    private static Intent appointment(String logId) {
        return new Intent(RuntimeEnvironment.getApplication(), AppointmentActivity.class).putExtra("log_id", logId);
    }

    /**
     * uid.equals is called on the argument, so a row without a uid simply does not match; both uid
     * and live id must match for a row to count.
     */
    private static int reservations(String uid, String liveId) {
        return store().count("reservations", r -> uid.equals(Store.s(r, "uid")) && liveId.equals(Store.s(r, "live_id")));
    }

    // the anchors' lives, each opened by its state: on now -> player, scheduled -> appointment, recorded -> replay
    @Test
    public void liveListOpensEachLiveByItsState() {
        LiveActivity live = open(LiveActivity.class, new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class));
        GridView grid = live.findViewById(R.id.gridview);
        // The adapter is set only once the list arrives, so the wait checks it is there before
        // counting at least the three seeded lives.
        assertTrue(TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 3));
        List<String> rows = new ArrayList<>();
        // Each item's view is built afresh from the adapter, so items the grid has not laid out
        // are read as well.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) TestSupport.texts(grid.getAdapter().getView(i, null, grid), rows);
        // The found rows are the failure message, which shows what was listed when an expected
        // title is missing.
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("[预约中]春季过敏防治", "高血压用药答疑", "Better sleep Q&A")));

        Intent onNow = clickItem(live, grid, "高血压用药答疑");
        assertEquals(LivePlayerActivity.class.getName(), onNow.getComponent().getClassName());
        // A live that is on now opens the player with its play address in the "url" extra.
        assertEquals("http://play.app-backend.example/live/live3.flv", onNow.getStringExtra("url"));
        LivePlayerActivity player = open(LivePlayerActivity.class, onNow);
        assertEquals("王医生", text(player, R.id.live_name));
        assertEquals("直播中", text(player, R.id.live_state));

        Intent scheduled = clickItem(live, grid, "春季过敏防治");
        assertEquals(AppointmentActivity.class.getName(), scheduled.getComponent().getClassName());
        // A scheduled live passes only its id, which the appointment screen loads by.
        assertEquals("1", scheduled.getStringExtra("log_id"));

        Intent replay = clickItem(live, grid, "Better sleep Q&A");
        assertEquals(MyliveBoFang.class.getName(), replay.getComponent().getClassName());
        assertEquals("2", replay.getStringExtra("item"));
        // A replay passes its id in "item", and its recording address goes into the static
        // MainActivity.URL rather than into the intent.
        assertEquals("http://media.app-backend.example/live2.mp4", MainActivity.URL);
    }

    // a replay shows its live, counts the viewing in the store and shows the live's comments
    @Test
    public void replayShowsTheRecordingAndCountsTheView() {
        long before = Store.toLong(Store.s(store().get("lives", "4"), "play"));
        // This test opens the replay screen directly, so it sets MainActivity.URL itself, as the
        // lives list would before starting it.
        MainActivity.URL = "http://media.app-backend.example/live4.mp4";
        // The extras are the ones this test expects the replay screen to read; "item" is the live
        // whose play count and comments are loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyliveBoFang.class)
                .putExtra("is_follow", "0").putExtra("name", "陈老师").putExtra("userpic", "").putExtra("uid", "4")
                .putExtra("user_c", "0").putExtra("play2", "1200").putExtra("title", "一周减脂食谱")
                .putExtra("type_name", "健康讲座").putExtra("item", "4");
        MyliveBoFang replay = open(MyliveBoFang.class, intent);
        // anyMatch with contains lets the title sit inside a longer shown text.
        assertTrue(shown(replay).toString(), shown(replay).stream().anyMatch(t -> t.contains("一周减脂食谱")));
        // The play count is read before opening, so exactly one viewing must be added by the
        // screen.
        assertTrue(TestSupport.waitFor(() -> Store.toLong(Store.s(store().get("lives", "4"), "play")) == before + 1));
        ListView comments = replay.findViewById(R.id.hudong);
        assertTrue(TestSupport.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1));
        // The comment's text is read from a freshly built view of the only adapter item.
        assertEquals("老师讲得好", ((TextView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.text)).getText().toString());
    }

    // the replay screen loads a finished live by its id and plays its recording
    @Test
    public void replayScreenPlaysTheRecording() {
        ReWatchActivity replay = open(ReWatchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReWatchActivity.class).putExtra("log_id", "2"));
        // The title is the last of the loaded fields to be checked by waiting; once it shows, the
        // name and state are read without waiting.
        assertTrue(TestSupport.waitFor(() -> "Better sleep Q&A".equals(text(replay, R.id.rewatch_title))));
        assertEquals("Liu Yang", text(replay, R.id.rewatch_name));
        assertEquals("回放", text(replay, R.id.rewatch_state));
    }

    // an anchor's lives page (Livef) shows the live on now, and a tap joins it through its play address;
    // a recorded live shows as a replay, and a tap opens its replay
    @Test
    public void anchorsLivesPageJoinsTheLiveOnNowAndOpensAReplay() {
        // A bare FragmentActivity hosts the lives page, which livesPageRow swaps in for each
        // anchor.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View onNow = livesPageRow(host, "3", "高血压用药答疑");
        assertEquals("直播中", ((TextView) onNow.findViewById(R.id.cl_status)).getText().toString());
        onNow.findViewById(R.id.root).performClick();
        assertTrue(TestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), next.getComponent().getClassName());
        // From this page the player gets the live's rtmp address, not the flv address the lives
        // list passes.
        assertEquals("rtmp://play.app-backend.example/live/live3", next.getStringExtra("url"));

        View recorded = livesPageRow(host, "4", "一周减脂食谱"); // anchor 4 also has a scheduled live
        assertEquals("回放", ((TextView) recorded.findViewById(R.id.cl_status)).getText().toString());
        recorded.findViewById(R.id.root).performClick();
        // The intent is read right after the click with no wait, so this tap starts the replay
        // without a backend round trip.
        next = shadowOf(host).getNextStartedActivity();
        assertEquals(ReWatchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("log_id"));
    }

    /** The row of that title on anchor tid's lives page, shown in host. */
    private static View livesPageRow(FragmentActivity host, String tid, String title) {
        // Constant.tid is static and is set before the fragment is created, so the new page loads
        // that anchor's lives.
        Constant.tid = tid;
        // replace rather than add, so a second call swaps in a fresh page for another anchor
        // instead of stacking two.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, Livef.newInstance(1)).commitNow();
        RecyclerView grid = host.findViewById(R.id.cl_recyclerview);
        assertTrue(TestSupport.waitFor(() -> grid.getAdapter().getItemCount() > 0));
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // A holder is created and bound for each position rather than read from laid-out
            // children, so rows below the fold are checked too.
            RecyclerView.ViewHolder cell = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(i));
            grid.getAdapter().bindViewHolder(cell, i);
            // The row's root view is returned, so the caller can read its status and click its
            // "root" child.
            if (title.equals(((TextView) cell.itemView.findViewById(R.id.cl_title)).getText().toString())) return cell.itemView;
        }
        throw new AssertionError("no row " + title);
    }

    // a logged-in viewer reserves a scheduled live; the count and the button follow the store
    @Test
    public void viewerReservesAScheduledLive() {
        // User "1" is logged in and is not the anchor of live "1", so the screen offers to enrol.
        Prefs.put("userid", "1");
        AppointmentActivity screen = open(AppointmentActivity.class, appointment("1"));
        TextView enrol = screen.findViewById(R.id.baoming);
        assertTrue(TestSupport.waitFor(() -> "我要报名".equals(enrol.getText().toString())));
        // The screen shows the count from the seeded reservations before this user enrols.
        assertEquals("1人", text(screen, R.id.sum));
        enrol.performClick();
        assertTrue(TestSupport.waitFor(() -> "已报名".equals(enrol.getText().toString())));
        // One row for this user and live, so a single tap stores a single reservation.
        assertEquals(1, reservations("1", "1"));
    }

    // without a login the reservation is refused and nothing is stored
    @Test
    public void reservingWithoutLoginIsRefused() {
        Prefs.put("userid", "");
        AppointmentActivity screen = open(AppointmentActivity.class, appointment("1"));
        TextView enrol = screen.findViewById(R.id.baoming);
        assertTrue(TestSupport.waitFor(() -> "我要报名".equals(enrol.getText().toString())));
        enrol.performClick();
        // The wait's result is ignored: it only gives a reply time to change the button, and the
        // next line then checks that it did not.
        TestSupport.waitFor(() -> false == "我要报名".equals(enrol.getText().toString()));
        assertEquals("我要报名", enrol.getText().toString());
        // With an empty user id, no reservation under that id was stored.
        assertEquals(0, reservations("", "1"));
    }

    // logging in with a reserved live sets the reminder; the reminder opens that live's screen
    @Test
    public void loginSetsTheReminderOfAReservedLive() {
        Context app = RuntimeEnvironment.getApplication();
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.userid)).setText("lisi");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        // The seeded user holds a reservation for live "1", so a successful login schedules its
        // reminder.
        login.findViewById(R.id.bt_login).performClick();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertTrue(TestSupport.waitFor(() -> shadowOf(am).getNextScheduledAlarm() != null));
        // The reserved live's id is kept in Prefs under "log_id" alongside the alarm.
        assertEquals("1", Prefs.get("log_id"));

        // The alarm's broadcast is delivered by calling onReceive directly with the "VIDEO_TIMER"
        // action.
        new AutoReceiver().onReceive(app, new Intent("VIDEO_TIMER"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // The notification's pending intent keeps the intent it was made from, which shows which
        // screen the reminder opens.
        Intent opens = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(AppointmentActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("1", opens.getStringExtra("log_id"));
    }

    // an anchor starts a live now: the store holds it on air and the publisher gets the push URL
    @Test
    public void anchorStartsALiveNow() {
        Prefs.put("userid", "10");
        Create_a_live_studio studio = open(Create_a_live_studio.class, new Intent(RuntimeEnvironment.getApplication(), Create_a_live_studio.class));
        ((EditText) studio.findViewById(R.id.title)).setText("晨练指导");
        ((EditText) studio.findViewById(R.id.zhibo_jianjie)).setText("每天十分钟");
        // With the default choice on the spinner, uploading starts the live at once.
        studio.findViewById(R.id.upload).performClick();
        assertTrue(TestSupport.waitFor(() -> shadowOf(studio).peekNextStartedActivity() != null));
        Intent next = shadowOf(studio).getNextStartedActivity();
        assertEquals(LivePublisherActivity.class.getName(), next.getComponent().getClassName());
        // The publisher gets the new live's store id in "log_id", which finds its row.
        JsonObject row = store().get("lives", next.getStringExtra("log_id"));
        assertEquals("晨练指导", Store.s(row, "title"));
        // State "1" is a live on air; a scheduled live is stored with "2".
        assertEquals("1", Store.s(row, "state"));
        // The push address itself is the failure message, so a wrong address shows in the report.
        assertTrue(Create_a_live_studio.url_rmp, Create_a_live_studio.url_rmp.startsWith("rtmp://push."));
        assertNotNull(open(LivePublisherActivity.class, next));
    }

    // an anchor schedules a live: the start time picked on the picker's wheels and the cover picked from the
    // gallery (cropped on the device) go to the store with the live
    @Test
    public void anchorSchedulesALiveWithAPickedTimeAndCover() throws Exception {
        Prefs.put("userid", "10");
        Create_a_live_studio studio = open(Create_a_live_studio.class, new Intent(RuntimeEnvironment.getApplication(), Create_a_live_studio.class));
        ((Spinner) studio.findViewById(R.id.spinner1)).setSelection(1); // 预约直播
        // The label changes once the spinner's choice has reached the screen, so the time picker
        // can be used after it.
        assertTrue(TestSupport.waitFor(() -> "预约".equals(text(studio, R.id.text_yuyue))));

        studio.findViewById(R.id.selectTime).performClick();
        // Next year keeps the picked time in the future whenever the test runs.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        List<NumberPicker> wheels = new ArrayList<>(); // year, month, day, hour, minute
        // collect walks the dialog's views in layout order, which puts the wheels in the order
        // year, month, day, hour, minute.
        collect(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), NumberPicker.class, wheels);
        int[] picked = {year, 6, 15, 9, 30};
        for (int i = 0; i < picked.length; i++) wheels.get(i).setValue(picked[i]);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The picked values appear zero-padded, as year-06-15 09:30.
        String time = year + "-06-15 09:30";
        assertTrue(TestSupport.waitFor(() -> time.equals(text(studio, R.id.currentTime))));

        studio.findViewById(R.id.img).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.xiangcheng).performClick();
        Intent gallery = shadowOf(studio).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // An 800 by 600 JPEG in the cache dir is the picture given back as the gallery's result.
        File photo = new File(studio.getCacheDir(), "gallery.jpg"); // the picture the gallery hands back
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // receiveResult sends the result to the activity's onActivityResult as the reply to the
        // gallery intent.
        shadowOf(studio).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(TestSupport.waitFor(() -> !ShadowLog.getLogsForTag("图片地址").isEmpty())); // the cover is uploaded
        // The first message under that tag is the uploaded cover's address.
        String cover = ShadowLog.getLogsForTag("图片地址").get(0).msg;
        assertTrue(cover, cover.startsWith("http://img.app-backend.example/uploads/"));

        ((EditText) studio.findViewById(R.id.title)).setText("秋季养生");
        ((EditText) studio.findViewById(R.id.zhibo_jianjie)).setText("换季注意事项");
        studio.findViewById(R.id.upload).performClick();
        assertTrue(TestSupport.waitFor(() -> shadowOf(studio).peekNextStartedActivity() != null));
        Intent next = shadowOf(studio).getNextStartedActivity();
        // A scheduled live opens its appointment screen instead of the publisher.
        assertEquals(AppointmentActivity.class.getName(), next.getComponent().getClassName());
        JsonObject row = store().get("lives", next.getStringExtra("log_id"));
        assertEquals("2", Store.s(row, "state"));
        // The picked time is parsed in the default time zone and divided by 1000, so the store
        // holds whole epoch seconds: 09:30 on June 15 of next year becomes that instant in
        // seconds, as a string.
        long at = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime() / 1000;
        assertEquals(String.valueOf(at), Store.s(row, "start_time"));
        assertEquals(cover, Store.s(row, "pic"));
    }

    // the anchor of a scheduled live starts it from its screen: the store puts it on air
    @Test
    public void anchorStartsTheScheduledLive() {
        // The live is inserted as scheduled, with state "2", and belongs to user "7".
        String id = Store.s(store().insert("lives", backend.Backend.obj("uid", "7", "title", "夏季饮食", "type_name", "健康讲座",
                "start_time", "1893456000", "state", "2", "file_url", "", "play", "0")), "id");
        // The logged-in user is the live's anchor, so the button offers to start the live rather
        // than to enrol.
        Prefs.put("userid", "7");
        AppointmentActivity screen = open(AppointmentActivity.class, appointment(id));
        TextView start = screen.findViewById(R.id.baoming);
        assertTrue(TestSupport.waitFor(() -> "马上直播".equals(start.getText().toString())));
        start.performClick();
        assertTrue(TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LivePublisherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("log_id"));
        // Starting a scheduled live sets its state to "1" in the store.
        assertEquals("1", Store.s(store().get("lives", id), "state"));
    }

    // the older create-live form, started by its registered name, shows its fields and closes
    @Test
    public void createLiveFormShowsAndCloses() {
        CreateLiveActivity form = open(CreateLiveActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreateLiveActivity.class));
        assertEquals("开始直播", text(form, R.id.start));
        form.findViewById(R.id.close).performClick();
        // Clicking close finishes the activity.
        assertTrue(form.isFinishing());
    }

    // my lives lists the user's replays and next reservation; deleting the reservation cancels it in the store
    @Test
    public void myLivesListsAndCancelsAReservation() {
        // A reservation of live "1" by user "5" gives the user's list of reservations a row.
        store().insert("reservations", backend.Backend.obj("uid", "5", "live_id", "1"));
        Prefs.put("userid", "5");
        MyLiveActivity mine = open(MyLiveActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyLiveActivity.class));
        List<ListView> lists = new ArrayList<>();
        assertTrue(TestSupport.waitFor(() -> listsWithItems(mine.getWindow().getDecorView(), lists) == 2));
        List<String> rows = new ArrayList<>();
        ListView reserved = null;
        for (ListView l : lists) {
            // Row texts pile up across lists, so the first list after whose row the title appears
            // is the one holding the reservation.
            TestSupport.texts(l.getAdapter().getView(0, null, l), rows);
            if (rows.contains("春季过敏防治") && reserved == null) reserved = l;
        }
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Better sleep Q&A", "春季过敏防治")));
        // The delete button is on a freshly built view of the first row of the reserved list.
        reserved.getAdapter().getView(0, null, reserved).findViewById(R.id.tv_del).performClick();
        assertTrue(TestSupport.waitFor(() -> reservations("5", "1") == 0));
        // The live itself stays in the store; only the reservation is removed.
        assertEquals(1, store().count("lives", l -> "1".equals(Store.s(l, "id"))));
    }

    // a replay opened from my lives shows its host's picture as the host's (it showed the live's cover)
    @Test
    public void myLivesReplayOpensWithTheHostsPicture() {
        Prefs.put("userid", "4");
        MyLiveActivity mine = open(MyLiveActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyLiveActivity.class));
        List<ListView> lists = new ArrayList<>();
        assertTrue(TestSupport.waitFor(() -> listsWithItems(mine.getWindow().getDecorView(), lists) == 2));
        // Lists are collected in layout order, and the replays list comes first.
        ListView replays = lists.get(0);
        replays.getAdapter().getView(0, null, replays).findViewById(R.id.item).performClick();
        Intent replay = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyliveBoFang.class.getName(), replay.getComponent().getClassName());
        // The replay is given the host's picture from the users table.
        assertEquals(Store.s(store().get("users", "4"), "userpic"), replay.getStringExtra("userpic"));
    }

    // a host's own next live lists under 预约直播 as a reserved one does: scheduled, with its time;
    // once its time has come, as ready to start
    @Test
    public void myLivesListsTheHostsOwnNextLive() {
        List<String> scheduled = myLiveRows("4", 2); // the seed's host 陈老师: 春季过敏防治 scheduled, a replay
        // MyLiveActivity.times formats the stored start time the way the list shows it.
        assertTrue(scheduled.toString(), scheduled.containsAll(Arrays.asList("春季过敏防治", "预约时间：" + MyLiveActivity.times("1893456000"))));
        // Starting 60 seconds before the store's clock with state "2", this live's time has come,
        // so it should show as ready to start.
        store().insert("lives", backend.Backend.obj("uid", "7", "title", "夏季饮食", "type_name", "健康讲座",
                "start_time", String.valueOf(Long.parseLong(Store.now()) - 60), "state", "2", "file_url", "", "play", "0"));
        // an earlier live the host has started is no longer an appointment
        store().insert("lives", backend.Backend.obj("uid", "7", "title", "晨起拉伸", "type_name", "健康讲座",
                "start_time", String.valueOf(Long.parseLong(Store.now()) - 600), "state", "1", "file_url", "", "play", "0"));
        // Only one list has rows for user "7": the due live, and no replays.
        List<String> due = myLiveRows("7", 1);
        assertTrue(due.toString(), due.containsAll(Arrays.asList("夏季饮食", "直播时间已到，马上开启直播")));
    }

    /** The first rows of the user's lists on 我的直播, once that many lists have items. */
    private static List<String> myLiveRows(String uid, int lists) {
        // Each call opens a new screen for that user, so several users can be checked in one test.
        Prefs.put("userid", uid);
        MyLiveActivity mine = open(MyLiveActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyLiveActivity.class));
        List<ListView> found = new ArrayList<>();
        assertTrue(TestSupport.waitFor(() -> listsWithItems(mine.getWindow().getDecorView(), found) == lists));
        List<String> rows = new ArrayList<>();
        // Only each list's first row is read.
        for (ListView l : found) TestSupport.texts(l.getAdapter().getView(0, null, l), rows);
        return rows;
    }

    // the cover photo asks for the camera on AndPermission's screen, which the manifest declares;
    // the answer given there comes back to the request's callback: granted, it takes the photo
    @Test
    public void coverPhotoAsksForTheCameraOnThePermissionScreen() {
        // Answer 0 grants the permissions, so the studio goes on to start the camera.
        Create_a_live_studio studio = askCamera(0);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(studio).getNextStartedActivity().getAction());
    }

    // refused for good, the studio offers the settings in a dialog whose cancel closes it
    @Test
    public void refusedCameraOffersTheSettings() {
        // Answer -1 refuses for good, which leads the studio to show its settings dialog.
        Create_a_live_studio studio = askCamera(-1);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling the dialog closes the studio, which may happen after the click returns, so
        // the test waits for it.
        assertTrue(TestSupport.waitFor(studio::isFinishing));
    }

    private Create_a_live_studio askCamera(int answer) {
        // A logged-in user, since the studio's cover actions run with one.
        Prefs.put("userid", "2");
        Create_a_live_studio studio = open(Create_a_live_studio.class, new Intent(RuntimeEnvironment.getApplication(), Create_a_live_studio.class));
        // Tapping the photo button starts the permission screen rather than the camera.
        studio.findViewById(R.id.paizhao).performClick();
        // The intent must resolve against the manifest; otherwise the permission screen could not
        // be started.
        assertNotNull(studio.getPackageManager().resolveActivity(shadowOf(studio).peekNextStartedActivity(), 0));
        // it asks for the storage write that it checks for
        assertTrue(java.util.Arrays.asList(shadowOf(studio).peekNextStartedActivity().getStringArrayExtra("KEY_INPUT_PERMISSIONS"))
                .contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // TestSupport.answerPermissions returns the given answer to the request's callback, as the
        // permission screen would.
        TestSupport.answerPermissions(studio, answer);
        return studio;
    }

    private static int listsWithItems(android.view.View v, List<ListView> out) {
        // Cleared first, since waitFor may run this many times with the same list.
        out.clear();
        collect(v, ListView.class, out);
        // Lists with no adapter or no rows yet are dropped, so the count grows as the screen's
        // loads arrive.
        out.removeIf(l -> l.getAdapter() == null || l.getAdapter().getCount() == 0);
        return out.size();
    }

    /** The views of a type under v, in layout order. */
    private static <T> void collect(android.view.View v, Class<T> type, List<T> out) {
        // A depth-first walk that adds each view before its children, which keeps the views in
        // layout order.
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), type, out);
        }
    }
}
