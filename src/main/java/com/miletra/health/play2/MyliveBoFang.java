/*
 * Plays back a recorded live session and shows its host, related sessions, doctors and barrage
 * messages. initView reads session and host details from the launching Intent, fills the header
 * and starts SuperVideoPlayer on the static MainActivity.URL. It then sends Volley GET requests
 * whose main-thread callbacks update the screen: follow status, a view-count bump, a page of
 * related sessions, doctors of the same category, and barrage messages. Follow and unfollow share
 * two buttons and keep the count sun in step with successful replies. Picking a related session
 * restarts this activity with that item.
 */
package com.miletra.health.play2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.CommonAdapter;
import com.miletra.health.base.LoginClick;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.CouFamousAd;
import com.miletra.health.bean.MyLiveBean;
import com.miletra.health.bean.MyliveBoFangDM;
import com.miletra.health.bean.QandListBean;
import com.miletra.health.play2.wkvideoplayer.model.Video;
import com.miletra.health.play2.wkvideoplayer.model.VideoUrl;
import com.miletra.health.play2.wkvideoplayer.util.DensityUtil;
import com.miletra.health.play2.wkvideoplayer.view.MediaController;
import com.miletra.health.play2.wkvideoplayer.view.SuperVideoPlayer;
import com.miletra.health.play2.wkvideoplayer.view.VodRspData;
import com.miletra.health.ui.activity.ChatMain;
import com.miletra.health.ui.activity.CourseDetailActivity;
import com.miletra.health.ui.activity.LoginEActivity;
import com.miletra.health.ui.activity.MainActivity;
import com.miletra.health.view.MyListView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Its view fields are filled by MyliveBoFang$$ViewBinder. The activity is also the click listener
 * of the play button and the scroll listener of hudong.
 */
public class MyliveBoFang extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    @BindView(R.id.titles)
    TextView titles;
    @BindView(R.id.myscollview)
    ScrollView myscollview;
    @BindView(R.id.leibie)
    TextView leibie;
    @BindView(R.id.like_num)
    TextView aixing;
    @BindView(R.id.small_img)
    CircleImageView smallImg;
    @BindView(R.id.small_name)
    TextView smallName;
    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.img)
    CircleImageView img;
    @BindView(R.id.name_er)
    TextView name_er;
    @BindView(R.id.big_fans_num)
    TextView big_fans_num;
    @BindView(R.id.list)
    MyListView list;
    @BindView(R.id.guanzhu)
    TextView guanzhu;
    @BindView(R.id.ssss)
    TextView guanzhu_er;
    @BindView(R.id.share_on)
    LinearLayout share_on;
    @BindView(R.id.Live_broadcast)
    TextView Live_broadcast;
    @BindView(R.id.interval)
    TextView interval;


    @BindView(R.id.chat)
    LinearLayout chat;
    @BindView(R.id.hudong)
    ListView hudong;
    /**
     * Found with findViewById in initView rather than bound. initFamous attaches the doctor list
     * to it.
     */
    MyListView rv_news;
    InsBaseAdp_list listAdapter;
    /**
     * The following fields hold the launching Intent's extras as read in initView.
     */
    String is_follow;
    String name;
    String userpic;
    String uid;
    String play;
    String user_c;
    /**
     * Follower count parsed from user_c. guanzhus adds or subtracts one after each successful
     * follow or unfollow, so the two count labels change without reloading.
     */
    int sun;
    String title;
    String type_name;
    /**
     * Found in initView; liebiao hides it when the doctor list comes back empty.
     */
    TextView shimiwenzheng;
    private CommonAdapter<MyLiveBean.ContentBean> adapter;
    /**
     * Replaced by danmu each time barrage messages arrive.
     */
    private CommonAdapter<MyliveBoFangDM.ContentBean> adapter3;
    /**
     * Every related session fetched so far. Each page from sendRequest is appended, and its size
     * sets the paging values in genduo's click.
     */
    private List<MyLiveBean.ContentBean> bean = new ArrayList<MyLiveBean.ContentBean>();

    /**
     * Copy of MainActivity.URL taken by playVideo.
     */
    String void_url;
    String item;
    /**
     * Starts as a single space. initView appends four spaces per character of type_name to pad the
     * title. For example, a 2-character type_name gives 1 + 8 = 9 spaces before the title.
     */
    String kong = " ";
    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.mylive_layout;
    }

    @Override
    public void initView(View view) {

        setTitle("直播回放中");
        MainActivity.panduan= "2";
        genduo = findViewById(R.id.genduo);

        genduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Load-more sends sp as the number of sessions already held and size as that
                // number plus 3. After a first page of 3, the next request asks for sp=3, size=6.
                sp_sun = bean.size();
                size_sun = bean.size()+3;
                sendRequest();
            }
        });

        showTitleBackButton();
        showTitleBackButton_image();


        Intent intent = getIntent();

        is_follow = intent.getStringExtra("is_follow");
        name = intent.getStringExtra("name");
        userpic = intent.getStringExtra("userpic");
        uid = intent.getStringExtra("uid");
        item = intent.getStringExtra("item");
        user_c = intent.getStringExtra("user_c");
        // Integer.parseInt throws if user_c is absent or not a whole number, so every caller must
        // pass user_c as a numeric string.
        sun = Integer.parseInt(user_c);
        // The key is play2, which matches the key the related-session click puts.
        play = intent.getStringExtra("play2");
        title = intent.getStringExtra("title");
        // type_name must be present because replace is called on it directly. Newlines are
        // stripped before it is shown and before its length sets the title padding.
        type_name = intent.getStringExtra("type_name").replace("\n","");
        // This unpadded title is replaced once kong has been built.
        titles.setText(title);
        leibie.setText(type_name);
        aixing.setText("      " + user_c + "  ");
        smallName.setText(name);
        fansNum.setText(play);
        name_er.setText(name);

        for (int i =0;i<type_name.length();i++){
            kong+="    ";
        }
        titles.setText(kong + title);
        // Asks the server whether the current user follows uid and sets both follow buttons from
        // the reply.
        attention();
        big_fans_num.setText(user_c + "人关注");

        // Both follow buttons go through LoginClick with the same callbacks: OnPositive calls
        // guanzhus and OnNotlogin opens LoginEActivity.
        new LoginClick(guanzhu, this).setOnButtonClick(new LoginClick.onButtonClick() {
            @Override
            public void OnPositive() {
                guanzhus();
            }

            @Override
            public void OnNotlogin() {
                startActivity(new Intent(MyliveBoFang.this, LoginEActivity.class));
            }
        });
        new LoginClick(guanzhu_er, this).setOnButtonClick(new LoginClick.onButtonClick() {
            @Override
            public void OnPositive() {
                guanzhus();
            }

            @Override
            public void OnNotlogin() {
                startActivity(new Intent(MyliveBoFang.this, LoginEActivity.class));
            }
        });


        //用户头像
        Glide.with(this).load(userpic).into(smallImg);
        Glide.with(this).load(userpic).into(img);
        // Both the host avatar and the chat row open the same ChatMain conversation, with uid as
        // receive_id and type 2.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyliveBoFang.this, ChatMain.class);
                intent.putExtra("type", "2");
                intent.putExtra("receive_id", uid);
                startActivity(intent);
            }
        });
        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyliveBoFang.this, ChatMain.class);
                intent.putExtra("type", "2");
                intent.putExtra("receive_id", uid);
                startActivity(intent);
            }
        });

        shimiwenzheng = findViewById(R.id.shimiwenzheng);
        rv_news = findViewById(R.id.rv_news);


        mPlayBtnView = (ImageView) findViewById(R.id.play_btn);
        mPlayBtnView.setOnClickListener(this);


        mSuperVideoPlayer = (SuperVideoPlayer) findViewById(R.id.video_player_item_1);
        //设置播放回调
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
        // Measuring with UNSPECIFIED on both axes lets the player report its own height before
        // layout. That height is stored in the static CourseDetailActivity.width_view.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        int hight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mSuperVideoPlayer.measure(width, hight);
        CourseDetailActivity.width_view = mSuperVideoPlayer.getMeasuredHeight();
        // The order matters. playVideo reads MainActivity.URL, and sendRequest and liebiao both
        // read leibie's text, so they run only after the header has been filled above.
        liulan();
        playVideo();
        sendRequest();
        liebiao();

        share_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare();
            }
        });

        // hudong sits inside myscollview. The touch and scroll listeners below pass scrolling back
        // and forth between the inner list and the outer page.
        hudong_();
        hudong.setOnScrollListener(this);
        hudong.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //判断触摸事件
                if (motionEvent.getAction() == MotionEvent.ACTION_UP){ //如果是停止触摸
                    //允许ScrollView 拦截触摸
                    myscollview.requestDisallowInterceptTouchEvent(false);
                }else{
                    //禁止ScrollView 拦截触摸
                    myscollview.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the event to the list's own handling, which does the
                // actual scrolling.
                return false;
            }
        });
    }

    /**
     * The server signals an existing follow with code 200, and any other code shows the unfollowed
     * state. A failed request leaves the buttons as the layout defines them.
     */
    private void attention(){
        String url = "http://api.clinic.example/wiki/main.php?m=userApi&a=is_follow_person&uid=" + UserId + "&user_id=" + uid;
        Log.i("查看是否关注过此用户Url", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("查看是否关注过此用户Url返回", jsonObject.toString());

                try {
                    if (jsonObject.getString("code").equals("200")){
                        guanzhu.setText("已关注");
                        guanzhu.setBackgroundResource(R.drawable.guanzhu_wei);

                        guanzhu_er.setText("已关注");
                        // In the followed state the second button is hidden. Only the unfollow
                        // path in guanzhus shows it again.
                        guanzhu_er.setVisibility(View.GONE);
                        guanzhu_er.setBackgroundResource(R.drawable.guanzhu_kc_hui);

                    }else {
                        guanzhu_er.setText("      关注");
                        guanzhu_er.setBackgroundResource(R.drawable.guanzhu_kc_hui);

                        guanzhu.setText("关注");
                        guanzhu.setBackgroundResource(R.drawable.guanzhu);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        ((VolleyApplication) getApplicationContext()).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Increments the record's view count on the server. The reply is only logged and errors are
     * ignored.
     */
    private void liulan(){
        String url = "http://api.clinic.example/wiki/main.php?m=recordApi&a=record_num_plus&item=" + item;
        Log.i("浏览uRL", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("浏览返回", jsonObject.toString());

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        ((VolleyApplication) getApplicationContext()).getRequestQueue().add(jsonObjectRequest);
    }



    /**
     * 分页加载相关直播
     */
    int sp_sun = 0;
    /**
     * sp_sun and size_sun start at the first page, 0 and 3. genduo's click rewrites both from
     * bean's size before each further request.
     */
    int size_sun = 3;
    /**
     * Requests related sessions of the same category using sp_sun and size_sun. A non-empty reply
     * is appended to bean and the list is rebuilt through handler. An empty one changes genduo's
     * text to mark the end. A failure only shows a toast.
     */
    private void sendRequest() {
        String url = null;
        try {
            // The category text is URL-encoded as UTF-8 because it can hold non-ASCII characters.
            url = "http://api.clinic.example/wiki/main.php?m=recordApi&a=about_record" + "&uid=" + UserId + "&sp=" + sp_sun + "&size=" + size_sun + "&type_name=" + URLEncoder.encode("" + leibie.getText().toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.i("相关直播返回uRL", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("数据返回", jsonObject.toString());
                Gson gson = new Gson();
                // Gson maps the whole reply onto MyLiveBean, and only its content list is used
                // here.
                MyLiveBean mylive = gson.fromJson(jsonObject.toString(), MyLiveBean.class);
                if (mylive.getContent().size()>0) {
                    bean.addAll(mylive.getContent());
                    // The list update goes through handler with what 0x111, the only message value
                    // handler acts on.
                    handler.sendEmptyMessage(0x111);
                }else {
                    genduo.setText("已经到底了");
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(MyliveBoFang.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        ((VolleyApplication) getApplicationContext()).getRequestQueue().add(jsonObjectRequest);

    }
    TextView genduo;
    /**
     * Created during activity construction on the main thread, so handleMessage runs there. On
     * 0x111 it builds a new adapter over the whole bean list and sets it again, so every page
     * loaded so far is shown.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0x111) {

                listAdapter = new InsBaseAdp_list(MyliveBoFang.this, bean);
                list.setAdapter(listAdapter);
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent();
                        // A related item reopens this same activity with that item's extras, under
                        // the keys initView reads. MainActivity.URL must be set before
                        // startActivity because the new instance's playVideo reads it. finish then
                        // removes the current screen.
                        intent.setClass(MyliveBoFang.this, MyliveBoFang.class);
                        intent.putExtra("item", bean.get(i).getScan_id());
                        intent.putExtra("name", bean.get(i).getUname());
                        intent.putExtra("is_follow", bean.get(i).getIs_follow());
                        intent.putExtra("userpic", bean.get(i).getUserpic());
                        intent.putExtra("uid", bean.get(i).getUid());
                        intent.putExtra("user_c", bean.get(i).getFollow());
                        intent.putExtra("play2", bean.get(i).getPlay());
                        intent.putExtra("title", bean.get(i).getTitle());
                        intent.putExtra("type_name", bean.get(i).getType_name());
                        MainActivity.URL = bean.get(i).getFile_url();
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }
    };

    /**
     * Bound to iv_back through the view binder's debounced listener.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 切换回竖屏
     */
    private void resetPageToPortrait() {
        // Only acts when landscape was requested, so an already-portrait page is left alone.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }

    /**
     * Hides the play button and loads a one-entry playlist into the player. The playlist has a
     * single video whose only format carries MainActivity.URL. loadMultipleVideo receives the list
     * with its remaining three arguments set to 0.
     */
    private void playVideo() {
        mPlayBtnView.setVisibility(View.GONE);

        //设置需要播放视频的地址

        void_url = MainActivity.URL;


        Log.i("void_url", void_url);
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        //不自动隐藏控制栏
        mSuperVideoPlayer.setAutoHideController(false);


        //设置视频名称
        Video video = new Video();
        VideoUrl url = new VideoUrl();
        url.setFormatName("720P");
        url.setFormatUrl(void_url);
        ArrayList<VideoUrl> urlList = new ArrayList<VideoUrl>();
        urlList.add(url);
        video.setVideoName("测试视频一");
        video.setVideoUrl(urlList);

        ArrayList<Video> videoArrayList = new ArrayList<Video>();
        videoArrayList.add(video);

        mSuperVideoPlayer.loadMultipleVideo(videoArrayList, 0, 0, 0);

    }

    private SuperVideoPlayer mSuperVideoPlayer;
    private ImageView mPlayBtnView;
    /**
     * The player reports close, page switch, finish and back here. onSwitchPageType toggles
     * between landscape with EXPAND and portrait with SHRINK. onBack leaves landscape first and
     * only finishes the activity from portrait.
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {
            // After closing, the play button is shown again, and clicking it calls playVideo
            // through onClick.
            mSuperVideoPlayer.onDestroy();

            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);

            resetPageToPortrait();
        }

        @Override
        public void onSwitchPageType() {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
            }
        }

        @Override
        public void onPlayFinish() {
            // When playback ends the play button reappears so the session can be started again.
            mPlayBtnView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onBack() {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                finish();
            }
        }

        @Override
        public void onLoadVideoInfo(VodRspData result) {

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has found the player.
        if (mSuperVideoPlayer != null)
            mSuperVideoPlayer.onDestroy();
    }

    /**
     * 屏幕变化
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The null check covers a configuration change that arrives before initView has found the
        // player.
        if(mSuperVideoPlayer == null)
        {
            return;
        }

        //Configuration.ORIENTATION_LANDSCAPE= >2 (横屏图片放大)
        //Configuration.ORIENTATION_PORTRAIT= >1 （竖屏 缩小图片）
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            // In landscape the window goes fullscreen and the player is resized to fill it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            getWindow().getDecorView().invalidate();

            // The local names are swapped, so the player's height gets getHeightInPx and its width
            // gets getWidthInPx.
            float height = DensityUtil.getWidthInPx(this);
            float width = DensityUtil.getHeightInPx(this);

            mSuperVideoPlayer.getLayoutParams().height = (int) width;
            mSuperVideoPlayer.getLayoutParams().width = (int) height;
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Masking the flag out of the window attributes removes the FLAG_FULLSCREEN set in the
            // landscape branch.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            float width = DensityUtil.getWidthInPx(this);
            // In portrait the player spans the full width and is 200 dp tall, converted to pixels
            // by dip2px.
            float height = DensityUtil.dip2px(this,200.f);

            mSuperVideoPlayer.getLayoutParams().height = (int) height;
            mSuperVideoPlayer.getLayoutParams().width = (int) width;
        }
    }



    @Override
    protected void onStop() {
        super.onStop();
        // Releases any player held by NiceVideoPlayerManager. The SuperVideoPlayer on this screen
        // is paused and destroyed through onPause and onDestroy instead.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // A true result from NiceVideoPlayerManager.onBackPressd ends handling here. Otherwise the
        // normal back handling runs.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume and pause lifecycle events to the player once it exists.
        if (mSuperVideoPlayer != null)
            mSuperVideoPlayer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSuperVideoPlayer != null)
            mSuperVideoPlayer.onPause();
    }

    @Override
    public void onClick(View view) {
        // initView registers this listener only on play_btn. iv_back is also handled through the
        // view binder.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.play_btn:
                playVideo();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns early unless the result Intent carries a non-empty result string. Only request
        // code 100 acts on it, by switching the player to that string as its play URL.
        if (data == null || data.getExtras() == null || TextUtils.isEmpty(data.getExtras().getString("result")))
            return;
        String result = data.getExtras().getString("result");

        if (requestCode == 200) {

        } else if (requestCode == 100) {
            if (mSuperVideoPlayer != null) {
                mSuperVideoPlayer.updateUI("新播放的视频");
                mSuperVideoPlayer.setPlayUrl(result);
            }
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int first, int visibleCount, int totalCount) {
        // 弹幕列表滚动到底部时交还给外层ScrollView
        if (first + visibleCount == totalCount) {
            myscollview.requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Chooses follow or unfollow from guanzhu's text. Exactly 关注 sends type=1, and any other text,
     * 已关注 included, sends type=2. The buttons and counts change only when the reply code is 200.
     * Errors leave them unchanged.
     */
    public void guanzhus() {

        Log.i("关注主播", guanzhu.getText().toString());


        if (guanzhu.getText().toString().equals("关注")) {
            String url1 = "http://api.clinic.example/wiki/main.php?m=articleApi&a=follow_android&uid=" + UserId +
                    "&fid=" + uid + "&type=1";


            Log.i("URL1", url1);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url1, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    Log.i("数据返回", jsonObject.toString());

                    try {


                        if (jsonObject.getString("code").equals("200")) {

                            guanzhu.setText("已关注");
                            guanzhu.setBackgroundResource(R.drawable.guanzhu_wei);

                            guanzhu_er.setText("已关注");
                            guanzhu_er.setVisibility(View.GONE);
                            guanzhu_er.setBackgroundResource(R.drawable.guanzhu_kc_hui);

                            // sun + 1 is evaluated as an int before the string join. With sun = 5
                            // the label reads 6人关注, and sun is then stored as 6 so the next toggle
                            // starts from there.
                            big_fans_num.setText(sun + 1 + "人关注");
                            aixing.setText("      " + (sun + 1) + "  ");
                            sun = sun + 1;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            });
            ((VolleyApplication) getApplication()).getRequestQueue().add(jsonObjectRequest);
        } else {
            String url2 = "http://api.clinic.example/wiki/main.php?m=articleApi&a=follow_android&uid=" + UserId +
                    "&fid=" + uid + "&type=2";


            Log.i("URL2", url2);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url2, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    Log.i("数据返回", jsonObject.toString());

                    try {
                        if (jsonObject.getString("code").equals("200")) {
                            guanzhu.setText("关注");
                            guanzhu.setBackgroundResource(R.drawable.guanzhu);

                            guanzhu_er.setText("      关注");
                            // Unfollowing shows guanzhu_er again, undoing the GONE set when
                            // following.
                            guanzhu_er.setVisibility(View.VISIBLE);
                            guanzhu_er.setBackgroundResource(R.drawable.guanzhu_kc_hui);

                            // sun - 1 is likewise computed as a number first, so 6 becomes 5 in
                            // both labels before sun is updated.
                            big_fans_num.setText(sun - 1 + "人关注");
                            aixing.setText("      " + (sun - 1) + "  ");
                            sun = sun - 1;

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            });
            ((VolleyApplication) getApplication()).getRequestQueue().add(jsonObjectRequest);
        }

    }

    //listview数据适配器
    public class InsBaseAdp_list extends BaseAdapter {
        /**
         * Holds the activity's bean list itself rather than a copy, so the rows reflect whatever
         * bean contains when the list redraws.
         */
        List<MyLiveBean.ContentBean> data;
        Context context;
        /**
         * Rebuilt for every row in getView. It shadows the activity's kong field.
         */
        String kong;



        public InsBaseAdp_list(Context context, List<MyLiveBean.ContentBean> data) {
            this.context = context;
            this.data = data;
            Log.i("info", "list有没有数据" + data.size());

        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;

            // Each row is inflated only once and then recycled. The ViewHolder kept in the tag
            // avoids repeating the findViewById lookups on reuse.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.mylivebofang_ab, null);
                viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
                viewHolder.intro = (TextView) convertView.findViewById(R.id.intro);
                viewHolder.leibie = (TextView) convertView.findViewById(R.id.leibie);
                viewHolder.title = (TextView) convertView.findViewById(R.id.title);
                viewHolder.follow_num = (TextView) convertView.findViewById(R.id.follow_num);
                viewHolder.study_num = (TextView) convertView.findViewById(R.id.study_num);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Same padding rule as the header: one space plus four per character of the
            // newline-free type_name.
            String ims = data.get(position).getType_name().replace("\n","");
            viewHolder.leibie.setText(ims);
            // Reset on every row so that padding from an earlier row does not accumulate.
            kong = " ";
            for (int i =0;i<ims.length();i++){
                kong+="    ";
            }

            viewHolder.title.setText(kong + data.get(position).getTitle());
            viewHolder.follow_num.setText(data.get(position).getFollow() + "人关注");
            viewHolder.study_num.setText(data.get(position).getPlay() + "人在学");

            // An empty pic string falls back to a fixed default image. getPic is compared
            // directly, so it must not be null.
            if (data.get(position).getPic().equals("")) {
                Glide.with(context).load("http://admin.clinic.example/data/uploads/image/20180130/20171123110444_57476.jpg").into(viewHolder.img);
            } else {
                Glide.with(context).load(data.get(position).getPic()).into(viewHolder.img);
            }
            return convertView;
        }

        /**
         * Per-row cache of the views found when the row was inflated.
         */
        private class ViewHolder {
            private ImageView img;
            private TextView intro;
            private TextView leibie;
            private TextView title;
            private TextView follow_num;
            private TextView study_num;



        }
    }

    /**
     * 更多健康咨询
     */
    int sp_num = 0;
    /**
     * sp_num and size_num are the paging values sent by liebiao, 0 and 2 at start.
     */
    int size_num = 2;
    protected CouFamousAd mFamousAdapter;
    /**
     * Doctors appended by liebiao. The same list backs mFamousAdapter and the rv_news click
     * lookup, so row positions and list indexes match.
     */
    private List<QandListBean.ContentBean> qandlistBean_list = new ArrayList<>();

    /**
     * Fetches doctors for the current category. On code 200, a non-empty list is appended and
     * interval is shown, while an empty one hides shimiwenzheng. In both cases initFamous rebinds
     * rv_news. Other codes and errors change nothing.
     */
    public void liebiao() {
        String url0 = null;
        try {
            url0 = "http://api.clinic.example/wiki/main.php?m=curriculumApi&a=catalog_doctor_list&sp=" + sp_num + "&size=" + size_num + "&category=" + URLEncoder.encode("" +leibie.getText().toString(), "utf-8") ;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url0, null, new Response.Listener<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    Log.i("获取疾病种类相关的医生", jsonObject.toString());
                    if (jsonObject.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        QandListBean qandListBean = gson.fromJson(jsonObject.toString(), QandListBean.class);
                        if (qandListBean.getContent().size() > 0) {
                            qandlistBean_list.addAll(qandListBean.getContent());
                            interval.setVisibility(View.VISIBLE);
                        }else {
                            shimiwenzheng.setVisibility(View.GONE);
                        }
                        initFamous();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        ((VolleyApplication)getApplication().getApplicationContext()).getRequestQueue().add(jsonObjectRequest);
    }

   /**
    * 弹幕数据
    * */
      private List<MyliveBoFangDM.ContentBean> myliveBoFangDM_list = new ArrayList<>();
    /**
     * Loads the barrage messages for log_id item. Messages are appended and danmu is called only
     * for a code-200 reply with at least one entry. Otherwise hudong gets no adapter from here.
     */
    public void hudong_(){

        String url = "http://api.clinic.example/wiki/main.php?m=recordApi&a=live_barrage&log_id=" + item;
        Log.i("直播弹幕", url);
        JsonObjectRequest jsonObjectRequest1 = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    Log.i("直播弹幕", jsonObject.toString());
                    if (jsonObject.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        MyliveBoFangDM myliveBoFangDM = gson.fromJson(jsonObject.toString(), MyliveBoFangDM.class);
                        if (myliveBoFangDM.getContent().size() > 0) {
                            myliveBoFangDM_list.addAll(myliveBoFangDM.getContent());
                            danmu();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        ((VolleyApplication)getApplication().getApplicationContext()).getRequestQueue().add(jsonObjectRequest1);

    }

    /**
     * Wraps myliveBoFangDM_list in a new adapter, putting each message's getNews text into the
     * row's text view.
     */
    public void danmu(){
        adapter3 = new CommonAdapter<MyliveBoFangDM.ContentBean>(this,myliveBoFangDM_list,R.layout.barrage) {
            @Override
            public void convert(final com.miletra.health.base.ViewHolder holder, MyliveBoFangDM.ContentBean item,final int pos) {
                final TextView tv = holder.getView(R.id.text);
                tv.setText(item.getNews());
            }
        };
        hudong.setAdapter(adapter3);
        // Integer.MAX_VALUE / 2 is 1073741823, far past any real message count, rather than the
        // index of a particular message.
        hudong.setSelection(Integer.MAX_VALUE/ 2);
    }

    //每次加载数据后重新绑定适配器
    private void initFamous() {

        //更多真实问诊绑定数据
        mFamousAdapter = new CouFamousAd(mContext,
                qandlistBean_list);
        // Runs after every code-200 liebiao reply. A new CouFamousAd over the shared
        // qandlistBean_list replaces the earlier one.
        rv_news.setAdapter(mFamousAdapter);
        rv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, ChatMain.class);
                intent.putExtra("type", "2");
                // A doctor row opens ChatMain with that doctor's id as receive_id, using the same
                // type 2 as the host chat.
                intent.putExtra("receive_id", qandlistBean_list.get(i).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Shares the session through OnekeyShare. Title and text are the header title with every space
     * removed, which also strips the padding built in initView. The link points at this item on
     * the mobile site, and the image is the host's avatar.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();



        // title标题
        oks.setTitle(titles.getText().toString().replaceAll(" ",""));
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://m.clinic.example/index.php?url=liver-content&item=" + item + "&type=1");
        // text是分享文本
        oks.setText(titles.getText().toString().replaceAll(" ",""));

        // 分享图片
        oks.setImageUrl(userpic);
        // 分享链接
        oks.setUrl("http://m.clinic.example/index.php?url=liver-content&item=" + item + "&type=1");
        // comment是对这条分享的评论
        oks.setComment(titles.getText().toString());

        // 启动分享GUI
        oks.show(this);
    }

    //跳转到小程序请求
    public void xiaochexi(View view){
        // Opens the release build of a WeChat mini program through the WeChat open SDK, with an
        // empty path. The View parameter lets it serve as a layout onClick handler.
        final String appId = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req ();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "";
                            req.miniprogramType = WXLaunchMiniProgram.Req .MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                            api.sendReq (req);
    }
}
