/*
 * Shows the logged-in user's message conversations and keeps them current by polling. When the
 * fragment becomes visible and no userid is stored, it opens LoginActivity instead. While the
 * fragment is resumed, pollTask calls masg every 7 seconds. masg fetches the dialog list for the
 * stored userid over the shared Volley queue, refills list and sends message 0x111. The handler
 * then runs privateab, which builds a new adapter over list and sets it on talkList. Polling stops
 * in onPause and whenever the fragment becomes hidden.
 */
package com.miletra.health.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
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
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.miletra.health.R;
import com.miletra.health.base.BaseFragment;
import com.miletra.health.base.CommonAdapter;
import com.miletra.health.base.ViewHolder;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.PrivateBean;
import com.miletra.health.common2.utils.TCUtils;
import com.miletra.health.ui.activity.ChatMain;
import com.miletra.health.ui.activity.LoginActivity;
import com.miletra.health.utils.SPUtils;
import com.miletra.health.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PrivateFragment extends BaseFragment {
    @BindView(R.id.talk_list)
    ListView talkList;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    private CommonAdapter<PrivateBean.ContentBean> adapter;
    /**
     * list is the backing data handed to every adapter that privateab creates; masg clears and
     * refills this same object rather than replacing it.
     */
    private List<PrivateBean.ContentBean> list = new ArrayList<>();
    private DisplayImageOptions options;
    private ImageLoader loader;
    /**
     * The no-argument Handler posts to the looper of the thread that constructs the fragment, and
     * 0x111 is the only message it acts on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x111) {
                privateab();
            }
        }
    };
    protected boolean isVisible;
    @Override
    protected int provideContentViewId() {
        return R.layout.private_main;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            Log.i("PrivateFragment", "可见");
            // If no userid was saved, SPUtils returns the supplied default, so the check below
            // opens login and finishes the host activity.
            String userid = (String) SPUtils.get(mActivity, "userid", "");
            if ("".equals(userid)) {
                startActivity(new Intent(getContext(), LoginActivity.class));
                mActivity.finish();
            }
        } else {
            // Becoming hidden also cancels the pending poll, so no dialog-list requests are sent
            // while the fragment is not visible.
            mHandler.removeCallbacks(pollTask);
            isVisible = false;
            Log.i("PrivateFragment", "不可见");
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        title.setText("私信");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }


    Handler mHandler = new Handler();
    /**
     * pollTask reschedules itself after each run, so a single post keeps it running every 7000 ms
     * until removeCallbacks cancels it.
     */
    Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            masg();
            mHandler.postDelayed(this, 7000);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // On resume the list is fetched at once, then the first poll runs 100 ms later and repeats
        // every 7 seconds.
        if (!"".equals(userid)) {
            masg();
            mHandler.postDelayed(pollTask, 100);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the callbacks stops the self-rescheduling poll; without this the Runnable would
        // keep posting while the fragment is paused.
        mHandler.removeCallbacks(pollTask);
    }

    public void masg() {
        String url = "http://api.clinic.example/wiki/main.php?m=dialogApi&a=dialog_list&uid=" + (String) SPUtils.get(mActivity, "userid", "");
        Log.i("获取是否有新消息接口Ulr", url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new
                Response.Listener<JSONObject>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("code").equals("200")) {
                                Log.i("获取是否有新消息接口", response.toString());
                                // Clearing and then calling addAll replaces the contents in place;
                                // for example, 3 old entries and 2 new ones leave exactly the 2
                                // new ones.
                                if (list.size() > 0) {
                                    list.clear();
                                }
                                Gson gson = new Gson();
                                PrivateBean privateBean = gson.fromJson(response.toString(), PrivateBean.class);
                                if (privateBean.getContent().size() > 0) {
                                    list.addAll(privateBean.getContent());
                                }
                                // The redraw is posted through the handler instead of being done
                                // inline. When the code is not 200, nothing is posted and the rows
                                // already shown stay as they were.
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
        ((VolleyApplication) getContext().getApplicationContext()).getRequestQueue().add(request);
    }
    public void privateab() {
        // The options are rebuilt on every refresh. They show the loading drawable while an image
        // loads, for an empty URI and on failure, and they cache images in memory and on disk.
        loader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading)
                .showImageForEmptyUri(R.drawable.common_image_loading)
                .showImageOnFail(R.drawable.common_image_loading)
                .displayer(new RoundedBitmapDisplayer(0)).cacheInMemory(
                        true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // A new adapter is built on every refresh, so all rows are rebuilt from list each time a
        // poll succeeds.
        adapter = new CommonAdapter<PrivateBean.ContentBean>(getContext(), list, R.layout.talk_list_item) {
            @Override
            public void convert(ViewHolder helper, final PrivateBean.ContentBean item, final int position) {
                RoundAngleImageView icon = (RoundAngleImageView) helper.getView(R.id.rc_left);
                loader.displayImage(item.getUserpic(), icon, options);
                helper.setText(R.id.talk_list_nickname, item.getName());
                // The time is formatted with TCUtils.timedate only when the item has a last time.
                if (item.getLast_time() != null) {
                    helper.setText(R.id.talk_list_lasttime, TCUtils.timedate(item.getLast_time()));
                }
                helper.setText(R.id.talk_list_lastmsg, item.getLast_news());
                // Status 0 shows the unread badge with empty text, and any other status hides it.
                if (item.getStatus().equals("0")) {
                    helper.setVisibility(R.id.rc_unread_view_left, true);
                    helper.setText(R.id.rc_unread_message, "");
                } else {
                    helper.setVisibility(R.id.rc_unread_view_left, false);
                }
                helper.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a row opens ChatMain with type 2 and the item's send_id passed
                        // as receive_id.
                        Intent intent = new Intent(getContext(), ChatMain.class);
                        intent.putExtra("type", "2");
                        intent.putExtra("receive_id", item.getSend_id());
                        startActivity(intent);
                    }
                });
            }
        };
        talkList.setAdapter(adapter);
    }
}
