/*
 * Shows the courses of one category, whose id and title arrive in the starting intent, as a list
 * that can grow by more pages on request. sendRequest fetches a page with Volley using the shared
 * pageStart, size and panduan fields, and its response either replaces or extends list1 before
 * initCommunity rebuilds the list adapter over it. A two-entry horizontal strip highlights the
 * tapped entry. A drawer that opens only from two buttons holds a grid of tags whose on/off flags
 * live in gridSelected, kept index for index with gridview_list. The grid adapter is created and
 * redrawn through handler messages 273 and 274, so 273 must be handled before any 274.
 */
package com.miletra.health.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.CommonAdapter;
import com.miletra.health.base.HorizontalListView;
import com.miletra.health.base.InsBaseAdp_list;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.KeChengTuiJiang;
import com.miletra.health.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CourseClassifyActivity extends BaseActivity {

    private CommonAdapter<KeChengTuiJiang.ContentBean> adapter1;
    /**
     * Rows currently shown in talkList; the list adapter is built over this list and item clicks
     * index into it, so its order must match the displayed rows.
     */
    private List<KeChengTuiJiang.ContentBean> list1=new ArrayList<KeChengTuiJiang.ContentBean>();
    @BindView(R.id.talk_list)
    MyListView talkList;
    InsBaseAdp_list talkAdapter;
    TextView genduo;
 HorizontalListView hListView;
    HorizontalListViewAdapter hListViewAdapter;
 GridView gridview;
 InsBaseAdp_listS gridAdapter;
    /**
     * Tag labels for the drawer grid; gridSelected holds one flag per label at the same index, "a"
     * for unselected, so both lists must stay the same length or the grid indexes out of range.
     */
    List<String> gridview_list=new ArrayList<String>();
    List<String> gridSelected=new ArrayList<String>();
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    BGARefreshLayout refreshLayout;
    String id;
    int width;
    ImageView menu;
    /**
     * Bound to the looper of the thread that builds the activity, so messages run there in send
     * order: 273 creates and attaches the grid adapter, 274 redraws it after a tag flag changes; a
     * 274 before any 273 would find gridAdapter still null.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 273) {
                gridAdapter = new InsBaseAdp_listS();
                gridview.setAdapter(gridAdapter);
            }
            if (msg.what == 274) {
                gridAdapter.notifyDataSetChanged();
            }
        };
    };




    @Override
    public int bindLayout() {
        return R.layout.private_main;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    /**
     * Labels for the horizontal strip, filled in initView before the strip's adapter is created
     * over this same list.
     */
    List<String> DataBean = new ArrayList<String>();
    @Override
    public void initView(View view) {
        // The intent is expected to carry "classify" for the title and "id" for the category; a
        // missing id is concatenated into the request URL as the text null.
        Intent intent=getIntent();
        String title=intent.getStringExtra("classify");
        showTitleBackButton();
        showTitleBackButton_image();
        setTitle(title);
        DataBean.add("全部");
        DataBean.add("热门");

        genduo = (TextView) findViewById(R.id.genduo);
        genduo.setVisibility(View.VISIBLE);
        hListView = (HorizontalListView) findViewById(R.id.horizon_listview);
        hListViewAdapter = new HorizontalListViewAdapter(getApplicationContext(),
                DataBean);
        hListView.setAdapter(hListViewAdapter);
        refreshLayout=(BGARefreshLayout)findViewById(R.id.refresh_layout);
        drawerLayout = (DrawerLayout) findViewById(R.id.activity_na);
        navigationView = (NavigationView) findViewById(R.id.nav);
        View headerView = navigationView.getHeaderView(0);
        TextView titleText=(TextView)headerView.findViewById(R.id.head_text);
        TextView queren=(TextView)headerView.findViewById(R.id.queren);
        // Tapping the drawer header's queren text toggles the drawer, the same action as the
        // submit button further down.
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(navigationView)) {
                    drawerLayout.closeDrawer(navigationView);
                } else {
                    drawerLayout.openDrawer(navigationView);
                }
            }
        });
        titleText.setText(title);
        gridview = (GridView) headerView.findViewById(R.id.list_live);
        LinearLayout pop = (LinearLayout) headerView.findViewById(R.id.pop);
        // Locked closed, the drawer cannot be swiped open, but the openDrawer calls in the two
        // click handlers still show it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Returning true marks the tapped menu item as selected in the navigation view.
                Toast.makeText(CourseClassifyActivity.this, item.getTitle().toString(), Toast.LENGTH_SHORT).show();
                drawerLayout.closeDrawer(navigationView);
                return true;
            }
        });
        // Kept in a field so the genduo handler can request further pages of the same category.
        id=intent.getStringExtra("id");
        sendRequest(intent.getStringExtra("id"));
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // The drawer content is sized to the display height minus 80 pixels; on a 1920-pixel-tall
        // display pop becomes 1840 pixels tall.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pop.getLayoutParams();
        lp.height=height-80;
        pop.setLayoutParams(lp);
        TextView submit=(TextView)findViewById(R.id.submits);
        submit.setText("筛选");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (drawerLayout.isDrawerOpen(navigationView)) {
                    drawerLayout.closeDrawer(navigationView);
                } else {
                    drawerLayout.openDrawer(navigationView);
                }
            }
        });
        gridview_list.add("妇科保健");
        gridview_list.add("盆腔炎");
        gridview_list.add("宫颈炎");
        gridview_list.add("胎教");
        gridview_list.add("性生活");

        // The first tag starts selected and the other four unselected, one flag per gridview_list
        // entry.
        gridSelected.add("b");
        gridSelected.add("a");
        gridSelected.add("a");
        gridSelected.add("a");
        gridSelected.add("a");

        // Sent after both grid lists are filled, so the adapter created for message 273 sees all
        // five tags.
        handler.sendEmptyMessage(273);
        genduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Asks for the next page from the current row count: with 10 rows loaded, pageStart
               // becomes 10 and size 20, and panduan "b" makes the response append instead of
               // replace.
               pageStart=list1.size();
               size=list1.size()+10;
               panduan="b";
               sendRequest(id);

            }
        });
    }
    int pageStart=0;
    int size=10;
    // "a" replaces the list on the next response, "b" appends to it
    String panduan="a";
    /**
     * Builds a GET URL from the category id and the current pageStart and size, then queues it on
     * the application's request queue; the listeners run later on the main thread and read panduan
     * and pageStart as they are when the response arrives, not as they were when the request was
     * sent.
     */
    private   void  sendRequest(String id){
        String url="http://health.example/wiki/main.php?m=curriculumApi&a=curr_android&type_id="+id+"&is_rec=0&sp="+pageStart+"&size="+size;
        Log.i("频道内容数据返回",url.toString());

        JsonObjectRequest jsonRequest = new JsonObjectRequest(
                Request.Method.GET, url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("频道内容数据返回",response.toString());
                        try {
                            // The code is compared as text, and getString turns a numeric 200 into
                            // "200", so both forms match; any other code, an empty content array
                            // or a parse failure leaves list1 as it was.
                            if (response.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                KeChengTuiJiang imageInfo = gson.fromJson(response.toString(), KeChengTuiJiang.class);
                             if(imageInfo.getContent().size()>0){
                                 if(panduan.equals("a")){
                                     // Replace mode drops earlier rows before the new page is
                                     // added, so a fresh load does not stack on old results.
                                     list1.clear();
                                 }
                                 if(imageInfo.getContent().size()>0){
                                     list1.addAll(imageInfo.getContent());
                                     // initCommunity builds a new adapter over the whole of list1
                                     // each time rather than notifying the existing one.
                                     initCommunity();
                                     // Runs once the appended page is in the adapter.
                                     if(panduan.equals("b")&&pageStart>10){
                                         // Puts row pageStart, the first appended row, at the top;
                                         // with pageStart 20, row 20 is shown first, while the
                                         // first extra page (pageStart 10) fails the greater-than
                                         // test and does not scroll.
                                         talkList.smoothScrollToPositionFromTop(pageStart,0);
                                     }

                                 }



                             }else {
                                 // An empty content array means there are no more rows, so
                                 // genduo's label is replaced with the end-of-list text.
                                 genduo.setText("已经到底了");
                             }

                            }else {
                                genduo.setText("已经到底了");
                            }
                        } catch (Exception e) {
                            // Malformed JSON, a missing code or content field, or a Gson failure
                            // is only logged, and the list keeps its current rows.
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
            // Network and HTTP errors keep whatever the screen showed before and show a short message.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(CourseClassifyActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
        ((VolleyApplication) getApplication()).getRequestQueue().add(jsonRequest);
    }
    /**
     * Attaches a fresh InsBaseAdp_list over list1 and a click handler that opens
     * CourseDetailActivity with the clicked course's id under the "id" extra.
     */
    private  void initCommunity(){
        talkAdapter=new InsBaseAdp_list(CourseClassifyActivity.this,list1);
        talkList.setAdapter(talkAdapter);
        talkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent();
                // position indexes list1 directly, which lines up because the adapter was built
                // over that same list.
                i.putExtra("id", list1.get(position).getId());
                i.setClass(CourseClassifyActivity.this, CourseDetailActivity.class);
                startActivity(i);

            }
        });

    }

    /**
     * Adapter for the DataBean strip; mSelectsss holds the highlighted position and starts at 100,
     * beyond the two entries, so no entry is red until one is tapped.
     */
    public class HorizontalListViewAdapter extends BaseAdapter {

        /**
         * Stays -1 within this class, so getView marks every item view as not selected.
         */
        private int selectIndex = -1;
        int mSelectsss=100;
        private Context mContext;
        private LayoutInflater mInflater;
        Bitmap iconBitmap;
        List<String> list ;

        public HorizontalListViewAdapter(Context context,List<String> list) {
            this.mContext = context;
            this.list= list;
            mInflater = LayoutInflater.from(context);
        }
        /**
         * Redraws only when the position changes; tapping the already highlighted entry does
         * nothing.
         */
        public void changeSelected(int positon) {
            if (positon != mSelectsss) {
                mSelectsss = positon;
                notifyDataSetChanged();
            }
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Inflates horizontal_list_item only when no recycled view is passed in, caching its
            // three child views in a ViewHolder kept as the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.horizontal_list_item, null);

                holder.mImage = (ImageView) convertView.findViewById(R.id.img_list_item);
                holder.mTitle = (TextView) convertView.findViewById(R.id.text_list_item);
                holder.text_list_item_youhui = (TextView) convertView.findViewById(R.id.text_list_item_youhui);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if(position==selectIndex){
                convertView.setSelected(true);
            }else{
                convertView.setSelected(false);
            }
            // The highlighted entry is drawn in red, every other one in tabMedium.
            if (mSelectsss == position) {
                holder.mTitle.setTextColor(getResources().getColor(R.color.red));

            }else{
                holder.mTitle.setTextColor(getResources().getColor(R.color.tabMedium));
            }
            holder.mTitle.setText(list.get(position));

                    // Only the text is shown; the image and the second text view of the item
                    // layout are hidden for every entry.
                    holder.mTitle.setVisibility(View.VISIBLE);
                    holder.mImage.setVisibility(View.GONE);
                    holder.text_list_item_youhui.setVisibility(View.GONE);

            // The strip's click listener is attached from getView, so it exists once the first
            // item is drawn; each tap passes the tapped position to changeSelected.
            hListView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {

                    hListViewAdapter.changeSelected(position);

                }
            });
            return convertView;
        }

        private class ViewHolder {
            private ImageView mImage;
            private TextView mTitle;
            private TextView text_list_item_youhui;





        }
    }
    /**
     * 网格定制
     *
     */
    class InsBaseAdp_listS extends BaseAdapter{
        /**
         * Reads gridview_list and gridSelected straight from the activity, so changes to those
         * lists appear once notifyDataSetChanged runs.
         */
        @Override
        public int getCount() {
            return gridview_list.size();
        }

        @Override
        public Object getItem(int position) {
            return gridview_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.xianshi_dinzhi, null);
                viewHolder.title = (TextView) convertView.findViewById(R.id.dingzhi_biaotis);
                viewHolder.relative = (RelativeLayout) convertView.findViewById(R.id.relative);
                convertView.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Any flag other than "a" is drawn as selected; the first tag, flagged "b" at start,
            // gets the yuanjiatoxian_lan background and main_background text colour.
            if (!gridSelected.get(position).equals("a")) {// 选中
                viewHolder.relative.setBackgroundResource(R.drawable.yuanjiatoxian_lan);
                viewHolder.title.setTextColor(getResources().getColor(R.color.main_background));
            } else {// 未选中
                viewHolder.relative.setBackgroundResource(R.drawable.yuanjiatoxian_hui);
                viewHolder.title.setTextColor(getResources().getColor(R.color.app_color));
            }
            viewHolder.title.setText(gridview_list.get(position));
            // A tap flips the tapped tag's flag between "b" and "a" and posts message 274, so the
            // grid is redrawn through the handler rather than directly here.
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    if(gridSelected.get(position).equals("b")){
                        gridSelected.set(position,"a");
                    }else {
                        gridSelected.set(position,"b");
                    }
                    handler.sendEmptyMessage(274);

                }
            });
            return convertView;
        }

        class ViewHolder {
            public TextView title;
            public RelativeLayout relative;
        }
    }
}
