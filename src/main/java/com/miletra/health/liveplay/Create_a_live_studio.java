/*
 * Screen for setting up a live broadcast. The user picks immediate or scheduled mode, a channel
 * from a list fetched over the network, a title, a description, an optional cropped cover photo
 * and an on/off circle flag. Spinner listeners, the crop-and-upload callback and the toggle click
 * each write shared fields (type, type_id, type_name, pic, Choice_li_text). uploading reads all of
 * these into one GET request. On code "200", immediate mode opens LivePublisherActivity with the
 * returned stream data; scheduled mode sets a repeating alarm, stores log_id and opens
 * AppointmentActivity.
 */
package com.miletra.health.liveplay;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.BaseBean;
import com.miletra.health.base.BitmapUtil;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.photo.CropImageUtils;
import com.miletra.health.play2.LivePublisherActivity;
import com.miletra.health.ui.activity.AppointmentActivity;
import com.miletra.health.ui.activity.TestArrayAdapter;
import com.miletra.health.utils.OkHttpUtil;
import com.miletra.health.utils.SPUtils;
import com.miletra.health.widget.AutoReceiver;
import com.miletra.health.widget.CustomDatePicker;
import com.squareup.okhttp.Request;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Create_a_live_studio extends BaseActivity implements View.OnClickListener  {
    /**
     * Created in initDatePicker and shown by onClick for selectTime. Its result handler writes the
     * picked time into currentTime, which uploading sends as yy_time.
     */
    private CustomDatePicker customDatePicker2;
    private Spinner spinner;
    private Spinner spinner1;
    /**
     * Channel names in the order of the response's content array; a selected index i is sent as
     * type_id i + 1.
     */
    private List<String> data_list = new ArrayList<String>();
    private ArrayAdapter<String> arr_adapter;
    private ArrayAdapter<String> arr_adapter1;
    /**
     * Holds the two mode entries added in initView; index 1 is the scheduled mode that
     * ItemSelectedListenerImpl1 checks for.
     */
    private List<String> leibei_list = new ArrayList<String>();
    String type_name = "";
    /**
     * Created with no looper argument while the activity is constructed, so it is tied to that
     * thread's looper and its messages run where spinner may be touched.
     */
    private Handler handler = new Handler() {
        /**
         * Receives the message sent by {Handler.sendEmptyMessage(int)}
         */
        @Override
        public void handleMessage(Message msg) {
            // 0x111 is the only message code handled. Each message builds a fresh adapter from the
            // whole current data_list, so the last message processed shows every parsed channel.
            if (msg.what == 0x111) {
                //将获取到的数据放到spinner适配器中
                arr_adapter = new TestArrayAdapter(Create_a_live_studio.this, data_list);
                //  加载适配器
                spinner.setAdapter(arr_adapter);
                // The listener copies the chosen channel into pingdao, type_name and type_id.
                spinner.setOnItemSelectedListener(new ItemSelectedListenerImpl());
            }
        }
    };

    @BindView(R.id.zhibo_jianjie)
    EditText zhibo_jianjie;
    @BindView(R.id.leibie)
    TextView leibie;
    @BindView(R.id.text_yuyue)
    TextView text_yuyue;
    @BindView(R.id.yuyue_xianshi)
    LinearLayout yuyue_xianshi;
    @BindView(R.id.Choice)
    TextView Choice;
    @BindView(R.id.Choice_li)
    LinearLayout Choice_li;
    /**
     * Holds text in the pattern "yyyy-MM-dd HH:mm"; getTime_er parses it back with the same
     * pattern when a scheduled alarm is set.
     */
    private TextView currentTime;
    private RelativeLayout selectTime;
    /**
     * Starts at "2", so the first click on Choice_li switches it to "1" and shows the selected
     * background; it is sent unchanged as is_circle.
     */
    String Choice_li_text = "2";
    @Override
    @RequiresApi(api = 19)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
            @Override
            public void takePhotoFinish(String path) {
                CropImageUtils.getInstance().cropPicture(Create_a_live_studio.this, path, 600, 600, 1, 1);
            }

            @Override
            public void selectPictureFinish(String path) {
                CropImageUtils.getInstance().cropPicture(Create_a_live_studio.this, path, 600, 600, 1, 1);
            }

            @Override
            public void cropPictureFinish(String path) {
                Log.i("headPortrait", path);
                // The cropped file is reduced to a small bitmap and turned into a string, which
                // removeCommunit uploads; pic only changes once that upload answers.
                Bitmap urlpaths = BitmapUtil.getSmallBitmap(path);
                String headPortrait = BitmapUtil.getImgStr(urlpaths);
                removeCommunit(headPortrait);
                Log.i("headPortrait", headPortrait);
                // The preview loads the local crop path straight away, so it can show a cover
                // before pic holds the server's address.
                Glide.with(Create_a_live_studio.this).load(path).into((ImageView) findViewById(R.id.img));

            }
        });
    }
    ImageView paizhao;
    ImageView img;
    PopupWindow pw_list;//底部弹出选择列表
    View v_list;//底部选择列表
    String pic = "";
    /**
     * Posts the encoded image to "record_cover" with m=recordApi. On a response, the content
     * becomes pic, which uploading sends. onError and onEmpty leave pic unchanged, so a pic still
     * equal to "" makes uploading use its default cover.
     */
    private void removeCommunit(String image) {

        //map中的值不能有null
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "recordApi");
        map.put("image", image);
        OkHttpUtil.postAsyn("record_cover", new OkHttpUtil.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BaseBean response) {
                Log.i("服务器回调", response.toString());
                pic = (String) response.getContent();
                Log.i("图片地址", pic);

            }

            @Override
            public void onEmpty() {

            }
        }, map);
    }
    @Override
    public void onClick(View view) {
        // The picker opens positioned at whatever time currentTime shows now.
        if (view.getId() == R.id.selectTime) {//显示日期时间选择器
            customDatePicker2.show(currentTime.getText().toString());
        }
    }
    TextView pingdao;

    //发送网络请求
    private void sendRequest() {
        // Fetches the channel list with Volley. Each element of content contributes its name.
        // Errors are ignored. If a parse exception occurs, the names added before it stay in
        // data_list.
        String url = "http://api.example/wiki/main.php?m=recordApi&a=get_type_list&j=1";
        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Clearing first means a repeated request replaces the list instead of
                    // appending duplicates.
                    data_list.clear();
                    JSONArray jsonArray = response.getJSONArray("content");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        data_list.add(jsonObject.getString("name"));
                        //handler发送消息更新spinner适配器
                        handler.sendEmptyMessage(0x111);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        ((VolleyApplication) getApplication()).getRequestQueue().add(request);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.create_a_lite_studio_activity;
    }

    /**
     * 设置日期选择器
     */
    private void initDatePicker() {

        // The format matches getTime_er's pattern, so both the initial text and every picked time
        // can be parsed back into milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        currentTime.setText(now);

        String beginTime = "2024-01-01 00:00";

        // 选择器初始化
        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picked time replaces the text, which is the value sent as yy_time and used
                // for the alarm delay.
                currentTime.setText(time);
            }
        }, now, beginTime);

        customDatePicker2.showSpecificTime(true);
        customDatePicker2.setIsLoop(true);
    }


    @Override
    public void initView(View view) {
        // currentTime must be found before initDatePicker, because initDatePicker writes the
        // current time into it.
        selectTime = (RelativeLayout) findViewById(R.id.selectTime);
         selectTime.setOnClickListener(this);
         currentTime = (TextView) findViewById(R.id.currentTime);
        initDatePicker();

        pingdao = (TextView) findViewById(R.id.pingdao);
        //获取spinner实例
        spinner = (Spinner) findViewById(R.id.spinner);
        spinner1 = (Spinner) findViewById(R.id.spinner1);
        // The order matters: position 0 becomes type "0" and position 1 becomes type "2" in
        // ItemSelectedListenerImpl1.
        leibei_list.add("马上直播");
        leibei_list.add("预约直播");

        arr_adapter1 = new TestArrayAdapter(Create_a_live_studio.this, leibei_list);
        //  加载适配器
        spinner1.setAdapter(arr_adapter1);
        //设置spinner监听事件
        spinner1.setOnItemSelectedListener(new ItemSelectedListenerImpl1());
        //发送请求
        sendRequest();

        v_list = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        pw_list = new PopupWindow(v_list, 400, 280);
        // This full-width, content-height popup is the one every later line configures and that
        // img's click shows at the bottom.
        pw_list = new PopupWindow(v_list, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView paizao = (TextView) v_list.findViewById(R.id.paizao);
        TextView xiangcheng = (TextView) v_list.findViewById(R.id.xiangcheng);
        paizao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On N and above the camera goes through checkPermission, which takes the photo at
                // once if both permissions are already held. Below N the photo is taken directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    checkPermission(REQUEST_CODE_PERMISSION_CAMERA);
                } else {
                    CropImageUtils.getInstance().takePhoto(Create_a_live_studio.this);
                }
                // Alpha is reset before dismissing; the dismiss listener resets it again, so
                // either path leaves the window undimmed.
                setBackgroundAlpha(Create_a_live_studio.this, 1f);
                pw_list.dismiss();
            }
        });
        xiangcheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CropImageUtils.getInstance().openAlbum(Create_a_live_studio.this);
                setBackgroundAlpha(Create_a_live_studio.this, 1f);
                pw_list.dismiss();
            }
        });
        TextView quxiao_pop = (TextView) v_list.findViewById(R.id.quxiao_pop);
        quxiao_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(Create_a_live_studio.this, 1f);
                pw_list.dismiss();
            }
        });
        // 可设置动画等
        pw_list.setTouchable(true);
        // Taps outside do not close the popup; it closes through its own items or through a second
        // click on img.
        pw_list.setOutsideTouchable(false); // 不能以外点消失
        pw_list.setBackgroundDrawable(new BitmapDrawable());
        //获得焦点
        pw_list.setFocusable(true);
        // Restores full alpha however the popup is dismissed, undoing the 0.5 dim set when it was
        // shown.
        pw_list.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(Create_a_live_studio.this, 1f);
            }
        });
        //直播标题
        title = (EditText) findViewById(R.id.title);

        //标题返回
        TextView fanhui = (TextView) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //上传
        LinearLayout upload = (LinearLayout) findViewById(R.id.upload);
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploading();
            }
        });
        paizhao = (ImageView) findViewById(R.id.paizhao);
        img = (ImageView) findViewById(R.id.img);
        paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    checkPermission(REQUEST_CODE_PERMISSION_CAMERA);
                } else {
                    CropImageUtils.getInstance().takePhoto(Create_a_live_studio.this);
                }
            }
        });
        //弹出修改
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //显示和隐藏
                if (!pw_list.isShowing()) {
                    Activity activity = Create_a_live_studio.this;
                    setBackgroundAlpha(activity, 0.5f);
                    pw_list.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                } else {
                    //关闭
                    pw_list.dismiss();
                }
            }
        });
        Choice_li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between "2" and "1" and swaps the background to match, so the drawable
                // always reflects the value uploading will send.
                if (Choice_li_text.equals("2")) {
                    Choice.setBackgroundResource(R.drawable.xuanzhong);
                    Choice_li_text = "1";
                } else {
                    Choice.setBackgroundResource(R.drawable.weixuanzhong);
                    Choice_li_text = "2";
                }
            }
        });

    }
    EditText title;
    String type;
    /**
     * Sets type, the visibility of yuyue_xianshi and the label of text_yuyue from the mode
     * position. uploading reads type, which stays null until this listener first runs.
     */
    private class ItemSelectedListenerImpl1 implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // leibie shows the chosen mode text from the same list the adapter displays.
            leibie.setText(leibei_list.get(i));
            if (i == 1) {
                type = "2";
                yuyue_xianshi.setVisibility(View.VISIBLE);
                text_yuyue.setText("预约");
            } else {
                type = "0";
                yuyue_xianshi.setVisibility(View.GONE);
                text_yuyue.setText("开始直播");
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
    /**
     * Holds the booking moment in whole seconds since the epoch, set just before the alarm delay
     * is computed.
     */
    long time;
    //下拉框适配器监听
    private class ItemSelectedListenerImpl implements AdapterView.OnItemSelectedListener {
        //adapterView 为触发事件源头
        //view 为点击的view
        //i 为用来获取事件源中被点击项的索引  0开始
        //l 触发了item的id
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            System.out.println("选中了:" + i);
            //获取频道
            pingdao.setText(data_list.get(i));
            type_name = data_list.get(i);
            // Positions start at 0 but type_id starts at 1: the third channel, at index 2, is sent
            // as 3.
            type_id = i + 1;
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
    /**
     * Public and static, and assigned before LivePublisherActivity starts, so it holds the latest
     * push URL without needing this instance.
     */
    public static String url_rmp;
    int type_id;
    String log_id;

    /**
     * 上传功能
     */
    private void uploading() {
        //  type	类型 0 立马直播 2 预约直播
        //  is_circle	是否开启圈子 1开启 2不开启
        //  title	直播标题
        //  content	直播简介
        if (pic.equals("")) {
            // An empty pic means no cover upload has answered yet, so the default cover address is
            // sent instead.
            pic = "http://img.example/data/uploads/image/zb_fengmian.jpg";

        }
        // Immediate mode (type "0") may leave the description empty; scheduled mode requires one.
        // The title is required in both modes.
        if (type.equals("0") || !zhibo_jianjie.getText().toString().equals("")) {
            if (title.getText().toString().equals("")){
                Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
            } else {
                // Title, type_name, content and yy_time are URL-encoded; uid, pic, type_id, type
                // and is_circle are appended as they are. "utf-8" is a charset every Java platform
                // must support, so the catch does not run in practice.
                String url = null;
                try {
                    url = "http://api.example/wiki/main.php?m=recordApi&a=open_record" + "&uid=" + UserId + "&pic=" + pic + "&title=" + URLEncoder.encode("" + title.getText().toString(), "utf-8") + "&type_id=" + type_id +
                            "&type_name=" + URLEncoder.encode("" + type_name, "utf-8") + "&type=" + type + "&is_circle=" + Choice_li_text + "&content=" + URLEncoder.encode("" + zhibo_jianjie.getText().toString(), "utf-8") + "&yy_time=" + URLEncoder.encode("" + currentTime.getText().toString(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Log.i("url", url);
                JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String code = response.getString("code");
                            // Only the string "200" counts as success; any other code goes to the
                            // message toast below.
                            if (code.equals("200")) {
                                Log.i("返回", response.toString());
                                //立马直播跳转我们的直播方法
                                if (type.equals("0")) {
                                    // Immediate mode expects content to be an object holding
                                    // getPushUrl, userpic, name and log_id; a missing key throws
                                    // into the outer catch and no screen opens.
                                    JSONObject jsonObject = response.getJSONObject("content");
                                    url_rmp = jsonObject.getString("getPushUrl");
                                    //封面
                                    String userpic = jsonObject.getString("userpic");
                                    //主播名字
                                    String name = jsonObject.getString("name");
                                    //log_id
                                    log_id = jsonObject.getString("log_id");
                                    Intent intent = new Intent();
                                    intent.putExtra("userpic", userpic);
                                    intent.putExtra("name", name);
                                    intent.putExtra("log_id", log_id);
                                    intent.setClass(Create_a_live_studio.this, LivePublisherActivity.class);
                                    startActivity(intent);

                                } else {
                                    //预约直播执行成功后的事情
                                    if (response.getString("message").toString().equals("报名已暂停")) {
                                        Toast.makeText(Create_a_live_studio.this, "预约请勿选择当前时间", Toast.LENGTH_SHORT).show();
                                    } else {
                                        //  返回log_id
                                        log_id = response.getString("content");
                                        //预约成功 当前时间
                                        Date day = new Date();
                                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        // Formatting and then parsing "now" with a seconds pattern
                                        // drops the milliseconds; dividing by 1000 gives whole
                                        // seconds.
                                        time = Long.parseLong(Create_a_live_studio.getTime(df.format(day))) / 1000;
                                        //在预约时间触发的重复定时广播
                                        Intent intent = new Intent(Create_a_live_studio.this, AutoReceiver.class);
                                        intent.setAction("VIDEO_TIMER");
                                        // Request code 0 with the same action and receiver means a
                                        // later booking builds an equal PendingIntent, so its
                                        // alarm replaces the previous one.
                                        PendingIntent sender = PendingIntent.getBroadcast(Create_a_live_studio.this, 0, intent, 0);
                                        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                                        Log.i("时间", "" + (Long.parseLong(Create_a_live_studio.getTime_er(currentTime.getText().toString())) / 1000 - time));
                                        long firstime = SystemClock.elapsedRealtime();
                                        // The delay is (picked time in seconds − time) × 1000
                                        // added to elapsedRealtime. Example: now 10:00:30 and
                                        // picked 10:05 gives 270 s, so the first trigger is
                                        // elapsedRealtime + 270000 ms. After that it repeats every
                                        // 10000 ms. A picked time in the past gives a trigger
                                        // already due.
                                        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, (Long.parseLong(Create_a_live_studio.getTime_er(currentTime.getText().toString())) / 1000 - time) * 1000 + firstime, 10000, sender);
                                        // log_id is both saved under "log_id" and passed to
                                        // AppointmentActivity. finish then removes this screen
                                        // from the back stack.
                                        SPUtils.put(Create_a_live_studio.this, "log_id", log_id);
                                        Intent intent_s = new Intent();
                                        intent_s.putExtra("log_id", log_id);
                                        intent_s.setClass(Create_a_live_studio.this, AppointmentActivity.class);
                                        startActivity(intent_s);
                                        finish();
                                    }
                                }
                            } else {
                                //处理不成功的执行事件
                                if (response.getString("message").toString().equals("报名已暂停")) {
                                    Toast.makeText(Create_a_live_studio.this, "预约请勿选择当前时间", Toast.LENGTH_SHORT).show();

                                } else

                                    Toast.makeText(Create_a_live_studio.this, response.getString("message").toString(), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
                ((VolleyApplication) getApplication()).getRequestQueue().add(request);
            }
        } else {
            Toast.makeText(this, "请填写直播简介", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 将时间转换为毫秒时间戳字符串，解析失败返回null
     */
    public static String getTime_er(String date) {
        // Parses with the device's default time zone, the same as getTime, so a difference of the
        // two results is a true elapsed interval. Example: "2024-01-01 00:05" minus "2024-01-01
        // 00:00:00" gives 300000.
        String times = null;
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date1;
        try {
            date1 = sdr.parse(date);
            long l = date1.getTime();
            times = String.valueOf(l);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * 将时间转换为毫秒时间戳字符串，解析失败返回null
     */
    public static String getTime(String date) {
        // Same as getTime_er but requires seconds in the input; the shown code only feeds it a
        // freshly formatted current time.
        String times = null;
        //yyyy-MM-dd HH:mm:ss
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1;
        try {
            date1 = sdr.parse(date);
            long l = date1.getTime();
            times = String.valueOf(l);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * The storage code only requests the permission, with no callback attached. The camera code
     * also chooses which callback continues to the photo.
     */
    public static final int REQUEST_CODE_PERMISSION_STORAGE = 100;
    public static final int REQUEST_CODE_PERMISSION_CAMERA = 101;

    /**
     * Both callers already require N or above, so the early return below M is not reached from
     * this screen.
     */
    public void checkPermission(int permissionType) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        switch (permissionType) {
            case REQUEST_CODE_PERMISSION_STORAGE:
                AndPermission.with(this)
                        .requestCode(REQUEST_CODE_PERMISSION_STORAGE)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .send();
                break;
            case REQUEST_CODE_PERMISSION_CAMERA:
                // Both camera and storage must be granted before a photo is taken. If either is
                // missing, both are requested and cameraListener decides what happens next.
                if (!AndPermission.hasPermission(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AndPermission.with(this)
                            .requestCode(REQUEST_CODE_PERMISSION_CAMERA)
                            .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .callback(cameraListener)
                            .send();
                } else {
                    CropImageUtils.getInstance().takePhoto(this);
                }
                break;
        }
    }

    // AndPermission 1.1 asks through its own activity and answers the request's callback, not onRequestPermissionsResult
    private final PermissionListener cameraListener = new PermissionListener() {
        // A grant continues straight to taking the photo, so the user does not have to tap again.
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // Successfully.
            CropImageUtils.getInstance().takePhoto(Create_a_live_studio.this);
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // Failure.
            if (AndPermission.hasAlwaysDeniedPermission(Create_a_live_studio.this, deniedPermissions)) {
                // Only an always-denied answer shows the settings dialog, and its cancel button
                // closes this screen. Any other denial does nothing.
                AndPermission.defaultSettingDialog(Create_a_live_studio.this, REQUEST_CODE_PERMISSION_CAMERA)
                        .setTitle(getString(R.string.permission_request_error))
                        .setMessage(getString(R.string.permission_avatar))
                        .setNegativeButton(getString(R.string.cancel_value), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .show();
            }
        }
    };

    /**
     * 设置添加屏幕的背景透明度
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        // Changes the whole window's alpha, not just the background. Exactly 1 clears
        // FLAG_DIM_BEHIND; any other value sets it. setAttributes must run last for either change
        // to apply.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

}
