/*
 * Shows one audio item with its playback controls, related items, comments and adverts, and drives
 * playback by sending broadcasts and starting MusicService instead of playing audio itself.
 * onCreate binds views and works out the item id from the intent or Constant.cid. It then either
 * reuses Constant.music when that is the same item or fetches the details over HTTP. init fills
 * the page and starts the side requests. initPrice either shows the pay-to-unlock cover or calls
 * initMusic, which wires the controls and starts playback. Commands go out with action "flag" and
 * a type code; MusicReceiver takes ready, duration, position and completion updates on action
 * "music".
 */
package com.miletra.health.bi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.Listener.AdapterClickListener;
import com.miletra.health.bi.Listener.OnSucceedListener;
import com.miletra.health.bi.Listener.ShareCallBack;
import com.miletra.health.bi.Listener.StartListener;
import com.miletra.health.bi.Service.MusicService;
import com.miletra.health.bi.adapter.CAAdapter;
import com.miletra.health.bi.adapter.ReplyAdapter;
import com.miletra.health.bi.bean.AD;
import com.miletra.health.bi.bean.AudioBean;
import com.miletra.health.bi.bean.AudioInfo;
import com.miletra.health.bi.bean.CdReply;
import com.miletra.health.bi.bean.History;
import com.miletra.health.bi.kotlin.Db;
import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.util.FollowButton;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.constants.Constant;
import com.miletra.health.utils.SPUtils;
import com.sendtion.xrichtext.GlideApp;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class PlayMusicActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Log tag shared by the lifecycle, unlock and receiver messages.
     */
    private static final String TAG="PlayMusicActivity";
    MediaPlayer mediaPlayer;
    /**
     * The id of the item on screen. It comes from the intent or Constant.cid, is replaced by the
     * server's id in init, and is used in every request URL and in the share link.
     */
    String id = "";
    /**
     * Copied from music in init. tid is the author's uid and is the fid sent by follow; title is
     * used by the share action. An empty uid throughout means the user is not logged in.
     */
    String url = "",fans="",name="",headImg="",title="",uid="",tid="",num="";
    private static final int UPDATE = 0;
    int a;
    String nowMusic;
    /**
     * Local mirror of the play state. startMusic and pauseMusic flip it, and on the reuse path it
     * is seeded from Constant.music.
     */
    boolean isPlaying = false;
    InputMethodManager imm;
    /**
     * True when the screen opened on the item already held in Constant.music; initMusic then keeps
     * the existing playback instead of starting it again.
     */
    boolean isSame=false;
    private Timer timer;
    private TimerTask task;
    /**
     * Filled on the network thread by Util.handleResponse and then handed to a new adapter on the
     * UI thread. reply_list is also appended locally after a top-level comment posts.
     */
    List same_list = new ArrayList();
    List reply_list = new ArrayList();
    ReplyAdapter replyAdapter;
    String videouid="";
    /**
     * 1 means the author is shown as followed, 0 means not followed. onClick flips it before the
     * follow request is sent.
     */
    int followState=0;
    /**
     * -1 means the user has not dragged the seek bar yet; otherwise it holds the last dragged
     * position, which sendMsg attaches to a type 6 broadcast.
     */
    int progressChanged=-1;
    String total_num="";
    int replyScrollY=0;
    /**
     * Details of the current item. It is set by the reuse path in onCreate or by a getInfo
     * response, and most methods below dereference it.
     */
    AudioInfo music;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    MusicReceiver receiver;
    /**
     * Saved by sendReply and read by result: tpid is the parent comment id ("0" for a top-level
     * comment), ctt is the sent text, and est_id is the new comment id the server returns.
     */
    String tpid="",ctt="",est_id="";

    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.current)
    TextView current;
    @BindView(R.id.play_pause)
    ImageView play_pause;
    @BindView(R.id.previous)
    ImageView previous;
    @BindView(R.id.next)
    ImageView next;
    @BindView(R.id.progress)
    SeekBar progress;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.music_title)
    TextView title_view;
    @BindView(R.id.music_desc)
    TextView description;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.same_list)
    RecyclerView same_recyclerview;
    @BindView(R.id.reply_list)
    RecyclerView reply_recyclerview;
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
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.follow)
    Button follow;
    @BindView(R.id.total_num)
    TextView total_n;
    @BindView(R.id.to_album)
    TextView to_album;
    @BindView(R.id.nested_scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.progress_bar)
    ProgressBar load_progress;
    /**
     * The spinner inside the comment popup, separate from the bound load_progress.
     */
    ProgressBar progressBar;
    PopupWindow popup;
    /**
     * Its top edge in the layout sets the height of the unlock cover in initPrice.
     */
    @BindView(R.id.measure)
    View measure;
    @BindView(R.id.unlock_view)
    RelativeLayout uv;
    @BindView(R.id.unlock)
    TextView unlock;
    @BindView(R.id.bottom_handle_view)
    LinearLayout bottomNavigation;
    @BindView(R.id.ad_rl)
    RelativeLayout ad_rl;
    @BindView(R.id.ad_ad_image)
    ImageView ad_ad_image;
    @BindView(R.id.ad_title1)
    TextView ad_title1;
    @BindView(R.id.ad_desc)
    TextView ad_desc;
    @BindView(R.id.ad)
    LinearLayout ad;
    @BindView(R.id.ad_title)
    TextView ad_title;
    @BindView(R.id.ad_image)
    ImageView ad_image;
    /**
     * The type-specific advert parsed in getAD and read in initAD and its click listener.
     */
    AD adc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        ButterKnife.bind(this);
        // These controls stay disabled until data arrives: to_album in init, play_pause in
        // initMusic, and progress on receiver type 1 or on the reuse path.
        play_pause.setEnabled(false);
        progress.setEnabled(false);
        to_album.setEnabled(false);
        //防止点击穿透
        uv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getApplicationContext());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        same_recyclerview.setLayoutManager(layoutManager1);
        // Nested scrolling is turned off so both lists scroll as part of the outer
        // NestedScrollView instead of on their own.
        same_recyclerview.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getApplicationContext());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        reply_recyclerview.setLayoutManager(layoutManager2);
        reply_recyclerview.setNestedScrollingEnabled(false);

        id = getIntent().getStringExtra("id");
        // "".equals(id) is checked before id==null, and a null id makes the first test false
        // without throwing. The fallback consumes Constant.cid once by clearing it.
        if ("".equals(id)||id==null ){
            id = Constant.cid;
            Constant.cid="";
            Log.i("courelse", "" + id);
        }
        uid = Prefs.get("userid");
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user count. setProgress calls from MusicReceiver type 3 do not
                // send a seek back. For example, a drag to 65000 sets progressChanged to 65000,
                // broadcasts type 6 with position 65000, and shows Util.format_ms(65000) at once.
                if (fromUser){
                    progressChanged=progress;
                    sendMsg(6);
                    current.setText(Util.format_ms(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Reuse path: the requested item is the one already held in Constant.music, so its play
        // state and saved duration are restored without a network call and init runs straight
        // away.
        if (Constant.music!=null&&id.equals(Constant.music.getId())){
            music=Constant.music;
            isSame=true;
            isPlaying=music.isPlaying();
            Log.i(TAG,"isPlaying: "+isPlaying);
            progress.setMax(music.getMax());
            progress.setEnabled(true);
            total.setText(Util.format_ms(music.getMax()));
            init();
        }else {
            // Type 1 makes the response run init, which sets up the whole page.
            getInfo(1);
        }
        Intent in=new Intent(this,MusicService.class);
        // Started every time the screen opens. Android creates only one instance of a service, so
        // a repeat start just delivers another start request to the running one.
        startService(in);
        receiver=new MusicReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction("music");
        // Registered at runtime without a handler, so onReceive runs on the main thread and can
        // touch views directly.
        registerReceiver(receiver,filter);
    }

    /**
     * Requests the shop advert. On code "200" with non-null content it shows ad_rl and fills its
     * title, description, image and click target; a failed request or a parse error leaves the
     * area hidden.
     */
    private void getAd() {
        String url = "http://api.health-app.example/wiki/main.php?m=advertisementApi&a=getshopadvert";
        HttpUtil.sendGet(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's callback thread, and only the UI work below is
                // posted to the main thread.
                String res = response.body().string();
                try {
                    final JSONObject c = new JSONObject(res);
                    if (c.getString("code").equals("200")&&!c.isNull("content")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ad_rl.setVisibility(View.VISIBLE);
                                try {
                                    // Android's JSONObject.getString turns a nested object into
                                    // text, so this works whether content is an object or a JSON
                                    // string.
                                    String content=c.getString("content");
                                    JSONObject jsonObject=new JSONObject(content);
                                    // getString throws for a missing key. That ends the setup in
                                    // the catch below, after ad_rl has already been made visible;
                                    // empty values just keep the layout's defaults.
                                    final String add_title=jsonObject.getString("add_title");
                                    final String add_url=jsonObject.getString("add_url");
                                    String add_desc=jsonObject.getString("add_desc");
                                    String add_pic=jsonObject.getString("add_pic");
                                    if (add_title!=null&&!add_title.isEmpty()){
                                        ad_title1.setText(add_title);
                                    }
                                    if (add_desc!=null&&!add_desc.isEmpty()){
                                        ad_desc.setText(add_desc);
                                    }
                                    if (add_pic!=null&&!add_pic.isEmpty()){
                                        GlideApp.with(getApplicationContext()).load(add_pic).dontAnimate().placeholder(R.drawable.liangxingweike_log).into(ad_ad_image);
                                    }
                                    if (add_url!=null&&!add_url.isEmpty()){
                                        ad_rl.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent=new Intent(getApplicationContext(),ShopActivity.class);
                                                // The link handed to ShopActivity gets the author
                                                // uid appended as aid.
                                                intent.putExtra("link",add_url+"&aid="+videouid);
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                }catch (Exception e){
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
     * type 1 is the first load and runs init on success; any other value runs initMusic only,
     * which is the path unlock uses after a purchase. The spinner is hidden on failure here, or
     * later by receiver type 1.
     */
    void getInfo(final int type){
        load_progress.setVisibility(View.VISIBLE);
        String url = "http://api.health-app.example/wiki/main.php?m=audioApi&a=audio_info&uid="+uid+"&aid="+id;
        Log.i("music", "getInfo: "+url);
        HttpUtil.sendGet(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    load_progress.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res=response.body().string();
                Log.i("music", "onResponse: "+res);
                try {
                    JSONObject o=new JSONObject(res);
                    if (o.getString("code").equals("200")){
                        Gson gson=new Gson();
                        // music is replaced on the network thread before the UI runnable reads it.
                        music=gson.fromJson(o.getString("content"),AudioInfo.class);
                        // When the activity is closing, the UI work is skipped, so views of a
                        // finished screen are not touched.
                        if (!isFinishing()){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (type==1){
                                        init();
                                    }else {
                                        initMusic();
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("audiores", "onResponse: "+res);
            }
        });
    }

    void init(){
        // The server's id replaces the requested one, so later requests use the id the details
        // came from.
        id=music.getId();
        videouid=music.getUid();
        to_album.setEnabled(true);
        Log.i("music", "id: "+id);

        // initPrice runs first because it decides between the unlock cover and starting playback.
        initPrice();
        // Follow and collect state is applied only for a logged-in user, and only the value "1"
        // changes the button or icon.
        if (!uid.equals("")){
            String a=music.getIs_gz(),b=music.getIs_sc();
            if (a!=null){
                if (a.equals("1")){
                    FollowButton.showFollowed(follow);
                    followState=1;
                }
            }
            if (b!=null){
                if (b.equals("1")){
                    store.setImageDrawable(getResources().getDrawable(R.drawable.cd_stored));
                }
            }
        }
        nowMusic = music.getTencent_url();
        url = music.getTencent_url();
        name=music.getUname();
        headImg=music.getUserpic();
        title=music.getTitle();
        tid=music.getUid();
        num=music.getComment_num();

        // Both advert requests run only when IC.check() returns false.
        if (!IC.check()){
            getAd();
            getAD(music.getType_id());
        }
        title_view.setText(music.getTitle());
        author.setText(name);
        reply_num.setText(num);
        tag.setText(music.getType_name());
        description.setText(music.getInfo());
        GlideApp.with(getApplicationContext()).load(headImg).dontAnimate().into(head);
        // A null cover URL is swapped for "" so Glide always gets a non-null model, and the
        // placeholder covers the empty case.
        GlideApp.with(getApplicationContext()).load(music.getPic()==null?"":music.getPic()).placeholder(R.drawable.fengmian1).into(cover);

        getSame();
        getReply();
        int top=measure.getTop();
        Log.i("music", "top: "+top);
    }

    /**
     * A locked item needs buy_type "1" and is_buy "0"; any other pair of values starts playback.
     * If either value is null, neither branch runs and the play controls stay disabled.
     */
    void initPrice(){
        if (music.getBuy_type()!=null&&music.getIs_buy()!=null){
            if (music.getBuy_type().equals("1")&&music.getIs_buy().equals("0")){
                int y=measure.getTop();
                Log.i(TAG, "top---" + y);
                // The cover's height is set to measure's top, so it spans everything above that
                // marker view.
                RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)uv.getLayoutParams();
                params.height=y;
                uv.setLayoutParams(params);
                uv.setVisibility(View.VISIBLE);
                // Only a trailing ".00" is stripped before parsing. "30.00" becomes 30, while a
                // price with other decimals stays unparseable and parseInt throws.
                final int iPrice=Integer.parseInt(music.getPrice().replace(".00",""));
                String s="花费"+iPrice+"金币/积分解锁";
                unlock.setText(s);
                unlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!uid.equals("")){
                            String money=Prefs.get("money");
                            // The balance from Prefs is parsed the same way as the price, so it
                            // must also be a whole number or end in ".00".
                            int iMoney=Integer.parseInt(money.replace(".00",""));
                            Log.i("unlock", "iMoney: "+money+"\tiPrice: "+iPrice);
                            // A price above the balance opens recharging. With a price of 30, a
                            // balance of 20 goes to ChargeActivity, while a balance of exactly 30
                            // unlocks.
                            if (iPrice>iMoney){
                                Toasts.show("金币金币/积分不足，请充值~");
                                startActivity(new Intent(PlayMusicActivity.this, ChargeActivity.class));
                            }else {
                                unlock();
                            }
                        }else {
                            Toasts.askLogin();
                        }
                    }
                });
            }else {
                initMusic();
            }
        }
    }

    void unlock(){
        String base;
        // Any R.string.qu value other than "0" selects the _source spend endpoint.
        if (!"0".equals(getResources().getString(R.string.qu))){
            base="m=integralApi&a=costIntegral_source";
        }else {
            base="m=integralApi&a=costIntegral";
        }
        String url="http://api.health-app.example/wiki/main.php?"+base+"&uid="+uid+"&uname="+
                Prefs.get("nikename")+"&channel=2&title="+music.getTitle()+
                "&commodity=3&authorid="+music.getUid()+"&commodity_id="+id+"&num="+music.getPrice();
        Log.i("unlock", "unlock: "+url);
        HttpUtil.sendGet(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res=response.body().string();
                try {
                    JSONObject o=new JSONObject(res);
                    final String code=o.getString("code"),message=o.getString("message");
                    // A content value that is not an object throws here. The catch only logs it,
                    // so the user gets no toast.
                    JSONObject c=o.getJSONObject("content");
                    final String tips=c.getString("msg");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The server's tip is shown for any code "200". Only when message is
                            // also "success" is the cover removed, the details reloaded through
                            // getInfo(2) so initMusic runs, and the user info refreshed.
                            if (code.equals("200")){
                                Toasts.show(tips);
                                if (message.equals("success")){
                                    uv.setVisibility(View.GONE);
                                    getInfo(2);
                                    HttpUtil.getUserInfo(null);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //创建历史
    void createHistory() {
        // The history cid is the item id prefixed with "m", saved with type 2 and pics 1. The
        // record is handed to Db.Companion.queryIf each time initMusic runs.
        History history=new History();
        history.setCid("m"+ music.getId());
        history.setName(music.getUname());
        history.setTitle(music.getTitle());
        history.setTime(music.getAdd_time());
        history.setViews(music.getLook());
        history.setPic(music.getPic());
        history.setPics(1);
        history.setType(2);
        Db.Companion.queryIf(history,getApplicationContext());
    }

    void toAlbum(){
        Intent intent=new Intent(this,AlbumActivity.class);
        // music is non-null here because to_album is enabled only in init.
        intent.putExtra("id",music.getAgg_id());
        startActivity(intent);
    }

    /**************开始播放**************/
    private void startMusic(){
        // Constant.music must already be set. On a fresh load initMusic assigns it just before the
        // call, and on the reuse path it is the same object as music.
        isPlaying=true;
        music.setPlaying(isPlaying);
        Constant.music.setPlaying(true);
        play_pause.setImageDrawable(getResources().getDrawable(R.drawable.m_pause));
        // Type 1 is the play command.
        sendMsg(1);
    }

    /**************暂停播放**************/
    private void pauseMusic(){
        isPlaying=false;
        music.setPlaying(isPlaying);
        Constant.music.setPlaying(false);
        play_pause.setImageDrawable(getResources().getDrawable(R.drawable.m_play));
        // Type 2 is the pause command.
        sendMsg(2);
    }

    /**
     * Sends an intent with no target component, action "flag", the type code and the audio source.
     * position is added only for a type 6 seek after a user drag. The codes used here are 1 play,
     * 2 pause, 6 seek, and MusicService.BACKWARD and FORWARD.
     */
    private void sendMsg(int type){
        Intent intent=new Intent();
        intent.putExtra("type",type);
        intent.putExtra("source",music.getTencent_url());
        if ( type==6&&progressChanged!=-1){
            intent.putExtra("position",progressChanged);
        }
        intent.setAction("flag");
        sendBroadcast(intent);
    }

    void initMusic(){
        //播放暂停
        play_pause.setEnabled(true);
        play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying) {
                    pauseMusic();
                }else {
                    startMusic();
                }
            }
        });
        previous.setOnClickListener(v -> sendMsg(MusicService.BACKWARD));
        next.setOnClickListener(v -> sendMsg(MusicService.FORWARD));

        // A newly loaded item becomes the shared Constant.music and starts playing. A reused item
        // keeps playing or stays paused, and only the icon is set to match.
        if (!isSame){
            Constant.music=music;
            startMusic();
        }else {
            if (isPlaying){
                play_pause.setImageDrawable(getResources().getDrawable(R.drawable.m_pause));
            }else {
                play_pause.setImageDrawable(getResources().getDrawable(R.drawable.m_play));
            }
        }

        // History is recorded whether playback started here or was already running.
        createHistory();
    }

    private void getSame() {
        String url = "http://api.health-app.example/wiki/main.php?m=audioApi&a=agg_list&aid=" + id;
        HttpUtil.sendGet(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response, same_list and the AudioBean class go to Util.handleResponse, and
                // the list adapter is then rebuilt from same_list.
                Util.handleResponse(response,same_list, AudioBean.class);
                setAdapter(1);
            }
        });
    }

    private void getReply() {
        // Uses a fixed page of start 0 and size 100 with top_id 0, and sends the stored user id
        // from Prefs.
        String url = "http://api.health-app.example/wiki/main.php?m=commentApi&a=comment_list&type=2&cid=" + id + "&uid=" + Prefs.get("userid") + "&top_id=0&start=0&size=100";
        HttpUtil.sendGet(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Util.handleResponse(response,reply_list, CdReply.class);
                setAdapter(2);
            }
        });
    }

    /************适配器**********/
    private void setAdapter(final int s) {
        if (!isFinishing()){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // For s == 1, tapping a related item opens a new player screen for that id and
                    // finishes this one, so its receiver is unregistered in onDestroy.
                    if (s == 1) {
                        Log.i("same_listsize", "" + same_list.size());
                        StartListener o = new StartListener() {
                            @Override
                            public void start(Object o) {
                                Intent intent = new Intent(PlayMusicActivity.this, PlayMusicActivity.class);
                                intent.putExtra("id", ((AudioBean) o).getId());
                                startActivity(intent);
                                finish();
                            }
                        };
                        CAAdapter adapter = new CAAdapter(same_list, getApplicationContext(), 2, o);
                        same_recyclerview.setAdapter(adapter);
                    } else {
                        Log.i("reply_listsize", "" + same_list.size());
                        AdapterClickListener o1 = new AdapterClickListener() {
                            @Override
                            public void zan() {
                                Toast.makeText(getApplicationContext(), "无语", Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            public void reply(String public_id, OnSucceedListener l) {
                                showPop(public_id);
                                mListener=l;
                            }
                        };
                        // replyAdapter is kept so result can notify it after appending a new
                        // top-level comment.
                        replyAdapter = new ReplyAdapter(reply_list, 2, getApplicationContext(), PlayMusicActivity.this, o1);
                        reply_recyclerview.setAdapter(replyAdapter);
                    }
                }
            });
        }
    }

    //取消计时器
    public void stopMusic(){
        // The order is stop, then reset, then release. Setting mediaPlayer to null afterwards lets
        // a repeat call skip the whole block.
        if (null != timer) {
            timer.cancel();
        }
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the receiver is unregistered. No stop broadcast is sent, so Constant.music keeps
        // its state for the next screen that opens the same item.
        unregisterReceiver(receiver);
    }

    @Override
    @OnClick({R.id.head, R.id.back, R.id.edit, R.id.cd_store, R.id.follow, R.id.cd_haha, R.id.cd_reply,R.id.to_album})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.head:
                //跳转空间
                if (music!=null&&music.getUid()!=null){
                    Intent in=new Intent(getApplicationContext(), DDActivity.class);
                    in.putExtra("uid",music.getUid());
                    startActivity(in);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.follow:
                if (uid.equals("")){
                    Toasts.askLogin();
                    return;
                }
                // The button and followState change before the request, and follow's response does
                // not change them back. Type 2 unfollows and type 1 follows.
                if (followState==1){
                    FollowButton.showUnfollowed(follow);
                    followState=0;
                    follow(2);
                }else {
                    FollowButton.showFollowed(follow);
                    followState=1;
                    follow(1);
                }
                break;
            case R.id.edit:
                showPop("0");
                break;
            case R.id.cd_store:
                if (uid.equals("")){
                    Toasts.askLogin();
                    return;
                }
                // Collecting is one-way here: the icon switches and the button is disabled before
                // the request, and there is no path to undo it.
                store.setImageDrawable(getResources().getDrawable(R.drawable.cd_stored));
                store.setEnabled(false);
                star();
                break;
            case R.id.cd_haha:
                String turl="http://m.share.health-app.example/index.php?url=audio_play&item=" +id;
                // The share uses the title field set in init and a share link built from id. The
                // share runs only once music has loaded.
                if (music!=null)
                    Util.showShare(getApplicationContext(),title ,turl,music.getPic()==null?"":music.getPic(), ShareCallBack.getInstance());
                break;
            case R.id.cd_reply:
                //滑动到评论区
                replyScrollY=reply_recyclerview.getTop();
                nestedScrollView.scrollTo(0, replyScrollY);
                break;
            case R.id.to_album:
                toAlbum();
                break;
        }
    }

    /**
     * Set when a nested reply popup opens; result calls it only when tpid is not "0".
     */
    OnSucceedListener mListener;

    /**
     * A public_id of "0" posts a top-level comment, which is what the edit button passes; any
     * other value replies to that comment. The popup dims the window to half alpha, and the
     * dismiss listener restores full alpha and hides the keyboard.
     */
    void showPop(final String public_id) {
        View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popupwindow_comment, null);
        final EditText et = v.findViewById(R.id.com_content);
        TextView send = v.findViewById(R.id.send);
        progressBar=v.findViewById(R.id.progress);
        // The popup is focusable so its EditText can take keyboard input.
        popup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(false);
        //PopupWindow填充在根布局上
        popup.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //0.0-1.0
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // imm is assigned near the end of this method, but the lambda reads the field only when
        // the popup is dismissed, and by then it is set.
        popup.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            lp1.alpha = 1f;
            getWindow().setAttributes(lp1);
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        });
        send.setOnClickListener(v1 -> {
            if (uid.equals("")) {
                Toasts.askLogin();
                return;
            }
            // An empty text shows a toast and sends nothing; the popup stays open.
            if (TextUtils.isEmpty(et.getText())) {
                Toast.makeText(getApplicationContext(), "内容为空", Toast.LENGTH_SHORT).show();
            } else {
                progressBar.setVisibility(View.VISIBLE);
                sendReply(public_id, et.getText().toString());
            }
        });
        et.setFocusable(true);
        et.requestFocus();
        et.setFocusableInTouchMode(true);
        //popueWindow显示键盘
        imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 显示软键盘
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    void sendReply(String top_id,String content){
        // The text and parent id are saved before the request so result can build the local
        // comment or call the listener.
        ctt=content;
        tpid=top_id;
        // 评论内容需编码后再拼入查询参数
        String encodedContent;
        try {
            encodedContent=URLEncoder.encode(content,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this fallback to the raw text is
            // not reached in practice.
            encodedContent=content;
        }
        // With encoding, a content of "a b&c" goes out as "a+b%26c", so the & in the text does not
        // start a new parameter.
        String url= "http://api.health-app.example/wiki/main.php?m=commentApi&a=audio_comment&uid="+uid+"&cid="+id+
                "&top_id="+top_id+"&content="+encodedContent;
        Log.i("sendurl", ""+url);
        HttpUtil.sendGet(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res=response.body().string();
                try {
                    JSONObject o=new JSONObject(res);
                    if (o.getString("code").equals("200")){
                        // On success the content field holds the new comment's id, which result
                        // uses for the locally built entry.
                        est_id=o.getString("content");
                        result(true);
                    }else {
                        result(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result(false);
                }
            }
        });
    }
    String nami;
    /**
     * Called from the network thread, so the work is posted to the UI thread. On failure the popup
     * stays open with its text so the user can send again.
     */
    void result(final boolean r){
        // The nickname handed to the reply listener is read from SPUtils, while the top-level
        // entry below takes its name from Prefs.
        nami = (String) SPUtils.get(getApplicationContext(), "nikename", "");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (r){
                    popup.dismiss();
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "发送成功", Toast.LENGTH_SHORT).show();
                    // A nested reply is shown by the adapter's listener. A top-level comment is
                    // built locally from the stored profile with zero counts and a fixed "just
                    // now" time label, then appended to the list.
                    if (!"0".equals(tpid)){
                        mListener.callBack(nami, ctt);
                    }else {
                        CdReply reply=new CdReply();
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
                }else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Only code "200" shows a confirmation toast. A failure is silent, and the icon set in onClick
     * stays collected.
     */
    void star(){
        String url="http://api.health-app.example/wiki/main.php?m=audioApi&a=audio_collection&aid="+id+"&uid="+uid;
        Log.i("fsurl", "star "+url);
        HttpUtil.sendGet(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res=response.body().string();
                try {
                    JSONObject o=new JSONObject(res);
                    if (o.getString("code").equals("200")){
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
     * type 1 follows and 2 unfollows; fid is tid, the author's uid. The response is parsed, but
     * its result does not change the button.
     */
    void follow(int type){
        String url= "http://api.health-app.example/wiki/main.php?m=articleApi&a=follow_android&uid="+uid+"&fid="+tid+"&type="+type;
        Log.i("fsurl", "follow "+url);
        HttpUtil.sendGet(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res=response.body().string();
                try {
                    JSONObject o=new JSONObject(res);
                    if (o.getString("code").equals("200")){

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * This is an inner class so it can update the activity's views. Unknown types are ignored, and
     * a missing position reads as 0.
     */
    class MusicReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            int type=intent.getIntExtra("type",-1);
            int position=intent.getIntExtra("position",0);
            Log.i(TAG,"type---"+type+"\tposition---"+position);
            switch (type){
                case 1:
                    // Type 1 means playback is ready: seeking is enabled and the loading spinner
                    // is hidden.
                    progress.setEnabled(true);
                    load_progress.setVisibility(View.GONE);
                    break;
                case 2:
                    progress.setMax(position);
                    total.setText(Util.format_ms(position));
                    // The duration is also stored on the shared Constant.music so the reuse path
                    // in onCreate can restore the seek bar's max without waiting for this
                    // broadcast.
                    Constant.music.setMax(position);
                    break;
                case 3:
                    // setProgress here does not trigger a seek, because the seek bar listener acts
                    // only on user drags.
                    progress.setProgress(position);
                    current.setText(Util.format_ms(position));
                    break;
                case 4:
                    //播放完毕后的回调
                    if (Constant.music!=null){
                        // Only the shared Constant.music flag is cleared; isPlaying and the button
                        // icon on this screen are left as they are.
                        Constant.music.setPlaying(false);
                    }
                    break;
            }
        }
    }

    /**
     * Requests the advert for this item's type. adc is parsed on the network thread before initAD
     * runs on the UI thread, and any failure leaves the advert hidden.
     */
    void getAD(String type_id){
        String url = "http://api.health-app.example/wiki/main.php?m=advertisementApi&a=details_adv&type_id="+type_id;
        HttpUtil.sendGet(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject c = new JSONObject(res);
                    if (c.getString("code").equals("200")&&!c.isNull("content")) {
                        Gson gson=new Gson();
                        adc=gson.fromJson(c.getString("content"),AD.class);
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

    void initAD(){
        // The advert is shown only when is_open is exactly 1.
        if (adc.getIs_open()==1){
            ad.setVisibility(View.VISIBLE);
            ad_title.setText(adc.getName());
            GlideApp.with(getApplicationContext()).load(adc.getPic()).dontAnimate().into(ad_image);
            ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any URL beginning with "http" passes, which includes "https"; any other
                    // scheme makes the tap do nothing.
                    if (adc.getUrl().startsWith("http")){
                        Intent addo = new Intent("android.intent.action.VIEW");
                        addo.setData(Uri.parse(adc.getUrl()));
                        startActivity(addo);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
