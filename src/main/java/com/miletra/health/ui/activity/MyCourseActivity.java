/*
 * Shows four identical entries in a list using the `collect_course` row layout. Each row's edit
 * control is made visible and opens `EditCourseActivity`. No request is made: the entries are
 * added in `initView` before the adapter is attached.
 */
package com.miletra.health.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.CommonAdapter;
import com.miletra.health.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyCourseActivity extends BaseActivity {

    @BindView(R.id.list)
    ListView list;
    private List<String> data = new ArrayList<>();
    private CommonAdapter<String> adapter;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.my_course;
    }

    @Override
    public void initView(View view) {
        setTitle("我的课程");
        showTitleBackButton();
        showTitleBackButton_image();

        // The string values are never read by `convert`; only the count matters, giving four rows.
        data.add("1");
        data.add("1");
        data.add("1");
        data.add("1");

        adapter = new CommonAdapter<String>(mContext,data,R.layout.collect_course) {
            @Override
            public void convert(ViewHolder helper, String item, int position) {

                // The edit control is forced visible on every row, since the shared row layout may
                // hide it.
                helper.setVisibility(R.id.edit,true);


                helper.setOnClickListener(R.id.edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(EditCourseActivity.class);
                    }
                });
            }
        };


        list.setAdapter(adapter);


    }





}
