/*
 * Binds a list of audio albums of mixed bean types into grid cells. onCreateViewHolder inflates
 * c_g_audio_item, and ViewHolder caches its three views. onBindViewHolder reads id, cover, name
 * and author from whichever bean type the element is, then sets a click that starts AlbumActivity
 * with that id. The list and context are stored as passed, not copied, so the caller must notify
 * the adapter after changing its list.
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
import com.miletra.health.bi.activity.AlbumActivity;
import com.miletra.health.bi.bean.GroomBean;
import com.miletra.health.bi.bean.PayChannel;
import com.sendtion.xrichtext.GlideApp;

import java.util.List;

/**
 * Grid of audio albums (cover, name, author); a tap opens the album. Takes the albums of the paid
 * channel (PayChannel.ContentBean.AggBean) or of the featured page (GroomBean.ContentBean.AudioBean).
 */
public class CgAudio extends RecyclerView.Adapter<CgAudio.ViewHolder> {
    /**
     * Raw List because elements may be either bean type; onBindViewHolder tells them apart with
     * instanceof.
     */
    List list;
    /**
     * Used both by Glide and to start AlbumActivity; it may be any Context, which is why the
     * intent adds FLAG_ACTIVITY_NEW_TASK.
     */
    Context context;

    public CgAudio(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.c_g_audio_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object o = list.get(position);
        // Final so the anonymous click listener can capture them; each is assigned exactly once on
        // either branch.
        final String id, pic, name, author;
        if (o instanceof PayChannel.ContentBean.AggBean) {
            PayChannel.ContentBean.AggBean b = (PayChannel.ContentBean.AggBean) o;
            id = b.getId();
            pic = b.getAgg_pic();
            name = b.getAgg_name();
            author = b.getUname();
        } else {
            GroomBean.ContentBean.AudioBean b = (GroomBean.ContentBean.AudioBean) o;
            id = b.getId();
            pic = b.getAgg_pic();
            name = b.getAgg_name();
            author = b.getUname();
        }
        // fengmian1 shows while the cover loads; dontAnimate drops Glide's fade, so a recycled
        // cell swaps covers at once.
        GlideApp.with(context).load(pic).dontAnimate().placeholder(R.drawable.fengmian1).into(holder.image);
        holder.name.setText(name);
        holder.author.setText(author);
        // Set again on every bind, replacing the listener from the item this recycled holder
        // showed before, so a tap opens the album now on screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AlbumActivity.class);
                intent.putExtra("id", id);
                // Starting an activity from a non-Activity Context requires this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView author;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            author = itemView.findViewById(R.id.author);
        }
    }
}
