package com.miletra.health.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.miletra.health.R;
import com.miletra.health.base.BaseFragment;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.LoginBean;
import com.miletra.health.bi.activity.StarActivity;
import com.miletra.health.liveplay.Create_a_live_studio;
import com.miletra.health.paidcourse.PayPaidCourseActivity;
import com.miletra.health.ui.activity.FolActivity;
import com.miletra.health.ui.activity.LoginActivity;
import com.miletra.health.ui.activity.MyBBSActivity;
import com.miletra.health.ui.activity.MyCourseActivity;
import com.miletra.health.ui.activity.MyCourses;
import com.miletra.health.ui.activity.MyLiveActivity;
import com.miletra.health.ui.activity.PersonalActivity;
import com.miletra.health.ui.activity.PutBbsActivity;
import com.miletra.health.ui.activity.PutCourseActivity;
import com.miletra.health.ui.activity.PutQuestionActivity;
import com.miletra.health.ui.activity.RepliedQuestionActivity;
import com.miletra.health.ui.activity.ReplingQuestionActivity;
import com.miletra.health.ui.activity.Setting;
import com.miletra.health.utils.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

public class MineFragment extends BaseFragment  {

    private static final String TAG = "MineFragment";

    @BindView(R.id.mine_img)
    CircleImageView mineImg;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.sets)
    RelativeLayout sets;
    @BindView(R.id.mine_intro)
    TextView mineIntro;
    @BindView(R.id.mine_top)
    LinearLayout mineTop;
    @BindView(R.id.my_star)
    LinearLayout myStar;
    @BindView(R.id.private_letter)
    LinearLayout private_letter;

    @BindView(R.id.tv_findother)
    TextView tvFindother;
    @BindView(R.id.ly_findother)
    LinearLayout lyFindother;
    @BindView(R.id.put_course)
    RelativeLayout putCourse;
    @BindView(R.id.my_course)
    RelativeLayout myCourse;
    @BindView(R.id.create_live)
    RelativeLayout createLive;
    @BindView(R.id.my_live)
    RelativeLayout myLive;
    @BindView(R.id.zhubo)
    LinearLayout zhubo;
    @BindView(R.id.my_bbs)
    RelativeLayout myBbs;
    @BindView(R.id.normal)
    LinearLayout normal;
    @BindView(R.id.my_answered)
    RelativeLayout myAnswered;
    @BindView(R.id.no_answer)
    RelativeLayout noAnswer;
    @BindView(R.id.docter)
    LinearLayout docter;
    @BindView(R.id.put_question)
    RelativeLayout putQuestion;
    @BindView(R.id.replied_question)
    RelativeLayout repliedQuestion;
    @BindView(R.id.repling_question)
    RelativeLayout replingQuestion;
    @BindView(R.id.put_bbs)
    RelativeLayout putBbs;
    @BindView(R.id.consumer)
    LinearLayout consumer;
    @BindView(R.id.anchor)
    LinearLayout anchor;
    @BindView(R.id.Release_course)
    RelativeLayout Release_course;
    @BindView(R.id.My_Courses)
    RelativeLayout My_Courses;
    @BindView(R.id.Pay_course)
    RelativeLayout Pay_course;
    @BindView(R.id.gomaikecheng)
    RelativeLayout gomaikecheng;
    Unbinder unbinder;

    @BindView(R.id.rc_unread_message_icon)
    ImageView rc_unread_message_icon;
    protected boolean isVisible;


    @Override
    protected int provideContentViewId() {
        return R.layout.mine_main;
    }

    @Override
    protected void loadData() {

    }

    Handler mHandler=new Handler();
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        normal.setVisibility(View.VISIBLE);
        zhubo.setVisibility(View.GONE);

        if(!"".equals(userid)){
            if (!((String) SPUtils.get(getContext(), "img", "")).isEmpty()) {
                Glide.with(getContext()).load(((String) SPUtils.get(getContext(), "img", ""))).into(mineImg);
            } else {
                Glide.with(getContext()).load("http://admin.app-one.example/data/uploads/image/20180130/20171123110444_57476.jpg").into(mineImg);
            }

            mineName.setText(((String) SPUtils.get(getContext(), "nikename", "")));
            mineIntro.setText(((String) SPUtils.get(getContext(), "intro", "")));
        }else{
            mineName.setText("");
            mineIntro.setText("");
        }
    }


    Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            masg(); // 要做的事情
            mHandler.postDelayed(this, 7000);
        }
    };


    @Override
    public void onResume() {
        super.onResume();
            mHandler.postDelayed(pollTask, 100);
            //获取是否有消息的数据

             masg();
            userid = (String) SPUtils.get(getContext(), "userid", "");
           if (!"".equals(userid)) {
               String type = (String) SPUtils.get(getContext(), "type", "");

               consumer.setVisibility(View.GONE);
               if (type.equals("1")) {
                   anchor.setVisibility(View.GONE);

               }
               if (type.equals("2")) {
                   anchor.setVisibility(View.GONE);
               }
               if (type.equals("3")) {
                   consumer.setVisibility(View.GONE);
                   anchor.setVisibility(View.VISIBLE);
               }
               if (!"".equals(userid)) {
                   if (!((String) SPUtils.get(getContext(), "img", "")).isEmpty()) {
                       Glide.with(getContext()).load(((String) SPUtils.get(getContext(), "img", ""))).into(mineImg);
                   } else {
                       Glide.with(getContext()).load("http://admin.app-one.example/data/uploads/image/20180130/20171123110444_57476.jpg").into(mineImg);
                   }

                   mineName.setText(((String) SPUtils.get(getContext(), "nikename", "")));
                   mineIntro.setText(((String) SPUtils.get(getContext(), "intro", "")));
               } else {
                   mineName.setText("");
                   mineIntro.setText("");
               }
           }
    }

    private static final int REQUEST_CODE_PICK_CITY = 0;

    @OnClick({R.id.gomaikecheng, R.id.Release_course, R.id.Pay_course, R.id.My_Courses, R.id.sets, R.id.mine_top, R.id.ly_findother, R.id.my_star, R.id.private_letter, R.id.my_bbs, R.id.my_course, R.id.my_live, R.id.put_bbs, R.id.put_course, R.id.put_question, R.id.my_answered, R.id.no_answer, R.id.replied_question, R.id.repling_question, R.id.create_live})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.Pay_course:
                break;
            case R.id.My_Courses:

                    intent = new Intent(getContext(), MyCourses.class);
                    startActivity(intent);
                break;
            case R.id.Release_course:
                break;
            case R.id.sets:
                intent = new Intent(getContext(), Setting.class);
                startActivity(intent);
                break;

            case R.id.mine_top:

                    if (userid.isEmpty()) {
                        intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        intent = new Intent(getContext(), PersonalActivity.class);
                        startActivity(intent);
                    }

                break;
            case R.id.my_star:
                intent = new Intent(getContext(), StarActivity.class);
                startActivity(intent);
                break;
            case R.id.private_letter:
                intent = new Intent(getContext(), Privateletter.class);
                startActivity(intent);
                break;
            case R.id.ly_findother:
                intent = new Intent(getContext(), FolActivity.class);
                startActivity(intent);
                break;
            case R.id.put_course:
                intent = new Intent(getContext(), PutCourseActivity.class);
                startActivity(intent);
                break;
            case R.id.my_course:
                intent = new Intent(getContext(), MyCourseActivity.class);
                startActivity(intent);
                break;
            case R.id.my_live:
                intent = new Intent(getContext(), MyLiveActivity.class);
                startActivity(intent);
                break;
            case R.id.my_bbs:
                intent = new Intent(getContext(), MyBBSActivity.class);
                startActivity(intent);
                break;
            case R.id.my_answered:
                break;
            case R.id.gomaikecheng:
                intent = new Intent(getContext(), PayPaidCourseActivity.class);
                startActivity(intent);
                break;
            case R.id.no_answer:
                break;
            case R.id.put_question:
                intent = new Intent(getContext(), PutQuestionActivity.class);
                startActivity(intent);
                break;
            case R.id.replied_question:
                intent = new Intent(getContext(), RepliedQuestionActivity.class);
                startActivity(intent);
                break;
            case R.id.repling_question:
                intent = new Intent(getContext(), ReplingQuestionActivity.class);
                startActivity(intent);
                break;
            case R.id.put_bbs:
                intent = new Intent(getContext(), PutBbsActivity.class);
                startActivity(intent);
                break;
            case R.id.create_live:
                intent = new Intent(getContext(), Create_a_live_studio.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            //获取用户信息接口
            String userid = (String) SPUtils.get(mActivity, "userid", "");
            if(!"".equals(userid)) {
                sendRequest();
            }
        } else {
            isVisible = false;

        }
    }

    private void sendRequest() {
        String url = "http://api.app-one.example/wiki/main.php?m=userApi&a=get_user&uid="+userid;

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("数据返回", response.toString());
                        try {
                            if (response.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                LoginBean imageInfo = gson.fromJson(response.toString(), LoginBean.class);
                                SPUtils.put(getContext(), "userid", imageInfo.getContent().getId());
                                SPUtils.put(getContext(), "img", imageInfo.getContent().getUserpic());
                                SPUtils.put(getContext(), "type", imageInfo.getContent().getUsertype());
                                SPUtils.put(getContext(), "Phone", imageInfo.getContent().getPhone());
                                SPUtils.put(getContext(), "nikename", imageInfo.getContent().getName());
                                SPUtils.put(getContext(), "intro", imageInfo.getContent().getInfo());
                                SPUtils.put(getContext(), "sex", imageInfo.getContent().getSex());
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
        ((VolleyApplication) getContext().getApplicationContext()).getRequestQueue().add(jsonRequest);
    }

    private void showShare() {

        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        oks.setTitle("ssss");

        oks.setTitleUrl("http://m.app-one.example/index.php?url=course-content&item=686");

        oks.setText("我是分享文本");

        oks.setImageUrl("http://img02.tooopen.com/images/20150703/tooopen_sy_132700671385.jpg");

        oks.setUrl("http://m.app-one.example/index.php?url=course-content&item=686");

        oks.setComment("我是测试评论文本");



        oks.show(mActivity);
    }

    /**
     * 获取是否有新的消息
     */
    public void masg(){
        String url = "http://api.app-one.example/wiki/main.php?m=dialogApi&a=is_news&uid="+(String) SPUtils.get(mActivity, "userid", "");
        Log.i("获取是否有新消息接口Ulr", url);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.i("获取是否有新消息接口信息", response.toString());
                            if (response.getString("code").equals("200")) {
                                if (response.getString("message").equals("success")) {
                                    rc_unread_message_icon.setVisibility(View.VISIBLE);
                                } else {
                                    rc_unread_message_icon.setVisibility(View.GONE);
                                }
                            } else {
                                rc_unread_message_icon.setVisibility(View.GONE);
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
        ((VolleyApplication) mActivity.getApplicationContext()).getRequestQueue().add(jsonRequest);
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeCallbacks(pollTask);
    }

}
