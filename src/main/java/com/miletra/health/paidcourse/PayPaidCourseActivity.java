/*
 * Shows a pull-to-refresh grid of purchased courses, fetched page by page from a remote JSON
 * endpoint. initView sets up the refresh header and footer and calls liebiao. liebiao builds a GET
 * request from sp_num and size_num, parses a code-200 reply with Gson into list1, and posts
 * message 0x111 to the handler. On its first pass the handler creates the grid adapter and
 * item-click listener and switches sendRequest_text from "no" to "yes"; after that it only
 * notifies the adapter of changes. A refresh resets the paging window, and a load-more extends it
 * from the current list size.
 */
package com.miletra.health.paidcourse;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.InsBaseAdp_list;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.KeChengTuiJiang;
import com.miletra.health.bi.activity.PlayVideoActivity;
import com.miletra.health.bi.util.IC;
import com.miletra.health.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PayPaidCourseActivity extends BaseActivity {
    private MyGridView rv1;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    InsBaseAdp_list adapter;
    /**
     * Acts as a flag: it is "no" until the adapter has been created, then "yes", so later messages
     * only refresh the existing adapter.
     */
    String sendRequest_text = "no";
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == 0x111) {
                Log.i("进来了", "ss");
                if (sendRequest_text.equals("no")) {
                    // When IC.check() returns true, no adapter is built and the flag stays "no",
                    // so the next 0x111 message tries again.
                    if (!IC.check()) {
                        adapter = new InsBaseAdp_list(PayPaidCourseActivity.this, list1);
                        rv1.setAdapter(adapter);
                        sendRequest_text = "yes";
                        rv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent();
                                // The id is read from list1 at click time, so it reflects the
                                // list's contents when the item is tapped, not when the listener
                                // was attached.
                                intent.putExtra("id", list1.get(position).getId());
                                intent.setClass(PayPaidCourseActivity.this, PlayVideoActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    // Reached only once the flag is "yes", which is after the adapter was built
                    // over list1.
                    adapter.notifyDataSetChanged();
                }

            }
        }
    };
    /**
     * sp_num is the start offset and size_num is the size sent in the query; together they set the
     * window that liebiao requests.
     */
    int sp_num = 0;
    int size_num = 10;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.pay_paid_course_activity;
    }

    @Override
    public void initView(View view) {
        setTitle("购买的课程");
        showTitleBackButton();
        rv1 = (MyGridView) findViewById(R.id.rv_news);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setPullDownStr("下拉可以刷新");
        headerView.setReleaseRefreshStr("松开立即刷新");
        headerView.setRefreshingStr("正在刷新数据中");
        headerView.setArrowResource(R.drawable.xiangxiajian);
        twinklingRefreshLayout.setHeaderView(headerView);
        headerView.setBackgroundColor(ContextCompat.getColor(this, R.color.private_consultation_background));
        LoadingView loadingView = new LoadingView(this);
        twinklingRefreshLayout.setBottomView(loadingView);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After 2000 ms, resets to the first window (start 0, size 10) and fetches again;
                // finishRefreshing runs right after the request is queued, not after the reply
                // arrives.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        sp_num = 0;
                        size_num = 10;
                        liebiao();
                        refreshLayout.finishRefreshing();
                    }
                }, 2000); //延迟2000毫秒执行
            }
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // 获取更多
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // With 10 items loaded, this requests start=10&size=15; once 5 more have
                        // arrived, the next load requests start=15&size=20.
                        sp_num = list1.size();
                        size_num = list1.size() + 5;
                        liebiao();
                        refreshLayout.finishLoadmore();
                    }
                }, 1100); //延迟1100毫秒执行
            }
        });
        // Initial load, using the default window of start 0 and size 10.
        liebiao();
    }
    private List<KeChengTuiJiang.ContentBean> list1 = new ArrayList<>();
    public void liebiao() {
        String url = "http://api.health.example/wiki/main.php?m=topicApi&a=topic_curr&type_id=1&start=" + sp_num + "&size=" + size_num;
        Log.i("课程url",url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("课程的数据返回", response.toString());
                        try {
                            if (response.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                KeChengTuiJiang imageInfo = gson.fromJson(response.toString(), KeChengTuiJiang.class);
                                // An empty content list leaves list1 unchanged and sends no
                                // message, so the grid keeps its current items.
                                if (imageInfo.getContent().size() > 0) {
                                    // A reply with size_num at most 10 is treated as a fresh first
                                    // page and replaces the existing items; a larger window comes
                                    // from load-more, so its items are appended.
                                    if(size_num <= 10 && list1.size() >= 1) {
                                        list1.clear();
                                    }
                                list1.addAll(imageInfo.getContent());
                                handler.sendEmptyMessage(0x111);
                                }
                            }
                        } catch (Exception e) {
                            // Failures are only printed, including a JSONException from getString
                            // when the reply has no code field.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        ((VolleyApplication) getApplicationContext()).getRequestQueue().add(request);
    }

}
