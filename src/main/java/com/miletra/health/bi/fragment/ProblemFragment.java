/*
 * Shows one tab of the user's own questions. newInstance stores the answered filter in the
 * arguments. onCreateView builds the list and requests the first 25 questions for the saved user
 * id and that filter. On a "200" code the shared list is cleared, refilled from the content and
 * redrawn; any other code leaves it as it was. Only this one page is ever requested.
 */
package com.miletra.health.bi.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miletra.health.R;
import com.miletra.health.bi.Listener.HttpListener;
import com.miletra.health.bi.adapter.QuestionAdapter;
import com.miletra.health.bi.bean.QuestionBean;
import com.miletra.health.bi.util.HttpCall;
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.util.Prefs;

import java.util.ArrayList;
import java.util.List;

/** One tab of my questions: "0" those not answered yet, "1" the answered ones. */
public class ProblemFragment extends Fragment {
    /**
     * The adapter wraps this same list instance, so refilling it in place is what the adapter
     * shows.
     */
    private final List<QuestionBean> list = new ArrayList<>();
    private final QuestionAdapter adapter = new QuestionAdapter(list);

    /**
     * Create the fragment through this rather than the constructor: onCreateView reads "answered"
     * from the arguments, and without them getArguments() returns null and the getString call
     * fails.
     */
    public static ProblemFragment newInstance(String answered) {
        ProblemFragment f = new ProblemFragment();
        Bundle args = new Bundle();
        args.putString("answered", answered);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_problem, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        String url = "http://api.clinic.example/wiki/main.php?m=userApi&a=my_health_question&uid=" + Prefs.get("userid")
                + "&answered=" + getArguments().getString("answered") + "&start=0&size=25";
        HttpCall.get(getActivity(), url, new HttpListener() {
            @Override
            public void data(String code, String message, String content) {
                // Clearing only on success keeps the old rows visible when the request fails.
                if ("200".equals(code)) {
                    list.clear();
                    Util.handContent(content, list, QuestionBean.class);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        return root;
    }
}
