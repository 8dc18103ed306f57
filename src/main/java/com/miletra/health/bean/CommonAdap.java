/*
 * Feeds an AdapterView from a list of question-list content entries. It inflates the famous_item
 * layout once for each new row and reuses that row's views through a holder stored in its tag.
 * Each bind fills in the name, optional info with its divider, avatar, a visit-count line and a
 * horizontal strip of label names backed by a nested generic adapter. Count, items and ids come
 * straight from the list, with the position used as the id. The constructor also sets up
 * image-loader options and logs the list size.
 */
package com.miletra.health.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.miletra.health.R;
import com.miletra.health.base.CommonAdapter;
import com.miletra.health.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class CommonAdap extends BaseAdapter {


    /**
     * Universal Image Loader singleton plus options for a loading placeholder, memory and disk
     * caching, and RGB_565 bitmaps. Row avatars themselves are loaded through Glide.
     */
    private ImageLoader loader;
    private DisplayImageOptions options;
    String kong;
   Context context;
   List<QandListBean.ContentBean> list1 ;
    public CommonAdap(Context context,List<QandListBean.ContentBean> list) {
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
        // Calls size on the list, so the constructor needs a non-null list.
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
       // The position doubles as the id, so an entry's id changes whenever entries before it are
       // added or removed.
       return position;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
       final ViewHolder viewHolder ;
       // Inflation and view lookups run only for a fresh row. A recycled row gets its holder back
       // from the tag set below.
       if(convertView==null){
           viewHolder=new ViewHolder();
           // With a null root, the root layout parameters of the inflated layout are not resolved
           // against the list.
           convertView= LayoutInflater.from(context).inflate(R.layout.famous_item,null);
           viewHolder.near_icon=(ImageView)convertView.findViewById(R.id.near_icon);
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
       // Empty info hides both the résumé and its divider. Both branches set visibility because a
       // reused row keeps whatever state its last entry left.
       if(list1.get(position).getInfo().length()>0){
           viewHolder.resume.setText(list1.get(position).getInfo());
           viewHolder.resume.setVisibility(View.VISIBLE);
           viewHolder.henxian.setVisibility(View.VISIBLE);
       }else{

           viewHolder.resume.setVisibility(View.GONE);
           viewHolder.henxian.setVisibility(View.GONE);

       }
       // Backslashes are stripped from the picture string, so a\/b.jpg becomes a/b.jpg. Without a
       // picture, loading a null model replaces the reused view's previous avatar.
       if (list1.get(position).getUserpic() != null&&!list1.get(position).getUserpic().toString().isEmpty()) {
           String url = list1.get(position).getUserpic().toString().replace("\\", "");
           Glide.with(context).load(url).into(viewHolder.near_icon);

       } else {
           Glide.with(context).load((String) null).into(viewHolder.near_icon);
       }


       // The visit count is appended after a total-visits label. This adapter puts a leading space
       // before that label.
       viewHolder.famous_tatol.setText(" 总访问数:"+list1.get(position).getVisitor_num());
       // tags and adapter are fields, so each bind replaces them and afterwards they refer only to
       // the most recently bound row. Each list view keeps its own reference to the adapter it was
       // given.
       tags= new ArrayList<>();
       // Label names are copied in order into the fresh list, so two labels give a two-item strip.
       // A row without labels hides the strip instead of showing it empty.
       if(list1.get(position).getLabel_arr().size()>0){

           for(int i=0; i<list1.get(position).getLabel_arr().size();i++){
               tags.add(list1.get(position).getLabel_arr().get(i).getLabel_name());
           }
           // The anonymous adapter writes each label name into the btn_hopecar text of its own
           // item layout.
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
    * Caches the child views of one inflated row so that binding a recycled row needs no
    * findViewById calls.
    */
   private class ViewHolder{
       private ImageView near_icon;
       private TextView  famous_name;
       private TextView  resume;
       private HorizontalListView listView;
       private TextView  henxian;
       private TextView  famous_tatol;

   }
    private CommonAdapter<String> adapter;
    private List<String> tags;
}
