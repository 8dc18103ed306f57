/*
 * Asks the server whether the current user has system messages or pending notifications, and turns
 * the JSON reply into a show-or-hide signal. Each public method reads the user id from Prefs and
 * sends a GET through HttpUtil. It then parses the body and passes true or false to call(), which
 * invokes the listener's show() or gone() on the activity's UI thread. If a reply can't be parsed
 * or lacks an expected key, the exception is only printed and the listener is not called.
 */
package com.miletra.health.bi.Global;

import android.app.Activity;
import android.util.Log;

import com.miletra.health.HttpUtil;
import com.miletra.health.bi.Listener.GlobalNewsListener;
import com.miletra.health.bi.util.Prefs;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class GlobalNews {
/**
 * Both requests share this field. Each method re-reads it from Prefs before building its URL, so
 * the request uses the id stored at call time rather than at class load.
 */
static String uid = Prefs.get("userid");
    /**
     * 获取系统消息
     */
    public static void getNews(final GlobalNewsListener listener, final Activity activity){
        uid = Prefs.get("userid");
        String url = "http://health.example/wiki/main.php?m=dialogApi&a=is_news&uid="+uid;
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Log.i("GlobalNews", "onResponse: "+res);
                try {
                    JSONObject object = new JSONObject(res);
                    // show() needs both code "200" and message "success". For example,
                    // {"code":"200","message":"fail"} leads to gone().
                    if (object.getString("code").equals("200")){
                        if (object.getString("message").equals("success")){
                            call(activity,true,listener);
                        }else {
                            call(activity,false,listener);
                        }
                    }else{
                        call(activity,false,listener);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查看通知的状态
     */
    public static void isNotify(final GlobalNewsListener listener,final Activity activity){
        uid = Prefs.get("userid");
        String url = "http://health.example/wiki/main.php?m=userApi&a=judge_news&uid="+uid;
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Log.i("GlobalNews", "onResponse: "+res);
                try {
                    JSONObject object = new JSONObject(res);
                    if (object.getString("code").equals("200")){
                        // Any content other than the string "0" counts as pending, so
                        // {"code":"200","content":"3"} gives show() and content "0" gives gone().
                        if (!object.getString("content").equals("0")){
                            call(activity,true,listener);
                        }else {
                            call(activity,false,listener);
                        }
                    }else{
                        call(activity,false,listener);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }



    static void call(Activity activity,boolean visible,GlobalNewsListener listener){
        // Switches to the activity's UI thread before calling the listener, so show() and gone()
        // run there whatever thread delivered the response.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    listener.show();
                } else {
                    listener.gone();
                }
            }
        });
    }

}
