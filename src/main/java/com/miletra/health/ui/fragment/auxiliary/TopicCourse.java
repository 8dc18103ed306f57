/*
 * Pages a topic's courses from the backend into one shared list. initView wires the list view, its
 * adapter and the refresh layout, then starts the first load. Each load sends the offset and page
 * size, and its response handler merges the page into courses and notifies the adapter. done then
 * stops whichever spinner started that request. The adapter and the tap handler both work on the
 * same courses list, so a row's position indexes straight into it.
 */
package com.miletra.health.ui.fragment.auxiliary;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.InsBaseAdp_list;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bean.KeChengTuiJiang;
import com.miletra.health.ui.activity.CourseDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The courses of one topic (extra "getId_s", the topic id), ten at a time: pull down reloads,
 * pull up adds the next page; a tap opens the course.
 */
public class TopicCourse extends BaseActivity {
    /**
     * Sent as size in every request, whether it is a reload or a further page.
     */
    private static final int PAGE = 10;
    /**
     * Handed to the adapter and read by the tap handler; load clears and extends it, then notifies
     * the adapter.
     */
    private final List<KeChengTuiJiang.ContentBean> courses = new ArrayList<>();
    private InsBaseAdp_list adapter;
    private String topicId;

    @Override
    public int bindLayout() {
        return R.layout.topic_course_layout;
    }

    @Override
    public void initParms(Bundle parms) {
        // Without extras the topic id is empty; it is appended to the query as it is.
        topicId = parms == null ? "" : parms.getString("getId_s");
    }

    @Override
    public void initView(View view) {
        setTitle("话题课程");
        showTitleBackButton_image();
        ListView list = findViewById(R.id.rv_news);
        adapter = new InsBaseAdp_list(this, courses);
        list.setAdapter(adapter);
        // position can index courses directly because the adapter was built on this same list and
        // no header rows are added.
        list.setOnItemClickListener((parent, row, position, id) -> {
            Intent intent = new Intent(this, CourseDetailActivity.class);
            intent.putExtra("id", courses.get(position).getId());
            startActivity(intent);
        });
        TwinklingRefreshLayout refresh = findViewById(R.id.twinklingRefreshLayout);
        refresh.setHeaderView(new SinaRefreshView(this));
        refresh.setBottomView(new LoadingView(this));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                load(0, layout);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                // The next page starts at the number of courses already held: after two full pages
                // of 10 the request asks for start=20.
                load(courses.size(), layout);
            }
        });
        // The first load passes no layout, because no spinner was started, so done has nothing to
        // finish.
        load(0, null);
    }

    /** Loads a page from start; start 0 replaces the list. */
    private void load(final int start, final TwinklingRefreshLayout layout) {
        String url = "http://api.clinic.example/wiki/main.php?m=topicApi&a=topic_curr&type_id=" + topicId
                + "&start=" + start + "&size=" + PAGE;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            // Only a code of "200" changes the list; any other answer leaves it as it was, but
            // done below still stops the spinner.
            if ("200".equals(response.optString("code"))) {
                KeChengTuiJiang page = new Gson().fromJson(response.toString(), KeChengTuiJiang.class);
                // The list is cleared only once the answer has arrived, so a pull-down keeps the
                // old rows on screen until the new page replaces them.
                if (start == 0) courses.clear();
                if (page.getContent() != null) courses.addAll(page.getContent());
                adapter.notifyDataSetChanged();
            }
            done(layout, start);
        }, error -> {
            Log.w(TAG, "topic_curr failed", error);
            done(layout, start);
        });
        ((VolleyApplication) getApplication()).getRequestQueue().add(request);
    }

    private void done(TwinklingRefreshLayout layout, int start) {
        // start tells which gesture to finish: 0 came from pull-down, any other value from
        // pull-up.
        if (layout == null) return;
        if (start == 0) layout.finishRefreshing();
        else layout.finishLoadmore();
    }
}
