/*
 * Shows a doctor's profile from values passed in the starting intent and links it to related
 * screens and to the follow service. show packs the doctor id, picture, name, info, skill and
 * hospital name into extras. initView reads them back into fields, fills the views, asks the
 * server whether the user already follows this doctor and installs click handlers. Those handlers
 * use the same fields at click time: three open other activities with the doctor id, one fetches a
 * consultation address through web_pot, and one sends a follow request through guanzhus. Every
 * server call is a Volley GET on the application's shared queue, and its reply updates the follow
 * label or starts a new screen.
 */
package com.miletra.health.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.ui.fragment.PrivateDoctorFragment;
import com.miletra.health.ui.fragment.auxiliary.WebviewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class DoctorIntroduction extends BaseActivity {


    /**
     * These defaults last only until initView, which replaces them with getStringExtra results
     * that are null when an extra is missing.
     */
    String doctor_id = "";
    String u_pic = "";
    String name = "";
    String hospital_name="";

    @BindView(R.id.topic_course_on)
    LinearLayout topic_course_on;
    @BindView(R.id.img)
    ImageView image;

    @BindView(R.id.info_text)
    TextView info_text;
    @BindView(R.id.skill_text)
    TextView skill_text;
    @BindView(R.id.health_course)
    TextView health_course;
    @BindView(R.id.graphic_consulting_on)
    Button graphic_consulting_on;
    @BindView(R.id.shimiwenda)
    LinearLayout shimiwenda;
    @BindView(R.id.zhixun)
    Button zhixun;
    @BindView(R.id.name_k)
    TextView name_k;

    @BindView(R.id.follow)
    TextView follow;


    /**
     * The picture goes under the key n_pic, the same key initView reads, so the two must change
     * together.
     */
    public static void show(Activity activity, int requestCode, String doctor_id, String u_pic,String name , String info , String skill ,String hospital_name) {
        Intent intent = new Intent(activity, DoctorIntroduction.class);
        intent.putExtra("doctor_id",doctor_id);
        intent.putExtra("n_pic",u_pic);
        intent.putExtra("name",name);
        intent.putExtra("info",info);
        intent.putExtra("skill",skill);
        intent.putExtra("hospital_name",hospital_name);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Nothing is read here; the extras are taken from getIntent in initView.
     */
    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.doctor_introduction;
    }

    @Override
    public void initView(View view) {
        setTitle("个人简介");
        showTitleBackButton();
        Intent intent = getIntent();
        doctor_id = intent.getStringExtra("doctor_id");
        u_pic = intent.getStringExtra("n_pic");
        name = intent.getStringExtra("name");
        hospital_name = intent.getStringExtra("hospital_name");
        // Info and skill are shown directly and not kept, since no handler needs them later.
        info_text.setText(intent.getStringExtra("info"));
        skill_text.setText(intent.getStringExtra("skill"));
        //预先查看是否关注
        attention();
        name_k.setText(name);
        Glide.with(mContext).load(u_pic).into(image);
        // Each handler reads the fields when clicked, so it sees the values initView stored rather
        // than the empty defaults.
        topic_course_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent();
                intent1.setClass(DoctorIntroduction.this, HealthCourse.class);
                // HealthCourse receives the doctor id under the key uid.
                intent1.putExtra("uid",doctor_id);
                startActivity(intent1);
            }
        });
        graphic_consulting_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent();
                intent1.setClass(DoctorIntroduction.this,GraphicConsultingActivity.class);
                intent1.putExtra("doctor_id",doctor_id);
                intent1.putExtra("doctor_name",name);
                startActivity(intent1);
            }
        });
        shimiwenda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent();
                intent1.setClass(DoctorIntroduction.this,PrivateQuestionandanswer.class);
                intent1.putExtra("doctor_id",doctor_id);
                intent1.putExtra("u_pic",u_pic);
                intent1.putExtra("hospital_name",hospital_name);
                startActivity(intent1);
            }
        });
        zhixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                web_pot(doctor_id);

            }
        });
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guanzhus();
            }
        });
    }

    /**
     * 点击医生获取商务通地址
     *
     * @param had_id 医生id
     */
    public void web_pot(String had_id) {
        String url = null;
        try {
            // The app name is URL-encoded because it goes into the query string and may contain
            // non-ASCII characters; utf-8 is a charset every Java platform must support, so the
            // catch is not expected to run.
            url = "http://api.health-app.example/wiki/main.php?m=hospitalApi&a=get_swturl&uid=0&doctor_id=" + had_id + "&channel_type=2&channel="+ URLEncoder.encode(getResources().getString(R.string.app_name), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        Log.i("点击医生获取商务通地址", url.toString());

        JsonObjectRequest jsonObjectRequesta1 = new JsonObjectRequest(
                Request.Method.GET, url,
                null,
                new Response.Listener<JSONObject>() {
                    // The annotation only informs lint; it adds no runtime version check.
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.i("点击医生获取商务通地址", response.toString());
                            // The consultation content reaches WebviewActivity through the static
                            // PrivateDoctorFragment.content field rather than an intent extra, so
                            // it must be set before the activity starts; if the reply lacks
                            // content, getString throws, nothing starts, and the exception is only
                            // printed.
                            PrivateDoctorFragment.content=response.getString("content");
                            Intent intent = new Intent(DoctorIntroduction.this, WebviewActivity.class);
                            startActivity(intent);



                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("点击医生获取商务通地址", String.valueOf(error));
                // A failed request leaves the user on this screen with a short network-error
                // toast.
                Toast.makeText(DoctorIntroduction.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
        ((VolleyApplication) getApplicationContext()).getRequestQueue().add(jsonObjectRequesta1);
    }

    /**
     * 关注方法
     */
    public void guanzhus() {
        // Sends the user id as uid, the doctor as fid and type 1 on every click, whatever the
        // label currently shows.
        String url1 = "http://api.health-app.example/wiki/main.php?m=articleApi&a=follow_android&uid=" + UserId + "&fid=" + doctor_id + "&type=1";
        Log.i("URL1", url1);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url1,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("数据返回", response.toString());
                        try {
                            // Android's JSONObject.getString coerces a numeric code to text, so
                            // both 200 and "200" match; any other code, a missing code or a
                            // network error leaves the label unchanged.
                            if (response.getString("code").equals("200")) {
                                //没有关注的时候  显示 关注
                                //关注了  之后 变成已关注
                                follow.setText("已关注");
                                follow.setBackgroundResource(R.drawable.guanzhu_wei);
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


    /**
     * 进入页面预判用户是否已经关注
     */
    private void attention() {
        // The doctor is sent as user_id here but as fid in guanzhus.
        String has_url = "http://api.health-app.example/wiki/main.php?m=userApi&a=is_follow_person&uid=" + UserId + "&user_id=" + doctor_id;

        Log.i("查看是否关注过此用户Url", has_url.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, has_url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.i("查看是否关注过此用户Url返回", response.toString());
                        try {
                            // Unlike guanzhus, this check sets both states: code 200 means already
                            // followed, and anything else shows the unfollowed label and
                            // background.
                            if (response.getString("code").equals("200")) {
                                //没有关注的时候  显示 关注
                                //关注了  之后 变成已关注
                                follow.setText("已关注");
                                follow.setBackgroundResource(R.drawable.guanzhu_wei);
                            } else {
                                follow.setText("  关 注  ");
                                follow.setBackgroundResource(R.drawable.guanzhu_huang);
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
        ((VolleyApplication) getApplicationContext()).getRequestQueue().add(jsonObjectRequest);
    }
}
