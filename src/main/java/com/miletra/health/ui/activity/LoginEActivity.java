/*
 * Runs a sign-in screen with two routes to the same end state. One route sends a typed username
 * and password to the login API. The other authorizes through ShareSDK's WeChat platform and sends
 * the returned profile to the WeChat-login API. Either successful reply is parsed into a
 * LoginBean, its profile fields are saved through SPUtils, and its id is kept in UserId_id.
 * sendRequest_er then uses that id to fetch the user's appointment record, may schedule a
 * repeating alarm for AutoReceiver, and opens MainActivity before closing this screen. The
 * ShareSDK callbacks turn each outcome into a Message that handleMessage handles after dismissing
 * the progress dialog.
 */
package com.miletra.health.ui.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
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
import com.google.gson.Gson;
import com.mob.tools.utils.UIHandler;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.LoginBean;
import com.miletra.health.bean.YuYueBean;
import com.miletra.health.utils.SPUtils;
import com.miletra.health.widget.AutoReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Serves as its own ShareSDK result listener and as the Handler.Callback for the messages those
 * listener methods send.
 */
public class LoginEActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {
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
    /**
     * Replaced on each showProgressDialog call, so hideProgressDialog can only dismiss the most
     * recent dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * Server-side user id from the latest successful login. It must be set before sendRequest_er
     * builds its URL, which appends it as the uid parameter.
     */
    String UserId_id;
    // handle message
    private static final int MSG_ACTION_CCALLBACK = 0;
/**
 * Holds the last appointment record parsed by sendRequest_er.
 */
YuYueBean yuYueBean;
    @Override
    public int bindLayout() {
        return R.layout.login_activity;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.qq_login).setVisibility(View.GONE); // no QQ sign-in here: LoginActivity has it

    }

    @Override
    public void initParms(Bundle parms) {

    }


    /**
     * These four ids are the views the binder routes here, and each id picks one branch of the
     * switch.
     */
    @OnClick({R.id.close, R.id.bt_login, R.id.register, R.id.forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;


            case R.id.bt_login:
                // Checks the account before the password, so only the first empty field is
                // reported. No request is sent until both fields have text.
                if (userid.getText().toString().isEmpty()) {
                    showToast("账号不能为空");                } else if (password.getText().toString().isEmpty()) {
                    showToast("密码不能为空");
                }else{
                    sendRequest();
                }

                break;

            case R.id.register:
                startActivity(RegisterActivity.class);
                break;

            case R.id.forget_password:
                startActivity(ForgetPassword.class);
                break;
        }

    }


    /**
     * Puts the credentials into the query string, URL-encoded as UTF-8, and queues a POST with no
     * body on the application's shared Volley queue. The outcome arrives later in one of the two
     * listeners below.
     */
    private void sendRequest() {


        String url = null;
        try {
            url = "https://api.clinic-service.example/wiki/main.php?m=userApi&a=login_api&channel=android&channel_name="+getResources().getString(R.string.app_name)+"&username=" + URLEncoder.encode(userid.getText().toString(), "utf-8") + "&passwd=" + URLEncoder.encode(password.getText().toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            e.printStackTrace();
        }


        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                url,
                null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject json) {

                        Log.i("数据返回", json.toString());
                        try {
                            // Success is reported by the code field of the JSON body, compared as
                            // the string 200. Any other code shows the server's message field as a
                            // toast and keeps this screen open.
                            if (json.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                final LoginBean imageInfo = gson.fromJson(json.toString(), LoginBean.class);
                                Toast.makeText(getApplication(), "登录成功", Toast.LENGTH_LONG).show();

                                // Stored first because sendRequest_er, called a few lines below,
                                // reads this field.
                                UserId_id = imageInfo.getContent().getId();
                                // username is taken from the typed account text, while every other
                                // saved value comes from the server's content object.
                                SPUtils.put(getApplication(), "username", userid.getText().toString());
                                SPUtils.put(getApplication(), "userid", imageInfo.getContent().getId());
                                SPUtils.put(getApplication(), "img", imageInfo.getContent().getUserpic());
                                SPUtils.put(getApplication(), "type", imageInfo.getContent().getUsertype());
                                SPUtils.put(getApplication(), "nikename", imageInfo.getContent().getName());
                                SPUtils.put(getApplication(), "intro", imageInfo.getContent().getInfo());
                                SPUtils.put(getApplication(), "sex", imageInfo.getContent().getSex());
                                HttpUtil.getUserInfo(null); // the rest (points, city...) as LoginActivity loads it

                                // Leaving this screen happens only inside sendRequest_er, so it
                                // stays open until that second request answers.
                                sendRequest_er() ;

                            } else {
                                Toast.makeText(getApplication(), json.getString("message").toString(), Toast.LENGTH_LONG).show();

                            }
                        } catch (Exception e) {
                            // A missing key or an unparsable body ends up here. The exception is
                            // printed, and no navigation follows.
                            e.printStackTrace();
                        }


                    }


                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        // Network or HTTP failures only show a toast, and the user stays on this
                        // screen to try again.
                        Toast.makeText(getApplication(), "登录失败，请检查网络", Toast.LENGTH_LONG).show();
                    }
                }
        )
                ;


        ((VolleyApplication) getApplication().getApplicationContext()).getRequestQueue().add(
                request
        );
    }

    /**
     * Left empty, so the back key does nothing on this screen. The close button's finish call is
     * the way out.
     */
    @Override
    public void onBackPressed() {
    }
    /**
     * Starts the WeChat route by registering this activity for the platform's results and then
     * authorizing with columnid 1.
     */
    public void weixing(View v) {

        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        //获取用户资料
        authorize(plat, 1);

    }


    /**
     * columnid only chooses the dialog text, and 1 is the value passed here. A valid earlier
     * authorization is removed first, so showUser goes through a fresh one and reports through
     * onComplete, onError or onCancel.
     */
    private void authorize(Platform plat, int columnid) {
        switch (columnid) {
            case 1://微信登陆
                showProgressDialog("正在打开微信，请稍后...");
                break;
            case 2:
                showProgressDialog("");
                break;
            case 3:
                showProgressDialog("");
                break;
            default:
                break;
        }

        if (plat.isAuthValid()) {

            plat.removeAccount(true);
        }

        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
        // 成功
        Message msg = new Message();
        // handleMessage switches on arg1, not what: 1 means success, 2 error and 3 cancel. obj
        // carries the Platform for success and cancel, and the Throwable for an error.
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = android.R.attr.action;
        msg.obj = arg0;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        // 失败
        hideProgressDialog();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = android.R.attr.action;
        msg.obj = arg2;
        UIHandler.sendMessage(msg, this);

    }

    @Override
    public void onCancel(Platform arg0, int arg1) {
        // 取消
        hideProgressDialog();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.arg2 = android.R.attr.action;
        msg.obj = arg0;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Returning false lets the Handler's own message handling run after this one.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Covers all three outcomes, including success, where onComplete did not hide the dialog
        // itself.
        hideProgressDialog();
        switch (msg.arg1) {
            case 1:
                Toast.makeText(this, "授权登陆成功", Toast.LENGTH_SHORT).show();
                Platform plat = (Platform) msg.obj;
                // The unionid read from the platform's stored profile is sent to the server as the
                // account key. wxput receives it together with gender, icon and nickname.
                String userId = plat.getDb().get("unionid");//用户唯一标识码

                String province = plat.getDb().get("province");
                String city = plat.getDb().get("city");
                String nfoId = plat.getDb().getUserId();//微信返回的id
                String userName = plat.getDb().getUserName();//昵称
                String UserIcon = plat.getDb().getUserIcon();//头像地址
                String gender = plat.getDb().getUserGender();// 性别，m = 男
                wxput(gender, UserIcon, userId, userName);

                break;
            case 2:
                Toast.makeText(this, "授权登陆失败", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this, "授权登陆取消", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        return false;
    }


    /**
     * Sends the WeChat profile to the WeChat-login API. On a 200 code it follows the same path as
     * a password login: save the profile, then call sendRequest_er. Unlike sendRequest, it does
     * not call HttpUtil.getUserInfo.
     */
    private void wxput(String sex, String userpic, String unionid, String nickname) {

        // Only the exact string m maps to the male text. Any other string maps to the female text.
        if (sex.equals("m")) {
            sex = "男";
        } else {
            sex = "女";

        }
       String url=null;
        try {
            url = "http://api.clinic-service.example/wiki/main.php?m=userApi&a=wx_login&channel=android&channel_name="+getResources().getString(R.string.app_name)+"&userpic=" + URLEncoder.encode("" + userpic, "utf-8") + "&sex=" + URLEncoder.encode(sex, "utf-8") + "&unionid=" + URLEncoder.encode("" + unionid, "utf-8") + "&nickname=" + URLEncoder.encode("" + nickname, "utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                url,
                null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject json) {

                        Log.i("数据返回", json.toString());
                        try {
                            if (json.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                final LoginBean imageInfo = gson.fromJson(json.toString(), LoginBean.class);
                                Toast.makeText(getApplication(), "登录成功", Toast.LENGTH_LONG).show();
                                // Set before sendRequest_er runs, because that request builds its
                                // URL from this field.
                                UserId_id = imageInfo.getContent().getId();
                                SPUtils.put(getApplication(), "username", userid.getText().toString());
                                SPUtils.put(getApplication(), "userid", imageInfo.getContent().getId());
                                SPUtils.put(getApplication(), "img", imageInfo.getContent().getUserpic());
                                SPUtils.put(getApplication(), "type", imageInfo.getContent().getUsertype());
                                SPUtils.put(getApplication(), "nikename", imageInfo.getContent().getName());
                                SPUtils.put(getApplication(), "intro", imageInfo.getContent().getInfo());
                                SPUtils.put(getApplication(), "sex", imageInfo.getContent().getSex());

                                sendRequest_er();


                            } else {
                                Toast.makeText(getApplication(), json.getString("message").toString(), Toast.LENGTH_LONG).show();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }


                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        Toast.makeText(getApplication(), "登录失败，请检查网络", Toast.LENGTH_LONG).show();
                    }
                }
        )
                ;


        ((VolleyApplication) getApplication().getApplicationContext()).

                getRequestQueue().
                add(
                        request
                );
    }

    /**
     * Creates a new cancelable dialog on each call, so the user can dismiss it with back while the
     * WeChat app opens.
     */
    public void showProgressDialog(String msg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void hideProgressDialog() {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * Fetches the appointment record with a GET keyed by UserId_id. Whatever the outcome, whether
     * parsed reply or network error, it then opens MainActivity and finishes this screen, which
     * completes the login.
     */
    private void sendRequest_er() {

        String url = "http://api.clinic-service.example/wiki/main.php?m=recordApi&a=my_yy_record&uid=" + UserId_id;
        Log.i("数据返回sendRequest_erurl", url);
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {

                        Log.i("数据返回sendRequest_er", json.toString());
                        Gson gson = new Gson();
                        yuYueBean = gson.fromJson(json.toString(), YuYueBean.class);
                        // The body is parsed into YuYueBean before the code check. An alarm is
                        // scheduled only when the code is 200 and the content object has a
                        // type_name key.
                        if (yuYueBean.getCode().equals("200")) {
                            try {
                                if (json.getJSONObject("content").has("type_name")) {

                                    Intent intent = new Intent(LoginEActivity.this, AutoReceiver.class);
                                    intent.setAction("VIDEO_TIMER");
                                    // The PendingIntent is built with request code 0, no flags and
                                    // the fixed VIDEO_TIMER action. An earlier matching
                                    // PendingIntent is therefore reused, and setRepeating replaces
                                    // any alarm already set with it instead of adding a second
                                    // one.
                                    PendingIntent sender = PendingIntent.getBroadcast(LoginEActivity.this, 0, intent, 0);
                                    AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

                                    Log.i("时间", yuYueBean.getContent().getSy_time() + "");
                                    // The code treats sy_time as seconds. For 90, the first
                                    // broadcast fires 90 × 1000 = 90000 ms after now on the
                                    // elapsed-realtime clock, waking the device if needed, and
                                    // then repeats every 10000 ms.
                                    if (yuYueBean.getContent().getSy_time() > 0) {

                                        long triggerAtTime = SystemClock.elapsedRealtime();
                                        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime + (yuYueBean.getContent().getSy_time() * 1000), 10000, sender);


                                        // The record's id is saved under log_id in both branches,
                                        // whenever an alarm is set.
                                        SPUtils.put(LoginEActivity.this, "log_id", yuYueBean.getContent().getId());



                                    } else {
                                        // When sy_time is zero or negative, the alarm fires
                                        // immediately and then every 10000 ms.
                                        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 10000, sender);
                                        SPUtils.put(LoginEActivity.this, "log_id", yuYueBean.getContent().getId());
                                    }

                                }
                            } catch (Exception e) {
                                // A missing content object lands here and skips the alarm, but the
                                // navigation below still runs.
                                e.printStackTrace();
                            }
                        }
                        // Reached for every parsed reply, whether or not an alarm was set.
                        startActivity(new Intent(getApplication(),MainActivity.class));
                        finish();

                    }


                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        // A failed record request still completes the login and leaves this
                        // screen, the same as a successful one.
                        startActivity(new Intent(getApplication(),MainActivity.class));
                        finish();
                    }
                }
        );


        ((VolleyApplication) getApplicationContext()).

                getRequestQueue().
                add(
                        request
                );


    }


}
