/*
 * Runs the login screen, which has three ways to sign in: username and password, WeChat through
 * ShareSDK, and QQ through the Tencent SDK. The password path calls sendRequest; both third-party
 * paths end in wxput. Each posts to a server login endpoint and, on code "200", stores the
 * returned user id in UserId_id and Prefs and binds it. Then sendRequest_er fetches the user's
 * appointment record and may schedule a repeating alarm broadcast to AutoReceiver. After that,
 * Constant.health decides between simply finishing and calling check, which sets the "ic"
 * preference before opening the main screen through IMUtil.
 */
package com.miletra.health.ui.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.mob.tools.utils.UIHandler;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.LoginBean;
import com.miletra.health.bean.YuYueBean;
import com.miletra.health.bi.im.IMUtil;
import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.constants.Constant;
import com.miletra.health.photo.ToastUtils;
import com.miletra.health.utils.SPUtils;
import com.miletra.health.widget.AutoReceiver;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tac.TACApplication;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {
    /**
     * The what value for every auth callback message. handleMessage switches on arg1 instead, so
     * this value only tags the message.
     */
    private static final int MSG_ACTION_CCALLBACK = 0; //状态的回调
    private static final String TAG = "LoginActivity";
    /**
     * Set from the content id of a successful login response. sendRequest_er reads it to build its
     * record URL, so it must be set before that call.
     */
    String UserId_id;

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.userid)
    EditText userid;
    @BindView(R.id.password)
    EditText password;
    private ProgressDialog progressDialog;
    /**
     * The QQ openid saved by BaseUiListener. It is later sent to wxput in the unionid position.
     */
    String openID;
    /**
     * Created in qqlogin and read by BaseUiListener to store the token and to build the user-info
     * request.
     */
    static Tencent tencent;
    /**
     * Kept in a field so onActivityResult can pass the QQ login result back to the same listener.
     */
    BaseUiListener mIUiListener;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.login_activity;
    }

    @Override
    public void initView(View view) {
        StatusBarCompat.setStatusBarColor(getWindow(), Color.parseColor("#ffffff"), true);
    }


    @OnClick({R.id.close, R.id.bt_login, R.id.register, R.id.forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.bt_login:
                // isEmpty does not trim, so a username of a single space passes this check and is
                // sent to the server.
                if (userid.getText().toString().isEmpty()) {
                    showToast("账号不能为空");
                    return;
                }
                if (password.getText().toString().isEmpty()) {
                    showToast("密码不能为空");
                    return;
                }
                sendRequest();
                break;
            case R.id.register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.forget_password:
                startActivity(ForgetPassword.class);
                break;
        }
    }

    private void sendRequest() {
        String token = Constant.token;
        String device_id = TACApplication.getDeviceId();
        Log.i("tac_token", "" + token);
        Log.i("tac_device", "" + device_id);
        //解绑重置flag
        Prefs.put("unbind", "0");

        String url = null;
        try {
            // The username and password are URL-encoded as UTF-8, while the token, device id and
            // app name are appended as they are. Java always supports UTF-8, so the catch below is
            // not expected to run.
            url = "https://health-api.example/wiki/main.php?m=userApi&a=login_api&unique_code=" + token + "&equipment_id=" + device_id + "&channel=android&channel_name=" + getResources().getString(R.string.app_name) + "&username=" + URLEncoder.encode("" + userid.getText().toString(), "utf-8") + "&passwd=" + URLEncoder.encode("" + password.getText().toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // the url carries the password, so it is not logged
        Log.i(TAG, "sendRequest");
        // A POST with no body: every parameter travels in the query string. Volley delivers both
        // callbacks on the main thread, so the Toasts inside them need no thread hop.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        Log.i("数据返回", json.toString());
                        try {
                            // The code is compared as the string "200". Any other code shows the
                            // server's message and stops the chain.
                            if (json.getString("code").equals("200")) {

                                Gson gson = new Gson();
                                LoginBean imageInfo = gson.fromJson(json.toString(), LoginBean.class);
                                Toast.makeText(getApplication(), "登录成功", Toast.LENGTH_LONG).show();
                                UserId_id = imageInfo.getContent().getId();
                                Prefs.put("userid", UserId_id);
                                // If is_auth is null or has any value other than "0", "unbind"
                                // keeps the "0" written before the request.
                                if (imageInfo.getContent().getIs_auth() != null && imageInfo.getContent().getIs_auth().equals("0")) {
                                    Prefs.put("unbind", "1");
                                }
                                HttpUtil.getUserInfo(null);
                                // The id given to bindUserId is read from SPUtils, not from the
                                // Prefs entry just written. If that key is absent, the default
                                // "00" is bound.
                                String usr = (String) SPUtils.get(getApplicationContext(), "userid", "00");
                                TACApplication.bindUserId(usr);
                                // The appointment lookup, and with it the move off this screen,
                                // happens only after a successful login.
                                sendRequest_er();


                            } else {
                                Toast.makeText(getApplication(), json.getString("message").toString(), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplication(), "登录失败，请检查网络", Toast.LENGTH_LONG).show();
            }
        });
        ((VolleyApplication) getApplication().getApplicationContext()).getRequestQueue().add(request);
    }


    public void weixing(View v) {
        // This activity receives the platform's callbacks, and action 1 selects the WeChat waiting
        // message in authorize.
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        //设置监听
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        authorize(plat, 1);
    }

    public void qqlogin(View v) {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        // A new login starts only when there is no valid session. With a valid session the call
        // does nothing visible.
        if (!tencent.isSessionValid()) {
            mIUiListener = new BaseUiListener();
            tencent.login(this, "all", mIUiListener);
        }
    }


    /**
     * 进行授权操作
     */
    private void authorize(Platform plat, int actionNum) {
        // actionNum only chooses the dialog text: 1 shows the WeChat message, 2 and 3 show an
        // empty one, and any other value shows no dialog.
        switch (actionNum) {
            case 1:
                showProgressDialog("正在打开微信，请稍后...");
                break;
            case 2:
                showProgressDialog("");
                break;
            case 3:
                showProgressDialog("");
                break;
        }

        // Any stored authorization is removed first, so showUser always runs a fresh authorization
        // and fetches the user profile.
        if (plat.isAuthValid()) {
            //如果已经登陆则将登录信息清除
            plat.removeAccount(true);
        }
        //手动登陆
        plat.showUser(null);
    }


    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        Message msg = new Message();//成功
        msg.what = MSG_ACTION_CCALLBACK;
        // arg1 carries the outcome (1 success, 2 error, 3 cancel), which handleMessage switches
        // on. The message is posted through UIHandler to this activity's handleMessage.
        msg.arg1 = 1;
        msg.arg2 = android.R.attr.action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Error and cancel dismiss the dialog here and again in handleMessage. Success dismisses
        // it only there.
        hideProgressDialog();
        Message msg = new Message();//失败
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = android.R.attr.action;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        hideProgressDialog();
        Message msg = new Message();//取消
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.arg2 = android.R.attr.action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message message) {
        // The dialog is dismissed before the switch, so it closes for every outcome, including
        // unknown arg1 values.
        hideProgressDialog();
        switch (message.arg1) {
            case 1: {
                // 成功
                Toast.makeText(this, "授权登陆成功", Toast.LENGTH_SHORT).show();
                Platform platform = (Platform) message.obj;

                // Of the fields read from the platform database, only unionid, user name, icon and
                // gender are passed on to wxput.
                String unionid = platform.getDb().get("unionid");
                platform.getDb().get("province");
                platform.getDb().get("city");
                platform.getDb().getUserId();
                String uname = platform.getDb().getUserName();
                String icon = platform.getDb().getUserIcon();
                String sex = platform.getDb().getUserGender();

                wxput(sex, icon, unionid, uname);
                break;
            }
            case 2: {
                // 失败
                Toast.makeText(this, "授权登陆失败", Toast.LENGTH_SHORT).show();
                break;
            }
            case 3: {
                // 取消
                Toast.makeText(this, "授权登陆取消", Toast.LENGTH_SHORT).show();
                break;
            }
        }

        // Returning false reports to the Handler.Callback contract that this callback did not
        // fully consume the message.
        return false;
    }


    /**
     * Shared by the WeChat path and the QQ path. Gender is mapped to a Chinese label: null gives
     * 男, "m" gives 男, and anything else, for example "w", gives 女.
     */
    private void wxput(String sex, String userpic, String unionid, String nickname) {

        String nowsex = "";
        if (sex == null) {
            nowsex = "男";
        } else if (sex.equals("m")) {
            nowsex = "男";
        } else {
            nowsex = "女";
        }
        String url = null;
        try {
            // Each value is joined with "" before encoding, so a null userpic is sent as the text
            // "null" instead of failing.
            url = "http://health-api.example/wiki/main.php?m=userApi&a=wx_login&unique_code=" + Constant.token + "&equipment_id=" + TACApplication.getDeviceId() + "&channel=android&channel_name=" + getResources().getString(R.string.app_name) + "&userpic=" + URLEncoder.encode(userpic + "", "utf-8") + "&sex=" + URLEncoder.encode(nowsex, "utf-8") + "&unionid=" + URLEncoder.encode(unionid + "", "utf-8") + "&nickname=" + URLEncoder.encode(nickname + "", "utf-8");
            // The source parameter is added only when the R.string.qu resource is not "0".
            if (!"0".equals(getResources().getString(R.string.qu))) {
                url = url + "&source=" + getResources().getString(R.string.qu);
            }
            Log.d(TAG, "wxput: url" + url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        Log.i("数据返回", json.toString());
                        try {
                            // This success handling mirrors sendRequest, but this path never
                            // resets "unbind" to "0", so a "1" left by an earlier login stays
                            // unless this response changes it.
                            if (json.getString("code").equals("200")) {

                                Gson gson = new Gson();
                                LoginBean imageInfo = gson.fromJson(json.toString(), LoginBean.class);
                                Toast.makeText(getApplication(), "登录成功", Toast.LENGTH_LONG).show();
                                UserId_id = imageInfo.getContent().getId();
                                Prefs.put("userid", UserId_id);
                                HttpUtil.getUserInfo(null);
                                if (imageInfo.getContent().getIs_auth() != null && imageInfo.getContent().getIs_auth().equals("0")) {
                                    Prefs.put("unbind", "1");
                                }
                                String usr = (String) SPUtils.get(getApplicationContext(), "userid", "00");
                                TACApplication.bindUserId(usr);
                                sendRequest_er();
                            } else {
                                Toast.makeText(getApplication(), json.getString("message").toString(), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplication(), "登录失败，请检查网络", Toast.LENGTH_LONG).show();
            }
        });
        ((VolleyApplication) getApplication().getApplicationContext()).getRequestQueue().add(request);
    }

    /**
     * 显示进度对话框
     *
     * @param message
     */
    public void showProgressDialog(String message) {
        // Each call creates a new dialog and the field keeps only the latest one, so
        // hideProgressDialog dismisses only the most recent dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * 隐藏进度对话框
     */
    public void hideProgressDialog() {
        // The field is null until the first dialog is shown, so hiding before any show does
        // nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * Holds the most recently parsed appointment response. It is read only inside the response
     * callback below.
     */
    YuYueBean yuYueBean;

    private void sendRequest_er() {

        // UserId_id must already be set by a login response. If it is not, the uid is sent as
        // "null".
        String url = "http://health-api.example/wiki/main.php?m=recordApi&a=my_yy_record&uid=" + UserId_id;
        Log.i("数据返回sendRequest_erurl", url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        Log.i("数据返回sendRequest_er", json.toString());
                        Gson gson = new Gson();
                        yuYueBean = gson.fromJson(json.toString(), YuYueBean.class);
                        if (yuYueBean.getCode().equals("200")) {
                            try {
                                // An alarm is scheduled only when the record's content has a
                                // type_name field. Otherwise the code goes straight to the exit
                                // step.
                                if (json.getJSONObject("content").has("type_name")) {
                                    Intent intent = new Intent(LoginActivity.this, AutoReceiver.class);
                                    intent.setAction("VIDEO_TIMER");
                                    // The same action and request code 0 give a matching
                                    // PendingIntent each time, so a later setRepeating replaces an
                                    // earlier alarm instead of adding a second one.
                                    PendingIntent sender = PendingIntent.getBroadcast(LoginActivity.this, 0, intent, 0);
                                    AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

                                    Log.i("时间", yuYueBean.getContent().getSy_time() + "");
                                    // sy_time is treated as seconds. For example, 30 gives a first
                                    // broadcast 30 000 ms after now, then one every 10 s. A value
                                    // of zero or less fires at once. Both branches store the
                                    // record id as log_id.
                                    if (yuYueBean.getContent().getSy_time() > 0) {
                                        //10秒一个周期，不停的发送广播
                                        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + yuYueBean.getContent().getSy_time() * 1000, 10 * 1000, sender);
                                        SPUtils.put(LoginActivity.this, "log_id", yuYueBean.getContent().getId());
                                    } else {
                                        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 10 * 1000, sender);
                                        SPUtils.put(LoginActivity.this, "log_id", yuYueBean.getContent().getId());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The success and error paths take the same exit: when Constant.health is
                        // set, the screen finishes and the flag is cleared; otherwise check runs.
                        // A failed record fetch therefore still completes the login.
                        if(Constant.health){
                            finish();
                            Constant.health = false;
                        }else{
                            check();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                    if(Constant.health){
                        finish();
                        Constant.health = false;
                    }else{
                        check();
                    }
            }
        });
        ((VolleyApplication) getApplicationContext()).getRequestQueue().add(request);
    }

    void check(){
        // check runs after asynchronous responses, so a null bound field falls back to an empty
        // username instead of throwing.
        String useridtext = "";
        if(userid == null)
            useridtext = "";
        else
            useridtext = userid.getText().toString();
        String url = "http://health-api.example/wiki/main.php?m=visionApi&a=checkip&username=";
        try {
            url += URLEncoder.encode(useridtext, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the raw username is appended unencoded.
            url += useridtext;
        }
        Log.i("url",url);
        // Every outcome moves to the UI thread before it writes "ic", opens the main screen
        // through IMUtil and finishes this activity.
        HttpUtil.sendGet(url,new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure sets "ic" to IC.version(), the same as an unparsable
                        // response.
                        Prefs.put("ic", IC.version());
                        IMUtil.startMain(LoginActivity.this);
                        finish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                // The body is read on the callback thread. If it does not parse as JSON, the catch
                // below handles it like a network failure.
                String res = response.body().string();
                try {
                    final JSONObject o = new JSONObject(res);
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                // Code "300" sets "ic" to "0". For other codes, "ic" becomes
                                // IC.version() when the stored versioncode differs from it, and
                                // "0" when they match. Any exception here is only printed, and the
                                // main screen still opens.
                                if(o.getString("code").equals("300")){
                                    Prefs.put("ic", "0");
                                }else{
                                    if(!Prefs.get("versioncode").equals(IC.version())){
                                        Prefs.put("ic",IC.version());
                                    }else{
                                        Prefs.put("ic","0");
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            IMUtil.startMain(LoginActivity.this);
                            finish();
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Prefs.put("ic", IC.version());
                            IMUtil.startMain(LoginActivity.this);
                            finish();
                        }
                    });
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 11101 is forwarded to the Tencent SDK. mIUiListener is still null if
        // qqlogin skipped login because the session was already valid.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Handles the QQ authorization result: it stores the openid and token on the shared tencent
     * instance, then fetches the profile and sends it to wxput with the openid in the unionid
     * position.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            JSONObject obj = (JSONObject) response;
            // If any of the three keys is missing, the error is only printed, and the profile
            // request still runs with whatever token tencent already holds.
            try {
                openID = obj.getString("openid");
                String accessToken = obj.getString("access_token");
                String expires = obj.getString("expires_in");
                tencent.setOpenId(openID);
                tencent.setAccessToken(accessToken, expires);
            } catch (Exception e) {
                e.printStackTrace();
            }
            QQToken qqToken = tencent.getQQToken();
            UserInfo mUserInfo = new UserInfo(LoginActivity.this.getApplicationContext(), qqToken);

            mUserInfo.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    Log.e(TAG, "登录成功" + response.toString());
                    try {
                        String nickname = ((JSONObject) o).getString("nickname");
                        String gender = ((JSONObject) o).getString("gender");
                        String userpic = ((JSONObject) o).getString("figureurl_2");
                        // A gender of "男" becomes "m" and any other value becomes "w", which wxput
                        // then maps back to 男 or 女.
                        if (gender != null) {
                            if (gender.equals("男")) {
                                gender = "m";
                            } else {
                                gender = "w";
                            }
                        }
                        wxput(gender, userpic, openID, nickname);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    // Profile errors and cancels are only logged. Only failures of the
                    // authorization step itself show a Toast.
                    Log.e(TAG, "登录失败" + uiError.toString());
                }

                @Override
                public void onCancel() {
                    Log.e(TAG, "登录取消");
                }
            });

        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showShortToast("授权失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.showShortToast("取消授权");
        }
    }
}
