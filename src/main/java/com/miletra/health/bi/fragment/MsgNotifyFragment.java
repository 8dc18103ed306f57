/*
 * Shows a paged list of notifications that is fetched over HTTP and filtered by the type passed to
 * newInstance. onCreateView binds the views, builds the adapter over the shared list and requests
 * the first page. A scroll listener then asks for further pages of 25, and the loading flag stops
 * a second request from starting while one is in flight. Network callbacks move back to the UI
 * thread, append the page to the same list the adapter reads and hide the spinners. Tapping a row
 * marks it read both locally and on the server, then opens a screen chosen by the notification's
 * type.
 */
package com.miletra.health.bi.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.activity.ArtActivity;
import com.miletra.health.bi.activity.FansActivity;
import com.miletra.health.bi.activity.PlayMusicActivity;
import com.miletra.health.bi.activity.PlayVideoActivity;
import com.miletra.health.bi.activity.SQInfo;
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

public class MsgNotifyFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * This is the one backing list, shared with the adapter. Pages are appended to it, so its size
     * is also the start offset of the next request.
     */
    List<Notify> list;
    NotifyAdapter adapter;
    String uid;
    Animation animation;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.load)
    ProgressBar load;
    View root_view;
    int activityNum = 0;
    /**
     * This is true from the moment getNotify sends a request until its callback runs on the UI
     * thread. The scroll listener checks it so page loads never overlap.
     */
    boolean loading = false;

    /**
     * This is sent as the type query parameter, and it stays empty when the fragment has no
     * arguments.
     */
    String type = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_notify, container, false);
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            type = getArguments().getString("type");
        }

        animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_icon);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);

        getActivityStack();

        // The user id has to be read before getNotify runs, because it is built into the request
        // URL.
        uid = Prefs.get("userid");
        list = new ArrayList<>();
        adapter = new NotifyAdapter(list);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // The list is still empty at this point, so this first request asks for start=0.
        getNotify();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    //获取最后一个可见view的位置
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    // load the next page once scrolling stops at the last item of a full page
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItemPosition + 1 == adapter.getItemCount()) {
                        // A list with fewer than 25 entries is treated as complete. After one full
                        // page, list.size() is 25, so the next request asks for start=25.
                        if (list.size() >= 25 && !loading) {
                            // This shows the bottom spinner, and both network callbacks hide it
                            // again.
                            load.setVisibility(View.VISIBLE);
                            getNotify();
                        }
                    }
                }

            }

        });

        root_view = view;
        return view;
    }

    /**
     * The type is stored in the arguments bundle, which onCreateView reads back. Android keeps a
     * fragment's arguments when it recreates the fragment.
     */
    public static MsgNotifyFragment newInstance(String type) {
        MsgNotifyFragment msgNotifyFragment = new MsgNotifyFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        msgNotifyFragment.setArguments(args);
        return msgNotifyFragment;
    }

    /**
     * This reads the activity count of the top running task. The get(0) call relies on the
     * returned list having at least one task.
     */
    void getActivityStack() {
        ActivityManager mActivityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            ActivityManager.RunningTaskInfo info = mActivityManager.getRunningTasks(1).get(0);
            activityNum = info.numActivities;
        }

    }

    /**
     * Requests the next page of up to 25 notifications, starting at the current list size. For
     * example, with 50 items loaded the URL carries start=50&size=25, and the reply is appended on
     * the UI thread.
     */
    void getNotify() {
        loading = true;
        String url = "http://api.example/wiki/main.php?m=userApi&a=news_notice&uid=" + uid + "&type=" + type + "&start=" + list.size() + "&size=25";
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback runs off the UI thread and can arrive after the fragment has
                // detached. With no activity there is nothing to update, so it returns early.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting loading lets a later scroll try again, and whichever spinner
                        // was showing is hidden.
                        loading = false;
                        if (progress.getVisibility() == View.VISIBLE) {
                            progress.setVisibility(View.GONE);
                        }
                        if (load.getVisibility() == View.VISIBLE) {
                            load.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply is parsed into a local list on the background thread, so the shared
                // list is changed only on the UI thread.
                final List<Notify> page = new ArrayList<>();
                Util.handleResponse(response, page, Notify.class);
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Appending keeps the earlier pages. It has to happen before
                        // notifyDataSetChanged so the adapter sees the new size.
                        list.addAll(page);
                        loading = false;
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


    /**
     * The adapter holds the fragment's own list instance, so anything getNotify appends appears
     * once notifyDataSetChanged is called.
     */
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
            // The picture URL is used when it is neither null nor empty; otherwise the bundled
            // msg_icon is shown. The casts to Object let both branches feed one load call.
            Glide.with(holder.itemView.getContext()).load(notify.getRelation_pic() != null && !notify.getRelation_pic().equals("") ? (Object) notify.getRelation_pic() : (Object) R.drawable.msg_icon).into(holder.head);
            holder.desc.setText(notify.getInfo());
            // Status "0" shows the status marker and any other value hides it. Both branches are
            // needed because a recycled holder keeps the previous row's visibility.
            if(notify.getStatus().equals("0")){
                holder.status.setVisibility(View.VISIBLE);
            }else {
                holder.status.setVisibility(View.GONE);
            }

            holder.time.setText(DateUtils.timedate(notify.getNotice_time()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This local type is the notification's own type, and it hides the fragment's
                    // filter field of the same name.
                    String type = notify.getType();

                    // The row is marked read in memory first, so its status marker disappears at
                    // once. It is then reported to the server without waiting for a reply.
                    notify.setStatus("1");
                    notifyDataSetChanged();

                    updateStatus(notify.getId());

                    // Types 1 to 4 open a content screen and pass the notification's cid as the
                    // id. Type 5 opens FansActivity with an empty id. Any other type only marks
                    // the row read.
                    if (type.equals("1")) {
                        start(PlayVideoActivity.class, notify.getCid());
                    }else if(type.equals("2")){
                        start(PlayMusicActivity.class, notify.getCid());
                    }else if(type.equals("3")){
                        start(ArtActivity.class, notify.getCid());
                    }else if(type.equals("4")){
                        start(SQInfo.class, notify.getCid());
                    }else if(type.equals("5")){
                        start(FansActivity.class, "");
                    }
                }
            });
            // A tap on the head image is handled by this listener instead of the row's, so it
            // skips marking the row read.
            holder.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserRouter.jump(getActivity(), notify.getRelation_id(), notify.getUsertype());
                }
            });
        }

        @Override
        public int getItemCount() {
            Log.i("notify", "size: " + notifyList.size());
            return notifyList.size();
        }

        /**
         * Sends the read-status update for one notification id. Nothing here uses the reply.
         */
        void updateStatus(String id){
            String url = "http://api.example/wiki/main.php?m=userApi&a=update_status&id="+id;
            HttpUtil._sendGet(url);
        }

        /**
         * The views are bound once in the constructor, and RecyclerView reuses the holder for
         * other positions.
         */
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
     * Every destination screen gets its id under the extra key "id".
     */
    void start(Class<?> clz,String id){
        Intent intent = new Intent(getActivity(), clz);
        intent.putExtra("id",id);
        startActivity(intent);
    }

    /**
     * After confirmation, this sends the clear request, shows a toast and finishes the host
     * activity without waiting for the server. The negative button only dismisses the dialog.
     */
    void showClearDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        builder.setTitle("清空");
        builder.setMessage("确认删除所有历史记录？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HttpUtil._sendGet("http://api.example/wiki/main.php?m=userApi&a=clean_notices&uid=" + uid);
                Toasts.show("清空成功");
                getActivity().finish();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.show();
    }
}
