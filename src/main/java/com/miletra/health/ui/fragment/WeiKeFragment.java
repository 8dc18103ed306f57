/*
 * Shows a list of courses split by server-supplied categories, with pull-to-refresh, load-more and
 * a title search. initView sets up the widgets and calls pohttp, which fetches the category list,
 * builds one tab and page per category through initTab and then loads the first page. liebiao,
 * liebiao2 and sosuo read the shared paging fields sp_num and size_num when they build their URLs,
 * put the returned rows into list1 or list2, and post message 273, which attaches the ListView
 * adapter the first time and refreshes it after that. The search field switches between category
 * mode and search mode, and IC.check() picks list2 with a fixed id in place of the tabbed
 * categories.
 */
package com.miletra.health.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.base.BaseFragment;
import com.miletra.health.base.InsBaseAdp_list;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.KeChengTuiJiang;
import com.miletra.health.bean.QandListBean;
import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.Util;
import com.miletra.health.ui.activity.CourseDetailActivity;
import com.miletra.health.ui.adapter.MyPagerAdapter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeiKeFragment extends BaseFragment {
    /**
     * Id of the category now shown. liebiao drops responses for any other id, and refresh,
     * load-more and cancel reload this id.
     */
    String getId_s;
    /**
     * Words used by sosuo: a result whose title Util.matchBySplit matches against this list is not
     * added to list1.
     */
    List<String> child = new ArrayList<>();
    private LayoutInflater mInflater;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.LinearLayout_yi)
    RelativeLayout LinearLayout_yi;
    @BindView(R.id.state_LinearLayout)
    LinearLayout state_LinearLayout;
    @BindView(R.id.weike_line)
    TextView weike_line;
    @BindView(R.id.editText)
    EditText editText_Text;
    @BindView(R.id.quxiao)
    TextView quxiao;
    /**
     * Created on the first message 273; later messages only call notifyDataSetChanged on it.
     */
    InsBaseAdp_list adapter;
    String editText_text;
    /**
     * Assigned in initView from the passed view, because the view binder does not bind it.
     */
    private ListView listView;
    @Override
    protected int provideContentViewId() {
        return R.layout.tab_layout;
    }
    /**
     * Loading starts from initView through pohttp, so this hook does nothing here.
     */
    @Override
    protected void loadData() {
    }
    /**
     * pohttp only queues a request whose response comes back later on the main thread, so listView
     * is assigned before the handler can use it.
     */
    @Override
    public void initView(View view1) {
        child.add("爱");
        child.add("蛋");
        child.add("羞");
        child.add("啪");
        child.add("阳");
        child.add("戏");
        child.add("痿");
        child.add("器");
        child.add("初");
        child.add("色");
        child.add("枪");
        child.add("叫");
        child.add("她");
        child.add("炮");
        child.add("命");
        child.add("器");
        child.add("活好");
        child.add("擦");
        child.add("幸福");
        child.add("猛");
        child.add("软");
        child.add("精");
        child.add("处");
        child.add("性");
        child.add("女");
        child.add("阴");
        child.add("丁");
        tv_author.setText("医生");
        iv_back.setVisibility(View.GONE);
        pohttp();
        listView = (ListView) view1.findViewById(R.id.rv_news);
        // When IC.check() is true, the search bar and its divider are hidden, and the lists come
        // from liebiao2 with the fixed id "6" instead of a tab's category.
        if(IC.check()){
            LinearLayout_yi.setVisibility(View.GONE);
            weike_line.setVisibility(View.GONE);
        }
        SinaRefreshView headerView = new SinaRefreshView(mActivity);
        headerView.setPullDownStr("下拉可以刷新");
        headerView.setReleaseRefreshStr("松开立即刷新");
        headerView.setRefreshingStr("正在刷新数据中");
        headerView.setArrowResource(R.drawable.xiangxiajian);
        twinklingRefreshLayout.setHeaderView(headerView);
        headerView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.private_consultation_background));
        LoadingView loadingView = new LoadingView(mActivity);
        twinklingRefreshLayout.setBottomView(loadingView);
        // Both callbacks wait before they request data (2000 ms for refresh, 1100 ms for
        // load-more). They stop the spinner right after queueing the request, not when the
        // response arrives.
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The string "false" means category mode. A refresh starts again at offset
                        // 0 with size 20.
                        if (search.equals("false")) {
                            sp_num = 0;
                            size_num = 20;
                            if (IC.check()) {
                                liebiao2("6");
                            } else {
                                liebiao(getId_s);
                            }
                        } else {
                            sp_num = 0;
                            size_num = 20;
                            sosuo(editText_text);
                        }
                        refreshLayout.finishRefreshing();
                    }
                }, 2000);
            }
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (search.equals("false")) {
                            // The next offset is the number of rows already held. For example,
                            // with 20 rows in list1 the request sends start=20 and size=40.
                            sp_num = IC.check() ? list2.size() : list1.size();
                            size_num = sp_num + 20;
                            if (IC.check()) {
                                liebiao2("6");
                            } else {
                                liebiao(getId_s);
                            }
                        } else {
                            // sosuo_num comes from the last search response: its start plus the
                            // number of rows it returned, filtered ones included.
                            sp_num = sosuo_num;
                            size_num = sosuo_num + 20;
                            sosuo(editText_text);
                        }
                        refreshLayout.finishLoadmore();
                    }
                }, 1100);
            }
        });
        // Switches to search mode by hiding the tabs and the bar, showing the input row, focusing
        // the text field and opening the keyboard.
        LinearLayout_yi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tab.setVisibility(View.GONE);
                search = "true";
                LinearLayout_yi.setVisibility(View.GONE);
                state_LinearLayout.setVisibility(View.VISIBLE);
                editText_Text.setFocusable(true);
                editText_Text.setFocusableInTouchMode(true);
                editText_Text.requestFocus();
                InputMethodManager inputManager2 = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        editText_Text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The query is saved in editText_text, so refresh and load-more send the same text
                // again.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {   //判断是否是搜索键
                    editText_text = editText_Text.getText().toString();
                    sp_num = 0;
                    size_num = 20;
                    sosuo(editText_text);
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText_Text.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        // Returns to category mode and reloads the first 20 rows of getId_s.
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText_Text.getWindowToken(), 0);
                LinearLayout_yi.setVisibility(View.VISIBLE);
                state_LinearLayout.setVisibility(View.GONE);
                tab.setVisibility(View.VISIBLE);
                sp_num = 0;
                size_num = 20;
                search = "false";
                liebiao(getId_s);
            }
        });
    }
    /**
     * Tab titles, in the same order as qandBean_list and mViewList.
     */
    private List<String> tag = new ArrayList<>();
    /**
     * One inflated page per tab title, handed to MyPagerAdapter.
     */
    private List<View> mViewList = new ArrayList<>();             //用来管理view
    /**
     * Fetches the category list. On code 200 it rebuilds the titles and category beans, adds a
     * page per title, builds the tabs and loads the first category. Other codes and failures leave
     * the screen empty.
     */
    public void pohttp() {
        mInflater = LayoutInflater.from(mActivity);
        String url = "http://api.clinic.example/wiki/main.php?m=topicApi&a=topic_list";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String code = response.getString("code");
                    if (code.equals("200")) {
                        tag.clear();
                        qandBean_list.clear();
                        JSONArray jsar = response.getJSONArray("content");
                        // The first tab is a fixed entry that does not come from the server. Its
                        // bean gets id "0" below so that tab positions line up with qandBean_list
                        // indexes. For example, 3 server categories give 4 titles, 4 pages and 4
                        // beans, and tab 2 maps to the second server category.
                        tag.add("推荐");
                        mViewList.add(mInflater.inflate(R.layout.layout_recyclerview, null));
                        for (int i = 0; i < jsar.length(); i++) {
                            JSONObject jsob = jsar.getJSONObject(i);
                            tag.add(jsob.getString("name"));
                            // 为每个分类创建与tab相对应的view
                            View view1 = mInflater.inflate(R.layout.layout_recyclerview, null);
                            mViewList.add(view1);
                        }
                        Gson gson = new Gson();
                        // The same response is parsed again into beans. Their order must match the
                        // JSON array so that each id lines up with its title.
                        WeiKeListBean qandBean = gson.fromJson(response.toString(), WeiKeListBean.class);
                        WeiKeListBean.ContentBean contentBean = new WeiKeListBean.ContentBean();
                        contentBean.setId("0");
                        qandBean_list.add(0, contentBean);
                        qandBean_list.addAll(qandBean.getContent());
                        initTab();
                        sp_num = 0;
                        size_num = 20;
                        if(IC.check()){
                            liebiao2("6");
                        }else {
                            liebiao(qandBean_list.get(0).getId());
                        }
                        // This is set after liebiao is queued but before its response arrives, so
                        // liebiao's id check compares against this first id.
                        getId_s = qandBean_list.get(0).getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        VolleyApplication application = (VolleyApplication) getContext().getApplicationContext();
        RequestQueue queue = application.getRequestQueue();
        queue.add(jsonObjectRequest);
    }
    /**
     * Category beans in tab order; index 0 is the added entry with id "0".
     */
    private List<WeiKeListBean.ContentBean> qandBean_list = new ArrayList<>();
    private List<QandListBean.ContentBean> qandlistBean_list = new ArrayList<>();
    /**
     * Holds "no" until the handler first attaches the adapter, then "yes".
     */
    String sendRequest_text = "no";
    /**
     * Holds "true" in search mode and "false" in category mode; refresh and load-more branch on
     * it.
     */
    String search = "false";
    /**
     * Start offset sent as start; paging actions reset it or move it forward before each request.
     */
    int sp_num = 0;
    /**
     * Offset for the next search page, set from each sosuo response.
     */
    int sosuo_num = 0;
    /**
     * Value sent as size; callers set it to sp_num plus 20.
     */
    int size_num = 20;
    /**
     * Rows for category and search mode; shared by liebiao and sosuo.
     */
    private List<KeChengTuiJiang.ContentBean> list1 = new ArrayList<>();
    /**
     * Rows used only when IC.check() is true; filled by liebiao2.
     */
    private List<KeChengTuiJiang.ContentBean> list2 = new ArrayList<>();
    /**
     * Message 273 is posted by the loaders after they change list1 or list2. The first message
     * builds the adapter over the list that IC.check() selects and sets the item click handler.
     * Later messages only refresh that adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 273:
                    Log.i("进来了","ss");
                    if(sendRequest_text.equals("no")){
                        if(IC.check()){
                            adapter = new InsBaseAdp_list(mActivity, list2);
                        }else {
                            adapter = new InsBaseAdp_list(mActivity, list1);
                        }
                        listView.setAdapter(adapter);
                        sendRequest_text = "yes";
                        // position indexes the same list the adapter was built on, and that row's
                        // id is passed to CourseDetailActivity.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent();
                                if (IC.check()) {
                                    intent.putExtra("id", list2.get(position).getId());
                                }else {
                                    intent.putExtra("id", list1.get(position).getId());
                                }
                                intent.setClass(getContext(), CourseDetailActivity.class);
                                startActivity(intent);
                            }
                        });
                    }else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
    /**
     * Requests one page of a category, using sp_num and size_num as they are when the URL is
     * built, not when the response arrives.
     */
    public void liebiao(final String label_id) {
        String url = "http://api.clinic.example/wiki/main.php?m=topicApi&a=topic_curr&type_id="+label_id+"&start="+sp_num+"&size="+size_num;
        Log.i("课程url", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i("课程的数据返回", response.toString());
                try {
                    String code = response.getString("code");
                    if (code.equals("200")) {
                        Gson gson = new Gson();
                        KeChengTuiJiang imageInfo = gson.fromJson(response.toString(), KeChengTuiJiang.class);
                        // An empty content array leaves the list and the view unchanged. Failed
                        // requests, non-200 codes and a page of a category left since do the same.
                        if (imageInfo.getContent().size() > 0 && label_id.equals(getId_s)) {
                            if (size_num <= 10 && list1.size() >= 1) {
                                list1.clear();
                            }
                            // list1 is cleared when the request starts at offset 0, so a later
                            // page is appended to the rows already shown.
                            if(sp_num == 0 && list1.size()>0){
                                list1.clear();
                            }
                            Log.i("weike", "listsize = " + list1.size());
                            list1.addAll(imageInfo.getContent());
                            Log.i("weike", "listsize = " + list1.size());
                            // Asks the handler to attach or refresh the list now that list1 has
                            // changed.
                            handler.sendEmptyMessage(273); // 成功
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        VolleyApplication application = (VolleyApplication) getContext().getApplicationContext();
        RequestQueue queue = application.getRequestQueue();
        queue.add(jsonObjectRequest);
    }

    /**
     * Works like liebiao but fills list2 and has no category check, so any non-empty 200 response
     * is applied.
     */
    public void liebiao2(String label_id) {
        String url = "http://api.clinic.example/wiki/main.php?m=topicApi&a=topic_curr&type_id="+label_id+"&start="+sp_num+"&size="+size_num;
        Log.i("课程url", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i("课程的数据返回", response.toString());
                try {
                    String code = response.getString("code");
                    if (code.equals("200")) {
                        Gson gson = new Gson();
                        KeChengTuiJiang imageInfo = gson.fromJson(response.toString(), KeChengTuiJiang.class);
                        if (imageInfo.getContent().size() > 0) {
                            if (size_num <= 10 && list2.size() >= 1) {
                                list2.clear();
                            }
                            // A request from offset 0 replaces the rows; a later offset appends to
                            // them.
                            if(sp_num == 0 && list2.size()>0){
                                list2.clear();
                            }
                            list2.addAll(imageInfo.getContent());
                            handler.sendEmptyMessage(273); // 成功
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        VolleyApplication application = (VolleyApplication) getContext().getApplicationContext();
        RequestQueue queue = application.getRequestQueue();
        queue.add(jsonObjectRequest);
    }
    /**
     * Fixed tab mode is used for 4 pages or fewer, and scrollable mode otherwise. For example, 3
     * server categories give 4 pages and fixed tabs.
     */
    private void initTab() {
        tab.setTabMode(mViewList.size() <= 4 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);    //设置tab模式
        tab.addTab(tab.newTab().setText(tag.get(0)));                             //添加tab选项卡
        if (tag.size() > 1) {
            tab.addTab(tab.newTab().setText(tag.get(1)));
        }

        MyPagerAdapter mAdapter = new MyPagerAdapter(mViewList, tag);                    //创建pagerAdapter对象
        viewpager.setAdapter(mAdapter);                                                  //给ViewPager设置适配器
        tab.setupWithViewPager(viewpager);                                                 //将TabLayout和ViewPager关联起来。
        tab.setTabsFromPagerAdapter(mAdapter);                                             //给Tabs设置适配器
        // A tab's position indexes qandBean_list, since both share one order. Selecting a tab
        // resets paging, loads that category and records its id, so liebiao ignores late pages
        // from the tab that was left.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getPosition();
                Log.i("viewpager", "" + tab.getPosition());
                qandlistBean_list.clear();
                sp_num = 0;
                size_num = 20;
                liebiao(qandBean_list.get(tab.getPosition()).getId());
                getId_s = qandBean_list.get(tab.getPosition()).getId();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // In IC.check() mode the tab bar is emptied and hidden, and the list is fed by liebiao2
        // instead.
        if(IC.check()){
            if (tab.getTabCount() != 0) {
                tab.removeAllTabs();
            }
            tab.setVisibility(View.GONE);
        }
    }
    /**
     * Searches course titles, one page at a time, using the same paging fields as the category
     * lists.
     */
    public void sosuo(String title) {
        // 搜索词需编码后再拼入url
        String encodedTitle;
        // Every Java platform must support UTF-8, so the fallback that uses the raw title is not
        // expected to run.
        try {
            encodedTitle = URLEncoder.encode(String.valueOf(title), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedTitle = title;
        }
        String url = "http://api.clinic.example/wiki/main.php?m=curriculumApi&a=search_curriculum&"+"title="+encodedTitle+"&start="+sp_num+"&size="+size_num;
        Log.i("课程url", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i("搜索课程的数据返回", response.toString());
                try {
                    String code = response.getString("code");
                    if (code.equals("200")) {
                        Gson gson = new Gson();
                        KeChengTuiJiang imageInfo = gson.fromJson(response.toString(), KeChengTuiJiang.class);
                        // This counts every row the server returned, filtered ones included, so
                        // the next offset follows the server's paging and not list1's size. For
                        // example, start 0 with 20 rows, 2 of them filtered, leaves 18 in list1
                        // and sets sosuo_num to 20.
                        sosuo_num = sp_num + imageInfo.getContent().size();
                        if (imageInfo.getContent().size() > 0) {
                            // A first page (size_num of 20 or less) replaces the earlier rows;
                            // later pages are appended.
                            if (size_num <= 20 && list1.size() >= 1) {
                                list1.clear();
                            }
                            for (int i1=0;i1<imageInfo.getContent().size();i1++) {
                                String io = imageInfo.getContent().get(i1).getTitle();
                                if (!Util.matchBySplit(io, child)) {
                                    list1.add(imageInfo.getContent().get(i1));
                                }
                            }
                            handler.sendEmptyMessage(273); // 成功
                        } else if (size_num <= 20 && list1.size() >= 1) {
                            list1.clear();
                            handler.sendEmptyMessage(273);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        VolleyApplication application = (VolleyApplication) getContext().getApplicationContext();
        RequestQueue queue = application.getRequestQueue();
        queue.add(jsonObjectRequest);
    }
    /**
     * The next three fields hold the ad settings that getAD reads from the response.
     */
    String adimg;
    String isOpen;
    String downurl;
    /**
     * Fetches the ad settings and stores is_open, img_url and url when the message is "success".
     * Any parse error is printed and the fields keep their old values.
     */
    public void getAD(){
        HttpUtil.sendGet("http://api.clinic.example/wiki/main.php?m=advertisementApi&a=ad_list&j=1", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                // The whole response body is read into one string before it is parsed.
                String res = response.body().string();
                try {
                    JSONObject o = new JSONObject(res);
                    if(o.getString("message").equals("success")){
                        JSONObject j = o.getJSONObject("content");
                        isOpen = j.getString("is_open");
                        adimg = j.getString("img_url");
                        downurl = j.getString("url");
                        if(isOpen.equals("1")){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
