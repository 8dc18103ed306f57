/*
 * Lists CdReply comments in a RecyclerView. Each row shows author, text, time, like count and
 * reply count, plus a nested SeReplyView for sub-replies. onBindViewHolder resets a row, then
 * wires its taps. The row body loads sub-replies through getReply. The reply button hands the
 * comment id to the AdapterClickListener and reloads the sub-replies when it calls back. The like
 * area records the id in likedIds and calls like(). Both requests answer on an okhttp thread, so
 * view changes are posted through the Activity's runOnUiThread. type is sent by getReply and
 * chooses the like action in like().
 */
package com.miletra.health.bi.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.bi.view.SeReplyView;
import com.miletra.health.utils.DateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ViewHolder> {
    List<CdReply> list;
    int selectedPosition = -1;
    AdapterClickListener listener;
    Context context;
    Activity activity;
    /**
     * A type of 1 selects the video like action in like(), and any other value selects the audio
     * one; getReply passes type through unchanged.
     */
    int type;
    List<CdReply> sList;
    /**
     * Ids liked through this adapter. The set outlives individual view holders, so a recycled row
     * rebinding the same comment still shows the liked icon.
     */
    Set<String> likedIds = new HashSet<String>();
    public ReplyAdapter(List list, int type, Context context, Activity activity, AdapterClickListener listener){
        this.list = list;
        this.type = type;
        this.context = context;
        this.listener = listener;
        this.activity = activity;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cd_reply_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The handlers below capture this bean and this holder; position itself is only written to
        // the log.
        final CdReply reply = list.get(position);
        Glide.with(context).load(reply.getUpic()).into(holder.head);
        holder.user.setText(reply.getUname());
        holder.num.setText(reply.getZan_num()+"");
        // holder.likeDefault is the drawable the layout gave like_img. Restoring it here keeps a
        // holder that showed a liked comment from carrying that icon to an unliked one.
        holder.like_img.setImageDrawable(likedIds.contains(reply.getId()) ? context.getResources().getDrawable(R.drawable.cd_liked) : holder.likeDefault);
        holder.message.setText(reply.getContent());
        String time = reply.getAdd_time();
        // Values of five or more characters go through DateUtils.timedate, and shorter ones like
        // "0" show as they are. A null add_time would throw at length().
        if (time.length()>=5){
            holder.time.setText(DateUtils.timedate(reply.getAdd_time()));
        }else {
            holder.time.setText(time);
        }
        holder.snum.setText(reply.getReply_num()+"回复");
        // Each bind hides the sub-reply area and gives the nested view a new empty list, so a
        // reused holder never shows replies fetched for another comment.
        holder.reply_view.setVisibility(View.GONE);
        holder.commentsView.setList(new ArrayList<CdReply>());
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.zan();
            }
        });
        // Only comments whose reply count parses above zero get a row tap. reply_num must be a
        // plain integer: "0" clears the listener, while "2" installs it. The explicit null matters
        // for reused holders, which would otherwise keep the previous comment's handler.
        if (Integer.parseInt(reply.getReply_num())>0) {
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An area that is already open is left as is, so repeated taps do not fetch
                    // the same replies again.
                    if (holder.reply_view.getVisibility()==view.VISIBLE) return;
                    if (holder.commentsView.getList()==null){
                        holder.commentsView.setList(new ArrayList<CdReply>());
                    }
                    // The nested view's own list object is passed to getReply, so whatever
                    // Util.handleResponse puts into it is what the view shows after
                    // notifyDataSetChanged.
                    getReply(reply.getCid(), holder.commentsView.getList(), reply.getId(),new onResponseListener() {
                        @Override
                        public void CallBack() {
                            // This callback runs on the okhttp thread, so the views are touched
                            // only inside runOnUiThread. An empty result keeps the area hidden.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (holder.commentsView.getList().size()>0) {
                                        holder.reply_view.setVisibility(View.VISIBLE);
                                        holder.commentsView.notifyDataSetChanged();
                                    }else {
                                        holder.reply_view.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    });
                }
            });
        } else {
            holder.root.setOnClickListener(null);
        }
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a stored user id, the tap only prompts for login.
                if (Prefs.get("userid").equals("")) {
                    Toasts.askLogin();
                    return;
                }
                Log.i("reply","p1: "+selectedPosition);
                Log.i("reply","position: "+position);
                // listener.reply receives the comment id and a callback. When it calls back, the
                // sub-replies of this comment are reloaded from the server rather than the new
                // text being inserted locally.
                listener.reply(reply.getId(), new OnSucceedListener() {
                    @Override
                    public void callBack(String s, String name) {
                        if (holder.commentsView.getList()==null) {
                            holder.commentsView.setList(new ArrayList<CdReply>());
                        }
                        //没有回复时
                        if (holder.reply_view.getVisibility()==8) {
                            // The check above compares against 8, the value of View.GONE. While
                            // the area is hidden, the nested list is filled in place and the area
                            // is then shown, whatever the fetch returned.
                            getReply(reply.getCid(), holder.commentsView.getList(), reply.getId(), new onResponseListener() {
                                @Override
                                public void CallBack() {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            holder.reply_view.setVisibility(View.VISIBLE);
                                            holder.commentsView.notifyDataSetChanged();
                                        }
                                    });
                                }
                            });
                        }else {
                            //有回复时
                            final List<CdReply> fresh = new ArrayList<CdReply>();
                            // With the area already open, replies are fetched into a separate list
                            // first, so the visible list changes only once the response arrives.
                            // They are then swapped in with clear and addAll, keeping the list
                            // object the nested view already holds.
                            getReply(reply.getCid(), fresh, reply.getId(), new onResponseListener() {
                                @Override
                                public void CallBack() {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            holder.commentsView.getList().clear();
                                            holder.commentsView.getList().addAll(fresh);
                                            holder.commentsView.notifyDataSetChanged();
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
            }
        });
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Prefs.get("userid").equals("")) {
                    Toasts.askLogin();
                    return;
                }
                // Set.add returns false for an id already liked through this adapter, so each
                // comment is liked at most once per adapter and is never unliked here.
                if (!likedIds.add(reply.getId())) return;
                holder.like_img.setImageDrawable(context.getResources().getDrawable(R.drawable.cd_liked));
                // The count is incremented from the displayed text, so "7" becomes "8". The text
                // must parse as an integer, and the bean's zan_num is left unchanged.
                holder.num.setText(String.valueOf(Integer.parseInt(holder.num.getText().toString()) + 1));
                // Sent after the row already shows the like; the response only reaches the log.
                like(reply.getId(), Prefs.get("userid"));
            }
        });

    }

    @Override
    public int getItemCount() {
        Log.i("replyAdapter","size = "+list.size());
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
        @BindView(R.id.cd_reply)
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
        Drawable likeDefault;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Read right after binding, before any bind has changed the icon, so it holds the
            // layout's own drawable for this holder.
            likeDefault = like_img.getDrawable();
        }
    }
    private interface onResponseListener {
        void CallBack();
    }
    /**
     * Builds the comment_list query from type, the comment's cid, the top comment id and the
     * stored user id, asking for start 0 and size 100. On success, the response goes to
     * Util.handleResponse with the given list and the CdReply class, then listener.CallBack runs
     * on that same okhttp thread. On failure neither happens, so the caller's views stay as they
     * were.
     */
    private void getReply(String id,final List list, String topId,final onResponseListener listener){
        String url =  "http://api.example/wiki/main.php?m=commentApi&a=comment_list&type="+ type+"&cid="+id+"&top_id="+topId+
                "&uid="+ Prefs.get("userid")+"&start=0&size=100";
        Log.i("okhttp","replyurl : "+url);
        HttpUtil.sendGet(url,new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {

            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                Util.handleResponse(response, list, CdReply.class);
                listener.CallBack();
            }
        });
    }

    public void like(String id,String uid) {
        StringBuilder url = new StringBuilder();
        url.append("http://api.example/wiki/main.php?");
        // A type of 1 uses the video_zan action, and every other type uses audio_zan; both send
        // the same cid and uid parameters.
        if(type==1) {
            url.append("m=commentApi&a=video_zan&cid="+id+"&uid="+uid);
        }else {
            url.append("m=commentApi&a=audio_zan&cid="+id+"&uid="+uid);
        }
        HttpUtil.sendGet(url.toString(),new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {

            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // Only logs when the body text contains 200 anywhere; no adapter state depends on
                // this response.
                if (response.body().string().contains("200")) {
                    Log.i("adapter_like", "onResponse: ");
                }
            }
        });
    }
}
