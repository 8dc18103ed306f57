/*
 * Lists live sessions as c_g_live_item rows showing cover, title, host, play count, start time and
 * a live or replay label. Tapping a row whose status is "2" opens ReWatchActivity at once. For any
 * other status the row first asks the server for the live address, then opens the live player or
 * the replay screen depending on the status the server returns. The reply arrives in a network
 * callback, so each follow-up step posts its work through runOnUiThread, which requires the
 * context to be an Activity.
 */
package com.miletra.health.bi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.activity.ReWatchActivity;
import com.miletra.health.bi.bean.GroomBean;
import com.miletra.health.bi.bean.LiveItem;
import com.miletra.health.play2.LivePlayerActivity;
import com.miletra.health.utils.DateUtils;
import com.sendtion.xrichtext.GlideApp;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class CgLive extends RecyclerView.Adapter<CgLive.ViewHolder> {
    List<GroomBean.ContentBean.LiveBean> list;
    Context context;

    /**
     * The raw List is stored in a typed field, so each element must really be a LiveBean or the
     * get in onBindViewHolder fails with a ClassCastException.
     */
    public CgLive(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.c_g_live_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        GroomBean.ContentBean.LiveBean bean = list.get(i);
        GlideApp.with(context).load(bean.getUserpic()).dontAnimate().placeholder(R.drawable.fengmian1).
                into(viewHolder.image);
        viewHolder.name.setText(bean.getTitle());
        viewHolder.author.setText(bean.getUname());
        viewHolder.num.setText(bean.getPlay());
        String status;
        // Only status "2" is labelled as a replay; every other value is labelled as live.
        if (bean.getStatus().equals("2")) {
            status = "回放";
        } else {
            status = "直播中";
        }
        viewHolder.state.setText(status);
        // The start time goes through DateUtils.timedate before it is shown.
        viewHolder.time.setText(DateUtils.timedate(bean.getStart_time()));
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again from the same bean when the row is tapped, which
                // decides between opening the replay directly and asking the server first.
                if (bean.getStatus().equals("2")) {
                    Intent intent = new Intent();
                    // The replay uses log_id when it is non-empty and otherwise the session id;
                    // for example, log_id "" and id "57" pass "57".
                    intent.putExtra("log_id", (bean.getLog_id() == null || bean.getLog_id().equals("")) ? bean.getId() : bean.getLog_id());
                    intent.setClass(context, ReWatchActivity.class);
                    context.startActivity(intent);
                } else {
                    // The host's uid is what gets sent as live_id in the address request.
                    getLiveAddress(bean.getUid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A network failure, a code other than "200", or any parse error all end in the load-failed
     * toast. On success the content object is mapped to LiveItem with Gson, and its status picks
     * the screen: "1" opens the live player, and any other value opens the replay screen.
     */
    void getLiveAddress(String id) {
        String url = "http://api.example/wiki/main.php?m=recordApi&a=live_address&live_id=" + id;
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showLoadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject json = new JSONObject(res);
                    if (json.getString("code").equals("200")) {
                        JSONObject content = json.getJSONObject("content");
                        Gson gson = new Gson();
                        LiveItem item = gson.fromJson(content.toString(), LiveItem.class);
                        if (item.getStatus().equals("1")) {
                            watchLive(item);
                        } else {
                            rewatch(item);
                        }
                    } else {
                        showLoadFailed();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showLoadFailed();
                }
            }
        });
    }

    /**
     * Uses the first entry of getGetPlayUrl, so the item must carry at least one play URL;
     * is_follow is always sent as "0".
     */
    void watchLive(LiveItem item) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("name", item.getUname());
                intent.putExtra("userpic", item.getUserpic());
                intent.putExtra("url", item.getGetPlayUrl().get(0));
                intent.putExtra("is_follow", "0");
                intent.putExtra("live_id", item.getId());
                intent.putExtra("log_id", item.getLog_id());
                intent.putExtra("Uid_zhubo", item.getUid());
                intent.setClass(context, LivePlayerActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Posts the toast to the UI thread because it is called from the HTTP callbacks.
     */
    private void showLoadFailed() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Passes the whole LiveItem as one extra, which the putExtra overloads only accept for
     * Serializable or Parcelable types.
     */
    void rewatch(LiveItem item) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(context, ReWatchActivity.class);
                intent.putExtra("LiveItem", item);
                context.startActivity(intent);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        RelativeLayout root;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.watch_num)
        TextView num;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.live_state)
        TextView state;
        @BindView(R.id.image)
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
