/*
 * Binds doctor entries to list rows. convert sets the name, a one-line resume and the visit count,
 * then loads the avatar with Glide or a placeholder. It also fills a HorizontalListView with the
 * doctor's label names through a CommonAdapter created for that row, and hides the resume and
 * label areas when they are empty.
 */
package com.miletra.health.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miletra.health.R;
import com.miletra.health.base.CommonAdapter;
import com.miletra.health.base.ViewHolder;
import com.miletra.health.bean.QandListBean;
import com.miletra.health.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Doctor rows of the "by doctor" list (famous_item): avatar, name, one-line resume, visit count
 * and the doctor's labels in the horizontal strip.
 */
public class FamousAdapter extends BaseQuickAdapter<QandListBean.ContentBean, BaseViewHolder> {
    private final Context mContext;

    public FamousAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<QandListBean.ContentBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QandListBean.ContentBean item) {
        helper.setText(R.id.famous_name, item.getName());
        // Newlines are removed so the resume stays on one line, and null becomes "" so the
        // visibility check below always has a string.
        String info = item.getInfo() == null ? "" : item.getInfo().replace("\n", "");
        helper.setText(R.id.resume, info);
        // An empty resume hides both the resume and the henxian view, so no separator is left
        // standing alone.
        int infoVisibility = info.isEmpty() ? View.GONE : View.VISIBLE;
        helper.getView(R.id.resume).setVisibility(infoVisibility);
        helper.getView(R.id.henxian).setVisibility(infoVisibility);
        helper.setText(R.id.famous_tatol, "总访问数:" + item.getVisitor_num());

        ImageView icon = helper.getView(R.id.near_icon);
        if (item.getUserpic() != null && !item.getUserpic().isEmpty()) {
            // Backslashes are stripped from the URL, as in the forum rows.
            Glide.with(mContext).load(item.getUserpic().replace("\\", "")).into(icon);
        } else {
            // The placeholder is set explicitly because recycled rows would otherwise keep another
            // doctor's picture.
            icon.setImageResource(R.drawable.common_image_loading);
        }

        // Labels are collected again on each bind. A null label_arr gives an empty list, which
        // hides the strip below.
        List<String> tags = new ArrayList<>();
        if (item.getLabel_arr() != null) {
            for (QandListBean.ContentBean.LabelArrBean label : item.getLabel_arr()) {
                tags.add(label.getLabel_name());
            }
        }
        HorizontalListView grid = helper.getView(R.id.grid);
        grid.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
        // Each bind gets a new adapter over this doctor's labels, because the recycled
        // HorizontalListView would otherwise keep showing the labels of the doctor it last
        // displayed.
        grid.setAdapter(new CommonAdapter<String>(mContext, tags, R.layout.conves_tag_list_item) {
            @Override
            public void convert(ViewHolder holder, String tag, int position) {
                holder.setText(R.id.btn_hopecar, tag);
            }
        });
    }
}
