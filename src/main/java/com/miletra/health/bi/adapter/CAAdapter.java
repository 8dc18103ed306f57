/*
 * Lists audio entries in a RecyclerView, where mode decides which bean class each item is read as
 * and what a row tap does. onBindViewHolder casts the item by mode and fills the title, uploader,
 * play count, optional share count and cover image. It then wires a row click and a delete button.
 * With patch set to 1, the delete button appears and, after the user confirms, removes the item
 * from the server collection and from the list.
 */
package com.miletra.health.bi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.Listener.StartListener;
import com.miletra.health.bi.activity.PlayMusicActivity;
import com.miletra.health.bi.bean.AudioBean;
import com.miletra.health.bi.bean.Bean;
import com.miletra.health.bi.bean.PayChannel;
import com.miletra.health.bi.util.DeleteDialog;
import com.miletra.health.bi.util.Prefs;
import com.sendtion.xrichtext.GlideApp;

import java.util.List;

public class CAAdapter extends RecyclerView.Adapter<CAAdapter.ViewHolder> {

    /**
     * Untyped, so each element must match the bean class that mode expects, or the casts in
     * onBindViewHolder fail.
     */
    List list;
    Context context;
    /**
     * Modes 0 and 2 read AudioBean, mode 3 reads PayChannel.ContentBean.AudioBean, and any other
     * mode reads Bean.
     */
    int mode;
    StartListener listener;
    /**
     * A value of 1 shows the delete button and enables its action; other values leave the button
     * as inflated.
     */
    int patch;

    public CAAdapter(final List list, Context context, int mode, StartListener listener) {
        this.list = list;
        this.context = context;
        this.mode = mode;
        this.listener = listener;
    }

    /**
     * Takes effect only on rows bound afterwards, so set it before the list is shown or notify
     * afterwards.
     */
    public void setPatch(int patch) {
        this.patch = patch;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //初始化ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.c_audio_item, parent, false);
        CAAdapter.ViewHolder viewHolder = new CAAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CAAdapter adapter = this;
        final Object item = list.get(position);
        if (patch == 1) {
            holder.delete.setVisibility(View.VISIBLE);
        }

        if (mode == 0 || mode == 2) {
            AudioBean bean = (AudioBean) item;
            // Returns before any text or listener is set, so the row keeps whatever it showed
            // before.
            if (bean == null) {
                return;
            }
            holder.other.setText(bean.getUname());
            holder.time.setText(" " + bean.getLook() + "次播放");
            String title;
            // Buy type "1" shows the share count from getBuy_num, and any other or missing type
            // hides it. The title text is the same either way.
            if (bean.getBuy_type() != null && bean.getBuy_type().equals("1")) {
                title = ((AudioBean) item).getTitle();

                holder.pay_count.setVisibility(View.VISIBLE);
                holder.pay_count.setText(" " + ((AudioBean) item).getBuy_num() + "次分享");

            } else {
                holder.pay_count.setVisibility(View.GONE);
                title = bean.getTitle();
            }
            // The title is rendered as HTML, so markup in it formats the text instead of being
            // shown.
            holder.title.setText(Html.fromHtml(title));
            // The placeholder drawable shows while the cover loads, and dontAnimate skips the
            // fade-in.
            GlideApp.with(context).load(bean.getPic()).dontAnimate().placeholder(R.drawable.fengmian1).into(holder.image);

        } else if (mode == 3) {
            // Mode 3 sets a plain-text title and does not change pay_count.
            PayChannel.ContentBean.AudioBean bean = (PayChannel.ContentBean.AudioBean) item;
            holder.other.setText(bean.getUname());
            holder.time.setText(" " + bean.getLook() + "次播放");
            holder.title.setText(bean.getTitle());
            GlideApp.with(context).load(bean.getPic()).dontAnimate().placeholder(R.drawable.fengmian1).into(holder.image);

        } else {
            Bean bean = (Bean) item;
            holder.other.setText(bean.getUname());
            holder.time.setText(" " + bean.getLook() + "次播放");
            String title;
            if (bean.getBuy_type() != null && bean.getBuy_type().equals("1")) {
                title = ((Bean) item).getTitle();

                holder.pay_count.setVisibility(View.VISIBLE);
                holder.pay_count.setText(" " + bean.getBuy_num() + "次分享");

            } else {
                holder.pay_count.setVisibility(View.GONE);

                title = bean.getTitle();
            }
            holder.title.setText(Html.fromHtml(title));
            GlideApp.with(context).load(bean.getPic()).dontAnimate().placeholder(R.drawable.fengmian1).into(holder.image);

        }
        //listeners

        holder.root.setOnClickListener(v -> {
            // Modes 0 and 3 open PlayMusicActivity with the item's id as the "id" extra. Mode 2
            // and every other mode pass the item to listener.start.
            if (mode == 0) {
                Intent intent = new Intent(adapter.context, PlayMusicActivity.class);
                intent.putExtra("id", ((AudioBean) item).getId());
                adapter.context.startActivity(intent);
            } else if (mode == 3) {
                Intent intent = new Intent(adapter.context, PlayMusicActivity.class);
                intent.putExtra("id", ((PayChannel.ContentBean.AudioBean) item).getId());
                adapter.context.startActivity(intent);
            } else {
                adapter.listener.start(item);
            }
        });

        holder.delete.setOnClickListener(v -> {
            if (patch == 1) {
                //这里进行删除
                DeleteDialog.confirm(holder.itemView.getContext(), () -> {
                    String url = "http://api.example/wiki/main.php?m=audioApi&a=audio_collection&aid=" + ((AudioBean) item).getId() + "&uid=" + Prefs.get("userid");
                    // The request's result is not awaited, and the item is removed locally right
                    // away.
                    HttpUtil._sendGet(url);
                    adapter.list.remove(position);
                    // position was captured at bind time. A full notifyDataSetChanged rebinds
                    // every row, so each handler captures its new position.
                    adapter.notifyDataSetChanged();
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ca_img)
        ImageView image;
        @BindView(R.id.ca_title)
        TextView title;
        @BindView(R.id.ca_oth)
        TextView other;
        @BindView(R.id.root)
        RelativeLayout root;
        @BindView(R.id.tokyo_hot)
        TextView hot;
        @BindView(R.id.play_time)
        TextView time;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.vip)
        TextView vip;
        @BindView(R.id.pay_count)
        TextView pay_count;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
