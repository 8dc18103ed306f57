/*
 * Shows the user's followed lecturers and followed topics and lets each row toggle its follow
 * state through the server. initView sets the title and back button, builds one tab over one
 * inflated list page, wires it to the ViewPager, and then queues two GET requests. Each response
 * is parsed with Gson into a row list, and one "a"/"b" flag per row is appended to a parallel
 * list, where "a" means followed. A row's button reads its flag to choose its label and to choose
 * between a follow request and an unfollow request. On code "200" those requests flip the flag and
 * refresh the adapter.
 */
package com.miletra.health.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.CommonAdapter;
import com.miletra.health.base.ViewHolder;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.FollowBean;
import com.miletra.health.bean.FollowConversation;
import com.miletra.health.common2.widget.utils.VideoUtil;
import com.miletra.health.ui.adapter.MyPagerAdapter;
import com.miletra.health.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FolActivity extends BaseActivity {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    /**
     * Set in initView and used only to inflate the single page layout.
     */
    private LayoutInflater mInflater;
    /**
     * Created in initCourse once the lecturer response arrives, and refreshed by quxiao and
     * guanzhu_s after a confirmed change.
     */
    private CommonAdapter<FollowBean.ContentBean> mCourseAdapter;//课程列表的adapter
    private CommonAdapter<FollowConversation.ContentBean> mCommunityAdapter;//话题列表的adapter
    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    /**
     * Reassigned to the follow button of whichever row convert is binding, and labelled right
     * away; click handling relies on the captured position, not on these fields.
     */
    TextView guanzhu,guanzhu_ys;
    private List<View> mViewList = new ArrayList<>();//页卡视图集合
    /**
     * Lecturer rows from the last successful response; index i matches mCourse index i.
     */
    private List<FollowBean.ContentBean> mCourseList=new ArrayList<>();
    private List<FollowConversation.ContentBean> mCommunityList=new ArrayList<>();
    private ListView list1, list2;
    /**
     * Per-row follow flags for mCourseList. "a" shows the row as followed and makes a click
     * unfollow; "b" shows it as not followed and makes a click follow.
     */
    List<String> mCourse=new ArrayList<>();
    /**
     * Per-row follow flags for mCommunityList, with the same "a"/"b" meaning as mCourse.
     */
    List<String> mCommunity=new ArrayList<>();
    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.follow;
    }

    @Override
    public void initView(View view) {
        title.setText("关注");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A single title gives the pager one page and the TabLayout one tab.
        mTitleList.add("讲师");

        //初始化页卡视图以及Tab上的按钮
        mInflater = LayoutInflater.from(this);


        // Inflated with no parent; the ListView inside receives the topic adapter in
        // initCommunity.
        View view2 = mInflater.inflate(R.layout.collect_list, null);
        list2 = (ListView) view2.findViewById(R.id.list);

        mViewList.add(view2);
        tab.setTabMode(TabLayout.MODE_FIXED);//设置TabLayout模式
        // Index 0 is the only title added above.
        tab.addTab(tab.newTab().setText(mTitleList.get(0)));//添加tab选项卡
        //创建ViewPager适配器
        MyPagerAdapter mAdapter = new MyPagerAdapter(mViewList, mTitleList);
        viewpager.setAdapter(mAdapter);
        // Keeps tab selection and page swipes in step.
        tab.setupWithViewPager(viewpager);//TabLayout关联上ViewPager
        tab.setTabsFromPagerAdapter(mAdapter);//给Tabs设置适配器

        // Both requests are queued independently, so their responses can arrive in either order,
        // and each one fills only its own list and flags.
        Community();
        Community_ER();
    }
    private void Community() {


        // Reads the value stored under "userid", with "" as the fallback passed in.
        String id = (String) SPUtils.get(mContext, "userid","");

        String url= "http://api.example/wiki/main.php?m=articleApi&a=my_follows_android&uid="+id+"&type=3&start=0&size=100";
        // Method 0 is GET in Volley, and no JSON body is sent.
        JsonObjectRequest request = new JsonObjectRequest(0, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                Log.i("数据返回",json.toString());
                try {
                    // Other codes leave the list as it is; exceptions while parsing are caught and
                    // printed.
                    if (json.getString("code").equals("200")){
                        Gson gson = new Gson();
                        FollowBean imageInfo = gson.fromJson(json.toString(), FollowBean.class);
                        // Cleared before refilling so that a repeated response does not duplicate
                        // rows.
                        if (mCourseList.size()>0){
                            mCourseList.clear();
                        }
                        if (imageInfo.getContent().size()>0){
                            mCourseList.addAll(imageInfo.getContent());
                            // Every returned lecturer starts flagged "a", that is, shown as
                            // followed.
                            for (int i=0;i<imageInfo.getContent().size();i++){
                                mCourse.add("a");
                            }
                            // The adapter is created only when at least one row came back; with an
                            // empty result mCourseAdapter stays null.
                            initCourse();

                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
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
     * 初始化Course的列表
     */
    private void initCourse() {
        // convert runs for each row shown, using its position to index both mCourseList and
        // mCourse.
        mCourseAdapter = new CommonAdapter<FollowBean.ContentBean>(mContext, mCourseList, R.layout.follow_item) {
            @Override
            public void convert(ViewHolder helper, FollowBean.ContentBean item, int position) {
                helper.setText(R.id.text,item.getName());
                ImageView img= (ImageView) helper.getView(R.id.image);
                // An empty userpic falls back to a fixed default image address.
                if (item.getUserpic().equals("")){
                    Glide.with(mContext).load("http://admin.example/data/uploads/image/20180130/20171123110444_57476.jpg").into(img);
                }else {
                    Glide.with(mContext).load(item.getUserpic()).into(img);
                }
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the avatar opens ChatMain with the lecturer's follow id as
                        // "receive_id", using the context supplied by VideoUtil.
                        Intent intent = new Intent(VideoUtil.getContext(), ChatMain.class);
                        intent.putExtra("receive_id", mCourseList.get(position).getFollow_id());
                        startActivity(intent);
                    }
                });

                guanzhu= (TextView) helper.getView(R.id.guanzhu);

                guanzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // "b" means the row is not followed, so the click follows; any other flag
                        // unfollows.
                        if (mCourse.get(position).equals("b")){
                            guanzhu_s(position);
                        }else {
                            quxiao(position);
                        }
                    }
                });
                // For example, after quxiao succeeds the flag is "b", so the row shows "关注" again.
                if (mCourse.get(position).equals("a")){
                    guanzhu.setText("已关注");
                }else {
                    guanzhu.setText("关注");
                }

            }
        };

    }

    /**
     * Sends the unfollow request (type=2) for the lecturer at position, built with UserId rather
     * than the SPUtils value the loaders read.
     */
    public  void quxiao(final int position){

        String url = "http://api.example/wiki/main.php?m=articleApi&a=follow_android&uid=" + UserId + "&fid="+ mCourseList.get(position).getFollow_id()+ "&type=2";
        Log.i("url", url);
        JsonObjectRequest request = new JsonObjectRequest(0, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                Log.i("数据返回",json.toString());
                try {
                    if (json.getString("code").equals("200")){
                        // The flag changes only after the server confirms, so an error or a
                        // non-200 code leaves the label unchanged.
                        mCourse.set(position,"b");
                        mCourseAdapter.notifyDataSetChanged();

                    }
                }catch (Exception e){
                    e.printStackTrace();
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
     * Mirror of quxiao with type=1; on code "200" the flag becomes "a" and the row shows "已关注".
     */
    public  void guanzhu_s(final int position){
        String url="http://api.example/wiki/main.php?m=articleApi&a=follow_android&uid="+UserId+"&fid="+mCourseList.get(position).getFollow_id()+"&type=1";
        Log.i("关注url",url);
        JsonObjectRequest request = new JsonObjectRequest(0, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                Log.i("数据返回",json.toString());
                try {
                    if (json.getString("code").equals("200")){
                        // position was captured when the row was bound, so it must still index the
                        // same lecturer in mCourseList.
                        mCourse.set(position,"a");
                        mCourseAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

        ((VolleyApplication) this.getApplication()).getRequestQueue().add(request);
    }


    /**
     * Loads followed topics; every JSON response is parsed directly, with no check of "code".
     */
    private void Community_ER() {

        String id= (String) SPUtils.get(mContext,"userid","");
        String url="http://api.example/wiki/main.php?m=topicApi&a=my_followtopic&uid="+id;
        Log.i("数据返回",url);
        JsonObjectRequest request = new JsonObjectRequest(0, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                Log.i("数据返回",json.toString());

                Gson gson = new Gson();
                FollowConversation imageInfo = gson.fromJson(json.toString(), FollowConversation.class);

                // Cleared before refilling so that a repeated response does not duplicate rows.
                if (mCommunityList.size()>0){
                    mCommunityList.clear();
                }
                if (imageInfo.getContent().size()>0){
                    mCommunityList.addAll(imageInfo.getContent());
                    for (int i=0;i<imageInfo.getContent().size();i++){
                        // Every returned topic starts flagged "a", shown as followed.
                        mCommunity.add("a");
                    }
                    // Runs only when the result is not empty; with no topics, list2 gets no
                    // adapter.
                    initCommunity();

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
     * Builds the topic adapter and attaches it to list2, the pager's only page.
     */
    private void initCommunity() {
        mCommunityAdapter = new CommonAdapter<FollowConversation.ContentBean>(mContext, mCommunityList, R.layout.follow_items) {
            @Override
            public void convert(ViewHolder helper, FollowConversation.ContentBean item, int position) {
                helper.setText(R.id.text,item.getName());
                guanzhu_ys= (TextView) helper.getView(R.id.guanzhu);

                guanzhu_ys.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same flag rule as the lecturer rows: "b" follows, anything else
                        // unfollows.
                        if (mCommunity.get(position).equals("b")){
                           guanzhu_ys(position);
                        }else {
                            Log.i("数据返回",position+"");
                            quxiao_ys(position);
                        }
                    }
                });
                if (mCommunity.get(position).equals("a")){
                    guanzhu_ys.setText("已关注");
                }else {
                    guanzhu_ys.setText("关注");
                }
            }
        };
        // Attaching the adapter makes the list call convert for the rows it shows.
        list2.setAdapter(mCommunityAdapter);

    }
    /**
     * Uses the same URL as guanzhu_ys, with no type parameter; the two differ only in the flag
     * written on code "200", here "b".
     */
    public  void quxiao_ys(final int position){

        String url = "http://api.example/wiki/main.php?m=topicApi&a=follow_topic&uid=" + UserId + "&type_id="+ mCommunityList.get(position).getFollow_id() ;
        JsonObjectRequest request = new JsonObjectRequest(0, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                Log.i("数据返回",json.toString());
                try {
                    if (json.getString("code").equals("200")){
                        // Setting "b" makes the row show "关注" after the refresh.
                        mCommunity.set(position,"b");
                        mCommunityAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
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
     * On code "200" the flag for position becomes "a" and the row shows "已关注".
     */
    public  void guanzhu_ys(final int position){
        String url="http://api.example/wiki/main.php?m=topicApi&a=follow_topic&uid=" +UserId+"&type_id="+mCommunityList.get(position).getFollow_id() ;

        JsonObjectRequest request = new JsonObjectRequest(0, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                Log.i("数据返回",json.toString());
                try {
                    if (json.getString("code").equals("200")){
                        // As in quxiao_ys, the flag changes only after a "200" response.
                        mCommunity.set(position,"a");
                        mCommunityAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

        ((VolleyApplication) this.getApplication()).getRequestQueue().add(request);
    }

}
