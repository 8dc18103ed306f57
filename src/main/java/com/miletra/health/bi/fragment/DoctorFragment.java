/*
 * Builds the doctor tab screen. onCreateView binds the views, sets up three lists (a two-column
 * symptom grid, a paged question-and-answer list and a news list) and starts one request for each.
 * Symptoms and answers are fetched with Volley and parsed with Gson into symptomList and
 * answersList; news is fetched through HttpUtil and handed to Util.handleJsonArr. The loading and
 * regeloading flags keep a second answers page or news refresh from starting while one is in
 * flight, and the success, error and exception branches all reset them. All clicks arrive at
 * onViewClicked through the generated binder, and onDestroyView releases that binding.
 */
package com.miletra.health.bi.fragment;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bi.MultiItemAdapter;
import com.miletra.health.bi.activity.AnswerDetailActivity;
import com.miletra.health.bi.activity.AnswerMoreActivity;
import com.miletra.health.bi.activity.AnswerSymptomActivity;
import com.miletra.health.bi.activity.AskProblemActivity;
import com.miletra.health.bi.activity.DoctorListActivity;
import com.miletra.health.bi.bean.Answers;
import com.miletra.health.bi.bean.AnswersHistory;
import com.miletra.health.bi.bean.GroomBean;
import com.miletra.health.bi.bean.Symptom;
import com.miletra.health.bi.util.IC;
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.view.MyLinearLayoutManager;
import com.miletra.health.ui.activity.MainActivity;
import com.miletra.health.utils.SPUtils;
import com.sendtion.xrichtext.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;

import org.json.JSONObject;

public class DoctorFragment extends Fragment {
    private static final String TAG = "DoctorFragment";
    /**
     * When other code sets mask to 1, the next onResume reloads the avatar and resets it to 0.
     */
    public static int mask = 0;
    Unbinder unbinder;
    @BindView(R.id.c_groom_news)
    LinearLayout c_groom_news;
    @BindView(R.id.g_art)
    RecyclerView news_recyclerview;
    /**
     * Shown by newsAdapter; regetdate clears it and has it refilled from each news response.
     */
    List<GroomBean.ContentBean.NewsBean> news;
    MultiItemAdapter newsAdapter;
    @BindView(R.id.mantext)
    TextView mantext;
    @BindView(R.id.me)
    ImageView me;
    @BindView(R.id.floataskprobleam)
    ImageView floataskprobleam;
    @BindView(R.id.answer_more)
    TextView answer_more;
    @BindView(R.id.womantext)
    TextView womantext;
    /**
     * Radii for GradientDrawable.setCornerRadii, given as x,y pairs for top-left, top-right,
     * bottom-right and bottom-left. leftcorner rounds only the two left corners by 25 px and
     * rightcorner only the two right ones, so mantext and womantext form a joined two-part switch.
     */
    float[] leftcorner = {25, 25, 0, 0, 0, 0, 25, 25};
    float[] rightcorner = {0, 0, 25, 25, 25, 25, 0, 0};
    @BindView(R.id.selectlinear)
    LinearLayout selectlinear;
    @BindView(R.id.to_doctor_list)
    RelativeLayout to_doctor_list;
    SymptomAdapter symptomAdapter;
    /**
     * Replaced in full on each symptom response, so switching between the two types swaps the grid
     * contents.
     */
    List<Symptom> symptomList;
    @BindView(R.id.symptomrecyclerview)
    RecyclerView symptomrecyclerview;

    AnswersAdapter answersAdapter;
    /**
     * Grows by one page per answers response; its size doubles as the start offset of the next
     * request.
     */
    List<Answers> answersList;
    @BindView(R.id.ywbdRecyclerView)
    RecyclerView ywbdRecyclerView;
    @BindView(R.id.scrollView)
    NestedScrollView nestedScrollView;
    /**
     * True while an answers page request is in flight; both scroll listeners check it before
     * calling getywbd.
     */
    Boolean loading = false;
    /**
     * True while a news refresh is in flight; the regetimage click is ignored until it clears.
     */
    Boolean regeloading = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The avatar is loaded only when Prefs.get("userid") is non-empty. Otherwise the layout's
        // default image stays.
        if(!Prefs.get("userid").equals("")){
            Glide.with(getContext()).load(SPUtils.get(getContext(),"img","")).into(me);
        }
        // When IC.check() returns true, the recommended news block is hidden, although the news
        // request below is still made.
        if (IC.check()) {
            c_groom_news.setVisibility(View.GONE);
        }
        // Nested scrolling is off on all three lists so the outer NestedScrollView scrolls the
        // whole page as one.
        symptomrecyclerview.setNestedScrollingEnabled(false);
        ywbdRecyclerView.setNestedScrollingEnabled(false);
        news_recyclerview.setNestedScrollingEnabled(false);
        // Starts with the first option highlighted, matching the getsymptom("1") call below.
        manclick();
        symptomList = new ArrayList<>();
        symptomAdapter = new SymptomAdapter();
        // Two columns, so symptom cells fill left then right, row by row.
        symptomrecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        symptomrecyclerview.setAdapter(symptomAdapter);

        answersList = new ArrayList<>();
        answersAdapter = new AnswersAdapter();
        ywbdRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        ywbdRecyclerView.setAdapter(answersAdapter);
        ywbdRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list cannot move further down. Another
                // page is asked for only when the size is a multiple of 20, meaning every earlier
                // page came back full: with 40 answers the next request starts at 40, with 37 it
                // stops. An empty list also passes, so a failed first load is retried here.
                if (!recyclerView.canScrollVertically(1)) {
                    if (answersList.size() % 20 == 0) {
                        if (!loading) {
                            getywbd();
                        }
                    }
                }
            }
        });
        // The page scrolls as a whole inside this view, so this listener also drives paging and
        // the floating ask button.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.i("nestedScrollView", "scrollX--" + scrollX + "---scrollY---" + scrollY + "---oldScrollX---" + oldScrollX + "---oldScrollY---" + oldScrollY);
                // Scrolling down shows the floating ask button; reaching the top (scrollY 0) hides
                // it again.
                if (scrollY > oldScrollY) {
                    Log.i("nestedScrollView", "向下滑动");
                    floataskprobleam.setVisibility(View.VISIBLE);
                }
                if (scrollY < oldScrollY) {
                    Log.i("nestedScrollView", "向上滑动");
                }
                if (scrollY == 0) {
                    Log.i("nestedScrollView", "顶部");
                    floataskprobleam.setVisibility(View.GONE);
                }
                // The bottom is reached when the offset equals the child's height minus the
                // viewport's, for example 3000 - 1800 = 1200; the same page-size and loading
                // checks as the list listener then apply.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    Log.i("nestedScrollView", "底部");
                    if (answersList.size() % 20 == 0) {
                        if (!loading) {
                            getywbd();
                        }
                    }
                }
            }
        });
        // Initial loads: type "1" symptoms, the first answers page (start 0) and, below, the type
        // "1" news.
        getsymptom("1");
        getywbd();
        //初始化数据
        news = new ArrayList<>();
        //创建适配器对象
        newsAdapter = new MultiItemAdapter(news, getContext());
        news_recyclerview.setLayoutManager(new MyLinearLayoutManager(getContext()));
        news_recyclerview.setAdapter(newsAdapter);
        //设置资讯数据
        regetdate("1");
        return view;
    }

    /**
     * Requests symptom labels for the given type and, on code "200", parses content into Symptom
     * objects. Network errors are ignored, and a non-200 code leaves the current list as it is.
     */
    private void getsymptom(String type) {
        String url = "http://wiki.clinic.example/wiki/main.php?m=healthApi&a=symptomLables&type=" + type;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                try {
                    String code = json.getString("code");
                    if (code.equals("200")) {
                        Gson g = new Gson();
                        Type listType = new TypeToken<ArrayList<Symptom>>() {

                        }.getType();
                        ArrayList<Symptom> list = g.fromJson(json.get("content").toString(), listType);
                        // Clear then add keeps the same list object that the adapter reads from.
                        symptomList.clear();
                        symptomList.addAll(list);
                        // The adapter refresh is posted to the UI thread through the activity.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                symptomAdapter.notifyDataSetChanged();
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        ((VolleyApplication) getContext().getApplicationContext()).getRequestQueue().add(request);
    }


    //分页获取问答列表，每页20条
    private void getywbd() {
        // Set before the request is queued, so scroll events arriving meanwhile do not request the
        // same offset twice.
        loading = true;
        // start is the number of answers already held and size is fixed at 20, so pages follow on
        // from one another: 0, 20, 40 and so on.
        String url = "http://wiki.clinic.example/wiki/main.php?m=healthApi&a=answerAndQuestion&start=" + answersList.size() + "&size=20";
        Log.i("answerAndQuestion", url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                try {
                    String code = json.getString("code");
                    if (code.equals("200")) {
                        Gson g = new Gson();
                        Type listType = new TypeToken<ArrayList<Answers>>() {

                        }.getType();
                        ArrayList<Answers> list = g.fromJson(json.get("content").toString(), listType);
                        // Appended, not replaced, so the list grows by one page per successful
                        // response.
                        answersList.addAll(list);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                answersAdapter.notifyDataSetChanged();
                                // Cleared only after the adapter refresh, so the next page cannot
                                // be requested before this one is shown.
                                loading = false;
                            }
                        });

                    } else {
                        // Each failure branch clears the flag too, so a later scroll can retry the
                        // same offset.
                        loading = false;
                    }
                } catch (Exception e) {
                    loading = false;
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading = false;
            }
        });
        ((VolleyApplication) getContext().getApplicationContext()).getRequestQueue().add(request);
    }

    /**
     * Marks the first option as selected: mantext gets the selectbutton fill and womantext a white
     * fill. Both get a 1 px colorPrimary border and keep their own rounded side.
     */
    private void manclick() {
        GradientDrawable mantextdrawable = new GradientDrawable();
        mantextdrawable.setColor(getActivity().getResources().getColor(R.color.selectbutton));
        mantextdrawable.setCornerRadii(leftcorner);
        mantextdrawable.setStroke(1, getActivity().getResources().getColor(R.color.colorPrimary));
        mantext.setBackground(mantextdrawable);
        GradientDrawable womantextdrawable = new GradientDrawable();
        womantextdrawable.setColor(getActivity().getResources().getColor(R.color.white));
        womantextdrawable.setCornerRadii(rightcorner);
        womantextdrawable.setStroke(1, getActivity().getResources().getColor(R.color.colorPrimary));
        womantext.setBackground(womantextdrawable);
    }

    /**
     * Mirror of manclick, with womantext filled and mantext white.
     */
    private void womanclick() {
        GradientDrawable womantextdrawable = new GradientDrawable();
        womantextdrawable.setColor(getActivity().getResources().getColor(R.color.selectbutton));
        womantextdrawable.setCornerRadii(rightcorner);
        womantextdrawable.setStroke(1, getActivity().getResources().getColor(R.color.colorPrimary));
        womantext.setBackground(womantextdrawable);
        GradientDrawable mantextdrawable = new GradientDrawable();
        mantextdrawable.setColor(getActivity().getResources().getColor(R.color.white));
        mantextdrawable.setStroke(1, getActivity().getResources().getColor(R.color.colorPrimary));
        mantextdrawable.setCornerRadii(leftcorner);
        mantext.setBackground(mantextdrawable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the generated binding, which nulls the bound fields and detaches the click
        // listeners; the unbinder throws if this runs twice.
        unbinder.unbind();
    }

    @OnClick({R.id.mantext, R.id.me, R.id.floataskprobleam, R.id.answer_more, R.id.womantext, R.id.to_doctor_list, R.id.askproblem, R.id.search_linearlayout, R.id.regetimage})
    public void onViewClicked(View view) {
        // Both option views reload the grid for their type and restyle the switch. The floating
        // button and askproblem both open the ask screen, while answer_more and
        // search_linearlayout both open the answer list screen.
        switch (view.getId()) {
            case R.id.mantext:
                getsymptom("1");
                manclick();
                break;
            case R.id.me:
                // This fragment only sends message 19 to MainActivity.mHandler on this click.
                MainActivity.mHandler.sendEmptyMessage(19);
                break;
            case R.id.answer_more:
                startActivity(new Intent(getActivity(), AnswerMoreActivity.class));
                break;
            case R.id.floataskprobleam:
                startActivity(new Intent(getActivity(), AskProblemActivity.class));
                break;
            case R.id.womantext:
                getsymptom("2");
                womanclick();
                break;
            case R.id.to_doctor_list:
                startActivity(new Intent(getActivity(), DoctorListActivity.class));
                break;
            case R.id.askproblem:
                startActivity(new Intent(getActivity(), AskProblemActivity.class));
                break;
            case R.id.search_linearlayout:
                startActivity(new Intent(getActivity(), AnswerMoreActivity.class));
                break;
            case R.id.regetimage:
                // Skipped while a news refresh is running, so repeated taps cause only one request
                // at a time.
                if(!regeloading) {
                    regetdate("1");
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The avatar URL here comes from Prefs.get("img"), while onCreateView reads
        // SPUtils.get(getContext(), "img", "").
        if(mask==1){
            // mask is consumed here: the avatar is reloaded once and the flag reset, so later
            // resumes skip the reload.
            Glide.with(getContext()).load(Prefs.get("img")).into(me);
            mask =0;
        }

    }
    /**
     * 获取首页数据
     * */
    public void regetdate(String type) {
        // Set before sending. The failure, non-200, null-content, detached-fragment and exception
        // branches below all clear it, as does the UI update.
        regeloading = true;
        String url = "http://admin.clinic.example/wiki/main.php?m=homeApi&a=change&type=" + type;
        HttpUtil.sendGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                regeloading = false;

            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                final String res = response.body().string();
                try {
                    JSONObject c = new JSONObject(res);
                    // The UI is touched only when the code is "200" and content is not null.
                    if (c.getString("code").equals("200")&&!c.isNull("content")) {
                        // getActivity() returns null once the fragment is detached; the flag is
                        // still cleared in that case.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // type is captured by the Runnable, so it must stay
                                    // effectively final. Only "1" is handled; any other type only
                                    // clears the flag.
                                    switch (type) {
                                        case "1":
                                            // The list is emptied first, then passed with the raw
                                            // response and the content key to Util.handleJsonArr;
                                            // the adapter is notified only when that returns true.
                                            news.clear();
                                            boolean content = Util.handleJsonArr(res, news, GroomBean.ContentBean.NewsBean.class, "content");
                                            if (content) {
                                                newsAdapter.notifyDataSetChanged();
                                            }
                                    }
                                    regeloading = false;

                                }
                            });
                        } else {
                            regeloading = false;
                        }
                    } else {
                        regeloading = false;
                    }
                } catch (Exception e) {
                    regeloading = false;
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows symptomList in the two-column grid, one symptom_item cell per entry.
     */
    class SymptomAdapter extends RecyclerView.Adapter<SymptomAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.symptom_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            try {
                // Any exception while binding is printed, and the cell keeps whatever was set
                // before the failure.
                Symptom symptom = symptomList.get(position);
                viewHolder.symptom_title.setText(symptom.getIllname());
                viewHolder.symptom_details.setText(symptom.getDetails());
                // Shows the npnt placeholder until the symptom image loads.
                GlideApp.with(getActivity()).load(symptom.getIllpic()).placeholder(R.drawable.npnt).into(viewHolder.symptomimage);
                //点击事件
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each bind attaches a fresh listener that captures this position's
                        // symptom; tapping opens AnswerSymptomActivity with the symptom id as tid
                        // and its name as title.
                        Intent intent = new Intent(getActivity(), AnswerSymptomActivity.class);
                        intent.putExtra("tid", symptom.getId());
                        intent.putExtra("title", symptom.getIllname());
                        getActivity().startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public int getItemCount() {
            // symptomList is null until onCreateView creates it, so the count falls back to 0.
            if (symptomList == null) {
                return 0;
            } else {
                return symptomList.size();
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.symptomimage)
            CircleImageView symptomimage;
            @BindView(R.id.symptom_title)
            TextView symptom_title;
            @BindView(R.id.symptom_details)
            TextView symptom_details;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Shows answersList as a vertical list of answers_item rows; it gains rows as getywbd appends
     * pages.
     */
    class AnswersAdapter extends RecyclerView.Adapter<AnswersAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.answers_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            try {
                Answers answers = answersList.get(position);
                viewHolder.title.setText(answers.getTitle());
                viewHolder.nickname.setText(answers.getUname());
                // The labels are the read count and reply count, each after fixed text.
                viewHolder.look_num.setText("阅读：" + answers.getViews());
                viewHolder.replay_num.setText("回复：" + answers.getComm_num());
                GlideApp.with(getActivity()).load(answers.getUpic()).placeholder(R.drawable.headache).into(viewHolder.user_image);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Before opening details, the tapped answer is serialized to JSON and
                        // saved, with its id and the current date, as an AnswersHistory record.
                        // The save runs asynchronously with no completion listener, and then
                        // AnswerDetailActivity starts with the id as pid.
                        String s = JSON.toJSONString(answers);
                        AnswersHistory answersHistory = new AnswersHistory();
                        answersHistory.setBeanid(answers.getId());
                        answersHistory.setJsonstr(s);
                        answersHistory.setSavedate(new Date());
                        answersHistory.saveAsync().listen(null);
                        Intent intent = new Intent(getActivity(), AnswerDetailActivity.class);
                        intent.putExtra("pid", answers.getId());
                        getActivity().startActivity(intent);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Null until onCreateView creates the list, then its current size.
            if (answersList == null) {
                return 0;
            } else {
                return answersList.size();
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(org.litepal.R.id.title)
            TextView title;
            @BindView(R.id.nickname)
            TextView nickname;
            @BindView(R.id.look_num)
            TextView look_num;
            @BindView(R.id.replay_num)
            TextView replay_num;
            @BindView(R.id.user_image)
            CircleImageView user_image;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


}
