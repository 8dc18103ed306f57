/*
 * Lists the posts tied to the `UserId` value. Each row shows title, info and publish time, has a
 * swipe delete action, and opens the detail screen when tapped. `initView` builds the adapter over
 * the shared `data` list, attaches it, then calls `getData`. `getData` posts to the server and
 * replaces the list contents only when the reply code is "200". `removeCommunity` posts a delete
 * for one entry and removes it locally only after a "200" reply. Errors and empty replies from
 * both requests are ignored, leaving the list as it was.
 */
package com.miletra.health.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.BaseBean;
import com.miletra.health.base.CommonAdapter;
import com.miletra.health.base.ViewHolder;
import com.miletra.health.bean.MyBBSBean;
import com.miletra.health.utils.DateUtils;
import com.miletra.health.utils.OkHttpUtil;
import com.miletra.health.utils.SPUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyBBSActivity extends BaseActivity {


    @BindView(R.id.list)
    ListView list;
    /**
     * This one list instance is held by the adapter and changed in place by both callbacks, so
     * each change must be followed by `notifyDataSetChanged` for the rows to update.
     */
    private List<MyBBSBean> data = new ArrayList<MyBBSBean>();
    private CommonAdapter<MyBBSBean> adapter;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.replied_question;
    }



    @Override
    public void initView(View view) {

        showTitleBackButton();
        showTitleBackButton_image();
        setTitle("我的问答");
        // The adapter must exist before `getData` runs, because its response callback calls
        // `adapter.notifyDataSetChanged`.
        adapter = new CommonAdapter<MyBBSBean>(mContext,data,R.layout.bbs_item) {
            @Override
            public void convert(ViewHolder helper, MyBBSBean item, final int position) {

                helper.setText(R.id.info,item.getInfo());
                helper.setText(R.id.title,item.getTitle());
                helper.setText(R.id.title,item.getTitle());
                // Text is "发布于 " plus the `add_time` value as formatted by `DateUtils.timemd`.
                helper.setText(R.id.time,"发布于 "+ DateUtils.timemd(item.getAdd_time()));

                helper.setOnClickListener(R.id.tv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((SwipeMenuLayout) helper.getView(R.id.vg)).quickClose();
                        // `position` is the row index captured when this row was bound, so it
                        // refers to the list as it was at that bind.
                        removeCommunity(position);
                    }
                });
                helper.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each extra is read from `data` at click time. Name and avatar come from
                        // `SPUtils` with "" as the default, and "c" is always "0".
                        Intent i = new Intent(mContext, CommunityDetailActivity.class);
                        i.putExtra("id",data.get(position).getId());
                        i.putExtra("title",data.get(position).getTitle());
                        i.putExtra("contents",data.get(position).getContents());
                        i.putExtra("time",data.get(position).getAdd_time());
                        i.putExtra("uid",UserId);
                        i.putExtra("name",(String) SPUtils.get(mContext,"nikename",""));
                        i.putExtra("userpic",(String) SPUtils.get(mContext,"img",""));
                        i.putExtra("c","0");
                        i.putExtra("iszan",data.get(position).getIszan());
                        i.putExtra("tags",data.get(position).getTags());
                        startActivity(i);
                    }
                });
            }
        };

        list.setAdapter(adapter);


        // Called last, so the list and adapter are ready when the asynchronous reply arrives.
        getData();
    }


    /*
* 删除话题
* */
    private void removeCommunity(final int position){
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("m","articleApi");
        // The element is captured before the asynchronous call, so the success callback removes
        // this object rather than whatever sits at `position` once the reply arrives.
        final MyBBSBean item = data.get(position);
        map.put("aid",item.getId());
        map.put("uid",UserId);
        OkHttpUtil.postAsyn("del_article_android", new OkHttpUtil.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getCode().equals("200")){
                    data.remove(item);
                    adapter.notifyDataSetChanged();
                }else {
                    // Any code other than "200" leaves the row in place and shows the server's
                    // message.
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onEmpty() {

            }
        },map);
    }

    /*
    * 数据
    * */

    public  void getData(){
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("m","articleApi");
        map.put("uid",UserId);
        OkHttpUtil.postAsyn("my_article_android", new OkHttpUtil.ResultCallback<MyBBSBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(MyBBSBean response) {
                if (response.getCode().equals("200")){
                    // Clearing first makes a repeated call replace the rows instead of appending
                    // duplicates. A non-"200" reply leaves the current rows untouched.
                    data.clear();
                    for (MyBBSBean rt : response.getContent()){
                        data.add(rt);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEmpty() {

            }
        },map);
    }
}
