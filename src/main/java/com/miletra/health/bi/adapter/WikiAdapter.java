/*
 * Shows one text row per list element in item_wiki's wiki_title view. The element type is not
 * fixed, so any object can be shown, and its toString gives the text.
 */
package com.miletra.health.bi.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miletra.health.R;

import java.util.List;

/**
 * The health wiki list: one row per element, its text being the element's string form.
 */
public class WikiAdapter extends RecyclerView.Adapter<WikiAdapter.Holder> {
    private final List<?> list;

    public WikiAdapter(List<?> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wiki, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // String.valueOf turns a null element into the text "null" instead of throwing.
        holder.title.setText(String.valueOf(list.get(position)));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.wiki_title);
        }
    }
}
