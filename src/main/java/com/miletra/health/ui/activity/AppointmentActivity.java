/*
 * Shows one scheduled live broadcast chosen by log_id. initView resolves the id and calls
 * attention(), whose reply is stored in appointmentBean and passed through handler messages that
 * fill the header, countdown, button state and two grids. Message 273 then chains guanzhu() for
 * the follow state and liebiao() for related doctors, and liebiao's reply feeds initFamous. A
 * one-second runnable counts sy_time down and swaps the countdown for the enter button at zero.
 * Taps send server calls to enroll, start the broadcast as owner, follow or unfollow, or enter the
 * room, and successful replies open other screens through intents.
 */
package com.miletra.health.ui.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.CommonAdapter;
import com.miletra.health.base.LoginClick;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.AppointmentBean;
import com.miletra.health.bean.CouFamousAd;
import com.miletra.health.bean.EnterTheLiveRoom;
import com.miletra.health.bean.QandListBean;
import com.miletra.health.liveplay.Create_a_live_studio;
import com.miletra.health.play2.LivePlayerActivity;
import com.miletra.health.play2.LivePublisherActivity;
import com.miletra.health.play2.MyliveBoFang;
import com.miletra.health.utils.SPUtils;
import com.miletra.health.view.MyGridView;
import com.miletra.health.view.MyListView;
import com.miletra.health.widget.AutoReceiver;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 预约直播的界面
 */

public class AppointmentActivity extends BaseActivity {
    /**
     * Identifies the broadcast in every recordApi request and in the share link. initView sets it
     * from the intent extra or from SPUtils.
     */
    String log_id = "";
    @BindView(R.id.leibie)
    TextView leibie;
    @BindView(R.id.titles)
    TextView titles;
    @BindView(R.id.small_name)
    TextView smallName;
    @BindView(R.id.small_img)
    CircleImageView smallImg;
    @BindView(R.id.like_num)
    TextView aixing;
    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.images)
    ImageView images;
    @BindView(R.id.list_live)
    MyGridView list_live;
    @BindView(R.id.list_community)
    MyGridView list_community;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.hour)
    TextView hour;
    @BindView(R.id.minute)
    TextView minute;
    @BindView(R.id.second)
    TextView second;
    @BindView(R.id.baoming)
    TextView baoming;
    @BindView(R.id.tilie)
    TextView tilie;
    @BindView(R.id.sum)
    TextView sum;
    @BindView(R.id.ssss)
    TextView guanzhu_er;
    @BindView(R.id.to_load)
    LinearLayout to_load;
    @BindView(R.id.chat)
    LinearLayout chat;
    @BindView(R.id.jingru)
    TextView jingru;
    @BindView(R.id.time_time)
    LinearLayout time_time;
    @BindView(R.id.share_on)
    LinearLayout share_on;
    /**
     * Shared loader and square-cornered options (radius 0) for the cover image and the recommended
     * grid. The enrollee grid builds its own round options.
     */
    private ImageLoader loader;
    private DisplayImageOptions options;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.appointment_activity;
    }

    @Override
    public void initView(View view) {
        setTitle("预约直播");
        // Stays hidden until attention() gets a code-200 reply, so the body is not shown empty
        // before data arrives.
        to_load.setVisibility(View.GONE);
        loader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.common_image_loading)
                .showImageForEmptyUri(R.drawable.common_image_loading).showImageOnFail(R.drawable.common_image_loading).displayer(new RoundedBitmapDisplayer(0)).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        showTitleBackButton();
        showTitleBackButton_image();
        // Screen width in pixels is kept in width_view and later sizes the recommendation
        // thumbnails in message 274.
        WindowManager wm = (WindowManager)
                getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        width_view = width;
        //获取直播分类说传递过来的log_id
        log_id = getIntent().getStringExtra("log_id");
        // The literal text "null" also counts as missing. In that case the value saved under
        // "log_id" in SPUtils is used, or an empty string if none is saved.
        if (TextUtils.isEmpty(log_id)||log_id.equals("null")){
            log_id = (String) SPUtils.get(mContext,"log_id","");
        }
        // Only starts the request. Most of the screen is filled later by the handler once the
        // reply arrives.
        attention();//进入界面获取直播相关信息
        // The button's current text acts as its state. The handler sets it to 我要报名 for other users
        // or to 马上直播 for the broadcast's owner, and any other text such as 已报名 or 已截止报名 makes a
        // click do nothing.
        baoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击报名按钮
                if (baoming.getText().toString().equals("我要报名")) {
                    attention_er();
                }
                if (baoming.getText().toString().equals("马上直播")) {
                    attention_shan();
                }
            }
        });
        chat.setOnClickListener(new View.OnClickListener() {//聊天界面
            @Override
            public void onClick(View v) {
                // Reads the owner uid from appointmentBean, so it relies on attention() having
                // already loaded it.
                Intent intent = new Intent(AppointmentActivity.this, ChatMain.class);//跳转到聊天，传递用户ID
                intent.putExtra("type", "2");
                intent.putExtra("receive_id", appointmentBean.getContent().getLog_info().getUid());
                startActivity(intent);
            }
        });
        // LoginClick decides which callback runs: OnPositive toggles the follow state through
        // guanzhus, and OnNotlogin opens the login screen.
        new LoginClick(guanzhu_er, this).setOnButtonClick(new LoginClick.onButtonClick() {
            @Override
            public void OnPositive() {
                guanzhus();
            }

            @Override
            public void OnNotlogin() {
                startActivity(new Intent(AppointmentActivity.this, LoginEActivity.class));
            }
        });
        jingru.setOnClickListener(new View.OnClickListener() {//进入直播的click事件
            @Override
            public void onClick(View view) {
                enter_the_Live_Room();//获取url地址进入直播
            }
        });
        share_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare();
            }
        });
    }
    //分享
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // replaceAll removes the kong padding that message 273 puts before the title, along with
        // any inner spaces. setComment below keeps the padded text.
        oks.setTitle(titles.getText().toString().replaceAll(" ",""));
        // The title link and the page link are the same share page, built from log_id.
        oks.setTitleUrl("http://share.clinic.example/?url=liver-enroll&log_id="+log_id);
        oks.setText(titles.getText().toString().replaceAll(" ",""));
        // The cover image comes from appointmentBean, so sharing needs the details loaded first.
        oks.setImageUrl(appointmentBean.getContent().getLog_info().getPic());
        oks.setUrl("http://share.clinic.example/?url=liver-enroll&log_id="+log_id);
        oks.setComment(titles.getText().toString());
        oks.show(AppointmentActivity.this);
    }

    private void stopRemind() {
        // AlarmManager.cancel removes a pending broadcast whose intent matches this one by
        // component and action and whose request code is 0. The action and request code here must
        // therefore equal those of the alarm to be cancelled.
        Intent intent = new Intent(this, AutoReceiver.class);
        intent.setAction("VIDEO_TIMER");
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, 0);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.cancel(pi);
    }


    //马上直播
    private void attention_shan() {
        // Asks the server to open this broadcast for the current user. It is reached only when the
        // owner taps 马上直播.
        String url = "http://api.clinic.example/wiki/main.php?m=recordApi&a=enroll_open&uid=" + UserId + "&log_id=" + log_id;
        Log.i("直播Url", url);
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                Log.i("直播返回", json.toString());
                try {
                    // On code 200 the reminder alarm is cancelled and the stream address from
                    // content is left in the static Create_a_live_studio.url_rmp. The publisher
                    // screen then opens with the avatar, name and log_id as extras. Any other code
                    // shows the server's message.
                    if (json.getString("code").equals("200")) {
                        stopRemind();
                        Intent intent = new Intent();
                        intent.putExtra("userpic", appointmentBean.getContent().getLog_info().getUserpic());
                        intent.putExtra("name", appointmentBean.getContent().getLog_info().getUname());
                        intent.putExtra("log_id", log_id);
                        Create_a_live_studio.url_rmp = json.getString("content");
                        intent.setClass(AppointmentActivity.this, LivePublisherActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(AppointmentActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Catches JSON errors and any failure reading appointmentBean, and shows a
                    // generic retry toast.
                    e.printStackTrace();
                    Toast.makeText(AppointmentActivity.this, "数据异常，请稍后重试", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                Toast.makeText(AppointmentActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
        VolleyApplication volleyApplication = (VolleyApplication) this.getApplicationContext();
        RequestQueue mQueue = volleyApplication.getRequestQueue();
        mQueue.add(request);
    }

    //用户报名
    private void attention_er() {
        // Enrolls the current user in this broadcast. On code 200 the button reads 已报名, so a
        // second tap no longer matches 我要报名. Other codes and network errors leave the button
        // unchanged and show nothing.
        String url = "http://api.clinic.example/wiki/main.php?m=recordApi&a=yy_record&uid=" + UserId + "&log_id=" + log_id;
        Log.i("用户报名Url", url);
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {

                Log.i("用户报名信息返回", json.toString());
                try {
                    if (json.getString("code").equals("200")) {
                        baoming.setText("已报名");
                        baoming.setTextColor(getResources().getColor(R.color.c8));
                        baoming.setBackgroundResource(R.color.yi_tv_color_3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {

            }
        });
        VolleyApplication volleyApplication = (VolleyApplication) this.getApplicationContext();
        RequestQueue mQueue = volleyApplication.getRequestQueue();
        mQueue.add(request);
    }

    //获取直播界面信息
    private void attention() {
        // Loads the broadcast details for log_id, and this reply drives the whole screen.
        String url = "http://api.clinic.example/wiki/main.php?m=recordApi&a=livelog_info&uid=" + UserId + "&log_id=" + log_id;
        Log.i("预约直播界面信息Url", url);
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                Log.i("预约直播界面信息返回", json.toString());
                try {
                    if (json.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        // The parsed bean is kept in appointmentBean, which the handler, the click
                        // listeners and the enrollee adapter read later.
                        appointmentBean = gson.fromJson(json.toString(), AppointmentBean.class);
                        // Volley delivers replies on the main thread, where the handler also runs.
                        // Messages sent here are therefore handled after this callback returns, by
                        // which time both lists below are filled.
                        handler.sendEmptyMessage(273);
                        to_load.setVisibility(View.VISIBLE);
                        // Each list is refilled only when the reply has entries. An empty list in
                        // the reply leaves the earlier contents and adapter untouched.
                        if (appointmentBean.getContent().getEnroll_list().size() > 0) {
                            enrollListBeen.clear();
                            enrollListBeen.addAll(appointmentBean.getContent().getEnroll_list());
                            // A placeholder entry occupies the grid cell that InsBaseAdp_list
                            // draws as the "more" image. With 40 enrollees it goes in at index 35,
                            // the last of the 36 cells shown. With 10 enrollees it is appended at
                            // index 10, making 11 cells with the marker last.
                            AppointmentBean.ContentBean.EnrollListBean enrollListBean_text = new AppointmentBean.ContentBean.EnrollListBean();
                            enrollListBean_text.setUname("小明");
                            if (enrollListBeen.size() > 36) {
                                enrollListBeen.add(35, enrollListBean_text);
                            } else {
                                enrollListBeen.add(enrollListBeen.size(), enrollListBean_text);
                            }
                            handler.sendEmptyMessage(275);
                        }
                        if (appointmentBean.getContent().getTjzb_list().size() > 0) {
                            tjzbListBeen.clear();
                            tjzbListBeen.addAll(appointmentBean.getContent().getTjzb_list());
                            handler.sendEmptyMessage(274);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(AppointmentActivity.this, "数据异常，请稍后重试", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                Toast.makeText(AppointmentActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
        VolleyApplication volleyApplication = (VolleyApplication) this.getApplicationContext();
        RequestQueue mQueue = volleyApplication.getRequestQueue();
        mQueue.add(request);
    }

    /**
     * Created on the main thread and split by message: 273 fills the header, countdown and
     * buttons, 274 builds the recommended grid, and 275 builds the enrollee grid.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //设置值
            if (msg.what == 273) {
                // sy_time is treated as seconds: the runnable subtracts one per second and
                // formatLongToTimeStr reads it as a second count.
                time = appointmentBean.getContent().getSy_time();
                //也就是说现在用户如果自己是该用户，且直播还没有到时间  那么就可以马上直播了
                if (appointmentBean.getContent().getLog_info().getUid().equals(UserId)) {
                    baoming.setText("马上直播");
                    if (time > 0) {
                        handlers.postDelayed(runnable, 100);
                    } else {
                        /*可以直播*/
                        jingru.setVisibility(View.VISIBLE);
                        time_time.setVisibility(View.GONE);
                    }
                } else {
                    // Other users start from 我要报名, and is_enroll then overrides it. Zero means not
                    // enrolled, and any non-zero value is shown as 已报名.
                    baoming.setText("我要报名");

                    /*不是直播了，接下来判断的是 直播还在，那么该用户是否报名了*/
                    if (appointmentBean.getContent().getIs_enroll() == 0) {
                        /*没有报名*/
                        baoming.setText("我要报名");
                        baoming.setBackgroundResource(R.color.lanshe);
                    } else {
                        /*已经报名了*/
                        baoming.setText("已报名");
                        baoming.setBackgroundResource(R.color.yi_tv_color_3);
                    }
                    /*判断是否还有剩余时间*/
                    if (time > 0) {
                        handlers.postDelayed(runnable, 100);
                    } else {
                        /*截至报名*/
                        baoming.setText("已截止报名");
                        // With no time left, the deadline text and background override the
                        // enrollment state set just above.
                        baoming.setBackgroundResource(R.color.yi_tv_color_3);
                        jingru.setVisibility(View.VISIBLE);
                        time_time.setVisibility(View.GONE);
                    }

                }
                //设置人数
                sum.setText(appointmentBean.getContent().getEnroll_num() + "人");
                //设置左上角
                leibie.setText(appointmentBean.getContent().getLog_info().getType_name().replace("\n", ""));
                // Padding for the title is one space plus four per character of the cleaned type
                // name. For example, a two-character name gives 9 spaces, so the title text starts
                // after the category shown top-left in leibie.
                kong = " ";
                for (int i = 0; i < appointmentBean.getContent().getLog_info().getType_name().replace("\n", "").length(); i++) {
                    kong = kong + "    ";
                }
                //设置标题
                tilie.setText(appointmentBean.getContent().getLog_info().getContent());
                titles.setText(kong + appointmentBean.getContent().getLog_info().getTitle());
                smallName.setText(appointmentBean.getContent().getLog_info().getUname());
                Glide.with(AppointmentActivity.this).load(appointmentBean.getContent().getLog_info().getUserpic()).into(smallImg);
                // sun holds the follower count as a number so guanzhus can add or subtract one.
                // parseInt throws if follow is not an integer string.
                sun = Integer.parseInt(appointmentBean.getContent().getLog_info().getFollow());
                // guanzhus writes the count with the same surrounding spaces.
                aixing.setText("      " + appointmentBean.getContent().getLog_info().getFollow() + "  ");
                fansNum.setText(appointmentBean.getContent().getLog_info().getPlay());
                loader.displayImage(appointmentBean.getContent().getLog_info().getPic(), images, options);

                // Both calls depend on this reply. guanzhu needs the owner's uid, and liebiao
                // reads the category text just written into leibie, so both must stay after the
                // setText calls above.
                guanzhu();

                //获取疾病种类相关的医生
                liebiao();


            }
            if (msg.what == 274) {
                // A new adapter is built on every message 274. Items read tjzbListBeen directly,
                // so that list must stay the same object while shown.
                adapter2 = new CommonAdapter<AppointmentBean.ContentBean.TjzbListBean>(mContext, tjzbListBeen, R.layout.home_live_item) {
                    @Override
                    public void convert(com.miletra.health.base.ViewHolder helper, AppointmentBean.ContentBean.TjzbListBean item, int postion) {
                        ImageView tv = (ImageView) helper.getView(R.id.img);
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) tv.getLayoutParams(); //取控件当前的布局参数
                        // Image height is half of (screen width − 80) using integer division. For
                        // example, a 1080 px screen gives 500 px.
                        double num = (double) ((width_view - 80) / 2);
                        linearParams.height = (int) num;// 控件的高强制设成num
                        tv.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
                        loader.displayImage(item.getUserpic(), tv, options);
                        helper.setText(R.id.name_tlive, item.getUname());
                        helper.setText(R.id.user_c, item.getFollow());
                        helper.setText(R.id.play, item.getPlay());
                    }
                };
                list_community.setAdapter(adapter2);
                // A tap passes the item's uid and position to panduan, which asks the server for
                // that broadcast's state before choosing a screen.
                list_community.setOnItemClickListener(new AdapterView.OnItemClickListener() { //点击直播页跳转直播
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        /*跳转直播*/
                        panduan(tjzbListBeen.get(position).getUid(), position);
                    }
                });
            }
            if (msg.what == 275) {
                // Wraps enrollListBeen, including the placeholder entry added in attention().
                enrollAdapter = new InsBaseAdp_list(mContext, enrollListBeen);
                list_live.setAdapter(enrollAdapter);
            }
        }
    };
    /*拿头像*/
    InsBaseAdp_list enrollAdapter;

    /**
     * Grid adapter for enrollee avatars. It shows at most 36 cells and draws the last shown cell
     * as a fixed image instead of a person.
     */
    public class InsBaseAdp_list extends BaseAdapter {

        Context context;
        List<AppointmentBean.ContentBean.EnrollListBean> list1;
        private ImageLoader loader;
        private DisplayImageOptions options;
        /**
         * Shown cell count, recomputed in each getCount call. getView reads it to find the last
         * cell, so it relies on getCount having run first.
         */
        int sum = 0;

        public InsBaseAdp_list(Context context, List<AppointmentBean.ContentBean.EnrollListBean> list) {
            super();
            this.context = context;
            this.list1 = list;
            loader = ImageLoader.getInstance();
            // Radius 1000 rounds the avatars far more than the activity's own options, which use
            // radius 0.
            options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.common_image_loading)
                    .showImageForEmptyUri(R.drawable.common_image_loading).showImageOnFail(R.drawable.common_image_loading).displayer(new RoundedBitmapDisplayer(1000)).cacheInMemory(true)
                    .cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
            Log.i("info", "list有没有数据" + list.size());
        }

        @Override
        public int getCount() {
            // The count is min(size, 36). For example, 41 entries give 36 cells and 11 entries
            // give 11.
            if (list1.size() > 36) {
                sum = 36;
            } else {
                sum = list1.size();
            }
            return sum;
        }

        @Override
        public Object getItem(int position) {
            return list1.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;

            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.appin_getview, null);
                viewHolder.img = (ImageView) convertView.findViewById(R.id.imagesss);
                viewHolder.text_sum = (TextView) convertView.findViewById(R.id.text_sum);
                convertView.setTag(viewHolder);
            } else {
                // A reused cell keeps its ViewHolder in the tag, so each branch below sets the
                // image and the visibility of both children again.
                viewHolder = (ViewHolder) convertView.getTag();
            }
            /*判断是总人数*/
            if (sum - 1 == position) {
                String imageUri = "drawable://"+ R.drawable.gengduo_renshu;
                loader.displayImage(imageUri, viewHolder.img, options);
                viewHolder.img.setVisibility(View.VISIBLE);
                viewHolder.text_sum.setVisibility(View.GONE);
                viewHolder.text_sum.setText(appointmentBean.getContent().getEnroll_num() + "人");
            } else {
                // An empty userpic is replaced by a fixed default avatar address.
                if (list1.get(position).getUserpic().equals("")) {
                    loader.displayImage("http://admin.clinic.example/data/uploads/image/20180130/20171123110444_57476.jpg", viewHolder.img, options);
                } else {
                    loader.displayImage(list1.get(position).getUserpic(), viewHolder.img, options);
                }
                viewHolder.img.setVisibility(View.VISIBLE);
                viewHolder.text_sum.setVisibility(View.GONE);
            }

            return convertView;
        }

        private class ViewHolder {

            private ImageView img;// 头像
            private TextView text_sum;

        }
    }

    /*
    * 日、时、分、秒倒计时
    * 每秒钟更新一次
    * */
    private long time = 0;
    /**
     * Screen width in pixels from initView, used by message 274 to size thumbnails.
     */
    int width_view;
    /**
     * Title padding built in message 273.
     */
    String kong;
    /**
     * This separate Handler is used only for the countdown, so onDestroy can remove just the
     * runnable.
     */
    Handler handlers = new Handler();
    /**
     * Each tick subtracts one before showing the time, so the first tick, 100 ms after start,
     * already shows one second less. At zero the enter button is shown, the countdown is hidden
     * and nothing is reposted. For example, with time 3 the ticks show 00：00：00：02, then
     * 00：00：00：01, and the third tick hides the countdown.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            time--;
            if (time > 0) {
                // Splits on the full-width colon that formatLongToTimeStr uses, giving day, hour,
                // minute and second in that order.
                String[] start = formatLongToTimeStr(time).split("：");
                for (int i = 0; i < start.length; i++) {
                    if (i == 0) {
                        Log.i("", start[0] + "天");
                    }
                    if (i == 1) {
                        Log.i("", start[1] + "小时");
                    }
                    if (i == 2) {
                        Log.i("", start[2] + "分钟");
                    }
                    if (i == 3) {
                        Log.i("", start[3] + "秒");
                    }
                    day.setText(start[0]);
                    hour.setText(start[1]);
                    minute.setText(start[2]);
                    second.setText(start[3]);
                }
                if (time > 0) {
                    handlers.postDelayed(this, 1000);
                }
            } else {
                jingru.setVisibility(View.VISIBLE);
                time_time.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Turns a second count into "dd：hh：mm：ss" with full-width colons, padding each part to two
     * digits. Days are not capped, so 100 days or more gives three digits. For example, 93784
     * becomes 1563 min 4 s, then 26 h 3 min, then 1 day 2 h, giving "01：02：03：04".
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int day = 0;
        // intValue keeps only the low 32 bits of the long.
        int second = l.intValue();

        // Each step carries over only when the lower unit reaches its limit. Under 60 seconds,
        // minute, hour and day all stay 0.
        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        if (hour >= 24) {
            day = hour / 24;
            hour = hour % 24;
        }
        String strtime = "";
        String strDay = "" + day;
        String strHour = "" + hour;
        String strMinute = "" + minute;
        String strSecond = "" + second;
        if (day < 10) {
            strDay = "0" + day;
        }
        if (hour < 10) {
            strHour = "0" + hour;
        }
        if (minute < 10) {
            strMinute = "0" + minute;
        }
        if (second < 10) {
            strSecond = "0" + second;
        }
        strtime = strDay + "：" + strHour + "：" + strMinute + "：" + strSecond;
        return strtime;
    }

    /**
     * Sent as sp and size in liebiao's doctor query. With these values, one request for 2 entries
     * is made per call.
     */
    int sp_num = 0;  // 页码
    int size_num = 2;  // 每页条数

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending countdown so the runnable no longer touches views after the screen
        // is destroyed.
        handlers.removeCallbacks(runnable);
    }

    int sun;// 关注的数量

    /**
     * The trimmed label decides the direction. 关注, which also matches the padded label guanzhu
     * sets, sends type=1 to follow; any other label, such as 已关注, sends type=2 to unfollow. On
     * code 200 the shown count moves by one through sun.
     */
    public void guanzhus() {//点击关注

        if (guanzhu_er.getText().toString().trim().equals("关注")) {
            String url = "http://api.clinic.example/wiki/main.php?m=articleApi&a=follow_android&uid=" + UserId + "&fid=" + appointmentBean.getContent().getLog_info().getUid() + "&type=1";
            Log.i("URL1", url);
            final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject json) {
                    Log.i("数据返回", json.toString());
                    try {
                        if (json.getString("code").equals("200")) {//关注
                            guanzhu_er.setVisibility(View.GONE);
                            guanzhu_er.setText("已关注");
                            guanzhu_er.setBackgroundResource(R.drawable.guanzhu_kc_hui);
                            aixing.setText("      " + (sun + 1) + "  ");
                            sun = sun + 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError arg0) {
                }
            });
            VolleyApplication volleyApplication = (VolleyApplication) this.getApplication();
            RequestQueue mQueue = volleyApplication.getRequestQueue();
            mQueue.add(request);
        } else {
            String url = "http://api.clinic.example/wiki/main.php?m=articleApi&a=follow_android&uid=" + UserId + "&fid=" + appointmentBean.getContent().getLog_info().getUid() + "&type=2";
            Log.i("URL2", url);
            final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject json) {
                    Log.i("数据返回", json.toString());
                    try {
                        if (json.getString("code").equals("200")) {//取消关注
                            guanzhu_er.setText("      关注  ");
                            guanzhu_er.setBackgroundResource(R.drawable.guanzhu_kc_hui);
                            aixing.setText("      " + (sun - 1) + "  ");
                            sun = sun - 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError arg0) {
                }
            });
            VolleyApplication volleyApplication = (VolleyApplication) this.getApplication();
            RequestQueue mQueue = volleyApplication.getRequestQueue();
            mQueue.add(request);
        }

    }

    /**
     * Asks whether the current user follows the owner. Code 200 means yes and hides the button;
     * any other code shows the padded 关注 label, which guanzhus matches after trim. Network errors
     * leave the label as laid out.
     */
    private void guanzhu() {//查看是否关注过此用户
        String url = "http://api.clinic.example/wiki/main.php?m=userApi&a=is_follow_person&uid=" + UserId + "&user_id=" + appointmentBean.getContent().getLog_info().getUid();
        Log.i("查看是否关注过此用户Url", url);
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                Log.i("查看是否关注过此用户Url返回", json.toString());
                try {
                    if (json.getString("code").equals("200")) {//关注
                        guanzhu_er.setText("已关注");
                        guanzhu_er.setVisibility(View.GONE);
                        guanzhu_er.setBackgroundResource(R.drawable.guanzhu_kc_hui);
                    } else {
                        guanzhu_er.setText("      关注  ");
                        guanzhu_er.setBackgroundResource(R.drawable.guanzhu_kc_hui);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
            }
        });
        VolleyApplication volleyApplication = (VolleyApplication) this.getApplicationContext();
        RequestQueue mQueue = volleyApplication.getRequestQueue();
        mQueue.add(request);
    }
    /**
     * The reply code picks the screen. Code 3 opens replay with the file address left in the
     * static MainActivity.URL, 2 reopens this activity for that item's log_id, and 1 opens the
     * live player. Any other code does nothing.
     */
    private void panduan(final String uid, final int position) {//判断直播状态并跳转
        String url = "http://api.clinic.example/wiki/main.php?m=recordApi&a=record_type&uid=" + uid;
        Log.i("url", url);
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                Log.i("返回数据", json.toString());
                try {
                    if (json.getString("code").equals("3")) {//说明回放
                        Intent intent = new Intent();
                        intent.setClass(AppointmentActivity.this, MyliveBoFang.class);
                        intent.putExtra("is_follow", tjzbListBeen.get(position).getIs_follow());
                        intent.putExtra("name", tjzbListBeen.get(position).getUname());
                        intent.putExtra("userpic", tjzbListBeen.get(position).getUserpic());
                        intent.putExtra("uid", tjzbListBeen.get(position).getUid());
                        intent.putExtra("user_c", tjzbListBeen.get(position).getFollow());
                        intent.putExtra("play2", tjzbListBeen.get(position).getPlay());
                        intent.putExtra("title", tjzbListBeen.get(position).getTitle());
                        intent.putExtra("type_name", tjzbListBeen.get(position).getType_name());
                        intent.putExtra("item", tjzbListBeen.get(position).getScan_id());
                        MainActivity.URL = tjzbListBeen.get(position).getFile_url();
                        startActivity(intent);
                    }
                    if (json.getString("code").equals("2")) {//说明预约
                        Intent intent = new Intent();
                        intent.putExtra("log_id", tjzbListBeen.get(position).getLog_id());
                        intent.setClass(AppointmentActivity.this, AppointmentActivity.class);
                        startActivity(intent);
                    }
                    if (json.getString("code").equals("1")) {//说明直播中
                        Intent intent = new Intent();
                        intent.putExtra("name", tjzbListBeen.get(position).getUname());
                        intent.putExtra("userpic", tjzbListBeen.get(position).getUserpic());
                        // The play address is the second entry of the item's address list.
                        intent.putExtra("url", tjzbListBeen.get(position).getUr1().get(1));
                        intent.putExtra("Uid_zhubo", tjzbListBeen.get(position).getUid());
                        intent.putExtra("is_follow", tjzbListBeen.get(position).getIs_follow());
                        intent.putExtra("live_id", tjzbListBeen.get(position).getLive_id());
                        intent.putExtra("log_id", tjzbListBeen.get(position).getLog_id());
                        intent.setClass(AppointmentActivity.this, LivePlayerActivity.class);
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
            }
        });
        VolleyApplication volleyApplication = (VolleyApplication) this.getApplicationContext();
        RequestQueue mQueue = volleyApplication.getRequestQueue();
        mQueue.add(request);
    }

    /**
     * Holds the enrollees plus the placeholder added in attention(). InsBaseAdp_list keeps a
     * reference to this same list.
     */
    List<AppointmentBean.ContentBean.EnrollListBean> enrollListBeen = new ArrayList<>();
    /**
     * Recommended broadcasts, read by the 274 adapter and by panduan through the clicked position.
     */
    List<AppointmentBean.ContentBean.TjzbListBean> tjzbListBeen = new ArrayList<>();
    private CommonAdapter<AppointmentBean.ContentBean.TjzbListBean> adapter2;
    /**
     * Null until attention() gets a code-200 reply. The click handlers and the enrollee adapter
     * read it.
     */
    AppointmentBean appointmentBean;

    /**
     * Fetches doctors for the broadcast's category, taken from leibie's text and URL-encoded as
     * UTF-8, so it must run after leibie is filled. Results are appended to qandlistBean_list
     * rather than replacing it. On every code-200 reply, initFamous then rebuilds the list
     * adapter, even when the result is empty.
     */
    public void liebiao() {
        String url = null;
        try {
            url = "http://api.clinic.example/wiki/main.php?m=curriculumApi&a=catalog_doctor_list&sp=" + sp_num + "&size=" + size_num + "&category=" + URLEncoder.encode(leibie.getText().toString() + "", "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(JSONObject json) {//使用接口返回的数据设置界面内容
                try {
                    Log.i("获取疾病种类相关的医生", json.toString());
                    if (json.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        QandListBean qandListBean = gson.fromJson(json.toString(), QandListBean.class);
                        if (qandListBean.getContent().size()>0){
                            qandlistBean_list.addAll(qandListBean.getContent());
                            // The interval heading becomes visible only when at least one doctor
                            // came back.
                            interval.setVisibility(View.VISIBLE);
                        }
                        initFamous();
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
            }
        });
        VolleyApplication volleyApplication = (VolleyApplication) getApplication().getApplicationContext();
        RequestQueue mQueue = volleyApplication.getRequestQueue();
        mQueue.add(request);
    }
    @BindView(R.id.interval)
    TextView interval;
    @BindView(R.id.rv_news)
    MyListView rv_news;
    /**
     * Grows with every successful liebiao call and is shared by initFamous' adapter and its click
     * handler.
     */
    private List<QandListBean.ContentBean> qandlistBean_list = new ArrayList<>();
    protected CouFamousAd mFamousAdapter;

    /**
     * Each call creates a new adapter over the shared list and reattaches the click handler.
     * Tapping a doctor opens chat with type 2 and that doctor's id as receive_id, in the same form
     * as the owner chat in initView.
     */
    private void initFamous() {
        mFamousAdapter = new CouFamousAd(mContext, qandlistBean_list);
        rv_news.setAdapter(mFamousAdapter);
        rv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ChatMain.class);
                intent.putExtra("type", "2");
                intent.putExtra("receive_id", qandlistBean_list.get(position).getId());
                startActivity(intent);
            }
        });
    }


    /**
     * Creates the WeChat API object for the configured app id, then sends a mini-program launch
     * request with an empty path and type 0.
     */
    public void xiaochexi(View view) {//小程序
        String appId = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "";
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    /**
     * Fetches the live room for log_id with the current user as viewer. On code 200 the parsed
     * EnterTheLiveRoom supplies every extra for LivePlayerActivity, the same set panduan sends for
     * a live item. Other codes show the server's message.
     */
    private void enter_the_Live_Room() {//用户进入直播
        String url = "http://api.clinic.example/wiki/main.php?m=recordApi&a=get_live&look_id=" + UserId + "&log_id=" + log_id;
        Log.i("预约界面用户进入直播间Url", url);
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                Log.i("预约界面用户进入直播间", json.toString());
                try {
                    if (json.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        EnterTheLiveRoom enterTheLiveRoom = gson.fromJson(json.toString(), EnterTheLiveRoom.class);
                        Intent intent = new Intent();
                        intent.putExtra("name", enterTheLiveRoom.getContent().getUname());
                        intent.putExtra("userpic", enterTheLiveRoom.getContent().getUserpic());
                        intent.putExtra("url", enterTheLiveRoom.getContent().getUrl());
                        intent.putExtra("is_follow", enterTheLiveRoom.getContent().getIs_follow());
                        intent.putExtra("live_id", enterTheLiveRoom.getContent().getLive_id());
                        intent.putExtra("log_id", enterTheLiveRoom.getContent().getLog_id());
                        intent.putExtra("Uid_zhubo", enterTheLiveRoom.getContent().getUid());
                        intent.setClass(AppointmentActivity.this, LivePlayerActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(AppointmentActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
            }
        });
        VolleyApplication volleyApplication = (VolleyApplication) this.getApplicationContext();
        RequestQueue mQueue = volleyApplication.getRequestQueue();
        mQueue.add(request);
    }
}
