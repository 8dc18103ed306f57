/*
 * Shows the user's live broadcasts on two pages of a NoScrollViewPager linked to a tab bar: past
 * broadcasts and reserved ones. initView builds both pages and fires two Volley GET requests. Each
 * response fills its own backing list and, when data arrives, builds a CommonAdapter for that
 * page's ListView. Row clicks open a player or a reservation screen. The delete buttons post a
 * del_record call through OkHttpUtil, and the row is removed only after the server answers code
 * 200.
 */
package com.miletra.health.ui.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.BaseBean;
import com.miletra.health.base.CommonAdapter;
import com.miletra.health.base.ViewHolder;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.MyLiveBean;
import com.miletra.health.bean.YuYueBean;
import com.miletra.health.common2.utils.TCUtils;
import com.miletra.health.play2.MyliveBoFang;
import com.miletra.health.ui.adapter.MyPagerAdapter;
import com.miletra.health.utils.OkHttpUtil;
import com.miletra.health.view.NoScrollViewPager;
import com.miletra.health.widget.AutoReceiver;
import com.squareup.okhttp.Request;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * initView dereferences tab and viewpager, so the view binder must have filled them before it
 * runs.
 */
public class MyLiveActivity extends BaseActivity {

    @BindView(R.id.tab)
    TabLayout tab;
    /**
     * This field is not bound by annotation. Each row built by initCommunity_er overwrites it with
     * that row's time view, so runnable writes into whichever row was bound last.
     */
    TextView time_text;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private List<View> mViewList = new ArrayList<>();//页卡视图集合
    private CommonAdapter<MyLiveBean.ContentBean> adapter;
    private ListView list;
    private ListView list2;
    private LayoutInflater mInflater;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.my_live;
    }

    private CommonAdapter<YuYueBean.ContentBean> adapter_er;

    /**
     * Shared by reference with adapter, so clearing or removing entries here and then calling
     * notifyDataSetChanged updates the history ListView.
     */
    private List<MyLiveBean.ContentBean> bean = new ArrayList<>();
    /**
     * sendRequest_er refills this list with at most one entry.
     */
    private List<YuYueBean.ContentBean> bean_er = new ArrayList<>();
    @Override
    public void initView(View view) {
        setTitle("我的直播");
        showTitleBackButton();
        showTitleBackButton_image();

        // MyPagerAdapter and the tabs read these titles by index, so their order makes page 0 the
        // history page and page 1 the reservation page.
        mTitleList.add("历史直播");
        mTitleList.add("预约直播");

        mInflater = LayoutInflater.from(this);
        // Both pages inflate the same layout, so each ListView must be looked up inside its own
        // inflated view.
        View view1 = mInflater.inflate(R.layout.collect_list, null);
        View view2 = mInflater.inflate(R.layout.collect_list, null);
        list = (ListView) view1.findViewById(R.id.list);
        list2 = (ListView) view2.findViewById(R.id.list);
        mViewList.add(view1);
        mViewList.add(view2);
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.addTab(tab.newTab().setText(mTitleList.get(0)));//添加tab选项卡
        tab.addTab(tab.newTab().setText(mTitleList.get(1)));//添加tab选项卡
        MyPagerAdapter mAdapter = new MyPagerAdapter(mViewList,mTitleList);
        viewpager.setAdapter(mAdapter);
        tab.setupWithViewPager(viewpager);
        tab.setTabsFromPagerAdapter(mAdapter);

        // The requests are fired last, after both ListViews exist, because their callbacks attach
        // adapters to list and list2.
        sendRequest();
        sendRequest_er();
    }

    /**
     * Fetches the user's reservation. The response's content is a single object that is copied
     * field by field into one ContentBean, so the page shows at most one row.
     */
    private void sendRequest_er() {

        String url = "http://app.example/wiki/main.php?m=recordApi&a=my_yy_record&uid="+UserId;
        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("数据返回sendRequest_er",response.toString());
                        Gson gson = new Gson();
                        YuYueBean yuYueBean = gson.fromJson(response.toString(), YuYueBean.class);
                        // Clearing first means a repeated response replaces the earlier row
                        // instead of adding a second one.
                        bean_er.clear();
                        YuYueBean.ContentBean mylivebean = new YuYueBean.ContentBean();
                        mylivebean.setType_name(yuYueBean.getContent().getType_name());
                        mylivebean.setYy_time(yuYueBean.getContent().getYy_time());
                        mylivebean.setPic(yuYueBean.getContent().getPic());
                        mylivebean.setTitle(yuYueBean.getContent().getTitle());
                        mylivebean.setId(yuYueBean.getContent().getId());
                        mylivebean.setSy_time(yuYueBean.getContent().getSy_time());
                        bean_er.add(mylivebean);
                        try {
                            // The adapter is built only when content has type_name. getJSONObject
                            // throws if content is missing or not an object; that exception is
                            // only printed, which leaves the page empty.
                            if (response.getJSONObject("content").has("type_name")) {
                                initCommunity_er();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("sendRequest_er", "load failed", error);
                        showToast("加载失败，请检查网络后重试");
                    }
                });
        //将请求对象加入到请求队列
        ((VolleyApplication) getApplicationContext()).getRequestQueue().add(request);
    }

    /**
     * Binds bean_er to list2. Each row shows the reservation time while sy_time is positive, and
     * otherwise a message that the broadcast can start now.
     */
    public  void initCommunity_er() {
        adapter_er = new CommonAdapter<YuYueBean.ContentBean>(mContext, bean_er, R.layout.collect_course) {
            @Override
            public void convert(final ViewHolder helper, YuYueBean.ContentBean item, final int position) {
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.intro, item.getType_name());
                ImageView img = helper.getView(R.id.imgs);
                time_text=helper.getView(R.id.time);
                // An empty pic string falls back to a fixed placeholder image.
                if(item.getPic().equals("")){
                    Glide.with(mContext).load("http://static.example/data/uploads/image/20180130/20171123110444_57476.jpg").into(img);
                }else{
                    Glide.with(mContext).load(item.getPic()).into(img);
                }

                // Stores this row's sy_time in the countdown field that runnable reads.
                time=item.getSy_time();
                Log.i("AdapterView",""+item.getSy_time());
                if(item.getSy_time()>0) {
                    time_text.setText("预约时间：" + times(item.getYy_time()));
                }else {
                    time_text.setText("直播时间已到，马上开启直播");
                }
                helper.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(MyLiveActivity.this, AppointmentActivity.class);
                        // The id is read from bean_er by the captured position when the click
                        // happens.
                        intent.putExtra("log_id", bean_er.get(position).getId());
                        startActivity(intent);
                    }
                });

                helper.setOnClickListener(R.id.tv_del, new View.OnClickListener() {//删除
                    @Override
                    public void onClick(View arg0) {
                        // The swipe menu is closed before the delete request, so the row is back
                        // in place when the list refreshes.
                        SwipeMenuLayout vg = helper.getView(R.id.vg);
                        vg.quickClose();
                        removeCommunity_er(position);
                    }
                });

            }
        };
        list2.setAdapter(adapter_er);
    }

    /**
     * Turns a Unix time in seconds, given as a decimal string, into display text. Integer.parseInt
     * requires the string to fit in an int, or it throws NumberFormatException. The value is then
     * multiplied by 1000L to give the milliseconds that Date expects.
     */
    public static String times(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        Long lcc = Long.valueOf(time);
        int i = Integer.parseInt(time);
        String times = sdr.format(new Date(i * 1000L));
        return times;
    }

    /**
     * Fetches past broadcasts. Only a non-empty content list replaces bean and rebuilds the
     * adapter, so an empty reply leaves whatever the page already showed.
     */
    private void sendRequest() {
        String url = "http://app.example/wiki/main.php?m=recordApi&a=my_record&uid="+UserId;
        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("数据返回",response.toString());
                        Gson gson = new Gson();
                        MyLiveBean mylive = gson.fromJson(response.toString(), MyLiveBean.class);
                        if(mylive.getContent().size() > 0) {
                            bean.clear();
                            bean.addAll(mylive.getContent());
                            initCommunity();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("sendRequest", "load failed", error);
                        showToast("加载失败，请检查网络后重试");
                    }
                });
        //将请求对象加入到请求队列
        ((VolleyApplication) getApplicationContext()).getRequestQueue().add(request);
    }

    /**
     * Binds bean to list. Each row shows the title, type name, cover and end time, and opens
     * MyliveBoFang on click.
     */
    public void initCommunity() {
        adapter = new CommonAdapter<MyLiveBean.ContentBean>(mContext, bean, R.layout.collect_course) {
            @Override
            public void convert(final ViewHolder helper, MyLiveBean.ContentBean item, final int position) {
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.intro, item.getType_name());
                ImageView img = helper.getView(R.id.imgs);
                helper.setText(R.id.time, TCUtils.timedate(item.getEnd_time()));
                if(item.getPic().equals("")){
                    Glide.with(mContext).load("http://static.example/data/uploads/image/20180130/20171123110444_57476.jpg").into(img);
                }else{
                    Glide.with(mContext).load(item.getPic()).into(img);
                }
                helper.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("AdapterView","1");
                        Intent intent = new Intent();
                        intent.setClass(MyLiveActivity.this, MyliveBoFang.class);
                        intent.putExtra("item", bean.get(position).getScan_id());
                        intent.putExtra("is_follow", bean.get(position).getIs_follow());
                        intent.putExtra("name", bean.get(position).getUname());
                        intent.putExtra("userpic", bean.get(position).getUserpic());
                        intent.putExtra("uid", bean.get(position).getUid());
                        intent.putExtra("user_c", bean.get(position).getFollow());
                        intent.putExtra("play2", bean.get(position).getPlay());
                        intent.putExtra("title",bean.get(position).getTitle());
                        intent.putExtra("type_name",bean.get(position).getType_name());
                        // The file URL travels through the static MainActivity.URL rather than the
                        // intent, so it must be set before startActivity.
                        MainActivity.URL=item.getFile_url();
                        startActivity(intent);
                    }
                });
                helper.setOnClickListener(R.id.tv_del, new View.OnClickListener() {//删除
                    @Override
                    public void onClick(View arg0) {
                        SwipeMenuLayout vg = helper.getView(R.id.vg);
                        vg.quickClose();
                        removeCommunity(position);
                    }
                });

            }
        };
        list.setAdapter(adapter);

    }
    /**
     * Used only to post runnable again one second later while the countdown lasts.
     */
    Handler handler = new Handler();

    /**
     * Deletes the reservation at position on the server. On code 200 the entry is dropped from
     * bean_er, the list is refreshed and the reminder alarm is cancelled; any other code shows the
     * server's message.
     */
    private void removeCommunity_er(final int position) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("m", "recordApi");
        map.put("log_id", bean_er.get(position).getId());
        map.put("uid", UserId);
        OkHttpUtil.postAsyn("del_record", new OkHttpUtil.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("removeCommunity_er", "delete failed", e);
                showToast("删除失败，请检查网络后重试");
            }
            @Override
            public void onResponse(BaseBean response) {
                if (response.getCode().equals("200")) {
                    if (bean_er.size() > 0) {
                        // Removal uses the position captured when the delete button was clicked.
                        // The size check only guards against an already empty list.
                        bean_er.remove(position);
                        adapter_er.notifyDataSetChanged();
                        stopRemind();
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
            @Override
            public void onEmpty() {
            }
        }, map);
    }
    /**
     * AlarmManager.cancel removes alarms whose PendingIntent has an equal intent. Only an alarm
     * set for AutoReceiver with action VIDEO_TIMER and request code 0 is cancelled.
     */
    private void stopRemind(){
        Intent intent = new Intent(this, AutoReceiver.class);
        intent.setAction("VIDEO_TIMER");
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, 0);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
    }
    /**
     * Same delete flow for a past broadcast. The item is captured before the request, so removal
     * is by object and still finds the entry even if positions shifted while the request was in
     * flight.
     */
    private void removeCommunity(final int position) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("m", "recordApi");
        final MyLiveBean.ContentBean item = bean.get(position);
        map.put("log_id", item.getId());
        map.put("uid", UserId);
        OkHttpUtil.postAsyn("del_record", new OkHttpUtil.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("removeCommunity", "delete failed", e);
                showToast("删除失败，请检查网络后重试");
            }
            @Override
            public void onResponse(BaseBean response) {
                if (response.getCode().equals("200")) {
                    if (bean.size() > 0) {
                        bean.remove(item);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
            @Override
            public void onEmpty() {
            }
        }, map);
    }


    /**
     * Parses text in this pattern into epoch milliseconds, returned as a string. If parsing fails,
     * it prints the error and returns null.
     */
    public static String getTime(String timeString) {
        String timeStamp = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 hh:mm");
        try {
            Date d = sdf.parse(timeString);
            long l = d.getTime();
            timeStamp = String.valueOf(l);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * Countdown in seconds, written by the reservation row binding and decremented by runnable.
     */
    private long time = 0;
    /**
     * Each run takes one second off time and splits formatLongToTimeStr's output on the full-width
     * colon into day, hour, minute and second. It logs each part, writes them into time_text, and
     * reposts itself one second later while time is still positive.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            time--;
            String[] formatLongToTimeStr = formatLongToTimeStr(time).split("：");
            for (int i=0;i<formatLongToTimeStr.length;i++) {
                if (i == 0) {
                    Log.i("", formatLongToTimeStr[0] + "天");
                }
                if (i == 1) {
                    Log.i("", formatLongToTimeStr[1] + "小时");
                }
                if (i == 2) {
                    Log.i("", formatLongToTimeStr[2] + "分钟");
                }
                if (i == 3) {
                    Log.i("", formatLongToTimeStr[3] + "秒");
                }
                time_text.setText(formatLongToTimeStr[0] + "天" + formatLongToTimeStr[1] + "小时" + formatLongToTimeStr[2] + "分钟" + formatLongToTimeStr[3] + "秒");
            }
            if(time>0) {
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Splits a count of seconds into day, hour, minute and second, joined by full-width colons.
     * For example, 90061 gives minute 1501 and second 1, then hour 25 and minute 1, then day 1 and
     * hour 1, so the result is 1：1：1：1.
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int day = 0;
        int second = l.intValue();
        if (second > 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute > 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        // Days are split off last, only after seconds and minutes have been carried upward.
        if(hour>24){
            day=hour/24;
            hour=hour%24;
        }
        String strtime = day +"："+ hour + "："+ minute + "："+ second;
        return strtime;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
