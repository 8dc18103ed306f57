/*
 * Shows a paged feed of the user's collected posts in a RecyclerView, with pull-to-refresh,
 * load-more and an inline comment bar placed above the soft keyboard. Communi builds a GET URL
 * from start and num, and its Volley response appends to mLists. The same response grows three
 * parallel lists (PINFGLUN, numberOfCommentses, Square_concern) that the adapter reads by the same
 * position. The first response builds the adapter through the handler; later ones, marked by
 * fabiao "2", only notify it. Tapping a comment records the reply target and keyboard geometry,
 * and quxiao then sends the comment through Communi_f, which bumps the count and refetches
 * comments via Communi_post.
 */
package com.miletra.health.ui.fragment;

import android.app.Activity;
import android.content.Context;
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
import com.miletra.health.bean.CollectionFragmentBean;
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

public class CollectionFragment extends BaseFragment{

    /**
     * Collection tab label; its text colour and the Collection_ba bar below it mark the selected
     * tab.
     */
    @BindView(R.id.Collection_on)
    TextView Collection_on;

    @BindView(R.id.problem_on)
    TextView problem_on;

    /**
     * Shown while the keyboard is down; hidden while the comment bar is up.
     */
    @BindView(R.id.bianxie)
    TextView bianxie;

    /***
     *声明适配器
     */

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Both are null until message 273 is handled after the first response, which is why the
     * refresh path checks mAdapter before notifying.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private NineGridTest2Adapters mAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.collectionfragment;
    }

    /**
     * Left empty; the first fetch starts from initView instead.
     */
    @Override
    protected void loadData() {

    }

    /***
     * 手机键盘高度
     */

    int keyboardHeight;
    /**
     * Keyboard height saved when the decor listener sees the keyboard change state; the
     * send-success callback reuses it to scroll the list back.
     */
    int keyboardHeight_z;


    /**
     * Comment input bar. A comment tap and the root layout listener make it visible, and the root
     * listener hides it when the keyboard goes away.
     */
    @BindView(R.id.state_LinearLayout)
    LinearLayout state_LinearLayout;

    @BindView(R.id.aite)
    TextView aite;
    /**
     * Comment text field; quxiao's listener sends its text.
     */
    @BindView(R.id.shuru)
    TextView shuru;
    /**
     * Acts as the send control: its listener, set in onBindViewHolder, posts shuru's text as a
     * comment on row positions.
     */
    @BindView(R.id.quxiao)
    TextView quxiao;
    /**
     * Shown together with the input bar while the keyboard is up, and hidden with it.
     */
    @BindView(R.id.layer)
    TextView layer;

    /**
     * User id of the comment being replied to, set on comment tap and placed in the send URL.
     */
    String p_uid;

    /**
     * Adapter position of the row whose comment was tapped. Sending and refetching use it, not the
     * position of whichever row was bound last.
     */
    int positions;

    /**
     * Chooses the endpoint in Communi: "recommend" loads the user's collection, and any other
     * value loads the followed list.
     */
    String square_pd = "recommend";
    /***
     * 上拉下拉
     */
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
     * Builds the layout manager and adapter on message 273. It hands the adapter mLists itself, so
     * later appends to mLists show after notifyDataSetChanged without another setList call.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 273:
                    mLayoutManager = new LinearLayoutManager(mActivity);
                    mRecyclerView.setLayoutManager(mLayoutManager);
                    mAdapter = new NineGridTest2Adapters(mActivity);
                    mAdapter.setList(mLists);
                    mRecyclerView.setAdapter(mAdapter);
                    break;
            }
        }
    };
    /***
     * 为"2"时键盘弹出后显示输入栏
     */
    String image_on_TreeObserver = "1";

    /**
     * Communi queues its request asynchronously, so the listeners below are set before any
     * response is handled.
     */
    @Override
    public void initView(View view) {
        super.initView(view);

        //开始请求服务器数据
        initListData();

        // The collection tab starts selected, with the same colours its click listener applies.
        Collection_on.setTextColor(getResources().getColor(R.color.lanshe));
        Collection_ba.setBackgroundResource(R.color.lanshe);

        // Selecting this tab only swaps colours and shows Collection_text; it neither changes
        // square_pd nor refetches.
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

        // Selecting the problem tab hides Collection_text; the feed and its request stay the same.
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


        //监听根布局的高度,用于获取键盘弹出时的高度
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前根视图在屏幕上显示的大小
                int height = root.getRootView().getHeight();
                // The gap between the window's root view and this layout is taken as the keyboard
                // height. For example, a 2000 px root view over a 1200 px layout gives 800, above
                // the 600 threshold, so the bar is shown if a comment tap set
                // image_on_TreeObserver to "2". At 600 or below, the bar and layer are hidden and
                // bianxie returns.
                int rootlayouthight = root.getHeight();
                int height_image  = height - rootlayouthight;
                if (height_image > 600){
                    if (image_on_TreeObserver.equals("2")) {
                        layer.setVisibility(View.VISIBLE);
                        bianxie.setVisibility(View.GONE);
                        state_LinearLayout.setVisibility(View.VISIBLE);
                        shuru.setFocusable(true);
                        shuru.setFocusableInTouchMode(true);
                        shuru.requestFocus();
                    }
                }else {
                    layer.setVisibility(View.GONE);
                    bianxie.setVisibility(View.VISIBLE);
                    state_LinearLayout.setVisibility(View.GONE);
                }
            }
        });

        // Header strings are shown while pulling, on release and while refreshing; the bottom
        // LoadingView is shown during load-more.
        final SinaRefreshView headerView = new SinaRefreshView(mActivity);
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
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After a 2 s delay, paging resets to 0 and mLists is emptied together
                        // with its three parallel lists, so positions stay aligned. Because every
                        // response resets fabiao to "1", the refetch normally goes through message
                        // 273 and builds a fresh adapter.
                        start = 0;
                        mLists.clear();
                        numberOfCommentses.clear();
                        Square_concern.clear();
                        PINFGLUN.clear();
                        if (mAdapter != null) mAdapter.notifyDataSetChanged();
                        Communi();
                        // finishRefreshing runs right after the request is queued, so the spinner
                        // stops before the data arrives.
                        refreshLayout.finishRefreshing();
                    }
                }, 2000);
            }
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        /***
                         * 执行上下拉加载
                         */
                        start = mLists.size();
                        fabiao = "2";
                        Communi();
                        refreshLayout.finishLoadmore();
                    }
                }, 100);
            }
        });

    }
    /***
     * 请求资讯数据
     */
    private void  initListData(){
        // The first page is requested with start 0 and fabiao "1", so its response creates the
        // adapter.
        Communi();
    }

    /**
     * The last parsed page; the response loop reads each item's comment count from it by index.
     */
    CollectionFragmentBean nineGridTestAb;

    /***
     * 集合装入其中
     */
    private List<CollectionFragmentBean.ContentBean> mLists = new ArrayList<>();

    /**
     * Overwritten on every Communi call; Communi_post and Communi_f build their own local URLs.
     */
    String url = "null";

    /***
     * 请求数据
     */
    private void  Communi(){
        // Returns while detached, since the request queue is reached through the context's
        // application.
        if (getContext() == null) return;

        // Both endpoints take userid, start and num, so paging works the same in either mode.
        if (square_pd.equals("recommend")){
            url = "http://wiki.service.example/wiki/main.php?m=userApi&a=my_collection&uid="+userid+"&type=4&start="+start+"&size="+num;//推荐
        }else {
            url = "http://wiki.service.example/wiki/main.php?m=squareApi&a=my_follow&uid="+userid+"&start="+start+"&size="+num;//问题收益
        }
        Log.i("广场数据返回url",url);

        //创建请求对象
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    //处理返回的响应
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.i("广场数据返回", jsonObject.toString());
                        Gson gson = new Gson();
                        // The whole response is mapped to CollectionFragmentBean, and its content
                        // list is appended to mLists before the parallel lists are extended.
                        nineGridTestAb = gson.fromJson(jsonObject.toString(), CollectionFragmentBean.class);
                        //咨询集合增加
                        mLists.addAll(nineGridTestAb.getContent());
                        // Adds one entry per item to each parallel list: "1" in PINFGLUN marks
                        // comments not yet fetched; a NumberOfComments holds images "false" and
                        // the comment_num; and "true" goes into Square_concern.
                        JSONArray jsonData = null;
                        try {
                            jsonData = jsonObject.getJSONArray("content");
                            for (int i = 0; i < jsonData.length(); i++) {
                                JSONObject object = jsonData.getJSONObject(i);
                            /***
                             * 评论数据
                             */
                                PINFGLUN.add("1");
                                NumberOfComments numberOfComment = new NumberOfComments();
                                numberOfComment.setImages("false");
                                // An empty comment_num is stored as "0" so the send callback can
                                // parse and increment it.
                                if (nineGridTestAb.getContent().get(i).getRow().getComment_num().length() == 0){
                                    numberOfComment.setNumber("0");
                                }else {
                                    numberOfComment.setNumber(nineGridTestAb.getContent().get(i).getRow().getComment_num());
                                }
                                numberOfCommentses.add(numberOfComment);

                                Square_concern.add("true");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        while (PINFGLUN.size() < mLists.size()) PINFGLUN.add("1");
                        while (Square_concern.size() < mLists.size()) Square_concern.add("true");
                        // If parsing stopped partway, the two loops above and this one pad each
                        // parallel list to the size of mLists with the same defaults, so the
                        // adapter's get(position) calls stay in range.
                        while (numberOfCommentses.size() < mLists.size()) {
                            NumberOfComments numberOfComment = new NumberOfComments();
                            numberOfComment.setImages("false");
                            numberOfComment.setNumber("0");
                            numberOfCommentses.add(numberOfComment);
                        }
                        // fabiao "2" means an append to an existing adapter; otherwise message 273
                        // builds the adapter. The flag is static and is reset to "1" after every
                        // successful response.
                        if (fabiao.equals("2")){
                            mAdapter.notifyDataSetChanged();
                        }else {
                            handler.sendEmptyMessage(273);
                        }
                        fabiao = "1";
                    }
                },
                //对出错信息进行处理
                new Response.ErrorListener() {
                    // Failures are dropped, so the lists keep their current contents and no row is
                    // added.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });
        //将请求对象添加到请求队列里
        ((VolleyApplication) getContext().getApplicationContext()).getRequestQueue().add(request);
    }
    /***
     * 请求评论
     */
    private void  Communi_post(String circle_id,int positions){

        // Fetches all comments of one post; circle_id comes from the row's id.
        String url = "http://wiki.service.example/wiki/main.php?m=squareApi&a=get_com&circle_id="+circle_id;

        //创建请求对象
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    //处理返回的响应
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.i("广场评论数据返回", jsonObject.toString());
                        // Stores the raw JSON string in place of the "1" marker. onBindViewHolder
                        // parses it as ConnectText when that row's images flag is not "false".
                        PINFGLUN.set(positions,jsonObject.toString());
                        mAdapter.notifyDataSetChanged();
                    }
                },
                //对出错信息进行处理
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });
        //将请求对象添加到请求队列里
        ((VolleyApplication) getContext().getApplicationContext()).getRequestQueue().add(request);
    }
    /***
     * 发表评论
     */
    private void  Communi_f(String circle_id,int positions,String words){

        String url = null;

        try {
            // The words are URL-encoded as UTF-8, a charset every Java runtime must support, so
            // the catch is not expected to run. p_uid is the user picked on comment tap.
            url = "http://wiki.service.example/wiki/main.php?m=squareApi&a=send_com&circle_id="+circle_id+"&uid="+userid+"&p_uid="+p_uid+"&words="+URLEncoder.encode(""+words, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.i("广场发送评论url",url);


        //创建请求对象
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    //处理返回的响应
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.i("广场发送评论数据返回", jsonObject.toString());
                        // Scrolls the list back by keyboard height minus cha_on plus the bar
                        // height, the values recorded when the bar opened.
                        mRecyclerView.scrollBy(0, -(keyboardHeight_z - cha_on + state_LinearLayout_height));
                        Log.i("广场keyboardHeight",""+keyboardHeight_z);
                        NumberOfComments numberOfComment = new NumberOfComments();
                        numberOfComment.setImages("true");
                        // Communi stored the count as digits, so "4", for example, becomes "5".
                        // images "true" lets the row show its comment block once Communi_post
                        // fills PINFGLUN.
                        numberOfComment.setNumber(""+(Integer.parseInt(numberOfCommentses.get(positions).getNumber())+1));
                        numberOfCommentses.set(positions,numberOfComment);
                        KeybordS.isSoftInputShow(mActivity);
                        // Refetches this post's comments so the new one appears; the notify
                        // happens in that callback.
                        Communi_post(circle_id,positions);
                    }
                },
                //对出错信息进行处理
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // The toast is shown only while the fragment is attached.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "评论发送失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        //将请求对象添加到请求队列里
        ((VolleyApplication) getContext().getApplicationContext()).getRequestQueue().add(request);
    }

    /**
     * Screen distance from the tapped row's genduo_er down to MainActivity.wHeight. It is set on
     * comment tap and subtracted from the keyboard height when scrolling.
     */
    int cha_on;
    /**
     * Keyboard state from the previous layout pass; scrolling happens only when the state changes.
     */
    boolean isVisiableForLast = false;
    private ViewTreeObserver.OnGlobalLayoutListener softKeyBoardListener;

    //监听键盘高度的变化，键盘弹出时滚动列表
    public void addOnSoftKeyBoardVisibleListener(Activity activity) {
        // The decor view's visible frame covers the whole window, so the keyboard shows up as lost
        // visible height.
        final View decorView = activity.getWindow().getDecorView();
        // Removing the previous listener first keeps one listener registered across repeated
        // comment taps, so each keyboard change scrolls once.
        if (softKeyBoardListener != null) {
            decorView.getViewTreeObserver().removeGlobalOnLayoutListener(softKeyBoardListener);
        }
        softKeyBoardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获得当前窗口可视范围
                decorView.getWindowVisibleDisplayFrame(r);
                int displayHight = r.bottom - r.top;
                int hight = decorView.getHeight();
                //键盘的高度
                keyboardHeight = hight - displayHight;
                // The keyboard is taken as shown when less than 80% of the decor height is
                // visible. For example, 1100 of 1920 px is about 0.57, which gives a keyboard
                // height of 820.
                boolean isVisible = ((double) displayHight / hight) < 0.8;
                // Scrolls only on a change of state with a height over 60 px. The distance is
                // keyboard height minus cha_on, plus 60, plus the bar height: with 820, cha_on 500
                // and a 120 px bar, the list moves up 500 px.
                if ((isVisible != isVisiableForLast) && keyboardHeight > 60) {
                    keyboardHeight_z = keyboardHeight;
                    Log.i("keyboardHeightcha",""+cha_on);
                    Log.i("keyboardHeight",""+(keyboardHeight_z - cha_on));
                    mRecyclerView.scrollBy(0, (keyboardHeight_z - cha_on + 60 + state_LinearLayout_height));
                }

                // Updated on every pass, including those without a scroll, so the next change is
                // measured against the current state.
                isVisiableForLast = isVisible;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(softKeyBoardListener);
    }

    @Override
    public void onDestroyView() {
        // Unregisters the decor listener, which lives on the activity's window and would otherwise
        // keep running after this fragment's views are gone.
        if (softKeyBoardListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(softKeyBoardListener);
            softKeyBoardListener = null;
        }
        super.onDestroyView();
    }

    /***
     * 收藏点赞
     */


    private void zhan_shouchang(String circle_id,String type) {

        // Sends circle_id, userid and type to the zan_coll action. The response is only logged and
        // errors are ignored, so the icon the caller already changed stays as set.
        String url = "http://wiki.service.example/wiki/main.php?m=squareApi&a=zan_coll&circle_id="+circle_id+"&uid="+userid+"&type="+type;
        Log.i("广场点赞收藏url", url);
        //创建请求对象
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    //处理返回的响应
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.i("广场点赞收藏返回", jsonObject.toString());

                    }
                },
                //对出错信息进行处理
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });
        //将请求对象添加到请求队列里
        ((VolleyApplication) getContext().getApplicationContext()).getRequestQueue().add(request);
    }

    /**
     * Measured height of the input bar, added to the scroll distance when the keyboard opens and
     * when a comment is sent.
     */
    int state_LinearLayout_height;

    /***
     * 适配器
     */
    public class NineGridTest2Adapters extends RecyclerView.Adapter<NineGridTest2Adapters.ViewHolder> {

        /**
         * Used only to build the inflater and to give Glide a context for image loads.
         */
        private Context mContext;
        private List<CollectionFragmentBean.ContentBean> mList;

        protected LayoutInflater inflater;

        public NineGridTest2Adapters(Context context) {
            this.mContext = context;
            this.inflater = LayoutInflater.from(mContext);

        }


        /**
         * Keeps the given list itself rather than a copy, so appends to mLists show on notify.
         */
        public void setList(List<CollectionFragmentBean.ContentBean> list) {

            mList = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching to the parent, as RecyclerView requires; the RecyclerView
            // adds the view itself.
            View convertView = inflater.inflate(R.layout.collect_item_bbs_nine_grid, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            return viewHolder;
        }

        /**
         * Caches each row's child views once per inflated layout, so a rebind only updates their
         * contents.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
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

            CommentsView CommentsView;
            ImageView dian_zhan;
            ImageView Square;
            ImageView sicon_back_image;
            TextView dingwei_image;


            TextView zhankai;

            public ViewHolder(View convertView) {
                super(convertView);
                hentiao = (TextView) convertView.findViewById(R.id.hentiao);

                pinglun = (LinearLayout)convertView.findViewById(R.id.pinglun);
                comment_on = (LinearLayout)convertView.findViewById(R.id.comment_on);
                zan = (LinearLayout)convertView.findViewById(R.id.zan);
                position_on = ((LinearLayout)convertView.findViewById(R.id.position_on));

                layout = (NineGridTestLayout) convertView.findViewById(R.id.layout_nine_grid);
                cirle_name = (TextView) convertView.findViewById(R.id.cirle_name);
                tiem = (TextView) convertView.findViewById(R.id.tiem);
                img = (ImageView) convertView.findViewById(R.id.toxiang_img);
                text = (TextView) convertView.findViewById(R.id.text);
                place = (TextView) convertView.findViewById(R.id.place);
                num_sum = (TextView) convertView.findViewById(R.id.num_sum);
                comment_num = (TextView) convertView.findViewById(R.id.comment_num);
                genduo = (TextView) convertView.findViewById(R.id.genduo);
                genduo_er= (TextView) convertView.findViewById(R.id.genduo_er);
                dian_zhan = (ImageView)convertView.findViewById(R.id.dian_zhan);
                sicon_back_image = (ImageView) convertView.findViewById(R.id.sicon_back_image);

                CommentsView = (CommentsView) convertView.findViewById(R.id.commentView);

                Square = (ImageView)convertView.findViewById(R.id.Square);
                dingwei_image = (TextView)convertView.findViewById(R.id.dingwei_image);
                zhankai = (TextView) convertView.findViewById(R.id.zhankai);

            }
        }

        /**
         * Reads mList and the fragment's three parallel lists at the same position, so each list
         * must be at least as long as mList.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            if (position ==0){
                holder.hentiao.setVisibility(View.GONE);
            }else {
                holder.hentiao.setVisibility(View.GONE);
            }

            // The grid is reset to its collapsed form on every bind, since a holder may come from
            // a row that was expanded.
            holder.layout.setIsShowAll(false);
            String type;
            // imgaes is one fragment-level list, cleared on each bind and refilled with this row's
            // pictures before setUrlList.
            imgaes.clear();

            String ims_word;
            // Type "3" rows carry one picture and a title, and are passed to the grid as type "1"
            // with the row id. Other rows collect pic1 onward, take their text from mood, and pass
            // their own type and type_id.
            if(mList.get(position).getType().equals("3")){
                imgaes.add(mList.get(position).getRow().getPic());//获取图片
                // An empty userpic loads a fixed default image instead.
                if (mList.get(position).getRow().getUserpic().equals("")){
                    Glide.with(mContext).load("http://admin.service.example/data/uploads/image/20180130/20171123110444_57476.jpg").into( holder.img);
                }else {
                    Glide.with(mContext).load(mList.get(position).getRow().getUserpic()).into( holder.img);
                }
                ims_word = mList.get(position).getRow().getTitle();
                type= "1";

            }else {
                // Each picture is read only if all earlier ones exist. For example, pic1 and pic2
                // set with pic3 null gives two images, even if pic4 is set.
                if (mList.get(position).getRow().getPic1()!=null){
                    imgaes.add(mList.get(position).getRow().getPic1());//获取图片
                    if (mList.get(position).getRow().getPic2()!=null){
                        imgaes.add(mList.get(position).getRow().getPic2().toString());
                        if (mList.get(position).getRow().getPic3()!=null){
                            imgaes.add(mList.get(position).getRow().getPic3().toString().toString());
                            if (mList.get(position).getRow().getPic4()!=null){
                                imgaes.add(mList.get(position).getRow().getPic4().toString());
                                if (mList.get(position).getRow().getPic5()!=null){
                                    imgaes.add(mList.get(position).getRow().getPic5().toString());
                                    if (mList.get(position).getRow().getPic6()!=null){
                                        imgaes.add(mList.get(position).getRow().getPic6().toString());
                                        if (mList.get(position).getRow().getPic7()!=null){
                                            imgaes.add(mList.get(position).getRow().getPic7().toString());
                                            if (mList.get(position).getRow().getPic8()!=null){
                                                imgaes.add(mList.get(position).getRow().getPic8().toString());
                                                if (mList.get(position).getRow().getPic9()!=null){
                                                    imgaes.add(mList.get(position).getRow().getPic9().toString());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (mList.get(position).getRow().getUserpic().equals("")){
                    Glide.with(mContext).load("http://admin.service.example/data/uploads/image/20180130/20171123110444_57476.jpg").into( holder.img);
                }else {
                    Glide.with(mContext).load(mList.get(position).getRow().getUserpic()).into( holder.img);
                }

                ims_word = mList.get(position).getRow().getMood();
                type = mList.get(position).getRow().getType();

            }

            if (mList.get(position).getType().equals("3")){
                holder.layout.setUrlList(imgaes,type,mList.get(position).getRow().getId());
            }else {
                holder.layout.setUrlList(imgaes,type,mList.get(position).getRow().getType_id());
            }

            // The dingwei_image marker shows only for type "0".
            if (mList.get(position).getType().equals("0")){
                holder.dingwei_image.setVisibility(View.VISIBLE);
            }else {
                holder.dingwei_image.setVisibility(View.GONE);
            }


            // add_time is formatted by TCUtils.timedate before display.
            holder.tiem.setText(TCUtils.timedate(mList.get(position).getRow().getAdd_time()));
            holder.cirle_name.setText(mList.get(position).getRow().getUname());

            // Strips the listed div and p tags and every whitespace character, then turns <br/>
            // and literal backslash-n sequences into newlines. Because whitespace is removed
            // first, those are the only line breaks left.
            String ims = ims_word.replace("<div style=\\\"text-indent:2em;\\\">","").replace("<div>","").replace("<p>","").replace("</p>","").replaceAll("\\s*","").replace("<br/>","\n").replace("\\n","\n");
            holder.text.setText(ims);

            // Picks a collapsed height from the cleaned length. Under 68 characters it uses 1
            // line, 2 above 17 and 3 above 34 (40 gives 3, exactly 17 gives 1). 68 or more uses 4
            // lines and shows zhankai.
            if (ims.length()<68) {
                holder.zhankai.setVisibility(View.GONE);
                holder.text.setEllipsize(TextUtils.TruncateAt.END);
                holder.text.setLines(1);
                if (ims.length()>17){
                    holder.text.setLines(2);
                }
                if (ims.length()>34){
                    holder.text.setLines(3);
                }

            }else {
                holder.zhankai.setVisibility(View.VISIBLE);
                holder.text.setEllipsize(TextUtils.TruncateAt.END);
                holder.text.setLines(4);
            }

            /***
             * 点击展开事件
             */

            holder.zhankai.setOnClickListener(new View.OnClickListener() {
                //设置为不打开
                Boolean flag = true;
                // flag belongs to this listener instance, so zhankai and text each track expansion
                // separately. Expanding drops the ellipsis and allows multiple lines; collapsing
                // reapplies the length rule used at bind time.
                @Override
                public void onClick(View v) {
                    if (flag) {
                        // 如果为不打开则设置 设置展开 更新flag改变状态
                        flag = false;
                        holder.text.setEllipsize(null);
                        holder.text.setSingleLine(flag);
                        holder.zhankai.setText("收起");
                    }else{
                        //反之设置为收起
                        holder.zhankai.setText("展开");
                        // 更新状态
                        flag = true;
                        holder.text.setEllipsize(TextUtils.TruncateAt.END);
                        if (holder.text.getText().length()<68) {
                            holder.text.setLines(1);
                            if (holder.text.getText().length()>17){
                                holder.text.setLines(2);
                            }
                            if (holder.text.getText().length()>34){
                                holder.text.setLines(3);
                            }
                        }else {
                            holder.text.setLines(4);
                        }

                    }
                }
            });

            // Tapping the text toggles the same way, but with its own flag, so it can disagree
            // with zhankai's.
            holder.text.setOnClickListener(new View.OnClickListener() {
                //设置为不打开
                Boolean flag = true;
                @Override
                public void onClick(View v) {
                    if (flag) {
                        // 如果为不打开则设置 设置展开 更新flag改变状态
                        flag = false;
                        holder.text.setEllipsize(null);
                        holder.text.setSingleLine(flag);
                        holder.zhankai.setText("收起");
                    }else{
                        //反之设置为收起
                        holder.zhankai.setText("展开");
                        // 更新状态
                        flag = true;
                        holder.text.setEllipsize(TextUtils.TruncateAt.END);
                        if (holder.text.getText().length()<68) {
                            holder.text.setLines(1);
                            if (holder.text.getText().length()>17){
                                holder.text.setLines(2);
                            }
                            if (holder.text.getText().length()>34){
                                holder.text.setLines(3);
                            }
                        }else {
                            holder.text.setLines(4);
                        }
                    }
                }
            });


            // An empty position hides the location row; otherwise the row shows it.
            if (mList.get(position).getRow().getPosition().equals("")){
                holder.position_on.setVisibility(View.GONE);
            }else {
                holder.position_on.setVisibility(View.VISIBLE);
                holder.place.setText(mList.get(position).getRow().getPosition());
            }


            // zan is shown as the server's string; getZan is not parsed or changed here.
            holder.num_sum.setText(mList.get(position).getZan());
            // Comes from the parallel list, so a count bumped by Communi_f shows on the next bind.
            holder.comment_num.setText(numberOfCommentses.get(position).getNumber());


            // Square_concern holds "false" or "true" for each row; "true" shows xingxing_lan.
            if (Square_concern.get(position).equals("false")){
                holder.Square.setImageResource(R.drawable.xingxing);
            }else {
                holder.Square.setImageResource(R.drawable.xingxing_lan);
            }

            holder.Square.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both branches send type "2", then flip the stored flag and the icon locally
                    // without waiting for the reply.
                    if (Square_concern.get(position).equals("false")){
                        zhan_shouchang(mList.get(position).getId(),"2");
                        Square_concern.set(position,"true");
                        holder.Square.setImageResource(R.drawable.xingxing_lan);
                    }else {
                        zhan_shouchang(mList.get(position).getId(),"2");
                        Square_concern.set(position,"false");
                        holder.Square.setImageResource(R.drawable.xingxing);
                    }
                }
            });

            /***
             * 点击更多执行加载
             */

            holder.genduo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Acts only while genduo's text is "更多". It then pages like load-more,
                    // appending from start = mLists.size().
                    if (holder.genduo.getText().toString().equals("更多")) {
                        start = mLists.size();
                        fabiao = "2";
                        Communi();
                    }
                }
            });

            /***
             * 点击笔事件
             */



            holder.comment_on.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            Log.i("position正确的",""+position);

            // Set again on every bind, so the most recent one is active. It reads positions rather
            // than position, so the comment goes to the row whose comment was tapped.
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("position",positions+" positions "+positions);

                    Communi_f(mList.get(positions).getId(),positions,shuru.getText().toString());
                }
            });
            // PINFGLUN "1" means comments have not been fetched, so the block stays hidden;
            // otherwise the entry holds the JSON from Communi_post.
            if (PINFGLUN.get(position).equals("1")){
                holder.pinglun.setVisibility(View.GONE);
            }else {
                /***
                 *
                 * 等于true显示评论
                 */

                if (numberOfCommentses.get(position).getImages().equals("false")){
                    holder.pinglun.setVisibility(View.GONE);
                }else {
                    // Converts each ConnectText entry into a CommentsBean, parsing the string ids
                    // as integers. A reply user is added only when p_uid is non-empty.
                    holder.pinglun.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    ConnectText nineGridTestAb = gson.fromJson(PINFGLUN.get(position), ConnectText.class);
                    // comment_ is shared across rows and cleared here before it is refilled for
                    // this row.
                    comment_.clear();

                    for (int i = 0;i<nineGridTestAb.getContent().size();i++){
                        Connect.ContentBean.CommentsBean commentsBean = new Connect.ContentBean.CommentsBean();
                        commentsBean.setCommentsId(Integer.parseInt(nineGridTestAb.getContent().get(i).getId()));
                        commentsBean.setContent(nineGridTestAb.getContent().get(i).getWords());
                        UserBean userBean = new UserBean();
                        userBean.setUserId(Integer.parseInt(nineGridTestAb.getContent().get(i).getUid()));
                        userBean.setUserName(nineGridTestAb.getContent().get(i).getUname());
                        commentsBean.setCommentsUser(userBean);
                        if (!nineGridTestAb.getContent().get(i).getP_uid().equals("")){
                            UserBean userBeans = new UserBean();
                            userBeans.setUserId(Integer.parseInt(nineGridTestAb.getContent().get(i).getP_uid()));
                            userBeans.setUserName(nineGridTestAb.getContent().get(i).getP_uname());
                            commentsBean.setReplyUser(userBeans);
                        }
                        comment_.add(commentsBean);
                    }
                }
                holder.CommentsView.setList(comment_);
                //设置Item内评论内容的点击事件
                holder.CommentsView.setOnItemClickListener(new CommentsView.onItemClickListener() {
                    // Prepares a reply. It stores the commenter as p_uid and the row's adapter
                    // position, labels aite, and sets image_on_TreeObserver to "2" so the root
                    // listener keeps the bar up. It then focuses shuru and opens the keyboard.
                    @Override
                    public void onItemClick(int position, Connect.ContentBean.CommentsBean commentstext) {
                        p_uid =  commentstext.getCommentsUser().getUserId()+"";
                        positions = holder.getAdapterPosition();
                        aite.setText("@"+commentstext.getCommentsUser().getUserName()+":");
                        image_on_TreeObserver = "2";
                        state_LinearLayout.setVisibility(View.VISIBLE);

                        shuru.setFocusable(true);
                        shuru.setFocusableInTouchMode(true);
                        shuru.requestFocus();
                        //获取焦点 定位到输入框
                        InputMethodManager inputManager = (InputMethodManager) shuru.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(shuru, 0);
                        int[] location1 = new int[2];
                        // The screen Y of genduo_er gives cha_on below; for example, with
                        // MainActivity.wHeight 1920 and Y 1420, cha_on is 500.
                        holder.genduo_er.getLocationOnScreen(location1);
                        int locationX1 = location1[0];
                        int locationY1 = location1[1];

                        // Measuring with UNSPECIFIED specs gives the bar's natural height even
                        // before it has been laid out.
                        int w1 = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        int h1 = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        //测量输入栏高度
                        state_LinearLayout.measure(w1, h1);
                        state_LinearLayout_height = state_LinearLayout.getMeasuredHeight();


                        cha_on = MainActivity.wHeight - locationY1;
                        Log.i("广场+keyboardHeight","   "+cha_on);
                        // Registered last, after cha_on and the bar height are set, because the
                        // listener reads both when the keyboard opens.
                        addOnSoftKeyBoardVisibleListener(mActivity);
                    }
                });


            }

            // Redraws the comment view after setList, including when the block stayed hidden.
            holder.CommentsView.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return getListSize(mList);
        }



        /**
         * A null or empty list gives 0, so nothing is rendered before setList.
         */
        private int getListSize(List<CollectionFragmentBean.ContentBean> list) {
            if (list == null || list.size() == 0) {
                return 0;
            }else {
                return list.size();
            }
        }
    }

    /**
     * Page size sent as size on every feed request.
     */
    int num = 10;
    /**
     * Offset sent as start. Refresh sets it to 0; load-more and genduo set it to the current size
     * of mLists.
     */
    int start = 0;

    /***
     * 图片集合
     */
    private List<String> imgaes = new ArrayList<>();

    List<Connect.ContentBean.CommentsBean> comment_ = new ArrayList<>();

    /**
     * Comment JSON for each row, or "1" when not fetched; kept the same length as mLists.
     */
    List<String> PINFGLUN = new ArrayList<>();
    /**
     * Star state for each row as "true" or "false"; new rows start at "true".
     */
    List<String> Square_concern = new ArrayList<>();
    /**
     * Comment count and block-visibility flag for each row, indexed like mLists.
     */
    List<NumberOfComments> numberOfCommentses = new ArrayList<>();

    /***
     * 判断是否点击更多
     */
    public static String fabiao = "1";

}
