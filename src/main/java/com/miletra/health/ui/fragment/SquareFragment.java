/*
 * Shows a paged feed of posts in a pull-to-refresh list, with images, likes, favourites and inline
 * comments. Communi builds a GET request from square_pd, start and num. On success it appends the
 * posts to mLists and one entry per post to the parallel lists zan_list, Square_concern, PINFGLUN
 * and numberOfCommentses, which the adapter reads at the same position. Every reload from the top
 * clears all five lists and sets start to 0, so the positions stay aligned, while load-more sets
 * start to the number of posts already held. The adapter's click handlers change those lists in
 * place and call zhan_shouchang, Communi_f and Communi_post. Communi_post stores the raw comment
 * JSON for one row so that the row can render it.
 */
package com.miletra.health.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.miletra.health.base.BaseFragment;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.NineGridTestAb;
import com.miletra.health.bean.ZanBean;
import com.miletra.health.bi.activity.SQInfo;
import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.common2.utils.TCUtils;
import com.miletra.health.constants.Constant;
import com.miletra.health.ui.activity.LoginActivity;
import com.miletra.health.ui.circle.CirclePublish;
import com.miletra.health.ui.circle.Reply.CommentsView;
import com.miletra.health.ui.circle.Reply.UserBean;
import com.miletra.health.ui.circle.model.Connect;
import com.miletra.health.ui.circle.model.ConnectText;
import com.miletra.health.ui.circle.model.NumberOfComments;
import com.miletra.health.ui.circle.util.KeybordS;
import com.miletra.health.ui.circle.view.NineGridTestLayout;
import com.miletra.health.utils.SPUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SquareFragment extends BaseFragment {
    @BindView(R.id.tv_author)
    TextView tvAuthor;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.bianxie)
    TextView bianxie;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.state_LinearLayout)
    LinearLayout state_LinearLayout;
    @BindView(R.id.aite)
    TextView aite;
    @BindView(R.id.shuru)
    TextView shuru;
    @BindView(R.id.quxiao)
    TextView quxiao;
    @BindView(R.id.layer)
    TextView layer;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.recommend)
    TextView recommend;
    @BindView(R.id.related_to_me)
    TextView related_to_me;
    //相关到我和推荐的判断
    String square_pd = "recommend";
    @BindView(R.id.xiangguan)
    LinearLayout xiangguan;
    @BindView(R.id.root)
    RelativeLayout root;

    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Created in initView and again in the handler's 273 branch; the refresh, tab and response
     * code calls notifyDataSetChanged on it, so initView must run before any of those.
     */
    private NineGridTest2Adapters mAdapter;
    /**
     * Created when the fragment is built, so it runs on that thread's looper. Communi posts its
     * dialog close here. A message with what == 273 rebuilds the layout manager and adapter over
     * the current lists and closes the progress dialog.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 273) {
                mLayoutManager = new LinearLayoutManager(mActivity);
                //设置RecyclerView 布局
                mRecyclerView.setLayoutManager(mLayoutManager);
                mAdapter = new NineGridTest2Adapters(mActivity);
                mAdapter.setList(mLists, zan_list);
                //设置Adapter
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                Util.closeProgressDialog();
            }
        }
    };
    /**
     * One ZanBean per post, at the post's position. Here is_zan "2" means the user has liked the
     * post (filled icon) and "1" means not yet. This is the reverse of the server field, where
     * is_zan "1" means liked.
     */
    List<ZanBean> zan_list = new ArrayList<>();
    /**
     * Set by pull-to-refresh so that the next Communi call shows a progress dialog; Communi clears
     * it again at once, so only that one request shows the dialog.
     */
    boolean refresh = false;

    @Override
    protected int provideContentViewId() {
        return R.layout.squarefragment;
    }

    @Override
    protected void loadData() {

    }

    //初始化界面
    @Override
    public void initView(View view) {
        super.initView(view);
        // Sets the title text and hides the back arrow; the fragment sits inside a host screen
        // rather than being opened on its own.
        tvAuthor.setText("广场");

        iv_back.setVisibility(View.GONE);

        // When IC.check() is true the xiangguan row is hidden, and Communi also picks the
        // square_list_test action for the recommend feed.
        if (IC.check()) {
            xiangguan.setVisibility(View.GONE);
        } else {
            xiangguan.setVisibility(View.VISIBLE);
        }

        // The no-argument initView creates mAdapter; it must come before initListData, because the
        // response handler of Communi calls mAdapter.notifyDataSetChanged.
        initView();
        bianxie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored userid stands for a signed-out user, who gets a login prompt
                // instead of the publish screen.
                if (Prefs.get("userid").equals("")) {
                    Toasts.askLogin();
                } else {
                    startActivity(new Intent(getContext(), CirclePublish.class));
                }
            }
        });
        initListData();
        // The listener only logs the scroll deltas and triggers no loading; paging is driven by
        // the refresh layout's load-more.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                Log.i("滑动", dx + "  ==" + dy);
            }


        });


        // The pull-down header shows these three status texts and the arrow drawable; the footer
        // is the library's LoadingView, which is what onLoadMore is tied to.
        SinaRefreshView headerView = new SinaRefreshView(mActivity);
        headerView.setPullDownStr("下拉可以刷新");
        headerView.setReleaseRefreshStr("松开立即刷新");
        headerView.setRefreshingStr("正在刷新数据中");
        headerView.setArrowResource(R.drawable.xiangxiajian);
        twinklingRefreshLayout.setHeaderView(headerView);
        headerView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.private_consultation_background));
        LoadingView loadingView = new LoadingView(mActivity);
        twinklingRefreshLayout.setBottomView(loadingView);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Clears all five parallel lists together and sets start to 0, so the first page
                // lands at position 0 with matching entries. notifyDataSetChanged runs before the
                // request so that the list isn't drawn from emptied data.
                refresh = true;
                start = 0;
                mLists.clear();
                zan_list.clear();
                PINFGLUN.clear();
                Square_concern.clear();
                numberOfCommentses.clear();
                mAdapter.notifyDataSetChanged();
                Communi();

                // Called right after the request is queued, so the header collapses without
                // waiting for the response; the progress dialog started by Communi covers the
                // wait.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // After 100 ms, start takes the current post count. For example, with 20 posts
                // loaded the request asks from start=20 for num=10 more.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        start = mLists.size();
                        // Marks a load-more as pending; the success handler of Communi sets fabiao
                        // back to "1".
                        fabiao = "2";
                        Communi();
                        refreshLayout.finishLoadmore();
                    }
                }, 100);
            }
        });
    }

    /**
     * Static, so one value is shared by every instance of the fragment. While it is "2", onResume
     * reloads the first page; load-more and the "更多" link set it, and each successful Communi
     * response resets it.
     */
    public static String fabiao = "1";

    @Override
    public void onResume() {
        super.onResume();
        image_on_TreeObserver = "1";
        if (fabiao.equals("2")) {
            // After 100 ms, clears the same five lists as pull-to-refresh and asks again from
            // start 0, without notifying the adapter first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    start = 0;
                    mLists.clear();
                    zan_list.clear();
                    numberOfCommentses.clear();
                    PINFGLUN.clear();
                    Square_concern.clear();
                    Communi();
                }
            }, 100);

        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initView() {
        //设置LinearLayoutManager
        mLayoutManager = new LinearLayoutManager(mActivity);
        //设置RecyclerView 布局
        mRecyclerView.setLayoutManager(mLayoutManager);
        // setList stores the lists themselves and does not copy them. Anything Communi appends to
        // mLists or zan_list reaches the adapter on the next notifyDataSetChanged.
        mAdapter = new NineGridTest2Adapters(mActivity);
        mAdapter.setList(mLists, zan_list);
        mRecyclerView.setAdapter(mAdapter);

        // The recommend tab starts bold, matching square_pd's starting value "recommend".
        recommend.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps colours and weights so that the recommend tab looks selected, then reloads
                // that feed from start 0 with all five lists emptied.
                recommend.setTextColor(getResources().getColor(R.color.lanshe));
                related_to_me.setTextColor(getResources().getColor(R.color.kecheng_item));
                recommend.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                related_to_me.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                square_pd = "recommend";
                start = 0;
                // Notifies before and after clearing; the second call is the one that tells the
                // adapter that the lists are now empty.
                mAdapter.notifyDataSetChanged();
                mLists.clear();
                zan_list.clear();
                numberOfCommentses.clear();
                PINFGLUN.clear();
                Square_concern.clear();
                mAdapter.notifyDataSetChanged();
                Communi();
            }

        });
        related_to_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty userid opens LoginActivity and finishes the host activity instead of
                // switching to the related_to_me feed.
                if (userid.isEmpty()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    recommend.setTextColor(getResources().getColor(R.color.kecheng_item));
                    related_to_me.setTextColor(getResources().getColor(R.color.lanshe));
                    recommend.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    related_to_me.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // Switching square_pd makes Communi use the nearby_list action, which pages
                    // with a size parameter instead of num.
                    square_pd = "related_to_me";
                    start = 0;
                    mAdapter.notifyDataSetChanged();
                    mLists.clear();
                    zan_list.clear();
                    numberOfCommentses.clear();
                    PINFGLUN.clear();
                    Square_concern.clear();
                    mAdapter.notifyDataSetChanged();
                    Communi();
                }
            }
        });
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping this view passes the activity to KeybordS.isSoftInputShow, the same call
                // that Communi_f's success handler makes after a comment is sent.
                KeybordS.isSoftInputShow(mActivity);
            }
        });
    }

    private void initListData() {
        // Loads the first page with the start, num and square_pd values in effect at setup, which
        // are 0, 10 and "recommend".
        Communi();
    }

    //网络数据
    NineGridTestAb nineGridTestAb;
    /**
     * Holds the URL of the latest Communi request; it is rebuilt on every call.
     */
    String url = "null";
    private List<NineGridTestAb.ContentBean> mLists = new ArrayList<>();

    /**
     * A scratch list shared by every row: onBindViewHolder clears it, refills it from one row's
     * comment JSON and hands it to that row's CommentsView.
     */
    List<Connect.ContentBean.CommentsBean> comment_ = new ArrayList<>();
    /**
     * One entry per post. "1" means no comments have been fetched; any other value is the raw
     * get_com JSON string that Communi_post stored for that row.
     */
    List<String> PINFGLUN = new ArrayList<>();
    /**
     * One "true"/"false" entry per post, telling whether the user has favourited it; the server's
     * is_sc "1" maps to "true".
     */
    List<String> Square_concern = new ArrayList<>();
    /**
     * One entry per post with the comment count as text. Its images flag turns "true" only after
     * the user sends a comment from this screen, and that flag is what lets the inline comment
     * block show.
     */
    List<NumberOfComments> numberOfCommentses = new ArrayList<>();

    private void Communi() {
        // Shows a progress dialog only for a pull-to-refresh or when Constant.PUBLISH is 1. Both
        // are reset here, so later page loads run without the dialog until one is set again.
        if (refresh || Constant.PUBLISH == 1) {
            refresh = false;
            Util.showProgressDialog(getContext(), "正在刷新数据");
            Constant.PUBLISH = 0;
        }
        // recommend uses square_list, or square_list_test when IC.check() is true, with start and
        // num; related_to_me uses nearby_list with start and size. For example, the first page
        // sends start=0 and num=10.
        if (square_pd.equals("recommend")) {
            if (IC.check()) {
                url = "http://api.health.example/wiki/main.php?m=squareApi&a=square_list_test&uid=" + userid + "&start=" + start + "&num=" + num;
            } else {
                url = "http://api.health.example/wiki/main.php?m=squareApi&a=square_list&uid=" + userid + "&start=" + start + "&num=" + num;
            }
        } else {
            url = "http://api.health.example/wiki/main.php?m=squareApi&a=nearby_list&uid=" + userid + "&start=" + start + "&size=" + num;
        }

        Log.i("广场数据返回url", url);
        JsonObjectRequest mImplorder = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("广场数据返回", response.toString());
                        Gson gson = new Gson();
                        // Gson maps the whole response to NineGridTestAb; the posts in its content
                        // list are appended after the ones already held.
                        nineGridTestAb = gson.fromJson(response.toString(), NineGridTestAb.class);

                        mLists.addAll(nineGridTestAb.getContent());

                        try {
                            // Walks the same content array by index i, so entry i of the raw JSON
                            // and getContent().get(i) describe the same post. The new entries are
                            // appended in that order behind the earlier pages.
                            JSONArray jsonArray = response.getJSONArray("content");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                PINFGLUN.add("1");
                                ZanBean zanBean = new ZanBean();
                                // A post without is_zan counts as neither favourited nor liked, so
                                // it gets "false" and ZanBean "1".
                                if (jsonObject.isNull("is_zan")) {
                                    Square_concern.add("false");
                                    if (jsonObject.isNull("is_zan")) {
                                        zanBean.setIs_zan("1");
                                    }
                                } else {
                                    if ("1".equals(nineGridTestAb.getContent().get(i).getIs_sc())) {
                                        Square_concern.add("true");
                                    } else {
                                        Square_concern.add("false");
                                    }
                                    // Converts the server's like flag to the local one: server "1"
                                    // (liked) becomes "2", and anything else becomes "1".
                                    if ("1".equals(nineGridTestAb.getContent().get(i).getIs_zan())) {
                                        zanBean.setIs_zan("2");

                                    } else {
                                        zanBean.setIs_zan("1");

                                    }
                                }
                                zanBean.setZan_sum(nineGridTestAb.getContent().get(i).getZan_num());
                                zan_list.add(zanBean);
                                NumberOfComments numberOfComments = new NumberOfComments();
                                numberOfComments.setImages("false");
                                numberOfComments.setNumber(nineGridTestAb.getContent().get(i).getComment_num());
                                numberOfCommentses.add(numberOfComments);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // These loops make each parallel list at least as long as mLists, so
                        // get(position) in onBindViewHolder stays in range. For example, with 10
                        // new posts and the loop stopped after i=3, six entries are added. Each
                        // one reads its counts from mLists at the index it is about to fill.
                        while (PINFGLUN.size() < mLists.size()) {
                            PINFGLUN.add("1");
                        }
                        while (Square_concern.size() < mLists.size()) {
                            Square_concern.add("false");
                        }
                        while (zan_list.size() < mLists.size()) {
                            ZanBean zanBean = new ZanBean();
                            zanBean.setIs_zan("1");
                            zanBean.setZan_sum(mLists.get(zan_list.size()).getZan_num());
                            zan_list.add(zanBean);
                        }
                        while (numberOfCommentses.size() < mLists.size()) {
                            NumberOfComments numberOfComments = new NumberOfComments();
                            numberOfComments.setImages("false");
                            numberOfComments.setNumber(mLists.get(numberOfCommentses.size()).getComment_num());
                            numberOfCommentses.add(numberOfComments);
                        }
                        mAdapter.notifyDataSetChanged();
                        // The dialog close is posted to the handler, so it runs after the current
                        // callback has returned.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Util.closeProgressDialog();
                            }
                        });
                        // A successful load clears the pending state, so the next onResume doesn't
                        // reload the feed.
                        fabiao = "1";
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Closes any dialog; the toast is skipped when the fragment has no context, for
                // example after it has been detached.
                Util.closeProgressDialog();
                if (getContext() != null) {
                    Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ((VolleyApplication) getContext().getApplicationContext()).getRequestQueue().add(mImplorder);
    }

    //社区评论网络请求
    private void Communi_post(final String circle_id, final int positions) {
        // Fetches the comments of one post. On success the raw response replaces the row's "1"
        // placeholder in PINFGLUN and the list is redrawn; on failure nothing changes.
        String urls = "http://api.health.example/wiki/main.php?m=squareApi&a=get_com" + "&circle_id=" + circle_id;
        JsonObjectRequest mImplorder = new JsonObjectRequest(Request.Method.GET, urls, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("广场评论数据返回", response.toString());
                        PINFGLUN.set(positions, response.toString());
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        ((VolleyApplication) getContext().getApplicationContext()).getRequestQueue().add(mImplorder);
    }

    //社区发表评论网络请求
    private void Communi_f(final String circle_id, final int positions, String file_contents, final BackListener backImp) {
        // Keeps the caller's listener in the field back. contuext keeps the unencoded text, so the
        // error path can give it back exactly as typed.
        back = backImp;
        String urls = null;
        String contuext = file_contents;
        try {
            // Adding "" turns a null text into "null" before encoding. URLEncoder then UTF-8
            // encodes the words and turns spaces into "+", so "hi there" becomes "hi+there".
            file_contents = URLEncoder.encode(file_contents + "", "utf-8");
            // p_uid starts as an empty string and is sent as it stands, together with the current
            // userid.
            urls = "http://api.health.example/wiki/main.php?m=squareApi&a=send_com" + "&circle_id=" + circle_id + "&uid=" + userid + "&p_uid=" + p_uid + "&words=" + file_contents + "";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.i("广场发送评论url", urls);
        JsonObjectRequest mImplorder = new JsonObjectRequest(Request.Method.GET, urls, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("广场发送评论数据返回", response.toString());
                        // Scrolls the list up by keyboardHeight_z - cha_on +
                        // state_LinearLayout_height pixels. For example, 800 - 100 + 60 scrolls it
                        // up by 760 px, since the negative dy moves the content up.
                        mRecyclerView.scrollBy(0, -(keyboardHeight_z - cha_on + state_LinearLayout_height));
                        Log.i("广场keyboardHeight", keyboardHeight_z + "");
                        NumberOfComments numberOfComments = new NumberOfComments();
                        numberOfComments.setImages("true");
                        // Adds one to the stored count, so "4" becomes "5". It sets images to
                        // "true" so that this row's comment block may show. A count that isn't a
                        // number throws NumberFormatException here.
                        numberOfComments.setNumber(Integer.parseInt(numberOfCommentses.get(positions).getNumber()) + 1 + "");
                        numberOfCommentses.set(positions, numberOfComments);
                        KeybordS.isSoftInputShow(mActivity);
                        // Fetches the comments again so the new comment shows once PINFGLUN holds
                        // the fresh JSON.
                        Communi_post(circle_id, positions);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //取消进度框
                                Util.closeProgressDialog();
                                Toast.makeText(getContext(), "发送成功", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure it closes the dialog and passes the original text back through
                // backImp. The reply box, cleared right after the request was scheduled, then gets
                // its text back.
                Util.closeProgressDialog();
                backImp.back_text(contuext);

            }
        });
        ((VolleyApplication) getContext().getApplicationContext()).getRequestQueue().add(mImplorder);
    }

    //点赞收藏网络
    private void zhan_shouchang(final String circle_id, final String type) {
        //type:1 点赞 2收藏
        String urls = "http://api.health.example/wiki/main.php?m=squareApi&a=zan_coll" + "&circle_id=" + circle_id + "&uid=" + userid + "&type=" + type;
        // The response is only logged and an error is ignored, so the click handlers' local like
        // and favourite state stays as they set it, whatever the server answers.
        Log.i("广场点赞收藏url", urls);
        JsonObjectRequest mImplorder = new JsonObjectRequest(Request.Method.GET, urls, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("广场点赞收藏返回", response.toString());

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        ((VolleyApplication) getContext().getApplicationContext()).getRequestQueue().add(mImplorder);
    }

    String image_on_TreeObserver = "1";
    int start = 0;
    int positions;
    /**
     * The page size sent as num or size. Load-more moves start by the number of posts actually
     * received, not by this value.
     */
    int num = 10;
    /**
     * Holds the most recent listener passed to Communi_f.
     */
    BackListener back;
    int cha_on;
    int keyboardHeight;
    int keyboardHeight_z;
    String p_uid = "";
    int state_LinearLayout_height;
    boolean isVisiableForLast = false;

    /**
     * Reads mList and zan_list through setList, and reads the fragment's Square_concern, PINFGLUN
     * and numberOfCommentses directly, all at the same position. As a BackListener it writes
     * returned text into sholder.
     */
    public class NineGridTest2Adapters extends RecyclerView.Adapter<NineGridTest2Adapters.ViewHolder> implements BackListener {

        private List<NineGridTestAb.ContentBean> mList;
        /**
         * The holder created most recently by onCreateViewHolder, not necessarily the one on
         * screen for any given post.
         */
        ViewHolder sholder;
        /**
         * Shadows the fragment's field of the same name; setList points it at the same list
         * instance.
         */
        List<ZanBean> zan_list;
        private Context mContext;
        protected LayoutInflater inflater;

        public NineGridTest2Adapters(Context context) {
            mContext = context;
            inflater = LayoutInflater.from(context);
        }

        public void setList(List<NineGridTestAb.ContentBean> data, List<ZanBean> zanBeans) {
            mList = data;
            zan_list = zanBeans;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View convertView = inflater.inflate(R.layout.item_bbs_nine_grid, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            // Keeps the newest holder for back_text; each new inflation replaces it.
            sholder = viewHolder;
            return viewHolder;
        }

        /**
         * Binds one post and creates fresh click listeners on every bind, each capturing this
         * position. A recycled holder therefore acts on whatever post it was last bound to.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // A sex value of "0" selects the gaylao drawable and every other value selects fuck; a
            // null value throws.
            if (mList.get(position).getSex().equals("0")) {
                holder.sex.setImageResource(R.drawable.gaylao);
            } else {
                holder.sex.setImageResource(R.drawable.fuck);
            }
            // hentiao shows only above the first row.
            if (position == 0) {
                holder.hentiao.setVisibility(View.VISIBLE);
            } else {
                holder.hentiao.setVisibility(View.GONE);
            }

            holder.layout.setIsShowAll(mList.get(position).isShowAll);
            holder.layout.setUrlList(mList.get(position).getImages(), mList.get(position).getType(), mList.get(position).getType_id());

            // An empty avatar URL loads a fixed default image instead.
            if (mList.get(position).getUserpic().equals("")) {
                Glide.with(mContext).load("http://admin.health.example" + "/data/uploads/image/20180130/20171123110444_57476.jpg").into(holder.img);

            } else {
                Glide.with(mContext).load(mList.get(position).getUserpic()).into(holder.img);
            }

            if (mList.get(position).getType().equals("0")) {
                holder.dingwei_image.setVisibility(View.GONE);

            } else {
                holder.dingwei_image.setVisibility(View.GONE);

            }
            // add_time goes through TCUtils.timedate before display.
            String re_time = mList.get(position).getAdd_time();

            holder.tiem.setText(TCUtils.timedate(re_time));
            holder.cirle_name.setText(mList.get(position).getUname());

            //获取到的String字符串
            String ims = mList.get(position).getMood().replace("<div style=\\\"text-indent:2em;\\\">", "").replace("<div>", "").
                    replace("<p>", "").replace("</p>", "").replaceAll("\\s*", "").replace("<br/>", "\n").replace("\\n", "\n");
            // Strips the listed div and p tags, removes all whitespace, then turns <br/> and
            // literal "\n" into real newlines. Whitespace is removed first, so "<p>a b<br/>c</p>"
            // becomes "ab\nc".
            holder.text.setText(ims);

            // Lines depend on the character count. Under 68 characters: 1 line, 2 above 17, 3
            // above 34, and the zhankai toggle is hidden. At 68 or more: 4 lines with the toggle
            // shown. For example, 40 characters give 3 lines.
            if (ims.length() < 68) {
                holder.zhankai.setVisibility(View.GONE);
                holder.text.setEllipsize(TextUtils.TruncateAt.END);
                holder.text.setLines(1);
                if (ims.length() > 17) {
                    holder.text.setLines(2);
                }
                if (ims.length() > 34) {
                    holder.text.setLines(3);
                }
            } else {
                holder.zhankai.setVisibility(View.VISIBLE);
                holder.text.setEllipsize(TextUtils.TruncateAt.END);
                holder.text.setLines(4);
            }
            // Each listener keeps its own flag. Expanding removes the ellipsis and allows multiple
            // lines; collapsing applies the same length rule again. The text view's listener has a
            // separate flag, so the two toggles don't track each other.
            holder.zhankai.setOnClickListener(new View.OnClickListener() {
                Boolean flag = true;

                @Override
                public void onClick(View v) {
                    if (flag) {
                        flag = false;
                        holder.text.setEllipsize(null); // 展开
                        holder.text.setSingleLine(flag);
                        holder.zhankai.setText("收起");

                    } else {
                        holder.zhankai.setText("展开");
                        flag = true;
                        holder.text.setEllipsize(TextUtils.TruncateAt.END);
                        if (holder.text.getText().length() < 68) {
                            holder.text.setLines(1);
                            if (holder.text.getText().length() > 17) {
                                holder.text.setLines(2);
                            }
                            if (holder.text.getText().length() > 34) {
                                holder.text.setLines(3);
                            }
                        } else {
                            holder.text.setLines(4);
                        }

                    }
                }
            });
            // Tapping the text body expands or collapses it like the toggle does, using its own
            // independent flag.
            holder.text.setOnClickListener(new View.OnClickListener() {
                Boolean flag = true;

                @Override
                public void onClick(View v) {
                    if (flag) {
                        flag = false;
                        holder.text.setEllipsize(null); // 展开
                        holder.text.setSingleLine(flag);
                        holder.zhankai.setText("收起");
                    } else {
                        holder.zhankai.setText("展开");
                        flag = true;
                        holder.text.setEllipsize(TextUtils.TruncateAt.END);
                        if (holder.text.getText().length() < 68) {
                            holder.text.setLines(1);
                            if (holder.text.getText().length() > 17) {
                                holder.text.setLines(2);
                            }
                            if (holder.text.getText().length() > 34) {
                                holder.text.setLines(3);
                            }
                        } else {
                            holder.text.setLines(4);
                        }

                    }
                }
            });


            // The place row is hidden when position is empty; otherwise newlines are removed and
            // the text is padded with two spaces on each side.
            if (mList.get(position).getPosition().equals("")) {
                holder.position_on.setVisibility(View.GONE);
            } else {
                holder.position_on.setVisibility(View.VISIBLE);
                holder.place.setText("  " + mList.get(position).getPosition().replace("\n", "") + "  ");
            }
            // Overwritten just below with zan_list's count, which carries any like made on this
            // screen.
            holder.num_sum.setText(mList.get(position).getZan_num());
            holder.comment_num.setText(numberOfCommentses.get(position).getNumber());

            // genduo is hidden on every row; only rows other than the last one explicitly show
            // genduo_er.
            if (position == mList.size() - 1) {
                holder.genduo.setText("");
                holder.genduo.setVisibility(View.GONE);

            } else {
                holder.genduo.setVisibility(View.GONE);
                holder.genduo_er.setVisibility(View.VISIBLE);

            }

            //点赞 type = 1

            if (zan_list.get(position).getIs_zan().equals("2")) {
                // Both branches show zan_sum; only the icon tells liked apart from not liked.
                holder.dian_zhan.setImageResource(R.drawable.icon_ss_zan);
                holder.num_sum.setText(zan_list.get(position).getZan_sum());

            } else {
                holder.dian_zhan.setImageResource(R.drawable.icon_ss_zan_hui);
                holder.num_sum.setText(zan_list.get(position).getZan_sum());
            }
            if (Square_concern.get(position).equals("false")) {
                holder.Square.setImageResource(R.drawable.xingxing);
            } else {
                holder.Square.setImageResource(R.drawable.xingxing_lan);
            }
            // Both directions send type "2". The local state flips between "true" and "false", and
            // the post's is_sc between "1" and "0", without waiting for the server.
            holder.Square.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Square_concern.get(position).equals("false")) {
                        zhan_shouchang(mList.get(position).getId(), "2");
                        Square_concern.set(position, "true");
                        holder.Square.setImageResource(R.drawable.xingxing_lan);

                        mList.get(position).setIs_sc("1");
                    } else {
                        zhan_shouchang(mList.get(position).getId(), "2");
                        Square_concern.set(position, "false");
                        holder.Square.setImageResource(R.drawable.xingxing);

                        mList.get(position).setIs_sc("0");
                    }
                }
            });

            // Acts only on a post not yet liked; there is no unlike path. For example, zan_sum "7"
            // becomes "8", the local flag becomes "2" and the post's is_zan becomes the server
            // value "1".
            holder.zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (zan_list.get(position).getIs_zan().equals("1")) {
                        zhan_shouchang(mList.get(position).getId(), "1");
                        ZanBean zanBean = new ZanBean();
                        zanBean.setIs_zan("2");
                        zanBean.setZan_sum((Integer.parseInt(zan_list.get(position).getZan_sum()) + 1) + "");
                        zan_list.set(position, zanBean);
                        holder.dian_zhan.setImageResource(R.drawable.icon_ss_zan);
                        holder.num_sum.setText(zan_list.get(position).getZan_sum());
                        mList.get(position).setIs_zan("1");
                        mList.get(position).setZan_num(zanBean.getZan_sum());

                    }
                }
            });
            // Loads the next page only when genduo's text is exactly "更多".
            holder.genduo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.genduo.getText().toString().equals("更多")) {
                        start = mLists.size();
                        fabiao = "2";
                        Communi();
                    }
                }
            });

            // Opens SQInfo with the post as the "info" extra; this putExtra overload only accepts
            // a Serializable or Parcelable ContentBean.
            holder.comment_on.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent Intents = new Intent(getContext(), SQInfo.class);
                    NineGridTestAb.ContentBean info = mList.get(position);
                    Intents.putExtra("info", info);
                    startActivity(Intents);
                }
            });
            Log.i("position正确的", position + "");
            // A row still holding "1" hides its comment block. Without a locally sent comment
            // (images "false"), the block stays hidden even after the JSON arrives.
            if (PINFGLUN.get(position).equals("1")) {
                holder.pinglun.setVisibility(View.GONE);

            } else {
                if (numberOfCommentses.get(position).getImages().equals("false")) {
                    holder.pinglun.setVisibility(View.GONE);
                } else {
                    holder.pinglun.setVisibility(View.VISIBLE);

                    Gson gson = new Gson();
                    // The stored JSON is parsed again on every bind. Comment and user ids go
                    // through Integer.parseInt, so a non-numeric id throws.
                    ConnectText nineGridTestAb = gson.fromJson(PINFGLUN.get(position), ConnectText.class);
                    comment_.clear();

                    for (int i = 0; i < nineGridTestAb.getContent().size(); i++) {
                        Connect.ContentBean.CommentsBean commentsBean = new Connect.ContentBean.CommentsBean();
                        commentsBean.setCommentsId(Integer.parseInt(nineGridTestAb.getContent().get(i).getId()));
                        commentsBean.setContent(nineGridTestAb.getContent().get(i).getWords());
                        UserBean userBean = new UserBean();
                        userBean.setUserId(Integer.parseInt(nineGridTestAb.getContent().get(i).getUid()));
                        userBean.setUserName(nineGridTestAb.getContent().get(i).getUname());
                        commentsBean.setCommentsUser(userBean);
                        // A reply target is attached only when p_uid is non-empty.
                        if (!nineGridTestAb.getContent().get(i).getP_uid().equals("")) {
                            UserBean userBeans = new UserBean();
                            userBeans.setUserId(Integer.parseInt(nineGridTestAb.getContent().get(i).getP_uid()));
                            userBeans.setUserName(nineGridTestAb.getContent().get(i).getP_uname());
                            commentsBean.setReplyUser(userBeans);
                        }
                        comment_.add(commentsBean);
                    }

                }

                holder.CommentsView.setList(comment_);
            }
            holder.CommentsView.notifyDataSetChanged();

            // Tapping the avatar shows a hint toast and then opens the same SQInfo detail screen
            // as the comment area.
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toasts.show("请先进行评论");
                    Intent Intents = new Intent(getContext(), SQInfo.class);
                    NineGridTestAb.ContentBean info = mList.get(position);
                    Intents.putExtra("info", info);
                    startActivity(Intents);
                }
            });

            // Login is checked through SPUtils' "userid". After a 2000 ms delay the current reply
            // text is sent and the box cleared; the callback puts the text back if sending fails.
            holder.s_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if ("".equals(SPUtils.get(getContext(), "userid", ""))) {
                        Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Util.showProgressDialog(getContext(), "发送中");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Communi_f(mList.get(position).getId(), position, holder.s_reply.getText().toString(), new BackListener() {
                                    @Override
                                    public void back_text(String back) {
                                        holder.s_reply.setText(back);
                                    }
                                });
                                holder.s_reply.getText().clear();
                            }
                        }, 2000);
                    }
                }
            });


        }


        @Override
        public int getItemCount() {
            return getListSize(mList);
        }

        /**
         * A null list counts as empty, so the RecyclerView can ask for a count before setList has
         * run.
         */
        private int getListSize(List<NineGridTestAb.ContentBean> list) {
            return list == null || list.size() == 0 ? 0 : list.size();
        }


        @Override
        public void back_text(String back) {
            // Writes into the newest holder rather than any particular post's.
            sholder.s_reply.setText(back);
        }

        /**
         * Looks up every child view once, when an item layout is inflated; onBindViewHolder only
         * reads these fields.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView sex;
            TextView hentiao;
            LinearLayout pinglun;
            LinearLayout comment_on;
            LinearLayout zan;
            LinearLayout position_on;
            NineGridTestLayout layout;

            TextView cirle_name;
            TextView tiem;
            ImageView img;


            TextView text;
            TextView place;
            TextView num_sum;
            TextView comment_num;
            TextView genduo;
            TextView genduo_er;
            ImageView dian_zhan;
            ImageView sicon_back_image;
            CommentsView CommentsView;
            ImageView Square;
            TextView dingwei_image;
            TextView zhankai;


            EditText s_reply;
            TextView s_send;

            public ViewHolder(View itemView) {
                super(itemView);
                sex = (ImageView) itemView.findViewById(R.id.sex);
                hentiao = (TextView) itemView.findViewById(R.id.hentiao);
                pinglun = (LinearLayout) itemView.findViewById(R.id.pinglun);
                comment_on = (LinearLayout) itemView.findViewById(R.id.comment_on);
                zan = (LinearLayout) itemView.findViewById(R.id.zan);
                position_on = (LinearLayout) itemView.findViewById(R.id.position_on);
                layout = (NineGridTestLayout) itemView.findViewById(R.id.layout_nine_grid);
                cirle_name = (TextView) itemView.findViewById(R.id.cirle_name);
                tiem = (TextView) itemView.findViewById(R.id.tiem);
                img = (ImageView) itemView.findViewById(R.id.toxiang_img);
                text = (TextView) itemView.findViewById(R.id.text);
                place = (TextView) itemView.findViewById(R.id.place);
                num_sum = (TextView) itemView.findViewById(R.id.num_sum);
                comment_num = (TextView) itemView.findViewById(R.id.comment_num);
                genduo = (TextView) itemView.findViewById(R.id.genduo);
                genduo_er = (TextView) itemView.findViewById(R.id.genduo_er);

                dian_zhan = (ImageView) itemView.findViewById(R.id.dian_zhan);
                sicon_back_image = (ImageView) itemView.findViewById(R.id.sicon_back_image);
                CommentsView = (CommentsView) itemView.findViewById(R.id.commentView);
                Square = (ImageView) itemView.findViewById(R.id.Square);
                dingwei_image = (TextView) itemView.findViewById(R.id.dingwei_image);
                zhankai = (TextView) itemView.findViewById(R.id.zhankai);

                s_reply = itemView.findViewById(R.id.s_reply);
                s_send = itemView.findViewById(R.id.s_send);


            }
        }
    }

    /**
     * A one-method callback; Communi_f calls it with the unsent text when a send fails.
     */
    public interface BackListener {
        void back_text(String back);
    }

    @Override
    public void onDestroy() {
        // Adds nothing to the base class; queued Volley requests and delayed runnables are not
        // cancelled here.
        super.onDestroy();
    }
}
