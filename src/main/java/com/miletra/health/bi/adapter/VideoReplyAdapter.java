/*
 * Shows a RecyclerView list of CdReply comments. Each row has an avatar, a name, a like count, the
 * text, a time, a reply count and an inline list of nested replies. onCreateViewHolder inflates
 * cd_reply_item, and ButterKnife fills the ViewHolder fields. onBindViewHolder then sets the
 * texts, resets the like state that recycled holders carry, and wires the click handlers. Like
 * clicks need a stored userid: they flip the holder's isreplay flag and the shown count locally,
 * and only a new like calls like(), which sends an HTTP GET. Reply clicks and avatar clicks go to
 * the AdapterClickListener and to UserRouter.
 */
package com.miletra.health.bi.adapter;

import android.app.Activity;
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
import com.miletra.health.bi.Listener.OnSucceedListener;
import com.miletra.health.bi.bean.CdReply;
import com.miletra.health.bi.bean.Replay;
import com.miletra.health.bi.util.UserRouter;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.utils.DateUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class VideoReplyAdapter extends RecyclerView.Adapter<VideoReplyAdapter.ViewHolder> {
    List<CdReply> list;
    Context context;
    int selectedPosition = -1;
    AdapterClickListener listener;
    int replyType;
    Activity activity;

    public VideoReplyAdapter(List<CdReply> list, int replyType, Context context, Activity activity, AdapterClickListener listener) {
        this.list = list;
        this.replyType = replyType;
        this.context = context;
        this.listener = listener;
        this.activity = activity;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params of the XML root are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cd_reply_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CdReply reply = list.get(position);
        Glide.with(context).load(reply.getUpic()).into(holder.head);
        holder.user.setText(reply.getUname());
        // Concatenating with an empty string makes the argument a String, so setText shows the
        // count as text.
        holder.num.setText(reply.getZan_num() + "");
        holder.message.setText(reply.getContent());
        String time = reply.getAdd_time();
        // Times of five or more characters are formatted through DateUtils.timedate, and shorter
        // values are shown unchanged. A null add_time throws here.
        if(time.length() >= 5){
            holder.time.setText(DateUtils.timedate(reply.getAdd_time()));
        }else{
            holder.time.setText(time);
        }
        holder.snum.setText(reply.getReply_num() + "回复");
        // Holders are recycled, so the like flag and icon are reset on every bind. Without this, a
        // row would show the like state of whichever item last used this holder.
        holder.isreplay = false;
        holder.like_img.setImageDrawable(context.getResources().getDrawable(R.drawable.cd_like));
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.zan();
            }
        });
        // reply_num is parsed as an int, so a null or non-numeric value throws
        // NumberFormatException while binding.
        if (Integer.parseInt(reply.getReply_num()) > 0) {
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(holder.reply_view.getVisibility() == View.VISIBLE){
                        return;
                    }
                }
            });
        }

        // A tap on the avatar opens that author's page through UserRouter, using the comment's uid
        // and usertype.
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserRouter.jump(holder.itemView.getContext(), reply.getUid(), reply.getUsertype());
            }
        });

        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty userid means no logged-in user. Toasts.askLogin() is called instead of replying.
                if(Prefs.get("userid").equals("")){
                    Toasts.askLogin();
                    return;
                }
                Log.i("reply", "p1: " + selectedPosition);
                Log.i("reply", "position: " + position);
                // Replying is handed to the listener, keyed by this comment's id.
                listener.reply(reply.getId(), new OnSucceedListener() {
                    @Override
                    public void callBack(String name, String content) {

                    }
                });

            }
        });

        // Nested reply rows are added to reply_view on every bind. Clearing it first stops a
        // recycled holder from piling up rows from earlier items.
        holder.reply_view.removeAllViews();

        // Replaces the plain zan() listener set above; toggles the like state locally
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Prefs.get("userid").equals("")){
                    Toasts.askLogin();
                    return;
                }
                // The count is read back from the TextView, so it includes earlier local toggles
                // rather than the server value.
                int num = Integer.parseInt(holder.num.getText().toString());
                // isreplay toggles the state. For example, "12" becomes "13" with the liked icon
                // and sends like(); a second tap shows "12" again with the plain icon, and no
                // request is sent for the unlike.
                if (holder.isreplay) {
                    holder.isreplay = false;
                    holder.like_img.setImageDrawable(context.getResources().getDrawable(R.drawable.cd_like));
                    holder.num.setText(String.valueOf(Integer.parseInt(holder.num.getText().toString()) - 1));
                } else {
                    holder.isreplay = true;
                    holder.like_img.setImageDrawable(context.getResources().getDrawable(R.drawable.cd_liked));
                    holder.num.setText(String.valueOf(Integer.parseInt(holder.num.getText().toString()) + 1));
                    like(reply.getId(),Prefs.get("userid"));
                }

            }
        });

        // Each Replay entry becomes one inflated item_replay row showing "uname:" and the content,
        // and the container is shown. With a null or empty list the container is GONE.
        if (reply.getReplay() != null && reply.getReplay().size() > 0) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // One ReplayItemViewHolder is reused across the loop, because each row's texts are set
            // at once before the next row is inflated.
            final ReplayItemViewHolder viewHolder = new ReplayItemViewHolder();
            for (int i = 0; i < reply.getReplay().size(); i++) {
                // With a null parent, any layout_* attributes on the root of item_replay are
                // ignored when the row is added to reply_view.
                View item_replay = mInflater.inflate(R.layout.item_replay, null);
                viewHolder.uname = (TextView) item_replay.findViewById(R.id.replay_uname);
                viewHolder.content = (TextView) item_replay.findViewById(R.id.replay_content);
                viewHolder.uname.setText(reply.getReplay().get(i).getUname() + ":");
                viewHolder.content.setText(reply.getReplay().get(i).getContent());
                holder.reply_view.addView(item_replay);
            }
            holder.reply_view.setVisibility(View.VISIBLE);
        } else {
            holder.reply_view.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        Log.i("replyAdapter", "size = " + list.size());
        // This logs on every call, and RecyclerView calls it often.
        return list.size();
    }

    /**
     * ButterKnife fills these fields in the constructor through the generated ViewHolder binder;
     * the ids here must match cd_reply_item.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.cd_head)
        ImageView head;
        @BindView(R.id.cd_user)
        TextView user;
        @BindView(R.id.cd_reply_like)
        ImageView like_img;
        @BindView(R.id.like)
        LinearLayout like;
        @BindView(R.id.reply_text)
        TextView reply;
        @BindView(R.id.cd_reply_like_num)
        TextView num;
        @BindView(R.id.cd_reply_content)
        TextView message;
        @BindView(R.id.cd_reply_time)
        TextView time;
        @BindView(R.id.cd_reply_num_more)
        TextView snum;
        @BindView(R.id.s_reply_view)
        LinearLayout reply_view;
        /**
         * True once the user has liked this row in the current bind; onBindViewHolder sets it back
         * to false each time.
         */
        Boolean isreplay = false;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Sends the like to the server as a GET whose query carries the comment id as cid and the user
     * id as uid. The count on screen has already been changed before this call, and nothing on
     * screen is updated from the response.
     */
    public void like(String id, String uid) {
        String info_params = "m=commentApi&a=video_zan&cid=" + id + "&uid=" + uid;
        String tag = "http://api.example/wiki/main.php";

        HttpUtil.sendGet(tag + "?" + info_params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp runs this callback off the main thread, so any view change added here
                // would need to be posted to the UI thread.
                response.body().string().contains("200");
            }

        });
    }

    private interface onResponseListener {
        void CallBack();
    }

    /**
     * Holds the two text views of one nested reply row while that row is being filled.
     */
    class ReplayItemViewHolder {
        public TextView uname;
        public TextView content;
    }

}
