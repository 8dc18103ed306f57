/*
 * Shows a paged, pull-to-refresh list of health questions in one of three modes chosen by its
 * arguments: hot or recommended questions filtered by type and an optional title, the current
 * user's liked questions, or the questions for one illness id. onCreateView reads the arguments,
 * wires the RecyclerView, scroll listener and refresh listener, then fetches offset 0. getywbd
 * builds the URL for the mode, requests 20 items over Volley and fills answersList, which the
 * inner adapter renders. The loading flag stops the scroll listener from starting another page
 * while one is in flight.
 */
package com.miletra.health.bi.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.miletra.health.R;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bi.activity.AnswerDetailActivity;
import com.miletra.health.bi.activity.AskProblemActivity;
import com.miletra.health.bi.bean.Answers;
import com.miletra.health.bi.bean.AnswersHistory;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.view.MyLinearLayoutManager;
import com.sendtion.xrichtext.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Registers itself as the swipe listener in onCreateView, so a pull gesture calls onRefresh.
 */
public class AnswerFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Sent as the type query parameter in the default mode. When arguments are present it is
     * replaced by the bundle value, which reads as null if the key is absent.
     */
    String type="hot";
    String title="";
    /**
     * Shared between getywbd, which replaces or extends it, and the adapter, which reads it for
     * every row. Its size also serves as the next page offset.
     */
    List<Answers> answersList;
    @BindView(R.id.ywbdRecyclerView)
    RecyclerView ywbdRecyclerView;

    AnswersAdapter answersAdapter;
    Unbinder unbinder;
    /**
     * True from the start of getywbd until its request finishes by any path, so reaching the
     * bottom again cannot queue a duplicate page request.
     */
    Boolean loading=false;
    /**
     * When true, the liked-questions endpoint is used and each row shows a delete icon that
     * cancels the like.
     */
    Boolean answerstar=false;
    /**
     * Illness id. When set, it takes priority over both other modes in getywbd and reveals the
     * ask-question button.
     */
    String tid=null;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.floataskprobleam)
    ImageView floataskprobleam;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_answer,container,false);
        // Binding must happen before the views are used below. The returned unbinder is released
        // in onDestroyView.
        unbinder=ButterKnife.bind(this,view);
        // Keys absent from the bundle read back as null or false, so a fragment built by one
        // factory leaves the other modes switched off.
        if(getArguments()!=null){
            type=getArguments().getString("type");
            title=getArguments().getString("title");
            tid=getArguments().getString("tid");
            answerstar=getArguments().getBoolean("answerstar");
        }
        if(tid!=null){
            floataskprobleam.setVisibility(View.VISIBLE);


            floataskprobleam.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), AskProblemActivity.class));
                }
            });
        }
        // The list and adapter are created anew with each view, so rows from an earlier view are
        // dropped and page 0 is fetched again below.
        answersList=new ArrayList<>();
        answersAdapter=new AnswersAdapter();
        ywbdRecyclerView.setLayoutManager(new MyLinearLayoutManager(getContext()));
        ywbdRecyclerView.addItemDecoration(new RecycleViewDivider(
                getActivity(), 1));
        ywbdRecyclerView.setAdapter(answersAdapter);
        ywbdRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // at the bottom and the last page was full: load the next page
                if(!recyclerView.canScrollVertically(1)&&answersList.size()%20==0&&!loading){
                    // The offset equals the current count: with 40 rows loaded, the request uses
                    // start=40. After a short page brings the total to 53, 53 % 20 = 13 and
                    // further loads stop. An empty list passes the check (0 % 20 == 0) and
                    // requests offset 0 again.
                    getywbd(answersList.size(),title);
                }
            }
        });
        swipe_refresh.setOnRefreshListener(this);
        // Initial load. With start 0, a successful response replaces the list rather than
        // appending to it.
        getywbd(0,title);



        return view;
    }

    /**
     * Default-mode factory. Only type and title are stored, so tid stays null and answerstar stays
     * false.
     */
    public static AnswerFragment newInstance(String type, String title) {
        AnswerFragment answerFragment = new AnswerFragment();
        Bundle bundle=new Bundle();
        bundle.putString("type",type);
        bundle.putString("title",title);
        answerFragment.setArguments(bundle);
        return answerFragment;
    }
    /**
     * Liked-questions factory. type and title read back as null, and a null title adds no filter.
     */
    public static AnswerFragment newInstanceanswerstar(Boolean answerstar) {
        AnswerFragment answerFragment = new AnswerFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("answerstar",answerstar);

        answerFragment.setArguments(bundle);
        return answerFragment;
    }
    /**
     * Illness-question factory. The tid URL in getywbd uses neither type nor title.
     */
    public static AnswerFragment newInstanceanAnswerSymptom(String tid) {
        AnswerFragment answerFragment = new AnswerFragment();
        Bundle bundle=new Bundle();
        bundle.putString("tid",tid);

        answerFragment.setArguments(bundle);
        return answerFragment;
    }


    /**
     * Sets loading before building the request. Each completion path below clears it again:
     * success, a non-200 code, a parse exception and a network error.
     */
    private void getywbd(final int start, String title){
        loading=true;
        String url;
        if(!answerstar) {
            url = "http://api.health-app.example/wiki/main.php?m=healthProblemApi&a=hotAndRec&type=" + type + "&start=" + start + "&size=20";

            if (title!=null&&!title.equals(""))
                url+="&title="+Uri.encode(title);
        }else{
            url="http://api.health-app.example/wiki/main.php?m=healthProblemApi&a=myDzanProblemList&uid="+ Prefs.get("userid")+"&start="+start+"&size=20";
            if (title!=null&&!title.equals(""))
                url+="&title="+Uri.encode(title);
        }

        // Checked last, so it overwrites whichever URL the branches above built, including any
        // title filter.
        if(tid!=null){
            url="http://api.health-app.example/wiki/main.php?m=healthApi&a=illQa&tid="+tid+"&uid="+Prefs.get("userid")+"&start="+start+"&size=20";
        }

        Log.i("url",url);
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(
                Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try{
                        if(response.getString("code").equals("200")){
                            Gson gson=new Gson();
                            // This local type and the local answersList shadow the fields, which
                            // is why the shared list is reached through AnswerFragment.this.
                            Type type=new TypeToken<ArrayList<Answers>>(){}.getType();
                            ArrayList<Answers> answersList=gson.fromJson(response.get("content").toString(),type);
                            // A start of 0 comes from the first load or a pull refresh, so the
                            // list is replaced. Any other offset appends the next page.
                            if(start==0)
                                AnswerFragment.this.answersList.clear();
                            AnswerFragment.this.answersList.addAll(answersList);

                            // Notifies the adapter, stops the spinner and clears loading only
                            // after the list has changed, so the next scroll check sees the new
                            // size.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    answersAdapter.notifyDataSetChanged();
                                    swipe_refresh.setRefreshing(false);
                                    loading=false;
                                }
                            });
                        }else{
                            // The unbinder sets swipe_refresh to null once the view is destroyed,
                            // so a response that arrives later must check it first.
                            if(swipe_refresh!=null)
                                swipe_refresh.setRefreshing(false);
                            loading=false;
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        if(swipe_refresh!=null)
                            swipe_refresh.setRefreshing(false);
                        loading=false;
                    }
                }
            }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(swipe_refresh!=null)
                    swipe_refresh.setRefreshing(false);
                loading=false;
            }
        });

        // Requires the application object to be a VolleyApplication, since the cast fails
        // otherwise. The request is only queued here, and the result arrives through the listeners
        // above.
        VolleyApplication volleyApplication=(VolleyApplication)(getContext().getApplicationContext());
        RequestQueue requestQueue=volleyApplication.getRequestQueue();
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null. A second call would throw, because the unbinder allows
        // only one unbind.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Reloads from offset 0. The list is cleared only when a 200 response arrives, so the
        // existing rows stay visible in the meantime.
        getywbd(0,title);
    }

    /**
     * Renders answersList directly, so every change to that list must be followed by a notify
     * call, as getywbd and delectstar do.
     */
    class AnswersAdapter extends RecyclerView.Adapter<AnswersAdapter.ViewHolder>{

        @NonNull
        @Override
        public AnswersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.answers_item,parent,false);
            return new AnswersAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AnswersAdapter.ViewHolder holder, final int position) {
            try {
                // Any exception while binding is only printed, which leaves the holder showing
                // whatever it held before.
                final Answers answers = answersList.get(position);

                    holder.title.setText(answers.getTitle());
                    holder.nickname.setText(answers.getUname());
                    holder.look_num.setText("阅读：" + answers.getViews());
                    holder.replay_num.setText("回复：" + answers.getComm_num());
                    GlideApp.with(getActivity()).load(answers.getUpic())
                            .placeholder(R.drawable.headache).into(holder.user_image);
                // On tap, records the question as a history entry holding its id, the whole object
                // as JSON and the current date, saved asynchronously. It then opens the detail
                // screen with the id passed as pid.
                holder.itemView.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String s= JSON.toJSONString(answers);
                        AnswersHistory answersHistory=new AnswersHistory();
                        answersHistory.setBeanid(answers.getId());
                        answersHistory.setJsonstr(s);
                        answersHistory.setSavedate(new Date());
                        answersHistory.saveAsync().listen(null);
                        Intent intent=new Intent(getActivity(), AnswerDetailActivity.class);
                        intent.putExtra("pid",answers.getId());
                        getActivity().startActivity(intent);
                    }
                });
                // The delete icon appears only in liked mode, and its click handler captures this
                // row's id and position.
                if(answerstar){
                    holder.delete.setVisibility(View.VISIBLE);
                    holder.delete.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delectstar(answers.getId(),position);
                        }
                    });
                }else{
                    holder.delete.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        /**
         * Cancels the like on the question with this id. On a 200 response the first row with that
         * id is removed. Rows are matched by id rather than by position, because the list may have
         * changed since the row was bound. Error responses and other codes leave the list
         * unchanged.
         */
        private void delectstar(final String id, final int position) {
            String url="http://api.health-app.example/wiki/main.php?m=healthApi&a=cancelZan&pid="+ id+"&uid="+Prefs.get("userid");
            Log.i("url",url);
            JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(
                    Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try{
                        if(response.getString("code").equals("200")){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs after the response arrives, so the search checks the
                                    // list as it is at that moment.
                                    for(int i=0;i<answersList.size();i++){
                                        if(id.equals(answersList.get(i).getId())){
                                            answersList.remove(i);
                                            break;
                                        }
                                    }
                                    notifyDataSetChanged();
                                }
                            });
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });

            VolleyApplication volleyApplication=(VolleyApplication)(getContext().getApplicationContext());
            RequestQueue requestQueue=volleyApplication.getRequestQueue();
            requestQueue.add(jsonObjectRequest);
        }

        @Override
        public int getItemCount() {
            // Returns 0 when the list has not been created yet.
            if(answersList==null)
                return 0;
            return answersList.size();
        }

        /**
         * ButterKnife.bind in the constructor fills these six fields from the row's views, using
         * the ids in the annotations.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(org.litepal.R.id.title)
            TextView title;
            @BindView(R.id.delete)
            ImageView delete;
            @BindView(R.id.nickname)
            TextView nickname;
            @BindView(R.id.look_num)
            TextView look_num;
            @BindView(R.id.replay_num)
            TextView replay_num;
            @BindView(R.id.user_image)
            CircleImageView user_image;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }



}
