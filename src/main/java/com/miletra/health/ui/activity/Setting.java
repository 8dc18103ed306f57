/*
 * Runs the settings screen: it shows the installed version name, hides the binding icon when the
 * "unbind" preference is "1", and lets an edge swipe close the page. Logout cancels the scheduled
 * notification alarm, asks the server to drop the push token, logs out of the IM and login
 * clients, clears the stored user id and returns to the main screen. The update check fetches the
 * server's version number, compares it with the installed versionCode and starts an APK download
 * when the server's is higher. initView uses the bound fields version, unbind and rl, so the views
 * must be bound before it runs.
 */
package com.miletra.health.ui.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.SettingBean;
import com.miletra.health.bi.activity.UpdatePwdActivity;
import com.miletra.health.bi.im.IMUtil;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.constants.Constant;
import com.miletra.health.utils.DownloadManagerUtil;
import com.miletra.health.utils.SPUtils;
import com.miletra.health.widget.AutoReceiver;

import io.rong.imkit.RongIM;

import org.json.JSONObject;

public class Setting extends BaseActivity {
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.unbind)
    ImageView unbind;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Passed to the download helper as the description of the download (it says to tap to install
     * once it finishes).
     */
    private String desc = "下载完成后，点击安装";
    /**
     * Starts at 0; before each new download it is passed to clearCurrentTask, then replaced with
     * the id that download returns.
     */
    long downloadId = 0;
    private DownloadManagerUtil downloadManagerUtil;

    @Override
    public int bindLayout() {
        return R.layout.setting_activity;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("设置");
        ImageView back = (ImageView) findViewById(R.id.ib_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A version name of "1.2.0" shows as "当前版本：v1.2.0"; if the package lookup fails, the text
        // ends in "v" followed by an empty name.
        version.setText("当前版本：v"+getLocalVersionName(this));
        // Besides logging display metrics, this installs the swipe-to-close listener on rl, so it
        // has to run after rl is bound.
        getAndroidScreenProperty();
        // The "unbind" preference set to "1" hides the unbind icon; sign_out resets it to "0".
        if (Prefs.get("unbind").equals("1")) {
            if (unbind!=null) unbind.setVisibility(View.GONE);
        }
        version.setOnClickListener((v)->{finish();});


    }


    /**
     * The user id is read from Prefs before the stored "userid" is removed, because the
     * token-removal URL needs it.
     */
    public void sign_out(View view) {

        //关闭定时通知广播
        Intent intent = new Intent(Setting.this, AutoReceiver.class);
        intent.setAction("VIDEO_TIMER");
        // AlarmManager.cancel only removes alarms whose intent matches this one in component and
        // action, so the action string must stay "VIDEO_TIMER".
        PendingIntent pi = PendingIntent.getBroadcast(Setting.this, 0, intent, 0);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.cancel(pi);
        String userid = Prefs.get("userid");

        String url = "http://health-api.example/wiki/main.php?m=xinge_api&a=del_token&code=al&uid=" + userid + "&token=" + Constant.token;
        Log.i(TAG, "del_token uid=" + userid);
        // The request's outcome is not checked; logout continues whatever the server replies.
        HttpUtil._sendGet(url);
        RongIM.getInstance().logout();
        if (Prefs.get("unbind").equals("1")) {
            Prefs.put("unbind", "0");
        }
        SPUtils.remove(this, "userid");
        Toasts.show("退出登录成功");
        IMUtil.startMain(this);
        if (LoginActivity.tencent != null) {
            LoginActivity.tencent.logout(this);
        }

        finish();

    }

    /**
     * Posts the app name to the version endpoint and acts only when the JSON "code" is "200". For
     * example, a server vision of "25" against a local versionCode of 24 starts a download, while
     * 24 or lower shows the "latest version" toast. A non-numeric vision or a parse error is
     * caught and only logged, and a non-200 code shows nothing.
     */
    public void jianchan(View view) {
        String app_name = getString(R.string.app_name);
        String url = "https://health-api.example/wiki/main.php?m=visionApi&a=get_vision_android&name=" + app_name;
        Log.i("数据返回", url);
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                Log.i("数据返回", json.toString());
                try {
                    String code = json.getString("code");
                    if (code.equals("200")) {
                        Gson gson = new Gson();
                        SettingBean settingBean = gson.fromJson(json.toString(), SettingBean.class);
                        int vision = Integer.parseInt(settingBean.getContent().getVision());
                        int localVersion = getLocalVersion(Setting.this);

                        if (vision > localVersion) {
                            Toast.makeText(Setting.this, "正在下载，请查看任务栏", Toast.LENGTH_SHORT).show();
                            downloadManagerUtil = new DownloadManagerUtil(Setting.this);
                            DownloadManagerUtil.clearCurrentTask(downloadId);//删除
                            // The file is saved under the app name plus ".apk", and the returned
                            // id is kept for clearing on the next check.
                            downloadId = downloadManagerUtil.download(settingBean.getContent().getUrl(), app_name + ".apk",
                                    desc);
                        } else {
                            Toast.makeText(Setting.this, "当前为最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(Setting.this, "检查更新失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
        ((VolleyApplication) Setting.this.getApplication().getApplicationContext()).getRequestQueue().add(jsonObjectRequest);

    }

    public void kefu(View view) {
        // Opens an IM private chat with a fixed target id and title.
        RongIM.getInstance().startPrivateChat(this, "11542", "官方客服");
    }

    public void updatePw(View view){
        Intent intent= new Intent(this, UpdatePwdActivity.class);
        startActivity(intent);
    }

    /**
     * Returns the installed versionCode, or 0 if the package lookup throws. jianchan compares this
     * value with the server's number.
     */
    public static int getLocalVersion(Context ctx) {
        int localVersion = 0;

        try {

            PackageInfo packageInfo = ctx.getApplicationContext()

                    .getPackageManager()

                    .getPackageInfo(ctx.getPackageName(), 0);

            localVersion = packageInfo.versionCode;

            Log.i("TAG", "本软件的版本号。。" + localVersion);

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

        }



        return localVersion;

    }

    /**
     * Returns the installed versionName, or "" if the package lookup throws.
     */
    public static String getLocalVersionName(Context ctx) {

        String localVersion = "";

        try {

            PackageInfo packageInfo = ctx.getApplicationContext()

                    .getPackageManager()

                    .getPackageInfo(ctx.getPackageName(), 0);

            localVersion = packageInfo.versionName;

            Log.i("TAG", "本软件的版本号。。" + localVersion);

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

        }



        return localVersion;

    }

    public void bind(View view) {
        startActivity(Phonebinding.class);


    }

    /**
     * These fields carry touch state between the events of one gesture on rl.
     */
    float downX, downY;
    boolean isSliding;//是否滑动：true-滑动；false-未滑动

    /**
     * Reads the default display's metrics, logs them in pixels and dp, then attaches the
     * edge-swipe listener.
     */
    public void getAndroidScreenProperty() {

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();

        // Without a window manager, the method returns early and the swipe listener is never
        // installed.
        if (wm == null) {
            return;
        }

        wm.getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;//宽度（PX）

        int height = dm.heightPixels;//高度（PX）

        float density = dm.density;//密度（0.75 / 1.0 / 1.5）

        int densityDPI = dm.densityDpi;//密度dpi（120 / 160 / 240）



        // Dividing by density converts pixels to dp, and the int cast truncates: 1080 px at
        // density 3.0 gives 360 dp.
        int screenWidth = (int) (width / density);//屏幕宽度(dp)

        int screenHeight = (int) (height / density);//屏幕高度(dp)



        Log.i("h_bl", "屏幕宽度（像素）：" + width);

        Log.i("h_bl", "屏幕高度（像素）：" + height);

        Log.i("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);

        Log.i("h_bl", "屏幕密度dpi（120 / 160 / 240）：" + densityDPI);

        Log.i("h_bl", "屏幕宽度（dp）：" + screenWidth);

        Log.i("h_bl", "屏幕高度（dp）：" + screenHeight);

        // Returning true consumes every touch on rl, so the down, move and up events all reach
        // this listener.
        rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //开始记录数据
                        downX = event.getRawX();
                        downY = event.getRawY();
                        // Cleared on each new press, so a move from an earlier gesture cannot
                        // count.
                        isSliding = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //获取到距离差
                        float moveX = event.getRawX();
                        float moveY = event.getRawY();
                        // The offsets are only logged; the close decision uses the down and up
                        // positions.
                        float offsetX = moveX - downX;
                        float offsetY = moveY - downY;
                        Log.i(TAG, "onSlide: downX---" + downX);
                        Log.i(TAG, "onSlide: downY---" + downY);
                        Log.i(TAG, "onSlide: moveX---" + moveX);
                        Log.i(TAG, "onSlide: moveY---" + moveY);
                        Log.i(TAG, "onSlide: slideX---" + offsetX);
                        Log.i(TAG, "onSlide: slideY---" + offsetY);
                        isSliding = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        float finalX = event.getRawX();
                        float finalY = event.getRawY();
                        Log.i(TAG, "onFinal: finalX---" + finalX);
                        Log.i(TAG, "onFinal: finalY---" + finalY);
                        //从屏幕左边缘向右滑动超过100像素时关闭页面
                        if(isSliding&&((int)downX <= 30 &&(int)finalX-(int)downX > 100))
                            finish();
                        isSliding = false;
                        break;
                }
                return true;
            }
        });

    }




}
