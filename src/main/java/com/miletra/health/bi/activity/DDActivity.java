/*
 * Shows another user's profile, whose id arrives as the intent extra "uid" and is kept as tid,
 * next to the logged-in user's id taken from Prefs. onCreate binds the views, starts an
 * asynchronous info request and builds a tabbed pager of content fragments. When the request
 * succeeds, the parsed Tech object is stored in tech, and init fills the counters, name, picture
 * and follow button on the UI thread. Click handlers read uid, tid and tech. An empty uid triggers
 * a login prompt, and chatting with yourself is refused.
 */
package com.miletra.health.bi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.adapter.MyPagerAdapter;
import com.miletra.health.bi.bean.Tech;
import com.miletra.health.bi.kotlin.LiveFragment;
import com.miletra.health.bi.tech.Art;
import com.miletra.health.bi.tech.Audio;
import com.miletra.health.bi.tech.Video;
import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.StringConverter;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.constants.Constant;
import com.miletra.health.ui.activity.ChatMain;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class DDActivity extends AppCompatActivity {

    @BindView(R.id.tab_layout)
    TabLayout tab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.post_n)
    TextView postN;
    @BindView(R.id.post_b)
    LinearLayout postB;
    @BindView(R.id.follow_n)
    TextView followN;
    @BindView(R.id.follow_b)
    LinearLayout followB;
    @BindView(R.id.fan_n)
    TextView fanN;
    @BindView(R.id.fan_b)
    LinearLayout fanB;
    @BindView(R.id.zan_n)
    TextView zanN;
    @BindView(R.id.zan_b)
    LinearLayout zanB;
    @BindView(R.id.pc)
    TextView pc;
    @BindView(R.id.follow_state)
    TextView followState;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.profile)
    TextView profile;

    ArrayList<Fragment> _fragments;
    /**
     * An empty string is what the click handlers treat as not logged in.
     */
    String uid = "";
    /**
     * The id of the profile being viewed, which is also the chat target and the follow target.
     */
    String tid = "";
    /**
     * Stays null until getTechInfo's response is parsed. It is written on the HTTP callback thread
     * before init is posted.
     */
    Tech tech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dd);
        uid = Prefs.get("userid");
        tid = getIntent().getStringExtra("uid");
        Log.i("dd", "tid : " + tid);
        // Stored in the static Constant.tid, so the current profile id can be read outside this
        // activity.
        Constant.tid = tid;
        // Binding has to follow setContentView, since the views are looked up in the content view.
        ButterKnife.bind(this);

        // The request returns later. The pager below is built at once, without waiting for the
        // profile data.
        getTechInfo();
        _fragments = new ArrayList<>();
        _fragments.add(new Video());
        _fragments.add(new Audio());
        // Inserting at index 0 gives the order Art, Video, Audio, which lines up with the first
        // three titles below.
        _fragments.add(0, new Art());
        // The same IC.check() test guards both the fourth fragment and the fourth title, so the
        // two lists always have equal length: 3 or 4.
        if (!IC.check()) {
            _fragments.add(LiveFragment.Companion.newInstance("tid", tid));
        }


        List<String> titles = new ArrayList<>();
        titles.add("图文");
        titles.add("视频");
        titles.add("音频");
        if (!IC.check()) titles.add("小视频");

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(_fragments);
        adapter.setTitles(titles);
        viewPager.setAdapter(adapter);
        // The limit equals the page count (3 or 4), so every page stays created instead of being
        // destroyed when off screen.
        viewPager.setOffscreenPageLimit(_fragments.size());
        tab.setTabMode(TabLayout.MODE_FIXED);
        // Tabs are generated from the adapter's page titles, so the titles list must follow the
        // fragment order.
        tab.setupWithViewPager(viewPager);

    }

    @OnClick({R.id.back, R.id.more, R.id.pc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The more button is wired for clicks but has no action.
            case R.id.more:
                break;
            case R.id.pc:
                // There are three outcomes. Not logged in prompts for login. Another user's
                // profile opens a chat. Your own profile shows a message.
                if (uid.equals("")) {
                    Toasts.askLogin();
                } else if (!uid.equals(tid)){
                    // Before the profile info arrives, tech is null and the click does nothing.
                    if (tech!=null) {
                        RongIM.getInstance().startPrivateChat(DDActivity.this, tid, tech.getName());
                    }
                } else {
                    Toasts.show("不可以与自己聊天");
                }
                break;
        }
    }

    void getTechInfo() {
        // Both ids are appended to the query string as they are. An empty uid still sends the
        // request.
        String url = "http://health.example/wiki/main.php?m=userApi&a=user_info&uid=" + uid + "&tid=" + tid;
        Log.i("dd", "url : " + url);
        // OkHttp calls these callbacks on a background thread, so every UI change is posted with
        // runOnUiThread.
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("dd", "getTechInfo failed", e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the toast if the activity is already closing by the time the
                        // failure arrives.
                        if (!isFinishing()) {
                            Toasts.show("网络错误");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can be read only once, so it is read into a string here.
                String res = response.body().string();
                try {
                    JSONObject json = new JSONObject(res);
                    // Success is the string "200" in the code field. Any other code leaves tech
                    // null and the views unfilled, with no message.
                    if (json.getString("code").equals("200")) {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        // StringConverter is applied to every String-typed field when Tech is
                        // deserialized from the content field.
                        gsonBuilder.registerTypeAdapter(String.class, new StringConverter());
                        Gson gson = gsonBuilder.create();
                        tech = gson.fromJson(json.getString("content"), Tech.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    init();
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

    void init() {
        // String.valueOf turns the numeric post count into text. The like count below is converted
        // the same way.
        postN.setText(String.valueOf(tech.getFb_num()));
        fanN.setText(tech.getFans_num());
        followN.setText(tech.getFollow_num());
        zanN.setText(String.valueOf(tech.getZan_num()));
        profile.setText(tech.getInfo());
        name.setText(tech.getName());
        Constant.DDpic=tech.getUserpic();
        Glide.with(getApplicationContext()).load(tech.getUserpic()).into(head);
        title.setText("认证号");
        // "0" shows the not-followed label, any other value shows the followed label, and null
        // leaves the layout's text unchanged.
        if (tech.getIs_follow() != null) followState.setText(tech.getIs_follow().equals("0") ? "关注" : "已关注");
        // The follow toggle is installed only here, so it does nothing until the profile info has
        // loaded.
        followState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uid.equals("")) {
                    Toasts.askLogin();
                } else if (followState.getText().toString().equals("已关注")) {
                    follow(2);
                    followState.setText("关注");
                } else {
                    follow(1);
                    followState.setText("已关注");
                }
            }
        });

    }

    void follow(int type) {
        String url = "http://health.example/wiki/main.php?m=articleApi&a=follow_android&uid=" + uid + "&fid=" + tid + "&type=" + type;
        Log.i("fsurl", "follow " + url);
        // The request is fire-and-forget. Its result is not checked, so the label can differ from
        // the server state.
        HttpUtil._sendGet(url);
    }

    /**
     * Opens ChatMain with type "1" and receive_id tid. Nothing happens when IC.check() returns
     * true, and your own id shows a refusal message.
     */
    public void chat_on(){
        if(uid.equals("")){
            Toasts.askLogin();
            return;
        }
        if (!IC.check()) {
            if (tid.equals(uid)) {
                Toasts.show("不可以与自己聊天");
            } else {
                Intent intent = new Intent(getApplicationContext(), ChatMain.class);
                intent.putExtra("type", "1");
                intent.putExtra("receive_id", tid);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
