/*
 * Single shared listener for third-party share results. On success it logs the returned map and
 * shows a toast; failure and cancel each show their own toast.
 */
package com.miletra.health.bi.Listener;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.miletra.health.bi.activity.SQInfo;
import com.miletra.health.bi.util.Toasts;

import java.util.HashMap;

/**
 * 第三方分享的监听
 *
 */

public class ShareCallBack implements PlatformActionListener {
    static ShareCallBack callBack;
    private ShareCallBack(){

    }
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> map) {
        // Logs every key-value pair the share platform returned, then the map size and the action
        // code.
        for (String key:map.keySet()){
            Log.i("ShareCallBack", "key = "+key+"\tvalue = "+map.get(key));
        }
        Log.i("ShareCallBack", "map_size: "+map.size());
        Log.i("ShareCallBack", "result: "+i);
        Toasts.show("分享成功");
        new SQInfo();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Toasts.show("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Toasts.show("你取消了分享");
    }


    /**
     * 获取回调监听实例
     * @return 实例
     */
    public synchronized static ShareCallBack getInstance(){
        if (callBack==null){
            callBack = new ShareCallBack();
        }
        return callBack;
    }
}
