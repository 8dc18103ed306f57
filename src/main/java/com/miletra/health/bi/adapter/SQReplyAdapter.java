/*
 * Shows reply rows in a RecyclerView: avatar, name, like count, text, time, a reply-count link and
 * an expandable list of sub-replies. onBindViewHolder fills each row from its SqReply and wires
 * click handlers that edit that same SqReply and then call notifyDataSetChanged. The list items
 * are therefore the state shared by rows, listeners and network callbacks. A patch of 0 shows the
 * reply-count link and makes the whole row clickable; any other value hides the link and ignores
 * row taps. Likes and sub-reply loads go out as HTTP GETs through HttpUtil, and the sub-reply path
 * posts its view changes through activity.runOnUiThread.
 */
package com.miletra.health.bi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.Listener.AdapterClickListener;
import com.miletra.health.bi.Listener.OnSucceedListener;
import com.miletra.health.bi.Listener.RingClickListener;
import com.miletra.health.bi.bean.CdReply;
import com.miletra.health.bi.bean.SqReply;
import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.UserRouter;
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.bi.view.SeReplyView;
import com.miletra.health.ui.activity.ChatMain;
import com.miletra.health.utils.DateUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SQReplyAdapter extends RecyclerView.Adapter<SQReplyAdapter.ViewHolder> {
    private static final String TAG = "SQReplyAdapter";
    /**
     * Backing data: rows read and change these SqReply objects in place, so whoever shares this
     * list sees the edits.
     */
    List<SqReply> list;
    private String uid;
    private boolean same;
    AdapterClickListener listener;
    RingClickListener clickListener;
    Activity activity;
    int selectedPosition = -1;
    private int patch; /*0显示全部评论  1只显示评论内容*/


    public SQReplyAdapter(List<SqReply> list, Activity activity,AdapterClickListener listener,RingClickListener clickListener,int patch) {
        this.list = list;
        this.listener=listener;
        this.clickListener=clickListener;
        this.patch=patch;
        this.activity=activity;
        // Read once here, so chat_on uses this cached id, while the click handlers re-read Prefs
        // on every click.
        uid = Prefs.get("userid");
    }

    public void setSame(boolean same) {
        this.same = same;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.zhihu.matisse.R.id.root)
        LinearLayout root;
        @BindView(R.id.cd_reply_head)
        ImageView head;
        @BindView(R.id.cd_user)
        TextView user;
        @BindView(R.id.cd_reply_like)
        ImageView like_img;
        @BindView(R.id.like)
        LinearLayout like;
        @BindView(R.id.reply)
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
        @BindView(R.id.cd_comments_view)
        SeReplyView commentsView;
        @BindView(R.id.extension_fun)
        RelativeLayout extension;



        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through ButterKnife. The returned Unbinder is dropped, so
            // the fields stay set for the holder's whole life.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so layout params come from the parent while the
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sq_reply_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The same SqReply instance is captured by every listener below, so their changes land
        // directly in list.
        final SqReply reply = list.get(position);
        Glide.with(holder.itemView.getContext()).load(reply.getUserpic()).into(holder.head);//加载用户头像
        holder.user.setText(reply.getUname());
        // Prepending an empty string turns the count into text; an int passed to setText would be
        // taken as a resource id.
        holder.num.setText(""+reply.getZan());
        holder.message.setText(reply.getWords());
        String time =reply.getAdd_time();
        // A value of five or more characters is formatted by DateUtils.timedate. A shorter one,
        // such as "12", is shown unchanged. A null time throws here.
        if (time.length()>=5){
            holder.time.setText(DateUtils.timedate(reply.getAdd_time()));
        }else{
            holder.time.setText(time);
        }

        // With patch 0 the count reads, for example, "3回复". Other modes hide it, which also
        // removes the tap that expands replies.
        if (patch==0) {
            holder.snum.setVisibility(View.VISIBLE);
            holder.snum.setText(reply.getCom_num() + "回复");
        }else{
            holder.snum.setVisibility(View.GONE);
        }

        // Sub-replies appear only when the row is marked displayed and has at least one child.
        // Each branch sets visibility explicitly because a recycled holder keeps the previous
        // row's state.
        if (reply.isDisplay()){
            if (reply.getList().size()>0){
                holder.reply_view.setVisibility(View.VISIBLE);
                holder.commentsView.setList(reply.getList());
                holder.commentsView.notifyDataSetChanged();
            }else{
                holder.reply_view.setVisibility(View.GONE);
            }
        }else{
            holder.reply_view.setVisibility(View.GONE);
        }

        //是否可以继续点赞
        if (reply.isUnEnable()){
            // Once unEnable is true, the button shows the liked icon and is disabled. The else
            // branch resets holders recycled from liked rows.
            holder.like_img.setImageResource(R.drawable.sq_liked);
            holder.like.setEnabled(false);
        }else{
            holder.like_img.setImageResource(R.drawable.sq_like);
            holder.like.setEnabled(true);
        }

        /*显示回复*/
        holder.snum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.expand(reply);
            }
        });
        /*点击头像*/
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked against the current Prefs value on each tap; an empty id means
                // logged out.
                if(Prefs.get("userid").equals("")){
                    Toasts.askLogin();   //未登录
                    return;
                }
                else{
                    UserRouter.jump(holder.itemView.getContext(),reply.getUid(),reply.getUsertype());
                }
            }
        });

        //评论
        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Prefs.get("userid").equals("")){
                    Toasts.askLogin();   //未登录
                    return;
                }
                Log.i("reply", "p1: "+selectedPosition);
                Log.i("reply", "top_id: " + reply.getId());
                // The host collects the reply input and calls back with the poster's name and
                // text. The branch below then updates the row to match.
                listener.reply(reply.getId(), new OnSucceedListener() {
                    @Override
                    public void callBack(String name,String content) {
                        // When sub-replies are hidden, they are reloaded from the server into this
                        // reply's own list. When they are shown, the new entry is inserted locally
                        // at index 0 so it appears first.
                        if(holder.reply_view.getVisibility()==View.GONE){
                            getReply(reply.getCircle_id(),reply.getList(),reply.getId(),new onResponseListener() {
                                @Override
                                public void CallBack() {
                                    // View changes are posted to the activity's UI thread instead
                                    // of running on whatever thread invokes the HTTP callback.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            holder.reply_view.setVisibility(View.VISIBLE);
                                            // setDisplay(true) makes the rebind after
                                            // notifyDataSetChanged keep the section visible.
                                            reply.setDisplay(true);
                                            // com_num is a numeric string, so "4" becomes "5". A
                                            // non-numeric value throws NumberFormatException.
                                            reply.setCom_num(String.valueOf(1+Integer.parseInt(reply.getCom_num())));
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                            });
                        }else {
                            // Only the name and content are set on this local entry; its other
                            // CdReply fields keep their defaults until the list is reloaded.
                            CdReply cd=new CdReply();
                            cd.setUname(name);
                            cd.setContent(content);
                            reply.getList().add(0,cd);
                            reply.setCom_num(String.valueOf(1+Integer.parseInt(reply.getCom_num())));
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });

        //点赞
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(Prefs.get("userid").equals("")){
                        Toasts.askLogin();   //未登录
                        return;
                    }
                    else {
                        //点赞
                        reply.setZan(String.valueOf(Integer.parseInt(reply.getZan()) + 1));
                        // The like count was raised locally just above, before the request is
                        // sent. like() does not roll it back whatever the server answers.
                        like(reply.getId(), Prefs.get("userid"));
                        // Setting unEnable makes the next rebind disable the button, so the row
                        // cannot be liked again from this adapter.
                        reply.setUnEnable(true);
                        notifyDataSetChanged();
                    }
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps are forwarded only in full-comment mode (patch 0).
                if (patch==0) {
                    clickListener.click(reply);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        Log.i("replyAdapter", "size = "+list.size());
        return list.size();
    }

    /**
     * Requests up to 100 sub-replies for topId, starting from offset 0, and has Util.handleBetween
     * fill list from the response.
     */
    private void getReply(String id, final List list, String topId, final onResponseListener listener) {
        String url="http://api.example/wiki/main.php?m=squareApi&a=com_list&circle_id="+id+"&top_id="+topId+"&start="+0+"&size="+100;
        Log.i("okhttp","replyurl : "+url);
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure still signals completion, so the caller shows the section and raises the
                // count using whatever the list already holds.
                listener.CallBack();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Util.handleBetween(response,list);
                listener.CallBack();
            }
        });

    }

    /**
     * A completion signal for getReply that carries no data, because the results go into the list
     * that was passed in.
     */
    private interface onResponseListener{
        void CallBack();
    }

    /**
     * Sends a like from user uid for comment id. The reply is only checked so it can be logged,
     * and nothing in the adapter depends on the result.
     */
    public void like(String id, String uid) {
        String url = "http://api.example/wiki/main.php?m=squareApi&a=comm_zan&cid=" + id + "&uid=" + uid;
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                return;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body. The check is a substring match for "200", not a
                // parsed status.
                if(response.body().string().contains("200")) {
                    Log.i("adapter_like", "onResponse: ");
                }
            }
        });
    }

    /**
     * Opens ChatMain with type "1" and receive_id set to tid. Nothing opens when the cached uid is
     * empty (login prompt), when IC.check() returns true, or when tid equals the user's own id
     * (toast).
     */
    public void chat_on(Context context, String tid) {
        if (uid.equals("")) {
            Toasts.askLogin();
            return;}
        if (!IC.check()) {
            if (tid.equals(uid)) {
                Toasts.show("不可以与自己聊天");

            } else {
                Intent intent = new Intent(context, ChatMain.class);
                intent.putExtra("type", "1");
                intent.putExtra("receive_id", tid);
                context.startActivity(intent);
            }
        }
    }





}
