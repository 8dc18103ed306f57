/*
 * Gives RecyclerView lists a shared base: subclasses pick a layout per view type in getLayout()
 * and fill rows in onBindViewHolder(), while this class inflates rows and counts items. The nested
 * ViewHolder caches child views by id and offers chainable setters for text, visibility, clicks
 * and Glide image loading, so a bind can read holder.setText(...).setClick(...).
 */
package com.miletra.health.bi.Global;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sendtion.xrichtext.GlideApp;

import java.util.List;

/**
 * RecylerView 通用适配器，便于快速实现对RecyclerView的操作
 *
 */

public abstract class RvAdapter<T> extends RecyclerView.Adapter<RvAdapter.ViewHolder> {
    public List<T> data;
    public Context context;
    public RvAdapter(List<T> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return data == null ? 0 : data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(getLayout(viewType), parent, false);
        return new ViewHolder(view, context);
    }

    protected abstract int getLayout(int holder); //所有子类都必须实现这个方法

    @Override
    public abstract void onBindViewHolder(ViewHolder holder, int position);

    /**
     * 使用静态内部类便于其他类继承使用
     * 通用的ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private SparseArray<View> views;
        private Context context;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            views = new SparseArray<>();
            this.context = context;
        }

        /**
         * Checks the cache first and falls back to findViewById, storing the result. A row's first
         * setText on an id walks the view tree, and later binds reuse the cached view. The cast is
         * unchecked, so a wrong expected type fails where the result is used.
         */
        public <T extends View> T findById(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
            }
            views.put(id, view);
            return (T) view;
        }

        public ViewHolder setText(int id, CharSequence txt) {
            TextView tv = (TextView) findById(id);
            tv.setText(txt);
            return this;
        }

        public ViewHolder setVisibility(int id, boolean is) {
            View v = findById(id);
            // Hidden views use GONE, so they take no space instead of leaving a blank gap.
            v.setVisibility(is ? View.VISIBLE : View.GONE);
            return this;
        }

        public ViewHolder setClick(int id, View.OnClickListener listener) {
            View view = findById(id);
            view.setOnClickListener(listener);
            return this;
        }

        public ViewHolder setImage(int id, String url) {
            ImageView img = findById(id);
            GlideApp.with(context)
                    .load(url)
                    .dontAnimate()
                    .into(img);
            return this;
        }

        public ViewHolder setImageWithPlaceHoder(int id, String url, int pid) {
            ImageView img = findById(id);
            GlideApp.with(context)
                    .load(url)
                    .dontAnimate()
                    .placeholder(pid)
                    .into(img);
            return this;
        }

        public ViewHolder setImage(int id, int res) {
            ImageView img = findById(id);
            img.setImageResource(res);
            return this;
        }

        public ViewHolder setItemClick(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
            return this;
        }

        public View getItemView() {
            return itemView;
        }
    }
}
