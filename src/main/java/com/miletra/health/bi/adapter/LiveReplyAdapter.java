/*
 * Shows a list of PlayBackReplyBean replies in a RecyclerView, one inflated live_reply_item row
 * per bean, with avatar, name, text, time and like count. onBindViewHolder copies a bean into its
 * holder and wires two taps. The avatar tap opens the speaker through UserRouter. The like tap
 * flips the bean's liked flag and count in place, sends the request through like(), then redraws
 * every row. The bean list is the shared state: setList replaces it and like taps mutate its
 * elements.
 */
package com.miletra.health.bi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.Listener.AdapterClickListener;
import com.miletra.health.bi.bean.PlayBackReplyBean;
import com.miletra.health.bi.util.UserRouter;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.utils.DateUtils;

import java.io.IOException;
import java.util.List;

public class LiveReplyAdapter extends RecyclerView.Adapter<LiveReplyAdapter.ViewHolder> {
    List<PlayBackReplyBean> list;
    int selectedPosition = -1;
    AdapterClickListener listener;
    Context context;
    public LiveReplyAdapter(List list,Context context){
        this.list = list;
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_reply_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The click handlers below capture this bean, so they change the bean itself rather than
        // whatever the row shows later.
        final PlayBackReplyBean reply = list.get(position);
        Glide.with(context).load(reply.getUserpic()).into(holder.head);
        holder.user.setText(reply.getSpeak_name());
        holder.message.setText(reply.getNews());
        String time = reply.getNews_time();
        // Strings of five or more characters go through DateUtils.timedate, and shorter ones such
        // as "3" are shown unchanged. getNews_time must not be null, because length() is called on
        // it.
        if (time.length()>=5){
            holder.time.setText(DateUtils.timedate(reply.getNews_time()));
        }else {
            holder.time.setText(time);
        }

        holder.num.setText(reply.getZan_num());
        // The icon follows the bean's own liked flag, so a reused holder always shows the state of
        // the bean it is now bound to.
        if (reply.isZan()){
            holder.like_img.setImageDrawable(context.getResources().getDrawable(R.drawable.cd_liked));
        }else {
            holder.like_img.setImageDrawable(context.getResources().getDrawable(R.drawable.cd_like));
        }
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserRouter.jump(holder.itemView.getContext(), reply.getSpeak_id(), reply.getUsertype());
            }
        });
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a stored user id, the tap only asks the user to log in and changes
                // nothing.
                if (Prefs.get("userid").equals("")) {
                    Toasts.askLogin();
                    return;
                }
                // The count is edited on the bean before the request goes out. For example, "4"
                // becomes "5" when liking, or "3" when unliking a liked reply. getZan_num must
                // hold a plain integer, or parseInt throws NumberFormatException.
                if (reply.isZan()){
                    reply.setZan(false);
                    reply.setZan_num(String.valueOf((Integer.parseInt(reply.getZan_num()) - 1)));
                }else {
                    reply.setZan(true);
                    reply.setZan_num(String.valueOf((Integer.parseInt(reply.getZan_num()) + 1)));
                }
                // The same commentZan request is sent for both liking and unliking; only the local
                // flag and count differ.
                like(reply.getId(), Prefs.get("userid"));
                // Redraws all rows so this row re-reads the changed flag and count from its bean.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        Log.i("replyAdapter", "size = " + list.size());
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.zhihu.matisse.R.id.root)
        LinearLayout root;
        @BindView(R.id.cd_root_head)
        ImageView head;
        @BindView(R.id.cd_user)
        TextView user;
        @BindView(R.id.cd_reply_like)
        ImageView like_img;
        @BindView(R.id.like)
        LinearLayout like;
        @BindView(R.id.cd_reply_like_num)
        TextView num;
        @BindView(R.id.cd_reply_content)
        TextView message;
        @BindView(R.id.cd_reply_time)
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Fires a GET with the reply id and user id in the query string. Its okhttp callbacks change
     * no adapter state: a success at most writes to the log, and a failure does nothing.
     */
    public void like(String id, String uid) {
        String url = "http://api.example/wiki/main.php?m=svideoApi&a=commentZan&log_id=" + id
                + "&uid=" + uid;
        HttpUtil.sendGet(url,new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {

            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // The body is read once as a string and checked for the text 200 anywhere in it.
                if (response.body().string().contains("200")) {
                    Log.i("adapter_like", "onResponse: ");
                }
            }
        });
    }
    private interface onResponseListener {
        void CallBack();
    }

    /**
     * Swaps in a new list object and redraws everything, so later binds and like taps use the new
     * list.
     */
    public void setList(List<PlayBackReplyBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

}
