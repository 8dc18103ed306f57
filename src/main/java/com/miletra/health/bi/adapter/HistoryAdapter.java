/*
 * Shows a list of History records in a RecyclerView, picking one of five row layouts per record.
 * getItemViewType maps each record's type and pics count to a view-type constant.
 * onCreateViewHolder inflates the matching layout and builds a holder whose constructor binds its
 * fields. onBindViewHolder fills the fields according to the holder's class and sets a click
 * listener that starts an activity chosen by the record's type, passing its cid. The static patch
 * flag is shared by all instances and is read when three of the holder kinds are constructed.
 */
package com.miletra.health.bi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.miletra.health.R;
import com.miletra.health.bi.activity.ArtActivity;
import com.miletra.health.bi.activity.PlayMusicActivity;
import com.miletra.health.bi.activity.PlayVideoActivity;
import com.miletra.health.bi.activity.UgcPlayActivity;
import com.miletra.health.bi.bean.History;
import com.miletra.health.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes 0 to 4. getItemViewType returns them and onCreateViewHolder matches them, so
     * the two must change together.
     */
    final int MV_TYPE = 0;
    final int SINGLE_TYPE = 1;
    final int MORE_TYPE = 2;
    final int NONE_TYPE = 3;
    final int LIVE_TYPE = 4;
    /**
     * Shared across all adapters. The Single, More and None holders read it in their constructors,
     * and a value of 1 makes their delete icon visible. A change only affects holders created
     * afterwards.
     */
    static int patch = 0;

    /**
     * The adapter keeps the list it was given rather than a copy of it, and reads it by position
     * in every callback.
     */
    List<History> list;

    public HistoryAdapter(List<History> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A viewType outside 0 to 4 matches no branch and reaches the null return.
        if (viewType == MV_TYPE) {
            // attachToRoot is false, so the parent supplies layout params while RecyclerView
            // itself attaches the row.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.c_audio_item, parent, false);
            return new MVViewHolder(view);
        } else if (viewType == SINGLE_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.c_groom_video_item, parent, false);
            return new SingleViewHolder(view);
        } else if (viewType == MORE_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.c_groom_image_item, parent, false);
            return new MoreViewHolder(view);
        } else if (viewType == NONE_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.c_groom_audio_item, parent, false);
            return new NoneViewHolder(view);
        } else if (viewType == LIVE_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_g_live, parent, false);
            return new LiveViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // history and context are final so the anonymous click listener below can capture them.
        final History history = list.get(position);
        final Context context = holder.itemView.getContext();
        // Branches on the holder's class, which was fixed by the viewType when the holder was
        // created.
        if (holder instanceof MVViewHolder) {
            MVViewHolder MVViewHolder = (MVViewHolder) holder;
            Glide.with(context)
                    .load(history.getPic())
                    .into(MVViewHolder.image);
            MVViewHolder.time.setText(history.getViews());
            MVViewHolder.other.setText(history.getName());
            MVViewHolder.title.setText(history.getTitle());
        } else if (holder instanceof MoreViewHolder) {
            MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
            // The three images load pic, pic1 and pic2 into img1, img2 and img3 in that order.
            Glide.with(context)
                    .load(history.getPic())
                    .into(moreViewHolder.img1);
            Glide.with(context)
                    .load(history.getPic1())
                    .into(moreViewHolder.img2);
            Glide.with(context)
                    .load(history.getPic2())
                    .into(moreViewHolder.img3);
            moreViewHolder.author.setText(history.getName());
            moreViewHolder.ititle.setText(history.getTitle());
            moreViewHolder.num.setText(history.getViews());
            // The raw time value is passed through DateUtils.timedate before display.
            moreViewHolder.time.setText(DateUtils.timedate(history.getTime()));
        } else if (holder instanceof SingleViewHolder) {
            SingleViewHolder singleViewHolder = (SingleViewHolder) holder;
            Glide.with(context)
                    .load(history.getPic())
                    .into(singleViewHolder.vimg);
            singleViewHolder.voth.setText(history.getName());
            singleViewHolder.vtitle.setText(history.getTitle());
            singleViewHolder.num.setText(history.getViews());
        } else if (holder instanceof NoneViewHolder) {
            // None rows show text only, so no Glide load happens here.
            NoneViewHolder noneViewHolder = (NoneViewHolder) holder;
            noneViewHolder.aoth.setText(history.getName());
            noneViewHolder.atitle.setText(history.getTitle());
            noneViewHolder.time.setText(DateUtils.timedate(history.getTime()));
            noneViewHolder.num.setText(history.getViews());
        } else if (holder instanceof LiveViewHolder) {
            LiveViewHolder liveViewHolder = (LiveViewHolder) holder;
            liveViewHolder.author.setText(history.getName());
            // The same pic URL is loaded into both the large image and the round head view.
            Glide.with(holder.itemView.getContext())
                    .load(history.getPic())
                    .into(liveViewHolder.image);
            Glide.with(holder.itemView.getContext())
                    .load(history.getPic())
                    .into(liveViewHolder.head);
            liveViewHolder.title.setText(history.getTitle());
            liveViewHolder.num.setText(history.getViews());

        }

        // The listener is replaced on every bind, so a recycled row opens the record now at its
        // position and not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Selects the target activity by record type. For example, a record with type 4
                // and cid 7 starts UgcPlayActivity with both log_id and id set to 7.
                switch (history.getType()) {
                    case 1:
                        intent.setClass(context, PlayVideoActivity.class);
                        break;
                    case 2:
                        intent.setClass(context, PlayMusicActivity.class);
                        break;
                    case 3:
                        intent.setClass(context, ArtActivity.class);
                        break;
                    case 4:
                        intent.setClass(context, UgcPlayActivity.class);
                        intent.putExtra("log_id", history.getCid());
                        break;
                }

                // id is added after the switch, so it is set for every record type.
                intent.putExtra("id", history.getCid());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so get(position) is not reached.
        if (list == null)
            return 0;
        else
            return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 gives MV. Type 3 splits on pics: 0 gives NONE, 3 gives MORE, and any other count,
        // such as 1 or 2, gives SINGLE. Type 4 gives LIVE. Any other type, such as 2, falls back
        // to MV and so uses c_audio_item.
        if (list.get(position).getType() == 1) {
            return MV_TYPE;
        } else if (list.get(position).getType() == 3) {
            if (list.get(position).getPics() == 0) {
                return NONE_TYPE;
            } else if (list.get(position).getPics() == 3) {
                return MORE_TYPE;
            } else {
                return SINGLE_TYPE;
            }
        } else if (list.get(position).getType() == 4) {
            return LIVE_TYPE;
        }
        return MV_TYPE;
    }

    /**
     * Holder for MV rows. Its views are bound in the constructor, so they are ready before
     * onBindViewHolder runs.
     */
    static class MVViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ca_title)
        TextView title;
        @BindView(R.id.ca_oth)
        TextView other;
        @BindView(R.id.ca_img)
        ImageView image;
        /**
         * root's id comes from another library's R class, not the app's.
         */
        @BindView(com.zhihu.matisse.R.id.root)
        RelativeLayout root;
        @BindView(R.id.tokyo_hot)
        TextView hot;
        @BindView(R.id.play_time)
        TextView time;
        @BindView(R.id.delete)
        ImageView delete;

        public MVViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 3 records whose pics is neither 0 nor 3.
     */
    static class SingleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_title)
        TextView vtitle;
        @BindView(R.id.author)
        TextView voth;
        @BindView(R.id.v_img)
        ImageView vimg;
        @BindView(R.id.hot)
        TextView hot;
        @BindView(R.id.reply_num)
        TextView num;
        @BindView(R.id.delete)
        ImageView delete;

        public SingleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This check must follow bind, since delete is null until ButterKnife fills it.
            if (patch == 1){
                delete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holder for type 3 records with exactly three pictures. bind fills its nine fields from
     * c_groom_image_item.
     */
    static class MoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_title)
        TextView ititle;
        @BindView(R.id.img1)
        ImageView img1;
        @BindView(R.id.img2)
        ImageView img2;
        @BindView(R.id.img3)
        ImageView img3;
        @BindView(R.id.reply_num)
        TextView num;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.hot)
        TextView hot;
        @BindView(R.id.delete)
        ImageView delete;

        public MoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // As in SingleViewHolder, this runs after bind so that delete is set when patch is 1.
            if (patch == 1){
                delete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holder for type 3 records with no pictures.
     */
    static class NoneViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.a_title)
        TextView atitle;
        @BindView(R.id.a_oth)
        TextView aoth;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.reply_num)
        TextView num;
        @BindView(R.id.hot)
        TextView hot;
        @BindView(R.id.delete)
        ImageView delete;

        public NoneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (patch == 1){
                delete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holder for a live-row variant. Its status view is hidden as soon as its fields are bound.
     */
    static class LiveViewHolder1 extends RecyclerView.ViewHolder {
        @BindView(com.zhihu.matisse.R.id.root)
        LinearLayout root;
        @BindView(R.id.cl_img)
        ImageView image;
        @BindView(R.id.cl_title)
        TextView title;
        @BindView(R.id.cl_status)
        TextView status;
        @BindView(R.id.cl_watch_num)
        TextView num;
        @BindView(R.id.author)
        TextView author;

        public LiveViewHolder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            status.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for type 4 records. Its title id comes from another library's R class, and its other
     * four ids are integer literals.
     */
    static class LiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131296656)
        ImageView image;
        @BindView(org.litepal.R.id.title)
        TextView title;
        @BindView(2131297376)
        TextView num;
        @BindView(2131297268)
        TextView author;
        @BindView(2131296898)
        CircleImageView head;

        /**
         * Binding happens once here, at creation. Later binds of this holder only set text and
         * images.
         */
        public LiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
