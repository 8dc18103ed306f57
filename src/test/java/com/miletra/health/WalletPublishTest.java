/*
 * Drives the wallet, invitation, bank card, withdrawal and my-media screens, and the screens that
 * publish videos, audios, short videos and albums, each built under Robolectric against the
 * backend from TestSupport. Tests seed rows into the backend's Store before opening a screen, then
 * query the Store afterwards to check what the screen sent. Every screen is opened through open,
 * which writes the user id and nickname to Prefs first; that choice decides whose media or wallet
 * a test sees. Answers arrive asynchronously, so helpers poll the main looper for a text, a toast
 * or a log line. Picker and tag results are handed back through receiveResult.
 */
package com.miletra.health;

import static com.miletra.health.TestSupport.shown;
import static backend.Store.eq;
import static backend.Store.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miletra.health.bi.activity.AlbumActivity;
import com.miletra.health.bi.activity.AnlyedActivity;
import com.miletra.health.bi.activity.BankActivity;
import com.miletra.health.bi.activity.ChargeActivity;
import com.miletra.health.bi.activity.GroomActivity;
import com.miletra.health.bi.activity.PlayMusicActivity;
import com.miletra.health.bi.activity.PlayVideoActivity;
import com.miletra.health.bi.activity.ShareQRCodeActivity;
import com.miletra.health.bi.activity.WithDrawActivity;
import com.miletra.health.bi.activity.WithdrawRecordActivity;
import com.miletra.health.bi.kotlin.ChargeRecordActivity;
import com.miletra.health.bi.rich.SelectTagActivity;
import com.miletra.health.bi.ugc.AddAlbumActivity;
import com.miletra.health.bi.ugc.MyMediaActivity;
import com.miletra.health.bi.ugc.PushMediaActivity;
import com.miletra.health.bi.ugc.PushSmallShortActivity;
import com.miletra.health.bi.ugc.RubbishActivity;
import com.miletra.health.bi.ugc.bean.MediaRubbish;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

/**
 * Wallet and points and publishing one's media, against the backend stand-in.
 * Native graphics: the publishing screens show picked pictures through ImageView.setImageURI.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletPublishTest {

    @org.junit.After
    public void settleAnswers() {
        TestSupport.settle(); // answers still on their way run here, not in the next test's start
    }

    /**
     * Going through TestSupport.backend() starts the backend and sets the proxy properties on
     * first use, so store() works even before any screen has been opened.
     */
    private static Store store() {
        return TestSupport.backend().store;
    }

    /**
     * Uses user 1, whose seeded data (two invitees, a card-less wallet, articles) the tests
     * without an explicit user expect.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return open(screen, intent, "1");
    }

    /**
     * Prefs are written before setup() because setup runs create, start and resume, where the
     * screen may already send requests; writing after would leave whatever user the previous test
     * set.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent, String user) {
        TestSupport.backend();
        Prefs.put("userid", user);
        Prefs.put("nikename", "张三");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * A plain shown() right after setup could run before the list's answer has been handled;
     * waitFor idles the looper for up to ten seconds until the text appears.
     */
    private static boolean shows(Activity a, String text) {
        return TestSupport.waitFor(() -> shown(a).contains(text));
    }

    /** The shown view whose text is the given one. */
    private static View view(View root, String text) {
        // Depth-first in child order, returning the first match or null; visibility is not checked
        // here. Callers often take getParent() of the result to reach the clickable row around a
        // label.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = view(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    private static boolean toasted(String text) {
        // Only the most recent toast counts, so a matching toast that was followed by another one
        // reads as not shown, and one left over from an earlier step reads as shown at once.
        return TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Chooses the 30 yuan item on the recharge screen; returns the order the backend created for it. */
    private static JsonObject orderThirtyYuan() {
        // The static order number is cleared first, so the wait below sees only the order made by
        // this click and not one left by an earlier test.
        WXPayEntryActivity.orderNo = null;
        ChargeActivity charge = open(ChargeActivity.class, null);
        assertTrue(shows(charge, "30元") && shown(charge).contains("300金币"));
        ((View) view(charge.getWindow().getDecorView(), "30元").getParent()).performClick();
        // Waits both for the screen to record the order number and for the backend to have stored
        // that order, so the row returned is never null.
        assertTrue(TestSupport.waitFor(() -> WXPayEntryActivity.orderNo != null
                && store().first("orders", eq("orderno", WXPayEntryActivity.orderNo)) != null));
        // The row comes from the store, not from the screen, so callers check the status and price
        // the backend actually recorded.
        return store().first("orders", eq("orderno", WXPayEntryActivity.orderNo));
    }

    /** WeChat returns to the app with the payment's outcome. */
    private static void weChatSays(int errCode) {
        // Only create() is run, which is enough to call onResp directly; a PayResp with just
        // errCode set is passed in place of the SDK's callback.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
    }

    @Test
    public void rechargeOrderStaysUnpaidThoughWeChatSaysOk() {
        JsonObject order = orderThirtyYuan();
        // Status 0 is the unpaid state, and price 30 is the item chosen.
        assertEquals("0", s(order, "status"));
        assertEquals("30", s(order, "price"));
        // ERR_OK alone does not count as paid: because the stored order is still status 0, the
        // expected toast is the unpaid one.
        weChatSays(BaseResp.ErrCode.ERR_OK);
        assertTrue(toasted("订单未支付"));
        weChatSays(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(toasted("已取消支付"));
    }

    @Test
    public void rechargeCountsOnceTheOrderIsPaid() {
        String no = s(orderThirtyYuan(), "orderno");
        // Setting the order's status to 1 directly in the store marks it paid. The same ERR_OK
        // then gives the success toast with the amount.
        store().update("orders", eq("orderno", no), o -> o.addProperty("status", "1"));
        weChatSays(BaseResp.ErrCode.ERR_OK);
        assertTrue(toasted("充值成功，30元"));
    }

    @Test
    public void chargeRecordsShowTheUnpaidRecharge() {
        // The order made here stays unpaid, so the record list shows 30 yuan as 300 coins with the
        // unpaid label.
        orderThirtyYuan();
        ChargeRecordActivity records = open(ChargeRecordActivity.class, null);
        assertTrue(shows(records, "充值30元"));
        assertTrue(shown(records).containsAll(java.util.Arrays.asList("+300金币", "未支付")));
    }

    @Test
    public void invitingFriendsShowsMyLinkAndTheFriendsWhoJoined() {
        GroomActivity groom = open(GroomActivity.class, null);
        groom.findViewById(R.id.now).performClick();
        // Robolectric only records started activities, so the intent is taken from the shadow and
        // used to build the share screen by hand.
        Intent share = shadowOf(groom).getNextStartedActivity();
        assertEquals(ShareQRCodeActivity.class.getName(), share.getComponent().getClassName());
        ShareQRCodeActivity qr = open(ShareQRCodeActivity.class, share);
        // The invite link carries uid=1, the user written to Prefs by open.
        assertTrue(shows(qr, "http://health.example/invite?uid=1"));
        groom.findViewById(R.id.more).performClick();
        AnlyedActivity friends = open(AnlyedActivity.class, shadowOf(groom).getNextStartedActivity());
        // The expected names are read from the store for users 7 and 8, so the check follows the
        // seed data rather than fixed strings.
        assertTrue(shows(friends, s(store().get("users", "7"), "name")));
        assertTrue(shown(friends).contains(s(store().get("users", "8"), "name")));
    }

    @Test
    public void bankCardIsBoundOnlyForAKnownBank() {
        BankActivity bank = open(BankActivity.class, null);
        ((EditText) bank.findViewById(R.id.name)).setText("张三丰");
        ((EditText) bank.findViewById(R.id.card)).setText("9999990000000000");
        // getBankName throws until the lookup for the typed number has been answered, so a
        // RuntimeException is treated as "not yet". An empty name means the number matched no
        // bank.
        assertTrue(TestSupport.waitFor(() -> {
            try {
                return bank.getBankName().isEmpty(); // the backend knows no such bank
            } catch (RuntimeException notYet) {
                return false;
            }
        }));
        // Posting with no bank name is refused, and no card row may appear.
        bank.findViewById(R.id.post).performClick();
        assertTrue(toasted("数据不完整"));
        ((EditText) bank.findViewById(R.id.card)).setText("6228480000000000002");
        // Changing the number triggers a new lookup; this prefix is expected to resolve to a named
        // bank.
        assertTrue(shows(bank, "中国农业银行"));
        bank.findViewById(R.id.post).performClick();
        assertTrue(toasted("绑定成功"));
        // Exactly one row with all four fields proves the card was bound once, with the name and
        // number typed.
        assertEquals(1, store().count("cards", eq("uid", "1", "bankno", "6228480000000000002", "realname", "张三丰")));
    }

    @Test
    public void withdrawalIsCheckedAgainstTheInvitationBalanceAndRecorded() {
        // Seeds a card ending in 0001 for user 1, which is the card the withdrawal later picks by
        // its tail.
        store().insert("cards", backend.Backend.obj("uid", "1", "bank", "中国工商银行", "bankno", "6222020000000000001",
                "realname", "张三", "bankdeposit", "深圳分行", "cardtype", "借记卡"));
        WithDrawActivity draw = open(WithDrawActivity.class, null);
        // 20.0 is the invitation balance shown for user 1; 50 is refused below and 15 accepted.
        assertTrue(shows(draw, "20.0"));
        // Posting before any card or amount is chosen gives the fill-in toast.
        draw.findViewById(R.id.post).performClick();
        assertTrue(toasted("请填写完整信息"));
        // Waits for the card list from the backend before opening the chooser, so the row labelled
        // with the card's tail can be found.
        assertTrue(TestSupport.waitFor(() -> !draw.getList().isEmpty()));
        // Tapping the name field shows the rlBank panel; the row is then clicked through the
        // parent of its tail label.
        draw.findViewById(R.id.name).performClick();
        assertEquals(View.VISIBLE, draw.findViewById(R.id.rlBank).getVisibility());
        assertTrue(TestSupport.waitFor(() -> view(draw.findViewById(R.id.rlBank), "尾号:0001") != null));
        ((View) view(draw.findViewById(R.id.rlBank), "尾号:0001").getParent()).performClick();
        // The chosen card's full number is copied into the card field.
        assertEquals("6222020000000000001", ((TextView) draw.findViewById(R.id.card)).getText().toString());
        ((EditText) draw.findViewById(R.id.num)).setText("50");
        draw.findViewById(R.id.post).performClick();
        // 50 exceeds the 20.0 balance, so the screen refuses it before anything is stored.
        assertTrue(toasted("余额不足"));
        ((EditText) draw.findViewById(R.id.num)).setText("15");
        draw.findViewById(R.id.post).performClick();
        assertTrue(toasted("提交成功！"));
        // One row with money 15 and status 0; the record screen shows status 0 as pending.
        assertEquals(1, store().count("withdrawals", eq("uid", "1", "money", "15", "status", "0")));
        WithdrawRecordActivity records = open(WithdrawRecordActivity.class, null);
        assertTrue(shows(records, "15元") && shown(records).contains("申请中"));
    }

    @Test
    public void myArticlesListShowsMineAndDeletesOneAfterConfirming() {
        // Adds an article for user 4 with 3 views, next to the article that user already has in
        // the seed data; tag_id 2 is expected to show as the sleep tag.
        JsonObject art = store().insert("articles", backend.Backend.obj("uid", "4", "title", "我的新文章", "tag_id", "2", "views", "3"));
        MyMediaActivity mine = open(MyMediaActivity.class, new Intent().putExtra("type", 0), "4");
        assertTrue(shows(mine, "我的新文章"));
        assertTrue(shown(mine).containsAll(java.util.Arrays.asList("我发布的图文", "Healthy breakfast ideas", "睡眠", "审核通过", "阅读 3")));
        // Two getParent() steps climb from the title text to the row that holds the delete button;
        // this depends on the item layout's nesting.
        View row = (View) view(mine.getWindow().getDecorView(), "我的新文章").getParent().getParent();
        row.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(toasted("删除成功"));
        assertTrue(TestSupport.waitFor(() -> !shown(mine).contains("我的新文章")));
        // After the confirmed delete the article is gone from the store, while user 4's other
        // article (checked below) stays.
        assertEquals(null, store().get("articles", s(art, "id")));
        assertTrue(shown(mine).contains("Healthy breakfast ideas"));
    }

    // my works load their next page at the end of the list, not at its top
    @Test
    public void myWorksLoadTheNextPageAtTheEndOfTheList() {
        // Thirty videos go to user 99, who owns nothing else, so the list holds only these. The
        // finally block removes them so other tests counting videos do not see them.
        for (int i = 0; i < 30; i++) store().insert("videos", backend.Backend.obj("uid", "99", "title", "作品" + i, "tag_id", "1"));
        try {
            MyMediaActivity mine = open(MyMediaActivity.class, new Intent().putExtra("type", 1), "99");
            // A first page of 25 leaves 5 for the second, so a total of 30 at 506 means exactly
            // one more page was loaded.
            assertTrue(TestSupport.waitFor(() -> mine.getList().size() == 25)); // the first page
            ((android.support.v7.widget.RecyclerView) mine.findViewById(R.id.recyclerView)).scrollToPosition(24);
            // Scrolling to position 24, the last item of the first page, is what triggers the next
            // page.
            assertTrue(TestSupport.waitFor(() -> mine.getList().size() == 30));
        } finally {
            store().delete("videos", eq("uid", "99"));
        }
    }

    @Test
    public void choosingATagForANewWorkReturnsIt() {
        SelectTagActivity select = open(SelectTagActivity.class, new Intent().putExtra("type", 2));
        assertTrue(shows(select, "睡眠") && shown(select).contains("选择标签"));
        // Clicking a tag finishes the screen at once with RESULT_OK, and the result carries the
        // tag's id and name.
        view(select.getWindow().getDecorView(), "睡眠").performClick();
        assertTrue(select.isFinishing());
        Intent chosen = shadowOf(select).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("2", chosen.getStringExtra("id"));
        assertEquals("睡眠", chosen.getStringExtra("tag"));
    }

    @Test
    public void draftsBoxListsTheDraftsOfTheKindAskedAndReturnsTheChosenOne() {
        TestSupport.backend();
        // Two drafts of media types 1 and 2 are saved locally; the box opened with type 1 must
        // list only the first.
        MediaRubbish video = new MediaRubbish(), audio = new MediaRubbish();
        video.setMediaType(1);
        video.setTitle("视频草稿");
        video.save();
        audio.setMediaType(2);
        audio.setTitle("音频草稿");
        audio.save();
        RubbishActivity box = open(RubbishActivity.class, new Intent().putExtra("type", 1));
        // Drafts are shown numbered, so the first entry reads with the "1、" prefix before its
        // title.
        assertTrue(shows(box, "1、视频草稿") && shown(box).contains("草稿箱"));
        assertTrue(!shown(box).contains("1、音频草稿"));
        ((View) view(box.getWindow().getDecorView(), "1、视频草稿").getParent()).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(box).getResultCode());
        // The result carries the chosen draft's saved id as a long; -1 is the fallback if the
        // extra is absent.
        assertEquals(video.getId(), shadowOf(box).getResultIntent().getLongExtra("id", -1));
    }

    // ---- publishing ----

    /** A screen that no code opens, started by its registered name. */
    private static Intent registered(String screen) {
        // Builds the intent by class name under com.miletra.health, so the name must match a class
        // declared in the manifest.
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.miletra.health." + screen);
    }

    /** A small file in the app's cache, as a picker hands one back. */
    private static File cached(Activity a, String name, int size) throws IOException {
        File f = new File(a.getCacheDir(), name);
        // The content is all zero bytes and only the size matters: sizes 3000, 500, 700 and 2000
        // are later matched against the sizes stored for uploads.
        Files.write(f.toPath(), new byte[size]);
        return f;
    }

    /** A small PNG picture in the app's cache, as the gallery hands one back. */
    private static File picture(Activity a, String name) throws IOException {
        File f = new File(a.getCacheDir(), name);
        // A real 16x9 PNG written with AWT, so the picture can be decoded when the screen shows it
        // under native graphics.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(16, 9, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /** A video file whose first frame the (Robolectric) media retriever knows. */
    private static File clip(Activity a, String name) throws IOException {
        File f = cached(a, name, 3000);
        // Registers a bitmap as the frame at time 1 for this path, so the screen's media retriever
        // gets a frame for the preview and for a short video's cover.
        ShadowMediaMetadataRetriever.addFrame(f.getAbsolutePath(), 1, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        return f;
    }

    /** Clicks the view, which opens the system's file picker, and picks the file there. */
    private static void pick(Activity a, int viewId, File file) {
        tap(a, viewId);
        // The click must have started a chooser for a result; the assertion fails if it started
        // some other screen.
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The picker is never built; the result is handed back directly, with the file's Uri as
        // the data.
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Clicks the view, which opens SelectTagActivity, and chooses the named entry there. */
    private static void choose(Activity a, int viewId, String name) {
        tap(a, viewId);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // SelectTagActivity is built from the very intent the screen started, so it gets the same
        // extras that select which list it shows.
        SelectTagActivity select = Robolectric.buildActivity(SelectTagActivity.class, started.intent).setup().get();
        assertTrue(shows(select, name));
        view(select.getWindow().getDecorView(), name).performClick();
        // Whatever the tag screen set as its result code and intent is passed back unchanged to
        // the publishing screen.
        shadowOf(a).receiveResult(started.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /** A user's tap: the click, then the main looper runs (ButterKnife's click listeners take one click a frame). */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The row of my media that shows the title. */
    private static View row(Activity a, String title) {
        return (View) view(a.getWindow().getDecorView(), title).getParent().getParent();
    }

    @Test
    public void publishingAVideoUploadsItAndListsItAmongMyVideos() throws IOException {
        // With extra mov 1 the screen shows the video texts checked at 608; with 2 (at 703) it
        // shows the audio ones.
        PushMediaActivity push = open(PushMediaActivity.class, registered("bi.ugc.PushMediaActivity").putExtra("mov", 1));
        assertTrue(TestSupport.waitFor(() -> org.robolectric.shadows.ShadowLog.getLogsForTag(PushMediaActivity.class.getName()).stream()
                .anyMatch(l -> "signature received".equals(l.msg)))); // posting waits for the upload signature
        assertTrue(shown(push).containsAll(Arrays.asList("发布视频", "添加视频")));
        choose(push, R.id.type_rl, "营养");
        choose(push, R.id.tag_rl, "运动");
        pick(push, R.id.video, clip(push, "clip.mp4"));
        // The preview has a drawable only if the picked file's frame was found, which clip
        // arranged.
        assertTrue(((ImageView) push.findViewById(R.id.video_frame)).getDrawable() != null);
        pick(push, R.id.pic, picture(push, "cover.png"));
        type(push, R.id.content, "跟着做，唤醒身体");
        tap(push, R.id.post);
        assertTrue(toasted("请输入完整的信息")); // no title yet
        type(push, R.id.title, "十分钟晨练");
        tap(push, R.id.post);
        assertTrue(toasted("发布成功") && push.isFinishing());
        JsonObject video = store().first("videos", eq("uid", "1", "title", "十分钟晨练"));
        // The type chosen is stored as tag_id 1 and the tag by its name in category. Status 0 and
        // buy_type 0 are what the list shows as unreviewed and free.
        assertEquals(Arrays.asList("0", "1", "运动", "0"), Arrays.asList(s(video, "status"), s(video, "tag_id"), s(video, "category"), s(video, "buy_type")));
        assertEquals("3000", s(store().get("uploads", s(video, "file_id")), "size")); // the cloud kept the file
        assertTrue(s(video, "pic").contains("/uploads/"));
        MyMediaActivity mine = open(MyMediaActivity.class, new Intent().putExtra("type", 1));
        assertTrue(shows(mine, "十分钟晨练") && shown(mine).containsAll(Arrays.asList("我发布的视频", "营养", "运动", "免费", "未审核")));
    }

    @Test
    public void publishingAShortVideoMakesItsCoverFromTheFirstFrameAndSharesIt() throws IOException {
        PushSmallShortActivity push = shortVideoScreen();
        pick(push, R.id.video, clip(push, "run.mp4"));
        // The short video screen shows the picked file's name.
        assertTrue(shown(push).contains("run.mp4"));
        type(push, R.id.title, "晨跑五公里");
        ((CheckBox) push.findViewById(R.id.is_sync)).setChecked(true);
        tap(push, R.id.post);
        assertTrue(toasted("发布成功") && push.isFinishing());
        JsonObject sv = store().first("svideos", eq("uid", "1", "title", "晨跑五公里"));
        assertEquals("0", s(sv, "status"));
        assertTrue(s(sv, "pic").contains("/uploads/")); // the frame, uploaded as the cover
        assertEquals(1, store().count("posts", eq("uid", "1", "mood", "晨跑五公里", "type", "6", "type_id", s(sv, "id")))); // opens it from the circle
        MyMediaActivity mine = open(MyMediaActivity.class, new Intent().putExtra("type", 4));
        assertTrue(shows(mine, "晨跑五公里") && shown(mine).contains("未审核"));
    }

    /** The short video screen, once it has the upload signature that posting waits for. */
    private static PushSmallShortActivity shortVideoScreen() {
        // Counts the signature log lines before opening, because shortVideoScreen can be called
        // twice in one test. Waiting for the count to grow ties the wait to the new screen rather
        // than to an earlier one.
        long before = signatures();
        PushSmallShortActivity push = open(PushSmallShortActivity.class, registered("bi.ugc.PushSmallShortActivity"));
        assertTrue(TestSupport.waitFor(() -> signatures() > before));
        return push;
    }

    private static long signatures() {
        return org.robolectric.shadows.ShadowLog.getLogsForTag(PushSmallShortActivity.class.getName()).stream()
                .filter(l -> "signature received".equals(l.msg)).count();
    }

    /** The size of the picture uploaded as the short video's cover. */
    private static String coverSize(String title) {
        // The cover URL holds /uploads/ then an id and an extension; the regex keeps the digits,
        // so ".../uploads/12.jpg" gives "12". That upload row's size is the byte count of the
        // cover that was sent.
        String pic = s(store().first("svideos", eq("uid", "1", "title", title)), "pic");
        return s(store().get("uploads", pic.replaceAll(".*/uploads/(\\d+)\\..*", "$1")), "size");
    }

    // a draft taken from the drafts box is published with its saved cover, or with a cover picked for it
    @Test
    public void aShortVideoDraftIsTakenUpAndPublished() throws IOException {
        PushSmallShortActivity push = shortVideoScreen();
        MediaRubbish draft = new MediaRubbish();
        draft.setMediaType(1);
        draft.setTitle("拉伸十分钟");
        draft.setVideoPath(clip(push, "stretch.mp4").getAbsolutePath());
        draft.setCover(cached(push, "saved.jpg", 500).getAbsolutePath());
        draft.save();
        // Runs twice: the first screen publishes the draft with its saved 500-byte cover, and the
        // second, freshly opened, picks a 700-byte cover instead.
        for (PushSmallShortActivity screen : Arrays.asList(push, shortVideoScreen())) {
            tap(screen, R.id.rubbish);
            ShadowActivity.IntentForResult box = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(RubbishActivity.class.getName(), box.intent.getComponent().getClassName());
            // The drafts box is not built; its result is given directly with the draft's id.
            shadowOf(screen).receiveResult(box.intent, Activity.RESULT_OK, new Intent().putExtra("id", draft.getId()));
            assertTrue(shown(screen).contains("stretch.mp4"));
            if (screen != push) pick(screen, R.id.pic, cached(screen, "picked.jpg", 700));
            tap(screen, R.id.post);
            assertTrue(TestSupport.waitFor(screen::isFinishing) && "发布成功".equals(ShadowToast.getTextOfLatestToast()));
            // The expected cover size tells which cover was uploaded on each pass.
            assertEquals(screen == push ? "500" : "700", coverSize("拉伸十分钟"));
            // Deleting the row after each pass means coverSize on the next pass finds the new
            // video rather than the earlier one.
            store().delete("svideos", eq("title", "拉伸十分钟"));
        }
    }

    @Test
    public void aNewAlbumTakesANewAudio() throws IOException {
        AddAlbumActivity add = open(AddAlbumActivity.class, registered("bi.ugc.AddAlbumActivity"));
        tap(add, R.id.tag_rl);
        // Choosing a tag before a type is refused.
        assertTrue(toasted("请先选择类型"));
        choose(add, R.id.type_rl, "睡眠");
        choose(add, R.id.tag_rl, "助眠");
        pick(add, R.id.pic, picture(add, "album.png"));
        type(add, R.id.title, "安睡小课");
        type(add, R.id.content, "每晚十分钟");
        tap(add, R.id.post);
        assertTrue(toasted("添加成功") && add.isFinishing());
        // The query pins every field the screen should have sent, including type_id 5 for the
        // chosen type and status 0 for unreviewed.
        JsonObject album = store().first("albums", eq("uid", "1", "agg_name", "安睡小课", "type_id", "5", "status", "0"));
        assertTrue(s(album, "agg_pic").contains("/uploads/"));

        PushMediaActivity push = open(PushMediaActivity.class, registered("bi.ugc.PushMediaActivity").putExtra("mov", 2));
        assertTrue(TestSupport.waitFor(() -> org.robolectric.shadows.ShadowLog.getLogsForTag(PushMediaActivity.class.getName()).stream()
                .anyMatch(l -> "signature received".equals(l.msg)))); // posting waits for the upload signature
        assertTrue(shown(push).containsAll(Arrays.asList("发布音频", "请选择合辑")));
        // On the audio screen the type picker lists albums, so the album just made is chosen by
        // its name.
        choose(push, R.id.type_rl, "安睡小课");
        pick(push, R.id.video, cached(push, "sleep.mp3", 2000));
        // For audio the screen shows the picked file's path, hence the leading slash.
        assertTrue(shown(push).contains("/sleep.mp3"));
        pick(push, R.id.pic, picture(push, "sleep.png"));
        type(push, R.id.title, "睡前呼吸法");
        type(push, R.id.content, "跟着呼吸慢慢入睡");
        tap(push, R.id.post);
        assertTrue(toasted("发布成功"));
        // agg_id ties the audio to the album just created; tag_id 2 comes from that album's type.
        assertEquals(1, store().count("audios", eq("uid", "1", "agg_id", s(album, "id"), "title", "睡前呼吸法", "tag_id", "2")));
        MyMediaActivity albums = open(MyMediaActivity.class, new Intent().putExtra("type", 3));
        assertTrue(shows(albums, "安睡小课") && shown(albums).containsAll(Arrays.asList("我的合辑", "助眠", "未审核")));
        MyMediaActivity audios = open(MyMediaActivity.class, new Intent().putExtra("type", 2));
        assertTrue(shows(audios, "睡前呼吸法") && shown(audios).containsAll(Arrays.asList("睡眠", "免费")));
    }

    @Test
    public void aDraftSavedForTheCircleIsPublishedWithoutItOnceUnticked() throws IOException {
        // Uses user 5 so that counting audios and posts for this title sees only this test's rows.
        PushMediaActivity push = open(PushMediaActivity.class, registered("bi.ugc.PushMediaActivity").putExtra("mov", 2), "5");
        assertTrue(TestSupport.waitFor(() -> org.robolectric.shadows.ShadowLog.getLogsForTag(PushMediaActivity.class.getName()).stream()
                .anyMatch(l -> "signature received".equals(l.msg))));
        MediaRubbish draft = new MediaRubbish();
        draft.setMediaType(2);
        draft.setTitle("午休冥想");
        draft.setDesc("闭眼十分钟");
        draft.setVideoPath(cached(push, "rest.mp3", 2000).getAbsolutePath());
        draft.setCover(picture(push, "rest.png").getAbsolutePath());
        draft.setTypeId("1");
        draft.setTypeName("好睡眠专辑");
        draft.setPrice("0");
        draft.setSync(true);
        draft.save();
        tap(push, R.id.more);
        // R.id.more opens the drafts box; its result is handed back with the draft's id, which
        // fills the screen from the draft, including its ticked sync box.
        shadowOf(push).receiveResult(shadowOf(push).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("id", draft.getId()));
        ((CheckBox) push.findViewById(R.id.is_sync)).setChecked(false);
        tap(push, R.id.post);
        assertTrue(toasted("发布成功"));
        assertEquals(1, store().count("audios", eq("uid", "5", "title", "午休冥想")));
        // With sync unticked before posting, the audio is stored but no circle post is made.
        assertEquals(0, store().count("posts", eq("uid", "5", "mood", "午休冥想")));
    }

    @Test
    public void anAlbumDraftGoesToTheBinAndComesBackFromIt() {
        AddAlbumActivity add = open(AddAlbumActivity.class, registered("bi.ugc.AddAlbumActivity"));
        type(add, R.id.title, "草稿合辑");
        tap(add, R.id.rubbish);
        // A title alone is not enough to save a draft; a type, a tag and the content are added
        // before saving again.
        assertTrue(toasted("请补全信息"));
        choose(add, R.id.type_rl, "营养");
        choose(add, R.id.tag_rl, "预防");
        type(add, R.id.content, "封面待补");
        tap(add, R.id.rubbish);
        // A cover is not required for saving a draft, unlike for publishing.
        assertTrue(toasted("草稿保存成功") && add.isFinishing());

        AddAlbumActivity again = open(AddAlbumActivity.class, registered("bi.ugc.AddAlbumActivity"));
        tap(again, R.id.more);
        ShadowActivity.IntentForResult bin = shadowOf(again).getNextStartedActivityForResult();
        // The drafts box is built for real here, to check that it lists the saved album draft.
        RubbishActivity box = Robolectric.buildActivity(RubbishActivity.class, bin.intent).setup().get();
        assertTrue(shows(box, "1、草稿合辑"));
        ((View) view(box.getWindow().getDecorView(), "1、草稿合辑").getParent()).performClick();
        shadowOf(again).receiveResult(bin.intent, shadowOf(box).getResultCode(), shadowOf(box).getResultIntent());
        // Picking the draft restores its title, type, tag and content on the new screen.
        assertTrue(shown(again).containsAll(Arrays.asList("草稿合辑", "营养", "预防", "封面待补")));
    }

    @Test
    public void myVideosAudiosAlbumsAndShortVideosOpenTheirPagesAndDelete() {
        // Each row gives the list type, the store table, the item's id, its title and the screen a
        // click should open; short videos (type 4) are expected to open nothing.
        Object[][] kinds = {{1, "videos", "5", "孕期营养全攻略（付费）", PlayVideoActivity.class}, {2, "audios", "3", "儿童发烧怎么办（付费）", PlayMusicActivity.class},
                {3, "albums", "2", "家庭健康课", AlbumActivity.class}, {4, "svideos", "2", "办公室眼保健操", null}};
        for (Object[] k : kinds) {
            String title = (String) k[3];
            MyMediaActivity mine = open(MyMediaActivity.class, new Intent().putExtra("type", (int) k[0]), "4");
            // The failure message includes the shown texts, to tell which kind failed and what was
            // on screen.
            assertTrue(title + shown(mine), shows(mine, title) && shown(mine).contains("审核通过"));
            row(mine, title).performClick();
            Intent opened = shadowOf(mine).getNextStartedActivity();
            // Compares class names, with null on both sides when no screen was started.
            assertEquals(k[4] == null ? null : ((Class<?>) k[4]).getName(), opened == null ? null : opened.getComponent().getClassName());
            if (opened != null) assertEquals(k[2], opened.getStringExtra("id"));
            row(mine, title).findViewById(R.id.delete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(toasted("删除成功"));
            assertTrue(TestSupport.waitFor(() -> !shown(mine).contains(title)));
            assertEquals(null, store().get((String) k[1], (String) k[2]));
            // Otherwise the previous round's delete toast would still be the latest one, and the
            // next toasted check would pass before that round's delete.
            ShadowToast.reset();
        }
    }
}
