/*
 * Lists the user's notifications page by page from a web service and opens the content each one
 * points to. onCreate binds the views, reads the user id, attaches an adapter that shares the
 * activity's list, and requests the first page. A scroll listener then asks for further pages.
 * getNotify appends each page to the shared list on the UI thread. Tapping a row marks it read
 * both locally and on the server. Back opens the start page first when this screen is the task's
 * only activity.
 */
package com.miletra.health.bi.activity;

import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.base.Boot_page;
import com.miletra.health.bi.bean.Notify;
import com.miletra.health.bi.util.UserRouter;
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.bi.view.MyLinearLayoutManager;
import com.miletra.health.utils.DateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MsgNotifyActivity extends AppCompatActivity {

    @BindView(com.hdl.hricheditorview.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.load)
    ProgressBar load;
    /**
     * This is the user id read from preferences in onCreate. It goes into the list request and the
     * clear request.
     */
    String uid;

    NotifyAdapter adapter;
    /**
     * This backs the adapter directly: the adapter holds this same instance, so appending here and
     * calling notifyDataSetChanged is how new rows appear. Its size also serves as the next page's
     * start offset.
     */
    List<Notify> list;
    /**
     * This holds the activity count of the current task, read once in onCreate. A value of 1 means
     * nothing lies beneath this screen, so leaving it opens Boot_page instead of exiting.
     */
    int activityNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_notify);
        ButterKnife.bind(this);
        getActivityStack();
        title.setText("消息通知");
        more.setText("清空");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same rule as onBackPressed, so the header arrow and the system back key
                // behave alike.
                if (activityNum == 1) {
                    startActivity(new Intent(MsgNotifyActivity.this, Boot_page.class));
                    finish();
                } else {
                    finish();
                }
            }
        });
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearDialog();
            }
        });
        uid = Prefs.get("userid");
        list = new ArrayList<>();
        adapter = new NotifyAdapter(list);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The first request has start=0 because the list is still empty.
        getNotify();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    // More rows load only when scrolling has stopped with the last row visible and
                    // at least 25 rows are held. Example: the first page returns 25 items and the
                    // last visible position is 24, so 24 + 1 == 25 and the next request asks for
                    // start=25. If the first page had only 10 items, no further request is made.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastItemPosition + 1) == adapter.getItemCount() && list.size() >= 25) {
                        load.setVisibility(View.VISIBLE);
                        getNotify();
                    }
                }
            }
        });
    }

    // Counts the activities in the current task; when this is the only one, going back opens the start page.
    void getActivityStack() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (manager != null) {
            // Only one task is requested, the most recent, and its activity count is kept.
            List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(1);
            ActivityManager.RunningTaskInfo info = list.get(0);
            activityNum = info.numActivities;
        }
    }

    void getNotify() {
        // start is the number of rows already held, so after two full pages the next request asks
        // for start=50, size=25.
        String url = "http://notify.example/wiki/main.php?m=userApi&a=news_notice&uid=" + uid + "&start=" + list.size() + "&size=25";
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request only hides the first-load spinner, and the list keeps what it
                // had.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progress.getVisibility() == View.VISIBLE) {
                            progress.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Results are parsed into a fresh list, so the shared list is changed only inside
                // the runOnUiThread block below, on the main thread that also draws it.
                final List<Notify> page = new ArrayList<>();
                Util.handleResponse(response, page, Notify.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list.addAll(page);
                        adapter.notifyDataSetChanged();
                        if (progress.getVisibility() == View.VISIBLE) {
                            progress.setVisibility(View.GONE);
                        }
                        if (load.getVisibility() == View.VISIBLE) {
                            load.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.ViewHolder> {
        List<Notify> notifyList;

        public NotifyAdapter(List<Notify> notifyList) {
            this.notifyList = notifyList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notify, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final Notify notify = notifyList.get(position);
            // Uses relation_pic when it is non-null and non-empty, otherwise the bundled msg_icon
            // drawable. The casts to Object let both choices go through one load call.
            Glide.with(holder.itemView.getContext())
                    .load((notify.getRelation_pic() != null && !notify.getRelation_pic().equals("")) ? (Object) notify.getRelation_pic() : (Object) R.drawable.msg_icon)
                    .into(holder.head);
            holder.desc.setText(notify.getInfo());
            // Status "0" shows the unread marker and any other value hides it. Rows are recycled,
            // so both branches must set visibility explicitly.
            if (notify.getStatus().equals("0")) {
                holder.status.setVisibility(View.VISIBLE);
            } else {
                holder.status.setVisibility(View.GONE);
            }
            holder.time.setText(DateUtils.timedate(notify.getNotice_time()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String type = notify.getType();
                    // The row is marked read locally and redrawn so the marker disappears at once.
                    // Only then is the server told through updateStatus.
                    notify.setStatus("1");
                    notifyDataSetChanged();
                    updateStatus(notify.getId());
                    // Type chooses the screen: 1 PlayVideoActivity, 2 PlayMusicActivity, 3
                    // ArtActivity and 4 SQInfo, each given the row's cid; 5 opens FansActivity
                    // with an empty id. Any other type only marks the row read.
                    if (type.equals("1")) {
                        start(PlayVideoActivity.class, notify.getCid());
                    }else if (type.equals("2")){
                            start(PlayMusicActivity.class, notify.getCid());
                    }else if (type.equals("3")){
                            start(ArtActivity.class, notify.getCid());
                    }else if (type.equals("4")){
                        start(SQInfo.class, notify.getCid());
                    }else if(type.equals("5")){
                        start(FansActivity.class, "");
                    }
                }
            });

            holder.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the avatar routes on the related user's id and user type through
                    // UserRouter, separately from the row click.
                    UserRouter.jump(MsgNotifyActivity.this, notify.getRelation_id(), notify.getUsertype());
                }
            });
        }
        /**
         * No reply is read, so the local read status stays whether or not the server call
         * succeeds.
         */
        void updateStatus(String id){
            String url = "http://notify.example/wiki/main.php?m=userApi&a=update_status&id=" + id;
            HttpUtil._sendGet(url);
        }

        @Override
        public int getItemCount() {
            // This logs on every call, and RecyclerView calls it often.
            Log.i("notify", "size: " + notifyList.size());
            return notifyList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.head)
            ImageView head;
            @BindView(R.id.desc)
            TextView desc;
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.status)
            ImageView status;


            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
    /**
     * Every target screen receives its content id in the "id" extra.
     */
    void start(Class<?> clz, String id){
        Intent intent = new Intent(getApplicationContext(),clz);
        intent.putExtra("id",id);
        startActivity(intent);
    }

    void showClearDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setTitle("清空");
        builder.setMessage("确认删除所有历史记录？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The clear request is sent without waiting for a reply. The toast and finish
                // follow immediately, and the local list is not emptied because the screen closes.
                String url = "http://notify.example/wiki/main.php?m=userApi&a=clean_notices&uid=" + uid;
                HttpUtil._sendGet(url);
                Toasts.show("清空成功");
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // Finishing the only activity in the task would close it, so Boot_page is started first to
        // keep the user in the app.
        if (activityNum == 1) {
            startActivity(new Intent(this, Boot_page.class));
            finish();
        } else {
            finish();
        }

    }


}
