/*
 * Shows the user's collected courses in a single-tab pager. initView builds the tab and page, then
 * a Volley GET fetches the course list and parses it with Gson into the shared curriculum list.
 * Only after that is the course adapter created and attached to the page's list. Rows can swipe
 * open a delete action that posts an uncollect request through OkHttpUtil and drops the row once
 * the server replies with code "200". A second list for community posts has its own adapter, fetch
 * and delete path, which fill mCommunityList the same way.
 */
package com.miletra.health.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.BaseBean;
import com.miletra.health.base.CommonAdapter;
import com.miletra.health.base.ViewHolder;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.Ces;
import com.miletra.health.bean.MyBBSBean;
import com.miletra.health.common2.utils.TCUtils;
import com.miletra.health.ui.adapter.MyPagerAdapter;
import com.miletra.health.utils.OkHttpUtil;
import com.miletra.health.view.NoScrollViewPager;
import com.squareup.okhttp.Request;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的收藏
 */
public class CollectActivity extends BaseActivity {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    /**
     * Holds the course page's list. It is set in initView before the request is sent, because the
     * response handler attaches the adapter to it.
     */
    private ListView list1;
    private ListView list2;

    /**
     * Tab titles and pages are paired by index for MyPagerAdapter; initView adds one of each.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<View> mViewList = new ArrayList<>();
    private List<String> mCourseList = new ArrayList<>();
    private List<MyBBSBean> mCommunityList = new ArrayList<>();
    private CommonAdapter<String> mCourseAdapter;
    private CommonAdapter<MyBBSBean> mCommunityAdapter;
    /**
     * Backing list shared with curriculumAdapter. It is refilled in place on each fetch, so the
     * adapter keeps seeing the same list object.
     */
    private List<Ces.ContentBean> curriculum = new ArrayList<>();
    private CommonAdapter<Ces.ContentBean> curriculumAdapter;
    private LayoutInflater mInflater;

    @Override
    public int bindLayout() {
        return R.layout.collect;
    }

    @Override
    public void initView(View view) {
        setTitle("我的收藏");
        showTitleBackButton();
        showTitleBackButton_image();
        mTitleList.add("课程");
        mInflater = LayoutInflater.from(this);
        View view2 = mInflater.inflate(R.layout.collect_list, null);
        list1 = (ListView) view2.findViewById(R.id.list);
        // The fetch is asynchronous, so the page is added and shown empty first; its list gets an
        // adapter only when data arrives.
        sendRequest();

        mViewList.add(view2);
        // MODE_FIXED spreads the tabs over the full width instead of letting them scroll.
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.addTab(tab.newTab().setText(mTitleList.get(0)));
        MyPagerAdapter mAdapter = new MyPagerAdapter(mViewList, mTitleList);
        viewpager.setAdapter(mAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the tab count follows
        // mViewList rather than the addTab call above.
        tab.setupWithViewPager(viewpager);
        tab.setTabsFromPagerAdapter(mAdapter);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    private void initCommunity() {
        // Adapter for collected posts. Each row shows cleaned text, title, counts, avatar and tag,
        // and can open or delete its post.
        mCommunityAdapter = new CommonAdapter<MyBBSBean>(mContext, mCommunityList, R.layout.collect_community) {
            @Override
            public void convert(final ViewHolder helper, final MyBBSBean item, final int position) {
                // Strips the styled div opener, plain div and paragraph tags, spaces and then any
                // remaining whitespace. For example, "<p>Hi there</p>" becomes "Hithere".
                String ims = item.getInfo().replace("<div style=\\\"text-indent:2em;\\\">", "").replace("<div>", "")
                        .replace("<p>", "").replace("</p>", "").replace(" ", "")
                        .replaceAll("\\s*", "");
                helper.setText(R.id.info, ims);
                helper.setText(R.id.title, item.getTitle());
                // With 3 comments and 5 collections this reads "3评论 · 5收藏".
                helper.setText(R.id.zan, item.getCom_num() + "评论 · " + item.getCol_num() + "收藏");
                CircleImageView img = (CircleImageView) helper.getView(R.id.img);
                // An empty avatar string loads a fixed default image instead.
                if (item.getUserpic().equals("")) {
                    Glide.with(mContext).load("http://admin.health.example/data/uploads/image/20180130/20171123110444_57476.jpg").into(img);
                } else {
                    Glide.with(mContext).load(item.getUserpic()).into(img);
                }

                helper.setText(R.id.tag, item.getName());

                helper.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the post's fields to CommunityDetailActivity as extras; "c" is
                        // fixed to "1" from this screen.
                        Intent intent = new Intent(mContext, CommunityDetailActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("title", item.getTitle());
                        intent.putExtra("contents", item.getContents());
                        intent.putExtra("time", item.getAdd_time());
                        intent.putExtra("uid", item.getUid());
                        intent.putExtra("name", item.getName());
                        intent.putExtra("userpic", item.getUserpic());
                        intent.putExtra("c", "1");
                        intent.putExtra("iszan", item.getIszan());
                        intent.putExtra("tags", item.getTags());
                        startActivity(intent);
                    }
                });

                helper.setOnClickListener(R.id.tv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((SwipeMenuLayout) helper.getView(R.id.vg)).quickClose();
                        removeCommunity(position);
                    }
                });

            }
        };
        // The fetch starts only after the adapter exists, because the response handler calls
        // notifyDataSetChanged on it.
        getComunity();
    }

    /**
     * Uncollects the post at position with type "2". On code "200" it removes the entry at that
     * same index when the reply arrives; otherwise it shows the server message. Errors and empty
     * replies are ignored.
     */
    private void removeCommunity(final int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "articleApi");
        map.put("aid", mCommunityList.get(position).getId());
        map.put("uid", UserId);
        map.put("type", "2");
        OkHttpUtil.postAsyn("collect_article_android", new OkHttpUtil.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getCode().equals("200")) {
                    mCommunityList.remove(position);
                    mCommunityAdapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onEmpty() {

            }
        }, map);
    }

    /**
     * Loads the user's collected posts and replaces mCommunityList wholesale on code "200"; any
     * other code leaves the old rows.
     */
    private void getComunity() {
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "articleApi");
        map.put("uid", UserId);
        OkHttpUtil.postAsyn("my_col_android", new OkHttpUtil.ResultCallback<MyBBSBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(MyBBSBean response) {
                if (response.getCode().equals("200")) {
                    mCommunityList.clear();
                    // content is cast through a raw List to MyBBSBean elements, so each item is
                    // taken as a post bean without a type check here.
                    for (MyBBSBean bean : (List<MyBBSBean>) (List) response.getContent()) {
                        mCommunityList.add(bean);
                    }
                    mCommunityAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEmpty() {

            }
        }, map);
    }

    /**
     * Builds the course adapter over curriculum and attaches it to list1. It runs on every
     * non-empty fetch, replacing the previous adapter.
     */
    private void initCourse() {
        curriculumAdapter = new CommonAdapter<Ces.ContentBean>(mContext, curriculum, R.layout.collect_course) {
            @Override
            public void convert(final ViewHolder helper, final Ces.ContentBean item, final int position) {
                helper.setText(R.id.intro, item.getInfo());
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.time, TCUtils.timedate(item.getAdd_time()));
                ImageView imgs = (ImageView) helper.getView(R.id.imgs);
                // A null or empty picture falls back to the same default image used for posts.
                if (item.getPic() == null || item.getPic().equals("")) {
                    Glide.with(mContext).load("http://admin.health.example/data/uploads/image/20180130/20171123110444_57476.jpg").into(imgs);
                } else {
                    Glide.with(mContext).load(item.getPic()).into(imgs);
                }

                helper.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Opens CourseDetailActivity with the course id looked up by the row's
                        // position in curriculum.
                        intent.putExtra("id", curriculum.get(position).getId());
                        intent.setClass(CollectActivity.this, CourseDetailActivity.class);
                        startActivity(intent);
                    }
                });

                helper.setOnClickListener(R.id.tv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((SwipeMenuLayout) helper.getView(R.id.vg)).quickClose();
                        // Course deletion goes through removeCommunit, not removeCommunity, which
                        // handles posts.
                        removeCommunit(position);
                    }
                });

            }
        };
        list1.setAdapter(curriculumAdapter);
    }

    /**
     * Fetches collected courses with a GET on the Volley queue from VolleyApplication. The
     * response is logged and parsed by Gson into Ces. When it has at least one item, it is copied
     * into curriculum before initCourse builds the adapter. An empty list leaves curriculum and
     * list1 untouched, and errors are ignored.
     */
    private void sendRequest() {
        //获取数据并请求接口
        String url = "http://api.health.example/wiki/main.php?m=curriculumApi&a=my_coll_curr&uid=" + UserId;
        //获取数据方式为get
        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("sss", jsonObject.toString());
                Gson gson = new Gson();
                //将jsonObject转化为实体类数据
                Ces imageInfo = gson.fromJson(jsonObject.toString(), Ces.class);
                //判断是否为空
                if (imageInfo.getContent().size() > 0) {
                    curriculum.clear();
                    curriculum.addAll(imageInfo.getContent());
                    initCourse();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        ((VolleyApplication) getApplication()).getRequestQueue().add(request);
    }

    /**
     * Uncollects a course with type "2". The bean is captured before the request, so a successful
     * reply removes that object rather than whatever then sits at position. Other codes show the
     * server message; errors and empty replies do nothing.
     */
    private void removeCommunit(final int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "curriculumApi");
        final Ces.ContentBean bean = curriculum.get(position);
        map.put("curr_id", bean.getId());
        map.put("uid", UserId);
        map.put("type", "2");
        OkHttpUtil.postAsyn("follow_android", new OkHttpUtil.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getCode().equals("200")) {
                    curriculum.remove(bean);
                    curriculumAdapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onEmpty() {

            }
        }, map);
    }
}
