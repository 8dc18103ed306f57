/*
 * Binds each post in mList to an inflated item_bbs_nine_grid row, filling in the image grid,
 * avatar, formatted time, name, text, optional place and counts. setList stores three lists
 * together, and onBindViewHolder reads them all at the same adapter position, so zan_list must
 * hold at least as many entries as mList. The like control's click handler replaces the zan_list
 * entry at that position with a new ZanBean and updates the row's views directly, so the toggled
 * state is shown again when that row is rebound. setList only keeps the references; it does not
 * notify the RecyclerView.
 */
package com.miletra.health.ui.circle.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miletra.health.R;
import com.miletra.health.bean.NineGridTestAb;
import com.miletra.health.bean.ZanBean;
import com.miletra.health.common2.utils.TCUtils;
import com.miletra.health.ui.circle.Reply.CommentsBean;
import com.miletra.health.ui.circle.Reply.CommentsView;
import com.miletra.health.ui.circle.view.NineGridTestLayout;

import java.util.List;

public class NineGridTest2Adapter extends RecyclerView.Adapter<NineGridTest2Adapter.ViewHolder> {
   List<CommentsBean> comment_s;
   List<ZanBean> zan_list;
    private Context mContext;
    protected LayoutInflater inflater;
    private List<NineGridTestAb.ContentBean> mList ;

    public NineGridTest2Adapter(Context context){
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * The lists are kept by reference, so later edits by the caller or by the click handler are
     * seen on the next bind.
     */
    public void setList(List<NineGridTestAb.ContentBean> list, List<ZanBean> zanlist,List<CommentsBean> comment_){
        mList = list;
        zan_list=zanlist;
        comment_s=comment_;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params and leaves the attaching to RecyclerView.
        View convertView = inflater.inflate(R.layout.item_bbs_nine_grid, parent, false);
        ViewHolder viewHolder = new ViewHolder(convertView);

        return viewHolder;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewHolder( final ViewHolder holder, final int position) {
        holder.layout.setIsShowAll(mList.get(position).isShowAll);
        holder.layout.setUrlList(mList.get(position).getImages(),"","");
        // An empty userpic falls back to a fixed default avatar URL; getUserpic() must not return
        // null, since equals is called on it.
        if(mList.get(position).getUserpic().equals("")){
            Glide.with(mContext).load("http://admin.app-host.example/data/uploads/image/20180130/20171123110444_57476.jpg").into(holder.img);
        }else {
            Glide.with(mContext).load(mList.get(position).getUserpic()).into(holder.img);
        }
        holder.tiem.setText(TCUtils.timedate(mList.get(position).getAdd_time()));
        holder.cirle_name.setText(mList.get(position).getUname());
        holder.text.setText(mList.get(position).getMood());
        // An empty position hides the whole position_on row, and a non-empty one makes it visible
        // again, because a recycled holder keeps the visibility set by an earlier bind.
        if(mList.get(position).getPosition().equals("")){
            holder.position_on.setVisibility(View.GONE);
        }else {
            holder.position_on.setVisibility(View.VISIBLE);
            holder.place.setText(mList.get(position).getPosition());
        }
        // This count is overwritten below by the zan_list entry's zan_sum, which is the value the
        // row ends up showing.
        holder.num_sum.setText(mList.get(position).getZan_num());
        holder.comment_num.setText(mList.get(position).getComment_num());

        // Only the last row shows genduo, and every other row shows genduo_er; with 5 posts, only
        // position 4 gets genduo.
        if(position==(mList.size()-1)){
            holder.genduo.setVisibility(View.VISIBLE);
            holder.genduo_er.setVisibility(View.GONE);
        }else {
            holder.genduo.setVisibility(View.GONE);
            holder.genduo_er.setVisibility(View.VISIBLE);
        }
        // "2" selects icon_ss_zan and any other value selects icon_ss_zan_hui; in both cases the
        // count comes from zan_list, not from the post.
        if(zan_list.get(position).getIs_zan().equals("2")){
            holder.dian_zhan.setImageResource(R.drawable.icon_ss_zan);
            holder.num_sum.setText(zan_list.get(position).getZan_sum());
        }else {
            holder.dian_zhan.setImageResource(R.drawable.icon_ss_zan_hui);
            holder.num_sum.setText(zan_list.get(position).getZan_sum());
        }
        // position is captured as final at bind time, so the handler indexes zan_list with the
        // position this row had when it was bound.
        holder.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" flips to "2" and adds one; any other value flips to "1" and subtracts one,
                // so "1" with sum "7" becomes "2" with "8". zan_sum must parse as an int, or
                // parseInt throws NumberFormatException. The replacement bean has only is_zan and
                // zan_sum set.
                if(zan_list.get(position).getIs_zan().equals("1")){
                    ZanBean zanBean= new ZanBean();
                    zanBean.setIs_zan("2");
                    zanBean.setZan_sum(Integer.parseInt(zan_list.get(position).getZan_sum())+1+"");
                    zan_list.set(position,zanBean);
                    holder.dian_zhan.setImageResource(R.drawable.icon_ss_zan);
                    holder.num_sum.setText(zan_list.get(position).getZan_sum());

                }else {
                    ZanBean zanBean= new ZanBean();
                    zanBean.setIs_zan("1");
                    zanBean.setZan_sum(Integer.parseInt(zan_list.get(position).getZan_sum())-1+"");
                    zan_list.set(position,zanBean);
                    holder.dian_zhan.setImageResource(R.drawable.icon_ss_zan_hui);
                    holder.num_sum.setText(zan_list.get(position).getZan_sum());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return getListSize(mList);
    }

    /**
     * Returns 0 for a null list, so no rows are shown before setList is called.
     */
    private int getListSize(List<NineGridTestAb.ContentBean> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        NineGridTestLayout layout;
        ImageView img,dian_zhan;
        TextView cirle_name,tiem,place,text,num_sum,comment_num,genduo,genduo_er;
        public CommentsView CommentsView;
        LinearLayout comment_on,zan,position_on;

        public ViewHolder(View itemView) {
            super(itemView);
            comment_on=(LinearLayout)itemView.findViewById(R.id.comment_on);
            zan=(LinearLayout)itemView.findViewById(R.id.zan);
            position_on=(LinearLayout)itemView.findViewById(R.id.position_on);
            layout = (NineGridTestLayout) itemView.findViewById(R.id.layout_nine_grid);
            cirle_name=(TextView)itemView.findViewById(R.id.cirle_name);
            tiem=(TextView)itemView.findViewById(R.id.tiem);
            img=(ImageView)itemView.findViewById(R.id.toxiang_img);
            text=(TextView)itemView.findViewById(R.id.text);
            place=(TextView)itemView.findViewById(R.id.place);
            num_sum=(TextView)itemView.findViewById(R.id.num_sum);
            comment_num=(TextView)itemView.findViewById(R.id.comment_num);
            genduo=(TextView)itemView.findViewById(R.id.genduo);
            genduo_er=(TextView)itemView.findViewById(R.id.genduo_er);
            dian_zhan=(ImageView)itemView.findViewById(R.id.dian_zhan);
            CommentsView =(com.miletra.health.ui.circle.Reply.CommentsView)itemView.findViewById(R.id.commentView);
        }
    }
}
