/*
 * Shows video entries in a RecyclerView, one inflated c_video_item row per Bean, with Glide
 * loading the avatar and cover and click handlers for follow, delete, playback and the author
 * page. onBindViewHolder fills each row from its Bean and attaches new listeners on every bind.
 * The follow and delete handlers change the row or the list locally first and then send a GET
 * request through HttpUtil. The patch field, set through setPatch, switches rows into a mode where
 * the delete icon shows and the cv_more area opens a delete confirmation. The list is untyped, and
 * each element is cast to Bean when it is bound.
 */
package com.miletra.health.bi.adapter;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.Listener.OptionListener;
import com.miletra.health.bi.activity.DDActivity;
import com.miletra.health.bi.activity.PlayVideoActivity;
import com.miletra.health.bi.bean.Bean;
import com.miletra.health.bi.util.DeleteDialog;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.utils.SPUtils;
import com.sendtion.xrichtext.GlideApp;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class CVAdapter extends RecyclerView.Adapter<CVAdapter.ViewHolder>{
    /**
     * Held by reference, so the removal in the delete handler also changes the list the caller
     * passed in.
     */
    List list;
    Context context;
    /**
     * Mode flag that only matters when it is 1: then the delete icon replaces the more icon and
     * cv_more asks to delete the entry.
     */
    int patch;

    public void setPatch(int type) {
        patch = type;
    }

    public CVAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent to get its layout params, but with attachToRoot false
        // because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.c_video_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception while binding, such as an element that is not a Bean, is caught and
        // printed, so the row may stay partly filled instead of the list crashing.
        try {
            Bean bean = (Bean) list.get(position);
            GlideApp.with(context).load(bean.getUserpic()).dontAnimate().into(holder.head);
            GlideApp.with(context).load(bean.getPic()).dontAnimate().
                    placeholder(R.drawable.fengmian1).into(holder.image);
            holder.nick.setText(bean.getUname());
            holder.comment_num.setText(bean.getComment_num());
            holder.title.setText(bean.getTitle());
            holder.type.setText(bean.getCategory());
            // Only the string "1" counts as followed, which shows 已关注 and disables the button;
            // null or any other value shows 关注 and enables it. Every branch sets both the text and
            // the enabled state because holders are reused for other rows.
            if (bean.getUser_follow() != null) {
                if (bean.getUser_follow().equals("1")) {
                    holder.like_text.setText("已关注");
                    holder.like.setEnabled(false);
                } else {
                    holder.like_text.setText("关注");
                    holder.like.setEnabled(true);
                }
            } else {
                holder.like_text.setText("关注");
                holder.like.setEnabled(true);
            }
            // The constant-first equals keeps a null buy_type in the hidden branch. For example,
            // buy_type "1" with buy_num "12" shows " 12次购买".
            if ("1".equals(bean.getBuy_type())) {
                holder.cv_buy_count.setVisibility(View.VISIBLE);
                holder.cv_buy_count.setText(" " + bean.getBuy_num() + "次购买");
            } else {
                holder.cv_buy_count.setVisibility(View.GONE);
            }
            if (patch == 1) {
                holder.delete.setVisibility(View.VISIBLE);
                holder.more.setVisibility(View.GONE);
            }
            // Following needs a stored userid; an empty one brings up the login prompt and stops.
            // Otherwise the row and the Bean switch to followed before the request is sent, so a
            // rebind already shows the new state.
            holder.like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String uid = (String) SPUtils.get(context, "userid", "");
                    if (uid.equals("")) {
                        Toasts.askLogin();
                        return;
                    }
                    holder.like_text.setText("已关注");
                    bean.setUser_follow("1");
                    follow(uid, bean.getUid());
                    holder.like.setEnabled(false);
                }
            });
            holder.cv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside patch mode this area does nothing. After confirmation the entry at
                    // the bound position is removed, the whole list is redrawn, and then the
                    // removal request is sent with the Bean's id.
                    if (patch == 1) {
                        DeleteDialog.confirm(holder.itemView.getContext(), new OptionListener() {
                            @Override
                            public void onSure() {
                                list.remove(position);
                                notifyDataSetChanged();
                                delete(bean.getId());
                            }
                        });
                    }
                }
            });
            // For example, look "35" shows " 35次播放".
            holder.time.setText(" " + bean.getLook() + "次播放");

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens playback for this entry, passing the Bean id as the id extra.
                    Intent intent = new Intent(context, PlayVideoActivity.class);
                    intent.putExtra("id", bean.getId());
                    context.startActivity(intent);
                }
            });

            holder.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar opens DDActivity for the entry's author, identified by the Bean's
                    // uid.
                    Intent intent = new Intent(holder.itemView.getContext(), DDActivity.class);
                    intent.putExtra("uid", bean.getUid());
                    holder.itemView.getContext().startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Asks the server to record that user uid follows tid. Neither the failure callback nor the
     * parsed code changes any state, so the row keeps the followed state the click handler already
     * set.
     */
    void follow(String uid, String tid) {
        String url = "http://api.example/wiki/main.php?m=articleApi&a=follow_android&" +
                "uid=" + uid + "&fid=" + tid + "&type=1";
        Log.i("fsurl", "follow " + url);
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject json = new JSONObject(res);
                    json.getString("code").equals("200");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the removal request for the given id together with the userid read from Prefs;
     * _sendGet is given no callback here.
     */
    void delete(String id) {
        String url = "http://api.example/wiki/main.php?m=curriculumApi" +
                "&a=curriculum_collection&curr_id=" + id + "&uid=" + Prefs.get("userid") + "&type=1";
        HttpUtil._sendGet(url);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_img)
        RoundedImageView image;
        @BindView(R.id.cv_play)
        ImageView play;
        @BindView(R.id.cv_nick)
        TextView nick;
        @BindView(R.id.cv_like)
        LinearLayout like;
        @BindView(R.id.cv_like_img)
        ImageView like_img;
        @BindView(R.id.cv_like_text)
        TextView like_text;
        @BindView(R.id.cv_comment)
        LinearLayout comment;
        @BindView(R.id.cv_comment_img)
        ImageView comment_img;
        @BindView(R.id.cv_comment_num)
        TextView comment_num;
        @BindView(R.id.cv_more)
        RelativeLayout cv_more;
        @BindView(R.id.cv_head_img)
        ImageView head;
        @BindView(R.id.cv_title)
        TextView title;
        @BindView(R.id.cv_play_time)
        TextView time;
        @BindView(R.id.root)
        RelativeLayout view;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.more)
        ImageView more;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.cv_buy_count)
        TextView cv_buy_count;
        @BindView(R.id.vip)
        TextView vip;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
