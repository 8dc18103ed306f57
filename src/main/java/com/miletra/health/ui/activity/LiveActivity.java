/*
 * Lists live, scheduled and recorded broadcasts in a grid, and opens the matching player or
 * appointment screen for a tapped entry. initView records the current time in whole seconds,
 * requests the list through uploading, and sets up pull-to-refresh, which clears list and requests
 * it again. Each successful non-empty response rebuilds the adapter in ffd, and the adapter marks
 * entries whose yy_time is later than the recorded time as scheduled. A tap calls panduan, which
 * asks the server for the entry's current state and picks the next activity from the returned
 * code.
 */
package com.miletra.health.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.CommonAdapter;
import com.miletra.health.base.ViewHolder;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.LiveBean;
import com.miletra.health.play2.LivePlayerActivity;
import com.miletra.health.play2.MyliveBoFang;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class LiveActivity extends BaseActivity {

    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int bindLayout() {
        return R.layout.live_main;
    }

    @Override
    public void initView(View view) {

        showTitleBackButton();
        showTitleBackButton_image();
        Date day = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting to seconds and parsing back drops the milliseconds. For example, 12:00:00.750
        // is formatted without its .750, parsed back to a millisecond value ending in 000, and
        // divided by 1000 exactly.
        time = Long.parseLong(getTime(df.format(day)))/ 1000;
        System.out.println(time);
        setTitle("导师直播");

        // The response is delivered later on the main thread, so the refresh listeners set up by
        // the next call are in place before it can arrive.
        uploading();
        // Calls the private no-argument overload, not this method again.
        initView();

    }




    /**
     * Shared by the adapter, the refresh handler and panduan. Grid positions index straight into
     * it.
     */
    private List<LiveBean.ContentBean> list = new ArrayList<>();
    private CommonAdapter<LiveBean.ContentBean> adapter;
    /**
     * Current time in seconds. It is set once in initView and not updated on refresh.
     */
    long time;
    /**
     * Returns the millisecond timestamp as a decimal string, read in the default time zone. It
     * returns null when the text does not parse with the pattern yyyy-MM-dd HH:mm:ss.
     */
    public static String getTime(String user_time) {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            String str = String.valueOf(l);
            re_time = str;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }
    private void initView(){

        final SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setPullDownStr("下拉可以刷新");
        headerView.setReleaseRefreshStr("松开立即刷新");
        headerView.setRefreshingStr("正在刷新数据中");
        headerView.setArrowResource(R.drawable.xiangxiajian);
        twinklingRefreshLayout.setHeaderView(headerView);
        headerView.setBackgroundColor(ContextCompat.getColor(this,R.color.private_consultation_background));

        LoadingView loadingView = new LoadingView(this);
        twinklingRefreshLayout.setBottomView(loadingView);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // list only gains rows just before ffd creates the adapter, so adapter is
                        // set whenever this branch runs. Clearing first empties the grid while the
                        // new request is pending.
                        if (list.size()>=1){
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }

                        uploading();

                        refreshLayout.finishRefreshing();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Load-more fetches nothing here; it only closes the footer after 100 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadmore();
                    }
                }, 100);
            }
        });
    }
    /**
     * 请求直播列表
     */
    private void uploading(){

        // The list is requested for UserId, not for a uid from the intent.
        String url = "http://api.example/wiki/main.php?m=recordApi&a=record_list"
                + "&uid=" + UserId;

        Log.i("url", url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.i("返回数据", response.toString());
                try {

                    if (response.getString("code").equals("200")){

                        Gson gson = new Gson();
                        LiveBean imageInfo=gson.fromJson(response.toString(), LiveBean.class);

                        // Old rows are cleared on every "200" response, so an empty result leaves
                        // the grid empty.
                        if (list.size()>0){

                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (imageInfo.getContent().size()>0){
                            list.addAll(imageInfo.getContent());
                            // A new adapter is built and set on each non-empty response, replacing
                            // the previous one.
                            ffd();
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures only show a toast, and list keeps whatever it held.
                Toast.makeText(LiveActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });

        ((VolleyApplication) getApplication()).getRequestQueue().add(request);

    }


    public void ffd() {
        adapter = new CommonAdapter<LiveBean.ContentBean>(mContext, list, R.layout.live_item) {
            @Override
            public void convert(ViewHolder helper, LiveBean.ContentBean item, int position) {

                helper.setText(R.id.name_zhubo, item.getUname());
                helper.setText(R.id.guankan, " " + item.getPlay());
                ImageView img = helper.getView(R.id.imageView);
                // yy_time is parsed as an int and compared with time in seconds. For example, a
                // yy_time 1000 seconds after time gives a positive difference and the "[预约中]"
                // prefix, while an equal or earlier value shows the plain title.
                if (Integer.parseInt(item.getYy_time())-time>0) {
                    helper.setText(R.id.text_zhubo, "[预约中]" + item.getTitle());
                    // Scheduled entries show pic, or the fixed default image when pic is empty.
                    if (item.getPic().equals("")){

                        Glide.with(mContext).load("http://static.example" +
                                "/data/uploads/image/20180130/20171123110444_57476.jpg").into(img);
                    }else {

                        Glide.with(mContext).load(item.getPic()).into(img);
                    }

                }else {
                    helper.setText(R.id.text_zhubo,item.getTitle());

                    // Other entries also test pic for emptiness, but they load userpic when pic is
                    // non-empty.
                    if (item.getPic().equals("")){

                        Glide.with(mContext).load("http://static.example" +
                                "/data/uploads/image/20180130/20171123110444_57476.jpg").into(img);
                    }else {

                        Glide.with(mContext).load(item.getUserpic()).into(img);
                    }
                }

            }
        };

        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Passes the entry's uid and its grid position. The position is used again in the
                // response to read the same entry from list.
                panduan(list.get(i).getUid(),i);

            }
        });
    }

    /**
     * Asks the server for the state of uid's broadcast. Code "3" opens the replay screen, "2" the
     * appointment screen and "1" the live player; any other code does nothing. The codes are
     * distinct strings, so at most one branch runs.
     */
    private void panduan(String uid, final int i) {

        String url = "http://api.example/wiki/main.php?m=recordApi&a=record_type"
                + "&uid=" + uid;

        Log.i("url", url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.i("返回数据", response.toString());

                try {

                    if (response.getString("code").equals("3")) {// 回放  详情
                        Intent intent = new Intent();
                        intent.setClass(LiveActivity.this, MyliveBoFang.class);
                        intent.putExtra("is_follow" , list.get(i).getIs_follow());
                        intent.putExtra("name" , list.get(i).getUname());
                        intent.putExtra("userpic" , list.get(i).getUserpic());
                        intent.putExtra("uid" , list.get(i).getUid());
                        intent.putExtra("user_c" , list.get(i).getFollow());
                        intent.putExtra("play2" , list.get(i).getPlay());
                        intent.putExtra("title" , list.get(i).getTitle());
                        intent.putExtra("type_name" , list.get(i).getType_name());
                        intent.putExtra("item" , list.get(i).getScan_id());
                        // The replay URL is handed over through the static MainActivity.URL
                        // instead of an extra, so it must be set before startActivity.
                        MainActivity.URL = list.get(i).getFile_url();
                        startActivity(intent);
                    }
                    if (response.getString("code").equals("2")) {//预约
                        Intent intent = new Intent();
                        intent.putExtra("log_id", list.get(i).getLog_id());
                        intent.setClass(LiveActivity.this, AppointmentActivity.class);
                        startActivity(intent);
                    }
                    if (response.getString("code").equals("1")) {//  直播间

                        Intent intent = new Intent();

                        intent.putExtra("name" , list.get(i).getUname());
                        intent.putExtra("userpic" , list.get(i).getUserpic());
                        // Uses the second play URL from the entry's list.
                        intent.putExtra("url" , list.get(i).getGetPlayUrl().get(1));
                        intent.putExtra("is_follow" , list.get(i).getIs_follow());

                        intent.putExtra("live_id" , list.get(i).getLive_id());
                        intent.putExtra("log_id" , list.get(i).getLog_id());
                        intent.putExtra("Uid_zhubo" , list.get(i).getUid());

                        intent.setClass(LiveActivity.this,LivePlayerActivity.class);
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    // Any exception in the response handling lands here and shows the load-failure
                    // toast. Examples are a missing code key or a play URL list with fewer than
                    // two entries.
                    e.printStackTrace();
                    Toast.makeText(LiveActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(LiveActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });

        ((VolleyApplication) getApplication()).getRequestQueue().add(request);

    }

    /**
     * Adds nothing beyond the superclass behaviour, so returning to the screen does not reload the
     * list.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
    }


}
