/*
 * Drives the account screens under Robolectric as a user would. Each test opens screens through
 * open, types into fields, clicks views and follows started intents. It then checks the backend's
 * store rows, the Prefs values and the toasts. Results that depend on backend answers arrive
 * later, so checks poll through TestSupport.waitFor, and settleAnswers runs after each test. SMS
 * codes are read from the store's sms_codes rows, and screens that wait for a result get it by
 * hand through receiveResult.
 */
package com.miletra.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miletra.health.bi.activity.LicenseActivity;
import com.miletra.health.bi.activity.UpdatePwdActivity;
import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.ui.activity.ChoiceName;
import com.miletra.health.ui.activity.ChoiceSex;
import com.miletra.health.ui.activity.ForgetPassword;
import com.miletra.health.ui.activity.LoginActivity;
import com.miletra.health.ui.activity.LoginEActivity;
import com.miletra.health.ui.activity.MainActivity;
import com.miletra.health.ui.activity.PersonalActivity;
import com.miletra.health.ui.activity.Phonebinding;
import com.miletra.health.ui.activity.RegisterActivity;
import com.miletra.health.ui.activity.Setting;
import com.miletra.health.ui.fragment.auxiliary.DQD;
import com.miletra.health.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import cn.sharesdk.framework.Platform;
import com.tencent.tauth.Tencent;

/** Accounts: register, log in (phone, WeChat, QQ), bind a phone, reset and change the password, settings, profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @org.junit.After
    public void settleAnswers() {
        TestSupport.settle(); // answers still on their way run here, not in the next test's start
    }

    /**
     * TestSupport.backend() is called before the screen is built; setup() takes the activity from
     * create through resume to visible.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        TestSupport.backend();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    /** Follows the screen's last started activity, which must be of the given class. */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Takes the next started intent off the screen's queue, so each call consumes one. The
        // screen must have started something, or next is null and the call throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The followed screen opens with that very intent, so it sees the extras its caller put
        // in.
        return open(screen, next);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the clickable row holding the text (rows that call android:onClick handlers). */
    private static void clickText(View root, String text) {
        // Climbs from the matching label to the first clickable ancestor, since the handler sits
        // on the row. The text must be on screen, or v is null.
        View v = find(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        // Depth-first search for the first TextView whose whole text equals text; partial matches
        // do not count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static JsonObject user(String... kv) {
        // kv holds key and value pairs, as in user("phone", p, "passwd", pw); the tests expect
        // null when no row matches.
        return TestSupport.backend().store.first("users", Store.eq(kv));
    }

    private static String field(JsonObject row, String key) {
        return Store.s(row, key);
    }

    /** Types the phone, clicks "send code" and answers the SMS code the backend keeps for the phone. */
    private static String smsCode(Activity a, int phoneField, String phone) {
        type(a, phoneField, phone);
        a.findViewById(R.id.put_yz).performClick();
        // The code comes from the backend's own sms_codes row once one exists for the phone, so
        // the test never needs to know how codes are made.
        assertTrue(TestSupport.waitFor(() -> TestSupport.backend().store.first("sms_codes", Store.eq("phone", phone)) != null));
        return field(TestSupport.backend().store.first("sms_codes", Store.eq("phone", phone)), "code");
    }

    private static boolean toast(String text) {
        // Polls because toasts appear after the backend answers; only the latest toast is
        // compared.
        return TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static LoginActivity logIn(String name, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.userid, name);
        type(login, R.id.password, password);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    /** Waits until the screen starts the main screen (started activities are taken off the app's queue). */
    private static boolean mainOpened(Activity a) {
        return TestSupport.waitFor(() -> {
            // Drains every started intent until a MainActivity one turns up, so screens started
            // before it do not hide it. The drained intents are gone for later checks.
            for (Intent next; (next = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (MainActivity.class.getName().equals(next.getComponent().getClassName())) return true;
            }
            return false;
        });
    }

    private static Setting settings(String userid) {
        // Stored before open, so the settings screen starts as that user.
        Prefs.put("userid", userid);
        return open(Setting.class);
    }

    @Test
    public void registeringWithTheSmsCodeCreatesAnAccountThatLogsIn() {
        // Runs the full path from the login screen. The stored row must hold the typed phone and
        // password and take the nickname as name. Logging in then clears the city left by an
        // earlier account, and the profile shows an empty city.
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.register).performClick();
        RegisterActivity reg = follow(login, RegisterActivity.class);
        String code = smsCode(reg, R.id.userid, "13911110001");
        type(reg, R.id.yanzhenma, code);
        type(reg, R.id.password, "secret1");
        type(reg, R.id.password_again, "secret1");
        type(reg, R.id.nickname, "新用户");
        reg.findViewById(R.id.bt_register).performClick();
        assertTrue(TestSupport.waitFor(reg::isFinishing));
        assertEquals("新用户", field(user("phone", "13911110001", "passwd", "secret1"), "name"));
        Prefs.put("city", "深圳"); // the account logged in before had one
        assertTrue(mainOpened(logIn("13911110001", "secret1")));
        assertTrue(TestSupport.waitFor(() -> Prefs.get("city").isEmpty()));
        assertEquals("", ((TextView) open(PersonalActivity.class).findViewById(R.id.city)).getText().toString());
    }

    @Test
    public void registeringRefusesAWrongCodeAndATakenPhone() {
        RegisterActivity reg = open(RegisterActivity.class);
        String code = smsCode(reg, R.id.userid, "13911110002");
        // Picks a code sure to differ from the real one: 111111 if the real code is 000000, else
        // 000000. No account may be created.
        type(reg, R.id.yanzhenma, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.password, "secret1");
        type(reg, R.id.password_again, "secret1");
        type(reg, R.id.nickname, "新用户");
        reg.findViewById(R.id.bt_register).performClick();
        assertTrue(toast("验证码错误"));
        assertNull(user("phone", "13911110002"));
        RegisterActivity taken = open(RegisterActivity.class);
        // This phone already has an account, so the refusal comes at the send-code step, before
        // any code is typed.
        type(taken, R.id.userid, "13800000002");
        taken.findViewById(R.id.put_yz).performClick();
        assertTrue(toast("该手机号已注册"));
    }

    @Test
    public void loggingInKeepsTheUserAndOpensTheMainScreen() {
        // Only the nickname is polled; userid and ic are asserted as soon as the main screen has
        // opened.
        LoginActivity login = logIn("13800000001", "123456");
        assertTrue(mainOpened(login));
        assertEquals("1", Prefs.get("userid"));
        assertEquals("0", Prefs.get("ic"));
        assertTrue(TestSupport.waitFor(() -> "张三".equals(Prefs.get("nikename"))));
    }

    @Test
    public void theOlderLoginScreenKeepsTheProfileInThePreferences() {
        // This screen also stores the picture, type and nickname; money and city arrive later and
        // are polled.
        LoginEActivity login = open(LoginEActivity.class);
        type(login, R.id.userid, "lisi");
        type(login, R.id.password, "123456");
        assertFalse(login.findViewById(R.id.qq_login).isShown()); // QQ sign-in is LoginActivity's alone
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(mainOpened(login));
        assertEquals("2", Prefs.get("userid"));
        assertEquals(field(user("id", "2"), "userpic"), Prefs.get("img"));
        assertEquals("1", Prefs.get("type"));
        assertEquals("李四", Prefs.get("nikename"));
        assertNull(SPUtils.get(login, "passwd", null)); // the password is not kept in plain text
        // the points that unlocking a paid video reads (was left unset) and the user's city
        assertTrue(TestSupport.waitFor(() -> field(user("id", "2"), "money").equals(Prefs.get("money")) && "广州".equals(Prefs.get("city"))));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        logIn("zhangsan", "654321");
        assertTrue(toast("用户名或密码错误"));
        // A refused login leaves userid empty.
        assertEquals("", SPUtils.get(RuntimeEnvironment.getApplication(), "userid", ""));
    }

    @Test
    public void aReviewAccountTurnsReviewModeOn() {
        // A review account sets ic to IC.version(), where the ordinary account above gets 0.
        assertTrue(mainOpened(logIn("review01", "123456")));
        assertEquals(IC.version(), Prefs.get("ic"));
    }

    @Test
    public void weChatAndQqSignInMakeAnAccountThatStillNeedsAPhone() {
        // Third-party sign-in makes an account keyed by unionid. unbind 1 marks it as having no
        // phone, and the settings then hide the bound mark. The QQ path does the same with its
        // open id as unionid.
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.weixin_login).performClick();
        assertTrue(mainOpened(login));
        JsonObject wx = user("unionid", Platform.STANDIN_UNION_ID);
        assertEquals(field(wx, "id"), Prefs.get("userid"));
        assertEquals(Platform.STANDIN_NAME, field(wx, "name"));
        assertEquals("1", Prefs.get("unbind"));
        assertFalse(open(Setting.class).findViewById(R.id.unbind).isShown()); // no bound mark

        LoginActivity qq = open(LoginActivity.class);
        qq.findViewById(R.id.qq_login).performClick();
        assertTrue(mainOpened(qq));
        assertEquals(field(user("unionid", Tencent.STANDIN_OPEN_ID), "id"), Prefs.get("userid"));
    }

    @Test
    public void bindingAPhoneFromTheSettings() {
        // User 8 has no phone. A wrong code is refused first; the right one stores the phone and
        // sets unbind back to 0.
        Setting setting = settings("8");
        clickText(setting.getWindow().getDecorView(), "绑定手机号");
        Phonebinding bind = follow(setting, Phonebinding.class);
        String code = smsCode(bind, R.id.phone, "13911110004");
        type(bind, R.id.yanzhenma, "000000".equals(code) ? "111111" : "000000");
        bind.findViewById(R.id.bt_login).performClick();
        assertTrue(toast("验证码错误"));
        type(bind, R.id.yanzhenma, code);
        bind.findViewById(R.id.bt_login).performClick();
        assertTrue(TestSupport.waitFor(bind::isFinishing));
        assertEquals("13911110004", field(user("id", "8"), "phone"));
        assertEquals("0", Prefs.get("unbind"));
    }

    @Test
    public void bindingAPhoneOfAnotherAccountMergesIt() {
        // 13900000009 already belongs to another account, so binding asks in a popup. Choosing
        // xiangcheng merges, after which that phone with password 654321 logs in as user 8.
        Prefs.put("userid", "8");
        Phonebinding bind = open(Phonebinding.class);
        type(bind, R.id.yanzhenma, smsCode(bind, R.id.phone, "13900000009"));
        bind.findViewById(R.id.bt_login).performClick();
        assertTrue(TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ask.getContentView().findViewById(R.id.xiangcheng).performClick();
        assertTrue(TestSupport.waitFor(bind::isFinishing));
        assertEquals("13900000009", field(user("id", "8"), "phone"));
        logIn("13900000009", "654321");
        assertTrue(TestSupport.waitFor(() -> "8".equals(Prefs.get("userid"))));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        // Both password fields get reset12, which user 10 then has. A phone with no account is
        // refused at the send-code step.
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.forget_password).performClick();
        ForgetPassword forget = follow(login, ForgetPassword.class);
        type(forget, R.id.yanzhenma, smsCode(forget, R.id.userid, "13900000010"));
        type(forget, R.id.password, "reset12");
        type(forget, R.id.nickname, "reset12");
        forget.findViewById(R.id.bt_login).performClick();
        assertTrue(TestSupport.waitFor(forget::isFinishing));
        assertEquals("reset12", field(user("id", "10"), "passwd"));

        ForgetPassword unknown = open(ForgetPassword.class);
        type(unknown, R.id.userid, "13911119999");
        unknown.findViewById(R.id.put_yz).performClick();
        assertTrue(toast("该手机号未注册"));
    }

    @Test
    public void changingThePasswordFromTheSettings() {
        // Three tries in order: mismatched entries, then a 3-character pair against the 6-14 rule,
        // then a valid pair that the store records for user 10.
        Setting setting = settings("10");
        clickText(setting.getWindow().getDecorView(), "修改密码");
        UpdatePwdActivity update = follow(setting, UpdatePwdActivity.class);
        type(update, R.id.newPs, "changed1");
        type(update, R.id.againPs, "changed2");
        update.findViewById(R.id.bt_update).performClick();
        assertTrue(toast("两次输入的密码不一样"));
        type(update, R.id.newPs, "abc");
        type(update, R.id.againPs, "abc");
        update.findViewById(R.id.bt_update).performClick();
        assertTrue(toast("密码长度为6-14位"));
        type(update, R.id.newPs, "changed1");
        type(update, R.id.againPs, "changed1");
        update.findViewById(R.id.bt_update).performClick();
        assertTrue(TestSupport.waitFor(update::isFinishing));
        assertEquals("changed1", field(user("id", "10"), "passwd"));
    }

    @Test
    public void theUserAgreementShowsItsPage() {
        // The title must be 用户协议 and the web view must have loaded a URL containing agreement.
        LicenseActivity license = open(LicenseActivity.class);
        assertEquals("用户协议", ((TextView) license.findViewById(R.id.it)).getText().toString());
        assertTrue(shadowOf((WebView) license.findViewById(R.id.web)).getLastLoadedUrl().contains("agreement"));
    }

    @Test
    public void settingsCheckForAnUpdateAndLogOut() {
        // User 1 has a phone, so the bound mark shows with its description. Logging out empties
        // userid and starts the main screen.
        Setting setting = settings("1");
        assertTrue(setting.findViewById(R.id.unbind).isShown()); // a phone account: marked bound
        assertEquals("已绑定", setting.findViewById(R.id.unbind).getContentDescription());
        clickText(setting.getWindow().getDecorView(), "检查更新");
        assertTrue(toast("当前为最新版本"));
        clickText(setting.getWindow().getDecorView(), "退出登录");
        assertEquals("", SPUtils.get(setting, "userid", ""));
        assertTrue(mainOpened(setting));
    }

    @Test
    public void editingTheProfileNameSexAndCity() {
        // Name, sex and city edits each reach user 8's row, and choosing man stores sex 0. The
        // city goes through DQD: it is opened with the intent the profile asked a result for, the
        // first city in its dialog list is picked, and DQD's result is handed back by hand.
        Prefs.put("userid", "8");
        Prefs.put("nikename", "微信游客");
        PersonalActivity personal = open(PersonalActivity.class);
        personal.findViewById(R.id.choice_name).performClick();
        ChoiceName name = follow(personal, ChoiceName.class);
        type(name, R.id.edit, "改过的名字");
        name.findViewById(R.id.save).performClick();
        assertTrue(TestSupport.waitFor(name::isFinishing));
        assertEquals("改过的名字", field(user("id", "8"), "name"));

        personal.findViewById(R.id.choice_sex).performClick();
        ChoiceSex sex = follow(personal, ChoiceSex.class);
        sex.findViewById(R.id.man).performClick();
        assertTrue(TestSupport.waitFor(() -> "0".equals(field(user("id", "8"), "sex"))));

        personal.findViewById(R.id.city_ll).performClick();
        Intent pick = shadowOf(personal).getNextStartedActivityForResult().intent;
        DQD dqd = open(DQD.class, pick);
        assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView cities = findList(picker.getWindow().getDecorView());
        String city = (String) cities.getAdapter().getItem(0);
        // Clicks with a null view, so the picker's listener must not need the clicked view.
        cities.performItemClick(null, 0, 0);
        assertTrue(dqd.isFinishing());
        shadowOf(personal).receiveResult(pick, shadowOf(dqd).getResultCode(), shadowOf(dqd).getResultIntent());
        assertTrue(TestSupport.waitFor(() -> city.equals(field(user("id", "8"), "city"))));
        assertEquals(city, ((TextView) personal.findViewById(R.id.city)).getText().toString());
    }

    // the profile's 地区 after a log-in is the user's own city, not the one the account before picked
    @Test
    public void theProfileShowsTheCityOfTheUserWhoLoggedIn() {
        Prefs.put("city", "成都"); // picked on the profile by the account logged in before
        // Logging in as another user must replace the city left by the previous account with that
        // user's own city, 广州.
        assertTrue(mainOpened(logIn("lisi", "123456")));
        TestSupport.waitFor(() -> !"成都".equals(Prefs.get("city")));
        assertEquals("广州", ((TextView) open(PersonalActivity.class).findViewById(R.id.city)).getText().toString());
    }

    @Test
    public void changingTheAvatarUploadsTheCroppedPicture() throws Exception {
        Prefs.put("userid", "8");
        Prefs.put("nikename", "微信游客");
        // With camera and storage granted up front, the avatar click is expected to start an
        // ACTION_PICK album intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalActivity personal = open(PersonalActivity.class);
        personal.findViewById(R.id.choice_img).performClick();
        Intent album = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // A real 400×300 PNG on disk is returned as the album's file Uri. The upload then stores a
        // path containing /uploads/, which must also reach the img pref.
        File picture = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(personal).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(TestSupport.waitFor(() -> field(user("id", "8"), "userpic").contains("/uploads/")));
        assertTrue(TestSupport.waitFor(() -> field(user("id", "8"), "userpic").equals(Prefs.get("img"))));
    }

    // 拍照 on the profile: the camera, handed a content Uri, writes the photo there; it is cropped and uploaded
    @Test
    public void takingAPhotoForTheAvatarUploadsIt() throws Exception {
        Prefs.put("userid", "8");
        Prefs.put("nikename", "微信游客");
        PersonalActivity personal = open(PersonalActivity.class);
        personal.findViewById(R.id.choice_img).performClick();
        assertTrue(java.util.Arrays.asList(shadowOf(personal).peekNextStartedActivity().getStringArrayExtra("KEY_INPUT_PERMISSIONS"))
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)); // the storage write that it checks for
        // The requested permissions are answered as granted, after which the profile starts the
        // camera with a content Uri in EXTRA_OUTPUT.
        TestSupport.answerPermissions(personal, PackageManager.PERMISSION_GRANTED);
        Intent camera = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        try (OutputStream out = personal.getContentResolver().openOutputStream(output)) { // the camera's photo
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data, because the camera wrote to the EXTRA_OUTPUT Uri; the
        // profile reads the file it named.
        shadowOf(personal).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(TestSupport.waitFor(() -> field(user("id", "8"), "userpic").contains("/uploads/")));
    }

    private static ListView findList(View v) {
        // Depth-first search for the first ListView under the dialog's decor view; null if there
        // is none.
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = findList(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }
}
