/*
 * Shows a channel picker with two three-column grids: the user's channels, which start with five
 * fixed entries, and suggested labels fetched from a web endpoint. The grids share Tag.Select
 * objects with the activity's two lists, and onAdd and onDel move an object from one list to the
 * other before refreshing both adapters. An edit toggle switches the channel adapter between state
 * 0, where a tap opens the main screen, and state 5, where tapping an added channel removes it.
 * Channels after the fixed five are saved to the "select" preferences on each pause and read back
 * in initData, and getGroom leaves them out of the suggestions.
 */
package com.miletra.health.bi.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bi.bean.Tag;
import com.miletra.health.bi.im.IMUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class SelectCourseActivity extends AppCompatActivity {

    @BindView(R.id.c_my_chanel)
    RecyclerView chanel;
    @BindView(R.id.c_you_groom)
    RecyclerView groom;
    @BindView(R.id.c_select_edit)
    TextView edit;
    @BindView(R.id.c_close)
    ImageView close;
    Unbinder unbinder;
    /**
     * Indices 0 to 4 hold the five fixed channels, which onDel cannot reach because only entries
     * added after them get the delete flag. Everything from index 5 on is what done saves.
     */
    List<Tag.Select> my_chanel_list;
    /**
     * Filled only by getGroom and by onDel returning channels, and emptied one item at a time by
     * onAdd.
     */
    List<Tag.Select> you_groom_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(getWindow(), Color.parseColor("#ffffff"), true);
        setContentView(R.layout.activity_select_course);
        unbinder = ButterKnife.bind(this);
        // initListener runs before initData creates chanel_adapter, which is safe because its
        // listeners only read the adapter when clicked.
        initListener();
        initData();
    }

    void initListener() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMUtil.startMain(SelectCourseActivity.this);
                finish();
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button label doubles as the mode flag: the edit label enters edit mode, and
                // any other text leaves it.
                if (edit.getText().toString().equals("编辑")) {
                    chanel_adapter.setState(5);//编辑状态
                    // Starting at 5 keeps the fixed channels without a delete icon. For example,
                    // with 7 entries only indices 5 and 6 get the flag and show delete after the
                    // refresh.
                    for (int i = 5; i < chanel_adapter.list.size(); i++) {
                        Tag.Select m = chanel_adapter.list.get(i);
                        m.setIs(true);

                    }
                    chanel_adapter.notifyDataSetChanged();
                    edit.setText("完成");
                } else {
                    // Leaving edit mode clears the flags, so rows rebind with the delete icon
                    // hidden and taps open the main screen again.
                    chanel_adapter.setState(0);
                    for (int i = 5; i < chanel_adapter.list.size(); i++) {
                        Tag.Select m = chanel_adapter.list.get(i);
                        m.setIs(false);
                    }
                    chanel_adapter.notifyDataSetChanged();
                    edit.setText("编辑");
                }
            }
        });
    }


    ChanelAdapter1 chanel_adapter;
    ChanelAdapter groom_adapter;

    void initData() {
        // With three columns, the five fixed channels fill one row and two cells of the next.
        GridLayoutManager LayoutManager1 = new GridLayoutManager(this, 3);
        chanel.setLayoutManager(LayoutManager1);
        GridLayoutManager LayoutManager2 = new GridLayoutManager(this, 3);
        groom.setLayoutManager(LayoutManager2);
        my_chanel_list = new ArrayList<>();
        you_groom_list = new ArrayList<>();

        Tag.Select m1 = new Tag.Select("0", "推荐",false);
        Tag.Select m2 = new Tag.Select("1", "图文",false);
        Tag.Select m3 = new Tag.Select("2", "视频",false);
        Tag.Select m4 = new Tag.Select("3", "音频",false);
        Tag.Select m5= new Tag.Select("4","小视频",false);
        my_chanel_list.add(m1);
        my_chanel_list.add(m2);
        my_chanel_list.add(m3);
        my_chanel_list.add(m4);
        my_chanel_list.add(m5);
//      从配置文件里读取频道
        SharedPreferences pref = getSharedPreferences("select",MODE_PRIVATE);
        // Ids and names are stored as two separate sets, and each name also under "name" + its id,
        // as sets keep no order. A missing or empty "key" set means no saved channels, and only the
        // five fixed ones show.
        Set<String> key = pref.getStringSet("key",null);
        Set<String> values = pref.getStringSet("values",null);
        if (key!=null&&key.size()>0){
           Iterator<String> key_iterator=key.iterator();
           Iterator<String> values_iterator=values.iterator();
            // Each id takes the name saved under it (the names set only stands in for channels saved
            // without one) and the loop stops at the end of the shorter set.
            while (key_iterator.hasNext()&&values_iterator.hasNext()){
                String id = key_iterator.next();
                my_chanel_list.add(new Tag.Select(id, pref.getString("name" + id, values_iterator.next()),false));
            }
        }

        // The adapters hold the same list objects as the fields, so onAdd, onDel and getGroom
        // change the data by editing the fields and then notifying.
        chanel_adapter = new ChanelAdapter1(my_chanel_list, R.layout.c_my_chanel_item);
        chanel_adapter.setState(0);
        chanel.setAdapter(chanel_adapter);
        groom_adapter = new ChanelAdapter(you_groom_list, R.layout.c_you_groom_item);
        groom.setAdapter(groom_adapter);
        // The request starts only after the saved channels are in my_chanel_list, because getGroom
        // filters its results against them.
        getGroom();
    }

    @Override
    protected void onPause() {
        // Saving on each pause keeps added or removed channels even when the activity leaves
        // through startMain and finish.
        done();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 完成
     */
    public  void done(){
        // New sets replace the saved ones, so a channel removed since the last save is no longer
        // in key and is not restored. Equal ids collapse into one entry.
        Set<String> key = new HashSet<>();
        Set<String> values = new HashSet<>();
        SharedPreferences.Editor editor = VolleyApplication.getContext().getSharedPreferences("select",MODE_PRIVATE).edit();
        for (int i=5 ;i<my_chanel_list.size();i++){
            key.add(my_chanel_list.get(i).getId());
            values.add(my_chanel_list.get(i).getName());
            // initData reads this per-id name first, because the two sets come back in no matching
            // order.
            editor.putString("name" + my_chanel_list.get(i).getId(), my_chanel_list.get(i).getName());
        }
        editor.putStringSet("key",key);
        editor.putStringSet("values",values);
        editor.apply();
    }

    /**
     * 添加频道
     */
    public void onAdd(int position){
        Tag.Select s=you_groom_list.get(position);
        Log.i("select_tag", "onAdd: "+you_groom_list.size());
        // A channel added during edit mode gets the delete flag at once, so it can be removed
        // again before edit mode ends.
        if (chanel_adapter.getState()==5){
            s.setIs(true);
        }
        // The same object moves between lists and is appended after the existing channels, so its
        // index is always 5 or more.
        my_chanel_list.add(s);
        you_groom_list.remove(position);
        chanel_adapter.notifyDataSetChanged();
        groom_adapter.notifyDataSetChanged();
    }

    /**
     * 删除频道
     */
    public void onDel(int position){
        Log.i("select_tag", "onDel: +position"+position);
        Tag.Select s=my_chanel_list.get(position);
        Log.i("select_tag", "onDel: "+my_chanel_list.size());
        // Clearing the flag before the move means the object shows no delete icon if it is added
        // back outside edit mode.
        s.setIs(false);
        my_chanel_list.remove(position);
        you_groom_list.add(s);
        // Both adapters refresh, so every row rebinds and the positions captured by the click
        // listeners match the lists again.
        chanel_adapter.notifyDataSetChanged();
        groom_adapter.notifyDataSetChanged();
    }
    public void getGroom() {
        String url = "http://api.example/wiki/main.php?m=homeApi&a=label_list";
        HttpUtil.sendGet(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The callback runs off the main thread, so parsing happens here and only the list
                // changes are posted with runOnUiThread. onFailure leaves the suggestions empty.
                final String res = response.body().string();
                Gson gson = new Gson();
                final Tag tag;
                try {
                    tag = gson.fromJson(res, Tag.class);
                } catch (JsonParseException e) {
                    // Invalid JSON, or a null result or content list, ends the update quietly and
                    // leaves the grid as it was.
                    return;
                }
                if (tag == null || tag.getContent() == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, if content holds labels with ids 10 and 11 and
                        // my_chanel_list index 5 has id 10, only label 11 is added to the
                        // suggestions.
                        for (Tag.Select s : tag.getContent()) {
                            boolean chosen = false;
                            // Only added channels (index 5 on) are labels; the fixed five use
                            // their own ids.
                            for (int i = 5; i < my_chanel_list.size(); i++) {
                                Tag.Select m = my_chanel_list.get(i);
                                // A label with a null id is never treated as chosen, so it is
                                // always suggested.
                                if (s.getId() != null && s.getId().equals(m.getId())) {
                                    chosen = true;
                                    break;
                                }
                            }
                            if (!chosen) {
                                you_groom_list.add(s);
                            }
                        }
                        groom_adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * 适配器-你可能感兴趣
     */
    class ChanelAdapter extends RecyclerView.Adapter<ChanelAdapter.ViewHolder> {
        List<Tag.Select> list;
        int resId;

        public ChanelAdapter(List list, int resId) {
            this.list = list;
            this.resId = resId;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Only the suggestion layout gets the "+" prefix and the add click. With any other
            // layout, the row shows the plain name.
            if (resId == R.layout.c_you_groom_item) {
                holder.text.setText("+" + list.get(position).getName());
                holder.text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is fixed at bind time. onAdd refreshes both adapters, so the
                        // rows rebind and the captured positions stay current.
                        onAdd(position);
                    }
                });
            } else {
                holder.text.setText(list.get(position).getName());
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.c_text)
            TextView text;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 适配器-我的频道
     */
    class ChanelAdapter1 extends RecyclerView.Adapter<ChanelAdapter1.ViewHolder> {
        List<Tag.Select> list;
        int resId;
        /**
         * 0 means normal taps and 5 means edit mode. It is set by initData and the edit button,
         * and read by the row click handler and by onAdd.
         */
        int state;

        public void setState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        public ChanelAdapter1(List list, int resId) {
            this.list = list;
            this.resId = resId;
        }

        @Override
        public ChanelAdapter1.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ChanelAdapter1.ViewHolder holder, final int position) {
            final Tag.Select s = list.get(position);
            holder.text.setText(s.getName());
            // Visibility is set in both branches because holders are reused, and a recycled row
            // would otherwise keep the previous item's icon.
            if (s.isIs()) {
                holder.delete.setVisibility(View.VISIBLE);
            } else {
                holder.delete.setVisibility(View.GONE);
            }
            // The listener reads state when clicked, not when bound. In edit mode, a tap on a
            // fixed channel does nothing because its flag stays false.
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (state == 5) {//编辑状态
                        if (s.isIs())
                            onDel(position);
                    } else {//进入主页状态
                        IMUtil.startMain(SelectCourseActivity.this);
                        finish();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.c_text)
            TextView text;
            @BindView(R.id.delete)
            ImageView delete;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按返回键返回主页
        if (keyCode==KeyEvent.KEYCODE_BACK){//按下物理键的返回键
            IMUtil.startMain(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
