package com.miletra.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.miletra.health.bean.LiveBean;
import com.miletra.health.bi.activity.ReWatchActivity;
import com.miletra.health.bi.tech.Livef;
import com.miletra.health.constants.Constant;
import com.miletra.health.ui.activity.CreateLiveActivity;
import com.miletra.health.bi.util.sp;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

/** Lives: watch one (on now, scheduled, replay), reserve a scheduled one and be reminded, host one, my lives. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @Before
    public void start() {
        TestSupport.backend();
    }

    private static Store store() {
        return TestSupport.backend().store;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> shown(Activity a) {
        List<String> out = new ArrayList<>();
        TestSupport.texts(a.getWindow().getDecorView(), out);
        return out;
    }

    /** Clicks the item with that title and returns the screen it opens. */
    private static Intent clickItem(Activity a, GridView grid, String title) {
        int position = 0;
        while (!title.equals(((LiveBean.ContentBean) grid.getAdapter().getItem(position)).getTitle())) position++;
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        assertTrue(TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
        return shadowOf(a).getNextStartedActivity();
    }

    private static Intent appointment(String logId) {
        return new Intent(RuntimeEnvironment.getApplication(), AppointmentActivity.class).putExtra("log_id", logId);
    }

    private static int reservations(String uid, String liveId) {
        return store().count("reservations", r -> uid.equals(Store.s(r, "uid")) && liveId.equals(Store.s(r, "live_id")));
    }

    // job 1: the anchors' lives, each opened by its state: on now -> player, scheduled -> appointment, recorded -> replay
    @Test
    public void liveListOpensEachLiveByItsState() {
        LiveActivity live = open(LiveActivity.class, new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class));
        GridView grid = live.findViewById(R.id.gridview);
        assertTrue(TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 3));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) TestSupport.texts(grid.getAdapter().getView(i, null, grid), rows);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("[预约中]春季过敏防治", "高血压用药答疑", "Better sleep Q&A")));

        Intent onNow = clickItem(live, grid, "高血压用药答疑");
        assertEquals(LivePlayerActivity.class.getName(), onNow.getComponent().getClassName());
        assertEquals("http://play.app-backend.example/live/live3.flv", onNow.getStringExtra("url"));
        LivePlayerActivity player = open(LivePlayerActivity.class, onNow);
        assertEquals("王医生", text(player, R.id.live_name));
        assertEquals("直播中", text(player, R.id.live_state));

        Intent scheduled = clickItem(live, grid, "春季过敏防治");
        assertEquals(AppointmentActivity.class.getName(), scheduled.getComponent().getClassName());
        assertEquals("1", scheduled.getStringExtra("log_id"));

        Intent replay = clickItem(live, grid, "Better sleep Q&A");
        assertEquals(MyliveBoFang.class.getName(), replay.getComponent().getClassName());
        assertEquals("2", replay.getStringExtra("item"));
        assertEquals("http://media.app-backend.example/live2.mp4", MainActivity.URL);
    }

    // job 1: a replay shows its live, counts the viewing in the store and shows the live's comments
    @Test
    public void replayShowsTheRecordingAndCountsTheView() {
        long before = Store.toLong(Store.s(store().get("lives", "4"), "play"));
        MainActivity.URL = "http://media.app-backend.example/live4.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyliveBoFang.class)
                .putExtra("is_follow", "0").putExtra("name", "陈老师").putExtra("userpic", "").putExtra("uid", "4")
                .putExtra("user_c", "0").putExtra("play2", "1200").putExtra("title", "一周减脂食谱")
                .putExtra("type_name", "健康讲座").putExtra("item", "4");
        MyliveBoFang replay = open(MyliveBoFang.class, intent);
        assertTrue(shown(replay).toString(), shown(replay).stream().anyMatch(t -> t.contains("一周减脂食谱")));
        assertTrue(TestSupport.waitFor(() -> Store.toLong(Store.s(store().get("lives", "4"), "play")) == before + 1));
        ListView comments = replay.findViewById(R.id.hudong);
        assertTrue(TestSupport.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1));
        assertEquals("老师讲得好", ((TextView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.text)).getText().toString());
    }

    // job 1: the replay screen loads a finished live by its id and plays its recording
    @Test
    public void replayScreenPlaysTheRecording() {
        ReWatchActivity replay = open(ReWatchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReWatchActivity.class).putExtra("log_id", "2"));
        assertTrue(TestSupport.waitFor(() -> "Better sleep Q&A".equals(text(replay, R.id.rewatch_title))));
        assertEquals("Liu Yang", text(replay, R.id.rewatch_name));
        assertEquals("回放", text(replay, R.id.rewatch_state));
    }

    // job 1: an anchor's lives page (Livef) shows the live on now; a tap joins it through its play address
    @Test
    public void anchorsLivesPageJoinsTheLiveOnNow() {
        Constant.tid = "3";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, Livef.newInstance(1)).commitNow();
        RecyclerView grid = host.findViewById(R.id.cl_recyclerview);
        assertTrue(TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 1));
        RecyclerView.ViewHolder cell = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(0));
        grid.getAdapter().bindViewHolder(cell, 0);
        assertEquals("直播中", ((TextView) cell.itemView.findViewById(R.id.cl_status)).getText().toString());
        cell.itemView.findViewById(R.id.root).performClick();
        assertTrue(TestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("rtmp://play.app-backend.example/live/live3", next.getStringExtra("url"));
    }

    // job 2: a logged-in viewer reserves a scheduled live; the count and the button follow the store
    @Test
    public void viewerReservesAScheduledLive() {
        sp.p("userid", "1");
        AppointmentActivity screen = open(AppointmentActivity.class, appointment("1"));
        TextView enrol = screen.findViewById(R.id.baoming);
        assertTrue(TestSupport.waitFor(() -> "我要报名".equals(enrol.getText().toString())));
        assertEquals("1人", text(screen, R.id.sum));
        enrol.performClick();
        assertTrue(TestSupport.waitFor(() -> "已报名".equals(enrol.getText().toString())));
        assertEquals(1, reservations("1", "1"));
    }

    // job 2: without a login the reservation is refused and nothing is stored
    @Test
    public void reservingWithoutLoginIsRefused() {
        sp.p("userid", "");
        AppointmentActivity screen = open(AppointmentActivity.class, appointment("1"));
        TextView enrol = screen.findViewById(R.id.baoming);
        assertTrue(TestSupport.waitFor(() -> "我要报名".equals(enrol.getText().toString())));
        enrol.performClick();
        TestSupport.waitFor(() -> false == "我要报名".equals(enrol.getText().toString()));
        assertEquals("我要报名", enrol.getText().toString());
        assertEquals(0, reservations("", "1"));
    }

    // job 2: logging in with a reserved live sets the reminder; the reminder opens that live's screen
    @Test
    public void loginSetsTheReminderOfAReservedLive() {
        Context app = RuntimeEnvironment.getApplication();
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.userid)).setText("lisi");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertTrue(TestSupport.waitFor(() -> shadowOf(am).getNextScheduledAlarm() != null));
        assertEquals("1", sp.g("log_id"));

        new AutoReceiver().onReceive(app, new Intent("VIDEO_TIMER"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Intent opens = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(AppointmentActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("1", opens.getStringExtra("log_id"));
    }

    // job 3: an anchor starts a live now: the store holds it on air and the publisher gets the push URL
    @Test
    public void anchorStartsALiveNow() {
        sp.p("userid", "2");
        Create_a_live_studio studio = open(Create_a_live_studio.class, new Intent(RuntimeEnvironment.getApplication(), Create_a_live_studio.class));
        ((EditText) studio.findViewById(R.id.title)).setText("晨练指导");
        ((EditText) studio.findViewById(R.id.zhibo_jianjie)).setText("每天十分钟");
        studio.findViewById(R.id.upload).performClick();
        assertTrue(TestSupport.waitFor(() -> shadowOf(studio).peekNextStartedActivity() != null));
        Intent next = shadowOf(studio).getNextStartedActivity();
        assertEquals(LivePublisherActivity.class.getName(), next.getComponent().getClassName());
        JsonObject row = store().get("lives", next.getStringExtra("log_id"));
        assertEquals("晨练指导", Store.s(row, "title"));
        assertEquals("1", Store.s(row, "state"));
        assertTrue(Create_a_live_studio.url_rmp, Create_a_live_studio.url_rmp.startsWith("rtmp://push."));
        assertNotNull(open(LivePublisherActivity.class, next));
    }

    // job 3: the anchor of a scheduled live starts it from its screen: the store puts it on air
    @Test
    public void anchorStartsTheScheduledLive() {
        String id = Store.s(store().insert("lives", backend.Backend.obj("uid", "7", "title", "夏季饮食", "type_name", "健康讲座",
                "start_time", "1893456000", "state", "2", "file_url", "", "play", "0")), "id");
        sp.p("userid", "7");
        AppointmentActivity screen = open(AppointmentActivity.class, appointment(id));
        TextView start = screen.findViewById(R.id.baoming);
        assertTrue(TestSupport.waitFor(() -> "马上直播".equals(start.getText().toString())));
        start.performClick();
        assertTrue(TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LivePublisherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("log_id"));
        assertEquals("1", Store.s(store().get("lives", id), "state"));
    }

    // job 3: the older create-live form, started by its registered name, shows its fields and closes
    @Test
    public void createLiveFormShowsAndCloses() {
        CreateLiveActivity form = open(CreateLiveActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreateLiveActivity.class));
        assertEquals("开始直播", text(form, R.id.start));
        form.findViewById(R.id.close).performClick();
        assertTrue(form.isFinishing());
    }

    // job 3: my lives lists the user's replays and next reservation; deleting the reservation cancels it in the store
    @Test
    public void myLivesListsAndCancelsAReservation() {
        store().insert("reservations", backend.Backend.obj("uid", "5", "live_id", "1"));
        sp.p("userid", "5");
        MyLiveActivity mine = open(MyLiveActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyLiveActivity.class));
        List<ListView> lists = new ArrayList<>();
        assertTrue(TestSupport.waitFor(() -> listsWithItems(mine.getWindow().getDecorView(), lists) == 2));
        List<String> rows = new ArrayList<>();
        ListView reserved = null;
        for (ListView l : lists) {
            TestSupport.texts(l.getAdapter().getView(0, null, l), rows);
            if (rows.contains("春季过敏防治") && reserved == null) reserved = l;
        }
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Better sleep Q&A", "春季过敏防治")));
        reserved.getAdapter().getView(0, null, reserved).findViewById(R.id.tv_del).performClick();
        assertTrue(TestSupport.waitFor(() -> reservations("5", "1") == 0));
        assertEquals(1, store().count("lives", l -> "1".equals(Store.s(l, "id"))));
    }

    private static int listsWithItems(android.view.View v, List<ListView> out) {
        out.clear();
        collect(v, out);
        out.removeIf(l -> l.getAdapter() == null || l.getAdapter().getCount() == 0);
        return out.size();
    }

    private static void collect(android.view.View v, List<ListView> out) {
        if (v instanceof ListView) out.add((ListView) v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }
}
