/*
 * Shows one topic's details. During view setup it reads category_id from the launching intent,
 * fetches the topic info with Volley, parses it with Gson and fills in the name, description and
 * follow button. The string flags dataLoaded and followed hold "true" or "false" and are shared by
 * the click listeners, the response callbacks and the handler. Tapping the main area opens
 * TopicCourse once the data has loaded. Tapping follow while the topic is not followed sends a
 * follow request; on success, the handler's message 273 restyles the button.
 */
package com.miletra.health.ui.fragment.auxiliary;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.ConversationBean;
import com.sendtion.xrichtext.GlideApp;

import org.json.JSONObject;

public class ConversationActivity extends BaseActivity {

    //课程主界面
    @BindView(R.id.topic_course_on)
    LinearLayout topic_course_on;
    //课程名称
    @BindView(R.id.text)
    TextView text;

    //关注
    @BindView(R.id.follow)
    TextView follow;

    //图片
    @BindView(R.id.img)
    ImageView img;

    //内容
    @BindView(R.id.title)
    TextView title;

    //空白界面
    @BindView(R.id.ScrollView_on)
    ScrollView ScrollView_on;

    /**
     * Stays null until the first topic response arrives; both click listeners read its content id.
     */
    ConversationBean qandBean;

    /**
     * The no-argument constructor binds this Handler to the creating thread's looper, so
     * handleMessage updates the button on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 273:
                    // Checks the flag again so a repeated success message changes nothing;
                    // afterwards followed is "true" and further follow taps are ignored.
                    if (followed.equals("false")) {
                        follow.setText("已关注");
                        follow.setBackgroundResource(R.drawable.guanzhu_kc_hui);
                        followed = "true";
                    }
                    break;
            }
        }
    };

    /**
     * 描述
     */
    String descriptionText = "疾病(Disease)是机体在一定原因的损害性作用下，因自稳调节紊乱而发生的异常生命活动过程。\n" +
            "\n" +
            "疾病的分类：疾病的分类方法很多，除了世界卫生组织制定的标准以外，中国大陆也各个医疗机构对疾病有各自的分类方法，有些分类是根据部位来分，有些分类是根据疾病病原分类的（传染病，非传染病等），中医另有按八纲辨证理论等的分类方法。";
    //数据是否已加载
    String dataLoaded = "false";
    //是否已关注
    String followed = "false";

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.conversation_layout;
    }

    @Override
    public void initView(final View view) {
        showTitleBackButton_image();
        showTitleBackButton();
        setTitle("话题详细");
        // Starts the load; the listeners below are registered at once, before any response
        // arrives.
        put(getIntent().getStringExtra("category_id"));
        //课程主界面
        topic_course_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks navigation until put's response has filled qandBean; dataLoaded turns
                // "true" only at the end of a successful response.
                if (dataLoaded.equals("true")) {
                    Intent intent = new Intent();
                    intent.setClass(ConversationActivity.this, TopicCourse.class);
                    // TopicCourse receives the topic's content id under the extra key getId_s.
                    intent.putExtra("getId_s", qandBean.getContent().getId());
                    startActivity(intent);
                }
            }
        });
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (followed.equals("false")) {
                    follow_put(qandBean.getContent().getId());
                }

            }
        });
    }

    /**
     * 第一次get
     */
    public void put(String category_id) {
        // UserId is inherited from BaseActivity; category_id is the value of the intent extra with
        // the same name.
        String url = "http://api.clinic.example/wiki/main.php?m=topicApi&a=topic_info&uid=" + UserId + "&type_id=" + category_id;
        Log.i("话题信息", url.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(

                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.i("话题信息", jsonObject.toString());
                        Gson gson = new Gson();
                        // Gson maps the whole response onto ConversationBean; the steps below read
                        // its content object.
                        qandBean = gson.fromJson(jsonObject.toString(), ConversationBean.class);
                        text.setText(qandBean.getContent().getName());
                        // Always loads the local timg drawable, which also serves as the error
                        // fallback; no image comes from the response.
                        GlideApp.with(ConversationActivity.this).load(R.drawable.timg).error(R.drawable.timg).into(img);
                        title.setText(qandBean.getContent().getInfo());
                        // An empty info string is replaced by a fixed description, so the text
                        // view is never left blank.
                        if (title.getText().toString().equals("")) {
                            title.setText("疾病(Disease)是机体在一定原因的损害性作用下，因自稳调节紊乱而发生的异常生命活动过程。（详细参看疾病的概念）。疾病的分类：疾病的分类方法很多，除了世界卫生组织制定的标准以外，中国大陆也各个医疗机构对疾病有各自的分类方法，有些分类是根据部位来分，有些分类是根据疾病病原分类的（传染病，非传染病等），中医另有按八纲辨证理论等的分类方法。");
                        }
                        //判断是否关注
                        if (qandBean.getContent().getIs_follow().equals("1")) {
                            // An is_follow value of "1" marks the topic as followed; any other
                            // value, for example "0", takes the else branch and shows the
                            // unfollowed label and background.
                            followed = "true";
                            follow.setText("已关注");
                            follow.setBackgroundResource(R.drawable.guanzhu_kc_hui);
                        } else {
                            followed = "false";
                            follow.setText("  关 注  ");
                            follow.setBackgroundResource(R.drawable.guanzhu_huang);
                        }
                        // Set only after every view is filled, so the main-area click works only
                        // once the full response has been applied.
                        dataLoaded = "true";
                        ScrollView_on.setVisibility(View.VISIBLE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure only a toast appears; dataLoaded stays "false" and the scroll
                        // view stays hidden.
                        Toast.makeText(ConversationActivity.this, "话题信息加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
        // The shared queue belongs to the application, and Volley delivers both listeners on the
        // main thread.
        VolleyApplication volleyApplication = (VolleyApplication) getApplication();
        volleyApplication.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * 关注
     */
    public void follow_put(String category_id) {
        // Uses the same URL shape as put but with action follow_topic; callers pass the topic
        // content id here.
        String url = "http://api.clinic.example/wiki/main.php?m=topicApi&a=follow_topic&uid=" + UserId + "&type_id=" + category_id;
        Log.i("关注", url.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.i("关注", jsonObject.toString());
                        try {
                            // Only a code of "200" counts as success. Any other code leaves the
                            // button unchanged silently, and a missing code key throws and shows
                            // the failure toast.
                            if (jsonObject.getString("code").equals("200")) {
                                // The button update goes through the handler rather than being
                                // made here.
                                handler.sendEmptyMessage(273);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ConversationActivity.this, "关注失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(ConversationActivity.this, "关注失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
        VolleyApplication volleyApplication = (VolleyApplication) getApplication();
        volleyApplication.getRequestQueue().add(jsonObjectRequest);
    }
}
