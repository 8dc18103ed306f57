/*
 * Binds a list of private-letter conversations to rows in a RecyclerView. The adapter keeps the
 * list it is given and reads one entry on each bind. Holder looks up the row views once, so
 * binding only sets values. A row click starts ChatMain with type "2" and the entry's send_id.
 */
package com.miletra.health.bi.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miletra.health.R;
import com.miletra.health.bean.PrivateBean;
import com.miletra.health.common2.utils.TCUtils;
import com.miletra.health.ui.activity.ChatMain;

import java.util.List;

/** The private-letter conversations: the other person, the last message and its time, an unread dot; a row opens the chat. */
public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.Holder> {
    /**
     * This is the caller's list itself, not a copy, so the caller must notify the adapter after
     * changing it.
     */
    private final List<PrivateBean.ContentBean> list;

    public MsgAdapter(List<PrivateBean.ContentBean> list) {
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.talk_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder h, int position) {
        final PrivateBean.ContentBean item = list.get(position);
        Glide.with(h.itemView.getContext()).load(item.getUserpic()).into(h.pic);
        h.name.setText(item.getName());
        h.last.setText(item.getLast_news());
        // A null time shows an empty text; any other value is formatted by TCUtils.timedate.
        h.time.setText(item.getLast_time() == null ? "" : TCUtils.timedate(item.getLast_time()));
        // Only status "0" shows the unread dot; any other value, null included, hides it.
        h.unread.setVisibility("0".equals(item.getStatus()) ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind, replacing the one left by the row's previous
        // item, so a recycled row opens the right chat.
        h.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), ChatMain.class);
            intent.putExtra("type", "2");
            // The chat is addressed to the entry's send_id.
            intent.putExtra("receive_id", item.getSend_id());
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView name, last, time;
        final View unread;

        Holder(View v) {
            super(v);
            pic = v.findViewById(R.id.rc_left);
            name = v.findViewById(R.id.talk_list_nickname);
            last = v.findViewById(R.id.talk_list_lastmsg);
            time = v.findViewById(R.id.talk_list_lasttime);
            unread = v.findViewById(R.id.rc_unread_view_left);
        }
    }
}
