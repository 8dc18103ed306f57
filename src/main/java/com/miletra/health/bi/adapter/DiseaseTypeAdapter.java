/*
 * Fills item_disease_type cells from DiseaseType values held in memory. The picture is a resource
 * id applied with setImageResource; name and description are plain text. setList replaces the
 * whole list, and cells have no click handling.
 */
package com.miletra.health.bi.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletra.health.R;
import com.miletra.health.bi.bean.DiseaseType;

import java.util.List;

/**
 * Grid of disease types (picture, name, short description); setList swaps the shown list, as the
 * man/woman switch of Health_Fragment does.
 */
public class DiseaseTypeAdapter extends RecyclerView.Adapter<DiseaseTypeAdapter.Holder> {
    private List<DiseaseType> list;

    public DiseaseTypeAdapter(List<DiseaseType> list) {
        this.list = list;
    }

    /**
     * notifyDataSetChanged rebinds every visible cell, since the new list may differ in both
     * length and content; passing null empties the grid through getItemCount.
     */
    public void setList(List<DiseaseType> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_disease_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DiseaseType type = list.get(position);
        // getImg is an int resource id, so it must name a drawable in this app's resources.
        holder.img.setImageResource(type.getImg());
        holder.name.setText(type.getName());
        holder.desc.setText(type.getDesc());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView name;
        final TextView desc;

        Holder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.type_img);
            name = itemView.findViewById(R.id.type_name);
            desc = itemView.findViewById(R.id.type_desc);
        }
    }
}
