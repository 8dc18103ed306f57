/*
 * Shows a paged feed of posts in a RecyclerView with pull-to-refresh and load-more, and lets the
 * user remove items, toggle a star, open a detail screen and reply to comments. Communi requests a
 * page using square_pd, start and num, appends the parsed items to mLists and adds matching
 * entries to the per-item lists PINFGLUN, numberOfCommentses and Square_concern, which the adapter
 * reads by the same position as mLists. The first load and each refresh build the adapter through
 * handler message 273, while a response that arrives with fabiao set to "2" only notifies the
 * existing adapter. A reply goes through Communi_f, then Communi_post, which stores the comment
 * JSON for that item, while the keyboard layout listener scrolls the list to keep the input bar
 * visible.
 */
package com.miletra.health.bi.fragment.star;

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
import com.miletra.health.R;
import com.miletra.health.base.BaseFragment;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.NineGridTestAb;
import com.miletra.health.bi.Listener.OptionListener;
import com.miletra.health.bi.activity.SQInfo;
import com.miletra.health.bi.util.DeleteDialog;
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

public class SquareStar extends BaseFragment {
    @BindView(R.id.Collection_on)
    TextView Collection_on;
    @BindView(R.id.problem_on)
    TextView problem_on;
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
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.Collection_text)
    RelativeLayout Collection_text;
    @BindView(R.id.Collection_ba)
    TextView Collection_ba;
    @BindView(R.id.problem_ba)
    TextView problem_ba;

    /**
     * Communi picks its endpoint from this value: "recommend" requests the collection list with
     * type 4, any other value requests the follow list.
     */
    String square_pd = "recommend";

    /**
     * The no-argument Handler posts to the looper of the thread that creates the fragment. Message
     * 273 is the only place mAdapter is assigned; each such message builds a new layout manager
     * and a new adapter over the shared mLists.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 273) {
                mLayoutManager = new LinearLayoutManager(mActivity);
                mRecyclerView.setLayoutManager(mLayoutManager);

                mAdapter = new NineGridTest2Adapters(mActivity);
                mAdapter.setList(mLists);
                mRecyclerView.setAdapter(mAdapter);
            }
            int textSpace = msg.what;
        }
    };
    NineGridTestAb nineGridTestAb;

    String image_on_TreeObserver = "1";

    /**
     * start is the offset sent with the next page request and num is the page size. A refresh
     * resets start to 0, and load-more sets it to mLists.size(), so after two pages of 10 the next
     * request asks for start 20.
     */
    int start = 0;
    int num = 10;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * The adapter receives this same list object through setList, so items appended by Communi are
     * visible to it once it is notified.
     */
    private List<NineGridTestAb.ContentBean> mLists = new ArrayList<>();
    private NineGridTest2Adapters mAdapter;

    String url = "null";
    private List<String> imgaes = new ArrayList<>();

    List<Connect.ContentBean.CommentsBean> comment_ = new ArrayList<>();
    /**
     * Per-item comment slot: "1" means no comments have been fetched for that item, otherwise it
     * holds the raw JSON text returned by Communi_post.
     */
    List<String> PINFGLUN = new ArrayList<>();

    /**
     * Per-item star state as "true" or "false"; Communi seeds "true" for every item it loads, and
     * the star click flips it.
     */
    List<String> Square_concern = new ArrayList<>();


    /**
     * Per-item comment count, kept as a string, plus an images flag that Communi_f sets to "true"
     * once a reply has been sent for that item; bind shows the comment block only when the flag is
     * "true".
     */
    List<NumberOfComments> numberOfCommentses = new ArrayList<>();

    /**
     * Holds the keyboard visibility seen on the previous layout pass, so the listener scrolls only
     * when visibility changes.
     */
    boolean isVisiableForLast = false;
    String p_uid;
    /**
     * keyboardHeight is the latest measured gap between the decor view and the visible frame, and
     * keyboardHeight_z is the last one above 60. cha_on is the distance from the tapped comment
     * row to the screen height in MainActivity.wHeight, and positions is the adapter position of
     * the item being replied to.
     */
    int keyboardHeight, keyboardHeight_z, cha_on, positions;
    int state_LinearLayout_height;
    private ViewTreeObserver.OnGlobalLayoutListener softKeyBoardListener;
    /**
     * Static, so all instances share it: "2" marks the next feed response as an append, and both
     * the success and error paths set it back to "1".
     */
    public static String fabiao = "1";

    @Override
    protected int provideContentViewId() {
        return R.layout.collectionfragment;
    }

    /**
     * Left empty; the first load is started from initView through initListData.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The first request is queued before the tab and refresh listeners are attached; its
        // response arrives asynchronously and installs the adapter through the handler.
        initListData();

        // Starts with the first tab highlighted, matching what its click listener sets.
        Collection_on.setTextColor(getResources().getColor(R.color.lanshe));
        Collection_ba.setBackgroundResource(R.color.lanshe);


        // Both tab listeners only swap colors and show or hide Collection_text; neither changes
        // square_pd or reloads the feed.
        Collection_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Collection_ba.setBackgroundResource(R.color.lanshe);
                problem_ba.setBackgroundResource(R.color.mine_function_divider);
                Collection_on.setTextColor(getResources().getColor(R.color.lanshe));
                problem_on.setTextColor(getResources().getColor(R.color.app_color));

                Collection_text.setVisibility(View.VISIBLE);

            }
        });
        problem_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Collection_ba.setBackgroundResource(R.color.mine_function_divider);
                problem_ba.setBackgroundResource(R.color.lanshe);

                problem_on.setTextColor(getResources().getColor(R.color.lanshe));
                Collection_on.setTextColor(getResources().getColor(R.color.app_color));
                Collection_text.setVisibility(View.GONE);

            }
        });


        final SinaRefreshView headerView = new SinaRefreshView(mActivity);
        headerView.setPullDownStr("下拉可以刷新");
        headerView.setReleaseRefreshStr("松开立即刷新");
        headerView.setRefreshingStr("正在刷新数据中");
        headerView.setArrowResource(R.drawable.xiangxiajian);
        twinklingRefreshLayout.setHeaderView(headerView);
        headerView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.private_consultation_background));

        final LoadingView loadingView = new LoadingView(mActivity);
        twinklingRefreshLayout.setBottomView(loadingView);


        // The refresh path waits 2000 ms, resets start and clears mLists together with two of the
        // per-item lists, then requests page one. finishRefreshing runs right after the request is
        // queued, not after its response arrives.
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        start = 0;
                        mLists.clear();
                        numberOfCommentses.clear();
                        Square_concern.clear();
                        Communi();

                        refreshLayout.finishRefreshing();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Setting fabiao to "2" makes the response notify the existing adapter
                        // instead of rebuilding it; the next page starts right after the items
                        // already held.
                        start=mLists.size();
                        fabiao = "2";
                        Communi();

                        refreshLayout.finishLoadmore();
                    }
                }, 100);
            }
        });
    }


    private void initListData() {
        Communi();
    }


    private void Communi() {
        if (square_pd.equals("recommend")) {
            // userid is used here without a local declaration, so it comes from the base fragment;
            // start and num make this a paged request.
            url = "http://api.health.example/wiki/main.php?m=userApi&a=my_collection&uid=" + userid + "&type=4&start=" + start + "&size=" + num;
        }else {
            url = "http://api.health.example/wiki/main.php?m=squareApi&a=my_follow&uid=" + userid + "&start=" + start + "&size=" + num;
        }
        Log.i("广场数据返回url", url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.i("广场数据返回", response.toString());

                Gson gson = new Gson();
                // Gson maps the whole response into NineGridTestAb, and its content list is
                // appended to mLists. The loop below walks the raw content array with the same
                // index i, so entry i in each per-item list belongs to the item at mLists offset
                // start+i.
                nineGridTestAb = gson.fromJson(response.toString(), NineGridTestAb.class);
                mLists.addAll(nineGridTestAb.getContent());

                try {
                    JSONArray json = response.getJSONArray("content");
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject object = json.getJSONObject(i);
                        PINFGLUN.add("1");
                        NumberOfComments numberOfComments = new NumberOfComments();
                        numberOfComments.setImages("false");
                        // An empty comment_num is stored as "0" so that Communi_f can later parse
                        // it and add one.
                        if (nineGridTestAb.getContent().get(i).getComment_num().length() == 0) {
                            numberOfComments.setNumber("0");
                        } else {
                            numberOfComments.setNumber(nineGridTestAb.getContent().get(i).getComment_num());
                        }

                        numberOfCommentses.add(numberOfComments);

                        Square_concern.add("true");


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // For an append with an existing adapter, a notify is enough; otherwise, on the
                // first load, on a refresh, or when no adapter exists yet, message 273 creates a
                // new adapter over mLists.
                if (fabiao.equals("2") && mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    handler.sendEmptyMessage(273);
                }
                fabiao = "1";


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Resetting on error too keeps a failed load-more from turning the next refresh
                // into an append.
                fabiao = "1";
            }
        });
        Context context = getContext();
        // When the fragment has no context, for example after it is detached, the request is built
        // but never queued, so no data arrives and no callback runs.
        if (context == null) {
            return;
        }
        VolleyApplication volleyApplication = (VolleyApplication) context.getApplicationContext();
        volleyApplication.getRequestQueue().add(request);
    }


    /**
     * Fetches the comments of one post and stores the raw JSON text in PINFGLUN at the given
     * adapter position. The notify then makes onBindViewHolder parse that text into the item's
     * comment view.
     */
    private void Communi_post(String circle_id, final int positions) {
        String url = "http://api.health.example/wiki/main.php?m=squareApi&a=get_com&circle_id=" + circle_id;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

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
        VolleyApplication volleyApplication = (VolleyApplication) getContext().getApplicationContext();
        volleyApplication.getRequestQueue().add(request);
    }


    private void Communi_f(final String circle_id, final int positions, String words) {
        String url = null;
        try {
            // p_uid is the user chosen in the comment click handler, and words is URL-encoded as
            // UTF-8 so that spaces and non-ASCII text survive in the query string.
            url = "http://api.health.example/wiki/main.php?m=squareApi&a=send_com&circle_id=" + circle_id + "&uid=" + userid + "&p_uid=" + p_uid + "&words=" + URLEncoder.encode("" + words, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.i("广场发送评论url", url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.i("广场发送评论数据返回", response.toString());
                // Scrolls back by the keyboard offset plus the input bar height. The keyboard
                // listener scrolled 60 more than this, so with keyboardHeight_z 800, cha_on 500
                // and a bar height of 120, it moved down 480 and this moves up 420.
                mRecyclerView.scrollBy(0, -((keyboardHeight_z - cha_on) + state_LinearLayout_height));
                Log.i("广场keyboardHeight", keyboardHeight_z + "");
                NumberOfComments numberOfComments = new NumberOfComments();
                numberOfComments.setImages("true");
                // Raises the stored count by one ("3" becomes "4") and sets images to "true", so
                // the comment block becomes visible once Communi_post has filled PINFGLUN.
                numberOfComments.setNumber("" + (Integer.parseInt(numberOfCommentses.get(positions).getNumber()) + 1));
                numberOfCommentses.set(positions, numberOfComments);
                KeybordS.isSoftInputShow(mActivity);
                Communi_post(circle_id, positions);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        VolleyApplication volleyApplication = (VolleyApplication) getContext().getApplicationContext();
        volleyApplication.getRequestQueue().add(request);
    }

    /**
     * Registers a single layout listener on the activity's decor view, first removing any earlier
     * one so repeated comment taps do not stack listeners. The field keeps the reference so
     * onDestroyView can remove it.
     */
    public void addOnSoftKeyBoardVisibleListener(Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        if (softKeyBoardListener != null) {
            decorView.getViewTreeObserver().removeGlobalOnLayoutListener(softKeyBoardListener);
        }
        softKeyBoardListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);

                // The keyboard height is the decor height minus the visible frame height. With a
                // decor height of 2000 and a visible height of 1200, keyboardHeight is 800 and the
                // ratio 0.6 is below 0.8, so the keyboard counts as shown.
                int displayHight = rect.bottom - rect.top;
                int hight = decorView.getHeight();
                keyboardHeight = hight - displayHight;


                boolean isVisible = ((double) displayHight / hight) < 0.8;

                if (isVisible != isVisiableForLast) {
                    // Runs on every visibility change, but when the keyboard hides the gap is
                    // usually small, so the threshold of 60 limits scrolling to the showing case.
                    // The list is scrolled by the keyboard height above the tapped row, plus 60,
                    // plus the input bar height.
                    if (keyboardHeight > 60) {
                        keyboardHeight_z = keyboardHeight;
                        Log.i("keyboardHeightcha", "" + cha_on);
                        Log.i("keyboardHeight", "" + (keyboardHeight_z - cha_on));
                        mRecyclerView.scrollBy(0, (keyboardHeight_z - cha_on) + 60 + state_LinearLayout_height);
                    }

                }
                isVisiableForLast = isVisible;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(softKeyBoardListener);
    }


    /**
     * An inner class, so it reads the fragment's per-item lists and input views directly; mList is
     * the same object as mLists once setList has been called.
     */
    public class NineGridTest2Adapters extends RecyclerView.Adapter<NineGridTest2Adapters.ViewHolder> {
        private Context mContext;
        private List<NineGridTestAb.ContentBean> mList;

        protected LayoutInflater inflater;

        public NineGridTest2Adapters(Context context) {
            mContext = context;
            inflater = LayoutInflater.from(context);
        }

        public void setList(List<NineGridTestAb.ContentBean> list) {
            mList = list;
        }

        @Override
        public NineGridTest2Adapters.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.collect_item_bbs_nine_grid, parent, false);
            NineGridTest2Adapters.ViewHolder holder = new NineGridTest2Adapters.ViewHolder(view);
            return holder;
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
            holder.delete.setVisibility(View.VISIBLE);

            // imgaes is a fragment field shared by every bind and refilled here. Pictures are
            // taken in order pic1 to pic9 and collection stops at the first null or empty one, so
            // with pic1 and pic2 set and pic3 empty only two are shown, even if pic4 is set.
            imgaes.clear();
            String type = "", text = "";

            // Type "3" items skip the image list, the avatar, the mood text and type, so text
            // stays "" and the body shows nothing.
            if (!mList.get(position).getType().equals("3")) {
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
                // An empty userpic falls back to a fixed default avatar image.
                if (mList.get(position).getUserpic().equals("")) {
                    Glide.with(mContext).load("http://admin.health.example/data/uploads/image/20180130/20171123110444_57476.jpg").into(holder.img);
                } else {
                    Glide.with(mContext).load(mList.get(position).getUserpic()).into(holder.img);
                }
                text = mList.get(position).getMood();
                type = mList.get(position).getType();


            }

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeleteDialog.confirm(holder.itemView.getContext(), new OptionListener() {
                        @Override
                        public void onSure() {
                            // read the id before the item is removed from the list
                            String id = mList.get(position).getId();
                            // The same index is removed from mList and from the three per-item
                            // lists, so later positions in all four move up together before the
                            // full notify.
                            mList.remove(position);
                            numberOfCommentses.remove(position);
                            Square_concern.remove(position);
                            PINFGLUN.remove(position);
                            notifyDataSetChanged();
                            zhan_shouchang(id, "2");
                        }
                    });
                }
            });

            // Only type "0" items get the image grid and the location marker.
            if (mList.get(position).getType().equals("0")) {
                holder.layout.setUrlList(imgaes, type, mList.get(position).getType_id());
            }
            if (mList.get(position).getType().equals("0")) {
                holder.dingwei_image.setVisibility(View.VISIBLE);
            } else {
                holder.dingwei_image.setVisibility(View.GONE);
            }

            holder.tiem.setText(TCUtils.timedate(mList.get(position).getAdd_time()));



            holder.cirle_name.setText(mList.get(position).getUname());

            // Strips the listed HTML wrappers and then removes all whitespace before turning <br/>
            // and literal backslash-n into newlines, so only those two markers produce line
            // breaks; "<p>a b</p>" becomes "ab".
            String ims = text.replace("<div style=\\\"text-indent:2em;\\\">", "").replace("<div>", "").replace("<p>", "").replace("</p>", "").replaceAll("\\s*", "").replace("<br/>", "\n").replace("\\n", "\n");

            holder.text.setText(ims);

            // The line count depends on length alone: under 68 characters the text gets 1 line, 2
            // if longer than 17, 3 if longer than 34; from 68 characters on it gets 4 lines and
            // the expand toggle is shown. A 40-character text gets 3 lines.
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


            // Each listener keeps its own flag, starting at true. The first click clears the
            // ellipsis and turns off single-line mode to show the full text, and the next click
            // restores the length-based line count. The zhankai and text listeners do not share
            // the flag.
            holder.zhankai.setOnClickListener(new View.OnClickListener() {

                Boolean flag = true;

                @Override
                public void onClick(View view) {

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

            holder.text.setOnClickListener(new View.OnClickListener() {

                Boolean flag = true;

                @Override
                public void onClick(View view) {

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


            // An empty position string hides the location row; otherwise the row shows it.
            if (mList.get(position).getPosition().equals("")) {
                holder.position_on.setVisibility(View.GONE);
            } else {
                holder.position_on.setVisibility(View.VISIBLE);
                holder.place.setText(mList.get(position).getPosition());
            }

            // The like count is shown from the item itself, while the comment count comes from
            // numberOfCommentses, so a count raised by Communi_f shows without reloading the item.
            holder.num_sum.setText(mList.get(position).getZan_num());
            holder.comment_num.setText(numberOfCommentses.get(position).getNumber());


            if (Square_concern.get(position).equals("false")) {
                holder.Square.setImageResource(R.drawable.xingxing);
            } else {
                holder.Square.setImageResource(R.drawable.xingxing_lan);
            }
            // Flips the stored state and the icon at once, without waiting for a response; both
            // branches send zan_coll with type "2".
            holder.Square.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Square_concern.get(position).equals("false")) {
                        zhan_shouchang(mList.get(position).getId(), "2");
                        Square_concern.set(position, "true");
                        holder.Square.setImageResource(R.drawable.xingxing_lan);

                    } else {
                        zhan_shouchang(mList.get(position).getId(), "2");
                        Square_concern.set(position, "false");
                        holder.Square.setImageResource(R.drawable.xingxing);

                    }

                }
            });

            holder.genduo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When the label matches the compared text, this triggers the same load-more
                    // sequence as pulling up: offset mLists.size() and append mode.
                    if (holder.genduo.getText().toString().equals("更多")) {
                        start=mLists.size();
                        fabiao = "2";
                        Communi();
                    }
                }
            });
            holder.comment_on.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), SQInfo.class);
                    NineGridTestAb.ContentBean info = mList.get(position);
                    // Sets is_sc to "1" on the list's own item object before passing it to SQInfo
                    // as the "info" extra.
                    info.setIs_sc("1");
                    intent.putExtra("info", info);
                    startActivity(intent);
                }
            });

            Log.i("position正确的", "" + position);

            // The shared send button gets a new listener on every bind. It always replies to the
            // item at positions, set by the last comment tap, not to the position of this bind.
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("position", "" + positions + " positions " + positions);
                    Communi_f(mList.get(positions).getId(), positions, shuru.getText().toString());
                }
            });


            // The comment block stays hidden until PINFGLUN holds fetched JSON and the images flag
            // is "true". Each parsed comment becomes a CommentsBean whose ids are parsed as ints,
            // and a reply user is attached only when p_uid is non-empty.
            if (PINFGLUN.get(position).equals("1")) {
                holder.pinglun.setVisibility(View.GONE);
            } else {
                if (numberOfCommentses.get(position).getImages().equals("false")) {
                    holder.pinglun.setVisibility(View.GONE);
                } else {
                    holder.pinglun.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    ConnectText nineGridTestAbs = gson.fromJson(PINFGLUN.get(position), ConnectText.class);
                    comment_.clear();
                    for (int i = 0; i < nineGridTestAbs.getContent().size(); i++) {

                        Connect.ContentBean.CommentsBean commentsBean = new Connect.ContentBean.CommentsBean();
                        commentsBean.setCommentsId(Integer.parseInt(nineGridTestAbs.getContent().get(i).getId()));
                        commentsBean.setContent(nineGridTestAbs.getContent().get(i).getWords());
                        UserBean userBean = new UserBean();
                        userBean.setUserId(Integer.parseInt(nineGridTestAbs.getContent().get(i).getUid()));
                        userBean.setUserName(nineGridTestAbs.getContent().get(i).getUname());
                        commentsBean.setCommentsUser(userBean);


                        if (!nineGridTestAbs.getContent().get(i).getP_uid().equals("")) {
                            UserBean userBeans = new UserBean();
                            userBeans.setUserId(Integer.parseInt(nineGridTestAbs.getContent().get(i).getP_uid()));
                            userBeans.setUserName(nineGridTestAbs.getContent().get(i).getP_uname());
                            commentsBean.setReplyUser(userBeans);

                        }
                        comment_.add(commentsBean);
                    }


                }
                // comment_ is a single fragment-level list that is cleared and refilled for each
                // bind before being handed to this row's comment view.
                holder.CommentsView.setList(comment_);
                holder.CommentsView.setOnItemClickListener(new CommentsView.onItemClickListener() {
                    @Override
                    public void onItemClick(int position, Connect.ContentBean.CommentsBean commentsBean) {

                        // Records who is being answered and which item, using the holder's current
                        // adapter position rather than the bind-time position.
                        p_uid = commentsBean.getCommentsUser().getUserId() + "";
                        positions = holder.getAdapterPosition();

                        aite.setText("@" + commentsBean.getCommentsUser().getUserName() + ":");


                        image_on_TreeObserver = "2";
                        state_LinearLayout.setVisibility(View.VISIBLE);
                        shuru.setFocusable(true);
                        shuru.setFocusableInTouchMode(true);
                        shuru.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager)
                                shuru.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(shuru, 0);
                        int[] location = new int[2];
                        holder.genduo_er.getLocationOnScreen(location);
                        int locationX = location[0];
                        int locationY = location[1];
                        // The input bar is measured with UNSPECIFIED specs because it was only
                        // just made visible and may not have been laid out, so getMeasuredHeight
                        // gives its natural height.
                        int w = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        int h = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        state_LinearLayout.measure(w, h);


                        state_LinearLayout_height = state_LinearLayout.getMeasuredHeight();

                        // The distance from the row's screen y to the screen height. With wHeight
                        // 1920 and y 1400, cha_on is 520; the keyboard listener subtracts it from
                        // the keyboard height when scrolling.
                        cha_on = MainActivity.wHeight - locationY;
                        Log.i("广场+keyboardHeight", "   " + cha_on);


                        // The listener is registered after cha_on and the bar height are set,
                        // because it reads both on the next layout pass when the keyboard appears.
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
         * Returns 0 while mList is still null, that is, before setList has been called.
         */
        private int getListSize(List<NineGridTestAb.ContentBean> list) {
            if (list == null || list.size() == 0) {
                return 0;
            }
            return list.size();
        }


        /**
         * Looks up each row view once by id when the holder is created, so binding reuses these
         * references instead of searching the row again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView hentiao;
            NineGridTestLayout layout;
            TextView tiem;
            TextView cirle_name;
            ImageView img;
            TextView text;
            TextView place;
            TextView num_sum;
            TextView comment_num;
            TextView genduo, genduo_er;
            ImageView sicon_back_image, dian_zhan;
            CommentsView CommentsView;
            LinearLayout pinglun;
            LinearLayout zan;
            LinearLayout comment_on;
            LinearLayout position_on;
            ImageView Square;
            TextView dingwei_image;
            TextView zhankai;
            ImageView delete;

            public ViewHolder(View itemView) {
                super(itemView);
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
                delete = (ImageView) itemView.findViewById(R.id.delete);
            }
        }

    }


    /**
     * Sends a zan_coll request with the post id, the user id and type; the response is only
     * logged, and local state is changed by the callers.
     */
    private void zhan_shouchang(String circle_id, String type) {
        String url = "http://api.health.example/wiki/main.php?m=squareApi&a=zan_coll&circle_id=" + circle_id + "&uid=" + userid + "&type=" + type;
        Log.i("广场点赞收藏url", url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.i("广场点赞收藏返回", response.toString());
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        VolleyApplication volleyApplication = (VolleyApplication) getContext().getApplicationContext();
        volleyApplication.getRequestQueue().add(request);
    }

    @Override
    public void onDestroyView() {
        // Removes the keyboard listener from the activity's decor view, which outlives this view
        // hierarchy, so it stops scrolling mRecyclerView after the view is destroyed. This happens
        // before super.onDestroyView runs.
        if (softKeyBoardListener != null && mActivity != null) {
            mActivity.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(softKeyBoardListener);
            softKeyBoardListener = null;
        }
        super.onDestroyView();
    }

    private void showDialog() {

    }
}
