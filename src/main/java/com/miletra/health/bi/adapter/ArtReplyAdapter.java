/*
 * Shows a list of ArtReply comments in a RecyclerView. Each row can like the comment, open the
 * author's page, start a reply and expand a nested list of sub-replies. onBindViewHolder fills a
 * recycled holder from the item, resets its expanded and liked state, and attaches click handlers
 * that call getReply and like for network work. getReply passes the server response and the row's
 * SeArtReplyView list to Util.handleResponse, then calls back so the row's view changes are posted
 * to the activity's UI thread. The type string picks which server endpoints both requests use.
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
import com.miletra.health.bi.bean.ArtReply;
import com.miletra.health.bi.util.UserRouter;
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.bi.view.SeArtReplyView;
import com.miletra.health.utils.DateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ArtReplyAdapter extends RecyclerView.Adapter<ArtReplyAdapter.ViewHolder> {
    /**
     * Rows read this list directly by adapter position.
     */
    List<ArtReply> list;
    Context context;
    /**
     * Used only to post view changes from network callbacks onto the main thread.
     */
    Activity activity;
    /**
     * Receives zan and reply actions. reply hands back a success callback carrying the sender's
     * name and text.
     */
    AdapterClickListener listener;
    /**
     * Selects the endpoints in getReply and like. "1" uses the healthApi URLs and any other value
     * uses the commentApi URLs. It is also sent as the type query parameter of getReply. The
     * four-argument constructor keeps this default.
     */
    String type = "3";

    /**
     * Never updated here; it is only written to the log when reply is tapped.
     */
    int selectedPosition = -1;

    public ArtReplyAdapter(String type, List list, Context context, Activity activity, AdapterClickListener listener) {
        this.type = type;
        this.list = list;
        this.context = context;
        this.listener = listener;
        this.activity = activity;
    }

    public ArtReplyAdapter(List list, Context context, Activity activity, AdapterClickListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //初始化ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.art_reply_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ArtReply reply = list.get(position);
        //给对应的 item holder 设置数据
        Glide.with(context).load(reply.getUpic()).into(holder.head);
        holder.user.setText(reply.getUname());
        // The like count is shown as text and later parsed back by the like toggle, so it has to
        // stay a plain integer.
        holder.num.setText(reply.getZan() + "");
        holder.message.setText(reply.getComments());
        String time = reply.getAdd_time();
        // Values of five or more characters are formatted by DateUtils.timedate; shorter values
        // are shown as given.
        if (time.length() >= 5) {
            holder.time.setText(DateUtils.timedate(reply.getAdd_time()));
        } else {
            holder.time.setText(time);
        }
        holder.snum.setText(reply.getReply_num() + "回复");
        // Holders are recycled, so the expanded panel, the nested list, the liked flag and the
        // like icon are reset here. Without this, a row would show the previous item's sub-replies
        // or liked state.
        holder.reply_view.setVisibility(View.GONE);
        holder.commentsView.setList(new ArrayList<ArtReply>());
        holder.isreplay = false;
        holder.like_img.setImageDrawable(context.getResources().getDrawable(R.drawable.cd_like));
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.zan();
            }
        });
        // Only comments whose reply count parses above zero get an expanding click. The else
        // branch clears the listener so a recycled row does not keep the previous item's handler.
        // reply_num must be an integer string, or parseInt throws.
        if (Integer.parseInt(reply.getReply_num()) > 0)
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An open panel already holds the fetched replies, so a second tap neither
                    // refetches nor grows the list.
                    if (holder.reply_view.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    if (holder.commentsView.getList() == null) {
                        holder.commentsView.setList(new ArrayList<ArtReply>());
                    }
                    // Requests this comment's sub-replies into the very list the SeArtReplyView
                    // displays, using reply.getN_id() as cid and the comment id as top_id.
                    getReply(reply.getN_id(), holder.commentsView.getList(), reply.getId(), new onResponseListener() {
                        @Override
                        public void CallBack() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The panel opens only if the response put at least one reply
                                    // into the list; an empty result keeps it hidden.
                                    if (holder.commentsView.getList().size() > 0) {
                                        holder.reply_view.setVisibility(View.VISIBLE);
                                        holder.commentsView.notifyDataSetChanged();

                                    } else {
                                        holder.reply_view.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    });

                }
            });
        else
            holder.root.setOnClickListener(null);
        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty stored userid means nobody is logged in, so the user is asked to log in
                // and nothing is sent.
                if (Prefs.get("userid").equals("")) {
                    Toasts.askLogin();
                    return;
                }

                Log.i("reply", "p1: " + selectedPosition);
                Log.i("reply", "position: " + position);

                // listener.reply carries out the send. Its callBack receives the sender's name and
                // text once the reply succeeds.
                listener.reply(reply.getId(), new OnSucceedListener() {
                    @Override
                    public void callBack(String name, String content) {
                        if (holder.commentsView.getList() == null) {
                            holder.commentsView.setList(new ArrayList<ArtReply>());
                        }
                        // A hidden panel is filled from the server, which returns the whole thread
                        // including the new reply. An open panel just gets a local entry holding
                        // only the name and text, which avoids a refetch.
                        if (holder.reply_view.getVisibility() == View.GONE) {
                            getReply(reply.getN_id(), holder.commentsView.getList(), reply.getId(), new onResponseListener() {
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
                        } else {
                            ArtReply sent = new ArtReply();
                            sent.setUname(name);
                            sent.setComments(content);
                            holder.commentsView.getList().add(sent);
                            holder.commentsView.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the author's page, passing the author's id and user type to UserRouter.
                UserRouter.jump(holder.itemView.getContext(), reply.getUid(), reply.getUsertype());
            }
        });
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Prefs.get("userid").equals("")) {
                    Toasts.askLogin();
                    return;
                }
                //先改变原来的 后更新数值
                if (holder.isreplay) {
                    holder.isreplay = false;
                    holder.like_img.setImageDrawable(context.getResources().getDrawable(R.drawable.cd_like));
                    holder.num.setText(String.valueOf(Integer.parseInt(holder.num.getText().toString()) - 1));
                } else {
                    holder.isreplay = true;
                    holder.like_img.setImageDrawable(context.getResources().getDrawable(R.drawable.cd_liked));
                    holder.num.setText(String.valueOf(Integer.parseInt(holder.num.getText().toString()) + 1));
                    like(reply.getId(), Prefs.get("userid"));
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        // Logs the size on every call, and RecyclerView calls this often.
        Log.i("replyAdapter", "size = " + list.size());

        return list.size();
    }

    /**
     * Builds a GET URL from the endpoint chosen by type, plus the type, cid, stored userid and
     * top_id parameters. On a response, Util.handleResponse processes it into list with ArtReply
     * as the item class, then listener.CallBack runs on the HTTP callback thread. onFailure is
     * empty, so a failed request never calls back and the row stays as it was.
     */
    private void getReply(final String id, final List list, String top_id, final onResponseListener listener) {
        String url = "http://api.example/wiki/main.php?m=commentApi&a=comment_list";
        if (type.equals("1")) {
            url = "http://api.example/wiki/main.php?m=healthApi&a=getComments";
        }
        url = (url + "&type=" + type + "&cid=" + id + "&uid=" + Prefs.get("userid") + "&top_id=" + top_id);

        Log.i("okhttp","replyurl : "+url);
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Util.handleResponse(response,list,ArtReply.class);
                listener.CallBack();
            }
        });
    }

    //viewholder
    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.cd_user)
        TextView user;
        @BindView(R.id.cd_reply_like)
        ImageView like_img;
        @BindView(R.id.like)
        LinearLayout like;
        @BindView(R.id.reply)
        TextView reply;
        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.cd_comments_view)
        SeArtReplyView commentsView;
        @BindView(R.id.cd_reply_num_more)
        TextView snum;
        @BindView(R.id.s_reply_view)
        LinearLayout reply_view;
        @BindView(R.id.cd_reply_like_num)
        TextView num;
        @BindView(R.id.cd_reply_content)
        TextView message;
        @BindView(R.id.cd_reply_time)
        TextView time;
        /**
         * Local liked flag for the current binding. onBindViewHolder resets it and the like button
         * toggles it.
         */
        Boolean isreplay = false;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Signals that getReply has finished processing a response into the row's list.
     */
    private interface onResponseListener {
        void CallBack();
    }

    /**
     * Sends a like for comment id by user uid. Type "1" uses the healthApi dianzan URL, which
     * passes the id as aid instead of cid.
     */
    public void like(String id, String uid) {
        String url = "http://api.example/wiki/main.php?m=commentApi&a=imgtext_zan&cid=" + id + "&uid=" + uid;
        if (type.equals("1")) {
            url = "http://api.example/wiki/main.php?m=healthApi&a=dianzan&type=16&uid=" + uid + "&aid=" + id;
        }
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A body containing "200" is only logged. The row's count was already changed
                // before the request was sent.
                if (response.body().string().contains("200")) {
                    Log.i("adapter_like", "onResponse: ");
                }
            }
        });
    }


}
