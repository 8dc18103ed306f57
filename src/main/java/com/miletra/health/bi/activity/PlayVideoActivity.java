/*
 * Shows one video course: it loads the course details by id, fills in the author, counters and
 * cover, then either plays the video or shows an unlock panel when buy_type is "1" and is_buy is
 * "0". All network calls go through HttpUtil callbacks off the main thread, and every view change
 * is posted back with runOnUiThread. The parsed details are kept in bean, and several string
 * fields (id, uid, tid, title, pic, videouid) are read later by the click handlers. After the
 * details load, related courses and comments are fetched into same_list and reply_list and shown
 * in two RecyclerViews. The comment popup, sendReply and result cooperate through the shared
 * fields tpid, ctt, est_id, popup, progressBar and mListener.
 */
package com.miletra.health.bi.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.Listener.AdapterClickListener;
import com.miletra.health.bi.Listener.OnSucceedListener;
import com.miletra.health.bi.Listener.StartListener;
import com.miletra.health.bi.adapter.CAAdapter;
import com.miletra.health.bi.adapter.VideoReplyAdapter;
import com.miletra.health.bi.bean.AD;
import com.miletra.health.bi.bean.Bean;
import com.miletra.health.bi.bean.CdReply;
import com.miletra.health.bi.bean.History;
import com.miletra.health.bi.kotlin.Db;
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.util.WindowUtil;
import com.miletra.health.bi.util.FollowButton;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.constants.Constant;
import com.miletra.health.play.superplayer.SuperPlayerGlobalConfig;
import com.miletra.health.play.superplayer.SuperPlayerModel;
import com.miletra.health.play.superplayer.playerview.SuperPlayerView;
import com.miletra.health.utils.SPUtils;
import com.sendtion.xrichtext.GlideApp;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the single click handler for the bound buttons and as the player's loading
 * listener, so show and hide below toggle the progress bar while the player buffers.
 */
public class PlayVideoActivity extends AppCompatActivity implements View.OnClickListener, SuperPlayerView.LoadingListener {
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.super_video)
    SuperPlayerView playerView;
    @BindView(R.id.video_preview)
    ImageView cover;
    @BindView(R.id.cd_loadingImageView)
    ImageView mLoadingView;
    @BindView(R.id.nested_scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.cd_author)
    TextView author;
    @BindView(R.id.like)
    RelativeLayout like;
    @BindView(R.id.cd_like)
    ImageView cd_like;
    @BindView(R.id.cd_like_num)
    TextView cd_like_num;
    @BindView(R.id.cd_share)
    RelativeLayout share;
    @BindView(R.id.yaofan)
    RelativeLayout yaofan;
    @BindView(R.id.cd_edit)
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
    @BindView(R.id.cd_fans)
    TextView cd_fans;
    @BindView(R.id.cd_head)
    ImageView head;
    @BindView(R.id.cd_same_list)
    RecyclerView same_recycler_view;
    @BindView(R.id.cd_reply_list)
    RecyclerView reply_list_recycler_view;

    @BindView(R.id.title)
    TextView video_title;//视频标题

    @BindView(R.id.play_time)
    TextView play_time;//播放次数

    @BindView(R.id.progress_bar)
    ProgressBar loading;
    @BindView(R.id.unlock_view)
    RelativeLayout uv;
    @BindView(R.id.unlock)
    TextView unlock;
    @BindView(R.id.cd_back)
    ImageView back;
    @BindView(R.id.ad)
    LinearLayout ad;
    @BindView(R.id.ad_image)
    ImageView ad_image;
    @BindView(R.id.ad_title)
    TextView ad_title;

    @BindView(R.id.ad_rl)
    RelativeLayout ad_rl;

    @BindView(R.id.ad_ad_image)
    ImageView ad_ad_image;//广告图片

    @BindView(R.id.ad_title1)
    TextView ad_title1;//广告文字

    @BindView(R.id.ad_desc)
    TextView ad_desc;//广告文字

    @BindView(R.id.share_text)
    TextView share_text;
    private static final String TAG = "PlayVideoActivity";
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy; calling unbind twice
     * throws.
     */
    Unbinder unbinder;

    /**
     * Raw lists filled by Util.handleResponse on the HTTP callback thread and then handed to the
     * adapters on the UI thread. reply_list also receives locally built CdReply items after a
     * top-level comment is posted.
     */
    List same_list = new ArrayList();
    List reply_list = new ArrayList();
    /**
     * Start as empty strings so equals checks on them do not fail before the details arrive; init
     * fills most of them from the bean. An empty uid is treated as not logged in by the handlers.
     */
    String id = "", url = "", shareUrl = "", fans = "", name = "", headImg = "", title = "", uid = "", tid = "", num = "", pic = "";
    /**
     * Most recent comment popup; result dismisses it after a successful send.
     */
    PopupWindow popup;
    /**
     * Assigned at the end of showPop and used by the popup's dismiss listener to hide the
     * keyboard.
     */
    InputMethodManager imm;
    VideoReplyAdapter replyAdapter;
    /**
     * Written on the HTTP thread in getDetail and read on the UI thread. It stays null until a
     * details response succeeds, which the share-unlock path checks before using it.
     */
    Bean bean = null;
    /**
     * Scroll target for the comments list, recomputed on each cd_reply click.
     */
    int y = 0;
    /**
     * State of the comment most recently sent. tpid is the parent comment id, with "0" meaning a
     * top-level comment; ctt is the text; est_id is the id the server returned; nami is the
     * nickname read in result.
     */
    String tpid = "", ctt = "", est_id = "", nami;
    ProgressBar progressBar;

    /**
     * Filled by getAD on the HTTP thread; initAD and its click listener read it afterwards on the
     * UI thread.
     */
    AD adc;
    /**
     * An instance field incremented once in onCreate, so it equals 1 for every new activity;
     * onWindowFocusChanged re-applies immersive mode only in that case.
     */
    int createCount;
    /**
     * Author uid from the details, appended as aid to the shop link in getAd's click handler.
     */
    String videouid = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtil.setImmersive(this);
        setContentView(R.layout.activity_video_play);
        Log.i(TAG, "onCreate: ");

        // Binding must come before any use of the view fields below, which are null until it runs.
        unbinder = ButterKnife.bind(this);

        // Sends the "flag" broadcast with type 2 only while Constant.music exists and is playing.
        if (Constant.music != null && Constant.music.isPlaying()) {
            Intent intent = new Intent();
            intent.putExtra("type", 2);
            intent.setAction("flag");
            sendBroadcast(intent);
        }

        createCount++;
        playerView.setLoadingListener(this);
        // Nested scrolling is turned off so both lists move with the outer NestedScrollView
        // instead of scrolling on their own.
        same_recycler_view.setNestedScrollingEnabled(false);
        reply_list_recycler_view.setNestedScrollingEnabled(false);
        id = getIntent().getStringExtra("id");

        // An intent with an empty or missing id falls back to Constant.cid, which is then cleared
        // so a later launch does not reuse it.
        if ("".equals(id) || id == null) {
            id = Constant.cid;
            Constant.cid = "";
            Log.i("courelse", "" + id);
        }
        // The share link embeds the id, so it must be built after the fallback above.
        shareUrl = "http://health.example/wiki/main.php?m=web&a=course&item=" + id;

        uid = Prefs.get("userid");
        // Type 1 makes the details callback run init, the full first-time setup; type 2 only
        // starts the player.
        getDetail(id, uid, 1);
        Log.i("listsize", "id:" + id);
    }

    /**
     * Chooses between the unlock panel and playback. With buy_type "1" and is_buy "0" the panel
     * appears with a price button; any other pair starts the player. If either value is null,
     * neither happens and the player is not started from here.
     */
    void initPrice(Bean bean) {
        if (bean.getBuy_type() != null && bean.getIs_buy() != null) {
            if (bean.getBuy_type().equals("1") && bean.getIs_buy().equals("0")) {
                // share_text is compared against this exact label in the share callback to decide
                // whether a successful share unlocks the video.
                share_text.setText("分享解锁");
                uv.setVisibility(View.VISIBLE);
                // replace removes each ".00" before parsing, so a price of "30.00" becomes 30. Any
                // other fraction stays in the string and parseInt throws NumberFormatException.
                int iPrice = Integer.parseInt(bean.getPrice().replace(".00", ""));
                String s = "花费" + iPrice + "金币/积分解锁";
                unlock.setText(s);
                // A click compares the price with the money cached in Prefs. With price 30, money
                // "25.00" (25) opens ChargeActivity and money "40.00" calls unlock. Without a
                // logged-in uid it asks for login instead.
                unlock.setOnClickListener(v -> {
                    if (!uid.equals("")) {
                        String money = Prefs.get("money");
                        int iMoney = Integer.parseInt(money.replace(".00", ""));
                        Log.i("unlock", "iMoney: " + money + "\tiPrice: " + iPrice);
                        if (iPrice > iMoney) {
                            Toasts.show("金币/积分不足，请充值~");
                            startActivity(new Intent(this, ChargeActivity.class));
                        } else {
                            unlock(bean);
                        }
                    } else {
                        Toasts.askLogin();
                    }
                });
                // back gets a finish listener only while the panel is shown.
                back.setOnClickListener(v -> finish());
            } else {
                initPlayer(bean);
            }
        }
    }

    /**
     * Plays the course's tencent_url with an empty title, then records the course in history. It
     * is reached from initPrice, from a details reload of type 2 after a coin unlock, or directly
     * from a share unlock when bean is set.
     */
    void initPlayer(Bean bean) {
        // The progress bar stays visible until the player calls hide.
        showPreview();
        // Set on the global config instance before playWithMode so it already applies to this
        // playback.
        SuperPlayerGlobalConfig.getInstance().enableFloatWindow = false;
        playerView.setVisibility(View.VISIBLE);
        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
        superPlayerModel.videoURL = bean.getTencent_url();
        superPlayerModel.title = "";
        playerView.playWithMode(superPlayerModel);
        createHistory(bean);
    }

    /**
     * Asks the server to charge the course price to the user's coins, passing user, title, author,
     * course id and price as query values. No UI change happens on a network failure.
     */
    void unlock(Bean bean) {
        String url = "http://health.example/wiki/main.php?m=integralApi&a=costIntegral&uid=" + uid
                + "&uname=" + Prefs.get("nikename")
                + "&channel=2&title=" + bean.getTitle()
                + "&commodity=2&authorid=" + bean.getUid()
                + "&commodity_id=" + id + "&num=" + bean.getPrice();
        Log.i("unlock", "unlock: " + url);
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on the HTTP callback thread, so the JSON is parsed here and only view
                // changes are posted. A missing code, message or content.msg key throws
                // JSONException, and nothing is shown.
                String res = response.body().string();
                try {
                    JSONObject o = new JSONObject(res);
                    String code = o.getString("code");
                    String message = o.getString("message");
                    String tips = o.getJSONObject("content").getString("msg");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A 200 code shows the server's msg. Only a message of "success" also
                            // hides the panel, reloads details with type 2 to start playback, and
                            // calls HttpUtil.getUserInfo(null).
                            if (code.equals("200")) {
                                Toasts.show(tips);
                                if (message.equals("success")) {
                                    uv.setVisibility(View.GONE);
                                    getDetail(id, uid, 2);
                                    HttpUtil.getUserInfo(null);
                                }
                            }
                        }
                    });


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a 600 by 400 pixel confirmation dialog from dialog_unlock showing the price. close
     * and cancel dismiss it; the confirm button only shows a toast.
     */
    void showUnlockDialog(String price) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_unlock, null, false);
        builder.setView(view);
        AlertDialog dialog = builder.create();

        ImageView close = view.findViewById(R.id.close);
        Button cancel = view.findViewById(R.id.canael);
        Button sure = view.findViewById(R.id.ok);
        TextView pv = view.findViewById(R.id.price_view);
        pv.setText("解锁需要花" + price + "金币，确认解锁吗？");
        //关闭
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确定
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toasts.show("developing");
            }
        });

        // getWindow is available once create has run; the size is applied before show.
        dialog.getWindow().setLayout(600, 400);
        dialog.show();
    }

    /**
     * Same layout as showUnlockDialog but as a 600 by 400 PopupWindow centred on root. The
     * activity window is dimmed to half alpha until the popup is dismissed.
     */
    void showUnlockWindow(String price) {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_unlock, null, false);
        PopupWindow popupWindow = new PopupWindow(view, 600, 400);
        ImageView close = view.findViewById(R.id.close);
        Button cancel = view.findViewById(R.id.canael);
        Button sure = view.findViewById(R.id.ok);
        TextView pv = view.findViewById(R.id.price_view);
        pv.setText("解锁需要花" + price + "金币，确认解锁吗？");
        //关闭
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //确定
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toasts.show("developing");
            }
        });
        popupWindow.showAtLocation((View) findViewById(R.id.root), Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // Restores full alpha however the popup is closed, so the dimming set above never outlives
        // it.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // A background drawable together with outside-touchable and focusable lets taps outside
        // close the popup. The touch interceptor dismisses on ACTION_OUTSIDE and consumes that
        // event.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is reset before unbind, because unbind nulls playerView along with every
        // other bound field.
        if (playerView != null) {
            playerView.resetPlayer();
        }
        unbinder.unbind();
    }

    /**
     * Fetches up to 10 related courses for id into same_list, then setAdapter(1) builds their
     * adapter on the UI thread. Network failures are ignored.
     */
    private void getSame() {
        String url = "http://health.example/wiki/main.php?m=curriculumApi&a=catalog_curr&sp=0&size=10&curr_id=" + id;
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Util.handleResponse(response, same_list, Bean.class);
                setAdapter(1);
            }
        });
    }

    /**
     * Fetches a shop advert. Only a code of 200 with non-null content shows ad_rl. Title,
     * description and image are applied only when non-empty, and a click handler is added only
     * when add_url is non-empty.
     */
    private void getAd() {
        String url = "http://health.example/wiki/main.php?m=advertisementApi&a=getshopadvert";
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject c = new JSONObject(res);
                    if (c.getString("code").equals("200") && !c.isNull("content")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ad_rl.setVisibility(View.VISIBLE);
                                    // content is read as a string and parsed again, so it must
                                    // hold a JSON object. A missing key throws inside this block
                                    // and is caught below, after ad_rl has already been made
                                    // visible.
                                    String content = c.getString("content");
                                    JSONObject jsonObject = new JSONObject(content);
                                    String add_title = jsonObject.getString("add_title");
                                    String add_url = jsonObject.getString("add_url");
                                    String add_desc = jsonObject.getString("add_desc");
                                    String add_pic = jsonObject.getString("add_pic");


                                    if (add_title != null && !add_title.isEmpty()) {
                                        ad_title1.setText(add_title);
                                    }

                                    if (add_desc != null && !add_desc.isEmpty()) {
                                        ad_desc.setText(add_desc);
                                    }

                                    //如果广告图片不为空，则加载广告图片
                                    if (add_pic != null && !add_pic.isEmpty()) {
                                        GlideApp.with(getApplicationContext()).load(add_pic)
                                                .dontAnimate().placeholder(R.drawable.liangxingweike_log)
                                                .into(ad_ad_image);
                                    }

                                    //如果链接不为空，则添加跳转事件
                                    if (add_url != null && !add_url.isEmpty()) {
                                        ad_rl.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(getApplicationContext(), ShopActivity.class);
                                                // videouid is read when the ad is clicked, so the
                                                // author from the latest init is used, e.g. an
                                                // add_url ending in "?p=1" with author "7" gives
                                                // "?p=1&aid=7".
                                                intent.putExtra("link", add_url + "&aid=" + videouid);
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads up to 100 top-level comments (top_id=0) for id into reply_list, then setAdapter(2)
     * shows them.
     */
    private void getReply() {
        String url = "http://health.example/wiki/main.php?m=commentApi&a=comment_list&type=1&cid=" + id + "&top_id=0&start=0&uid=" + Prefs.get("userid") + "&size=100";
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Util.handleResponse(response, reply_list, CdReply.class);
                setAdapter(2);
            }
        });
    }

    /**
     * s equal to 1 shows related courses; any other value shows the comments. The isFinishing
     * check runs on the calling thread before posting, so no adapter is set once the activity is
     * finishing.
     */
    private void setAdapter(int s) {
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (s == 1) {
                        Log.i("same_listsize", "" + same_list.size());
                        // Picking a related course starts a new PlayVideoActivity with that
                        // course's id and finishes this one, so the screen is replaced rather than
                        // stacked.
                        StartListener o1 = new StartListener() {
                            @Override
                            public void start(Object o) {
                                Intent intent = new Intent(PlayVideoActivity.this, PlayVideoActivity.class);
                                intent.putExtra("id", ((Bean) o).getId());
                                startActivity(intent);
                                finish();
                            }
                        };
                        CAAdapter adapter = new CAAdapter(same_list, getApplicationContext(), 1, o1);
                        same_recycler_view.setAdapter(adapter);
                    } else {
                        Log.i("reply_listsize", "" + same_list.size());
                        AdapterClickListener o1 = new AdapterClickListener() {
                            @Override
                            public void zan() {

                            }

                            @Override
                            public void reply(String top_id, OnSucceedListener listener) {
                                showPop(top_id);
                                mListener = listener;
                            }
                        };
                        // Kept in a field because result appends new top-level comments to
                        // reply_list and notifies this adapter.
                        replyAdapter = new VideoReplyAdapter(reply_list, 1, getApplicationContext(), PlayVideoActivity.this, o1);
                        reply_list_recycler_view.setAdapter(replyAdapter);
                    }
                }
            });
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * One handler for every bound button, told apart by view id. Most actions first require a
     * non-empty uid and otherwise ask for login.
     */
    @Override
    @OnClick({R.id.cd_haha, R.id.cd_edit, R.id.cd_store, R.id.cd_reply, R.id.cd_share, R.id.cd_info, R.id.cd_head, R.id.like, R.id.cd_follow})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cd_edit:
                showPop("0");
                break;
            case R.id.like:
                if (uid.equals("")) {
                    Toasts.askLogin();
                    return;
                }
                // The like is shown at once, before zanv sends it: icon swapped, button disabled
                // and the count raised by one. For example "12" becomes "13", so the count text
                // must be a plain integer.
                cd_like.setImageDrawable(getResources().getDrawable(R.drawable.cd_liked));
                like.setEnabled(false);

                cd_like_num.setText(String.valueOf(Integer.parseInt(cd_like_num.getText().toString()) + 1));
                zanv();
                break;
            case R.id.cd_reply:
                // Scrolls the outer NestedScrollView to the comments list's top edge within its
                // parent.
                y = reply_list_recycler_view.getTop();
                nestedScrollView.scrollTo(0, y);
                break;
            case R.id.cd_share:
                // The login check here reads Prefs again rather than the uid field captured in
                // onCreate.
                if (Prefs.get("userid").equals("")) {
                    Toasts.askLogin();
                    return;
                }
                Util.showShare(getApplicationContext(), title, shareUrl, pic, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                // A share made while the label reads the value initPrice set also
                                // posts an automatic comment and unlocks. The panel hides, and
                                // playback starts from bean, or details reload with type 2 when
                                // bean is still null.
                                if (share_text.getText().toString().equals("分享解锁")) {
                                    Toasts.show("分享成功，正在解锁");
                                    sendReply("0", "已分享，免费解锁成功");
                                    uv.setVisibility(View.GONE);
                                    if (bean != null) {
                                        initPlayer(bean);
                                    } else {
                                        getDetail(id, uid, 2);
                                    }
                                } else {
                                    Toasts.show("分享成功");
                                    sendReply("0", "已分享");
                                }
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                Toasts.show("分享失败");
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                Toasts.show("你取消了分享");
                            }
                        }
                );
                break;
            // Same sharing as cd_share, without the unlock branch.
            case R.id.cd_haha:
                if (Prefs.get("userid").equals("")) {
                    Toasts.askLogin();
                    return;
                }
                Util.showShare(getApplicationContext(), title, shareUrl, pic, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                Toasts.show("分享成功");
                                sendReply("0", "已分享");
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                Toasts.show("分享失败");
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                Toasts.show("你取消了分享");
                            }
                        }
                );
                break;
            case R.id.cd_store:
                if (uid.equals("")) {
                    Toasts.askLogin();
                    return;
                }
                // The stored state is shown locally before star reports back.
                store.setImageDrawable(getResources().getDrawable(R.drawable.cd_stored));
                store.setEnabled(false);
                star();
                break;
            case R.id.cd_follow:
                if (uid.equals("")) {
                    Toasts.askLogin();
                    return;
                }
                // The button's own text decides the action. When it reads 已关注 the button flips to
                // unfollowed and follow(2) is sent; otherwise it flips to followed and follow(1)
                // is sent.
                if (((TextView) v).getText().toString().equals("已关注")) {
                    FollowButton.showUnfollowed((TextView) v);
                    follow(2);
                } else {
                    FollowButton.showFollowed((TextView) v);
                    follow(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The cast assumes the image's drawable is an AnimationDrawable; any other drawable type
     * throws ClassCastException.
     */
    private void startLoadingAnimation() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) mLoadingView.getDrawable()).start();
        }
    }

    private void stopLoadingAnimation() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            ((AnimationDrawable) mLoadingView.getDrawable()).stop();
        }
    }

    /**
     * Set when a reply to an existing comment starts; result uses it only when tpid is not "0".
     */
    OnSucceedListener mListener;

    /**
     * Opens a focusable comment popup at the bottom of root, dims the window and forces the soft
     * keyboard up. A top_id of "0" posts a top-level comment; any other value replies to that
     * comment. send checks login and empty text, then shows the progress bar and calls sendReply;
     * result later dismisses the popup.
     */
    void showPop(String top_id) {
        View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popupwindow_comment, null);
        EditText editText = v.findViewById(R.id.com_content);
        TextView send = v.findViewById(R.id.send);
        // Stored in a field, like popup, so result can reach the views of the most recently opened
        // popup.
        progressBar = v.findViewById(R.id.pop_progress_bar);
        popup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popup.setOutsideTouchable(false);
        popup.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM, 0, 0);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);


        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                // imm is assigned at the end of showPop, before the popup can be dismissed, so it
                // is set by the time this runs.
                boolean hide = imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                Log.i(TAG, "onDismiss: " + hide);
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uid.equals("")) {
                    Toasts.askLogin();
                    return;
                }
                if (TextUtils.isEmpty(editText.getText())) {
                    Toast.makeText(getApplicationContext(), "内容为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                progressBar.setVisibility(View.VISIBLE);
                sendReply(top_id, editText.getText().toString());
            }
        });
        editText.setFocusable(true);
        editText.requestFocus();
        editText.setFocusableInTouchMode(true);
        // The keyboard is forced open after the focus calls so it attaches to the edit text.
        imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Re-applies immersive mode whenever the window gains focus. Since createCount is 1 for every
     * instance after onCreate, the count check passes on each focus gain.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "onWindowFocusChanged: " + createCount);

        if (hasFocus && createCount == 1) {
            WindowUtil.setImmersive(this);
        }
    }

    /**
     * Records top_id and the text for result before sending, so a second call overwrites them even
     * if an earlier request is still pending.
     */
    void sendReply(String top_id, String content) {
        ctt = content;
        tpid = top_id;
        // the comment text is encoded so that '&' or '#' in it cannot alter the query
        String encodedContent;
        try {
            encodedContent = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not reached
            // in practice.
            encodedContent = content;
        }
        String url = "http://health.example/wiki/main.php?m=commentApi&a=video_comment&uid=" + uid + "&cid=" + id + "&top_id=" + top_id + "&content=" + encodedContent;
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
                        // The server returns the new comment's id as content, and result uses it
                        // for the locally added CdReply.
                        est_id = o.getString("content");
                        result(true);
                    } else {
                        result(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    result(false);
                }
            }
        });
    }

    /**
     * Posts the outcome to the UI thread. On success, a reply (tpid not "0") goes to mListener
     * with the nickname and text; otherwise a new CdReply with zero counts is appended to
     * reply_list. The share callbacks also send with tpid "0", so a share adds a visible comment.
     * On failure only the progress bar is hidden, and the popup stays open.
     */
    void result(boolean r) {
        // Read through SPUtils here, while the appended CdReply takes its name from Prefs.
        nami = (String) SPUtils.get(getApplicationContext(), "nikename", "");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (r) {
                    // Both are null when no comment popup has been opened, as when sendReply comes
                    // from a share callback.
                    if (popup != null && progressBar != null) {
                        popup.dismiss();
                        progressBar.setVisibility(View.GONE);
                    }
                    Toasts.show("评论成功");
                    if (!"0".equals(tpid) && mListener != null) {
                        mListener.callBack(nami, ctt);
                    } else {
                        CdReply reply = new CdReply();
                        reply.setId(est_id);
                        reply.setUid(Prefs.get("userid"));
                        reply.setUpic(Prefs.get("img"));
                        reply.setUname(Prefs.get("nikename"));
                        reply.setZan_num("0");
                        reply.setContent(ctt);
                        reply.setAdd_time("刚刚");
                        reply.setReply_num("0");
                        reply_list.add(reply);
                        replyAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Sends the collection request for id. On code 200 it stores "1" under "vsid" plus the id with
     * SPUtils and shows a toast; failures change nothing.
     */
    void star() {
        String url = "http://health.example/wiki/main.php?m=curriculumApi&a=curriculum_collection&curr_id=" + id + "&uid=" + uid + "&type=1";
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
                                SPUtils.put(getApplicationContext(), "vsid" + PlayVideoActivity.this.id, "1");
                                Toast.makeText(getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * type 1 follows and type 2 unfollows the author tid, matching the button text check in
     * onClick.
     */
    void follow(int type) {
        String url = "http://health.example/wiki/main.php?m=articleApi&a=follow_android&uid=" + uid + "&fid=" + tid + "&type=" + type;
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
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Sends the like for id. On code 200 it stores "1" under "vid" plus the id directly on the
     * HTTP thread, since no view is touched.
     */
    void zanv() {
        String url = "http://health.example/wiki/main.php?m=curriculumApi&a=curr_zan&uid=" + uid + "&cid=" + id;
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
                        SPUtils.put(getApplicationContext(), "vid" + PlayVideoActivity.this.id, "1");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads details for id and uid. Code 200 parses content into bean, then type 1 runs init and
     * type 2 runs initPlayer on the UI thread, both skipped if the activity is finishing. A
     * network failure, a non-200 code or a JSON error shows a toast and closes the activity.
     */
    void getDetail(String id, String uid, int type) {
        String url = "http://health.example/wiki/main.php?m=curriculumApi&a=curr_details&curr_id=" + id + "&uid=" + uid;
        Log.i("url", "getDetail: " + url);
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toasts.show("加载失败");
                        finish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Log.i(TAG, "initPreviewOnResponse: " + res);
                try {
                    JSONObject o = new JSONObject(res);
                    if (o.getString("code").equals("200")) {
                        JSONObject o2 = o.getJSONObject("content");
                        Gson gson = new Gson();
                        // Gson fills only the keys present in content; missing keys leave Bean's
                        // string fields null, which initPrice and init check for.
                        bean = gson.fromJson(o2.toString(), Bean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    if (type == 1) {
                                        init(bean);
                                    } else if (type == 2) {
                                        initPlayer(bean);
                                    }
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toasts.show("加载失败");
                                finish();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        Toasts.show("加载失败");
                        finish();
                    });
                }
            }
        });
    }

    /**
     * First-time screen setup from the details. It shows the cover and texts, starts initPrice,
     * and copies the share and follow data into fields. It then reflects the user's like, stored
     * and follow state and finally fetches related courses and comments.
     */
    void init(Bean bean) {
        videouid = bean.getUid();
        root.setVisibility(View.VISIBLE);
        cover.setVisibility(View.VISIBLE);
        Glide.with(getApplicationContext()).load(bean.getPic()).into(cover);
        url = bean.getTencent_url();
        initPrice(bean);
        fans = bean.getFans_num();
        name = bean.getUname();
        headImg = bean.getUserpic();
        title = bean.getTitle();
        pic = bean.getPic();
        tid = bean.getUid();
        num = bean.getComment_num();
        author.setText(name);
        reply_num.setText(num);
        cd_fans.setText(fans);
        video_title.setText(bean.getTitle());
        play_time.setText(bean.getLook() + "次播放");
        Glide.with(getApplicationContext()).load(headImg).into(head);
        // For a logged-in user, is_zan, is_follow and user_follow set the like, store and follow
        // buttons. If any of the three is null the method returns here, so the like count, related
        // courses and comments are not loaded.
        if (!uid.equals("")) {
            String x = bean.getIs_zan(), y = bean.getIs_follow(), z = bean.getUser_follow();
            if (x == null || y == null || z == null) {
                return;
            }
            if (x.equals("1")) {
                cd_like.setImageDrawable(getResources().getDrawable(R.drawable.cd_liked));
                like.setEnabled(false);
            }
            if (y.equals("1")) {
                store.setImageDrawable(getResources().getDrawable(R.drawable.cd_stored));
                store.setEnabled(false);
            }
            if (z.equals("1")) {
                FollowButton.showFollowed((TextView) findViewById(R.id.cd_follow));
            }
        }
        cd_like_num.setText(bean.getZan_num());
        getSame();
        getReply();
    }


    void createHistory(Bean bean) {
        History history = new History();
        // The id is prefixed with "v", so course id 42 is stored as cid "v42".
        history.setCid("v" + bean.getId());
        history.setName(bean.getUname());
        history.setTitle(bean.getTitle());
        history.setTime(bean.getAdd_time());
        history.setViews(bean.getLook());
        history.setPic(bean.getPic());
        history.setPics(1);
        history.setType(1);
        Db.Companion.queryIf(history, getApplicationContext());
    }

    /**
     * Player loading callback: shows the progress bar while the player buffers.
     */
    @Override
    public void show() {
        loading.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the progress bar and, if it is still visible, the cover image, so the video becomes
     * visible once loading ends.
     */
    @Override
    public void hide() {
        if (cover.getVisibility() == View.VISIBLE) {
            cover.setVisibility(View.GONE);
        }
        loading.setVisibility(View.GONE);
    }

    @Override
    public void finished() {

    }

    /**
     * Shows the progress bar before playback starts; it stays up until the player calls hide.
     */
    void showPreview() {
        loading.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the advert for type_id into adc with Gson and calls initAD on the UI thread. Only a
     * code of 200 with non-null content does anything.
     */
    void getAD(String type_id) {
        String url = "http://health.example/wiki/main.php?m=advertisementApi&a=details_adv&type_id=" + type_id;
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject c = new JSONObject(res);
                    if (c.getString("code").equals("200") && !c.isNull("content")) {
                        Gson gson = new Gson();
                        adc = gson.fromJson(c.getString("content"), AD.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initAD();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    void initAD() {
        // Shows the ad only when is_open is 1 and the activity is not finishing.
        if (!isFinishing() && adc.getIs_open() == 1) {
            ad.setVisibility(View.VISIBLE);
            ad_title.setText(adc.getName());
            GlideApp.with(getApplicationContext()).load(adc.getPic()).dontAnimate().into(ad_image);
            ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only urls starting with "http" are opened, through an ACTION_VIEW intent
                    // handled outside this app; other values make the click do nothing.
                    if (adc.getUrl().startsWith("http")) {
                        Intent addo = new Intent(Intent.ACTION_VIEW);
                        addo.setData(Uri.parse(adc.getUrl()));
                        startActivity(addo);
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused and resumed together with the activity, so playback stops while the
        // screen is hidden.
        playerView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.onResume();
    }
}
