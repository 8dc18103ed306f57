/*
 * Shows a list of ArtBean articles in a RecyclerView, using one of three row layouts chosen per
 * item from how many pictures it has. getItemViewType picks the type and onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder fills the holder's views, wires the
 * delete button to delete, and wires the row to the item listener or ArtActivity. The list is
 * shared with the caller, and delete shrinks it in place. The patch flag is read when a holder is
 * built, so setPatch must run before rows are created for delete buttons to show.
 */
package com.miletra.health.bi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.Listener.OnArtItemClickListener;
import com.miletra.health.bi.Listener.OptionListener;
import com.miletra.health.bi.activity.ArtActivity;
import com.miletra.health.bi.bean.ArtBean;
import com.miletra.health.bi.util.DeleteDialog;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.utils.DateUtils;
import com.sendtion.xrichtext.GlideApp;

import java.util.List;

public class CIAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int IMG_TYPE = 1;
    private final int VID_TYPE = 2;
    private final int AUD_TYPE = 3;
    private List<ArtBean> list;
    private Context context;
    private OnArtItemClickListener listener;
    /**
     * When 1, each holder built afterwards makes its delete button visible. Holders never hide it
     * again, so changing patch later does not affect rows already created.
     */
    private int patch;

    public CIAdapter(List<ArtBean> list, Context context) {
        this.list = list;
        this.context = context;
    }


    public void setListener(OnArtItemClickListener listener) {this.listener=listener;}
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns these three codes, so the trailing null return is not
        // reached through it.
        if (viewType == IMG_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.c_groom_image_item, parent, false);
            return new ImageViewHolder(view);
        } else if (viewType == VID_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.c_groom_video_item, parent, false);
            return new VideoViewHolder(view);
        } else if (viewType == AUD_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.c_groom_audio_item, parent, false);
            return new AudioViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The click handlers below capture bean and position as finals. They stay valid because
        // delete calls notifyDataSetChanged, which rebinds every row with its new position.
        final ArtBean bean = list.get(position);
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder iholder = (ImageViewHolder) holder;
            iholder.ititle.setText(bean.getTitle());
            iholder.author.setText(bean.getUname());
            iholder.num.setText(bean.getViews());
            iholder.time.setText(DateUtils.timedate(bean.getAdd_time()));
            iholder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete(bean.getId(),position);
                }
            });
            // items with at least 5000 views are marked as hot
            if (Integer.parseInt(bean.getViews()) >= 5000) {
                iholder.hot.setVisibility(View.VISIBLE);
            } else {
                iholder.hot.setVisibility(View.GONE);
            }
            // Image rows exist only when getItemViewType saw exactly three pictures, so indices 0
            // to 2 are present. Each slot shows the fengmian1 placeholder until its load
            // completes.
            GlideApp.with(context).load(bean.getPics().get(0)).dontAnimate().placeholder(R.drawable.fengmian1).into(iholder.img1);
            GlideApp.with(context).load(bean.getPics().get(1)).dontAnimate().placeholder(R.drawable.fengmian1).into(iholder.img2);
            GlideApp.with(context).load(bean.getPics().get(2)).dontAnimate().placeholder(R.drawable.fengmian1).into(iholder.img3);
        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder vholder = (VideoViewHolder) holder;
            vholder.vtitle.setText(bean.getTitle());
            vholder.voth.setText(bean.getUname());
            vholder.num.setText(bean.getViews());
            vholder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete(bean.getId(),position);
                }
            });
            if (Integer.parseInt(bean.getViews()) >= 5000) {
                vholder.hot.setVisibility(View.VISIBLE);
            } else {
                vholder.hot.setVisibility(View.GONE);
            }
            Log.i("CIAAdapter", "onBindViewHolder: size=" + bean.getPics().size() + "---1--" + bean.getPics().get(0));
            // Video rows have a picture count other than zero or three, for example 1 or 4, and
            // only the first picture is shown as the cover.
            if (bean.getPics() != null && bean.getPics().size() != 0) {
                GlideApp.with(context).load(bean.getPics().get(0)).placeholder(R.drawable.fengmian1).into(vholder.vimg);
            }
        } else if (holder instanceof AudioViewHolder) {
            // Audio rows are items with no pictures, so no image is loaded; only the texts, count,
            // time and hot marker are set.
            AudioViewHolder aholder = (AudioViewHolder) holder;
            aholder.atitle.setText(bean.getTitle());
            aholder.aoth.setText(bean.getUname());
            aholder.num.setText(bean.getViews());
            aholder.time.setText(DateUtils.timedate(bean.getAdd_time()));
            aholder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete(bean.getId(),position);
                }
            });
            if (Integer.parseInt(bean.getViews()) >= 5000) {
                aholder.hot.setVisibility(View.VISIBLE);
            } else {
                aholder.hot.setVisibility(View.GONE);
            }
        }
        // A listener set through setListener takes over the row click. Without one, the row opens
        // ArtActivity with the item id in the id extra.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)
                    listener.start(bean);
                else {
                    Intent intent = new Intent(context, ArtActivity.class);
                    intent.putExtra("id", bean.getId());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        if (list == null)
            return 0;
        return list.size();
    }

    public void setPatch(int patch) {
        this.patch = patch;
    }

    /**
     * Runs only after the user confirms in DeleteDialog. The request carries the item id and the
     * stored userid. Its result isn't read, and the item is removed locally right away.
     */
    public void delete(final String id, final int position) {
        DeleteDialog.confirm(context, new OptionListener() {
            @Override
            public void onSure() {
                String url = "http://health-api.example/wiki/main.php?m=imgtextApi&a=imgtext_collection&nid=" + id + "&uid=" + Prefs.get("userid");
                HttpUtil._sendGet(url);
                // position is the one captured at bind time. notifyDataSetChanged then rebinds
                // every row: for example, deleting position 1 of 4 moves the former item 2 to
                // position 1, and its delete button then captures 1.
                list.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // No pictures (null or empty) gives an audio row, exactly three gives an image row, and
        // any other count gives a video row; for example sizes 0, 3 and 4 map to AUD_TYPE,
        // IMG_TYPE and VID_TYPE.
        if (list.get(position).getPics() == null || list.get(position).getPics().size() == 0) {
            return AUD_TYPE;
        } else {
            if (list.get(position).getPics().size() == 3) {
                return IMG_TYPE;
            } else {
                return VID_TYPE;
            }
        }
    }

    /**
     * The holders are inner classes so their constructors can read the adapter's patch field.
     * ButterKnife.bind fills the annotated fields before patch is checked, so delete is already
     * set.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_title)
        TextView ititle;
        @BindView(R.id.img1)
        ImageView img1;
        @BindView(R.id.img2)
        ImageView img2;
        @BindView(R.id.img3)
        ImageView img3;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.reply_num)
        TextView num;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.hot)
        TextView hot;
        @BindView(R.id.delete)
        ImageView delete;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (patch == 1) {
                delete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * voth is bound to the author id, the same id the image row uses for its author field.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_title)
        TextView vtitle;
        @BindView(R.id.author)
        TextView voth;
        @BindView(R.id.v_img)
        ImageView vimg;
        @BindView(R.id.reply_num)
        TextView num;
        @BindView(R.id.hot)
        TextView hot;
        @BindView(R.id.delete)
        ImageView delete;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (patch == 1) {
                delete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The audio row binds title, author text, count, time, hot marker and delete button, and has
     * no image views.
     */
    class AudioViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.a_title)
        TextView atitle;
        @BindView(R.id.a_oth)
        TextView aoth;
        @BindView(R.id.reply_num)
        TextView num;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.hot)
        TextView hot;
        @BindView(R.id.delete)
        ImageView delete;

        public AudioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (patch == 1) {
                delete.setVisibility(View.VISIBLE);
            }
        }
    }
}
