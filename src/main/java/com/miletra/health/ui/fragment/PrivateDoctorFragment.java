/*
 * Shows a list of diseases for a city, next to a grid of hospitals or doctors that the server
 * returns for the chosen disease, plus a keyword search; tapping a grid entry opens a page for it.
 * pohttp loads the disease list for the city in dizhi and then calls liebiao with an empty disease
 * id. Tapping a disease row in InsBaseAdp_list calls liebiao with that row's id. Each request
 * picks hospitals or doctors from the current text of doctor_er_texts, which the two selector rows
 * set. Results are appended to shared lists and initFamous rebuilds the grid adapter over them;
 * tapping an entry fetches a value into the static content and then starts WebviewActivity.
 */
package com.miletra.health.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.base.BaseFragment;
import com.miletra.health.base.PrvivateAdapter;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.base.YiYuan;
import com.miletra.health.bean.PrivateDoctorBean;
import com.miletra.health.bean.PrivateDoctorLiebiao;
import com.miletra.health.bean.PrivateYiYuan;
import com.miletra.health.bi.util.WindowUtil;
import com.miletra.health.ui.fragment.auxiliary.DQD;
import com.miletra.health.ui.fragment.auxiliary.WebviewActivity;
import com.miletra.health.utils.SPUtils;
import com.miletra.health.view.powerfulrecyclerview.PowerfulRecyclerView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;

import org.json.JSONObject;

/**
 * Mode and state flags are strings compared with equals, such as "1"/"2" and "true"/"false",
 * rather than booleans or enums.
 */
public class PrivateDoctorFragment extends BaseFragment {
    //    商务通地址，供WebviewActivity使用
    public static String content;
    /**
     * Tapping this opens DQD and sets Visibles, so onResume reloads once the user comes back.
     */
    @BindView(R.id.doctor)
    LinearLayout doctor;
    //    选择器布局
    @BindView(R.id.xuanzhe)
    LinearLayout xuanzhe;
    //    切换为找医院
    @BindView(R.id.according_to_the_disease)
    RelativeLayout according_to_the_disease;
    //    切换为找医生
    @BindView(R.id.according_to_the_doctor)
    RelativeLayout according_to_the_doctor;
    //    疾病列表
    @BindView(R.id.commun_list)
    ListView commun_list;
    //    recyclerview列表
    @BindView(R.id.rv_news)
    PowerfulRecyclerView rv1;
    /**
     * Pull-to-refresh wrapper around the grid; the delegate set in initFamous ends every refresh
     * at once, so a pull fetches nothing.
     */
    @BindView(R.id.refresh_layout)
    BGARefreshLayout refreshLayout;
    //  标题名字
    @BindView(R.id.tv_author)
    TextView tv_author;
    //  返回
    @BindView(R.id.iv_back)
    ImageView iv_back;
    //选择当前的城市
    @BindView(R.id.dizhi_name)
    TextView dizhi_name;
    //    展开或收起选择器
    @BindView(R.id.doctor_er)
    RelativeLayout doctor_er;
    //    找医院/找医生文字
    @BindView(R.id.yisheng)
    TextView doctor_er_texts;
    //    搜索栏布局
    @BindView(R.id.state_LinearLayout)
    LinearLayout state_LinearLayout;
    //    点击进入搜索
    @BindView(R.id.LinearLayout_yi)
    RelativeLayout LinearLayout_yi;
    /**
     * Hidden while the search bar is open and shown again on cancel.
     */
    @BindView(R.id.miru)
    ScrollView miru;
    //    edittext
    @BindView(R.id.editText)
    EditText editText_Text;
    //    取消
    @BindView(R.id.quxiao)
    TextView quxiao;
    //    根据医生文字
    @BindView(R.id.according_to_the_doctor_text)
    TextView according_to_the_doctor_text;
    //    根据疾病文字
    @BindView(R.id.according_to_the_disease_text)
    TextView according_to_the_disease_text;
    //    三角
    @BindView(R.id.textView13)
    ImageView textView13;
    //    无数据提示
    @BindView(R.id.jiazaiwancheng)
    TextView jiazaiwancheng;
    /**
     * City name without the 市 suffix; every request appends 市 before URL-encoding it, and
     * getIpLocation strips 市 from its result to match.
     */
    public static String dizhi = "";
    /**
     * Recreated on each disease-list response, which also resets the row highlight.
     */
    InsBaseAdp_list communListAdapter;
    /**
     * Disease id of the latest grid request. liebiao responses that carry another id are dropped,
     * so a slow reply for an earlier disease cannot fill the grid.
     */
    String getId_s;
    /**
     * Replaced with a new adapter on every initFamous call.
     */
    protected BaseQuickAdapter mFamousAdapter;
    /**
     * Filled by liebiao and sosuo in doctor mode and cleared before each fresh load, so the shown
     * results are the sum of the responses since the last clear.
     */
    private List<PrivateDoctorLiebiao.ContentBean> qandlistBean_list = new ArrayList<>();//医生
    private List<PrivateYiYuan.ContentBean> yiyuan_list = new ArrayList<>();//医院
    private List<PrivateDoctorBean.ContentBean> commun_list_qand = new ArrayList<>();//疾病
    /**
     * "true" from the moment DQD is opened until the next onResume handles the return.
     */
    String Visibles = "false";
    /**
     * "1" means the hospital/doctor selector is collapsed and "2" means it is open; the arrow
     * drawable in textView13 is changed together with it.
     */
    String panduan = "1";
    /**
     * Doctor-grid taps act only while this is "true". A disease tap sets it to "false" and a
     * doctor or hospital list response sets it back.
     */
    String kedianji = "false";
    /**
     * Sent as the start parameter; each fresh list resets it to 0.
     */
    int sp_num = 0;
    /**
     * Sent as the size parameter; each fresh list resets it to 30, so a first page asks for
     * start=0&size=30.
     */
    int size_num = 30;
    String deyi = "no";

    @Override
    protected int provideContentViewId() {
        // Along with the layout, this loads the saved city from SPUtils key "address". An empty
        // value falls back to 深圳, so a city is in place even before anything is saved.
        dizhi=(String)SPUtils.get(getContext(),"address","");
        if("".equals(dizhi)){
            dizhi="深圳";
        }
        return R.layout.question_main;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Registers every listener on the screen. pohttp only queues a request here, so the grid's
     * layout manager and refresh header are set up before its reply comes back.
     */
    @Override
    public void initView(View view) {
        tv_author.setText("健康");
        dizhi_name.setText(dizhi);
        pohttp();
        // A one-column grid, so entries appear as a vertical list.
        rv1.setLayoutManager(new GridLayoutManager(mActivity, 1));
        // The second argument enables the loading-more footer in the refresh header.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mActivity, true);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.transparent);
        refreshViewHolder.setPullDownRefreshText("下拉刷新");
        refreshViewHolder.setReleaseRefreshText("松开刷新");
        refreshViewHolder.setRefreshingText("刷新中");
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
//    切换到相关的页面
        doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before leaving so that onResume can tell a return from DQD apart from other
                // resumes.
                Visibles = "true";
                Intent intent = new Intent();
                intent.setClass(getContext(), DQD.class);
                startActivity(intent);
            }
        });
//      展开或收起选择器
        doctor_er.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the selector. From "1" it shows the up arrow, opens the selector and
                // moves to "2"; from "2" it shows the down arrow, hides the selector and goes back
                // to "1".
                if (panduan.equals("1")) {
                    Drawable btnDrawable = getContext().getResources().getDrawable(R.drawable.xiangshang_log);
                    textView13.setBackground(btnDrawable);
                    xuanzhe.setVisibility(View.VISIBLE);
                    panduan = "2";
                } else {
                    Drawable btnDrawable = getContext().getResources().getDrawable(R.drawable.xiangxia_log);
                    textView13.setBackground(btnDrawable);
                    panduan = "1";
                    xuanzhe.setVisibility(View.GONE);
                }
            }
        });
//    切换为找医院
        according_to_the_disease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects hospital mode: it collapses the selector and sets the text to 找医院 before
                // pohttp, because liebiao and initFamous read that text to choose the hospital
                // endpoint and adapter.
                Drawable btnDrawable = getContext().getResources().getDrawable(R.drawable.xiangxia_log);
                textView13.setBackground(btnDrawable);
                according_to_the_doctor_text.setTextColor(getResources().getColor(R.color.xuanzhong));
                according_to_the_disease_text.setTextColor(getResources().getColor(R.color.lanshe));
                panduan = "1";
                doctor_er_texts.setText("找医院");
                xuanzhe.setVisibility(View.GONE);
                pohttp();

            }
        });
//        切换为找医生
        according_to_the_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the hospital switch. Any text other than 找医院 selects doctor mode, so
                // 找医生 routes liebiao, sosuo and initFamous to the doctor branches.
                Drawable btnDrawable = getContext().getResources().getDrawable(R.drawable.xiangxia_log);
                textView13.setBackground(btnDrawable);
                according_to_the_doctor_text.setTextColor(getResources().getColor(R.color.lanshe));
                according_to_the_disease_text.setTextColor(getResources().getColor(R.color.xuanzhong));
                panduan = "1";
                doctor_er_texts.setText("找医生");
                xuanzhe.setVisibility(View.GONE);
                pohttp();
            }
        });
//        进入搜索状态
        LinearLayout_yi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An open selector is closed first, so the search bar never appears with the
                // selector still expanded.
                if (panduan.equals("2")) {
                    Drawable btnDrawable = getContext().getResources().getDrawable(R.drawable.xiangxia_log);
                    textView13.setBackground(btnDrawable);
                    panduan = "1";
                    xuanzhe.setVisibility(View.GONE);
                }
                // The doctor selector row is hidden while searching; quxiao restores it.
                if (according_to_the_doctor.getVisibility() == View.VISIBLE) {
                    according_to_the_doctor.setVisibility(View.GONE);
                }
                LinearLayout_yi.setVisibility(View.GONE);
                state_LinearLayout.setVisibility(View.VISIBLE);
                // The field must be focusable and focused before the forced toggle, or the
                // keyboard has no target.
                editText_Text.setFocusable(true);
                editText_Text.setFocusableInTouchMode(true);
                editText_Text.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) mActivity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                miru.setVisibility(View.GONE);

            }
        });
//        搜索功能
        editText_Text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query and returns true to consume it;
                // any other action returns false and is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Both lists and the paging are reset, so results replace the previous grid
                    // instead of being added after it.
                    qandlistBean_list.clear();
                    yiyuan_list.clear();
                    sp_num = 0;
                    size_num = 30;
                    sosuo(editText_Text.getText().toString());
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText_Text.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
//        取消状态
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel restores the browsing layout but leaves the grid contents as the last
                // search left them.
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText_Text.getWindowToken(), 0);
                LinearLayout_yi.setVisibility(View.VISIBLE);
                according_to_the_doctor.setVisibility(View.VISIBLE);
                state_LinearLayout.setVisibility(View.GONE);
                miru.setVisibility(View.VISIBLE);
                WindowUtil.setImmersive(getActivity());
            }
        });
    }

    /**
     * Fetches the disease list for the current city and, when it is not empty, starts a fresh grid
     * load with no disease filter.
     */
    public void pohttp() {
        String url = null;
        try {
            // For dizhi 深圳 the city parameter is 深圳市 in UTF-8 percent-encoding.
            url = "http://api.example/wiki/main.php?m=hospitalApi&a=disease_list&city=" + URLEncoder.encode(dizhi + "市", "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.i("获取疾病种类url", url.toString());
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.i("获取疾病种类", response.toString());
                    // Only code "200" changes anything. Any other code, or a parse failure caught
                    // below, leaves the lists and views as they were.
                    if (response.getString("code").equals("200")) {
                        // The list is cleared and refilled in place, and a new adapter is set so
                        // the ListView redraws and the highlight resets.
                        commun_list_qand.clear();
                        Gson gson = new Gson();
                        PrivateDoctorBean qandBean = gson.fromJson(response.toString(),
                                PrivateDoctorBean.class);
                        commun_list_qand.addAll(qandBean.getContent());
                        communListAdapter = new InsBaseAdp_list();
                        commun_list.setAdapter(communListAdapter);
                        // A non-empty list resets the grid lists and paging and calls liebiao("").
                        // getId_s is set to "" right after the request is queued and before it is
                        // answered, so the guard in liebiao compares "" with "" and accepts the
                        // reply.
                        if (qandBean.getContent().size() > 0) {
                            deyi = "no";
                            qandlistBean_list.clear();
                            yiyuan_list.clear();
                            sp_num = 0;
                            size_num = 30;
                            rv1.setVisibility(View.VISIBLE);
                            liebiao("");
                            getId_s = "";
                        } else {
                            // An empty disease list hides the grid and shows the no-data text
                            // instead.
                            rv1.setVisibility(View.GONE);
                            jiazaiwancheng.setVisibility(View.VISIBLE);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        ((VolleyApplication) mActivity.getApplicationContext()).getRequestQueue().add(request);
    }

    //  相关的列表
    public void liebiao(final String label_id) {
        // The mode is read from doctor_er_texts at request time: 找医院 queries nearby_hospital into
        // yiyuan_list, and anything else queries nearby_doctor into qandlistBean_list.
        if (doctor_er_texts.getText().toString().equals("找医院")) {
            String url = null;
            try {
                // With paging reset and an empty label_id, this ends in
                // start=0&size=30&city=<encoded city>&did=.
                url = "http://api.example/wiki/main.php?m=hospitalApi&a=nearby_hospital&start=" + sp_num + "&size=" + size_num + "&city=" + URLEncoder.encode(dizhi + "市", "utf-8") + "&did=" + label_id;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.i("获取疾病种类相关的医院", url.toString());
            JsonObjectRequest request = new JsonObjectRequest(
                    Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.i("获取疾病种类相关的医院", response.toString());
                        // Stale replies are dropped. If disease A is tapped and then disease B
                        // before A answers, getId_s holds B's id and A's reply fails this check.
                        if (response.getString("code").equals("200") && label_id.equals(getId_s)) {
                            Gson gson = new Gson();
                            PrivateYiYuan qandListBean = gson.fromJson(response.toString(),
                                    PrivateYiYuan.class);
                            // An empty page shows the no-data text but still rebuilds the adapter,
                            // so the grid keeps showing any earlier rows.
                            if (qandListBean.getContent().size() > 0) {
                                jiazaiwancheng.setVisibility(View.GONE);
                                yiyuan_list.addAll(qandListBean.getContent());
                            } else {
                                jiazaiwancheng.setVisibility(View.VISIBLE);
                            }

                            rv1.setVisibility(View.VISIBLE);
                            // Set on every accepted reply, including one in hospital mode where
                            // the hospital click handler ignores it.
                            kedianji = "true";
                            initFamous();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            ((VolleyApplication) mActivity.getApplicationContext()).getRequestQueue().add(request);

        } else {

            String url = null;
            try {
                // Same query shape as the hospital branch, using nearby_doctor.
                url = "http://api.example/wiki/main.php?m=hospitalApi&a=nearby_doctor&start=" + sp_num + "&size=" + size_num + "&city=" + URLEncoder.encode(dizhi + "市", "utf-8") + "&did=" + label_id;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.i("获取疾病种类相关的医生", url.toString());
            JsonObjectRequest request = new JsonObjectRequest(
                    Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.i("获取疾病种类相关的医生", response.toString());
                        // The same getId_s check applies, so doctor replies for an earlier disease
                        // are dropped as well.
                        if (response.getString("code").equals("200") && label_id.equals(getId_s)) {
                            Gson gson = new Gson();
                            PrivateDoctorLiebiao qandListBean = gson.fromJson(response.toString(),
                                    PrivateDoctorLiebiao.class);
                            if (qandListBean.getContent().size() > 0) {
                                jiazaiwancheng.setVisibility(View.GONE);
                                qandlistBean_list.addAll(qandListBean.getContent());
                            } else {
                                jiazaiwancheng.setVisibility(View.VISIBLE);
                            }

                            kedianji = "true";
                            rv1.setVisibility(View.VISIBLE);
                            initFamous();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            ((VolleyApplication) mActivity.getApplicationContext()).getRequestQueue().add(request);

        }
    }

    /**
     * Builds a new adapter over the shared list for the current mode. Because the list is shared,
     * every row appended so far is shown, not just the latest response.
     */
    private void initFamous() {
        if (doctor_er_texts.getText().toString().equals("找医院")) {
            mFamousAdapter = new YiYuan(mActivity, R.layout.famous_item, yiyuan_list);
            mFamousAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes yiyuan_list, which is the list backing this adapter.
                    // Hospital taps are not gated by kedianji.
                    web_pot_yiyuan(yiyuan_list.get(position).getId());
                }
            });
        } else {
            mFamousAdapter = new PrvivateAdapter(mActivity, R.layout.famous_item, qandlistBean_list);
            mFamousAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Doctor taps are ignored between a disease tap and the arrival of its list.
                    if (kedianji.equals("true")) {
                        web_pot(qandlistBean_list.get(position).getId());
                    }
                }
            });
        }
        rv1.setAdapter(mFamousAdapter);
        // Load-more is enabled on the adapter, but no load-more listener is attached here.
        mFamousAdapter.setEnableLoadMore(true);
        // Both callbacks end refreshing at once. Returning false from the load-more callback tells
        // BGARefreshLayout that no loading-more is in progress.
        refreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
                refreshLayout.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
                doctor_er_texts.getText().toString().equals("找医院");
                refreshLayout.endRefreshing();
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after a return from DQD. Because dizhi is static, the label and the reload
        // use whatever value it holds at that moment, and then the flag is cleared so later
        // resumes do nothing.
        if (Visibles.equals("true")) {
            dizhi_name.setText(dizhi);
            pohttp();
            Visibles = "false";
        }

    }

    public void web_pot(String doctor_id) {
        String url = null;
        // Uses "0" as the user id when none is stored under "userid".
        String usr = (String) SPUtils.get(getContext(), "userid", "0");
        Log.i("user_name", "==" + usr);
        try {
            // The channel parameter is the app's own name from resources, URL-encoded.
            url = "http://api.example/wiki/main.php?m=hospitalApi&a=get_swturl" + "&uid=" + usr + "&doctor_id=" + doctor_id + "&channel_type=2&channel=" + URLEncoder.encode(getResources().getString(R.string.app_name), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.i("点击医生获取商务通地址", url.toString());
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.i("点击医生获取商务通地址", response.toString());
                    // content is assigned before startActivity, so the value is in place before
                    // the new screen starts. If "content" is missing, getString throws, the
                    // exception is caught and no screen opens.
                    content = response.getString("content");
                    Intent intent = new Intent(mActivity, WebviewActivity.class);
                    startActivity(intent);
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        ((VolleyApplication) mActivity.getApplicationContext()).getRequestQueue().add(request);
    }

    //   医院
    public void web_pot_yiyuan(String hid) {
        // Hospital variant: the user id is fixed at 0 and the channel is a fixed string rather
        // than the app name.
        String url = null;
        try {
            url = "http://api.example/wiki/main.php?m=hospitalApi&a=hospital_swt&uid=0&hid=" + hid + "&channel_type=2&channel=" + URLEncoder.encode("两性医生", "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.i("点击医生获取商务通地址", url.toString());
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.i("点击医生获取商务通地址", response.toString());
                    // Same order as in web_pot: content first, then the screen.
                    content = response.getString("content");
                    Intent intent = new Intent(mActivity, WebviewActivity.class);
                    startActivity(intent);
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        ((VolleyApplication) mActivity.getApplicationContext()).getRequestQueue().add(request);
    }


    public void sosuo(String name) {
        // Keyword search in the current mode. The hospital search sends no paging, while the
        // doctor search sends start and size. Neither checks getId_s, and neither changes grid
        // visibility.
        if (doctor_er_texts.getText().toString().equals("找医院")) {
            String url = null;
            try {
                // Both the keyword and the city are URL-encoded, so spaces and non-ASCII text
                // survive the query string.
                url = "http://api.example/wiki/main.php?m=hospitalApi&a=search_hospital&name=" + URLEncoder.encode(name, "utf-8") + "&city=" + URLEncoder.encode(dizhi + "市", "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.i("获取疾病种类相关的医院", url.toString());
            JsonObjectRequest request = new JsonObjectRequest(
                    Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.i("获取疾病种类相关的医院", response.toString());
                        if (response.getString("code").equals("200")) {
                            Gson gson = new Gson();
                            PrivateYiYuan qandListBean = gson.fromJson(response.toString(),
                                    PrivateYiYuan.class);
                            if (qandListBean.getContent().size() > 0) {
                                jiazaiwancheng.setVisibility(View.GONE);
                                yiyuan_list.addAll(qandListBean.getContent());
                            } else {
                                jiazaiwancheng.setVisibility(View.VISIBLE);
                            }

                            // The adapter is rebuilt over the list that the search listener
                            // cleared, so only the search results show.
                            initFamous();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            ((VolleyApplication) mActivity.getApplicationContext()).getRequestQueue().add(request);
        } else {
            String url = null;
            try {
                url = "http://api.example/wiki/main.php?m=hospitalApi&a=search_doctor&start=" + sp_num + "&size=" + size_num + "&city=" + URLEncoder.encode(dizhi + "市", "utf-8") + "&name=" + URLEncoder.encode(name, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.i("获取疾病种类相关的医生", url.toString());
            JsonObjectRequest request = new JsonObjectRequest(
                    Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.i("获取疾病种类相关的医生", response.toString());
                        if (response.getString("code").equals("200")) {
                            Gson gson = new Gson();
                            PrivateDoctorLiebiao qandListBean = gson.fromJson(response.toString(),
                                    PrivateDoctorLiebiao.class);
                            if (qandListBean.getContent().size() > 0) {
                                jiazaiwancheng.setVisibility(View.GONE);
                                qandlistBean_list.addAll(qandListBean.getContent());
                            } else {
                                jiazaiwancheng.setVisibility(View.VISIBLE);
                            }

                            // Same rebuild for doctor search results.
                            initFamous();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            ((VolleyApplication) mActivity.getApplicationContext()).getRequestQueue().add(request);
        }
    }

    /**
     * Only passes the hint on; visibility changes trigger no loading here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * Called through the debounced listener that the view binder attaches; it closes the hosting
     * activity.
     */
    @OnClick(R.id.iv_back)
    void click() {
        getActivity().finish();
    }

    //定位函数部分
    public void getIp() {
        // First step of a location chain: fetch the device's IP as seen by the server, then pass
        // it to getIpLocation, which updates the city label and reloads.
        String url = "http://api.example/wiki/main.php?m=hospitalApi&a=get_ip";
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body can be read only once, so it is kept in res for parsing.
                String res = response.body().string();
                try {
                    JSONObject json = new JSONObject(res);
                    String ip = json.getString("content");
                    // The lookup is chained from inside this callback, so it starts only after an
                    // IP has been parsed.
                    getIpLocation(ip);
                    Log.i("ip", "" + ip);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getIpLocation(String ip) {
        String host = "http://iploc.market.alicloudapi.com";
        String path = "/v3/ip";
        String query = "&ip=" + ip;
        // query starts with "&", so the final URL has "?&ip=" followed by the address.
        String address = host + path + "?" + query;
        HttpUtil.sendGet(address, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject json = new JSONObject(res);
                    // Every 市 is removed, so a reply city of 深圳市 becomes 深圳, matching how dizhi is
                    // stored.
                    final String address = json.getString("city").replace("市","");
                    // The label is updated through runOnUiThread because this HTTP callback is not
                    // assumed to run on the main thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dizhi_name.setText(address);
                        }
                    });
                    // pohttp builds its URL from the static dizhi, not from the address parsed
                    // above.
                    pohttp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("bootip", "" + res);
            }

        });
    }

    /*疾病列表*/
    class InsBaseAdp_list extends BaseAdapter {
        /**
         * Position of the highlighted row. It starts at 100 and changes only through
         * changeSelected.
         */
        int mSelectsss = 100;

        @Override
        public int getCount() {
            return commun_list_qand.size();
        }

        /**
         * Redraws only when the selection actually moves, so tapping the highlighted row again
         * does not rebuild the list.
         */
        public void changeSelected(int positon) {
            if (positon != mSelectsss) {
                mSelectsss = positon;
                notifyDataSetChanged();
            }
        }

        @Override
        public Object getItem(int position) {
            return commun_list_qand.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row reuses the holder stored in its tag, which avoids repeated
            // findViewById calls.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(
                        R.layout.communityab_zhu, null);

                viewHolder.relative = (RelativeLayout) convertView.findViewById(R.id.relative);
                viewHolder.title = (TextView) convertView.findViewById(R.id.dingzhi_biaotis);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The highlighted row gets the communtyab background with white text; every other row
            // gets communty_ab with xuanzhong text.
            if (mSelectsss == position) {
                viewHolder.relative.setBackgroundResource(R.drawable.communtyab);
                viewHolder.title.setTextColor(getResources().getColor(R.color.white));
            } else {
                viewHolder.relative.setBackgroundResource(R.drawable.communty_ab);
                viewHolder.title.setTextColor(getResources().getColor(R.color.xuanzhong));
            }
            viewHolder.title.setText(commun_list_qand.get(position).getName());
            // The item listener is replaced on every getView call; each replacement does the same
            // thing, so whichever is in place handles the tap.
            commun_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping a disease clears both grid lists, resets paging, hides the grid and
                    // disables doctor taps until the filtered list arrives.
                    deyi = "yes";
                    qandlistBean_list.clear();
                    yiyuan_list.clear();
                    sp_num = 0;
                    size_num = 30;
                    rv1.setVisibility(View.GONE);
                    kedianji = "false";
                    liebiao(commun_list_qand.get(position).getId());
                    // getId_s is set after liebiao queues its request but before the reply
                    // arrives, so the guard accepts only this disease's reply.
                    getId_s = commun_list_qand.get(position).getId();
                    communListAdapter.changeSelected(position);
                }
            });
            return convertView;
        }

        class ViewHolder {
            public TextView title;
            public RelativeLayout relative;
        }
    }


}
