/*
 * Lists Live entries in a RecyclerView; each row shows a cover, a live-or-replay label, a title, a
 * play count and an author. Tapping a row that isn't live opens ReWatchActivity directly. Tapping
 * a live row asks the server for the stream address through getLiveAddress. Its callback parses
 * the reply into a LiveItem and hands it to watchLive, which opens LivePlayerActivity. Failures
 * surface as a toast that showToast posts to the main looper.
 */
package com.miletra.health.bi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.activity.ReWatchActivity;
import com.miletra.health.bi.bean.Live;
import com.miletra.health.bi.bean.LiveItem;
import com.miletra.health.constants.Constant;
import com.miletra.health.play2.LivePlayerActivity;
import com.sendtion.xrichtext.GlideApp;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class CLAdapter extends RecyclerView.Adapter<CLAdapter.ViewHolder> {
    List<Live> list;
    Context context;

    /**
     * The raw List is stored as List<Live>, and elements are cast to Live only when
     * onBindViewHolder reads them.
     */
    public CLAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.c_lively_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Live live = list.get(position);
        // A missing user picture is replaced on the bean itself with Constant.DDpic, so later
        // binds of the same item skip this branch.
        if(live.getUserpic()==null){
            live.setUserpic(Constant.DDpic);
        }
        GlideApp.with(context).asBitmap().load(live.getUserpic()).centerCrop()
                .placeholder(R.drawable.fengmian1).into(holder.image);
        // Only status "1" counts as live. Null or any other value shows the replay label, which
        // matches the test in the click handler below.
        if(live.getStatus()==null){
            holder.status.setText("回放");
        }else if(live.getStatus().equals("1")){
            holder.status.setText("直播中");
        }else {
            holder.status.setText("回放");
        }
        holder.title.setText(live.getTitle());
        holder.num.setText(live.getPlay());
        holder.author.setText(live.getUname());

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(live.getStatus() == null || !live.getStatus().equals("1")){
                    //回放
                    Log.e("live","回放: ");
                    Intent  intent  = new Intent();
                    // log_id falls back to the item id when the bean's log_id is null or empty;
                    // for example log_id "" with id "42" sends "42".
                    intent.putExtra("log_id",live.getLog_id()==null||live.getLog_id().equals("") ? live.getId() : live.getLog_id() );
                    intent.setClass(context, ReWatchActivity.class);
                    context.startActivity(intent);
                }else {
                    //直播
                    Log.e("live","直播: ");
                        // The item's uid, not its id, is sent as the live_id query value.
                        getLiveAddress(live.getUid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    void getLiveAddress(String live_id){
       String url = "http://health-api.example/wiki/main.php?m=recordApi&a=live_address&live_id="+live_id;
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast("获取直播地址失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject o  = new JSONObject(res);
                    // Success requires code to equal the string "200". content is then turned back
                    // into JSON text and mapped onto LiveItem with Gson.
                    if(o.getString("code").equals("200")){
                        JSONObject c = o.getJSONObject("content");
                        Gson gson = new Gson();
                        LiveItem item = gson.fromJson(c.toString(),LiveItem.class);
                        watchLive(item);
                    }else {
                        showToast("获取直播地址失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("获取直播地址失败");
                }
            }
        });
    }

    /**
     * Posts to the main looper, so the toast can be raised from whichever thread the HTTP callback
     * runs on.
     */
    private void showToast(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the first play URL, so getGetPlayUrl must hold at least one entry. is_follow is always
     * sent as "0", and the item's uid goes in Uid_zhubo.
     */
    void watchLive(LiveItem item){
        Intent intent = new Intent();
        intent.putExtra("name", item.getUname());
        intent.putExtra("userpic", item.getUserpic());
        intent.putExtra("url", item.getGetPlayUrl().get(0));
        intent.putExtra("is_follow",  "0");
        intent.putExtra("live_id", item.getId());
        intent.putExtra("log_id", item.getLog_id());
        intent.putExtra("Uid_zhubo", item.getUid());
        intent.setClass(context, LivePlayerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens ReWatchActivity on the UI thread with the whole LiveItem as an extra. context must be
     * an Activity for the cast to succeed, and LiveItem must be Serializable or Parcelable for
     * putExtra to accept it.
     */
    void rewatch(final LiveItem item){
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent  intent = new Intent();
                intent.setClass(context, ReWatchActivity.class);
                intent.putExtra("LiveItem",item);
                context.startActivity(intent);
            }
        });
    }

    /**
     * A static holder that uses no adapter state, only the views ButterKnife binds into its
     * fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.cl_img)
        ImageView image;
        @BindView(R.id.cl_title)
        TextView title;
        @BindView(R.id.cl_status)
        TextView status;
        @BindView(R.id.cl_watch_num)
        TextView num;
        @BindView(R.id.author)
        TextView author;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
