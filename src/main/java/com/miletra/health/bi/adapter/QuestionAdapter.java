/*
 * Binds QuestionBean rows into question_item views: the symptom name, the question text, add_time
 * as formatted by DateUtils.timedate, and an answer label. Rows have no click handling, and the
 * list passed in is kept as the backing data.
 */
package com.miletra.health.bi.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miletra.health.R;
import com.miletra.health.bi.bean.QuestionBean;
import com.miletra.health.utils.DateUtils;

import java.util.List;

/** Rows of my health questions: symptom, what I wrote, when, and how many answers it has. */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {
    private final List<QuestionBean> list;

    public QuestionAdapter(List<QuestionBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.question_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuestionBean q = list.get(position);
        holder.illness.setText(q.getIllness_name());
        holder.info.setText(q.getProblem_info());
        holder.time.setText(DateUtils.timedate(q.getAdd_time()));
        // comm_num is text. Null or "0" shows 待回答, and any other value gets 个回答 appended, so "3"
        // becomes "3个回答". Putting the constant first in equals keeps a null comm_num from throwing
        // before the null test runs.
        holder.answers.setText("0".equals(q.getComm_num()) || q.getComm_num() == null ? "待回答" : q.getComm_num() + "个回答");
    }

    @Override
    public int getItemCount() {
        // There is no null guard here, so the constructor must be given a non-null list.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView illness, info, time, answers;

        ViewHolder(View v) {
            super(v);
            illness = v.findViewById(R.id.illness);
            info = v.findViewById(R.id.info);
            time = v.findViewById(R.id.time);
            answers = v.findViewById(R.id.answer_num);
        }
    }
}
