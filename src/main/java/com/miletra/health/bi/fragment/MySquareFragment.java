/*
 * Shows a paged feed of posts in a RecyclerView, fetched with Volley as JSON and parsed with Gson
 * into NineGridTestAb entries, and lets the user expand text, open a post, delete it and reply to
 * a comment. Communi requests one page from offset start with size num and appends it to mLists.
 * It also adds one entry per post to PINFGLUN, numberOfCommentses and Square_concern, so these
 * parallel lists must stay index-aligned with mLists through refresh, load more and delete. A page
 * that is not a load-more builds a new adapter through handler, while a load-more page only
 * notifies the existing one, as chosen by the static fabiao flag. A reply goes through Communi_f,
 * then Communi_post refetches that post's comments into PINFGLUN, and a layout listener on the
 * window's decor view scrolls the list when the soft keyboard changes visibility.
 */
package com.miletra.health.bi.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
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
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.base.BaseFragment;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.NineGridTestAb;
import com.miletra.health.bi.Listener.OptionListener;
import com.miletra.health.bi.activity.SQInfo;
import com.miletra.health.bi.util.UserRouter;
import com.miletra.health.bi.util.DeleteDialog;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.common2.utils.TCUtils;
import com.miletra.health.ui.activity.MainActivity;
import com.miletra.health.ui.circle.Reply.CommentsView;
import com.miletra.health.ui.circle.Reply.UserBean;
import com.miletra.health.ui.circle.model.Connect;
import com.miletra.health.ui.circle.model.ConnectText;
import com.miletra.health.ui.circle.model.NumberOfComments;
import com.miletra.health.ui.circle.util.KeybordS;
import com.miletra.health.ui.circle.view.NineGridTestLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广场信息
 */

public class MySquareFragment extends BaseFragment {
    @BindView(R.id.Collection_on)
    TextView Collection_on;//圈子
    @BindView(R.id.problem_on)
    TextView problem_on;//区内
    @BindView(R.id.bianxie)
    TextView bianxie;
    @BindView(com.hdl.hricheditorview.R.id.recyclerView)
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
    @BindView(com.zhihu.matisse.R.id.root)
    RelativeLayout root;
    @BindView(R.id.Collection_text)
    RelativeLayout Collection_text;
    @BindView(R.id.Collection_ba)
    TextView Collection_ba;
    @BindView(R.id.problem_ba)
    TextView problem_ba;
    String square_pd = "recommend";
    String image_on_TreeObserver = "1";
    /**
     * start is the offset sent with the feed request and num the page size; refresh resets start
     * to 0 and load more sets it to mLists.size(), so with 10 posts loaded the next request asks
     * for start=10&size=10.
     */
    int start = 0;
    int num = 10;
    /**
     * Holds the most recently parsed page; the response loop indexes its content with the same
     * index as the raw JSON array.
     */
    NineGridTestAb nineGridTestAb;
    private RecyclerView.LayoutManager mLayoutManager;
    private NineGridTest2Adapters mAdapter;
    /**
     * All loaded posts in display order; the adapter is handed this same list object, so posts
     * appended here appear after notifyDataSetChanged without another setList.
     */
    private List<NineGridTestAb.ContentBean> mLists = new ArrayList<>();
    String url = "null";
    /**
     * Scratch list shared by every row bind; it is cleared and refilled for each row before being
     * passed to that row's picture grid.
     */
    private List<String> imgaes = new ArrayList<>();
    /**
     * Scratch list of converted comments, cleared and refilled whenever a row with fetched
     * comments is bound.
     */
    List<Connect.ContentBean.CommentsBean> comment_ = new ArrayList<>();
    /**
     * Per-post comment state parallel to mLists: "1" means nothing has been fetched for that post,
     * otherwise it holds the raw JSON of the post's comment request stored by Communi_post.
     */
    List<String> PINFGLUN = new ArrayList<>();
    /**
     * Parallel to mLists, with one "true" added per loaded post and removed with its post on
     * delete.
     */
    List<String> Square_concern = new ArrayList<>();
    /**
     * Per-post comment count and images flag; the flag starts as "false" and is set to "true" only
     * after a reply is sent, which is what lets onBindViewHolder show the fetched comments.
     */
    List<NumberOfComments> numberOfCommentses = new ArrayList<>();
    /**
     * User id of the comment author being replied to; it is sent as p_uid by Communi_f.
     */
    String p_uid;
    /**
     * Adapter position of the row whose comment was tapped; the send button uses it to choose the
     * post, not the position of the row that last bound.
     */
    int positions;
    /**
     * Hidden window height measured on every layout pass, while keyboardHeight_z keeps the value
     * from the last pass where keyboard visibility changed.
     */
    int keyboardHeight;
    int keyboardHeight_z;
    /**
     * Distance from the top of the tapped row's genduo_er view down to MainActivity.wHeight, used
     * to size the keyboard scroll.
     */
    int cha_on;
    /**
     * Compared on each layout pass so that the scroll only runs when keyboard visibility changes.
     */
    boolean isVisiableForLast = false;//键盘显示标识
    /**
     * Static, so it is shared by every instance of the fragment; it is set to "2" before a
     * load-more request and reset to "1" after every successful feed response.
     */
    public static String fabiao = "1";//判断是不是加载上一条数据  1：不是上一条数据刷新 2：是上一条刷新

    @Override
    protected int provideContentViewId() {
        return R.layout.collectionfragment;
    }

    /**
     * Queues the first feed request, sets the initial tab colours, wires the two tab clicks, and
     * sets up the pull-down header and the loading footer of the refresh layout.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        // Only queues the request; the list is shown once its response arrives and handler builds
        // the adapter.
        initListData();
        Collection_on.setTextColor(getResources().getColor(R.color.lanshe));//设置圈子颜色
        Collection_ba.setBackgroundResource(R.color.lanshe);
        // The tab clicks only swap colours and toggle Collection_text; neither one reloads data.
        Collection_on.setOnClickListener(new View.OnClickListener() {//圈子
            @Override
            public void onClick(View v) {
                Collection_ba.setBackgroundResource(R.color.lanshe);
                problem_ba.setBackgroundResource(R.color.mine_function_divider);
                Collection_on.setTextColor(getResources().getColor(R.color.lanshe));
                problem_on.setTextColor(getResources().getColor(R.color.app_color));
                Collection_text.setVisibility(View.VISIBLE);
            }
        });
        problem_on.setOnClickListener(new View.OnClickListener() {//区内
            @Override
            public void onClick(View v) {
                Collection_ba.setBackgroundResource(R.color.mine_function_divider);
                problem_ba.setBackgroundResource(R.color.lanshe);
                problem_on.setTextColor(getResources().getColor(R.color.lanshe));
                Collection_on.setTextColor(getResources().getColor(R.color.app_color));
                Collection_text.setVisibility(View.GONE);
            }
        });
        SinaRefreshView headerView = new SinaRefreshView(mActivity);
        headerView.setPullDownStr("下拉可以刷新");
        headerView.setReleaseRefreshStr("松开立即刷新");
        headerView.setRefreshingStr("正在刷新数据中");
        headerView.setArrowResource(R.drawable.xiangxiajian);
        twinklingRefreshLayout.setHeaderView(headerView);
        headerView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.private_consultation_background));
        // 设置底部Loading
        LoadingView loadingView = new LoadingView(mActivity);
        twinklingRefreshLayout.setBottomView(loadingView);
        // Pull-down waits 2 s, then resets the offset and clears mLists together with its parallel
        // lists before requesting page one, which keeps every index aligned; finishRefreshing is
        // called right after the request is queued.
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        start = 0;
                        mLists.clear();
                        numberOfCommentses.clear();
                        Square_concern.clear();
                        PINFGLUN.clear();
                        Communi();
                        refreshLayout.finishRefreshing();//结束刷新

                    }

                }, 2000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The offset equals the number of posts already held, e.g. 20 after two
                        // pages, so the server returns the next slice.
                        start = mLists.size();
                        // Makes the response path notify the existing adapter instead of creating
                        // a new one.
                        fabiao = "2";//上拉刷新
                        Communi();
                        refreshLayout.finishLoadmore();
                    }
                }, 100);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    private void initListData() {
        Communi();
    }

    /**
     * Requests one page of posts for userid from offset start, appends the parsed posts to mLists
     * and one entry per post to each parallel list, then either notifies the adapter when fabiao
     * is "2" or sends message 273 to handler so that it builds the adapter.
     */
    private void Communi() {
        url = "http://api.example/wiki/main.php?m=squareApi&a=square_get_activeinfos&uid=" + userid + "&start=" + start + "&size=" + num;//广场数据返回
        Log.i("广场数据返回url", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("广场数据返回", response.toString());
                        Gson gson = new Gson();
                        // Gson maps the whole response; getContent() gives this page's posts,
                        // which are appended after those already held.
                        nineGridTestAb = gson.fromJson(response.toString(), NineGridTestAb.class);
                        mLists.addAll(nineGridTestAb.getContent());
                        try {
                            JSONArray array = response.getJSONArray("content");
                            // For each post in the page, one entry goes into each parallel list:
                            // "1" in PINFGLUN meaning no comments fetched, a count entry with
                            // images "false", and "true" in Square_concern.
                            for (int a = 0; a < array.length(); a++) {//数组内循环
                                JSONObject content_array = array.getJSONObject(a);
                                PINFGLUN.add("1");
                                NumberOfComments numberOfComments = new NumberOfComments();
                                numberOfComments.setImages("false");
                                // A null or empty comment_num becomes "0", so the count can later
                                // be parsed with Integer.parseInt in Communi_f; e.g. null gives
                                // "0" and "5" stays "5".
                                if (nineGridTestAb.getContent().get(a).getComment_num() == null || nineGridTestAb.getContent().get(a).getComment_num().length() == 0) {
                                    numberOfComments.setNumber("0");
                                } else {
                                    numberOfComments.setNumber(nineGridTestAb.getContent().get(a).getComment_num());
                                }
                                numberOfCommentses.add(numberOfComments);//评论数
                                //关注
                                Square_concern.add("true");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A load-more page only needs a notify because the adapter already holds
                        // mLists; any other response goes through handler, which builds a new
                        // adapter.
                        if (fabiao.equals("2")) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            handler.sendEmptyMessage(273);
                        }
                        // Reset after each successful response so that the next request takes the
                        // rebuild path unless load more sets the flag again.
                        fabiao = "1";
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        ((VolleyApplication) getContext().getApplicationContext()).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Fetches the comments of one post and stores the raw JSON string at index positions in
     * PINFGLUN; onBindViewHolder later parses that string with ConnectText.
     */
    private void Communi_post(String circle_id, final int positions) {//评论输出数据

        String url = "http://api.example/wiki/main.php?m=squareApi&a=get_com&circle_id=" + circle_id;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("广场评论数据返回", response.toString());
                        // set rather than add keeps PINFGLUN aligned with mLists; positions must
                        // still be a valid index when the response arrives.
                        PINFGLUN.set(positions, response.toString());
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        ((VolleyApplication) getContext().getApplicationContext()).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * On message 273, builds a fresh LinearLayoutManager and adapter and attaches them; setList
     * stores the mLists reference itself, so later appends to mLists are visible to the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 273) {//输出数据
                mLayoutManager = new LinearLayoutManager(mActivity);
                mRecyclerView.setLayoutManager(mLayoutManager);
                mAdapter = new NineGridTest2Adapters(mActivity);
                mAdapter.setList(mLists);
                mRecyclerView.setAdapter(mAdapter);
            }
        }
    };

    /**
     * Renders each post row: avatar, author, time, cleaned text with an expand toggle, picture
     * grid, location, like and comment counts, a delete button, and inline comments taken from
     * PINFGLUN. It reads and writes fragment fields directly, so it depends on being an inner
     * class of this fragment.
     */
    public class NineGridTest2Adapters extends RecyclerView.Adapter<NineGridTest2Adapters.ViewHolder> {
        private Context mContext;
        protected LayoutInflater inflater;
        private List<NineGridTestAb.ContentBean> mList;

        public NineGridTest2Adapters(Context context) {
            mContext = context;
            inflater = LayoutInflater.from(context);
        }

        public void setList(List<NineGridTestAb.ContentBean> list) {
            mList = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = inflater.inflate(R.layout.collect_item_bbs_nine_grid, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            if (position == 0) {
                holder.hentiao.setVisibility(View.GONE);
            } else {
                holder.hentiao.setVisibility(View.GONE);
            }
            holder.layout.setIsShowAll(false);
            // imgaes is shared by all rows, so it is cleared before this row's pictures are
            // collected.
            imgaes.clear();
            // Pictures are collected in order from pic1 to pic9, and collection stops at the first
            // null or empty slot; e.g. pic1 and pic2 set with pic3 empty gives two images even if
            // pic4 is set.
            if (mList.get(position).getPic1() != null && !mList.get(position).getPic1().equals("")) {
                imgaes.add(mList.get(position).getPic1());
                if (mList.get(position).getPic2() != null && !mList.get(position).getPic2().equals("")) {
                    imgaes.add(mList.get(position).getPic2());
                    if (mList.get(position).getPic3() != null && !mList.get(position).getPic3().equals("")) {
                        imgaes.add(mList.get(position).getPic3());
                        if (mList.get(position).getPic4() != null && !mList.get(position).getPic4().equals("")) {
                            imgaes.add(mList.get(position).getPic4());
                            if (mList.get(position).getPic5() != null && !mList.get(position).getPic5().equals("")) {
                                imgaes.add(mList.get(position).getPic5());
                                if (mList.get(position).getPic6() != null && !mList.get(position).getPic6().equals("")) {
                                    imgaes.add(mList.get(position).getPic6());
                                    if (mList.get(position).getPic7() != null && !mList.get(position).getPic7().equals("")) {
                                        imgaes.add(mList.get(position).getPic7());
                                        if (mList.get(position).getPic8() != null && !mList.get(position).getPic8().equals("")) {
                                            imgaes.add(mList.get(position).getPic8());
                                            if (mList.get(position).getPic9() != null && !mList.get(position).getPic9().equals("")) {
                                                imgaes.add(mList.get(position).getPic9());
                                            }

                                        }

                                    }

                                }

                            }
                        }
                    }

                }
            }
            // An empty userpic loads a fixed default avatar; getUserpic is compared directly, so
            // it must not be null.
            if (mList.get(position).getUserpic().equals("")) {
                Glide.with(mContext).load("http://static.example/data/uploads/image/20180130/20171123110444_57476.jpg").into(holder.img);//默认头像
            } else {
                Glide.with(mContext).load(mList.get(position).getUserpic()).into(holder.img);//头像
            }
            String text = mList.get(position).getMood();
            final String type = mList.get(position).getType();
            //用户信息点击
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar click reads mList at click time with the position captured at
                    // bind, then routes to that post's author by uid and usertype.
                    UserRouter.jump(getContext(), mList.get(position).getUid(), mList.get(position).getUsertype());
                }
            });
            // Rows of type "0" skip the grid update and show dingwei_image instead, as set below.
            if (!mList.get(position).getType().equals("0")) {
                holder.layout.setUrlList(imgaes, type, mList.get(position).getType_id());//图片
            }
            // Status "2" shows the review overlay; every other status hides it, so recycled rows
            // are reset.
            if (mList.get(position).getStatus().equals("2")) {
                holder.state_error_RelativeLayout.setVisibility(View.VISIBLE);//审核中
            } else {
                holder.state_error_RelativeLayout.setVisibility(View.GONE);
            }
            if (mList.get(position).getType().equals("0")) {
                holder.dingwei_image.setVisibility(View.VISIBLE);
            } else {
                holder.dingwei_image.setVisibility(View.GONE);
            }
            holder.tiem.setText(TCUtils.timedate(mList.get(position).getAdd_time()));//时间
            holder.cirle_name.setText(mList.get(position).getUname());
            // Strips div and p tags and then all whitespace, including real newlines, before
            // turning <br/> and literal backslash-n sequences into newlines; e.g. "<p>a
            // b<br/>c</p>" becomes "ab\nc".
            String ims = text.replace("<div style=\\\"text-indent:2em;\\\">", "").replace("<div>", "")
                    .replace("<p>", "").replace("</p>", "").replaceAll("\\s*", "").replace("<br/>", "\n").replace("\\n", "\n");
            holder.text.setText(ims);
            // Line count follows character length: under 18 characters gives one line, 18 to 34
            // two lines, 35 to 67 three lines, and 68 or more gives four lines with the expand
            // control shown; e.g. 40 characters gives three lines.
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
            //收起展开
            holder.zhankai.setOnClickListener(new View.OnClickListener() {
                Boolean flag = true;

                @Override
                public void onClick(View v) {
                    if (flag) {
                        flag = false;
                        holder.text.setEllipsize(null);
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
            //文字展开
            holder.text.setOnClickListener(new View.OnClickListener() {
                Boolean flag = true;

                @Override
                public void onClick(View v) {
                    if (flag) {
                        flag = false;
                        holder.text.setEllipsize(null);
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
            // An empty position string hides the location row; otherwise its text is shown.
            if (mList.get(position).getPosition().equals("")) {
                holder.position_on.setVisibility(View.GONE);
            } else {
                holder.position_on.setVisibility(View.VISIBLE);
                holder.place.setText(mList.get(position).getPosition());//位置
            }
            holder.num_sum.setText(mList.get(position).getZan_num());//赞数量
            // The count comes from numberOfCommentses rather than from the post, so the +1 applied
            // after a sent reply shows without reloading the feed.
            holder.comment_num.setText(numberOfCommentses.get(position).getNumber());//取得评论数量
            // Starts a load-more request only when the button text equals "更多", using the same
            // offset rule as pull-up.
            holder.genduo.setOnClickListener(new View.OnClickListener() {//加载更多
                @Override
                public void onClick(View v) {
                    if (holder.genduo.getText().toString().equals("更多")) {
                        start = mLists.size();
                        fabiao = "2";//上拉刷新
                        Communi();
                    }
                }
            });
            holder.comment_on.setOnClickListener(new View.OnClickListener() {//查看评论
                @Override
                public void onClick(View v) {
                    // Passes the whole post to SQInfo as the "info" extra, which putExtra accepts
                    // only for a Serializable or Parcelable value.
                    Intent intent = new Intent(getContext(), SQInfo.class);
                    NineGridTestAb.ContentBean info = mList.get(position);
                    intent.putExtra("info", info);
                    startActivity(intent);
                }
            });

            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After confirmation, sends the delete request without waiting for a reply,
                    // then removes the post and its entries from all three parallel lists at the
                    // same index, decrements the stored "activity" count (e.g. "5" becomes "4")
                    // and redraws the list.
                    DeleteDialog.confirm(getContext(), new OptionListener() {
                        @Override
                        public void onSure() {
                            //删除我的动态
                            HttpUtil._sendGet("http://api.example/wiki/main.php?m=squareApi&a=del_dynamic&uid=" + Prefs.get("userid")
                                    + "&cid=" + mList.get(position).getId());
                            mList.remove(position);
                            numberOfCommentses.remove(position);
                            PINFGLUN.remove(position);
                            Square_concern.remove(position);
                            Prefs.put("activity", String.valueOf(Integer.parseInt(Prefs.get("activity")) - 1));
                            notifyDataSetChanged();
                        }
                    });
                }
            });
            Log.i("position正确的", "" + position);

            // The send button belongs to the fragment, so every bind replaces its listener; it
            // sends shuru's text for the post at positions, the index recorded when a comment was
            // tapped.
            quxiao.setOnClickListener(new View.OnClickListener() {//发送按钮
                @Override
                public void onClick(View v) {
                    Log.i("position", positions + " positions " + positions);
                    Communi_f(mList.get(positions).getId(), positions, shuru.getText().toString());
                }
            });

            // A row shows comments only when PINFGLUN holds fetched JSON and the images flag is
            // "true"; both are set only after Communi_f succeeds for that post.
            if (PINFGLUN.get(position).equals("1")) {
                holder.pinglun.setVisibility(View.GONE);
            } else {
                if (numberOfCommentses.get(position).getImages().equals("false")) {
                    holder.pinglun.setVisibility(View.GONE);
                } else {
                    holder.pinglun.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    // Each comment's id, uid and p_uid are parsed with Integer.parseInt, so they
                    // must be numeric strings; an empty p_uid means the comment has no reply
                    // target.
                    ConnectText nineGridTestAb = gson.fromJson(PINFGLUN.get(position), ConnectText.class);
                    comment_.clear();
                    for (int a = 0; a < nineGridTestAb.getContent().size(); a++) {
                        Connect.ContentBean.CommentsBean commentsBean = new Connect.ContentBean.CommentsBean();
                        commentsBean.setCommentsId(Integer.parseInt(nineGridTestAb.getContent().get(a).getId()));
                        commentsBean.setContent(nineGridTestAb.getContent().get(a).getWords());
                        UserBean userBean = new UserBean();
                        userBean.setUserId(Integer.parseInt(nineGridTestAb.getContent().get(a).getUid()));
                        userBean.setUserName(nineGridTestAb.getContent().get(a).getUname());
                        commentsBean.setCommentsUser(userBean);
                        if (!nineGridTestAb.getContent().get(a).getP_uid().equals("")) {
                            UserBean userBeans = new UserBean();
                            userBeans.setUserId(Integer.parseInt(nineGridTestAb.getContent().get(a).getP_uid()));
                            userBeans.setUserName(nineGridTestAb.getContent().get(a).getP_uname());
                            commentsBean.setReplyUser(userBeans);
                        }
                        comment_.add(commentsBean);
                    }
                }
                // Runs for every row whose PINFGLUN entry is not "1" and hands the shared comment_
                // list to the row's CommentsView.
                holder.CommentsView.setList(comment_);
                holder.CommentsView.setOnItemClickListener(new CommentsView.onItemClickListener() {
                    @Override
                    public void onItemClick(int position, Connect.ContentBean.CommentsBean data) {
                        positions = holder.getAdapterPosition();
                        p_uid = "" + data.getCommentsUser().getUserId();
                        aite.setText("@" + data.getCommentsUser().getUserName() + ":");
                        image_on_TreeObserver = "2";
                        state_LinearLayout.setVisibility(View.VISIBLE);
                        shuru.setFocusable(true);
                        shuru.setFocusableInTouchMode(true);
                        shuru.requestFocus();
                        InputMethodManager inputManager =
                                (InputMethodManager) shuru.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(shuru, 0);
                        int[] location = new int[2];
                        holder.genduo_er.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];
                        // UNSPECIFIED specs make the bar report its natural height, because it was
                        // only just made visible and may not have been laid out yet.
                        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        state_LinearLayout.measure(w, h);
                        state_LinearLayout_height = state_LinearLayout.getMeasuredHeight();
                        // e.g. a wHeight of 1920 and a y of 1500 give cha_on 420.
                        cha_on = MainActivity.wHeight - y;
                        Log.i("广场+keyboardHeight", "   " + cha_on);
                        // Adds the keyboard listener on the first tap only; later calls return
                        // early because of softKeyBoardListenerAdded.
                        addOnSoftKeyBoardVisibleListener(mActivity);
                    }
                });
            }
            holder.CommentsView.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return getListSize(mList);
        }

        /**
         * A null or empty list reports zero rows, so the adapter can be bound before any data
         * arrives.
         */
        private int getListSize(List<NineGridTestAb.ContentBean> list) {
            if (list == null || list.size() == 0) {
                return 0;
            }
            return list.size();
        }

        /**
         * Looks up every row view by id once, when the holder is created, so that each bind reuses
         * them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            NineGridTestLayout layout;
            TextView cirle_name;
            TextView tiem;
            TextView text;
            TextView place;
            TextView num_sum;
            TextView comment_num;
            TextView genduo;
            TextView genduo_er;
            ImageView img;//头像
            ImageView dian_zhan;//点赞
            ImageView sicon_back_image;
            CommentsView CommentsView;//评论
            ImageView Square;
            TextView dingwei_image;
            TextView zhankai;//展开
            ImageView delete;//删除
            RelativeLayout state_error_RelativeLayout;//审核状态
            LinearLayout pinglun;//评论布局
            LinearLayout comment_on;//评论布局
            LinearLayout zan;
            LinearLayout position_on;//距离的view
            TextView hentiao;//红条
            TextView status;

            public ViewHolder(View itemView) {
                super(itemView);
                hentiao = itemView.findViewById(R.id.hentiao);
                state_error_RelativeLayout = itemView.findViewById(R.id.state_error_RelativeLayout);
                pinglun = itemView.findViewById(R.id.pinglun);
                comment_on = itemView.findViewById(R.id.comment_on);
                zan = itemView.findViewById(R.id.zan);
                position_on = itemView.findViewById(R.id.position_on);
                layout = itemView.findViewById(R.id.layout_nine_grid);
                cirle_name = itemView.findViewById(R.id.cirle_name);
                tiem = itemView.findViewById(R.id.tiem);
                img = itemView.findViewById(R.id.toxiang_img);
                text = itemView.findViewById(R.id.text);
                place = itemView.findViewById(R.id.place);
                num_sum = itemView.findViewById(R.id.num_sum);
                comment_num = itemView.findViewById(R.id.comment_num);
                genduo = itemView.findViewById(R.id.genduo);
                genduo_er = itemView.findViewById(R.id.genduo_er);
                dian_zhan = itemView.findViewById(R.id.dian_zhan);
                sicon_back_image = itemView.findViewById(R.id.sicon_back_image);
                CommentsView = itemView.findViewById(R.id.commentView);
                Square = itemView.findViewById(R.id.Square);
                dingwei_image = itemView.findViewById(R.id.dingwei_image);
                zhankai = itemView.findViewById(R.id.zhankai);
                delete = itemView.findViewById(R.id.delete);
                status = itemView.findViewById(R.id.status);
            }
        }

    }

    /**
     * Sends a reply with URL-encoded words; on success it scrolls the list back by the amount the
     * keyboard listener scrolled minus 60 px, stores a fresh count entry with images "true" and
     * the count +1, and refetches the post's comments.
     */
    private void Communi_f(String circle_id, final int positions, String words) {//评论发送
        String url = null;
        try {
            // Only words is URL-encoded; circle_id, userid and p_uid are appended as they are.
            url = "http://api.example/wiki/main.php?m=squareApi&a=send_com&circle_id=" + circle_id + "&uid=" + userid + "&p_uid=" + p_uid + "&words=" + URLEncoder.encode(words + "", "utf-8");//发送评论数据返回
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.i("广场发送评论url", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("广场发送评论数据返回", response.toString());
                        // The keyboard scroll moved by keyboardHeight_z - cha_on + 60 + bar
                        // height, and this moves back by the same amount without the 60; e.g. 720,
                        // 420 and 100 give a scroll of -400.
                        mRecyclerView.scrollBy(0, 0 - (keyboardHeight_z - cha_on + state_LinearLayout_height));
                        Log.i("广场keyboardHeight", keyboardHeight_z + "");
                        NumberOfComments numberOfComments = new NumberOfComments();
                        numberOfComments.setImages("true");
                        // Parses the stored count and adds one, e.g. "3" becomes "4"; the images
                        // flag "true" makes onBindViewHolder show comments once Communi_post
                        // stores them.
                        numberOfComments.setNumber((Integer.parseInt(numberOfCommentses.get(positions).getNumber()) + 1) + "");//评论+1
                        numberOfCommentses.set(positions, numberOfComments);
                        KeybordS.isSoftInputShow(mActivity);
                        Communi_post(circle_id, positions);//成功后输出数据
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        ((VolleyApplication) getContext().getApplicationContext()).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Measured height of the reply input bar, added to both the keyboard scroll and the scroll
     * back after sending.
     */
    int state_LinearLayout_height;//高度
    /**
     * Guard that keeps addOnSoftKeyBoardVisibleListener from adding a second layout listener.
     */
    private boolean softKeyBoardListenerAdded = false;

    /**
     * On every global layout pass, compares the visible window frame with the decor view height;
     * the keyboard counts as visible when less than 80% of the height is visible. When visibility
     * changes and more than 60 px are hidden, scrolls the list so the tapped row clears the
     * keyboard and the input bar.
     */
    public void addOnSoftKeyBoardVisibleListener(final Activity activity) {
        if (softKeyBoardListenerAdded) {
            return;
        }
        softKeyBoardListenerAdded = true;
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        int visibleHeight = r.bottom - r.top;
                        int totalHeight = decorView.getHeight();
                        keyboardHeight = totalHeight - visibleHeight;
                        // e.g. a total of 1920 and a visible height of 1200 give a ratio of 0.625,
                        // below 0.8, so the keyboard counts as visible and keyboardHeight is 720.
                        boolean isVisible = (visibleHeight / (double) totalHeight) < 0.8;

                        if (isVisible != isVisiableForLast && keyboardHeight > 60) {//是否开启
                            keyboardHeight_z = keyboardHeight;
                            Log.i("keyboardHeightcha", cha_on + "");
                            Log.i("keyboardHeight", (keyboardHeight_z - cha_on) + "");
                            // With keyboardHeight_z 720, cha_on 420 and a bar height of 100, this
                            // scrolls by 720 - 420 + 60 + 100 = 460 px.
                            mRecyclerView.scrollBy(0, keyboardHeight_z - cha_on + 60 + state_LinearLayout_height);
                        }
                        // Updated on every pass, not only on a scroll, so that the next change of
                        // visibility is detected.
                        isVisiableForLast = isVisible;
                    }
                });
    }

    private void zhan_shouchang(String circle_id, String type) {//点赞收藏
        String url = "http://api.example/wiki/main.php?m=squareApi&a=zan_coll&circle_id=" + circle_id + "&uid=" + userid + "&type=" + type;
        Log.i("广场点赞收藏url", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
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
        ((VolleyApplication) getContext().getApplicationContext()).getRequestQueue().add(jsonObjectRequest);
    }

}
