/*
 * Shows a vertical list of sections, one per SuperBean, each made of a header text and its own
 * nested RecyclerView. onBindViewHolder reads the bean's type, 1 to 5, and uses it to choose the
 * header, which of the bean's five lists to show and which child adapter to wrap it in, so a
 * bean's type and its filled list must match. Every row inflates the same layout, and the child
 * list gets a new layout manager and adapter on each bind.
 */
package com.miletra.health.bi.newg.bean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miletra.health.R;
import com.miletra.health.bi.MultiItemAdapter;
import com.miletra.health.bi.newg.AlbumAdapter;
import com.miletra.health.bi.newg.AudioAdapter;
import com.miletra.health.bi.newg.LiveAdapter;
import com.miletra.health.bi.newg.VideoAdapter;
import com.miletra.health.bi.view.MyLinearLayoutManager;

import java.util.List;

public class SuperAdapter extends RecyclerView.Adapter<SuperAdapter.ViewHolder> {
    Context ctx;
    /**
     * Backing data for the outer list; getItemCount reads its size, so it must be set before the
     * adapter is attached.
     */
    List<SuperBean> list;

    public SuperAdapter(List<SuperBean> list, Context ctx) {
        this.list = list;
        this.ctx = ctx;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.dynamic_layout_sv2, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        SuperBean sup = list.get(i);
        // Nested scrolling is off so the inner list moves with the outer one instead of scrolling
        // on its own.
        viewHolder.recyclerView.setNestedScrollingEnabled(false);
        // A type outside 1 to 5 matches no case, so a recycled holder keeps the header and child
        // adapter from the row it showed before.
        switch (sup.getType()) {
            case 1:
                viewHolder.section.setText("热门图文");
                viewHolder.recyclerView.setLayoutManager(new MyLinearLayoutManager(ctx));
                viewHolder.recyclerView.setAdapter(new MultiItemAdapter(sup.getList1(), ctx));
                break;
            case 2:
                viewHolder.section.setText("热门视频");
                viewHolder.recyclerView.setLayoutManager(new MyLinearLayoutManager(ctx));
                viewHolder.recyclerView.setAdapter(new VideoAdapter(sup.getList2(), ctx));
                break;
            // For example, a bean of type 3 gets the third header and an AlbumAdapter built over
            // getList3().
            case 3:
                viewHolder.section.setText("热门合辑");
                viewHolder.recyclerView.setLayoutManager(new MyLinearLayoutManager(ctx));
                viewHolder.recyclerView.setAdapter(new AlbumAdapter(sup.getList3(), ctx));
                break;
            case 4:
                viewHolder.section.setText("热门音频");
                viewHolder.recyclerView.setLayoutManager(new MyLinearLayoutManager(ctx));
                viewHolder.recyclerView.setAdapter(new AudioAdapter(sup.getList4(), ctx));
                break;
            case 5:
                viewHolder.section.setText("热门小视频");
                viewHolder.recyclerView.setLayoutManager(new MyLinearLayoutManager(ctx));
                viewHolder.recyclerView.setAdapter(new LiveAdapter(sup.getList5(), ctx));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the two views found in dynamic_layout_sv2 so that binding does not search the layout
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView section;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            section = itemView.findViewById(R.id.section);
        }
    }
}
