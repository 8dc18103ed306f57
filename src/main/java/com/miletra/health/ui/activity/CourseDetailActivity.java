/*
 * Shows one course. It reads the course id from the launching intent, falling back to
 * Constant.cid, then fires independent network requests whose callbacks fill the header, author
 * info, follow and favourite state, a paged catalog list and a list of doctors for the course
 * category. When the detail request succeeds it stores the video address and, after one second,
 * loads it into the SuperVideoPlayer; a player callback plus lifecycle and configuration overrides
 * handle portrait and landscape. Fields such as id, UserId, fid, uid_uid, list and sun carry state
 * between callbacks, so follow, chat and the doctor list depend on the detail response arriving
 * first.
 */
package com.miletra.health.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.BaseBean;
import com.miletra.health.base.CommonAdapter;
import com.miletra.health.base.InsBaseAdp_list;
import com.miletra.health.base.LoginClick;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.CouFamousAd;
import com.miletra.health.bean.CourseDetailinformation;
import com.miletra.health.bean.KeChengTuiJiang;
import com.miletra.health.bean.QandListBean;
import com.miletra.health.bi.util.IC;
import com.miletra.health.constants.Constant;
import com.miletra.health.play2.NewVodListAdapter;
import com.miletra.health.play2.wkvideoplayer.model.Video;
import com.miletra.health.play2.wkvideoplayer.model.VideoUrl;
import com.miletra.health.play2.wkvideoplayer.util.DensityUtil;
import com.miletra.health.play2.wkvideoplayer.view.MediaController;
import com.miletra.health.play2.wkvideoplayer.view.SuperVideoPlayer;
import com.miletra.health.play2.wkvideoplayer.view.VodRspData;
import com.miletra.health.ui.adapter.MyPagerAdapter;
import com.miletra.health.ui.fragment.HomeFragment;
import com.miletra.health.ui.fragment.auxiliary.ConversationActivity;
import com.miletra.health.utils.ImgDonwload;
import com.miletra.health.utils.OkHttpUtil;
import com.miletra.health.utils.SPUtils;
import com.miletra.health.view.AutofitViewPager;
import com.miletra.health.view.MyListView;
import com.sendtion.xrichtext.GlideApp;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the play button and back icon wired in initViews() share the
 * switch in onClick.
 */
public class CourseDetailActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = "CourseDetailActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    AutofitViewPager viewpager;
    @BindView(R.id.titles)
    TextView titles;
    @BindView(R.id.intro)
    TextView intro;
    @BindView(R.id.small_img)
    CircleImageView smallImg;
    @BindView(R.id.small_name)
    TextView smallName;
    @BindView(R.id.like_num)
    TextView likeNum;
    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.img)
    CircleImageView img;
    @BindView(R.id.big_fans_num)
    TextView bigFansNum;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.leibie)
    TextView leibie;
    @BindView(R.id.aixing)
    TextView aixing;
    @BindView(R.id.dianzhan_s)
    LinearLayout dianzhan_s;
    @BindView(R.id.to_load)
    LinearLayout to_load;
    @BindView(R.id.Live_broadcast)
    TextView Live_broadcast;
    @BindView(R.id.interval)
    TextView interval;
    @BindView(R.id.chat)
    LinearLayout chat;
    @BindView(R.id.share_on)
    LinearLayout share_on;
    @BindView(R.id.ches)
    ImageView ches;
    @BindView(R.id.Collection)
    ImageView Collection;
    @BindView(R.id.gongzhonghao)
    LinearLayout gongzhonghao;
    /**
     * Found with findViewById in initView. Tapping it loads the next catalog page, and its text
     * changes to an end marker when a page comes back empty.
     */
    TextView genduo;
    /**
     * sp_sun and size_sun are sent as sp and size in catalog requests; the first request uses 0
     * and 5.
     */
    int sp_sun = 0;
    int size_sun = 5;
    private Intent intent;
    /**
     * initViewpager adds exactly one title and one page, so index 0 of both lists belongs together
     * when passed to MyPagerAdapter.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<View> mViewList = new ArrayList<>();
    /**
     * Catalog entries shown in listview. The first-page response replaces the contents, later
     * pages append, and the item click handler reads entries by position.
     */
    private List<KeChengTuiJiang.ContentBean> list = new ArrayList<>();
    private LayoutInflater mInflater;
    private MyListView listview;
    InsBaseAdp_list ab;
    private CommonAdapter<KeChengTuiJiang.ContentBean> adapter;
    /**
     * Course picture URL from the detail response, used as the share image. It is static, so its
     * value outlives this activity and is visible to every instance.
     */
    public  static String images_url;
    private ImageView mIvBack;
    public ImageView images;
    /**
     * Set from the detail response and passed to ConversationActivity when the category label is
     * tapped; null until that response arrives.
     */
    String category_id;
    /**
     * Read from SPUtils with "" as the default, so a user with no stored id sends an empty uid in
     * requests.
     */
    String UserId;
    /**
     * Video address from the detail response, used as the only source in playVideo.
     */
    String void_url;
    /**
     * uid of the course author from the detail response; used as the target of follow, unfollow
     * and the follow check.
     */
    String fid;
    @BindView(R.id.shirenyisheng)
    RelativeLayout shirenyisheng;
    /**
     * Padding placed before the title. The detail response appends four spaces per character of
     * the category name; e.g. a 3-character category yields 1 + 12 = 13 spaces.
     */
    String kong=" ";
    @BindView(R.id.add)
    RelativeLayout ad;
    @BindView(R.id.ad_download)
    TextView ad_download;
    @BindView(R.id.ad_image)
    ImageView ad_image;
    /**
     * isOpen, adimg and downurl are filled by getAD from its response and read by the ad click
     * listener.
     */
    String isOpen;
    String adimg;
    String downurl;
    /**
     * Screen width in pixels recorded by initViews; static, so it keeps the last value set by any
     * instance.
     */
    public  static  int width_view;
    @BindView(R.id.gongzhonghao_img)
    ImageView gongzhonghao_img;
    private TextView text;
    int dianzhan_num;
    /**
     * Follower count from the detail response. A successful follow or unfollow moves it by one and
     * redraws both counters, so 10 becomes 11 after a follow without refetching.
     */
    int sun;
    PopupWindow pw_list;
    /**
     * "1" when the course is not favourited and "2" when it is, set from the detail response's cc
     * value.
     */
    String guanzhu_text="1";
    View v_list;
    // Rebuilds the catalog list adapter once the course list has changed
    private Handler handler = new Handler() {
        // The Handler is created while the activity is constructed on the main thread, so this
        // runs there and may touch listview; 0x111 is the only code handled and other codes are
        // ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x111:
                    // Each message builds a fresh adapter over the shared list and replaces the
                    // previous one.
                    ab=new InsBaseAdp_list(CourseDetailActivity.this,list);
                    listview.setAdapter(ab);
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Opens the tapped course in a new CourseDetailActivity and finishes this
                        // one, so back navigation does not return to the previous course.
                        Intent intent=new Intent();
                            intent.putExtra("id",list.get(i).getId());
                            intent.setClass(CourseDetailActivity.this,CourseDetailActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Puts the course id under "id", which initView reads; the requestCode comes back in
     * onActivityResult.
     */
    public static void show(Activity activity, int requestCode, String paths) {
        Intent i = new Intent(activity, CourseDetailActivity.class);
        i.putExtra("id", paths);
        activity.startActivityForResult(i, requestCode);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.course_detail;
    }
    /**
     * Course id for this screen. It starts empty and is replaced in initView before any request
     * URL is built.
     */
    String id = "";
        @Override
        public void initView(View view) {
            // Must run before any @BindView field is used below.
            ButterKnife.bind(this);
            showTitleBackButton_image();

            // When IC.check() returns true, both rows are hidden and chat_on also does nothing;
            // otherwise both are shown.
            if (IC.check()){
                shirenyisheng.setVisibility(View.GONE);
                gongzhonghao.setVisibility(View.GONE);
            }else {
                shirenyisheng.setVisibility(View.VISIBLE);
                gongzhonghao.setVisibility(View.VISIBLE);
            }
            // rv_news has no @BindView, so it is looked up here; initFamous needs it set before
            // the doctor list response arrives.
            rv_news = (MyListView) findViewById(R.id.rv_news);

            share_on.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showShare();
                }
            });
            genduo=(TextView)findViewById(R.id.genduo);
            genduo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // Next page: the offset becomes the current list length and the size is
                        // five more. With 5 items loaded, the request sends sp=5 and size=10.
                        sp_sun=list.size();
                        size_sun=list.size()+5;
                        size_sun_sun();
                }
            });
            MainActivity.panduan="1";
            // Falls back to "" when no user id is stored; chat_on compares against this value.
            UserId = (String) SPUtils.get(CourseDetailActivity.this, "userid", "");
            guanzhu=(TextView)findViewById(R.id.guanzhu);
            guanzhu_er=(TextView)findViewById(R.id.ssss);
            images=(ImageView)findViewById(R.id.images);
            String def="http://imgs.healthapp.example/uploads/image/fengmian.jpg";
            // Shows a fixed cover in images; the course picture from the detail response goes into
            // ches instead.
            Glide.with(getApplicationContext())
                    .load(def)
                    .into(images);
            // Hidden until the detail response succeeds, which makes it visible again.
            to_load.setVisibility(View.GONE);
            Glide.with(CourseDetailActivity.this)
                    .load("http://admin.healthapp.example/data/uploads/image/20180130/20171123110444_57476.jpg")
                    .into(img);
            // The chat row and the large avatar both route to chat_on, so they behave identically.
            chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chat_on();
                }
            });
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chat_on();
                }
            });
            // Keeps the screen on for as long as this window is shown, which covers video
            // playback.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            intent = getIntent();
            Log.i("courintent",""+intent.toString());
            // A missing or empty extra falls back to Constant.cid, which is then cleared so a
            // later launch without an id doesn't reuse it.
            id = intent.getStringExtra("id");
            Log.i("courif",""+id);
            if ("".equals(id)||id==null) {
                id=Constant.cid;
                Constant.cid="";
                Log.i("courelse",""+id);
            }
            // Volley delivers responses on the main thread after initView returns, so initViews()
            // has set up mPlayBtnView and mSuperVideoPlayer before the detail callback touches
            // them.
            initViewpager(id);
            sendRequest(id);
            fanke();
            initViews();
            // LoginClick calls OnPositive or OnNotlogin for taps on the wrapped view. Both follow
            // buttons go to guanzhus or to LoginEActivity, so they share one follow state.
            new LoginClick(guanzhu_er,this).setOnButtonClick(new LoginClick.onButtonClick() {
                @Override
                public void OnPositive() {
                    guanzhus();
                }

                @Override
                public void OnNotlogin() {
                startActivity(new Intent(CourseDetailActivity.this,LoginEActivity.class));
                }
            });
            new LoginClick(guanzhu,this).setOnButtonClick(new LoginClick.onButtonClick() {
                @Override
                public void OnPositive() {
                    guanzhus();
                }

                @Override
                public void OnNotlogin() {
                    startActivity(new Intent(CourseDetailActivity.this,LoginEActivity.class));
                }
            });
            new LoginClick(dianzhan_s,this).setOnButtonClick(new LoginClick.onButtonClick() {
                @Override
                public void OnPositive() {
                }

                @Override
                public void OnNotlogin() {
                }
            });

    // The popup is inflated once here and reused by every tap on gongzhonghao_img.
    v_list = LayoutInflater.from(this).inflate(R.layout.home_pop, null);
            pw_list = new PopupWindow(v_list, 400, 280);
            pw_list = new PopupWindow(v_list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView paizao = (TextView) v_list.findViewById(R.id.paizao);
            TextView paizao_s=(TextView) v_list.findViewById(R.id.paizao_s);
            TextView xiangcheng=(TextView) v_list.findViewById(R.id.xiangcheng);
            // Copies a fixed label text to the clipboard, then restores window alpha and closes
            // the popup.
            paizao_s.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", "健康课堂");
                    cm.setPrimaryClip(mClipData);
                    // Alpha is reset both here and in onDismiss, so the dim is removed whichever
                    // path closes the popup.
                    setBackgroundAlpha(CourseDetailActivity.this,1.0f);
                    pw_list.dismiss();
                }
            });

            paizao.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", "healthclass");
                    cm.setPrimaryClip(mClipData);
                    setBackgroundAlpha(CourseDetailActivity.this,1.0f);
                    pw_list.dismiss();
                }
            });
            xiangcheng.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Downloads a fixed image through ImgDonwload, then closes the popup.
                    ImgDonwload.donwloadImg(CourseDetailActivity.this,"http://mobile.healthapp.example/themes/guanzhu/f-gzh.jpg");
                    setBackgroundAlpha(CourseDetailActivity.this,1.0f);
                    pw_list.dismiss();
                }
            });

            TextView quxiao_pop = (TextView) v_list.findViewById(R.id.quxiao_pop);
            quxiao_pop.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    setBackgroundAlpha(CourseDetailActivity.this,1.0f);
                    pw_list.dismiss();
                }
            });
            // With a non-null background drawable and focus enabled, the back key can dismiss the
            // popup, which then runs onDismiss; outside taps do not close it.
            pw_list.setTouchable(true);
            pw_list.setOutsideTouchable(false);
            pw_list.setBackgroundDrawable(new BitmapDrawable());
            pw_list.setFocusable(true);

            pw_list.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(CourseDetailActivity.this,1.0f);
                }
            });

            shirenyisheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sets Constant.s to 1 and then closes this screen.
                    Constant.s=1;
                finish();
                }
            });

            gongzhonghao_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the popup: showing it dims the window to half alpha, and a second
                    // tap dismisses it.
                    if (!pw_list.isShowing()) {
                        setBackgroundAlpha(CourseDetailActivity.this,0.5f);
                        pw_list.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    } else {
                        pw_list.dismiss();
                    }
                }
            });
            leibie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(CourseDetailActivity.this,ConversationActivity.class);
                    intent.putExtra("category_id",category_id);
                    startActivity(intent);
                }
            });
            Collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Chooses the action from the string flag, which starts as "false" and is
                    // later set from the detail response. A tap before that response therefore
                    // always sends a favourite request.
                    if(guanzhu_panduan.equals("false")){
                        guanzhuCommunit();
                    }else{
                        removeCommunit();
                    }
                }
            });
}
    String uid_uid;
    /**
     * Opens a chat with the course author. It does nothing when IC.check() is true or before the
     * detail response has set uid_uid. It refuses a chat with yourself by comparing the author
     * with UserId. Otherwise it starts ChatMain with type "1".
     */
    public void chat_on(){
        if (IC.check()){

        }else {
            if(uid_uid==null){
                return;
            }
            if(uid_uid.equals(UserId)){
                Toast.makeText(CourseDetailActivity.this,"不可以与自己聊天",Toast.LENGTH_SHORT).show();
            }else{
                Intent intent=new Intent(CourseDetailActivity.this,ChatMain.class);
                intent.putExtra("type","1");
                intent.putExtra("receive_id",uid_uid);
                startActivity(intent);
            }
        }
    }
    /**
     * Wires the player views and records the screen width. It is called from initView after the
     * requests are queued but before any response arrives.
     */
    private void initViews() {
        shimiwenzheng = (TextView) findViewById(R.id.shimiwenzheng);
        mLyTop = (LinearLayout) findViewById(R.id.layout_top);

        mSuperVideoPlayer = (SuperVideoPlayer) findViewById(R.id.video_player_item_1);
        // The callback must be registered before playVideo runs, because closing, finishing and
        // page switching are handled there.
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
        mPlayBtnView = (ImageView) findViewById(R.id.play_btn);
        mPlayBtnView.setOnClickListener(this);

        mIvBack = (ImageView) findViewById(R.id.iv_back);
        // mIvBack is the same iv_back view ButterKnife bound. Setting this listener replaces the
        // debounced one, and both paths call finish().
        mIvBack.setOnClickListener(this);
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        Log.i("屏幕宽度",""+width);
        width_view=width;
    }


    /**
     * Builds the single catalog tab and page and requests the first catalog page; the id parameter
     * equals the id field at the only call site.
     */
    private void initViewpager(String id) {

        mInflater = LayoutInflater.from(this);
        ivBack.setVisibility(View.VISIBLE);



        mTitleList.add("");
        View catalog = mInflater.inflate(R.layout.course_detail_catalog, null);
        listview = (MyListView)catalog.findViewById(R.id.listview);
        // First page: sp_sun is 0 and size_sun is 5 at this point.
        String url = "http://api.healthapp.example/wiki/main.php?m=curriculumApi&a=catalog_curr_android&sp="+sp_sun+"&size="+size_sun+"&curr_id="+id;
        JsonObjectRequest request = new JsonObjectRequest(
                com.android.volley.Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        Log.i("目录下的课程列表数据返回", json.toString());
                        Gson gson = new Gson();
                        KeChengTuiJiang imageInfo = gson.fromJson(json.toString(), KeChengTuiJiang.class);
                        // Only the first page hides the tab strip when the result is empty.
                        if(sp_sun==0){
                            if(imageInfo.getContent().size()<=0){
                                tab.setVisibility(View.GONE);
                            }
                        }
                            // Clearing before adding makes this response replace any earlier
                            // contents instead of appending.
                            list.clear();
                            list.addAll(imageInfo.getContent());
                            handler.sendEmptyMessage(0x111);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        ((VolleyApplication)getApplication()).getRequestQueue().add(request);
        // Posts an immediate rebuild with the still-empty list, so the list has an adapter before
        // the response arrives.
        handler.sendEmptyMessage(0x111);
        mViewList.add(catalog);
        // The tab gets its empty title from mTitleList; setupWithViewPager then links it to the
        // pager built from the same lists.
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.addTab(tab.newTab().setText(mTitleList.get(0)));
        MyPagerAdapter mAdapter = new MyPagerAdapter(mViewList, mTitleList);
        viewpager.setAdapter(mAdapter);
        tab.setupWithViewPager(viewpager);
        tab.setTabsFromPagerAdapter(mAdapter);

    }

    /**
     * Loads the next catalog page using the sp_sun and size_sun already set by the more-button
     * handler and the id field from initView.
     */
    public void size_sun_sun(){
        String url = "http://api.healthapp.example/wiki/main.php?m=curriculumApi&a=catalog_curr_android&sp="+sp_sun+"&size="+size_sun+"&curr_id="+id;
        Log.i("目录下的课程列表url",""+url);
        JsonObjectRequest request = new JsonObjectRequest(
                com.android.volley.Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        Log.i("目录下的课程列表数据返回", json.toString());
                        Gson gson = new Gson();
                        KeChengTuiJiang imageInfo = gson.fromJson(json.toString(), KeChengTuiJiang.class);

                        // A non-empty page is appended and triggers a rebuild. An empty page
                        // leaves the list unchanged and only changes the button text.
                        if(imageInfo.getContent().size()>0) {
                            list.addAll(imageInfo.getContent());
                            handler.sendEmptyMessage(0x111);
                        }else{
                            genduo.setText("已经到底");
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        ((VolleyApplication)getApplication()).getRequestQueue().add(request);
    }
    TextView guanzhu;
    /**
     * Fetches course details with the course id and the current UserId in the query string, then
     * fills the header views from the response.
     */
    private void sendRequest(String id) {
        String url = "http://api.healthapp.example/wiki/main.php?m=curriculumApi&a=curr_details_android&curr_id="+id+"&uid="+UserId ;
        Log.i("url",url);
        JsonObjectRequest request = new JsonObjectRequest(
                com.android.volley.Request.Method.PUT, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        Log.i("数据返回1", json.toString());
                        try {
                            // Views change only when code is "200". Any exception thrown while
                            // reading, such as a missing key, is caught below and stops the
                            // remaining updates, leaving later views unset.
                            if (json.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                CourseDetailinformation courseDetailinformation = gson.fromJson(json.toString(), CourseDetailinformation.class);
                                JSONObject js = json.getJSONObject("content");
                                category_id=courseDetailinformation.getContent().getCategory_id();
                                leibie.setText(courseDetailinformation.getContent().getCategory());
                                tvAuthor.setText(js.getString("type_name"));
                                uid_uid=js.getString("uid");
                                // One four-space block per character of the category name, e.g. a
                                // 4-character category adds 16 spaces.
                                for(int a=0;a<js.getString("category").length();a++){
                                    kong=kong+"    ";
                                }
                                // Stores filetype in a static field of HomeFragment so it can be
                                // read outside this activity.
                                HomeFragment.filetype=js.getString("filetype");

                                // Newlines are removed so the title, prefixed by kong, is a single
                                // line of text.
                                String titie=js.getString("title").replace("\n","");
                                Log.i("TITIE",""+titie);
                                titles.setText(kong+titie);
                                // An empty info string hides the intro view instead of showing a
                                // blank one.
                                if(js.getString("info").equals("")){
                                    intro.setVisibility(View.GONE);
                                }else {
                                    intro.setText(js.getString("info"));
                                }
                                Glide.with(CourseDetailActivity.this)
                                        .load(js.getString("userpic"))
                                        .into(smallImg);
                                Glide.with(CourseDetailActivity.this)
                                        .load(js.getString("userpic"))
                                        .into(img);
                                smallName.setText(js.getString("name"));
                                likeNum.setText("    "+js.getString("user_c")+" ");
                                // parseInt throws on a non-numeric follow value; the catch below
                                // then skips every later update in this block.
                                dianzhan_num=Integer.parseInt(js.getString("follow"));


                                fansNum.setText(" "+js.getString("look"));
                                name.setText(js.getString("name"));
                                bigFansNum.setText(js.getString("user_c")+"人关注");
                                // getInt also accepts a numeric string, so user_c may arrive
                                // quoted.
                                sun=js.getInt("user_c");
                                to_load.setVisibility(View.VISIBLE);
                                images_url=js.getString("pic");
                                void_url=js.getString("tencent_url");
                                fid=js.getString("uid");
                                // cc equal to "0" means not favourited; any other value sets the
                                // favourited state.
                                if(js.getString("cc").equals("0")){
                                    guanzhu_text="1";
                                    Collection.setBackgroundResource(R.drawable.xingxing);
                                    guanzhu_panduan="false";
                                }else{
                                    Collection.setBackgroundResource(R.drawable.xingxing_lan);
                                    guanzhu_panduan="true";
                                    guanzhu_text="2";
                                }

                                // c equal to "0" shows the follow button. Any other value shows
                                // the followed state and hides the second button.
                                if(js.getString("c").equals("0")){
                                    guanzhu.setBackgroundResource(R.drawable.guanzhu);
                                    guanzhu_er.setText("    关注");
                                    guanzhu_er.setBackgroundResource(R.drawable.guanzhu_kc_hui);
                                }else{
                                    guanzhu.setText("已关注");
                                    guanzhu.setBackgroundResource(R.drawable.guanzhu_wei);
                                    guanzhu_er.setVisibility(View.GONE);
                                    guanzhu_er.setText("    已关注");
                                    guanzhu_er.setBackgroundResource(R.drawable.guanzhu_kc_hui);
                                }
                                // Called only after leibie has its text, because liebiao builds
                                // its query from that label.
                                liebiao();
                                mPlayBtnView.setVisibility(View.GONE);
                                // Shows the course picture in ches, with a placeholder icon while
                                // it loads.
                                GlideApp.with(mContext)
                                        .load(images_url)
                                        .placeholder(R.drawable.icon_course)
                                        .into(ches);
                                // This Handler is created on the main thread, where Volley
                                // delivers responses, so playVideo runs there one second later.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        playVideo();
                                    }
                                }, 1000);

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
        ((VolleyApplication)getApplication()).getRequestQueue().add(request);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Doctor list paging: offset 0 and page size 2 are the only values used.
     */
    int sp_num = 0;
    int size_num = 2;
    private List<QandListBean.ContentBean> qandlistBean_list=new ArrayList<QandListBean.ContentBean>();
    /**
     * Requests doctors for the category shown in leibie. UTF-8 is always available in Java, so the
     * encoding exception cannot occur and url is always built.
     */
    public void liebiao() {
        String url=null;
        try {
            url = "http://api.healthapp.example/wiki/main.php?m=curriculumApi&a=catalog_doctor_list&sp="+sp_num+"&size="+size_num+"&category="
                    +URLEncoder.encode(""+leibie.getText().toString(),"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(
                com.android.volley.Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onResponse(JSONObject json) {
                        try {
                            Log.i("获取疾病种类相关的医生", json.toString());
                            if (json.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                QandListBean qandListBean = gson.fromJson(json.toString(),QandListBean.class);
                                // Results are appended to the shared list, and the adapter is
                                // rebuilt even when nothing new arrived.
                                if ( qandListBean.getContent().size() > 0) {
                                    qandlistBean_list.addAll(qandListBean.getContent());
                                }
                                initFamous();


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
        ((VolleyApplication)getApplication().getApplicationContext()).getRequestQueue().add(request);
    }

    MyListView rv_news;

    protected CouFamousAd mFamousAdapter;

    /**
     * Binds the doctor list to a fresh adapter. A tap opens ChatMain with type "2" and the tapped
     * doctor's id, read from the same list the adapter shows.
     */
    private void initFamous() {

        mFamousAdapter = new CouFamousAd(mContext, qandlistBean_list);
        rv_news.setAdapter(mFamousAdapter);
        rv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.i("receive_id",qandlistBean_list.get(i).getId());
                Intent intent=new Intent(mContext,ChatMain.class);
                intent.putExtra("type","2");
                intent.putExtra("receive_id",qandlistBean_list.get(i).getId());
                startActivity(intent);
            }
        });
    }
    public SuperVideoPlayer mSuperVideoPlayer;

    /**
     * Player events: closing tears down the player and returns to portrait, page switching toggles
     * orientation, and back leaves landscape before finishing.
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {
            // Destroys the player first, then shows the play button and hides the player so a
            // later tap on play can start again.
            mSuperVideoPlayer.onDestroy();
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
            resetPageToPortrait();
        }

        @Override
        public void onSwitchPageType() {
            // Toggles between landscape with the top layout hidden and portrait with the shrunken
            // page type.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);

            } else {

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mLyTop.setVisibility(View.GONE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
            }
        }

        @Override
        public void onPlayFinish() {
            mPlayBtnView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onBack() {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mLyTop.setVisibility(View.VISIBLE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                finish();
            }
        }

        @Override
        public void onLoadVideoInfo(VodRspData data) {
            mAdapter.addVideoInfo(data);
        }
    };



    /**
     * Builds a one-entry playlist whose single URL, labelled 720P, is void_url, and hands it to
     * the player, which is made visible with its controller kept on screen.
     */
    private void playVideo() {
        mPlayBtnView.setVisibility(View.GONE);
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        mSuperVideoPlayer.setAutoHideController(false);
        ArrayList<Video> videoList = new ArrayList<>();
        Video video = new Video();
        VideoUrl videoUrl2 = new VideoUrl();
        videoUrl2.setFormatName("720P");
        videoUrl2.setFormatUrl(void_url);


        ArrayList<VideoUrl> videoUrlList1 = new ArrayList<>();
        videoUrlList1.add(videoUrl2);

        video.setVideoName("测试视频一");
        video.setVideoUrl(videoUrlList1);

        videoList.add(video);
        mSuperVideoPlayer.loadMultipleVideo(videoList, 0, 0, 0);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check because onDestroy may run before initViews has found the player.
        if (null != mSuperVideoPlayer)
            mSuperVideoPlayer.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Nothing to resize until initViews has found the player.
        if (mSuperVideoPlayer == null) return;
        // Landscape goes fullscreen. Despite the local names, the player's width gets the screen
        // width and its height gets the screen height.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().getDecorView().invalidate();
            float height = DensityUtil.getWidthInPx(this);
            float width = DensityUtil.getHeightInPx(this);
            mSuperVideoPlayer.getLayoutParams().height = (int) width;
            mSuperVideoPlayer.getLayoutParams().width = (int) height;
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            final WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
            // -1 removes any brightness override, returning the window to the system brightness.
            attrs.screenBrightness = -1f;
            this.getWindow().setAttributes(attrs);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            float width = DensityUtil.getWidthInPx(this);
            // Portrait keeps full screen width and a fixed 200 dp height converted to pixels by
            // DensityUtil.
            float height = DensityUtil.dip2px(this, 200.f);
            mSuperVideoPlayer.getLayoutParams().height = (int) height;
            mSuperVideoPlayer.getLayoutParams().width = (int) width;
        }

    }

    /**
     * Only acts when landscape was requested, so calling it in portrait does nothing.
     */
    private void resetPageToPortrait() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the NiceVideoPlayerManager player whenever this screen stops.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The NiceVideoPlayerManager gets the back press first; when it returns true, the activity
        // stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-checks the follow state on return, so the buttons reflect any change made while this
        // screen was stopped.
        attention();
    }

    private void attention() {
        String url = "http://api.healthapp.example/wiki/main.php?m=userApi&a=is_follow_person&uid=" + UserId+"&user_id="+fid;
        Log.i("查看是否关注过此用户Url", url);
        JsonObjectRequest request = new JsonObjectRequest(
                com.android.volley.Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        Log.i("查看是否关注过此用户Url返回", json.toString());
                        try {
                            // Code "200" means the user already follows the author; any other code
                            // shows the not-followed state.
                            if (json.getString("code").equals("200")) {
                                guanzhu.setText("已关注");
                                guanzhu.setBackgroundResource(R.drawable.guanzhu_wei);
                                guanzhu_er.setText("    已关注");
                                guanzhu_er.setVisibility(View.GONE);
                                guanzhu_er.setBackgroundResource(R.drawable.guanzhu_kc_hui);
                            } else {
                                guanzhu.setText("关注");
                                guanzhu.setBackgroundResource(R.drawable.guanzhu);
                                guanzhu_er.setText("    关注");
                                guanzhu_er.setBackgroundResource(R.drawable.guanzhu_kc_hui);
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
        ((VolleyApplication) getApplicationContext()).getRequestQueue().add(request);
    }
    /**
     * Favourite state as the strings "true" and "false", read by the Collection click handler.
     */
    String guanzhu_panduan="false";

    /**
     * Chooses follow or unfollow from the button's current text, so that text must stay in step
     * with the server state; type=1 follows and type=2 unfollows.
     */
    public void guanzhus() {
        Log.i("关注主播",guanzhu.getText().toString());
            if (guanzhu.getText().toString().equals("关注")) {
                String url = "http://api.healthapp.example/wiki/main.php?m=articleApi&a=follow_android&uid=" + UserId+"&fid="+fid+"&type=1";
                Log.i("URL1",url);
                JsonObjectRequest request = new JsonObjectRequest(
                        com.android.volley.Request.Method.GET, url, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject json) {
                                Log.i("数据返回", json.toString());
                                try {
                                    if (json.getString("code").equals("200")) {
                                        guanzhu.setText("已关注");
                                        guanzhu.setBackgroundResource(R.drawable.guanzhu_wei);
                                        guanzhu_er.setText("    已关注");
                                        guanzhu_er.setVisibility(View.GONE);
                                        guanzhu_er.setBackgroundResource(R.drawable.guanzhu_kc_hui);
                                        // Both counters show sun+1 before sun itself is updated,
                                        // e.g. 10 becomes 11 in both views.
                                        bigFansNum.setText((sun+1)+"人关注");
                                        likeNum.setText("    "+(sun+1)+" ");
                                        sun=sun+1;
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
                ((VolleyApplication)getApplication()).getRequestQueue().add(request);

            } else {
                String url = "http://api.healthapp.example/wiki/main.php?m=articleApi&a=follow_android&uid=" + UserId+"&fid="+fid+"&type=2";
                Log.i("URL2",url);
                JsonObjectRequest request = new JsonObjectRequest(
                        com.android.volley.Request.Method.GET, url, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject json) {
                                Log.i("数据返回", json.toString());
                                try {
                                    if (json.getString("code").equals("200")) {
                                        guanzhu.setText("关注");
                                        guanzhu.setBackgroundResource(R.drawable.guanzhu);
                                        guanzhu_er.setText("    关注");
                                        // Unfollowing shows the second button again; following
                                        // hides it.
                                        guanzhu_er.setVisibility(View.VISIBLE);
                                        guanzhu_er.setBackgroundResource(R.drawable.guanzhu_kc_hui);
                                        bigFansNum.setText((sun-1)+"人关注");
                                        likeNum.setText("    "+(sun-1)+" ");
                                        sun=sun-1;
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
                ((VolleyApplication)getApplication()).getRequestQueue().add(request);
            }
    }
    TextView guanzhu_er;
    private LinearLayout mLyTop;
    private ImageView mPlayBtnView;
    TextView shimiwenzheng;
    private RecyclerView mRecyclerView;
    private NewVodListAdapter mAdapter;
    @Override
    public void onClick(View view) {
        // Handles play_btn and iv_back, which initViews registered with this listener.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.play_btn:
                playVideo();
                break;
            case R.id.leibie:
                Intent intent =new Intent(CourseDetailActivity.this,ConversationActivity.class);
                startActivity(intent);
                break;
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The player exists only after initViews, hence the checks here and in onPause.
        if(mSuperVideoPlayer!=null){
            mSuperVideoPlayer.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onPause();
            mSuperVideoPlayer.pausePlay(true);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns early when there is no result extra or when it is empty.
        if (data == null
                || data.getExtras() == null
                || TextUtils.isEmpty(data.getExtras().getString("result"))) return;
        String result = data.getExtras().getString("result");
        // Only requestCode 100 acts: the result string becomes the player's new play URL.
        if (requestCode == 200) {
        } else if (requestCode == 100) {
            if (mSuperVideoPlayer != null) {
                mSuperVideoPlayer.updateUI("新播放的视频");
                mSuperVideoPlayer.setPlayUrl(result);
            }
        }
    }

    /**
     * Public with a View parameter, so it can serve as a layout onClick handler. It asks the WXAPI
     * to launch the release build of a mini program with an empty path.
     */
    public void xiaochexi(View V){
        String appId = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(this,appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);

    }

    /**
     * Sets the window alpha. Exactly 1 clears the dim flag and any other value adds it, so 0.5
     * dims the window while the popup is shown.
     */
    public void setBackgroundAlpha(Activity context,float bgAlpha)
    {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1)
        {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else
        {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }


    /**
     * Unfavourites the course. Only a code "200" response switches the icon to the outline state
     * and sets the flag to "false"; errors and empty replies leave both unchanged.
     */
    private void removeCommunit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "curriculumApi");
        map.put("curr_id", id);
        map.put("uid", UserId);
        map.put("type", "2");
        OkHttpUtil.postAsyn("follow_android", new OkHttpUtil.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getCode().equals("200")) {
                    Collection.setBackgroundResource(R.drawable.xingxing);
                    guanzhu_panduan="false";
                }
            }

            @Override
            public void onEmpty() {
            }
        },map);
    }


    /**
     * Favourites the course with type "1"; a code "200" response sets the filled icon and the flag
     * to "true".
     */
    private void guanzhuCommunit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "curriculumApi");
        map.put("curr_id", id);
        map.put("uid", UserId);
        map.put("type", "1");
        OkHttpUtil.postAsyn("follow_android", new OkHttpUtil.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getCode().equals("200")) {
                    Collection.setBackgroundResource(R.drawable.xingxing_lan);
                    guanzhu_panduan="true";
                }
            }

            @Override
            public void onEmpty() {
            }
        },map);
    }
    /**
     * Reports a view of this course using the id field, so it must run after initView has set id.
     */
    private void fanke() {
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "curriculumApi");
        map.put("curr_id", id);
        OkHttpUtil.postAsyn("curr_look_plus", new OkHttpUtil.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getCode().equals("200")) {
                    Log.i("response_访问··",response.getMessage());
                }
            }

            @Override
            public void onEmpty() {
            }
        },map);
    }

    /**
     * The title and text drop every space, which removes the kong padding along with any spaces in
     * the title itself.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        oks.setTitle(titles.getText().toString().replaceAll(" ",""));
        oks.setTitleUrl("http://m.healthapp.example/index.php?url=course-content&item="+id);
        oks.setText(titles.getText().toString().replaceAll(" ",""));
        oks.setImageUrl(images_url);
        oks.setUrl("http://m.healthapp.example/index.php?url=course-content&item="+id);
        oks.setComment(titles.getText().toString());

        oks.show(this);
    }

    /**
     * Fetches the ad configuration. The callback runs off the main thread, so view changes are
     * posted with runOnUiThread, and the ad shows only when is_open is "1".
     */
    public void getAD() {
        final String url="http://api.healthapp.example/wiki/main.php?m=advertisementApi&a=ad_list&j=1";
        HttpUtil.sendGet(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String res=response.body().string();
                try {
                    JSONObject o=new JSONObject(res);
                    if(o.getString("message").equals("success")){
                        JSONObject j=o.getJSONObject("content");
                        isOpen=j.getString("is_open");
                        adimg=j.getString("img_url");
                        downurl=j.getString("url");
                        if(isOpen.equals("1")){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ad_image.setVisibility(View.VISIBLE);
                                    ad_image.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens downurl with a VIEW intent only when it is
                                            // non-empty.
                                            if(downurl!=null&&!"".equals(downurl)) {
                                                Intent addo = new Intent("android.intent.action.VIEW");
                                                addo.setData(Uri.parse(downurl));
                                                startActivity(addo);
                                            }
                                        }
                                    });
                                    Glide.with(getApplicationContext())
                                            .load(adimg)
                                            .into(ad_image);
                                }
                            });
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
