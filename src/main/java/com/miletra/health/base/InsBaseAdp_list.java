/*
 * Binds each course of the list into a recycled ins_course_item row through ViewHolder, filling
 * title, introduction and cover picture. The picture comes through Glide from the course's URL, or
 * is the bundled course icon when the course has none.
 */
package com.miletra.health.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miletra.health.R;
import com.miletra.health.bean.KeChengTuiJiang;

import java.util.List;

/**
 * The standard course row (cover, title, introduction) over a course list. The list is used as
 * given, so callers refill it and call notifyDataSetChanged(); a row's position is the list's index.
 */
public class InsBaseAdp_list extends BaseAdapter {
    private final Context context;
    private final List<KeChengTuiJiang.ContentBean> list;

    public InsBaseAdp_list(Context context, List<KeChengTuiJiang.ContentBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null when the adapter is built, since its size is read directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if its tag holds a ViewHolder; otherwise the layout is
        // inflated afresh.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.ins_course_item);
        KeChengTuiJiang.ContentBean course = list.get(position);
        holder.setText(R.id.course_title, course.getTitle());
        holder.setText(R.id.course_info, course.getInfo() == null ? "" : course.getInfo());
        ImageView cover = holder.getView(R.id.course_pic);
        // Both branches set the image, so a recycled row never keeps the previous course's cover.
        // A null or empty picture gets icon_course.
        if (TextUtils.isEmpty(course.getPic())) {
            cover.setImageResource(R.drawable.icon_course);
        } else {
            Glide.with(context).load(course.getPic()).into(cover);
        }
        return holder.getConvertView();
    }
}
