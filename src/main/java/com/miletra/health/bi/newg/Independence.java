/*
 * Fetches a JSON object over HTTP and sorts each top-level array in it into one of five typed
 * lists, chosen by the array's key. loadMore only starts the request through HttpCall.get. The
 * parsing happens later, in the listener's data callback, which walks every key of the returned
 * object. Each array is mapped by Util.handleJsonArrayWithNoKey into its list, and the five lists
 * are then attached to the shared superBean. The lists and superBean are fields, so every call to
 * loadMore hands the same list objects to the helper and to superBean.
 */
package com.miletra.health.bi.newg;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.miletra.health.bi.Listener.HttpListener;
import com.miletra.health.bi.bean.GroomBean;
import com.miletra.health.bi.newg.bean.Nag;
import com.miletra.health.bi.newg.bean.Nms;
import com.miletra.health.bi.newg.bean.Nsv;
import com.miletra.health.bi.newg.bean.Nvi;
import com.miletra.health.bi.newg.bean.SuperBean;
import com.miletra.health.bi.util.HttpCall;
import com.miletra.health.bi.util.Util;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Independence {
    private static final String TAG = "Independence";
    /**
     * Key to list mapping: list1 holds news, list2 video, list3 agg, list4 audio and list5 svideo.
     */
    ArrayList<GroomBean.ContentBean.NewsBean> list1 = new ArrayList<>();
    ArrayList<Nvi> list2 = new ArrayList<>();
    ArrayList<Nag> list3 = new ArrayList<>();
    ArrayList<Nms> list4 = new ArrayList<>();
    ArrayList<Nsv> list5 = new ArrayList<>();
    SuperBean superBean = new SuperBean();

    void loadMore(View refreshView, Activity ctx) {
        String url = "http://service.example/wiki/main.php?m=homeApi&a=dynamicmodel";
        HttpCall.get(ctx, url, new HttpListener() {

            @Override
            public void data(String code, String message, String content) {
                Log.i(TAG, "data: " + content);
                try {
                    JSONObject o = new JSONObject(content);
                    Iterator<String> keys = o.keys();
                    while (keys.hasNext()) {
                        String k = keys.next();
                        // getString turns any value, arrays included, into text, and JSONTokener
                        // parses that text back so its real type can be tested; objects, strings
                        // and numbers are skipped by the instanceof check.
                        String value = o.getString(k);
                        Object aObj = new JSONTokener(value).nextValue();
                        if (aObj instanceof JSONArray) {
                            Log.i(TAG, "key: " + k);
                            JSONArray array = (JSONArray) aObj;
                            // An array under any key other than these five reaches no case and
                            // fills no list, but the setters below still run.
                            switch (k) {
                                case "news":
                                    Util.handleJsonArrayWithNoKey(array, list1, GroomBean.ContentBean.NewsBean.class);
                                    break;
                                case "video":
                                    Util.handleJsonArrayWithNoKey(array, list2, Nvi.class);
                                    break;
                                case "agg":
                                    Util.handleJsonArrayWithNoKey(array, list3, Nag.class);
                                    break;
                                case "audio":
                                    Util.handleJsonArrayWithNoKey(array, list4, Nms.class);
                                    break;
                                case "svideo":
                                    Util.handleJsonArrayWithNoKey(array, list5, Nsv.class);
                                    break;
                            }
                            // These setters run after every array key, so superBean is given all
                            // five lists even when the reply held only one array.
                            superBean.setList1(list1);
                            superBean.setList2(list2);
                            superBean.setList3(list3);
                            superBean.setList4(list4);
                            superBean.setList5(list5);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure, such as content that is not a JSON object, stops the loop
                    // at that point; lists already filled from earlier keys keep their entries.
                    e.printStackTrace();
                }
            }
        });
    }
}
