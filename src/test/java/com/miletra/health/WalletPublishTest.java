package com.miletra.health;

import static backend.Store.eq;
import static backend.Store.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miletra.health.bi.activity.AnlyedActivity;
import com.miletra.health.bi.activity.BankActivity;
import com.miletra.health.bi.activity.ChargeActivity;
import com.miletra.health.bi.activity.GroomActivity;
import com.miletra.health.bi.activity.ShareQRCodeActivity;
import com.miletra.health.bi.activity.WithDrawActivity;
import com.miletra.health.bi.activity.WithdrawRecordActivity;
import com.miletra.health.bi.kotlin.ChargeRecordActivity;
import com.miletra.health.bi.rich.SelectTagActivity;
import com.miletra.health.bi.ugc.MyMediaActivity;
import com.miletra.health.bi.ugc.RubbishActivity;
import com.miletra.health.bi.ugc.bean.MediaRubbish;
import com.miletra.health.bi.util.sp;
import com.miletra.health.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** Wallet and points (issue 13) and publishing one's media (issue 14), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletPublishTest {

    private static Store store() {
        return TestSupport.backend().store;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return open(screen, intent, "1");
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent, String user) {
        TestSupport.backend();
        sp.p("userid", user);
        sp.p("nikename", "张三");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static List<String> shown(Activity a) {
        List<String> out = new ArrayList<>();
        TestSupport.texts(a.getWindow().getDecorView(), out);
        return out;
    }

    private static boolean shows(Activity a, String text) {
        return TestSupport.waitFor(() -> shown(a).contains(text));
    }

    /** The shown view whose text is the given one. */
    private static View view(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = view(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    private static boolean toasted(String text) {
        return TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Chooses the 30 yuan item on the recharge screen; returns the order the backend created for it. */
    private static JsonObject orderThirtyYuan() {
        WXPayEntryActivity.orderNo = null;
        ChargeActivity charge = open(ChargeActivity.class, null);
        assertTrue(shows(charge, "30元") && shown(charge).contains("300金币"));
        ((View) view(charge.getWindow().getDecorView(), "30元").getParent()).performClick();
        assertTrue(TestSupport.waitFor(() -> WXPayEntryActivity.orderNo != null
                && store().first("orders", eq("orderno", WXPayEntryActivity.orderNo)) != null));
        return store().first("orders", eq("orderno", WXPayEntryActivity.orderNo));
    }

    /** WeChat returns to the app with the payment's outcome. */
    private static void weChatSays(int errCode) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
    }

    @Test
    public void rechargeOrderStaysUnpaidThoughWeChatSaysOk() {
        JsonObject order = orderThirtyYuan();
        assertEquals("0", s(order, "status"));
        assertEquals("30", s(order, "price"));
        weChatSays(BaseResp.ErrCode.ERR_OK);
        assertTrue(toasted("订单未支付"));
        weChatSays(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(toasted("已取消支付"));
    }

    @Test
    public void rechargeCountsOnceTheOrderIsPaid() {
        String no = s(orderThirtyYuan(), "orderno");
        store().update("orders", eq("orderno", no), o -> o.addProperty("status", "1"));
        weChatSays(BaseResp.ErrCode.ERR_OK);
        assertTrue(toasted("充值成功，30元"));
    }

    @Test
    public void chargeRecordsShowTheUnpaidRecharge() {
        orderThirtyYuan();
        ChargeRecordActivity records = open(ChargeRecordActivity.class, null);
        assertTrue(shows(records, "充值30元"));
        assertTrue(shown(records).containsAll(java.util.Arrays.asList("+300金币", "未支付")));
    }

    @Test
    public void invitingFriendsShowsMyLinkAndTheFriendsWhoJoined() {
        GroomActivity groom = open(GroomActivity.class, null);
        groom.findViewById(R.id.now).performClick();
        Intent share = shadowOf(groom).getNextStartedActivity();
        assertEquals(ShareQRCodeActivity.class.getName(), share.getComponent().getClassName());
        ShareQRCodeActivity qr = open(ShareQRCodeActivity.class, share);
        assertTrue(shows(qr, "http://health.example/invite?uid=1"));
        groom.findViewById(R.id.more).performClick();
        AnlyedActivity friends = open(AnlyedActivity.class, shadowOf(groom).getNextStartedActivity());
        assertTrue(shows(friends, s(store().get("users", "7"), "name")));
        assertTrue(shown(friends).contains(s(store().get("users", "8"), "name")));
    }

    @Test
    public void bankCardIsBoundOnlyForAKnownBank() {
        BankActivity bank = open(BankActivity.class, null);
        ((EditText) bank.findViewById(R.id.name)).setText("张三丰");
        ((EditText) bank.findViewById(R.id.card)).setText("9999990000000000");
        assertTrue(TestSupport.waitFor(() -> {
            try {
                return bank.getBankName().isEmpty(); // the backend knows no such bank
            } catch (RuntimeException notYet) {
                return false;
            }
        }));
        bank.findViewById(R.id.post).performClick();
        assertTrue(toasted("数据不完整"));
        ((EditText) bank.findViewById(R.id.card)).setText("6228480000000000002");
        assertTrue(shows(bank, "中国农业银行"));
        bank.findViewById(R.id.post).performClick();
        assertTrue(toasted("绑定成功"));
        assertEquals(1, store().count("cards", eq("uid", "1", "bankno", "6228480000000000002", "realname", "张三丰")));
    }

    @Test
    public void withdrawalIsCheckedAgainstTheInvitationBalanceAndRecorded() {
        store().insert("cards", backend.Backend.obj("uid", "1", "bank", "中国工商银行", "bankno", "6222020000000000001",
                "realname", "张三", "bankdeposit", "深圳分行", "cardtype", "借记卡"));
        WithDrawActivity draw = open(WithDrawActivity.class, null);
        assertTrue(shows(draw, "20.0"));
        draw.findViewById(R.id.post).performClick();
        assertTrue(toasted("请填写完整信息"));
        assertTrue(TestSupport.waitFor(() -> !draw.getList().isEmpty()));
        draw.findViewById(R.id.name).performClick();
        assertEquals(View.VISIBLE, draw.findViewById(R.id.rlBank).getVisibility());
        assertTrue(TestSupport.waitFor(() -> view(draw.findViewById(R.id.rlBank), "尾号:0001") != null));
        ((View) view(draw.findViewById(R.id.rlBank), "尾号:0001").getParent()).performClick();
        assertEquals("6222020000000000001", ((TextView) draw.findViewById(R.id.card)).getText().toString());
        ((EditText) draw.findViewById(R.id.num)).setText("50");
        draw.findViewById(R.id.post).performClick();
        assertTrue(toasted("余额不足"));
        ((EditText) draw.findViewById(R.id.num)).setText("15");
        draw.findViewById(R.id.post).performClick();
        assertTrue(toasted("提交成功！"));
        assertEquals(1, store().count("withdrawals", eq("uid", "1", "money", "15", "status", "0")));
        WithdrawRecordActivity records = open(WithdrawRecordActivity.class, null);
        assertTrue(shows(records, "15元") && shown(records).contains("申请中"));
    }

    @Test
    public void myArticlesListShowsMineAndDeletesOneAfterConfirming() {
        JsonObject art = store().insert("articles", backend.Backend.obj("uid", "4", "title", "我的新文章", "tag_id", "2", "views", "3"));
        MyMediaActivity mine = open(MyMediaActivity.class, new Intent().putExtra("type", 0), "4");
        assertTrue(shows(mine, "我的新文章"));
        assertTrue(shown(mine).containsAll(java.util.Arrays.asList("我发布的图文", "Healthy breakfast ideas", "睡眠", "审核通过", "阅读 3")));
        View row = (View) view(mine.getWindow().getDecorView(), "我的新文章").getParent().getParent();
        row.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(toasted("删除成功"));
        assertTrue(TestSupport.waitFor(() -> !shown(mine).contains("我的新文章")));
        assertEquals(null, store().get("articles", s(art, "id")));
        assertTrue(shown(mine).contains("Healthy breakfast ideas"));
    }

    @Test
    public void choosingATagForANewWorkReturnsIt() {
        SelectTagActivity select = open(SelectTagActivity.class, new Intent().putExtra("type", 2));
        assertTrue(shows(select, "睡眠") && shown(select).contains("选择标签"));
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
        MediaRubbish video = new MediaRubbish(), audio = new MediaRubbish();
        video.setMediaType(1);
        video.setTitle("视频草稿");
        video.save();
        audio.setMediaType(2);
        audio.setTitle("音频草稿");
        audio.save();
        RubbishActivity box = open(RubbishActivity.class, new Intent().putExtra("type", 1));
        assertTrue(shows(box, "1、视频草稿") && shown(box).contains("草稿箱"));
        assertTrue(!shown(box).contains("1、音频草稿"));
        ((View) view(box.getWindow().getDecorView(), "1、视频草稿").getParent()).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(box).getResultCode());
        assertEquals(video.getId(), shadowOf(box).getResultIntent().getLongExtra("id", -1));
    }
}
