/*
 * Shows a one-to-one chat between the current user, or a stored or newly requested visitor id, and
 * the person passed in as receive_id, above that person's profile header, label tags and follow
 * button. initView resolves the user id, requests the profile through information and the first
 * messages through masg("0"), then starts a poll that every three seconds fetches messages after
 * the last loaded one. The Volley callbacks only fill shared state (chatMain, list1, LabelsBean)
 * and post a numbered message to handler, which rebuilds adapters and updates the views. The
 * fasong string works as a busy flag: "1" lets the poll fetch, "2" marks a send or fetch in
 * flight.
 */
package com.miletra.health.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.CommonAdapter;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.ChatMainMasgBean;
import com.miletra.health.bean.ChatManBean;
import com.miletra.health.personalletter.Mykc;
import com.miletra.health.utils.SPUtils;
import com.miletra.health.view.HorizontalListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChatMain extends BaseActivity {
    /**
     * Starts as "0", is replaced by the "type" extra in initView and then by the server's usertype
     * in the 274 branch, where "1", "2" and "3" pick which header blocks are shown.
     */
    private String type = "0";
    ListView chat;
    private Intent intent;
    SwipeRefreshLayout swiperereshlayout;
    ChatManBean chatMain;
    String send_id;
    String Temporary_user_id;
    int mListFocus;                       //上次选中的位置
    /**
     * Pixel offset of the first visible row, recorded together with mListFocus whenever scrolling
     * stops.
     */
    int firstVisiblePositionTop;
    /**
     * Loaded messages, shared by the adapter, the poll and both fetches. masg appends newer
     * messages at the end and masg_Refresh inserts older ones at the front, so index 0 holds the
     * oldest loaded id and the last index holds the newest.
     */
    private List<ChatMainMasgBean.ContentBean> list1 = new ArrayList<>();
    /**
     * Set to "2" once the first batch of messages has been shown by the 273 branch.
     */
    String diyi="1";
    /**
     * Numbered messages from the network callbacks: 273 means new messages were appended, 274
     * means the profile arrived, 275 means older history was prepended, and 276 means labels
     * arrived.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A fresh adapter is set over list1 and the list jumps to the bottom. fasong goes back
            // to "1" here, which releases the poll after a successful fetch.
            if (msg.what==273){
                listAdapter=new InsBaseAdp_list();
                chat.setAdapter(listAdapter);
                fasong="1";
                chat.setSelection(list1.size());
                diyi="2";
            }

            if (msg.what==276){
                // Up to three label names fill the three fixed text buttons and the unused ones
                // are hidden. For example, two labels fill yi and er and hide shan. With more than
                // three labels none of these branches match, so the buttons keep their layout
                // text.
                if (LabelsBean.size()==3){
                    btn_hopecar_yi.setText(LabelsBean.get(0).getLabel_name());
                    btn_hopecar_er.setText(LabelsBean.get(1).getLabel_name());
                    btn_hopecar_shan.setText(LabelsBean.get(2).getLabel_name());
                }if (LabelsBean.size()==2){
                    btn_hopecar_yi.setText(LabelsBean.get(0).getLabel_name());
                    btn_hopecar_er.setText(LabelsBean.get(1).getLabel_name());
                    btn_hopecar_shan.setVisibility(View.GONE);
                }if (LabelsBean.size()==1){
                    btn_hopecar_yi.setText(LabelsBean.get(0).getLabel_name());
                    btn_hopecar_er.setVisibility(View.GONE);
                    btn_hopecar_shan.setVisibility(View.GONE);
                }
                if (LabelsBean.size()<0){
                    btn_hopecar_yi.setVisibility(View.GONE);
                    btn_hopecar_er.setVisibility(View.GONE);
                    btn_hopecar_shan.setVisibility(View.GONE);
                }
                // The full label list also feeds the horizontal grid, with each item's btn_hopecar
                // text set to the label name.
                adapter = new CommonAdapter<ChatManBean.ContentBean.LabelsBean>(
                        mContext,LabelsBean , R.layout.conves_tag_list_item) {
                    @Override
                    public void convert(com.miletra.health.base.ViewHolder helper,
                                        ChatManBean.ContentBean.LabelsBean item, int position) {
                        helper.setText(R.id.btn_hopecar, item.getLabel_name());
                    }
                };
                grid.setAdapter(adapter);
            }
            // chatMain now holds the profile, and the server's usertype overrides the type taken
            // from the intent.
            if (msg.what==274){
                type=chatMain.getContent().getUsertype();
                Log.i("type",type);
                // An empty UserId with any usertype other than "2" sends the user to LoginActivity
                // and closes this screen.
                if ("".equals(UserId) && !"2".equals(type)){
                    startActivity(new Intent(ChatMain.this,LoginActivity.class));
                    finish();
                }
                // For "1" the whole info block is hidden. For "2" the course entry and consult
                // block are hidden and the visitor count is shown. For "3" the layout is left as
                // it is.
                if ("1".equals(type)){
                    Log.i("type1",type);
                    topInfo.setVisibility(View.GONE);
                }else if ("2".equals(type)){

                    course.setVisibility(View.GONE);

                    visitor.setVisibility(View.VISIBLE);
                    consult.setVisibility(View.GONE);
                }else if ("3".equals(type)){

                }

                // Existing rows are redrawn because getView loads the left-side avatar from
                // chatMain, which was still null when they were first drawn.
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
                title.setText(chatMain.getContent().getName());
                watchNum.setText(chatMain.getContent().getVisitor_num());
                talkNum.setText(chatMain.getContent().getCount_dia());
                courseNum.setText(chatMain.getContent().getCount_curr());
                fansNum.setText(chatMain.getContent().getCount_fo());
                // An empty userpic falls back to a fixed default image.
                if (chatMain.getContent().getUserpic().equals("")){
                    Glide.with(mContext).load("http://admin.example/data/uploads/image/20180130/20171123110444_57476.jpg").into(userIcon);
                }else{
                    Glide.with(mContext).load(chatMain.getContent().getUserpic()).into(userIcon);
                }
                // is_fo "0" shows the unfollowed label. The start click listener compares against
                // this text to choose between follow and unfollow.
                if (chatMain.getContent().getIs_fo().equals("0")){
                    start.setText("关注");
                    start.setBackgroundResource(R.drawable.guanzhu);
                }else{
                    start.setText("已关注");
                    start.setBackgroundResource(R.drawable.guanzhu_wei);
                }
            }
            // Older messages were prepended, and arg1 carries how many. When list1 has more than
            // 19 entries, selecting mListFocus+arg1 keeps the previously top row in view. For
            // example, with mListFocus 0 and 20 older messages added, the selection is 20, which
            // is the message that was first before.
            if (msg.what==275){

                listAdapter=new InsBaseAdp_list();
                chat.setAdapter(listAdapter);
                if (list1.size()>19){
                    chat.setSelection(mListFocus+msg.arg1);
                }

            }
        }
    };
    /**
     * Built in the 276 branch from LabelsBean and set on grid.
     */
    private CommonAdapter<ChatManBean.ContentBean.LabelsBean> adapter;
    /**
     * Label tags from the profile response; information appends to this list and the 276 branch
     * reads it.
     */
    List<ChatManBean.ContentBean.LabelsBean> LabelsBean=new ArrayList<>();
    /**
     * Busy flag shared by fasong, masg and pollRunnable: "1" means idle and "2" means a send or
     * fetch is outstanding.
     */
    String fasong="1";
    /**
     * These fields are assigned from the same ids by ChatMain$$ViewBinder.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top)
    LinearLayout top;
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.start)
    Button start;
    @BindView(R.id.course_num)
    TextView courseNum;
    @BindView(R.id.course)
    LinearLayout course;
    @BindView(R.id.watch_num)
    TextView watchNum;
    @BindView(R.id.visitor)
    LinearLayout visitor;
    @BindView(R.id.talk_num)
    TextView talkNum;
    @BindView(R.id.consult)
    LinearLayout consult;
    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.fans)
    LinearLayout fans;
    @BindView(R.id.grid)
    HorizontalListView grid;
    @BindView(R.id.top_info)
    LinearLayout topInfo;
    @BindView(R.id.rc_edit_text)
    EditText rcEditText;
    @BindView(R.id.rc_send_toggle)
    FrameLayout rcSendToggle;
    @BindView(R.id.btn_hopecar_yi)
    TextView btn_hopecar_yi;
    @BindView(R.id.btn_hopecar_er)
    TextView btn_hopecar_er;
    @BindView(R.id.btn_hopecar_shan)
    TextView btn_hopecar_shan;


    @Override
    public int bindLayout() {
        return R.layout.talk_main;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    /**
     * Reads the intent extras, resolves the user id, starts the profile and message requests and
     * the poll, and wires the click, refresh and scroll listeners. send_id has to be read from the
     * intent before information and masg run, because both put it into their request.
     */
    @Override
    public void initView(View view) {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Set to "2" while this screen exists and back to "1" in onDestroy.
        zhuangtailan="2";
        // The swipe layout and the list are looked up directly by id, not through the bound
        // fields.
        swiperereshlayout = (SwipeRefreshLayout) this.findViewById(R.id.swiperereshlayout);
        chat = (ListView) this.findViewById(R.id.chat);
        course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the loaded profile's picture, name and info, together with send_id, to
                // Mykc. These values come from chatMain.
                Intent intent = new Intent();
                intent.putExtra("Userpic",chatMain.getContent().getUserpic());
                intent.putExtra("name",chatMain.getContent().getName());
                intent.putExtra("info",chatMain.getContent().getInfo());
                intent.putExtra("send_id",send_id);
                intent.setClass(ChatMain.this, Mykc.class);
                startActivity(intent);
            }
        });
        fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's current text decides the action, so the text set by the 274 branch,
                // attention and the follow callbacks acts as the follow state.
                if (start.getText().toString().equals("关注")) {
                    guanzhu_ys();
                } else {
                    quxiao_ys();
                }

            }
        });
        // The info block stays hidden until the 274 branch decides the layout.
        topInfo.setVisibility(View.GONE);
        intent=getIntent();
        type=intent.getStringExtra("type");
        // The receive_id extra becomes send_id, the other party's id, which the requests below use
        // in either role.
        send_id=intent.getStringExtra("receive_id");
        // The id is resolved in this order: a non-empty UserId is used as it is. Otherwise a
        // Temporary_user_id stored in SPUtils becomes UserId. Otherwise Temporary_user requests a
        // new one, and its callback calls information.
        if (!"".equals(UserId)){
            information();
        }else{
            //判断是否有生成好的临时用户
            if (!"".equals((String) SPUtils.get(mContext, "Temporary_user_id", ""))) {
                Temporary_user_id = (String) SPUtils.get(mContext, "Temporary_user_id", "");
                UserId = Temporary_user_id;
                information();
            }else{
                Temporary_user();
            }

        }
        // The first fetch starts from talk id "0". Later calls pass the id of the last message in
        // list1.
        masg("0");
        //发送信息
        rcSendToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fasong();
            }
        });
        //下拉刷新
        swiperereshlayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_orange_light);

        // After a one-second delay, history before the oldest loaded id is requested, but only if
        // any message is loaded. The spinner stops without waiting for that response.
        swiperereshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (list1.size()>0){
                            masg_Refresh(list1.get(0).getId());
                        }
                        swiperereshlayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });


        // The poll first runs 100 ms from now, then reschedules itself every 3000 ms until
        // onDestroy removes it.
        mHandler.postDelayed(pollRunnable, 100);
        chat.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // The position is recorded only when scrolling comes to rest; the 275 branch uses
                // mListFocus to keep the reading position after history is prepended.
                if (scrollState == SCROLL_STATE_IDLE) {
                    mListFocus = chat.getFirstVisiblePosition();   //滑动任意时返回当前选中的位置
                    View v = chat.getChildAt(0);
                    firstVisiblePositionTop = (v == null) ? 0 : v.getTop();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }
    /**
     * Each return from the stopped state re-queries the follow state, so the start button matches
     * the server.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        attention();
    }
    //生成临时用户
    private void Temporary_user() {
        String race_commodities_info = "http://api.example/wiki/main.php?m=dialogApi&a=get_send_user";
        Log.i("生成临时用户Url",race_commodities_info);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                race_commodities_info, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("生成临时用户返回",response.toString());
                        try {
                            // On code "200" the visitor_id is stored under Temporary_user_id so
                            // later visits reuse it, then it becomes UserId before the profile is
                            // requested. Any other code, exception or network error leaves UserId
                            // unchanged and requests nothing further.
                            if (response.getString("code").equals("200")) {
                                JSONObject jsonObject= response.getJSONObject("content");
                                Temporary_user_id=jsonObject.getString("visitor_id");
                                SPUtils.put( getApplication(), "Temporary_user_id",Temporary_user_id);
                                UserId=Temporary_user_id;
                                information();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        ((VolleyApplication) getApplicationContext()).getRequestQueue().add(jsonObjectRequest);
    }
    //判断是否关注
    private void attention() {
        // The current user goes in as uid and the other party as user_id.
        String race_commodities_info = "http://api.example/wiki/main.php?m=userApi&a=is_follow_person&uid="+UserId+"&user_id="+send_id;
        Log.i("查看是否关注过此用户Url",race_commodities_info);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                race_commodities_info, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("查看是否关注过此用户Url返回",response.toString());
                        try {
                            // Code "200" is read as already followed and any other code as not
                            // followed. A network error leaves the button unchanged.
                            if (response.getString("code").equals("200")) {
                                start.setText("已关注");
                                start.setBackgroundResource(R.drawable.guanzhu_wei);
                            }else{
                                start.setText("关注");
                                start.setBackgroundResource(R.drawable.guanzhu);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        ((VolleyApplication) getApplicationContext()).getRequestQueue().add(jsonObjectRequest);
    }
    //对方信息
    public void information() {
        // The other party is send_id and the current user is receive_id in this request.
        String race_commodities_info = "http://api.example/wiki/main.php?m=dialogApi&a=get_info&send_id="+send_id+"&receive_id="+UserId;
        Log.i("对话界面信息Ulr",race_commodities_info);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                race_commodities_info, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("code").equals("200")) {
                                Log.i("对话界面信息",response.toString());
                                Gson gson = new Gson();
                                chatMain = gson.fromJson(response.toString(), ChatManBean.class);
                                // Labels are appended and 276 is posted only when the list is
                                // non-empty. Both messages go to the same handler in this order,
                                // so labels are applied before the profile branch runs.
                                if (chatMain.getContent().getLabels().size()>0){
                                    LabelsBean.addAll(chatMain.getContent().getLabels());
                                    handler.sendEmptyMessage(276);
                                }
                                handler.sendEmptyMessage(274);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        ((VolleyApplication) getApplication().getApplicationContext()).getRequestQueue().add(jsonObjectRequest);
    }
    //发送消息接口
    public void fasong() {
        // Empty input sends nothing.
        if (!rcEditText.getText().toString().equals("")){
            // Setting "2" stops the poll from fetching while the send and the fetch after it are
            // outstanding. A failure code or network error puts it back to "1", and the fetch that
            // follows resets it itself.
            fasong="2";
            String race_commodities_info=null;
            try {
                // Only the message text is URL-encoded as UTF-8. Here the current user is send_id
                // and the other party is receive_id, the reverse of masg.
                race_commodities_info = "http://api.example/wiki/main.php?m=dialogApi&a=add_dialog&send_id="+UserId+"&receive_id="+send_id+"&content="+ URLEncoder.encode(""+rcEditText.getText().toString(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.i("发送对话接口Ulr",race_commodities_info);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    race_commodities_info, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                        public void onResponse(JSONObject response) {
                            try {
                                if (response.getString("code").equals("200")) {
                                    Log.i("发送对话接口信息",response.toString());
                                    rcEditText.setText("");
                                    // After a successful send, messages after the newest loaded id
                                    // are fetched, or from "0" when the list is empty. The sent
                                    // message therefore shows up through masg rather than being
                                    // added locally.
                                    if (list1.size()>0){
                                        masg(list1.get(list1.size()-1).getId());
                                    }else {
                                        masg("0");
                                    }
                                }else{
                                    fasong="1";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    fasong="1";
                }
            });
            ((VolleyApplication) getApplication().getApplicationContext()).getRequestQueue().add(jsonObjectRequest);
        }

    }
    //获取消息接口
    public void masg(String talk_id) {
        // Every success path that has no new messages, every failure code, every exception and
        // every network error sets fasong back to "1". The 273 branch does the same when new
        // messages arrive.
        String race_commodities_info = "http://api.example/wiki/main.php?m=dialogApi&a=request_dialog&send_id="+send_id+"&receive_id="+UserId+"&talk_id="+talk_id;
        Log.i("获取消息接口Ulr",race_commodities_info);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                race_commodities_info, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("code").equals("200")) {
                                Log.i("获取消息接口信息",response.toString());
                                Gson gson = new Gson();
                                ChatMainMasgBean chatMainMasg = gson.fromJson(response.toString(), ChatMainMasgBean.class);
                                // New messages are appended and 273 redraws the list; an empty
                                // result only releases the busy flag.
                                if (chatMainMasg.getContent().size()>0){
                                    list1.addAll(chatMainMasg.getContent());
                                    handler.sendEmptyMessage(273);
                                }else{
                                    fasong="1";
                                }

                            }else{
                                fasong="1";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            fasong="1";
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                fasong="1";
            }
        });
        ((VolleyApplication) getApplication().getApplicationContext()).getRequestQueue().add(jsonObjectRequest);
    }
    //获取历史消息接口
    public void masg_Refresh(String talk_id) {
        // Asks for history before talk_id, which is the oldest loaded id passed in by the refresh
        // listener. Errors and empty results change nothing.
        String race_commodities_info = "http://api.example/wiki/main.php?m=dialogApi&a=history_dialog&send_id="+send_id+"&receive_id="+UserId+"&talk_id="+talk_id;
        Log.i("上拉获取消息列表接口Ulr",race_commodities_info);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                race_commodities_info, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("code").equals("200")) {
                                Log.i("上拉获取消息列表信息",response.toString());
                                Gson gson = new Gson();
                                ChatMainMasgBean chatMainMasg = gson.fromJson(response.toString(), ChatMainMasgBean.class);
                                if (chatMainMasg.getContent().size()>0){
                                    // Each item is inserted at index 0 in turn, so one page ends
                                    // up in reverse of the order the server returned it. For
                                    // example, a server order of A, B, C becomes C, B, A in front
                                    // of the existing list.
                                    for (int i=0;i<chatMainMasg.getContent().size();i++){
                                        list1.add(0,chatMainMasg.getContent().get(i));
                                    }
                                    // arg1 carries the number of prepended items so the 275 branch
                                    // can offset the selection.
                                    handler.sendMessage(handler.obtainMessage(275, chatMainMasg.getContent().size(), 0));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        ((VolleyApplication) getApplication().getApplicationContext()).getRequestQueue().add(jsonObjectRequest);
    }


    /**
     * Replaced by a new instance in both the 273 and 275 branches, and notified in the 274 branch
     * if one exists.
     */
    private InsBaseAdp_list listAdapter;

    /**
     * Reads list1 directly and keeps no copy, so every change to list1 is seen on the next redraw.
     */
    class InsBaseAdp_list extends BaseAdapter {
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
            // The id is just the position, so ids shift whenever history is prepended.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when there is no recycled view; otherwise the holder
            // stored in the view's tag is reused.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.chat_interface_activity, null);
                viewHolder.image_zuo = (ImageView) convertView.findViewById(R.id.image_zuo);
                viewHolder.image_you = (ImageView) convertView.findViewById(R.id.image_you);
                viewHolder.youbian = (TextView) convertView.findViewById(R.id.youbian);
                viewHolder.zuobian = (TextView) convertView.findViewById(R.id.zuobian);
                viewHolder.zuo = (RelativeLayout) convertView.findViewById(R.id.zuo);
                viewHolder.you = (RelativeLayout) convertView.findViewById(R.id.you);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // A message whose sender id equals UserId is shown on the right with the user's own
            // image from SPUtils "img". Any other message goes on the left with the other party's
            // picture once chatMain is loaded.
            if (list1.get(position).getSend_client_id().equals(UserId)){
                //往右边
                viewHolder.youbian.setText(list1.get(position).getContent());
                viewHolder.you.setVisibility(View.VISIBLE);
                viewHolder.zuo.setVisibility(View.GONE);
                Glide.with(mContext).load(((String) SPUtils.get(mContext, "img", ""))).into(viewHolder.image_you);
                Log.i("方向","右");
            }else{
                //往左边
                viewHolder.zuobian.setText(list1.get(position).getContent());
                viewHolder.you.setVisibility(View.GONE);
                viewHolder.zuo.setVisibility(View.VISIBLE);
                if (chatMain != null) {
                    Glide.with(mContext).load(chatMain.getContent().getUserpic()).into(viewHolder.image_zuo);
                }
                Log.i("方向","左");
            }
            return convertView;
        }
        private class ViewHolder {
            private ImageView image_you,image_zuo ;
            private TextView youbian,zuobian;
            private RelativeLayout you,zuo;
        }
    }
    @Override
    protected void onDestroy() {
        // Removing pollRunnable stops the three-second polling loop started in initView.
        super.onDestroy();
        zhuangtailan="1";
        mHandler.removeCallbacks(pollRunnable);
    }
    /**
     * A separate handler used only to schedule pollRunnable.
     */
    Handler mHandler = new Handler();
    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // A fetch runs only when at least one message is loaded and fasong is "1". The flag is
            // set to "2" before the request, so a fetch that takes five seconds spans one tick,
            // and that tick does nothing.
            if (list1.size()>0){
                if (fasong.equals("1")){
                    fasong="2";
                    masg(list1.get(list1.size()-1).getId());
                }
            }

            // The next tick is scheduled on every run, whether or not a fetch was started.
            mHandler.postDelayed(this, 3000);
        }
    };
    //取消关注
    public void quxiao_ys() {
        // Same endpoint as guanzhu_ys, differing only in type=2 instead of type=1. On code "200"
        // the button returns to the unfollowed label; otherwise it is left as it is.
        String race_commodities_info = "http://api.example/wiki/main.php?m=articleApi&a=follow_android&uid="+UserId+"&fid="+send_id+"&type=2";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                race_commodities_info, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("数据返回", response.toString());
                        try {
                            if (response.getString("code").equals("200")) {
                                start.setText("关注");
                                start.setBackgroundResource(R.drawable.guanzhu);
                            } else {

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        ((VolleyApplication) getApplication()).getRequestQueue().add(jsonObjectRequest);
    }
    /**
     * Sends the follow request with type=1. On code "200" the button shows the followed label and
     * background; any other outcome leaves the button unchanged.
     */
    public void guanzhu_ys() {
        String race_commodities_info = "http://api.example/wiki/main.php?m=articleApi&a=follow_android&uid="+UserId+"&fid="+send_id+"&type=1";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                race_commodities_info, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("数据返回", response.toString());
                        try {
                            if (response.getString("code").equals("200")) {
                                start.setText("已关注");
                                start.setBackgroundResource(R.drawable.guanzhu_wei);
                            } else {

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        ((VolleyApplication) getApplication()).getRequestQueue().add(jsonObjectRequest);
    }
}
