/*
 * Shows a paged list of health courses for the uid passed in the intent, with pull-to-refresh,
 * load-more and a title search. Every load goes through liebiao, which builds a GET request from
 * the shared paging fields sp_num and size_num. Its response handler fills list1 and posts message
 * 273 to handler, which attaches the adapter on first use and only refreshes it afterwards.
 * Refresh, search and cancel reset paging to the first page, and load-more asks from the current
 * list size onward. The search flag sosuoS is consumed by the next successful non-empty response,
 * which keeps only the titles containing the search text.
 */
package com.miletra.health.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *
 *健康课程
 */
public class HealthCourse extends BaseActivity {

    /**
     * Created once, inside the handler, so it stays null until the first non-empty response
     * arrives.
     */
    InsBaseAdp_list adapter;
    String uid;
    /**
     * Looked up by hand in initView, unlike the bound fields, so it is null before initView runs.
     */
    private ListView listView;

    ///editText:搜索框,quxiao：取消,twinklingRefreshLayout：刷新
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.quxiao)
    TextView quxiao;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.state_LinearLayout)
    LinearLayout state_LinearLayout;
    /**
     * Holds "no" until the handler first attaches the adapter and "yes" afterwards, so later
     * messages only call notifyDataSetChanged on the same adapter that wraps list1.
     */
    String sendRequest_text = "no";
    private Handler handler = new Handler(){
        // Runs on the thread that created the Handler with the activity, so adapter and list
        // changes reach the ListView from the UI thread.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 273 is the same value as the 0x111 that liebiao sends.
                case 273:
                    if (sendRequest_text.equals("no")){
                        adapter = new InsBaseAdp_list(HealthCourse.this,list1);
                        listView.setAdapter(adapter);
                        sendRequest_text = "yes";
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Intent intent = new Intent();
                                // The position maps straight into list1 because the adapter wraps
                                // that same list, even after a search has replaced its contents.
                                intent.putExtra("id",list1.get(i).getId());
                                intent.setClass(HealthCourse.this, CourseDetailActivity.class);
                                startActivity(intent);
                            }
                        });
                    }else {
                        adapter.notifyDataSetChanged();
                    }

                    break;
                default:
                    break;

            }
        };
    };
    /**
     * Set to "true" only by the search action. liebiao resets it to "false" once a non-empty
     * response has been filtered, so a search that returns no content leaves the flag set for the
     * next load.
     */
    String sosuoS = "false";
    /**
     * Sent as the sp and size query parameters. Each trigger sets both before calling liebiao; for
     * example, the first page uses 0 and 10.
     */
    int sp_num = 0;
    int size_num = 10;
    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.topic_course_layout;
    }

    @Override
    public void initView(View view) {

        showTitleBackButton_image();
        showTitleBackButton();
        state_LinearLayout.setVisibility(View.VISIBLE);
        setTitle("健康课程");

        uid = getIntent().getStringExtra("uid");

        listView = (ListView) findViewById(R.id.rv_news);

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
                // The reload runs 2 seconds after the pull, and finishRefreshing is called right
                // after the request is queued, so the header closes before the response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        sp_num = 0;
                        size_num = 10;
                        liebiao(uid);

                        refreshLayout.finishRefreshing();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With 10 rows loaded this asks for sp=10 and size=15. Because size_num is
                        // then above 10, the response appends to list1 instead of replacing it.
                        sp_num = list1.size();
                        size_num = list1.size()+5;
                        liebiao(uid);
                        refreshLayout.finishLoadmore();
                    }
                }, 1100);
            }
        });


                // Initial load of the first page, using the default sp_num of 0 and size_num of
                // 10.
                liebiao(uid);




        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                // Only the keyboard's search action triggers a load. Other actions return false so
                // the default handling still applies.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    sosuoS = "true";
                    sp_num = 0;
                    size_num = 10;
                    liebiao(uid);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });


        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text and reloading without setting sosuoS brings back the
                // unfiltered first page.
                editText.setText("");
                sp_num = 0;
                size_num = 10;
                liebiao(uid);

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        });
    }

    /**
     * list1 is the list the adapter shows. list2 only serves as scratch space for the search
     * filter.
     */
    private List<KeChengTuiJiang.ContentBean> list1 = new ArrayList<>();
    private List<KeChengTuiJiang.ContentBean> list2 = new ArrayList<>();
    /**
     * 数据请求
     */
    public void liebiao(String uid){

        String url = "http://api.example/wiki/main.php?m=curriculumApi&a=my_curr_android"
                +"&uid="+uid+"&sp="+sp_num+"&size="+size_num;
        Log.i("课程url",url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.i("课程的数据返回", response.toString());
                try {
                    // Only code "200" with non-empty content changes anything. Other codes, empty
                    // content and Volley errors leave list1 and the screen as they were.
                    if (response.getString("code").equals("200")){

                        Gson gson = new Gson();
                        KeChengTuiJiang imageInfo=gson.fromJson(response.toString(), KeChengTuiJiang.class);
                        if (imageInfo.getContent().size()>0){

                            // A size_num of 10 or less marks a first-page load, so the existing
                            // rows are dropped before adding. Larger values, set by load-more,
                            // append.
                            if (size_num<=10){

                                if (list1.size()>=1){
                                    list1.clear();
                                }
                            }


                           list1.addAll(imageInfo.getContent());

                            // Filtering applies to everything list1 holds after this response. For
                            // example, ten loaded titles of which two contain the text leave two
                            // rows.
                            if (sosuoS.equals("true")){
                                list2.clear();
                                for (int i = 0;i<list1.size();i++){

                                        // contains is case-sensitive, and an empty search text
                                        // matches every title.
                                        if (list1.get(i).getTitle().contains(editText.getText().toString())){
                                            list2.add(list1.get(i));

                                        }

                                }
                                list1.clear();
                                for (int n = 0;n<list2.size();n++){
                                    list1.add(list2.get(n));

                                }

                            }
                            sosuoS = "false";
                            // Posting the message instead of touching the adapter here sends both
                            // the first-time adapter setup and later refreshes through the
                            // handler.
                            handler.sendEmptyMessage(0x111);


                        }
                    }

                } catch (Exception e) {
                    // A missing "code" key or a parse failure ends here and leaves the list
                    // unchanged.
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
