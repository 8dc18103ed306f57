/*
 * Shows one image-and-text article, picked by the "id" intent extra. The reader can like it, store
 * it, share it, follow the author, comment, and send a points reward. onCreate binds the views,
 * then starts the article info, web page, related list and comment list loads, whose callbacks
 * post view work through runOnUiThread. Actions that need an account compare uid with "" and ask
 * for login instead. State lives in fields shared between click handlers and network callbacks:
 * the article, the liked/stored/followed flags, the comment popup and the pending comment.
 */
package com.miletra.health.bi.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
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
import com.google.gson.Gson;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.Listener.AdapterClickListener;
import com.miletra.health.bi.Listener.OnArtItemClickListener;
import com.miletra.health.bi.Listener.OnSucceedListener;
import com.miletra.health.bi.Listener.ShareCallBack;
import com.miletra.health.bi.adapter.ArtReplyAdapter;
import com.miletra.health.bi.adapter.CIAdapter;
import com.miletra.health.bi.bean.AD;
import com.miletra.health.bi.bean.ArtBean;
import com.miletra.health.bi.bean.ArtInfo;
import com.miletra.health.bi.bean.ArtReply;
import com.miletra.health.bi.bean.History;
import com.miletra.health.bi.kotlin.Db;
import com.miletra.health.bi.util.HttpCall;
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.util.FollowButton;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.utils.DateUtils;
import com.miletra.health.utils.SPUtils;
import com.sendtion.xrichtext.GlideApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * This class is the click listener for bound views, the item listener for the related list, and
 * the button listener for the reward dialog, so three callback kinds meet here.
 */
public class ArtActivity extends AppCompatActivity implements View.OnClickListener, OnArtItemClickListener, DialogInterface.OnClickListener {
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.nested_scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.cd_head)
    ImageView head;
    @BindView(R.id.cd_plusv)
    ImageView plusv;
    @BindView(R.id.cd_author)
    TextView author;
    /**
     * Bound to id cd_fans, but init fills it with the article's formatted add time.
     */
    @BindView(R.id.cd_fans)
    TextView time;
    @BindView(R.id.cd_follow)
    Button follow;
    @BindView(R.id.like)
    RelativeLayout like;
    @BindView(R.id.cd_like)
    ImageView cd_like;
    @BindView(R.id.cd_like_num)
    TextView cd_like_num;
    @BindView(R.id.share)
    RelativeLayout share;
    @BindView(R.id.yaofan)
    RelativeLayout yaofan;
    @BindView(R.id.edit)
    LinearLayout edit;
    @BindView(R.id.cd_emoji)
    ImageView emoji;
    @BindView(R.id.cd_haha)
    ImageView haha;
    @BindView(R.id.cd_store)
    ImageView store;
    @BindView(R.id.cd_reply)
    RelativeLayout reply;
    @BindView(R.id.cd_reply_num)
    TextView reply_num;
    @BindView(R.id.cd_reply_list)
    RecyclerView reply_list_recycler_view;
    @BindView(R.id.title)
    TextView tv;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rich_text_display)
    TextView rich;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.art_same_list)
    RecyclerView same_recycler_view;
    @BindView(R.id.sang)
    LinearLayout sang;
    @BindView(R.id.ad_content)
    LinearLayout ad;
    @BindView(R.id.ad_image)
    ImageView ad_image;
    @BindView(R.id.ad_title)
    TextView ad_title;


    /**
     * String state starts as "" rather than null so the equals("") checks work before the article
     * arrives. id comes from the intent and uid from Prefs; name, title, tid and pic come from the
     * loaded article.
     */
    String id = "", url = "", fans = "", name = "", headImg = "", title = "", uid = "", tid = "", num = "", pic = "";
    ArtInfo art;
    /**
     * Raw lists passed by reference to the adapters, so entries added later, such as a new comment
     * in result, appear once the adapter is notified.
     */
    List reply_list = new ArrayList(), same_list = new ArrayList();
    /**
     * liked, stored and followed are 0/1 flags seeded in init and changed by the click handlers.
     * replyScrollY is the last scroll target used to reach the comments.
     */
    int liked = 0, stored = 0, followed = 0, replyScrollY = 0;
    /**
     * Author uid taken from the article, appended as aid to the shop link in getAd; empty until
     * init runs.
     */
    String videouid = "";
    /**
     * Comment adapter; null until the first setAdapter(2), which result checks before notifying.
     */
    ArtReplyAdapter adapter2;
    PopupWindow popup;
    InputMethodManager imm;
    ProgressBar progressBar;
    AD adc;
    /**
     * Listener handed over by the comment adapter when replying to a specific comment; result
     * calls it after a successful send.
     */
    OnSucceedListener mListener;
    @BindView(R.id.ad_rl)
    RelativeLayout ad_rl;
    @BindView(R.id.ad_ad_image)
    ImageView ad_ad_image;
    @BindView(R.id.ad_title1)
    TextView ad_title1;
    @BindView(R.id.ad_desc)
    TextView ad_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        // Must come before any view access; the binder fills the @BindView fields here.
        ButterKnife.bind(this);
        // Nested scrolling is off on both lists so they scroll as part of the NestedScrollView
        // rather than on their own.
        same_recycler_view.setNestedScrollingEnabled(false);
        reply_list_recycler_view.setNestedScrollingEnabled(false);
        rich.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Article id from the launching intent; every load below depends on it.
        id = getIntent().getStringExtra("id");
        // Compared with "" throughout this class to detect a missing login.
        uid = Prefs.get("userid");
        // The four loads start together and can finish in any order. The header, the related list
        // and the comment list are each filled by their own callback.
        getArtInfo();
        loadWeb();
        getSame();
        getReply();
    }

    /**
     * Requests article details for id and uid. On code "200" it parses content into art and runs
     * init on the UI thread. Failures and other codes are dropped, leaving the header as laid out.
     */
    void getArtInfo() {
        String url = "http://api.example/wiki/main.php?m=imgtextApi&a=imgtext_info&nid=" + id + "&uid=" + uid;
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read once, so it is kept in res before parsing.
                String res = response.body().string();
                try {
                    JSONObject o = new JSONObject(res);
                    if (o.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        art = gson.fromJson(o.getJSONObject("content").toString(), ArtInfo.class);
                        // Skipped while the activity is finishing, so init does not touch the
                        // views of a closing screen.
                        if (!isFinishing())
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    init();
                                }
                            });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取广告
     */
    private void getAd() {
        // Fetches a shop ad with no parameters; the reply's content is itself a JSON string that
        // is parsed again on the UI thread.
        String url = "http://api.example/wiki/main.php?m=advertisementApi&a=getshopadvert";
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject json = new JSONObject(res);
                    // Both a 200 code and a non-null content are needed before the ad block is
                    // shown.
                    if (json.getString("code").equals("200") && !json.isNull("content")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Made visible before parsing. If a reply lacks one of the four
                                // keys, getString throws and the catch ends the update, leaving
                                // the block shown with its layout defaults.
                                ad_rl.setVisibility(View.VISIBLE);
                                try {
                                    String content = json.getString("content");
                                    JSONObject jsonObject = new JSONObject(content);
                                    String add_title = jsonObject.getString("add_title");
                                    String add_url = jsonObject.getString("add_url");
                                    String add_desc = jsonObject.getString("add_desc");
                                    String add_pic = jsonObject.getString("add_pic");
                                    // Each value overrides the layout only when non-empty; the
                                    // image shows a placeholder while it loads.
                                    if (add_title != null && !add_title.isEmpty())
                                        ad_title1.setText(add_title);
                                    if (add_desc != null && !add_desc.isEmpty())
                                        ad_desc.setText(add_desc);
                                    if (add_pic != null && !add_pic.isEmpty())
                                        GlideApp.with(getApplicationContext()).load(add_pic).dontAnimate().placeholder(R.drawable.liangxingweike_log).into(ad_ad_image);
                                    // Without a link the block gets no click listener.
                                    if (add_url != null && !add_url.isEmpty())
                                        ad_rl.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(getApplicationContext(), ShopActivity.class);
                                                // videouid is read at click time, so aid carries the
                                                // author uid only if init has run. For add_url
                                                // "x?p=1" and videouid "77" the extra is
                                                // "x?p=1&aid=77".
                                                intent.putExtra("link", add_url + "&aid=" + videouid);
                                                startActivity(intent);
                                            }
                                        });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Copies the loaded article into the screen and fields. It is called only from getArtInfo's
     * UI-thread runnable, after art was set.
     */
    void init() {
        name = art.getUname();
        title = art.getTitle();
        // tid is the author's uid and is what follow sends as fid.
        tid = art.getUid();
        pic = art.getPic1();
        reply_num.setText(art.getComm_num());
        cd_like_num.setText(art.getZan());
        tv.setText(title);
        author.setText(art.getUname());
        reply_num.setText(art.getComm_num());
        // The add time goes through DateUtils.timedate into the view held in time.
        time.setText(DateUtils.timedate(art.getAdd_time()));
        videouid = art.getUid();
        // Per-user flags apply only with a known uid. A server value of "1" marks liked, stored or
        // followed and switches the matching icon or button.
        if (!uid.equals("")) {
            String is_liked = art.getIs_zan();
            String is_stored = art.getIs_col();
            String is_followed = art.getUser_follow();
            if (is_liked.equals("1")) {
                liked = 1;
                cd_like.setImageDrawable(getResources().getDrawable(R.drawable.cd_liked));
            }
            if (is_stored.equals("1")) {
                stored = 1;
                store.setImageDrawable(getResources().getDrawable(R.drawable.cd_stored));
            }
            if (is_followed.equals("1")) {
                followed = 1;
                FollowButton.showFollowed(follow);
            }
        }
        String tags = art.getTags();
        tag.setText(tags);
        Glide.with(getApplicationContext())
                .load(art.getUserpic())
                .into(head);
        // Records the visit after the screen is filled, using the same art object.
        createHistory();
    }

    /**
     * Builds a History entry from the article and passes it to Db.Companion.queryIf. Pictures keep
     * fixed slots: pic1 goes to setPic, pic2 to setPic1, pic3 to setPic2. pics counts the
     * non-empty ones, so with pic1 and pic3 set and pic2 empty, pics is 2 and the setPic1 slot
     * stays unset.
     */
    void createHistory() {
        int pics = 0;
        History h = new History();
        // cid is "a" plus the article id; id 42 gives "a42".
        h.setCid("a" + art.getId());
        h.setName(art.getUname());
        h.setTitle(art.getTitle());
        h.setTime(art.getAdd_time());
        h.setViews(art.getViews());
        if (art.getPic1() != null && !art.getPic1().equals("")) {
            h.setPic(art.getPic1());
            pics = pics + 1;
        }
        if (art.getPic2() != null && !art.getPic2().equals("")) {
            h.setPic1(art.getPic2());
            pics = pics + 1;
        }
        if (art.getPic3() != null && !art.getPic3().equals("")) {
            h.setPic2(art.getPic3().toString());
            pics = pics + 1;
        }
        h.setPics(pics);
        // Type 3, the same value the comment list request sends as type for this content.
        h.setType(3);
        Db.Companion.queryIf(h, getApplicationContext());
    }


    /**
     * Hands the response, same_list and ArtBean.class to Util.handleResponse, then calls
     * setAdapter(1). A network failure leaves the related list without an adapter.
     */
    private void getSame() {
        String url = "http://api.example/wiki/main.php?m=imgtextApi&a=relevant_imgtext&nid=" + id;
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Util.handleResponse(response, same_list, ArtBean.class);
                setAdapter(1);
            }
        });
    }

    /**
     * Loads the first page of top-level comments (top_id=0, start=0, size=100) into reply_list,
     * then shows them through setAdapter(2). It reads the user id from Prefs rather than the uid
     * field.
     */
    private void getReply() {
        String url = "http://api.example/wiki/main.php?m=commentApi&a=comment_list&type=3&cid=" + id + "&top_id=0&start=0&uid=" + Prefs.get("userid") + "&size=100";
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Util.handleResponse(response, reply_list, ArtReply.class);
                setAdapter(2);
            }
        });
    }

    /**
     * Posts adapter setup to the UI thread: type 1 shows the related list and type 2 the comments.
     * It is called from network callbacks and from result, and does nothing once the activity is
     * finishing.
     */
    private void setAdapter(int type) {
        if (!isFinishing())
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (type) {
                        case 1:
                            Log.i("same_listsize",""+same_list.size());
                            CIAdapter sadapter = new CIAdapter(same_list, getApplicationContext());
                            // Registers this activity as the list's listener; start(ArtBean) is
                            // its OnArtItemClickListener method.
                            sadapter.setListener(ArtActivity.this);
                            same_recycler_view.setAdapter(sadapter);
                            break;
                        case 2:
                            // A new adapter replaces any previous one over the same reply_list.
                            // Its like callback only shows a toast, and its reply callback opens
                            // the comment popup.
                            adapter2 = new ArtReplyAdapter(reply_list, getApplicationContext(), ArtActivity.this, new AdapterClickListener() {
                                @Override
                                public void zan() {
                                    Toasts.show("请稍后");
                                }

                                @Override
                                public void reply(String objectID, OnSucceedListener mListener) {
                                    // Replying to a comment opens the popup with that comment's id
                                    // as top_id. The adapter's listener is kept so result can
                                    // report the sent text back.
                                    showPop(objectID);
                                    ArtActivity.this.mListener = mListener;
                                }
                            });
                            reply_list_recycler_view.setAdapter(adapter2);
                            Log.i("distance", "run: " + replyScrollY);
                            break;
                    }

                }
            });
    }

    @Override
    @OnClick({R.id.edit, R.id.back, R.id.cancel, R.id.share, R.id.cd_haha, R.id.cd_store, R.id.cd_reply,
            R.id.ten, R.id.twenty, R.id.thirty, R.id.like, R.id.other, R.id.yaofan,
            R.id.cd_follow, R.id.sang})
    public void onClick(View v) {
        // Single handler for all bound clickable views, dispatched by view id; the binder routes
        // each debounced click here.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.edit:
                showPop("0");
                break;
            case R.id.cancel:
                sang.setVisibility(View.GONE);
                break;
            case R.id.cd_follow:
                // Follow toggles first in the UI, flipping the flag and the button, then calls
                // follow(2) to unfollow or follow(1) to follow. The reply does not change the
                // screen.
                if (uid.equals("")) {
                    Toasts.askLogin();
                } else {
                    if (followed == 1) {
                        followed = 0;
                        FollowButton.showUnfollowed(follow);
                        follow(2);
                    } else {
                        followed = 1;
                        FollowButton.showFollowed(follow);
                        follow(1);
                    }

                }
                break;
            case R.id.like:
                if (uid.equals("")) {
                    Toasts.askLogin();
                } else {
                    // Liking is one-way: the icon is set and the view disabled, so this branch
                    // cannot run again for this screen.
                    cd_like.setImageDrawable(getResources().getDrawable(R.drawable.cd_liked));
                    like.setEnabled(false);
                    // The shown count goes up only if the article was not already liked, so "12"
                    // becomes "13". The text must be an integer string for parseInt.
                    if (liked == 0)
                        cd_like_num.setText(String.valueOf(Integer.parseInt(cd_like_num.getText().toString()) + 1));
                    liked = 1;
                    zanv();
                }
                break;
            case R.id.cd_haha:
                // Sharing waits for art because the link uses the article id. The image falls back
                // to headImg when the article has no first picture.
                if (art != null) {
                    String dbShareurl = "http://api.example/wiki/main.php?m=web&a=imgtext&item=" + art.getId();
                    String shareTiy = title;
                    if (pic == null || pic.equals(""))
                        pic = headImg;
                    Util.showShare(getApplicationContext(), shareTiy, dbShareurl, pic, ShareCallBack.getInstance());
                }
                break;
            case R.id.cd_store:
                if (uid.equals("")) {
                    Toasts.askLogin();
                } else {
                    // Storing is one-way like liking: the icon is set and the view disabled before
                    // star() is sent.
                    store.setImageDrawable(getResources().getDrawable(R.drawable.cd_stored));
                    store.setEnabled(false);
                    star();
                }
                break;
            case R.id.yaofan:
                // Reads the user id from Prefs directly, not uid. A logged-in user gets the panel
                // sang, which cancel or a successful reward hides again.
                if (Prefs.get("userid").equals("")) {
                    Toasts.askLogin();
                } else {
                    sang.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cd_reply:
                // Scrolls the outer NestedScrollView to the comment list's top offset within its
                // parent, kept in replyScrollY.
                replyScrollY = reply_list_recycler_view.getTop();
                nestedScrollView.scrollTo(0, replyScrollY);
                break;
            // The three amount buttons pass their amount as a string to the confirmation dialog.
            case R.id.ten:
                showAlertDialog("10");
                break;
            case R.id.twenty:
                showAlertDialog("20");
                break;
            case R.id.thirty:
                showAlertDialog("30");
                break;
            default:
                break;
        }
    }

    /**
     * Amount chosen in showAlertDialog and sent by reward; it is only set on that path.
     */
    String money;

    /**
     * Stores the amount, then shows a dialog whose two buttons both report to this activity's
     * DialogInterface.OnClickListener.
     */
    void showAlertDialog(String m) {
        money = m;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Non-cancelable, so back or an outside tap cannot close it; one of the buttons must be
        // pressed.
        builder.setCancelable(false);
        builder.setTitle("赞赏");
        builder.setMessage("确定赞赏" + m + "积分");
        builder.setNegativeButton("取消", this);
        builder.setPositiveButton("确定", this);
        builder.show();// 让弹出框显示
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button sends the reward; the negative one just lets the dialog close.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            reward();
        }
    }

    /**
     * Posts the reward with the article id, title, user, nickname and the stored money; channel is
     * fixed at "2". The reply's message is shown as a toast in every case, and sang is hidden only
     * on code "200".
     */
    void reward() {
        String url = "http://api.example/wiki/main.php?m=integralApi&a=rewardIntegral";
        Map<String, String> map = new HashMap<>();
        map.put("nid", id);
        map.put("title", title);
        map.put("uid", uid);
        map.put("uname", Prefs.get("nikename"));
        map.put("num", money);
        map.put("channel", "2");
        HttpCall.post(this, url, map, (code, message, content) -> {
            if (code.equals("200"))
                sang.setVisibility(View.GONE);
            Toasts.show(message);
        });
    }

    /**
     * Opens a bottom comment popup for top_id: "0" writes a top-level comment from the edit
     * button, and any other value replies to that comment. It dims the window, forces the keyboard
     * up, and on send hands the text to sendReply. popup and progressBar are replaced on each call
     * and are what result later closes.
     */
    void showPop(String top_id) {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popupwindow_comment, null);
        EditText editText = (EditText) view.findViewById(R.id.com_content);
        TextView send = (TextView) view.findViewById(R.id.send);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        // The focusable flag lets the popup's EditText take keyboard input.
        popup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(false);
        // Anchored to the root view at the bottom edge.
        popup.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to half opacity; the dismiss listener restores it to 1.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                // imm is assigned at the end of this method, before the user can dismiss the
                // popup.
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uid.equals("")) {
                    Toasts.askLogin();
                } else {
                    // An empty box only shows a toast; nothing is sent and the popup stays open.
                    if (TextUtils.isEmpty(editText.getText())) {
                        Toast.makeText(getApplicationContext(), "内容为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // The spinner stays visible until result hides it, on success or on
                        // failure.
                        progressBar.setVisibility(View.VISIBLE);
                        sendReply(top_id, editText.getText().toString());
                    }
                }
            }
        });

        editText.setFocusable(true);
        editText.requestFocus();
        editText.setFocusableInTouchMode(true);
        imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED raises the keyboard for the new EditText; the dismiss listener hides it
        // again.
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Last sent comment text and its top_id, saved by sendReply for result to use once the request
     * completes.
     */
    String tpid = "", ctt = "";

    /**
     * Sends the comment as a GET request. Only code "200" reports result(true), keeping the
     * returned content as est_id; network errors, other codes and parse errors all end in
     * result(false).
     */
    void sendReply(String top_id, String content) {
        ctt = content;
        tpid = top_id;
        if (!uid.equals("")) {
            // the comment text is user input, so it is encoded as a query value
            String url = "http://api.example/wiki/main.php?m=commentApi&a=imgtext_comment&uid=" + uid + "&cid=" + id + "&top_id=" + top_id + "&content=" + Uri.encode(content);
            Log.i("sendurl", "" + url);
            HttpUtil.sendGet(url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    result(false);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String res = response.body().string();
                    try {
                        JSONObject o = new JSONObject(res);
                        if (o.getString("code").equals("200")) {
                            // The returned content becomes the id of the comment that result adds
                            // locally.
                            est_id = o.getString("content");
                            result(true);
                        } else {
                            result(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        result(false);
                    }
                }
            });

        } else {
            Toasts.askLogin();
        }
    }

    /**
     * est_id is the new comment's id from the server; nami is the nickname read in result.
     */
    String est_id = "", nami;

    /**
     * Applies the send outcome on the UI thread unless the activity is finishing. On success it
     * closes the popup. A reply (tpid not "0") goes to the adapter's listener, while a top-level
     * comment is appended as a locally built ArtReply so it shows without reloading.
     */
    void result(boolean succes) {
        nami = (String) SPUtils.get(getApplicationContext(), "nikename", "");
        if (!isFinishing())
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (succes) {
                        popup.dismiss();
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "发送成功",
                                Toast.LENGTH_SHORT).show();
                        // A reply to an existing comment is passed to the listener with the
                        // nickname and text instead of being added to reply_list.
                        if (!"0".equals(tpid)) {
                            mListener.callBack(nami, ctt);
                        } else {
                            // The local entry takes the user from Prefs, starts with zero likes
                            // and replies, and uses a fixed text as its add time instead of a
                            // timestamp.
                            ArtReply reply = new ArtReply();
                            reply.setId(est_id);
                            reply.setN_id(id);
                            reply.setUid(Prefs.get("userid"));
                            reply.setUpic(Prefs.get("img"));
                            reply.setUname(Prefs.get("nikename"));
                            reply.setZan("0");
                            reply.setComments(ctt);
                            reply.setAdd_time("刚刚");
                            reply.setReply_num("0");
                            reply_list.add(reply);
                            // If the comment list never got an adapter, setAdapter(2) creates one
                            // over reply_list, which now holds the new entry.
                            if (adapter2 == null)
                                setAdapter(2);
                            else
                                adapter2.notifyDataSetChanged();
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "网络异常",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
    }

    /**
     * Stores the article for uid with type=1. Only code "200" shows a toast; the icon was already
     * switched in onClick.
     */
    void star() {
        String url = "http://api.example/wiki/main.php?m=imgtextApi&a=imgtext_collection&nid=" + id + "&uid=" + uid + "&type=1";
        Log.i("fsurl", "star " + url);
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject o = new JSONObject(res);
                    if (o.getString("code").equals("200")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Type 1 follows tid and type 2 unfollows it, matching the calls in onClick. The UI was
     * already switched there, and the reply is parsed without changing it.
     */
    void follow(int type) {
        String url = "http://api.example/wiki/main.php?m=articleApi&a=follow_android&uid=" + uid + "&fid=" + tid + "&type=" + type;
        Log.i("fsurl", "follow " + url);
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject o = new JSONObject(res);
                    if (o.getString("code").equals("200")) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the like. On code "200" it writes "1" through SPUtils under "vid" plus the article id,
     * so id 42 gives the key "vid42".
     */
    void zanv() {
        String url = "http://api.example/wiki/main.php?m=imgtextApi&a=imgtext_zan&uid=" + uid + "&nid=" + id;
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject o = new JSONObject(res);
                    if (o.getString("code").equals("200")) {
                        SPUtils.put(getApplicationContext(), "vid" + id, "1");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the article's web page with JavaScript enabled. A plain WebViewClient keeps link
     * navigation inside the WebView instead of handing it to a browser.
     */
    void loadWeb() {
        String url = "http://m.web.example/?url=imgtext_app&item=" + id;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    /**
     * Opening a related item replaces this screen: a new ArtActivity starts with the item's id and
     * this one finishes, so back skips the current article.
     */
    @Override
    public void start(ArtBean a) {
        Intent intent = new Intent(this, ArtActivity.class);
        intent.putExtra("id", a.getId());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Fetches ad details for type_id into adc. When the code is "200" and content is present, it
     * calls initAD on the UI thread.
     */
    void getAD(String type_id) {
        String url = "http://api.example/wiki/main.php?m=advertisementApi&a=details_adv&type_id=" + type_id;
        Log.i("advertisement", "getAD: "+url);
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject json = new JSONObject(res);
                    if (json.getString("code").equals("200") && !json.isNull("content")) {
                        Gson gson = new Gson();
                        adc = gson.fromJson(json.getString("content"), AD.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initAD();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the ad block only when getIs_open() is 1; otherwise the block keeps its layout
     * visibility.
     */
    void initAD() {
        if (adc.getIs_open() == 1) {
            ad.setVisibility(View.VISIBLE);
            ad_title.setText(adc.getName());
            GlideApp.with(getApplicationContext()).load(adc.getPic()).dontAnimate().into(ad_image);
            ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only links starting with "http", which includes "https", are opened with
                    // ACTION_VIEW; any other value makes the tap do nothing.
                    if (adc.getUrl().startsWith("http")) {
                        Intent addo = new Intent(Intent.ACTION_VIEW);
                        addo.setData(Uri.parse(adc.getUrl()));
                        startActivity(addo);
                    }
                }
            });

        }
    }
}
