/*
 * Shows at most one entry from a question-list content list as a summary card built from the
 * coufamousad layout. A bind fills in the name, info with line feeds removed, avatar, visit count
 * and the first two label names in two fixed text fields. It also fills a horizontal strip with
 * every label, served by a nested generic adapter. Because getCount caps the count, the list asks
 * only for position zero.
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

public class CouFamousAd extends BaseAdapter {


    private ImageLoader loader;
    private DisplayImageOptions options;
    String kong;
   Context context;
   List<QandListBean.ContentBean> list1 ;
    public CouFamousAd(Context context,List<QandListBean.ContentBean> list) {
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
        Log.i("info", "list有没有数据"+list.size());
    }
    /**
     * Holds the value last computed by getCount, which recomputes it on every call.
     */
    int displayCount;
   @Override
   public int getCount() {
       // Caps the rows at one: a list of 5 entries reports 1, a single entry reports 1, and an
       // empty list reports 0.
       if(list1.size()>1) {
           displayCount = 1;
       }else {
           displayCount = list1.size();
       }
       return displayCount;
   }

   @Override
   public Object getItem(int position) {
       return list1.get(position);
   }

   @Override
   public long getItemId(int position) {
       return position;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
       final ViewHolder viewHolder ;
       // Only a new row is inflated and looked up. A recycled row gets its holder back from the
       // tag.
       if(convertView==null){
           viewHolder=new ViewHolder();
           convertView= LayoutInflater.from(context).inflate(R.layout.coufamousad,null);
           // The icon in coufamousad must be a RoundAngleImageView, or this cast throws.
           viewHolder.near_icon=(RoundAngleImageView)convertView.findViewById(R.id.near_icon);
           viewHolder.famous_name=(TextView)convertView.findViewById(R.id.famous_name);
           viewHolder.resume=(TextView)convertView.findViewById(R.id.resume);
           viewHolder.henxian=(TextView)convertView.findViewById(R.id.henxian);
           viewHolder.famous_tatol=(TextView)  convertView.findViewById(R.id.famous_tatol);
           viewHolder.listView=(HorizontalListView)convertView.findViewById(R.id.grid);


           // text1 and text2 show the first two labels as fixed text, separate from the scrolling
           // strip.
           viewHolder.text1=(TextView)convertView.findViewById(R.id.text1);
           viewHolder.text2=(TextView)convertView.findViewById(R.id.text2);

           convertView.setTag(viewHolder);

       }else {
           viewHolder=(ViewHolder) convertView.getTag();
       }


       viewHolder.famous_name.setText(list1.get(position).getName());
       // Empty info hides the résumé and its divider. Otherwise line feeds are removed, so "a\nb"
       // is shown as "ab".
       if(list1.get(position).getInfo().length()>0){
           String ims=list1.get(position).getInfo().replace("\n","");
           viewHolder.resume.setText(ims);
           viewHolder.resume.setVisibility(View.VISIBLE);
           viewHolder.henxian.setVisibility(View.VISIBLE);
       }else{

           viewHolder.resume.setVisibility(View.GONE);
           viewHolder.henxian.setVisibility(View.GONE);

       }
       // Backslashes are stripped from the picture string before Glide loads it. With no picture,
       // a null model replaces the reused view's old avatar.
       if (list1.get(position).getUserpic() != null&&!list1.get(position).getUserpic().toString().isEmpty()) {
           String url = list1.get(position).getUserpic().toString().replace("\\", "");
           Glide.with(context).load(url).into(viewHolder.near_icon);

       }else{
           Glide.with(context).load((String) null).into(viewHolder.near_icon);
       }


       viewHolder.famous_tatol.setText("总访问数:"+list1.get(position).getVisitor_num());
       // A fresh label list is built on every bind. Since tags and adapter are fields, afterwards
       // they hold only the latest row's data.
       tags= new ArrayList<>();
       if(list1.get(position).getLabel_arr().size()>0){
           viewHolder.listView.setVisibility(View.VISIBLE);

           // With labels, text1 gets the first name and text2 gets the second name or an empty
           // string. For example, labels [A] put A in text1 and clear text2.
           viewHolder.text1.setText(list1.get(position).getLabel_arr().get(0).getLabel_name());
           if(list1.get(position).getLabel_arr().size()>1) {
               viewHolder.text2.setText(list1.get(position).getLabel_arr().get(1).getLabel_name());
           }else {
               viewHolder.text2.setText("");
           }

           for(int i=0; i<list1.get(position).getLabel_arr().size();i++){
               tags.add(list1.get(position).getLabel_arr().get(i).getLabel_name());
           }
           // Each label name goes into the btn_hopecar text of the nested item layout.
           adapter = new CommonAdapter<String>(context, tags, R.layout.conves_tag_list_item) {
               @Override
               public void convert(com.miletra.health.base.ViewHolder helper, String item, int position) {
                   helper.setText(R.id.btn_hopecar, item);
               }
           };
          viewHolder.listView.setAdapter(adapter);
       }else {
           // Both fixed label fields are cleared when there are no labels, so a reused row shows
           // no stale names.
           viewHolder.text1.setText("");
           viewHolder.text2.setText("");
           viewHolder.listView.setVisibility(View.GONE);
       }

       return convertView;
   }

   private class ViewHolder{
       private RoundAngleImageView near_icon;
       private TextView  famous_name;
       private TextView  resume;
       private HorizontalListView listView;
       private TextView  henxian;
       private TextView  famous_tatol;
       private TextView  text1;
       private TextView  text2;


   }
    private CommonAdapter<String> adapter;
    private List<String> tags;
}
