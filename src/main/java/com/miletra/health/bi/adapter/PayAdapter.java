/*
 * Cards for GroomPay items. Each card binds a title and cover from item_pay and, on a tap, starts
 * one of two players with the item's id, chosen by its type. The Context is taken from the bound
 * item's view rather than kept as a field, so the adapter needs only the list.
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
import com.miletra.health.bi.activity.PlayMusicActivity;
import com.miletra.health.bi.activity.PlayVideoActivity;
import com.miletra.health.bi.bean.GroomPay;
import com.sendtion.xrichtext.GlideApp;

import java.util.List;

/**
 * Cards of the featured page's paid carousel: cover and title; a tap opens the audio player
 * (type 1) or the course video player (type 2).
 */
public class PayAdapter extends RecyclerView.Adapter<PayAdapter.ViewHolder> {
    private final List<GroomPay> list;

    public PayAdapter(List<GroomPay> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GroomPay pay = list.get(position);
        // This is the parent's Context used at inflation. The intent below adds no
        // FLAG_ACTIVITY_NEW_TASK, so starting it relies on that Context being an Activity.
        final Context context = holder.itemView.getContext();
        holder.title.setText(pay.getTitle());
        GlideApp.with(context).load(pay.getPic()).dontAnimate().placeholder(R.drawable.fengmian1).into(holder.cover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens PlayMusicActivity. Every other value, not only 2, opens
                // PlayVideoActivity; type 3, for example, would open the video player.
                Intent intent = new Intent(context, pay.getType() == 1 ? PlayMusicActivity.class : PlayVideoActivity.class);
                intent.putExtra("id", pay.getId());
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
        final ImageView cover;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.pay_cover);
            title = itemView.findViewById(R.id.pay_title);
        }
    }
}
