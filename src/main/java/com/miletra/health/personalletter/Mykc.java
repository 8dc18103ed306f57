/*
 * Shows a user's profile header and a list of that user's courses loaded from a remote JSON
 * endpoint. initView reads the picture, name, info and send_id from the launching intent, fills
 * the header and calls sendRequest, which fetches courses by send_id. A code-200 reply is parsed
 * with Gson into mCommunityList, and initCommunity then builds a fresh adapter over it. Each row
 * shows info, title, formatted time and a picture, and opens CourseDetailActivity with the course
 * id when tapped.
 */
package com.miletra.health.personalletter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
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
import com.miletra.health.bean.Ces;
import com.miletra.health.common2.utils.TCUtils;
import com.miletra.health.ui.activity.CourseDetailActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Mykc extends BaseActivity{
    ListView listview1;
    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.name_text)
    TextView name_tetx;
    @BindView(R.id.info_text)
    TextView info_text;
    private CommonAdapter<Ces.ContentBean> mCommunityAdapter;
    private List<Ces.ContentBean> mCommunityList = new ArrayList<>();
    private Intent intent;
    String Userpic;
    String name;
    String info;
    String send_id;
    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.mykc;
    }

    @Override
    public void initView(View view) {
        setTitle("课程列表");
        showTitleBackButton();
        showTitleBackButton_image();
        listview1 = (ListView) findViewById(R.id.list);
        // Header values come only from intent extras; getStringExtra gives null for any extra that
        // is missing.
        intent =getIntent();
        Userpic = intent.getStringExtra("Userpic");
        name = intent.getStringExtra("name");
        info = intent.getStringExtra("info");
        send_id= intent.getStringExtra("send_id");
        info_text.setText(info);
        name_tetx.setText(name);
        Glide.with(mContext).load(Userpic).into(image);
        sendRequest();
    }
    private void initCommunity() {
        mCommunityAdapter = new CommonAdapter<Ces.ContentBean>(mContext, mCommunityList,
                R.layout.collect_course) {
            @Override
            public void convert(ViewHolder helper, Ces.ContentBean item, int position) {
                helper.setText(R.id.intro, item.getInfo());
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.time, TCUtils.timedate(item.getAdd_time()));
                ImageView img = (ImageView) helper.getView(R.id.imgs);
                // An empty or null pic falls back to a fixed default image.
                if(item.getPic() == null || item.getPic().equals("")) {
                    Glide.with(mContext).load("http://admin.health.example/data/uploads/image/20180130/20171123110444_57476.jpg").into(img);
                }else{
                    Glide.with(mContext).load(( item.getPic())).into(img);
                }
                helper.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            Intent intent = new Intent();
                            // The id is looked up by position in mCommunityList when the row is
                            // clicked, so it comes from the list's current contents.
                            intent.putExtra("id",mCommunityList.get(position).getId());
                            intent.setClass(Mykc.this,CourseDetailActivity.class);
                            startActivity(intent);
                    }
                });
                // The shared row layout has a delete control, which is hidden on this screen.
                helper.setVisibility(R.id.tv_del,false);
            }
        };
        listview1.setAdapter(mCommunityAdapter);
    }
    private void sendRequest() {
        // send_id is concatenated as is; if the extra was missing, the query ends with the text
        // null.
        String url = "http://api.health.example/wiki/main.php?m=curriculumApi&a=my_curr_android&uid="+send_id;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("sss",response.toString());
                        try {
                            if(response.getString("code").equals("200")){
                                Gson gson  = new Gson();
                                Ces imageInfo =  gson.fromJson(response.toString(), Ces.class);
                                // Clearing before adding makes each successful reply replace the
                                // list rather than append to it.
                                mCommunityList.clear();
                                mCommunityList.addAll(imageInfo.getContent());
                                // Every successful reply creates a new adapter and sets it on the
                                // list, instead of notifying an existing one.
                                initCommunity();
                            }
                        } catch (Exception e) {
                            // Parse failures are only printed, and network errors are ignored, so
                            // the list keeps its previous contents, which are empty on the first
                            // load.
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
}
