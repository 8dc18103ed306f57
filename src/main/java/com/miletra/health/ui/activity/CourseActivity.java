/*
 * Builds the course screen: a two-image banner, four category tiles that open a category list, a
 * list of recommended courses and a grid of recommended live streams, both lists filled from JSON
 * requests. initView runs the setup in order: screen width, banner, live-stream request, course
 * request, then pull-to-refresh. Each request callback parses the reply into a bean, refills list1
 * or list2 and posts a message; a handler then attaches an adapter and an item-click listener that
 * read the same list by row position. Pulling to refresh waits 2000 ms, clears both lists and
 * reissues both requests.
 */
package com.miletra.health.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.CommonAdapter;
import com.miletra.health.base.InsBaseAdp_list;
import com.miletra.health.base.ViewHolder;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.CourseRecomLiveBean;
import com.miletra.health.bean.KeChengTuiJiang;
import com.miletra.health.play2.MyliveBoFang;
import com.miletra.health.view.GlideImageLoader;
import com.miletra.health.view.MyGridView;
import com.miletra.health.view.MyListView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能：课程界面，轮播图、分类入口、推荐课程与推荐直播
 */

public class CourseActivity extends BaseActivity {

    /**
     * Filled by the view binder when binding runs; they are null before that and again after
     * unbind, so code using them must run inside that window.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.hearth_course)
    LinearLayout hearthCourse;
    @BindView(R.id.teach_live)
    LinearLayout teachLive;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.hearth_commuity)
    LinearLayout hearthCommuity;
    @BindView(R.id.teach_question)
    LinearLayout teachQuestion;
    @BindView(R.id.list_course)
    MyListView listCourse;
    @BindView(R.id.list_live)
    MyGridView listLive;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.swiperereshlayout)
    SwipeRefreshLayout swiperereshlayout;
    private CommonAdapter<KeChengTuiJiang.ContentBean> adapter1;
    private CommonAdapter<CourseRecomLiveBean.ContentBean> adapter2;
    /**
     * Shared by the request callbacks, which refill them, and by the adapters and click listeners,
     * which index into them by row position; the two list objects are never replaced, only cleared
     * and refilled, so adapters built over them see later changes.
     */
    private List<KeChengTuiJiang.ContentBean> list1 = new ArrayList<>();
    private List<CourseRecomLiveBean.ContentBean> list2 = new ArrayList<>();

    /**
     * Display width in pixels, read once in initView and used to size each live-grid image.
     */
    int width_view;
    /**
     * Adapter for listCourse; it is set only when a course reply has content, so it stays null
     * until then.
     */
    InsBaseAdp_list ab;

    /**
     * Created during activity construction, so it runs on the main thread's looper; it acts only
     * on message 275, which initList posts after refilling list2.
     */
    private Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 275) {
                //直播
                adapter2 = new CommonAdapter<CourseRecomLiveBean.ContentBean>(CourseActivity.this, list2, R.layout.home_live_item) {
                    @Override
                    public void convert(ViewHolder helper, CourseRecomLiveBean.ContentBean item, int position) {
                        ImageView tv = (ImageView) helper.getView(R.id.img);
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                        DecimalFormat formater = new DecimalFormat("0.00");
                        // The image height is half of (width minus 80), divided in int arithmetic
                        // before widening, so odd results round down: a width of 1080 gives 500,
                        // and 1081 also gives 500.
                        double num = (width_view - 80) / 2;
                        linearParams.height = (int) (num);
                        tv.setLayoutParams(linearParams);
                        Glide.with(mContext).load(item.getUserpic()).into(tv);
                        helper.setText(R.id.name_tlive, item.getUname());
                        helper.setText(R.id.user_c, item.getFollow());
                        helper.setText(R.id.play, item.getPlay());
                    }
                };
                listLive.setAdapter(adapter2);
                listLive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent();
                        intent.setClass(CourseActivity.this, MyliveBoFang.class);
                        // Every extra is read from list2 at the tapped position, so list2 has to
                        // still hold the rows shown in the grid.
                        intent.putExtra("item", list2.get(i).getScan_id());//scan_id
                        intent.putExtra("is_follow", list2.get(i).getIs_follow());
                        intent.putExtra("name", list2.get(i).getUname());
                        intent.putExtra("userpic", list2.get(i).getUserpic());
                        intent.putExtra("uid", list2.get(i).getUid());
                        intent.putExtra("user_c", list2.get(i).getFollow());
                        intent.putExtra("play2", list2.get(i).getPlay());
                        intent.putExtra("title", list2.get(i).getTitle());
                        intent.putExtra("type_name", list2.get(i).getType_name());
                        // The stream address is passed through the static MainActivity.URL rather
                        // than an extra, and is set before startActivity so the new screen can
                        // read it.
                        MainActivity.URL = list2.get(i).getFile_url();
                        startActivity(intent);
                    }
                });
            }

        }
    };

    @Override
    public int bindLayout() {
        return R.layout.course_main;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    /**
     * The width is read first because the live grid's row sizing depends on it; the two requests
     * only start here, and their callbacks arrive later on the main thread, after initView below
     * has set up refreshing.
     */
    @Override
    public void initView(View view) {
        setTitle("两性课程");
        WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        width_view = wm.getDefaultDisplay().getWidth();
        showTitleBackButton();
        showTitleBackButton_image();
        initbanner();
        initList();
        sendRequest();
        initView();
    }

    /**
     * Second handler, for message 273 from sendRequest; posting the message defers initCommunity
     * to a later main-thread turn.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 273:
                    initCommunity();
                    break;
            }
        }
    };

    /**
     * Requests the recommended course list; on code "200" it replaces the contents of list1 with
     * the reply and posts 273 only when that content is non-empty.
     */
    private void sendRequest() {
        String url = "http://api.example/wiki/main.php?m=curriculumApi&a=curr_android&type_id=0&is_rec=1&sp=0&size=6";
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("数据返回", jsonObject.toString());
                try {
                    // The code is compared as a string; a reply without a "code" key makes
                    // getString throw and lands in the catch below, while any other code is passed
                    // over with no message.
                    if (jsonObject.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        KeChengTuiJiang imageInfo = gson.fromJson(jsonObject.toString(), KeChengTuiJiang.class);
                        // Cleared before the size check, so a reply with no courses still leaves
                        // list1 empty.
                        list1.clear();
                        if (imageInfo.getContent().size() > 0) {
                            list1.addAll(imageInfo.getContent());
                            handler.sendEmptyMessage(273);
                        }
                    }

                } catch (Exception e) {
                    // Failures are printed and reported with a toast, as are network errors, so
                    // the user can pull to refresh and load again.
                    e.printStackTrace();
                    Toast.makeText(mContext, "加载失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(mContext, "加载失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
            }
        });

        ((VolleyApplication) getApplication()).getRequestQueue().add(jr);
    }

    /**
     * Attaches a new course adapter over list1 and opens the detail screen with the tapped row's
     * id; it runs each time message 273 arrives, replacing the previous adapter.
     */
    private void initCommunity() {

        ab = new InsBaseAdp_list(this, list1);
        listCourse.setAdapter(ab);
        listCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.putExtra("id", list1.get(i).getId());
                intent.setClass(CourseActivity.this, CourseDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests recommended live streams for the current UserId; it follows the same steps as
     * sendRequest but fills list2 and posts 275 to the other handler.
     */
    private void initList() {
        final String url = "http://api.example/wiki/main.php?m=recordApi&a=recom_live&uid=" + UserId;
        Log.i("数据返回URL", url);
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("数据返回推荐", jsonObject.toString());
                try {
                    if (jsonObject.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        CourseRecomLiveBean imageInfo = gson.fromJson(jsonObject.toString(), CourseRecomLiveBean.class);
                        // Clearing an empty list changes nothing, so this guard behaves the same
                        // as the unconditional clear in sendRequest.
                        if (list2.size() >= 1) {
                            list2.clear();
                        }
                        if (imageInfo.getContent().size() > 0) {
                            list2.addAll(imageInfo.getContent());
                            handlers.sendEmptyMessage(275);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "加载失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(mContext, "加载失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
            }
        });

        ((VolleyApplication) getApplication().getApplicationContext()).getRequestQueue().add(jr);
    }

    //初始化banner
    private void initbanner() {
        // The banner shows only these two fixed image addresses; no server data reaches it.
        List<String> images = new ArrayList<>();
        images.add("http://static.example/themes/images/banner-01.png");
        images.add("http://static.example/themes/images/banner-02.jpg");
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        // A banner tap only shows a toast with the tapped position and opens nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Toast.makeText(mContext, "点击了第" + position, Toast.LENGTH_SHORT).show();
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Handles the five bound click targets; each of the four tiles opens CourseClassifyActivity
     * with a fixed id and title, and iv_back matches no case here, so a tap on it does nothing in
     * this method.
     */
    @OnClick({R.id.iv_back, R.id.hearth_course, R.id.teach_live, R.id.hearth_commuity, R.id.teach_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.teach_live:
                Intent intent2 = new Intent(mContext, CourseClassifyActivity.class);
                intent2.putExtra("id", "2");
                intent2.putExtra("classify", "私房保健");
                startActivity(intent2);
                break;
            case R.id.hearth_course:
                Intent intent = new Intent(mContext, CourseClassifyActivity.class);
                intent.putExtra("id", "1");
                intent.putExtra("classify", "健康知识");
                startActivity(intent);
                break;
            case R.id.hearth_commuity:
                Intent intent3 = new Intent(mContext, CourseClassifyActivity.class);
                intent3.putExtra("id", "4");
                intent3.putExtra("classify", "两性心理");
                startActivity(intent3);
                break;
            case R.id.teach_question:
                Intent intent4 = new Intent(mContext, CourseClassifyActivity.class);
                intent4.putExtra("id", "6");
                intent4.putExtra("classify", "运动健身");
                startActivity(intent4);
                break;
        }
    }

    /*
   定义 void  initView() 初始化所有View
   */
    private void initView() {

        //给自定义的 SwipeRefreshLayout 设置只有在刷新的时候才会显示的进度条的颜色，可定义4种颜色样式
        swiperereshlayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_orange_light);

        /*
                设置 自定义的 SwipeRefreshLayout 的 下拉刷新  监听事件
                 */
        swiperereshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            // Waits 2000 ms through a new main-thread Handler before reloading; the spinner stays
            // visible until run calls setRefreshing(false).
            @Override
            public void onRefresh() {
                // 更新界面
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing and notifying first removes the old rows at once; the adapters
                        // keep the same list objects, so the new replies refill them in place.
                        if (list1.size() >= 1) {
                            list1.clear();
                            ab.notifyDataSetChanged();
                        }
                        if (list2.size() >= 1) {
                            list2.clear();
                            adapter2.notifyDataSetChanged();
                        }
                        // The spinner stops before either request returns, so it does not track
                        // when the reload finishes.
                        swiperereshlayout.setRefreshing(false);
                        // Both requests run again, and their handlers rebuild the adapters over
                        // the refilled lists.
                        sendRequest();
                        initList();
                    }
                }, 2000);
            }
        });
    }


}
