/*
 * Builds a bare RecyclerView as the view and fills it from the hot questions endpoint in pages of
 * SIZE. load(start) sets loading and sends a Volley GET through the app's shared queue. On a "200"
 * code it parses content with Gson, replaces the list when start is 0 or appends otherwise, then
 * redraws. The scroll listener asks for the next start offset, and a tap stores the question in
 * history before opening its answers.
 */
package com.miletra.health.bi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miletra.health.R;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bi.activity.AnswerDetailActivity;
import com.miletra.health.bi.bean.Answers;
import com.miletra.health.bi.bean.AnswersHistory;
import com.miletra.health.bi.view.MyLinearLayoutManager;
import com.sendtion.xrichtext.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A page of health questions (title, asker, reads, replies), hot questions first, 20 a page; the
 * next page loads when the list is scrolled to its end and the last page was full. A tap opens
 * the question's answers.
 */
public class QuestionFragment extends Fragment {
    /**
     * Used both as the page size sent to the server and as the full-page test: the list size must
     * be a multiple of it before more is requested.
     */
    private static final int SIZE = 20;
    private final List<Answers> questions = new ArrayList<>();
    private final QuestionAdapter adapter = new QuestionAdapter();
    /**
     * True while a request is in flight and cleared on success or error, so the scroll listener
     * does not send a second request for the same page.
     */
    private boolean loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new MyLinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Runs when scrolling stops and the list cannot move further down. After two pages
                // the size is 40 and 40 % 20 == 0, so start=40 is requested. A short page of 13
                // makes it 53, which is not a multiple, so loading ends. An empty list also passes
                // (0 % 20), so after a failed first load, scrolling retries start=0.
                if (!rv.canScrollVertically(1) && questions.size() % SIZE == 0 && !loading) {
                    load(questions.size());
                }
            }
        });
        // First page; start 0 makes the answer replace the list instead of appending.
        load(0);
        return list;
    }

    private void load(final int start) {
        loading = true;
        String url = "http://api.health-app.example/wiki/main.php?m=healthProblemApi&a=hotAndRec&type=hot&start="
                + start + "&size=" + SIZE;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            // Cleared before parsing, so an exception below cannot leave loading stuck at true.
            loading = false;
            try {
                if ("200".equals(response.getString("code"))) {
                    List<Answers> page = new Gson().fromJson(response.get("content").toString(),
                            new TypeToken<ArrayList<Answers>>() { }.getType());
                    // Clearing here, rather than before sending, keeps the old rows shown until
                    // the new ones arrive.
                    if (start == 0) questions.clear();
                    // If content parses to null, nothing is added instead of an exception being
                    // thrown.
                    if (page != null) questions.addAll(page);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // A bad answer is only logged; the list and the view stay unchanged.
                e.printStackTrace();
            }
        }, error -> loading = false);
        ((VolleyApplication) getContext().getApplicationContext()).getRequestQueue().add(request);
    }

    class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.answers_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // q is captured by the click listener below, so a tap acts on the item bound at this
            // position.
            Answers q = questions.get(position);
            holder.title.setText(q.getTitle());
            holder.nickname.setText(q.getUname());
            holder.lookNum.setText("阅读：" + q.getViews());
            holder.replayNum.setText("回复：" + q.getComm_num());
            GlideApp.with(holder.itemView).load(q.getUpic()).placeholder(R.drawable.headache).into(holder.userImage);
            // as the other question lists: the opened question goes into the Q&A history, then its answers open
            holder.itemView.setOnClickListener(v -> {
                AnswersHistory history = new AnswersHistory();
                history.setBeanid(q.getId());
                // Stores the whole question as JSON text, so the history row carries its full
                // contents, not just the id.
                history.setJsonstr(JSON.toJSONString(q));
                history.setSavedate(new Date());
                // Saved asynchronously with no callback, so the answers screen opens without
                // waiting, and a failed save is not reported.
                history.saveAsync().listen(null);
                startActivity(new Intent(getContext(), AnswerDetailActivity.class)
                        .putExtra("pid", q.getId()));
            });
        }

        @Override
        public int getItemCount() {
            return questions.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            /**
             * Views are looked up once per holder, so binding does not search the layout each
             * time.
             */
            final TextView title, nickname, lookNum, replayNum;
            final CircleImageView userImage;

            Holder(View v) {
                super(v);
                title = v.findViewById(R.id.title);
                nickname = v.findViewById(R.id.nickname);
                lookNum = v.findViewById(R.id.look_num);
                replayNum = v.findViewById(R.id.replay_num);
                userImage = v.findViewById(R.id.user_image);
            }
        }
    }
}
