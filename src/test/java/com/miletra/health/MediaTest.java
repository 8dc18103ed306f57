/*
 * Robolectric tests for audio, video and short-video screens (playing, liking, collecting,
 * commenting, following, unlocking with points), plus albums, the paid channel and downloads, all
 * against the in-process backend store. Every screen is built through open, which sets the user
 * and refreshes the user info so the "money" points are in Prefs before the screen loads. Taps go
 * through click or tap, which idle the main looper so the next tap is not ignored. Outcomes are
 * checked as row counts in the store and as text on screen. The playback state in Constant is
 * shared by screens and the music service, so it is cleared after each test.
 */
package com.miletra.health;

import static com.miletra.health.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miletra.health.bi.activity.AlbumActivity;
import com.miletra.health.bi.activity.BoughtActivity;
import com.miletra.health.bi.activity.DownloadActivity;
import com.miletra.health.bi.activity.DownloadedFragment;
import com.miletra.health.bi.activity.DownloadingFragment;
import com.miletra.health.bi.activity.NewLivePlayerAcitivy;
import com.miletra.health.bi.activity.VodActivity;
import com.miletra.health.bi.activity.ChargeActivity;
import com.miletra.health.bi.activity.PayChannelActivity;
import com.miletra.health.bi.activity.PlayMusicActivity;
import com.miletra.health.bi.activity.PlayVideoActivity;
import com.miletra.health.bi.activity.SmallShortAndThinActivity;
import com.miletra.health.bi.Service.MusicService;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.constants.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** Audio, video and short video: play, unlock with points, comment; albums; the paid channel; downloads. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    private static <T extends Activity> T open(Class<T> screen, String user, String... extras) {
        TestSupport.backend();
        Prefs.put("userid", user);
        // The points are cleared first so the wait below can only pass once this user's info has
        // been fetched, not on a value left by an earlier open.
        Prefs.put("money", "");
        HttpUtil.getUserInfo(null); // what the login stores
        assertTrue(TestSupport.waitFor(() -> !Prefs.get("money").isEmpty()));
        // The intent names the screen class directly. Extras come from the trailing arguments.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras alternate key and value, so ("id", "1") becomes putExtra("id", "1"). The k + 1
        // bound means an odd last key with no value is ignored.
        for (int k = 0; k + 1 < extras.length; k += 2) intent.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A tap, and the main looper run after it (ButterKnife's click debouncer re-arms there). */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap, which a disabled view does not take. */
    private static void tap(View v) {
        // The DOWN and UP events go through the view's own touch handling, which does not fire a
        // click on a disabled view, whereas performClick() does. Both events are at (1, 1) with
        // zero times, which is enough to form a tap.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void idle() {
        // Idles the looper so the click debouncer is re-armed before the next test's first tap.
        TestSupport.settle();
        Constant.music = null; // nothing plays on into the next test
        Constant.isPlaying = false;
    }

    private static boolean shows(Activity a, String text) {
        // Only the activity's own window is searched. Text in popups or dialogs is not found here.
        return TestSupport.waitFor(() -> shown(a.getWindow().getDecorView()).contains(text));
    }

    private static int count(String table, String... kv) {
        // kv alternates column and value, as in count("likes", "kind", "audio", ...). The result
        // is the number of rows matching all pairs.
        return TestSupport.backend().store.count(table, Store.eq(kv));
    }

    /** The text's row in its list, as a user taps it. */
    private static View row(View root, String text) {
        // The match must be the whole text. The search goes depth-first in child order, so the
        // first matching TextView wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // No matching text anywhere under root, so the caller gets null.
        return null;
    }

    /** Writes into the comment box the screen pops up and sends it. */
    private static void comment(String words) {
        // The comment box is the latest popup the app opened, so this must run right after the tap
        // that pops it up.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.com_content)).setText(words);
        popup.getContentView().findViewById(R.id.send).performClick();
    }

    @Test
    public void audioLessonShowsItsInfoAndIsCollectedCommentedAndReplied() {
        PlayMusicActivity a = open(PlayMusicActivity.class, "1", "id", "1");
        assertTrue(shows(a, "晚安冥想：放松身心"));
        assertEquals("1", Constant.music.getId()); // the "now playing" audio that other screens show
        click(a.findViewById(R.id.cd_store));
        // Collecting writes a likes row with type "2"; a plain like on video writes type "1".
        assertTrue(TestSupport.waitFor(() -> count("likes", "kind", "audio", "target_id", "1", "uid", "1", "type", "2") == 1));
        click(a.findViewById(R.id.edit));
        comment("讲得真好");
        // A new comment is stored with its kind, target, author and words.
        assertTrue(TestSupport.waitFor(() -> count("comments", "kind", "audio", "target_id", "1", "uid", "1", "words", "讲得真好") == 1));
        // a reply to the comment shown under it
        assertTrue(shows(a, "听完就睡着了"));
        // The reply button inside that comment's own row is clicked, not one in another row.
        click(row(a.getWindow().getDecorView(), "听完就睡着了").findViewById(R.id.cd_reply));
        comment("我也是");
        // The reply is stored with top_id 8, which ties it to the answered comment rather than to
        // the audio directly.
        assertTrue(TestSupport.waitFor(() -> count("comments", "kind", "audio", "top_id", "8", "uid", "1", "words", "我也是") == 1));
    }

    @Test
    public void audioPlaysPausesAndGoesOnToAnotherEpisodeThroughTheMusicService() {
        for (int n = 1; n <= 2; n++) { // the files, n minutes long, as the device's player would find them
            // Each file's length is 60000 * n ms, so audio1 lasts 60000 ms, shown as "01:00", and
            // audio2 lasts 120000 ms, shown as "02:00". The error argument 0 means preparing
            // succeeds.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.app-backend.example/audio" + n + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(60000 * n, 0));
        }
        // the service the screen starts, up before the lesson's info comes back (as on a device)
        long timers = timers();
        org.robolectric.android.controller.ServiceController<MusicService> service = Robolectric.buildService(MusicService.class).create();
        PlayMusicActivity a = open(PlayMusicActivity.class, "1", "id", "1");
        // The screen must have started MusicService; the service built above stands in for the one
        // that start would create.
        assertEquals(MusicService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        TextView total = a.findViewById(R.id.total);
        assertTrue(TestSupport.waitFor(() -> "01:00".equals(total.getText().toString()))); // prepared: the service sends its length
        // Playback is reflected in two places, the shared flag and the player itself, and both
        // must agree.
        assertTrue(Constant.isPlaying && Constant.music.isPlaying());
        click(a.findViewById(R.id.play_pause));
        // One tap pauses, so both must now be false; a second tap resumes.
        assertFalse(Constant.isPlaying || Constant.music.isPlaying());
        click(a.findViewById(R.id.play_pause));
        assertTrue(Constant.isPlaying && Constant.music.isPlaying());
        // next and previous: ten seconds on and back, as the service reports the position each second
        TextView current = a.findViewById(R.id.current);
        click(a.findViewById(R.id.next));
        click(a.findViewById(R.id.next));
        // Two taps on next give ten seconds each, so at least "00:20". The text is a zero-padded
        // mm:ss, so string order matches time order: "00:19" < "00:20" < "01:00".
        assertTrue(TestSupport.waitFor(() -> current.getText().toString().compareTo("00:20") >= 0));
        click(a.findViewById(R.id.previous));
        // One tap on previous moves ten seconds back, so the position falls below "00:20".
        assertTrue(TestSupport.waitFor(() -> current.getText().toString().compareTo("00:20") < 0));

        // another episode of the album, from the list under the player: the service moves on to its file
        assertTrue(shows(a, "深呼吸练习"));
        click(row(a.getWindow().getDecorView(), "深呼吸练习"));
        // Picking another episode finishes this screen and starts a new one for it.
        assertTrue(a.isFinishing());
        // The new player is built from the intent the finished screen started, so it gets that
        // episode's extras.
        PlayMusicActivity next = Robolectric.buildActivity(PlayMusicActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(shows(next, "深呼吸练习"));
        // The shared player moves to episode 2, keeps playing, and the new screen shows the second
        // file's 120000 ms length as "02:00".
        assertTrue(TestSupport.waitFor(() -> "2".equals(Constant.music.getId()) && Constant.isPlaying
                && "02:00".equals(((TextView) next.findViewById(R.id.total)).getText().toString())));
        assertTrue(TestSupport.waitFor(() -> timers() == timers + 1)); // the first episode's progress timer has ended
        // the service, once gone, takes no more of the player's messages
        service.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().noneMatch(r -> r.getIntentFilter().hasAction("flag")));
    }

    /** The live timer threads (the music service reports the position from one). */
    private static long timers() {
        // java.util.Timer names its thread "Timer-" followed by a serial number, so this counts
        // every timer alive in the process.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    // an episode whose file can't be opened is not taken for playing
    @Test
    public void anEpisodeWhoseFileCannotBeOpenedDoesNotPlay() {
        // Opening audio2's data source now throws an IOException, so episode 2 can never be
        // prepared.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://media.app-backend.example/audio2.mp3"), new java.io.IOException("unreachable"));
        Robolectric.buildService(MusicService.class).create();
        open(PlayMusicActivity.class, "1", "id", "2");
        // The failed episode is still set as the current audio, but neither the player nor the
        // shared flag may report it playing.
        assertTrue(TestSupport.waitFor(() -> Constant.music != null && "2".equals(Constant.music.getId()) && !Constant.music.isPlaying() && !Constant.isPlaying));
    }

    @Test
    public void emptyCommentIsNotSent() {
        PlayMusicActivity a = open(PlayMusicActivity.class, "2", "id", "2");
        assertTrue(shows(a, "深呼吸练习"));
        click(a.findViewById(R.id.edit));
        comment("");
        // An empty comment is stopped before any request, with this toast, and the store keeps no
        // comment for episode 2.
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("comments", "kind", "audio", "target_id", "2"));
    }

    @Test
    public void albumListsItsEpisodesAndOpensThePickedOne() {
        AlbumActivity a = open(AlbumActivity.class, "1", "id", "1");
        assertTrue(shows(a, "好睡眠专辑"));
        // its 简介 and the line under the artist's name
        assertEquals("助眠音频合集", ((TextView) a.findViewById(R.id.album_profile)).getText().toString());
        assertEquals("Sleep and fitness coach", ((TextView) a.findViewById(R.id.art_desc)).getText().toString());
        assertTrue(shows(a, "深呼吸练习"));
        click(row(a.getWindow().getDecorView(), "深呼吸练习"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayMusicActivity.class.getName(), next.getComponent().getClassName());
        // The row click passes the picked episode's id, here "2", to the player.
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void videoShowsItsInfoAndIsLiked() {
        PlayVideoActivity a = open(PlayVideoActivity.class, "3", "id", "1");
        assertTrue(shows(a, "五分钟颈椎操"));
        click(a.findViewById(R.id.like));
        // A video like is stored with type "1", unlike the audio collect's type "2".
        assertTrue(TestSupport.waitFor(() -> count("likes", "kind", "video", "target_id", "1", "uid", "3", "type", "1") == 1));
    }

    // a video liked before opens liked: a tap does not count the like again (nor take it back)
    @Test
    public void videoLikedBeforeIsNotLikedAgain() {
        PlayVideoActivity a = open(PlayVideoActivity.class, "2", "id", "4"); // user 2 liked video 4
        TextView likes = a.findViewById(R.id.cd_like_num);
        // The wait passes once the page has loaded the earlier like, showing a count of "1".
        assertTrue(TestSupport.waitFor(() -> "1".equals(likes.getText().toString())));
        // A finger's tap is used because the like view is expected to be disabled, and
        // performClick would ignore that.
        tap(a.findViewById(R.id.like));
        assertEquals("1", likes.getText().toString());
        // Both the shown count and the store still hold exactly one like from user 2.
        assertEquals(1, count("likes", "kind", "video", "target_id", "4", "uid", "2", "type", "1"));
    }

    // a video's stored comment shows in its list
    @Test
    public void videoShowsItsStoredComment() {
        assertTrue(shows(open(PlayVideoActivity.class, "3", "id", "4"), "很实用"));
    }

    // a comment row reused for another comment does not carry over the last one's like
    @Test
    @SuppressWarnings("unchecked")
    public void aReusedVideoCommentRowIsNotLiked() {
        // A second comment on video 4 is stored, so the list holds the stored one and this new
        // one.
        TestSupport.backend().store.insert("comments", backend.Backend.obj("kind", "video", "target_id", "4", "uid", "2", "words", "学到了", "add_time", "1700410400", "top_id", "0"));
        PlayVideoActivity a = open(PlayVideoActivity.class, "3", "id", "4");
        RecyclerView comments = a.findViewById(R.id.cd_reply_list);
        assertTrue(TestSupport.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2));
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) comments.getAdapter();
        // One holder is created and rebound by hand, which copies how a scrolled-away row is
        // reused for another position.
        RecyclerView.ViewHolder row = rows.onCreateViewHolder(comments, 0);
        // Bound to position 1 first, then liked.
        rows.onBindViewHolder(row, 1);
        row.itemView.findViewById(R.id.like).performClick();
        rows.onBindViewHolder(row, 0); // the new comment, no likes
        row.itemView.findViewById(R.id.like).performClick();
        // The new comment had no likes, so a single tap after the rebind shows "1". A state left
        // over from the first binding would show another number.
        assertEquals("1", ((TextView) row.itemView.findViewById(R.id.cd_reply_like_num)).getText().toString());
    }

    // 关注 on a video follows its author (user 4)
    @Test
    public void videoAuthorFollowed() {
        PlayVideoActivity a = open(PlayVideoActivity.class, "10", "id", "1");
        assertTrue(shows(a, "五分钟颈椎操"));
        click(a.findViewById(R.id.cd_follow));
        // Following the author stores the row uid 10 to fid 4 and the button changes to the
        // followed text.
        assertTrue(TestSupport.waitFor(() -> count("follows", "uid", "10", "fid", "4") == 1));
        assertTrue(shows(a, "已关注"));
        // Opening the video again reads the follow back from the store. Tapping it then removes
        // the follow.
        PlayVideoActivity again = open(PlayVideoActivity.class, "10", "id", "1"); // opened again, it shows the follow and a tap takes it back
        assertTrue(shows(again, "已关注"));
        click(again.findViewById(R.id.cd_follow));
        assertTrue(TestSupport.waitFor(() -> count("follows", "uid", "10", "fid", "4") == 0));
    }

    @Test
    public void paidAudioStaysLockedWithoutPointsAndUnlocksWithGrantedOnes() {
        PlayMusicActivity a = open(PlayMusicActivity.class, "2", "id", "3");
        View lock = a.findViewById(R.id.unlock_view);
        assertTrue(TestSupport.waitFor(() -> lock.getVisibility() == View.VISIBLE));
        // With no points the unlock sends the user to the charge screen and writes no order.
        click(a.findViewById(R.id.unlock));
        assertEquals(ChargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, count("orders", "uid", "2"));

        // points granted by the test alone; the app reads them back as it does after a login
        TestSupport.backend().store.update("users", Store.eq("id", "2"), u -> u.addProperty("money", "50"));
        HttpUtil.getUserInfo(null);
        assertTrue(TestSupport.waitFor(() -> "50".equals(Prefs.get("money"))));
        click(a.findViewById(R.id.unlock));
        // The unlock succeeds now. The paywall hides and a paid order (status "1") is stored.
        assertTrue(TestSupport.waitFor(() -> lock.getVisibility() == View.GONE));
        assertEquals(1, count("orders", "uid", "2", "kind", "audio", "target_id", "3", "status", "1"));
        // The balance drops from 50 to "30.00", so unlocking this audio cost 20 points and the
        // store keeps two decimals.
        assertEquals(1, count("users", "id", "2", "money", "30.00"));
    }

    @Test
    public void paidVideoStaysLockedWithoutPoints() {
        PlayVideoActivity a = open(PlayVideoActivity.class, "5", "id", "5");
        View lock = a.findViewById(R.id.unlock_view);
        assertTrue(TestSupport.waitFor(() -> lock.getVisibility() == View.VISIBLE));
        click(a.findViewById(R.id.unlock));
        assertEquals(ChargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The same rule holds for video: no points means a trip to the charge screen and no order.
        assertEquals(0, count("orders", "uid", "5"));
    }

    // a paid course unlocked with points granted by the test: it opens and is listed among my purchases
    @Test
    public void paidCourseUnlocksWithGrantedPointsAndIsListedAsBought() {
        // Points are granted before open, so open's refresh already reads 100.
        TestSupport.backend().store.update("users", Store.eq("id", "10"), u -> u.addProperty("money", "100"));
        PlayVideoActivity a = open(PlayVideoActivity.class, "10", "id", "6");
        View lock = a.findViewById(R.id.unlock_view);
        assertTrue(TestSupport.waitFor(() -> lock.getVisibility() == View.VISIBLE));
        click(a.findViewById(R.id.unlock));
        assertTrue(TestSupport.waitFor(() -> lock.getVisibility() == View.GONE));
        assertEquals(1, count("orders", "uid", "10", "kind", "video", "target_id", "6", "status", "1"));
        // The purchases screen must list the course just unlocked, which shows the order is read
        // back from the store.
        BoughtActivity bought = open(BoughtActivity.class, "10");
        assertTrue(shows(bought, "科学减重21天"));
    }

    @Test
    public void shortVideoPlaysAndIsLikedAndItsAuthorFollowed() {
        SmallShortAndThinActivity a = open(SmallShortAndThinActivity.class, "3", "log_id", "2");
        assertTrue(shows(a, "办公室眼保健操"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the player starts half a second later
        click(a.findViewById(R.id.ic_love));
        // A short-video like is stored under kind "svideo" with type "1".
        assertTrue(TestSupport.waitFor(() -> count("likes", "kind", "svideo", "target_id", "2", "uid", "3", "type", "1") == 1));
        click(a.findViewById(R.id.follow)); // the author, user 4
        assertTrue(TestSupport.waitFor(() -> count("follows", "uid", "3", "fid", "4") == 1));
        // After following, the follow button hides instead of changing its text.
        assertEquals(View.GONE, a.findViewById(R.id.follow).getVisibility());
    }

    // a short video's comments: the stored one is listed and a like counts for it; a new one is stored
    @Test
    public void shortVideoCommentIsLikedAndAnotherWritten() {
        SmallShortAndThinActivity a = open(SmallShortAndThinActivity.class, "3", "log_id", "1");
        assertTrue(shows(a, "一分钟拉伸"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the player starts half a second later
        click(a.findViewById(R.id.reply));
        assertTrue(shows(a, "跟着做了一遍，舒服多了"));
        click(row(a.getWindow().getDecorView(), "跟着做了一遍，舒服多了").findViewById(R.id.like));
        // Liking a short video's comment is stored under kind "svcomment", against that comment's
        // id, here 10.
        assertTrue(TestSupport.waitFor(() -> count("likes", "kind", "svcomment", "target_id", "10", "uid", "3") == 1));
        click(a.findViewById(R.id.cd_edit));
        comment("好视频");
        assertTrue(TestSupport.waitFor(() -> count("comments", "kind", "svideo", "target_id", "1", "uid", "3", "words", "好视频") == 1));
    }

    @Test
    public void paidChannelShowsPaidVideosAndAudios() {
        PayChannelActivity a = open(PayChannelActivity.class, "1");
        // Paid videos and paid audios show on the same screen, so both kinds are checked.
        assertTrue(shows(a, "孕期营养全攻略（付费）"));
        assertTrue(shows(a, "儿童发烧怎么办（付费）"));
    }

    @Test
    public void playerTestScreensStartByTheirRegisteredNames() {
        VodActivity vod = open(VodActivity.class, "1");
        assertEquals(View.VISIBLE, vod.findViewById(R.id.vod_view).getVisibility());
        // This passes only if each screen starts and shows its window.
        assertTrue(open(NewLivePlayerAcitivy.class, "1").getWindow().getDecorView().isShown());
    }

    @Test
    public void downloadsListUnfinishedFinishedAndLocalInTheirTabs() {
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Both downloads are queued in the system download manager, which is where the downloads
        // screen reads its lists.
        long running = dm.enqueue(new DownloadManager.Request(Uri.parse("http://media.app-backend.example/video1.mp4")).setTitle("五分钟颈椎操"));
        long done = dm.enqueue(new DownloadManager.Request(Uri.parse("http://media.app-backend.example/video4.mp4")).setTitle("正确洗手六步法"));
        // the system's states of the two (Robolectric's download manager keeps none of its own)
        ((ShadowDownloadManager.ShadowRequest) Shadow.extract(shadowOf(dm).getRequest(running))).setStatus(DownloadManager.STATUS_RUNNING);
        ((ShadowDownloadManager.ShadowRequest) Shadow.extract(shadowOf(dm).getRequest(done))).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        DownloadActivity a = open(DownloadActivity.class, "1");
        assertTrue(shows(a, "下载完成"));
        ((ViewPager) a.findViewById(R.id.vps)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> downloading = new ArrayList<>(), finished = new ArrayList<>(), local = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Each fragment's texts go into the list for its tab type. A fragment that is neither
            // the downloading tab nor the finished tab counts as the local tab.
            TestSupport.texts(f.getView(), f instanceof DownloadingFragment ? downloading : f instanceof DownloadedFragment ? finished : local);
        }
        // Each download shows only in the tab matching its status, and the local tab shows
        // nothing.
        assertEquals(java.util.Arrays.asList("五分钟颈椎操"), downloading);
        assertEquals(java.util.Arrays.asList("正确洗手六步法"), finished);
        assertTrue(local.isEmpty());
    }
}
