/*
 * Shows the `UserId` value's courses under two tabs. The first tab shows the course list and the
 * second hides it. `initView` finds the list view by hand, starts `sendRequest`, marks the first
 * tab as selected and wires both tab listeners. On a "200" reply, `sendRequest` parses the JSON
 * with Gson into `Ces`, refills `mCommunityList` and calls `initCommunity`, which builds an
 * adapter and attaches it to `listview1`. Tapping a row opens `CourseDetailActivity`. The swipe
 * delete calls `removeCommunity`, which posts a delete and drops the row locally only on a "200"
 * reply.
 */
package com.miletra.health.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.BaseBean;
import com.miletra.health.base.CommonAdapter;
import com.miletra.health.base.ViewHolder;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.Ces;
import com.miletra.health.common2.utils.TCUtils;
import com.miletra.health.utils.OkHttpUtil;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MyCourses extends BaseActivity {
    /**
     * Not bound by annotation; it is found with `findViewById` in `initView` and used by
     * `initCommunity` and the tab listeners.
     */
    ListView listview1;
    @BindView(R.id.Collection_ba)
    TextView Collection_ba;
    @BindView(R.id.problem_ba)
    TextView problem_ba;
    @BindView(R.id.Collection_on)
    TextView Collection_on;
    @BindView(R.id.problem_on)
    TextView problem_on;

    /**
     * Null until the first successful load, because it is only created in `initCommunity`.
     */
    private CommonAdapter<Ces.ContentBean> mCommunityAdapter;
    private List<Ces.ContentBean> mCommunityList = new ArrayList<>();

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.my_course;
    }

    @Override
    public void initView(View view) {
        setTitle("我的课程");
        showTitleBackButton();
        showTitleBackButton_image();
        // Must be assigned before the request's reply arrives, since that reply leads to
        // `initCommunity` setting the adapter on this view.
        listview1 = (ListView) findViewById(R.id.list);
        sendRequest();

        // The initial look matches the first tab being selected, with the list visible by default.
        Collection_on.setTextColor(getResources().getColor(R.color.lanshe));
        Collection_ba.setBackgroundResource(R.color.lanshe);
            Collection_on.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Selecting the first tab: its bar and label take `lanshe`, the other tab's
                    // bar and label are reset, and the list is shown.
                    Collection_ba.setBackgroundResource(R.color.lanshe);
                    problem_ba.setBackgroundResource(R.color.mine_function_divider);

                    Collection_on.setTextColor(getResources().getColor(R.color.lanshe));
                    problem_on.setTextColor(getResources().getColor(R.color.app_color));
                    listview1.setVisibility(View.VISIBLE);

                }
            });
            problem_on.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Selecting the second tab reverses the colours and hides the list with
                    // `GONE`, which also frees its layout space.
                    Collection_ba.setBackgroundResource(R.color.mine_function_divider);
                    problem_ba.setBackgroundResource(R.color.lanshe);

                    problem_on.setTextColor(getResources().getColor(R.color.lanshe));
                    Collection_on.setTextColor(getResources().getColor(R.color.app_color));
                    listview1.setVisibility(View.GONE);

                }
            });

    }




    /**
     * Runs on every successful load and attaches a fresh adapter each time, instead of notifying
     * an existing one.
     */
    private void initCommunity() {

        mCommunityAdapter = new CommonAdapter<Ces.ContentBean>(mContext, mCommunityList , R.layout.collect_course) {
            @Override
            public void convert(ViewHolder helper, final Ces.ContentBean item, final int position) {

                helper.setText(R.id.intro, item.getInfo());
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.time, TCUtils.timedate(item.getAdd_time()));

                ImageView img = helper.getView(R.id.imgs);

                // An empty `pic` string loads a fixed default image from a server URL; otherwise
                // the course's own image is loaded.
                if (item.getPic().equals("")) {
                    Glide.with(mContext).load("http://admin.clinic.example/data/uploads/image/20180130/20171123110444_57476.jpg").into(img);
                } else {
                    Glide.with(mContext).load(item.getPic()).into(img);
                }

                helper.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The id is read from the list at click time, using the position captured
                        // when the row was bound.
                        intent.putExtra("id", mCommunityList.get(position).getId());
                        intent.setClass(MyCourses.this, CourseDetailActivity.class);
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

        listview1.setAdapter(mCommunityAdapter);
    }


    private void sendRequest(){

       // `uid` is appended directly to the query string, and the `m` and `a` query parameters
       // select the server call.
       String url="http://api.clinic.example/wiki/main.php?m=curriculumApi&a=my_curr_android&uid="+UserId;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                com.android.volley.Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject httpResponse) {
                        Log.i("sss",httpResponse.toString());
                        try {
                           // Only code "200" updates the list. A missing key or a Gson parse
                           // failure throws into the catch below, which only prints the trace,
                           // leaving the list as it was.
                           if (httpResponse.getString("code").equals("200")) {
                               Gson gson = new Gson();
                                Ces imageInfo = gson.fromJson(httpResponse.toString(),
                                        Ces.class);


                                // `clear` plus `addAll` keeps the same list instance, so row click
                                // handlers read the refreshed contents.
                                mCommunityList.clear();
                               mCommunityList.addAll(imageInfo.getContent());
                               initCommunity();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Network errors are ignored, so the list stays empty or unchanged.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        ((VolleyApplication) getApplication()).getRequestQueue().add(
                jsonObjectRequest);

    }
    /*
    * 删除课程
    * */
    private void removeCommunity(final int position){
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("m","curriculumApi");
        // The element is captured before the asynchronous call, so the success callback removes
        // this object even if positions shift meanwhile.
        final Ces.ContentBean removed = mCommunityList.get(position);
        map.put("curr_id",removed.getId());
        map.put("uid",UserId);
        OkHttpUtil.postAsyn("delete_curr", new OkHttpUtil.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseBean response) {
                // Only a "200" reply removes the row. Any other code shows the server's message
                // and keeps the row.
                if (response.getCode().equals("200")){
                    mCommunityList.remove(removed);
                    mCommunityAdapter.notifyDataSetChanged();
                }else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onEmpty() {

            }
        },map);
    }


}
