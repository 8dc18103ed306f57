/*
 * Shows a list of news entries in a RecyclerView, using three row layouts chosen by how many
 * pictures each entry has. getItemViewType maps an entry to a type constant, and
 * onCreateViewHolder inflates the matching layout and wraps it in a holder whose views ButterKnife
 * binds. onBindViewHolder then fills that holder from the entry at the same position and sets a
 * click that opens ArtActivity with the entry's id. The list and context passed to the constructor
 * are held by reference, and getItemCount reads the list's current size.
 */
package com.miletra.health.bi;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miletra.health.R;
import com.miletra.health.bi.activity.ArtActivity;
import com.miletra.health.bi.bean.GroomBean;
import com.miletra.health.utils.DateUtils;
import com.sendtion.xrichtext.GlideApp;

import java.util.List;

public class MultiItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These type constants are shared by getItemViewType and onCreateViewHolder, and their values
     * must stay distinct so that each row type gets its own layout.
     */
    private final int IMG_TYPE = 1;
    private final int VID_TYPE = 2;
    private final int AUD_TYPE = 3;
    private List<GroomBean.ContentBean.NewsBean> list;
    private Context context;

    public MultiItemAdapter(List<GroomBean.ContentBean.NewsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // viewType comes from getItemViewType, so only these three constants are expected in this
        // chain.
        if (viewType == IMG_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.c_groom_image_item, parent, false);
            ImageViewHolder holder = new ImageViewHolder(view);
            return holder;
        } else if (viewType == VID_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.c_groom_video_item, parent, false);
            VideoViewHolder holder = new VideoViewHolder(view);
            return holder;
        } else if (viewType == AUD_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.c_groom_audio_item, parent, false);
            AudioViewHolder holder = new AudioViewHolder(view);
            return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same position decides the view type, so the holder class here matches this entry's
        // picture count.
        GroomBean.ContentBean.NewsBean bean = list.get(position);

        if (holder instanceof ImageViewHolder) {
            ImageViewHolder iholder = (ImageViewHolder) holder;
            iholder.ititle.setText(bean.getTitle());
            iholder.author.setText(bean.getUname());
            iholder.num.setText(bean.getViews());
            iholder.time.setText(DateUtils.timedate(bean.getAdd_time()));
            // Indices 0 to 2 exist because this holder is used only for entries with exactly three
            // pictures; fengmian1 shows until each load finishes.
            GlideApp.with(context).load(bean.getPics().get(0)).placeholder(R.drawable.fengmian1).into(iholder.img1);
            GlideApp.with(context).load(bean.getPics().get(1)).placeholder(R.drawable.fengmian1).into(iholder.img2);
            GlideApp.with(context).load(bean.getPics().get(2)).placeholder(R.drawable.fengmian1).into(iholder.img3);
        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder vholder = (VideoViewHolder) holder;
            vholder.vtitle.setText(bean.getTitle());
            vholder.voth.setText(bean.getUname());
            vholder.num.setText(bean.getViews());
            vholder.time.setText(DateUtils.timedate(bean.getAdd_time()));
            // A video row comes from a non-empty picture list whose size is not three, so index 0
            // always exists; with two pictures, for example, only the first is loaded.
            GlideApp.with(context).load(bean.getPics().get(0)).placeholder(R.drawable.fengmian1).into(vholder.vimg);
        } else if (holder instanceof AudioViewHolder) {
            AudioViewHolder aholder = (AudioViewHolder) holder;
            aholder.atitle.setText(bean.getTitle());
            aholder.aoth.setText(bean.getUname());
            aholder.num.setText(bean.getViews());
            aholder.time.setText(DateUtils.timedate(bean.getAdd_time()));
        }

        // The listener is set on every bind and replaces the one from the holder's previous entry,
        // so a recycled row opens the id of the entry it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), ArtActivity.class);
                intent.putExtra("id", bean.getId());
                holder.itemView.getContext().startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // No pictures: audio layout; exactly three: image layout; otherwise video layout.
    @Override
    public int getItemViewType(int position) {
        // Each branch overwrites the initial VID_TYPE. For example, a null or empty list gives 3,
        // three pictures give 1, and one, two or four pictures give 2.
        int type = VID_TYPE;
        if (list.get(position).getPics() == null || list.get(position).getPics().size() == 0) {
            type = AUD_TYPE;
        } else {
            if (list.get(position).getPics().size() == 3) {
                type = IMG_TYPE;
            } else {
                type = VID_TYPE;
            }
        }
        return type;
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields through the matching
     * ViewBinder, so they are set before onBindViewHolder uses them.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_title)
        TextView ititle;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.reply_num)
        TextView num;
        @BindView(R.id.img1)
        ImageView img1;
        @BindView(R.id.img2)
        ImageView img2;
        @BindView(R.id.img3)
        ImageView img3;
        @BindView(R.id.time)
        TextView time;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.v_title)
        TextView vtitle;
        @BindView(R.id.author)
        TextView voth;
        @BindView(R.id.reply_num)
        TextView num;
        @BindView(R.id.v_img)
        ImageView vimg;
        @BindView(R.id.time)
        TextView time;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class AudioViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.a_title)
        TextView atitle;
        @BindView(R.id.a_oth)
        TextView aoth;
        @BindView(R.id.reply_num)
        TextView num;
        @BindView(R.id.time)
        TextView time;

        public AudioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
