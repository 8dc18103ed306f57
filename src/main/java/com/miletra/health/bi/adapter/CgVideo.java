/*
 * Shows the featured page's videos as grid cells. Each cell is inflated from item_g_video and
 * filled from one VideoBean's cover, title and play count. Tapping a cell starts PlayVideoActivity
 * with that video's id. The list reference is stored as passed, so the caller owns it and must
 * notify the adapter after changing it.
 */
package com.miletra.health.bi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletra.health.R;
import com.miletra.health.bi.activity.PlayVideoActivity;
import com.miletra.health.bi.bean.GroomBean;
import com.sendtion.xrichtext.GlideApp;

import java.util.List;

/** Grid of the featured page's videos (cover, title, plays); a tap plays the video. */
public class CgVideo extends RecyclerView.Adapter<CgVideo.ViewHolder> {
    List<GroomBean.ContentBean.VideoBean> list;
    Context context;

    public CgVideo(List<GroomBean.ContentBean.VideoBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_g_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener captures this position's bean; the listener is replaced on
        // each bind, so a recycled cell never opens the video it showed earlier.
        final GroomBean.ContentBean.VideoBean v = list.get(position);
        GlideApp.with(context).load(v.getPic()).dontAnimate().placeholder(R.drawable.fengmian1).into(holder.cover);
        holder.title.setText(v.getTitle());
        // getLook's value goes straight into the text, with no unit or formatting added.
        holder.plays.setText(v.getLook());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PlayVideoActivity.class);
                intent.putExtra("id", v.getId());
                // Needed because context may be a non-Activity Context, from which startActivity
                // requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView plays;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.m_cover);
            title = itemView.findViewById(R.id.title);
            plays = itemView.findViewById(R.id.play_times);
        }
    }
}
