/*
 * Feeds an AdapterView from a list of question-list content entries, one famous_item row per
 * entry. Rows reuse their child views through a holder stored in the view tag. Each bind fills in
 * the name, info with line feeds removed, avatar, visit count and a horizontal strip of label
 * names served by a nested generic adapter. Count, item and id come straight from the list. The
 * constructor prepares Universal Image Loader options and logs the list size, while avatars are
 * loaded through Glide.
 */
package com.miletra.health.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.miletra.health.R;
import com.miletra.health.base.CommonAdapter;
import com.miletra.health.view.HorizontalListView;
import com.miletra.health.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class FamousAd extends BaseAdapter {


    private ImageLoader loader;
    private DisplayImageOptions options;
    String kong;
   Context context;
   List<QandListBean.ContentBean> list1 ;
    public FamousAd(Context context,List<QandListBean.ContentBean> list) {
        this.context=context;
        this.list1=list;
        loader= ImageLoader.getInstance();
        options=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading)
                .showImageForEmptyUri(R.drawable.common_image_loading)
                .showImageOnFail(R.drawable.common_image_loading)
                .displayer(new RoundedBitmapDisplayer(0))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Calls size on the list, so the list must not be null.
        Log.i("info", "list有没有数据"+list.size());
    }

   @Override
   public int getCount() {
       return list1.size();
   }

   @Override
   public Object getItem(int position) {
       return list1.get(position);
   }

   @Override
   public long getItemId(int position) {
       // The position doubles as the id, so ids shift when entries before it are added or removed.
       return position;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
       final ViewHolder viewHolder ;
       // Inflation and lookups run only for a fresh row. A recycled row recovers its holder from
       // the tag.
       if(convertView==null){
           viewHolder=new ViewHolder();
           convertView= LayoutInflater.from(context).inflate(R.layout.famous_item,null);
           // The icon in famous_item must be a RoundAngleImageView here, or this cast throws.
           viewHolder.near_icon=(RoundAngleImageView)convertView.findViewById(R.id.near_icon);
           viewHolder.famous_name=(TextView)convertView.findViewById(R.id.famous_name);
           viewHolder.resume=(TextView)convertView.findViewById(R.id.resume);
           viewHolder.henxian=(TextView)convertView.findViewById(R.id.henxian);
           viewHolder.famous_tatol=(TextView)  convertView.findViewById(R.id.famous_tatol);

           viewHolder.listView=(HorizontalListView)convertView.findViewById(R.id.grid);
           convertView.setTag(viewHolder);

       }else {
           viewHolder=(ViewHolder) convertView.getTag();
       }


       viewHolder.famous_name.setText(list1.get(position).getName());
       // Empty info hides the résumé and its divider. Otherwise line feeds are removed, so "a\nb"
       // is shown as "ab". Both branches set visibility because reused rows keep their old state.
       if(list1.get(position).getInfo().length()>0){
           String ims=list1.get(position).getInfo().replace("\n","");
           viewHolder.resume.setText(ims);
           viewHolder.resume.setVisibility(View.VISIBLE);
           viewHolder.henxian.setVisibility(View.VISIBLE);
       }else{

           viewHolder.resume.setVisibility(View.GONE);
           viewHolder.henxian.setVisibility(View.GONE);

       }
       // Backslashes are removed from the picture string, so a\/b.jpg becomes a/b.jpg. With no
       // picture, a null model clears the reused avatar.
       if (list1.get(position).getUserpic() != null&&!list1.get(position).getUserpic().toString().isEmpty()) {
           String url = list1.get(position).getUserpic().toString().replace("\\", "");
           Glide.with(context).load(url).into(viewHolder.near_icon);

       }else{
           Glide.with(context).load((String) null).into(viewHolder.near_icon);
       }


       viewHolder.famous_tatol.setText("总访问数:"+list1.get(position).getVisitor_num());
       // tags and adapter are fields replaced on every bind, so afterwards they refer only to the
       // most recently bound row.
       tags= new ArrayList<>();
       // Label names are copied in order, so three labels give a three-item strip. A row without
       // labels hides the strip.
       if(list1.get(position).getLabel_arr().size()>0){


           for(int i=0; i<list1.get(position).getLabel_arr().size();i++){
               tags.add(list1.get(position).getLabel_arr().get(i).getLabel_name());
           }
           // Each label name is written into the btn_hopecar text of its item layout.
           adapter = new CommonAdapter<String>(context, tags, R.layout.conves_tag_list_item) {
               @Override
               public void convert(com.miletra.health.base.ViewHolder helper, String item, int position) {
                   helper.setText(R.id.btn_hopecar, item);
               }
           };
          viewHolder.listView.setAdapter(adapter);
          viewHolder.listView.setVisibility(View.VISIBLE);
       }else {
           viewHolder.listView.setVisibility(View.GONE);
       }

       return convertView;
   }

   /**
    * Caches one row's child views so a recycled row can be rebound without new lookups.
    */
   private class ViewHolder{
       private RoundAngleImageView near_icon;
       private TextView  famous_name;
       private TextView  resume;
       private HorizontalListView listView;
       private TextView  henxian;
       private TextView  famous_tatol;

   }
    private CommonAdapter<String> adapter;
    private List<String> tags;
}
