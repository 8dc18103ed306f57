/*
 * Holds VodRspData entries in the order they arrive. addVideoInfo appends one and notifies only
 * the new last position, and each row is a padded TextView built in code that shows the name and
 * the length as minutes:seconds.
 */
package com.miletra.health.play2;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miletra.health.play2.wkvideoplayer.view.VodRspData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * List of the videos the player has learnt about, one line each: name and length.
 */
public class NewVodListAdapter extends RecyclerView.Adapter<NewVodListAdapter.Holder> {
    private final List<VodRspData> videos = new ArrayList<>();

    public void addVideoInfo(VodRspData data) {
        // The add must come before the notify, so that size minus one is the index of the new row;
        // rows already shown are kept.
        videos.add(data);
        notifyItemInserted(videos.size() - 1);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // This is 10dp in pixels, for example 25 px at density 2.5.
        int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VodRspData data = videos.get(position);
        // getDuration is taken as milliseconds and integer division drops the rest, so 125900 ms
        // gives 125 s, printed as 02:05. Minutes are not capped at 59, so 3725 s reads 62:05.
        int seconds = data.getDuration() / 1000;
        ((TextView) holder.itemView).setText(String.format(Locale.US, "%s  %02d:%02d",
                data.getName(), seconds / 60, seconds % 60));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
