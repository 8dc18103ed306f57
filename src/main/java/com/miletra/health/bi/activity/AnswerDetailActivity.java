/*
 * Shows one question and its answers: onCreate binds the views, reads the question id from the
 * "pid" intent extra and queues a single GET request on the application's Volley queue. On a "200"
 * code, the response fills the header views from the problemInfo object and appends the parsed
 * answerList entries to answerLists, which the adapter reads directly; then the count and the list
 * are refreshed. Each row shows one answer and lets the user toggle its is_zan state: this sends a
 * GET through HttpUtil and changes the row's count and icon locally, without checking the outcome.
 * The back icon closes the screen, and quick_question opens AskProblemActivity.
 */
package com.miletra.health.bi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;
import com.miletra.health.bi.view.MyLinearLayoutManager;
import com.miletra.health.utils.DateUtils;
import com.sendtion.xrichtext.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AnswerDetailActivity extends AppCompatActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate through the activity's ViewBinder;
     * each id must exist in activity_answer_detail with a matching view type, or binding fails.
     */
    @BindView(R.id.answerListRecyclerview)
    RecyclerView answerListRecyclerview;
    @BindView(R.id.cd_head)
    CircleImageView cd_head;
    @BindView(R.id.uname)
    TextView uname;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.answer_count)
    TextView answer_count;
    @BindView(R.id.quick_question)
    TextView quick_question;
    @BindView(R.id.back)
    ImageView back;

    /**
     * Question id taken from the launching intent; if the extra is absent it is null and is
     * concatenated into the request as the text "null".
     */
    String pid;
    /**
     * Shared with AnswerListAdapter, which indexes it directly. It is appended to only by
     * getanswer's response listener, once per onCreate.
     */
    List<AnswerList> answerLists;
    AnswerListAdapter answerListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_detail);
        // Must come after setContentView and before any bound field is used, since the fields stay
        // null until this call.
        ButterKnife.bind(this);
        pid = getIntent().getStringExtra("pid");

        // The list and adapter exist before the request starts, so the response listener always
        // has a non-null list to fill.
        answerLists = new ArrayList<>();
        answerListAdapter = new AnswerListAdapter();

        answerListRecyclerview.setLayoutManager(new MyLinearLayoutManager(this));
        answerListRecyclerview.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL));

        answerListRecyclerview.setAdapter(answerListAdapter);
        // Started after setAdapter, so the notifyDataSetChanged in the listener refreshes an
        // adapter that is already attached.
        getanswer();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnswerDetailActivity.this.finish();
            }
        });
        quick_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens AskProblemActivity with no extras; this screen stays underneath it.
                Intent intent = new Intent(AnswerDetailActivity.this,AskProblemActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends one GET carrying pid and the stored user id. Its listener parses the content object
     * twice, once for problemInfo and once for answerList. Any code other than "200" is ignored
     * without feedback, and a network error shows a short toast.
     */
    private void getanswer(){
        final String url = "http://health.example/wiki/main.php?m=healthProblemApi&a=problemInfo&pid="+pid+
                    "&uid=" + Prefs.get("userid");

        Log.i(getClass().getSimpleName(), url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try{

                    // getString also returns a numeric code as text, so both "200" and 200 in the
                    // JSON pass the check.
                    String code = response.getString("code");
                    if (code.equals("200")) {
                        Gson g = new Gson();
                        // problemInfo is read as text and parsed by Gson into ProblemInfo by
                        // matching field names to JSON keys.
                        ProblemInfo problemInfo = g.fromJson(response.getJSONObject("content").getString("problemInfo"), ProblemInfo.class);

                        try {
                            // runOnUiThread runs the Runnable at once when already on the UI
                            // thread and posts it otherwise, so the views are only touched from
                            // that thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    GlideApp.with(getApplicationContext())
                                            .load(problemInfo.getUpic())
                                            .placeholder(R.drawable.headache)
                                            .into(cd_head);
                                    uname.setText(problemInfo.getUname());
                                    title.setText(problemInfo.getTitle());
                                    // Tabs are removed from the description and the ends trimmed;
                                    // then two full-width spaces are prepended to indent the first
                                    // line.
                                    detail.setText("　　"+problemInfo.getInfo().replace("\t","").trim());
                                }
                            });
                        }catch (Exception e){
                            e.printStackTrace();
                        }


                        // TypeToken keeps the generic ArrayList<AnswerList> type, which Gson needs
                        // to build AnswerList elements rather than plain maps.
                        Type listType  = new TypeToken<ArrayList<AnswerList>>(){}.getType();
                        // A missing answerList key makes getString throw; the outer catch logs it
                        // after the header has already been filled, so the list stays empty.
                        ArrayList<AnswerList> answerList = g.fromJson(response.getJSONObject("content").getString("answerList"), listType);
                        // Appends to the shared list instead of replacing it, so the adapter keeps
                        // the same list instance.
                        AnswerDetailActivity.this.answerLists.addAll(answerList);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The count shown is answerLists.size() after appending, for
                                // example 3 when three answers arrived.
                                answer_count.setText("共有"+answerLists.size()+"条回答");
                                answerListAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                // Nothing is retried on failure; the header and list keep whatever they showed
                // before.
                Toast.makeText(AnswerDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });

        ((VolleyApplication) getApplicationContext()).getRequestQueue().add(request);
    }

    /**
     * Holds no data of its own: every position maps to the same index in the activity's
     * answerLists, so any change to that list needs a notify call.
     */
    class AnswerListAdapter extends RecyclerView.Adapter<AnswerListAdapter.ViewHolder>{

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself; parent
            // is passed only for layout parameters.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.answerlist_item,viewGroup,false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
            // A malformed entry throws inside this try, so only its row is left partly filled and
            // the list keeps working.
            try{
                // final so the click listeners below keep this position's AnswerList; holders are
                // reused, so each bind replaces the listeners with ones for the new item.
                final AnswerList answerList = answerLists.get(i);

                GlideApp.with(getApplicationContext())
                        .load(answerList.getDpic())
                        .placeholder(R.drawable.headache)
                        .into(viewHolder.doctor_image);
                viewHolder.doctor_name.setText(answerList.getDname());
                viewHolder.answerdetail.setText(answerList.getAnswer());
                // Department and hospital are joined with a middle dot; a null value appears as
                // the text "null".
                viewHolder.doctor_sex_address.setText(answerList.getDepartment_name()+"·"+
                answerList.getHospital_name());
                viewHolder.time.setText(DateUtils.timedate(answerList.getAnswer_time()));
                // The zan text is later parsed back to an int by the click handler, so it must
                // hold a plain integer.
                viewHolder.zan.setText(answerList.getZan());
                // "1".equals keeps a null is_zan from throwing and treats it like any other value,
                // showing like_0.
                if("1".equals(answerList.is_zan)){
                    viewHolder.like_state.setImageDrawable(getResources().getDrawable(R.drawable.like_1));
                }else {
                    viewHolder.like_state.setImageDrawable(getResources().getDrawable(R.drawable.like_0));
                }
                viewHolder.time.setText(DateUtils.timedate(answerList.getAnswer_time()));

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // Opens DoctorListActivity without extras, so the target screen gets no
                // information about this answer.
                viewHolder.quesion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(AnswerDetailActivity.this,DoctorListActivity.class);
                        startActivity(intent);
                    }
                });

                // Both branches send an identical request built from the user id and the answer
                // id; they differ only in how is_zan, the count and the icon change locally.
                viewHolder.like_state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty stored user id stops here with a login prompt, before any state
                        // is changed.
                        if (Prefs.get("userid").equals("")) {
                            Toasts.askLogin();
                            return;
                        }

                        // Clearing: is_zan becomes "0" first, then the shown count is parsed. When
                        // the count is 0, no request is sent and the row is not redrawn; a count
                        // of 5 sends the request and shows 4.
                        if("1".equals(answerList.is_zan)) {
                            answerList.setIs_zan("0");
                            // parseInt throws on non-numeric text; this runs later in the click
                            // handler, outside the onBindViewHolder try.
                            final int i = Integer.parseInt(viewHolder.zan.getText().toString());
                            if(i!=0) {
                                String url = "http://health.example/wiki/main.php?m=healthApi&a=dianzan&type=21" +
                                        "&uid="+ Prefs.get("userid") +"&aid="+answerList.getId();
                                Log.i("Like", "url----" + url);
                                // The result of _sendGet is not checked; the row changes below are
                                // made regardless of the outcome.
                                HttpUtil._sendGet(url);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewHolder.like_state.setImageDrawable(getResources().getDrawable(R.drawable.like_0));
                                        // Both the view and the model get i-1, so a later rebind
                                        // of this row shows the same number.
                                        viewHolder.zan.setText(""+(i-1));
                                        answerList.setZan(""+(i-1));
                                    }
                                });
                            }
                        }else{
                            // Setting: is_zan becomes "1" and the request is sent at once, with no
                            // zero check on this side.
                            answerList.setIs_zan("1");
                            String url = "http://health.example/wiki/main.php?m=healthApi&a=dianzan&type=21" +
                                    "&uid="+ Prefs.get("userid") +"&aid="+answerList.getId();
                            Log.i("Like", "url----" + url);
                            HttpUtil._sendGet(url);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Reads the shown count and adds one, for example 4 becomes 5;
                                    // the new text is then copied into the model so a rebind keeps
                                    // it.
                                    viewHolder.zan.setText(""+(Integer.parseInt(viewHolder.zan.getText().toString())+1));
                                    answerList.setZan(viewHolder.zan.getText().toString());
                                    viewHolder.like_state.setImageDrawable(getResources().getDrawable(R.drawable.like_1));
                                }
                            });

                        }
                    }
                });

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Row count follows answerLists, so the list shows exactly the entries getanswer
            // appended, and nothing while it is null.
            return answerLists == null ? 0 : answerLists.size();
        }

        /**
         * ButterKnife.bind in the constructor fills these fields through the holder's ViewBinder,
         * so they are ready as soon as onCreateViewHolder returns.
         */
        class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.doctor_image)
            CircleImageView doctor_image;
            @BindView(R.id.doctor_name)
            TextView doctor_name;
            @BindView(R.id.doctor_sex_address)
            TextView doctor_sex_address;
            @BindView(R.id.quesion)
            TextView quesion;
            @BindView(R.id.answerdetail)
            TextView answerdetail;
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.zan)
            TextView zan;
            @BindView(R.id.like_state)
            ImageView like_state;
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }

    /**
     * Gson target for the problemInfo JSON, with every value kept as a String. This screen reads
     * only upic, uname, title and info; the other fields are parsed but unused here.
     */
    private class ProblemInfo {
        private String id;//问题id
        private String uid;//用户id
        private String uname;//用户名称
        private String upic;//用户头像
        private String sex;//用户性别
        private String city;//用户所在的城市名称
        private String phone;//用户留下的联系方式
        private String doc_id;
        private String sid;
        private String sname;
        private String title;//问题的标题
        private String info;//问题详细描述
        private String pic;//图片内容
        private String views;//被浏览的次数
        private String comm_num;//这个问题的评论总数
        private String status;
        private String is_rec;//是否推荐
        private String is_ano;//是否匿名
        private String add_time;//添加时间

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getUpic() {
            return upic;
        }

        public void setUpic(String upic) {
            this.upic = upic;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDoc_id() {
            return doc_id;
        }

        public void setDoc_id(String doc_id) {
            this.doc_id = doc_id;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getComm_num() {
            return comm_num;
        }

        public void setComm_num(String comm_num) {
            this.comm_num = comm_num;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIs_rec() {
            return is_rec;
        }

        public void setIs_rec(String is_rec) {
            this.is_rec = is_rec;
        }

        public String getIs_ano() {
            return is_ano;
        }

        public void setIs_ano(String is_ano) {
            this.is_ano = is_ano;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }

    /**
     * Gson target for each answerList entry, with every value, counts included, kept as a String.
     * The row's click handler also changes zan and is_zan on these objects, so the model holds the
     * current state and not only the view.
     */
    private class AnswerList{
        private  String id;
        private  String pid;
        private String doc_id;
        private  String answer;
        private  String answer_time;
        /**
         * Shown as is in the row, and rewritten by the click handler as a decimal string one above
         * or below the parsed count.
         */
        private String  zan;
        private  String share;
        private String  is_rec;
        private  String dname;
        private  String djob;
        private  String dpic;
        private  String department_name;
        private  String hospital_name;
        /**
         * Read directly as a field by the adapter and changed through setIs_zan; "1" shows like_1,
         * and any other value, null included, shows like_0.
         */
        private  String is_zan;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getDoc_id() {
            return doc_id;
        }

        public void setDoc_id(String doc_id) {
            this.doc_id = doc_id;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnswer_time() {
            return answer_time;
        }

        public void setAnswer_time(String answer_time) {
            this.answer_time = answer_time;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getIs_rec() {
            return is_rec;
        }

        public void setIs_rec(String is_rec) {
            this.is_rec = is_rec;
        }

        public String getDname() {
            return dname;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public String getDjob() {
            return djob;
        }

        public void setDjob(String djob) {
            this.djob = djob;
        }

        public String getDpic() {
            return dpic;
        }

        public void setDpic(String dpic) {
            this.dpic = dpic;
        }


        public String getDepartment_name() {
            return department_name;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(String is_zan) {
            this.is_zan = is_zan;
        }
    }
}
