/*
 * Shows a community board of posts in a RecyclerView with pull-to-refresh, a category list that
 * filters posts by tag, a search box that filters by title, and an inline form for writing a post
 * with an image. Two loaders share the fields tag, text, sps and sizes: getData_Refreshing posts
 * through OkHttpUtil and replaces list from offset 0, while getData and tlive send a Volley GET
 * and append to list. The post form chains spinner1 (sex) to sendRequest_mulu, whose reply reaches
 * spinner through handler and fills pingdao, and putContent sends text1 and pingdao as sex and
 * tag. Picked images pass through onActivityResult and savebitmap, which uploads the file and
 * inserts the returned content into mEditor.
 */
package com.miletra.health.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.BaseBean;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.MyBBSBean;
import com.miletra.health.ui.adapter.CommunityAdapter;
import com.miletra.health.utils.OkHttpUtil;
import com.miletra.health.utils.SPUtils;
import com.miletra.health.view.RichEdit;
import com.miletra.health.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.squareup.okhttp.Request;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommunityActivity extends BaseActivity {

    @BindView(R.id.editText_tihuan)
    TextView editText_tihuan;
    @BindView(R.id.quxiao)
    TextView quxiao;
    @BindView(R.id.editText)
    EditText editText_Text;
    @BindView(R.id.post)
    RelativeLayout post;

    @BindView(R.id.recyclerview)
    PowerfulRecyclerView recyclerview;

    @BindView(R.id.refresh_layout)
    BGARefreshLayout refreshLayout;

    @BindView(R.id.commun_list)
    ListView commun_list;
    @BindView(R.id.state_LinearLayout)
    LinearLayout state_LinearLayout;
    @BindView(R.id.jiazaiwancheng)
    TextView jiazaiwancheng;
    @BindView(R.id.LinearLayout_yi)
    LinearLayout LinearLayout_yi;

    @BindView(R.id.xuanzhe)
    LinearLayout xuanzhe;


    @BindView(R.id.doctor)
    RelativeLayout doctor;

    @BindView(R.id.according_to_the_disease)
    TextView according_to_the_disease;

    @BindView(R.id.according_to_the_doctor)
    TextView according_to_the_doctor;

    @BindView(R.id.miru)
    ScrollView miru;
    private static final String TAG = "CommunityActivity";
    InsBaseAdp_list categoryAdapter;
    TextView text1;
    TextView pingdao;
    LinearLayout tiwen;
    private PopupWindow pop;
    private List<String> data_list;
    private List<String> data_list2;
    private Spinner spinner;
    private Spinner spinner1;
    private ArrayAdapter<String> arr_adapter;// 适配器
    private ArrayAdapter<String> arr_adapter1;// 适配器
    private EditText postTitle;
    private EditText editText;
    private RichEdit mEditor;
    private CommunityAdapter communityAdapter;
    /**
     * Backing list shared by communityAdapter and both loaders: getData_Refreshing replaces its
     * contents, tlive appends, and the item click reads from it by position. It must stay the same
     * instance the adapter was given, because the adapter is only told to refresh, never handed a
     * new list.
     */
    private List<MyBBSBean> list = new ArrayList<MyBBSBean>();
    /**
     * Set by savebitmap to the saved image file, which is then sent as the upload body.
     */
    private File imageFile;
    /**
     * bmp holds the last decoded gallery pick and bitmap the last "data" extra bitmap;
     * onActivityResult recycles each one before replacing it.
     */
    private Bitmap bmp;
    private Bitmap bitmap;
    /**
     * Reacts only to message 0x112, which sendRequest_mulu sends after refilling data_list. It
     * rebuilds spinner's adapter from that list, so spinner shows the latest second-level entries.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x112) {
                arr_adapter = new TestArrayAdapter(CommunityActivity.this, data_list);
                spinner.setAdapter(arr_adapter);
                //为下拉列表设置各种点击的响应事件
                spinner.setOnItemSelectedListener(new ItemSelectedListenerImpl());
            }
        }
    };
    /**
     * Filled by category(); a label's index here is its row position in commun_list, and its value
     * is what gets sent as tag.
     */
    private List<String> commun_list_list = new ArrayList<String>();
    /**
     * deyi stays "no" until a category row is tapped, and while it is "no" the first row is
     * highlighted by default.
     */
    String deyi = "no";
    String text = "";
    /**
     * baocun keeps the last tapped category, so quxiao can put it back into tag after a search.
     */
    String baocun = "";
    /**
     * panduan flips between "1" and "2" to track whether xuanzhe is shown.
     */
    String panduan = "1";
    /**
     * sps and sizes are the sp and size values that tlive sends; the initial 0 and 7 give the
     * first page, and load-more moves them forward.
     */
    int sps = 0;
    int sizes = 7;
    String tag = "";

    /**
     * Appends the twelve labels without clearing the list first; it runs once, at the end of
     * initView.
     */
    public void category() {
        commun_list_list.add("生殖整形");
        commun_list_list.add("性功能障碍");
        commun_list_list.add("前列腺疾病");
        commun_list_list.add("泌尿感染");
        commun_list_list.add("男性不育");
        commun_list_list.add("性病综合");
        commun_list_list.add("妇科炎症");
        commun_list_list.add("人工流产");
        commun_list_list.add("月经不调");
        commun_list_list.add("女性不孕");
        commun_list_list.add("妇科整形");
        commun_list_list.add("妇科肿瘤");
        categoryAdapter = new InsBaseAdp_list();
        commun_list.setAdapter(categoryAdapter);
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int bindLayout() {
        return R.layout.community_main;//指定渲染该页面的视图
    }

    /**
     * The first getData call uses the initial sps 0 and sizes 7. category() runs last, so
     * commun_list only gets its adapter after the rest of the wiring is done.
     */
    @Override
    public void initView(View view) {
        showTitleBackButton();
        showTitleBackButton_image();
        setTitle("私密问诊");
        commun_list.setFocusable(false);
        //绑定数据设配器
        communityAdapter = new CommunityAdapter(mContext, R.layout.communtiy_item, list);
        // Opens CommunityDetailActivity with the tapped post's fields as extras. position indexes
        // list directly, which lines up because the adapter was built over this same list.
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, CommunityDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("contents", list.get(position).getContents());
                intent.putExtra("time", list.get(position).getAdd_time());
                intent.putExtra("uid", list.get(position).getUid());
                intent.putExtra("name", list.get(position).getName());
                intent.putExtra("userpic", list.get(position).getUserpic());
                intent.putExtra("c", list.get(position).getC());
                intent.putExtra("iszan", list.get(position).getIszan());
                intent.putExtra("tags", list.get(position).getTags());
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(communityAdapter);
        // A one-column GridLayoutManager lays the posts out as a single vertical list.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 1));

        // 为BGARefreshLayout 设置代理
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.transparent);
        refreshViewHolder.setPullDownRefreshText("下拉刷新");
        refreshViewHolder.setReleaseRefreshText("松开刷新");
        refreshViewHolder.setRefreshingText("刷新中");
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        //设置下拉刷新和上拉加载更多的风格
        refreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
                //数据的刷新重新加载的操作
                getData_Refreshing();
                // endRefreshing runs right after the request is queued, so the header closes
                // before the reply arrives; the reply then updates the list on its own.
                refreshLayout.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
                // 上拉加载下一页
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Sets up the next page: sp becomes the current count and size becomes the
                        // count plus five. With 10 posts loaded this asks for sp=10 and size=15,
                        // and tlive appends whatever comes back.
                        sps = list.size();
                        sizes = list.size() + 5;
                        getData();
                        refreshLayout.endRefreshing();
                    }
                }, 1500);
                return false;
            }
        });
        //获取网络数据
        getData();
        // Wires the inline post form, which lives in the same layout.
        showEarlyDialog();
        // Enters search mode. It hides the normal header, the post button and miru, shows the
        // search bar, and focuses the input with the soft keyboard.
        LinearLayout_yi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout_yi.setVisibility(View.GONE);
                state_LinearLayout.setVisibility(View.VISIBLE);
                editText_Text.setFocusable(true);
                editText_Text.setFocusableInTouchMode(true);
                editText_Text.requestFocus();
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                post.setVisibility(View.GONE);
                miru.setVisibility(View.GONE);
            }
        });
        editText_Text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search. It clears tag so the search
                // spans all categories, then reloads from offset 0 through getData_Refreshing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //此处为点击回车触发的事件,直接获取,进行搜索的操作

                    tag = "";
                    text = editText_Text.getText().toString();
                    getData_Refreshing();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏键盘
                    return true;
                }
                return false;
            }
        });
        // Leaves search mode. It restores the normal views, puts the last tapped category back
        // from baocun, resets paging to the first page, clears the search text, and reloads.
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏键盘
                LinearLayout_yi.setVisibility(View.VISIBLE);
                state_LinearLayout.setVisibility(View.GONE);
                post.setVisibility(View.VISIBLE);
                miru.setVisibility(View.VISIBLE);
                tag = baocun;
                sps = 0;
                sizes = 7;
                text = "";
                getData_Refreshing();
            }
        });
        // Each tap flips panduan and shows or hides xuanzhe, so two taps return to the starting
        // state.
        doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panduan.equals("1")) {
                    xuanzhe.setVisibility(View.VISIBLE);
                    panduan = "2";
                } else {
                    panduan = "1";
                    xuanzhe.setVisibility(View.GONE);
                }
            }
        });

        according_to_the_disease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //按疾病
                Intent intent = new Intent(CommunityActivity.this, CommunityActivity.class);
                startActivity(intent);
                // Calling finish after starting a fresh instance of this activity reloads the
                // screen from scratch instead of stacking a second copy.
                finish();
            }
        });
        according_to_the_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //按医生
                Intent intent = new Intent(CommunityActivity.this, QandAActivity.class);
                startActivity(intent);
                // finish keeps this screen off the back stack under QandAActivity.
                finish();
            }
        });
        category();
    }

    /**
     * Reloads the first page whenever the user returns to this screen, for example from
     * PutBbsActivity, so a new post shows up.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getData_Refreshing();
    }

    /**
     * Reloads from offset 0 with size 10 for the current tag and title text, replacing list
     * instead of appending to it. uid is only sent when UserId is non-empty. A non-200 code
     * empties list and shows jiazaiwancheng, while errors and empty replies change nothing.
     */
    private void getData_Refreshing() {
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "articleApi");
        if (!UserId.equals("")) {
            map.put("uid", UserId);
        }
        map.put("tag", tag);
        map.put("title", text);
        map.put("sp", "0");
        map.put("size", "10");
        OkHttpUtil.postAsyn("community_article", new OkHttpUtil.ResultCallback<MyBBSBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(MyBBSBean response) {
                final MyBBSBean bean = response;
                if (response.getCode().equals("200")) {
                    list.clear();
                    // content is cast to a list of MyBBSBean without any check.
                    for (MyBBSBean info : (List<MyBBSBean>) (List) bean.getContent()) {
                        list.add(info);
                    }
                    jiazaiwancheng.setVisibility(View.GONE);
                    communityAdapter.notifyDataSetChanged();

                } else {
                    if (list.size() >= 1) {
                        list.clear();
                    }
                    jiazaiwancheng.setVisibility(View.VISIBLE);
                    communityAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onEmpty() {

            }
        }, map);
    }

    /**
     * Logs the current tag, then loads a page with the current sps and sizes through tlive.
     */
    private void getData() {
        Log.i("tag", tag);
        tlive();
    }

    // 按标签和标题分页加载帖子，并追加到列表
    public void tlive() {
        // tag and title are URL-encoded as UTF-8 so Chinese category labels and search text
        // survive in the query; sps and sizes go in as plain numbers, and uid is added only for a
        // non-empty UserId.
        String url = null;
        if (!UserId.equals("")) {
            try {
                url = "http://api.example/wiki/main.php?m=articleApi&a=community_article&" +
                        "uid=" + UserId + "&tag=" + URLEncoder.encode(tag + "", "utf-8") + "&title=" + URLEncoder.encode(text + "", "utf-8") + "&sp=" + sps + "&size=" + sizes;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            try {
                url = "http://api.example/wiki/main.php?m=articleApi&a=community_article&" +
                        "tag=" + URLEncoder.encode(tag + "", "utf-8") + "&title=" + URLEncoder.encode(text + "", "utf-8")
                        + "&sp=" + sps + "&size=" + sizes;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        Log.i("URL", url);
        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.i("返回数据", response.toString());
                            // On code 200 the whole reply is parsed with Gson and its content is
                            // appended to list. An empty content leaves list and jiazaiwancheng as
                            // they were, and a non-200 code shows jiazaiwancheng without clearing
                            // list.
                            if (response.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                MyBBSBean imageInfo = gson.fromJson(response.toString(), MyBBSBean.class);
                                if (imageInfo.getContent().size() > 0) {
                                    list.addAll((Collection) imageInfo.getContent());
                                    communityAdapter.notifyDataSetChanged();
                                    jiazaiwancheng.setVisibility(View.GONE);
                                }
                            } else {
                                jiazaiwancheng.setVisibility(View.VISIBLE);
                                communityAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        // 将请求加入全局队列中
        ((VolleyApplication) getApplication()).getRequestQueue().add(request);
    }

    /**
     * Called through the ViewBinder's debounced listener on post. It reads the stored "userid"
     * preference, defaulting to an empty string, and opens LoginEActivity when that is empty or
     * PutBbsActivity otherwise.
     */
    @OnClick(R.id.post)
    public void onViewClicked() {
        //这里是一段处理发帖是否可以跳转到发帖页面的逻辑
        String userid = (String) SPUtils.get(CommunityActivity.this, "userid", "");
        if ("".equals(userid)) {
            startActivity(new Intent(CommunityActivity.this, LoginEActivity.class));
        } else {
            startActivity(new Intent(CommunityActivity.this, PutBbsActivity.class));
        }
    }

    /**
     * Looks up the post form views with findViewById rather than ButterKnife and sets up the chain
     * that runs from spinner1 through sendRequest_mulu and handler to spinner. data_list starts
     * empty here and is filled only by sendRequest_mulu's reply.
     */
    public void showEarlyDialog() {
        text1 = (TextView) findViewById(R.id.text1);
        pingdao = (TextView) findViewById(R.id.pingdao);
        tiwen = (LinearLayout) findViewById(R.id.tiwen);
        // 静态数据
        spinner = (Spinner) findViewById(R.id.spinner);
        data_list = new ArrayList<String>();
        spinner1 = (Spinner) findViewById(R.id.spinner1);
        data_list2 = new ArrayList<String>();
        data_list2.add("女性问题");
        data_list2.add("男性问题");
        // spinner1 has two fixed entries, and their positions, 0 and 1, are what sendRequest_mulu
        // sends as sex.
        arr_adapter1 = new TestArrayAdapter(CommunityActivity.this, data_list2);
        spinner1.setAdapter(arr_adapter1);
        //为下拉列表设置各种点击的响应事件
        spinner1.setOnItemSelectedListener(new ItemSelectedListenerImp());
        ImageView dismiss = (ImageView) findViewById(R.id.dismiss);
        TextView pic = (TextView) findViewById(R.id.img);
        postTitle = (EditText) findViewById(R.id.post_title);
        editText = (EditText) findViewById(R.id.post_msg);
        mEditor = (RichEdit) findViewById(R.id.post_msg2);
        mEditor.setEditorHeight(200);
        mEditor.setEditorFontSize(14);
        mEditor.setBackgroundColor(Color.TRANSPARENT);
        // This local bmp shadows the field and is used only to build the editor background.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.post_bg);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bmp);
        mEditor.setBackground(bitmapDrawable);
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setPlaceholder("帖子内容");
        Button put = (Button) findViewById(R.id.bt_post);
        //发送帖子按钮
        put.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks read editText, not mEditor. Content is checked before title, so a tap
                // shows at most one toast.
                if (editText.getText().toString().equals("")) {
                    showToast("内容不能为空");
                    return;
                }
                if (postTitle.getText().toString().equals("")) {
                    showToast("标题不能为空");
                    return;
                } else {
                    putContent();
                }
            }
        });

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tiwen.setVisibility(View.GONE);
            }
        });
        // Calls showEarlyDialog1 with 10001 and 10000, the two request codes that onActivityResult
        // handles.
        pic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showEarlyDialog1(CommunityActivity.this, 10001, 10000);
            }
        });
    }


    /**
     * Category list adapter. mSelectsss is the highlighted row; it starts at 100, so none of the
     * twelve rows matches until one is chosen.
     */
    class InsBaseAdp_list extends BaseAdapter {

        int mSelectsss = 100;
        @Override
        public int getCount() {
            return commun_list_list.size();
        }

        /**
         * Repaints only when the row changes, so a repeat call with the same row does nothing;
         * getView relies on this when it selects row 0, which stops a refresh loop.
         */
        public void changeSelected(int positon) {
            if (positon != mSelectsss) {
                mSelectsss = positon;
                notifyDataSetChanged();
            }
        }
        @Override
        public Object getItem(int position) {
            return commun_list_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when there is no recycled view to reuse.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.communityab_zhu, null);
                viewHolder.title = (TextView) convertView.findViewById(R.id.dingzhi_biaotis);//标题
                viewHolder.relative = (RelativeLayout) convertView.findViewById(R.id.relative);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Until a category is tapped, drawing row 0 selects it through changeSelected(0). This
            // takes effect once, because later calls see mSelectsss already at 0. The backgrounds
            // set in this block are overwritten by the block below.
            if(deyi.equals("no")) {
                if (position == 0) {
                    viewHolder.relative.setBackgroundResource(R.drawable.communtyab);
                    categoryAdapter.changeSelected(position);
                } else {
                    viewHolder.relative.setBackgroundResource(R.drawable.communty_ab);
                }
            }
            if (mSelectsss == position){
                viewHolder.relative.setBackgroundResource(R.drawable.communtyab);
                viewHolder.title.setTextColor(getResources().getColor(R.color.white));
            }else {
                viewHolder.relative.setBackgroundResource(R.drawable.communty_ab);
                viewHolder.title.setTextColor(getResources().getColor(R.color.xuanzhong));
            }
            viewHolder.title.setText(commun_list_list.get(position));
            // The listener is set again on every getView call, each replacing the last, and every
            // copy does the same thing. A tap stores the label as both tag and baocun, resets
            // paging to sps 0 and sizes 7, clears the search text, reloads from offset 0, and
            // moves the highlight.
            commun_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    deyi = "yes";
                    tag = commun_list_list.get(position);
                    baocun = commun_list_list.get(position);
                    sps = 0;
                    sizes = 7;
                    text = "";
                    getData_Refreshing();
                    categoryAdapter.changeSelected(position);
                }
            });
            return convertView;
        }

        class ViewHolder {
            public TextView title;
            public RelativeLayout relative;
        }
    }

    //获取二级目录
    private void sendRequest_mulu(String sex) {
        // sex is the spinner1 position as a string. data_list is cleared before content is read,
        // so a failure after the clear leaves it empty or partial and sends no message to handler.
        String url = "http://api.example/wiki/main.php?m=articleApi&a=article_sick_type&sex=" + sex;
        Log.i("url", url);
        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.i("json", response.toString());
                            data_list.clear();
                            JSONArray jsonArray = response.getJSONArray("content");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                data_list.add(jsonArray.get(i).toString());
                            }
                            handler.sendEmptyMessage(0x112);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        // 将请求加入全局队列中
        ((VolleyApplication) getApplication()).getRequestQueue().add(request);
    }

    //求助者发布帖子
    private void putContent() {
        // Sends uid, sex from text1, tag from pingdao, content from editText and title from
        // postTitle. On code 200 it shows a toast, reloads the list from offset 0 and empties both
        // fields; other codes and errors leave the form as typed.
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "articleApi");
        map.put("uid", UserId);
        map.put("sex", text1.getText().toString());
        map.put("tag", pingdao.getText().toString());
        map.put("content", editText.getText().toString() + "");
        map.put("title", postTitle.getText().toString() + "");
        Log.i("URL", map.toString());
        OkHttpUtil.postAsyn("report_android", new OkHttpUtil.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getCode().equals("200")) {
                    showToast("发布成功");
                    getData_Refreshing();
                    editText.setText("");
                    postTitle.setText("");
                }
            }

            @Override
            public void onEmpty() {

            }
        }, map);
    }




    /**
     * Request 10000 carries a content Uri to decode, and 10001 carries a Bitmap in the "data"
     * extra. Any result other than RESULT_OK only shows the retry toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10000) {
                Uri uri = data.getData();
                ContentResolver cr = this.getContentResolver();
                try {
                    // The previous pick is recycled before decoding the new one, so only one
                    // decoded bitmap is kept.
                    if (bmp != null) {
                        bmp.recycle();
                        bmp = null;
                    }
                    InputStream in = cr.openInputStream(uri);
                    try {
                        bmp = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // decodeStream gives null for data it cannot decode, and an IOException also
                // leaves bmp null, so both cases end here.
                if (bmp == null) {
                    Toast.makeText(CommunityActivity.this, "请重新选择图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                System.out.println("the bmp toString: " + bmp);
                // Gallery picks are scaled and recompressed before saving; the 10001 branch below
                // saves its bitmap unchanged.
                compressScale(bmp);
            } else if (requestCode == 10001) {
                // This branch needs mounted external storage, because savebitmap writes to its
                // root.
                if (Environment.getExternalStorageState().equals(

                        Environment.MEDIA_MOUNTED)) {
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    bitmap = (Bitmap) data.getExtras().get("data");
                    savebitmap(bitmap);
                } else {
                    Toast.makeText(CommunityActivity.this, "没有SD卡", Toast.LENGTH_SHORT).show();
                }

            }
        } else {
            Toast.makeText(CommunityActivity.this, "请重新选择图片", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Uses the top edge of the decor view's visible display frame as the status bar height.
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        Log.d(TAG, "statusBarHeight:" + frame.top + "px");
        return frame.top;
    }

    /**
     * Returns the bottom edge of the same visible frame, the y coordinate where the visible area
     * ends; its log label is the same as the one above.
     */
    public static int getStatusBottomHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        Log.d(TAG, "statusBarHeight:" + frame.bottom + "px");
        return frame.bottom;
    }

    //对图片图片进行大小控制
    public void compressScale(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.toByteArray().length / 1024 > 1024) {// 判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 80, baos);// 这里按80%质量压缩，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 300f;// 这里设置高度为300f
        float ww = 480f;// 这里设置宽度为480f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例
        // 开始压缩图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        // A fresh stream is built just above because the bounds pass read the first one to its
        // end.
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        // 压缩好比例大小后再进行质量压缩
        compressImage(bitmap);
    }

    /**
     * Lowers JPEG quality in steps of 10 from 90 until the output is at most 20 in whole KB (under
     * 21504 bytes) or quality 10 has been tried. For example, if 90 and 80 still give 30 and 22 KB
     * and 70 gives 18 KB, the loop stops after the 70 pass. The result is decoded back into a
     * Bitmap and handed to savebitmap.
     */
    public void compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int options = 90;
        while (baos.toByteArray().length / 1024 > 20) {
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            System.out.println("size:" + baos.toByteArray().length / 1024);
            if (options <= 10)
                break;
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        savebitmap(bitmap);
        // These logged sizes are those of the input image, not of the compressed copy.
        int w = image.getWidth();
        int h = image.getHeight();
        Log.e(TAG, "width: " + w);
        Log.e(TAG, "Height: " + h);
    }

    /**
     * Shrinks each axis separately to fit width by height and never enlarges. For example, 800x600
     * into 400x400 scales by 0.5 and about 0.667, giving 400x400, so the aspect ratio can change.
     */
    public Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = 1, scaleHeight = 1;
        if (w > width) {// 判断需不需要缩小
            scaleWidht = ((float) width / w);
        }
        if (h > height) {
            scaleHeight = ((float) height / h);
        }
        matrix.postScale(scaleWidht, scaleHeight);// 产生缩放后的Bitmap对象
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return newbmp;
    }


    /**
     * Writes bmp as PNG to image.jpg at the root of external storage, replacing any earlier file;
     * PNG is lossless, so the 90 has no effect. The file is then uploaded as the multipart part
     * "image" with the a and m fields. A write failure returns before uploading, and on code 200
     * the reply's content string is inserted into mEditor as an image.
     */
    public void savebitmap(Bitmap bmp) {
        imageFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        if (imageFile.exists()) {
            imageFile.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imageFile);
            // A false return from compress is turned into an IOException, so it takes the same
            // early return as a failed open.
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                throw new IOException("compress failed");
            }
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            // Closes the stream when an exception skipped the close above.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("a", "pic_api");
        map.put("m", "articleApi");

        OkHttpUtil.Param[] paramsArr = map2Params(map);
        try {
            OkHttpUtil.postAsyn("http://upload.example/wiki/main.php", new OkHttpUtil.ResultCallback<BaseBean>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(BaseBean response) {
                    if (response.getCode().equals("200")) {
                        mEditor.insertImage((String) response.getContent(), "image");
                    }
                }

                @Override
                public void onEmpty() {
                }
            }, imageFile, "image", paramsArr);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a map into the OkHttpUtil.Param array the upload call takes. null gives an empty
     * array, and entries follow the map's iteration order, which for a HashMap is unspecified.
     */
    private OkHttpUtil.Param[] map2Params(Map<String, String> params) {
        if (params == null) {
            return new OkHttpUtil.Param[0];
        }
        int size = params.size();
        OkHttpUtil.Param[] res = new OkHttpUtil.Param[size];
        Set<Map.Entry<String, String>> entries = params.entrySet();
        int i = 0;
        for (Map.Entry<String, String> entry : entries) {
            res[i++] = new OkHttpUtil.Param(entry.getKey(), entry.getValue());
        }
        return res;
    }

    //对spinner选中后的响应事件
    private class ItemSelectedListenerImp implements AdapterView.OnItemSelectedListener {

        /**
         * Fetches the second-level list for the chosen position, then shows the chosen sex in
         * text1, which putContent later sends.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            //position 代表选中的位置

            System.out.println("选中了:" + data_list2.get(position));
            sendRequest_mulu(position + "");
            text1.setText(data_list2.get(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }


    //对spinner选中后的响应事件
    private class ItemSelectedListenerImpl implements AdapterView.OnItemSelectedListener {
        /**
         * Copies the chosen second-level entry into pingdao, which putContent sends as tag;
         * position indexes data_list, the list handler built the adapter from.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            //position 代表选中的位置
            System.out.println("选中了:" + position);
            pingdao.setText(data_list.get(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }


}
