/*
 * Shows one post with its author, text, image grid, tags, like and star state, plus a paged list
 * of comments and a bottom sheet that opens one comment with its own paged replies. onCreate binds
 * the views, hides the sheet and builds both lists, then either takes the post from the intent or
 * fetches it by id with getInfo. Both paths fill the header through initInfo and load the first
 * page of comments with getReply. The post id and uid feed every request URL, and an empty uid
 * means logged out. Text typed into a popup opened by showPop is sent by sendReply and, on
 * success, confirmed by result, while network callbacks hand all view work to the UI thread with
 * runOnUiThread.
 */
package com.miletra.health.bi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bean.NineGridTestAb;
import com.miletra.health.bi.Listener.AdapterClickListener;
import com.miletra.health.bi.Listener.OnSucceedListener;
import com.miletra.health.bi.Listener.RingClickListener;
import com.miletra.health.bi.Listener.ShareCallBack;
import com.miletra.health.bi.adapter.SQReplyAdapter;
import com.miletra.health.bi.bean.SqReply;
import com.miletra.health.bi.util.UserRouter;
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.util.ProgressBars;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.bi.view.MyLinearLayoutManager;
import com.miletra.health.constants.Constant;
import com.miletra.health.ui.activity.ChatMain;
import com.miletra.health.ui.circle.view.NineGridTestLayout;
import com.miletra.health.utils.DateUtils;
import com.miletra.health.utils.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Bound fields are package-visible rather than private because the view binder in this package
 * assigns and clears them directly.
 */
public class SQInfo extends AppCompatActivity {
    private static final String TAG = "SQInfo";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.title_dock)
    RelativeLayout titleDock;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.follow)
    TextView follow;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.images)
    NineGridTestLayout images;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.reply_bottom)
    TextView replyBottom;
    @BindView(R.id.star)
    ImageView star;
    @BindView(R.id.reply_num)
    TextView replyNum;
    @BindView(R.id.like_num)
    TextView likeNum;
    @BindView(R.id.like)
    LinearLayout like;
    @BindView(R.id.like_icon)
    ImageView like_icon;

    @BindView(R.id.progress_bar)
    ProgressBar progress;
    @BindView(R.id.loading)
    ProgressBar loading;

    /**
     * The post shown on screen, set from the intent in onCreate or from the parsed response in
     * getInfo. initInfo and the click handlers read it, and the handlers also update its is_sc,
     * is_zan and zan flags in place.
     */
    NineGridTestAb.ContentBean info;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottom_sheet_view;
    /**
     * The sheet is driven between two states: STATE_HIDDEN when closed and STATE_EXPANDED when
     * showing a comment. onBackPressed and the reply bar both branch on which one is current.
     */
    BottomSheetBehavior bottomSheetBehavior;
    //bottomsheet展开部分text
    @BindView(R.id.se_head)
    ImageView seHead;
    @BindView(R.id.se_name)
    TextView seName;
    @BindView(R.id.se_content)
    TextView seContent;
    @BindView(R.id.se_like)
    LinearLayout seLike;
    @BindView(R.id.se_like_icon)
    ImageView seLikeIcon;
    @BindView(R.id.se_like_num)
    TextView seLikeNum;
    @BindView(R.id.se_recyclerView)
    RecyclerView seRecyclerView;
    @BindView(R.id.se_reply_num)
    TextView seReplyNum;
    @BindView(R.id.se_close)
    ImageView seClose;

    @BindView(R.id.subject_tag)
    TextView subject_tag;
    @BindView(R.id.tag_ll)
    LinearLayout tag_ll;
    @BindView(R.id.tag_ic)
    ImageView tag_ic;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.sex)
    ImageView sex;

    /**
     * The post id, sent as cid or circle_id in every request, so it must be set in onCreate before
     * getInfo, getReply, sendReply or like_Store run.
     */
    String id = "";
    /**
     * Compared with "" before every write action; empty asks the user to log in instead of
     * sending.
     */
    String uid = "";
    /**
     * "0" marks a top-level comment; result inserts the sent text into the list only when this is
     * "0".
     */
    String tpid = "";//临时保存回复内容的top_id
    String ctt = "";//回复的内容
    /**
     * Read from the content field of a successful send response and used as the id of the locally
     * inserted comment.
     */
    String est_id = "";//回复成功后返回的id
    SQReplyAdapter adapter;

    SQReplyAdapter seAdapter;
    /**
     * Top-level comments backing adapter; its size is the start offset of the next page request.
     */
    List<SqReply> list;
    /**
     * Replies to sqReply backing seAdapter; cleared whenever another comment is expanded.
     */
    List<SqReply> seReplyList;
    PopupWindow popup;
    ProgressBar progressBar;
    InputMethodManager imm;
    String nami;
    /**
     * The comment currently open in the sheet; its id is the top_id for sheet replies and for
     * paging seReplyList.
     */
    SqReply sqReply;
    /**
     * True while a scroll-triggered page of top-level comments is in flight, so further scrolls to
     * the bottom don't request the same offset again; both getReply callbacks reset it.
     */
    boolean replyLoading = false;
    boolean seReplyLoading = false;


    OnSucceedListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sqinfo);
        // Binding must follow setContentView, since every bound id is looked up in the layout just
        // set.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(getWindow(), Color.parseColor("#ffffff"),true);
        // from() needs bottom_sheet_view to carry a BottomSheetBehavior in the layout and throws
        // otherwise.
        bottomSheetBehavior = BottomSheetBehavior.from(bottom_sheet_view);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                Log.i("bottom_sheet", "onStateChanged: "+i);
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
                // The test holds only when v is exactly zero (0.0 passes, 0.01 does not), so the
                // reply bar returns to the default hint at that exact offset and not during a
                // slide.
                if (Math.abs(v-0f)<=0f){
                    String text = "有爱的评论会有意外的惊喜";
                    replyBottom.setText(text);
                }
                Log.i("bottom_sheet", "onSlide: "+v);
            }
        });
        // Null when the caller passed only an id, which sends control to the else branch.
        info = (NineGridTestAb.ContentBean) getIntent().getSerializableExtra("info");
        uid = Prefs.get("userid");//获取uid
        // Must precede getReply, which reads list.size() and appends to list; both lists and both
        // adapters are created here.
        initRecyclerView();
        //如果info不为空则获取cid，为空则拿传过来的cid
        if (info != null) {
            id = info.getId();//获取cid
            // First page: list is empty so start is 0, top id "0" asks for top-level comments, and
            // type 0 targets adapter.
            getReply(list, "0", 0);//获取评论列表
            initInfo();
        } else {
            id = getIntent().getStringExtra("id");
            // Falls back to Constant.cid when no id came in the intent, then clears it so a later
            // launch without an id does not reuse it.
            if ("".equals(id) || null == id) {
                id = Constant.cid;
                Constant.cid = "";
                Log.i("courelse", id + "");
            }

            // getInfo fills info and then loads the comments itself, so no getReply call is made
            // here.
            getInfo();
        }
    }

    //根据cid获取帖子信息
    void getInfo() {
        // Shown until either callback hides it.
        loading.setVisibility(View.VISIBLE);
        // uid is appended even when empty, that is when logged out.
        String url = "http://api.community.example/wiki/main.php?m=squareApi&a=square_info&cid=" + id + "&uid=" + uid;
        Log.i("sqinfo", "getInfo: " + url);
        HttpUtil.sendGet(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.setVisibility(View.GONE);
                        Toasts.show("网络错误");
                    }
                    });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsing happens on the callback thread and info is assigned there; only view
                // updates are posted to the UI thread.
                String s = Util.getContent(response);
                Gson gson = new Gson();
                info = gson.fromJson(s, NineGridTestAb.ContentBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result or a post without an id is treated as deleted: the user is
                        // told, and neither the header nor the comments load.
                        if (info == null || null == info.getId()) {
                            loading.setVisibility(View.GONE);
                            Toasts.show("该信息已被删除");
                        } else {
                            loading.setVisibility(View.GONE);
                            initInfo();
                            // Comments are requested only after initInfo has shown the post.
                            getReply(list, "0", 0);
                        }
                    }
                });
            }
        });

    }

    /**
     * Adds value only when it is non-null and non-empty; for pic1 "a.jpg", pic2 "" and pic3 null
     * the list ends up as ["a.jpg"].
     */
    void validate(String value, List<String> values) {
        if (value != null) {
            if (!"".equals(value)) {
                values.add(value);
            }
        }
    }

    void initInfo() {
        // Glide is given the application context, so the load is not tied to this activity's
        // lifecycle.
        Glide.with(getApplicationContext()).load(info.getUserpic()).into(head);//加载头像
        title.setText(info.getMood());
        name.setText(info.getUname());
        time.setText(DateUtils.timedate(info.getAdd_time()));
        replyNum.setText(info.getComment_num());
        likeNum.setText(info.getZan_num());
        // Without an image list, the nine single picture slots are gathered in order, skipping
        // empty ones. The result is stored back on info so later reads see it.
        if (info.getImages() == null) {
            //兼容列表处理
            List<String> il = new ArrayList<>();
            validate(info.getPic1(), il);
            validate(info.getPic2(), il);
            validate(info.getPic3(), il);
            validate(info.getPic4(), il);
            validate(info.getPic5(), il);
            validate(info.getPic6(), il);
            validate(info.getPic7(), il);
            validate(info.getPic8(), il);
            validate(info.getPic9(), il);
            info.setImages(il);
            Log.i("sqinfo", "ilsize: " + il.size());
        }
        Log.i("sqinfo", "type: " + info.getType_id());
        // The grid receives the image list along with the post's type and type_id.
        images.setUrlList(info.getImages(), info.getType(), info.getType_id());
        // Star and like icons are set only for a logged-in user; otherwise the layout's default
        // icons stay.
        if (!uid.equals("")) {
            // Only the "1" case changes the star, so any other value keeps the layout's icon.
            if (info.getIs_sc().equals("1")) {
                star.setImageResource(R.drawable.sq_stared);
            }
            // When is_zan is missing the like icon is left unchanged; the like click handler then
            // falls back to the zan field.
            if (info.getIs_zan() != null) {
                if (info.getIs_zan().equals("1")) {
                    like_icon.setImageResource(R.drawable.sq_liked);
                } else {
                    like_icon.setImageResource(R.drawable.sq_like);
                }
            }
        }
        // "0" selects one sex icon; any other value selects the other.
        if(info.getSex().equals("0")){
            sex.setImageResource(R.drawable.gaylao);
        }else{
            sex.setImageResource(R.drawable.fuck);
        }

        //tag标题处理
        if (info.getPosition() != null && !info.getPosition().trim().isEmpty()) {
            //类型为1或4时隐藏图标
            if (info.getType().equals("1") || info.getType().equals("4")) {
                // Post types "1" and "4" show the position text without its icon; a
                // whitespace-only position hides the whole row.
                tag_ic.setVisibility(View.GONE);
            } else {
                tag_ic.setVisibility(View.VISIBLE);

            }
            tag.setText(info.getPosition());
            tag_ll.setVisibility(View.VISIBLE);
        } else {
            tag_ll.setVisibility(View.GONE);
        }
        //话题题目处理
        if (info.getTopic_title() != null && !info.getTopic_title().isEmpty() && !info.getTopic_title().equals("0")) {
            // A topic title is shown with a leading '#', so "run" becomes "#run"; null, empty or
            // "0" hides it.
            StringBuilder sb = new StringBuilder();
            sb.append("#" + info.getTopic_title());
            subject_tag.setText(sb.toString());
            subject_tag.setVisibility(View.VISIBLE);
        } else {
            subject_tag.setVisibility(View.GONE);
        }
    }

    public void initRecyclerView() {
        // The adapter holds this same list object, so later addAll and add(0, …) calls followed by
        // a notify change what is displayed.
        list = new ArrayList<>();
        // Mode 0 is the top-level list: its reply callback opens the editor and its ring callback
        // opens the sheet.
        adapter = new SQReplyAdapter(list, this, new AdapterClickListener() {
            @Override
            public void zan() {

            }

            @Override
            public void reply(String top_id, OnSucceedListener listener) {
                Log.i("sqinfo", "top_id: " + top_id);
                // The editor sends with the comment's top id, so the reply is attached beneath
                // that comment.
                showPop(top_id);
                //listener暂时没啥用
                mListener = listener;
            }
        }, new RingClickListener() {
            @Override
            public void expand(SqReply info) {
                sqReply = info;
                //显示bottom reply，设置起名字回复
                String text = "回复@" + info.getUname();

                // The reply bar shows who will be answered; while the sheet stays expanded,
                // reply_bottom sends to sqReply.
                replyBottom.setText(text);
                //显示布局，填充数据
                Glide.with(getApplicationContext()).load(info.getUserpic()).into(seHead);
                seName.setText(info.getUname());
                seContent.setText(info.getWords());
                seLikeNum.setText(info.getZan());
                StringBuilder sb = new StringBuilder();
                // For a com_num of "3" the label reads 3 followed by the fixed reply-count suffix.
                sb.append(info.getCom_num()).append("条回复");
                seReplyNum.setText(sb.toString());
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                //获取列表数据
                seReplyList.clear();
                // The list was just cleared, so this request starts at offset 0 for the newly
                // opened comment, and type 1 routes the result to seAdapter. Without the clear,
                // replies of the previously opened comment would remain and the offset would skip
                // that many rows.
                getReply(seReplyList, info.getId(), 1);
            }

            @Override
            public void click(SqReply info) {
                // Tapping a comment opens the editor aimed at that comment rather than at the
                // post.
                showPop(info.getId());
            }
        }, 0);
        // The paging listener below only acts when the layout manager is a LinearLayoutManager, so
        // any replacement manager must remain one.
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    // Paging fires when scrolling stops with the last item visible: with 25 items
                    // and last visible position 24, 24 + 1 equals the count and a load starts.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastItemPosition + 1) == adapter.getItemCount()) {
                        // Fewer than 25 items means the first page was short and there is nothing
                        // more to fetch; with 18 comments, for example, no request is sent.
                        if (list.size() >= 25 && !replyLoading) {
                            //滑到底部处理
                            replyLoading = true;
                            ProgressBars.show(progress, SQInfo.this);
                            getReply(list, "0", 0);
                        }
                    }
                }
            }
        });
        seReplyList = new ArrayList<>();
        // Mode 1 adapter for replies, built without a context or listeners.
        seAdapter = new SQReplyAdapter(seReplyList, null, null, null, 1);
        seRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        seRecyclerView.setAdapter(seAdapter);
        seRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastItemPosition + 1) == seAdapter.getItemCount()) {
                        if (seReplyList.size() >= 25 && !seReplyLoading) {
                            //滑到底部处理
                            seReplyLoading = true;
                            ProgressBars.show(progress, SQInfo.this);
                            // sqReply is set by expand before the sheet is filled, so its id names
                            // the comment whose replies are being paged.
                            getReply(seReplyList, sqReply.getId(), 1);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an expanded sheet and restores the default hint; in any other sheet
        // state it finishes the activity.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            String text = "有爱的评论会有意外的惊喜";
            replyBottom.setText(text);
        } else {
            finish();
        }
    }

    /**
     * The same ten views the view binder gives listeners; a new clickable view needs its id here
     * and a case below.
     */
    @OnClick({R.id.back, R.id.subject_tag, R.id.more, R.id.head, R.id.follow, R.id.reply_bottom, R.id.star, R.id.like, R.id.bottom_sheet, R.id.se_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.more:
                //分享功能
                String url = "http://share.community.example/?url=comment&item=" + id;
                // Sharing needs the loaded post for its text and image, so nothing happens before
                // info is set.
                if (info != null) {
                    ShareCallBack callBack=ShareCallBack.getInstance();
                    Util.showShare(getApplicationContext(),info.getMood(), url, info.getUserpic(), ShareCallBack.getInstance());
                }

                break;
            case R.id.head:
                //点击跳转到每个人的个人主页
                UserRouter.jump(SQInfo.this, info.getUid(), info.getUsertype());
                break;
            case R.id.follow:
                break;
            case R.id.reply_bottom:
                //点击回复
                if (uid.equals("")) {
                    Toasts.askLogin();
                    return;
                }else{
                    // With the sheet expanded the reply goes to the open comment; otherwise top id
                    // "0" makes it a top-level comment.
                    if(bottomSheetBehavior.getState()== BottomSheetBehavior.STATE_EXPANDED){
                        //bottonsheet第二层回复逻辑
                        if (null!=sqReply){
                            showPop(sqReply.getId());
                        }
                    }else{
                        showPop("0");
                    }
                }
                break;
            case R.id.star:
                if (uid.equals("")) {
                    Toasts.askLogin();
                    return;
                } else {
                    // The icon and is_sc flip locally before the request, and like_Store(2) is
                    // sent in both directions without reading the reply.
                    if (info.getIs_sc().equals("0")) {
                        star.setImageResource(R.drawable.sq_stared);
                        //收藏接口发送网络请求
                        like_Store(2);
                        info.setIs_sc("1");

                    } else {
                        star.setImageResource(R.drawable.sq_star);
                        like_Store(2);
                        info.setIs_sc("0");
                    }
                }
                break;
            case R.id.like:
                if (uid.equals("")) {
                    Toasts.askLogin();
                    return;
                } else {
                    // Likes use is_zan when present and zan otherwise. The count is taken from the
                    // visible text and moved by one, so "12" becomes "13"; that text must
                    // therefore parse as an integer.
                    if (info.getIs_zan() != null) {
                        if (info.getIs_zan().equals("0")) {
                            like_icon.setImageResource(R.drawable.sq_liked);
                            //网络请求
                            like_Store(1);
                            likeNum.setText(String.valueOf(Integer.parseInt(likeNum.getText().toString()) + 1));

                            info.setIs_zan("1");
                        } else {
                            like_icon.setImageResource(R.drawable.sq_like);
                            likeNum.setText(String.valueOf(Integer.parseInt(likeNum.getText().toString()) - 1));
                            like_Store(1);
                            info.setIs_zan("0");
                        }
                    } else {
                        if (info.getZan().equals("0")) {
                            like_icon.setImageResource(R.drawable.sq_liked);
                            likeNum.setText(String.valueOf(Integer.parseInt(likeNum.getText().toString()) + 1));//点赞数目加1
                            like_Store(1);
                            info.setZan("1");
                        } else {
                            like_icon.setImageResource(R.drawable.sq_like);
                            likeNum.setText(String.valueOf(Integer.parseInt(likeNum.getText().toString()) - 1));//点赞数目减1
                            like_Store(1);
                            info.setZan("0");
                        }
                    }
                }
                break;
            case R.id.se_close:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                String text = "有爱的评论会有意外的惊喜";
                replyBottom.setText(text);
                break;
            case R.id.subject_tag:
                //跳转到话题页面
                if((info.getTopic_type()!=null)&&(info.getTopic_id()!=null)){
                    // Navigation needs both topic fields set and not "0"; types 1, 4 and 5 open
                    // three different topic screens, and any other type returns without
                    // navigating.
                    if((!info.getTopic_type().equals("0"))&&(!info.getTopic_id().equals("0"))){
                        Intent intent=new Intent();
                        switch (info.getTopic_type()){
                            case "1":
                                intent.setClass(this,VideoSubjectActivity.class);
                                break;
                            case "4":
                                intent.setClass(this,MusicSubjectActivity.class);
                                break;
                            case "5":
                                intent.setClass(this,SubjectActivity.class);
                                break;
                            default:
                                return;
                        }
                        Log.i(TAG, "topicType: "+info.getTopic_type());

                        intent.putExtra("id",info.getTopic_id());
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    //跳转聊天界面
    public void chat_on(String tid) {
        //先判断点击人是不是自己
        if (uid.equals("")) {
            Toasts.askLogin();
            return;
        }
        // Chatting with yourself is refused; any other id opens ChatMain with type "1" and that id
        // as receive_id.
        if (tid.equals(uid)) {
            Toasts.show("不可以与自己聊天");
        } else {
            //非自己则跳单人界面
            Intent intent = new Intent(SQInfo.this, ChatMain.class);
            intent.putExtra("type", "1");
            intent.putExtra("receive_id", tid);
            startActivity(intent);
        }
    }


    void showPop(final String top_id) {
        // A new popup is built on every call, so popup and progressBar always refer to the latest
        // one, which sendReply and result update.
        View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popupwindow_comment, null);
        final EditText editText = v.findViewById(R.id.com_content);
        TextView send = v.findViewById(R.id.send);
        progressBar = v.findViewById(R.id.loading);

        // focusable true lets the popup's text field take keyboard input.
        popup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(false);
        // Anchors at the bottom of the root view, so root must exist in activity_sqinfo.
        popup.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity behind the popup to half opacity; the dismiss listener restores 1.0.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                // imm is assigned at the end of this method, before the popup can be dismissed.
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断用户是否登陆
                if (uid.equals("")) {
                    Toasts.askLogin();
                    return;
                } else {
                    // Empty text is rejected locally; the spinner appears only once a request is
                    // actually sent.
                    if (TextUtils.isEmpty(editText.getText())) {
                        Toast.makeText(getApplicationContext(), "内容为空", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        sendReply(top_id, editText.getText().toString());
                    }
                }

            }
        });
        editText.setFocusable(true);
        editText.requestFocus();
        editText.setFocusableInTouchMode(true);
        imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so it opens with the focused field.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    void sendReply(String top_id, String content) {
        // Kept so result can build the local comment and decide whether to insert it.
        ctt = content;
        tpid = top_id;
        // 回复内容作为URL参数需要编码
        String words;
        try {
            // Encodes the text for the query string, so "a b&c" becomes "a+b%26c" and spaces or
            // ampersands don't break the URL.
            words = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            words = content;
        }
        String url = "http://api.community.example/wiki/main.php?m=squareApi&a=add_com&uid=" + uid + "&circle_id=" + id + "&top_id=" + top_id + "&words=" + words;
        Log.i("sendurl", "" + url);
        HttpUtil.sendGet(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        Toasts.show("网络错误");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject o = new JSONObject(res);
                    String message = o.getString("message");
                    // Success is the string "200" in code, and content then holds the new
                    // comment's id; any other code shows the server's message.
                    if (o.getString("code").equals("200")) {
                        est_id = o.getString("content");
                        //发送成功
                        result(true);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                Toasts.show(message);
                            }
                        });
                    }
                } catch (Exception e) {
                    // A body that isn't JSON, or lacks code, message or content, is only logged.
                    e.printStackTrace();
                }
            }
        });
    }


    void result(final boolean b) {
        nami = (String) SPUtils.get(getApplicationContext(), "nikename", "");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On success, dismissing the popup also restores the window and hides the keyboard
                // through its dismiss listener.
                if (b) {
                    popup.dismiss();
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "发送成功", Toast.LENGTH_SHORT).show();
                    // Only top-level comments are inserted locally, at the top and built from
                    // stored profile values; replies to a comment are not added to either list
                    // here.
                    if("0".equals(tpid)){
                        SqReply info = new SqReply();
                        info.setId(est_id);
                        info.setUid(Prefs.get("userid"));
                        info.setUserpic(Prefs.get("img"));
                        info.setUname(Prefs.get("nikename"));
                        info.setCom_num("0");
                        info.setZan("0");
                        info.setWords(ctt);
                        info.setAdd_time("刚刚");
                        // The inserted item counts toward list.size(), which getReply uses as the
                        // next page's start offset.
                        list.add(0, info);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }


    //点击回复内容获取方法
    private void getReply(final List<SqReply> list, final String topId, final int type) {
        // Requests one page of 25 starting at the list's current size, so 50 loaded items give
        // start=50. topId "0" asks for top-level comments, and type picks the adapter and the
        // loading flag.
        String url = "http://api.community.example/wiki/main.php?m=squareApi&a=com_list&circle_id=" + id + "&top_id=" + topId + "&start=" + list.size() + "&size=" + 25 + "&uid=" + uid;
        Log.i("sqinfo", "getReply: " + url);
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ProgressBars.hide(progress, SQInfo.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 0) {
                            replyLoading = false;
                        } else {
                            seReplyLoading = false;
                        }
                        Toasts.show("网络错误");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ProgressBars.hide(progress, SQInfo.this);
                // Parsed into a fresh list on the callback thread; the shared list is only
                // appended on the UI thread.
                final List<SqReply> page = new ArrayList<>();
                Util.handleResponse(response, page, SqReply.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list.addAll(page);
                        // Resetting the flag allows the next bottom-of-list scroll to request the
                        // following page.
                        if (type == 0) {
                            replyLoading = false;
                        } else {
                            seReplyLoading = false;
                        }
                        notifyChange(type);
                    }
                });
            }
        });
    }

    private void notifyChange(final int type) {
        // Skipped once the activity is finishing. runOnUiThread runs the refresh at once when
        // already on the UI thread, as it is when called from getReply.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (type == 0) {
                        adapter.notifyDataSetChanged();
                    } else {
                        seAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    void like_Store(int type) {
        // Callers pass 1 for like and 2 for star, and the same request is sent whether turning on
        // or off.
        String url = "http://api.community.example/wiki/main.php?m=squareApi&a=zan_coll&type=" + type + "&circle_id=" + id + "&uid=" + uid;
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response is closed unread to release the connection. Failures are ignored,
                // so the local icon and counts are not rolled back.
                response.close();
            }
        });
    }

}
