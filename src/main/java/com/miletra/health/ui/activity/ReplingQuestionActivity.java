/*
 * Shows the pending-questions screen with the same replied_question layout and replied_item rows
 * as RepliedQuestionActivity, under a different title. initView fills data with three identical
 * fixed strings that carry a time. The CommonAdapter's convert passes false for the content view
 * and true for the icon view to setVisibility, then writes each string into the time view.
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

public class ReplingQuestionActivity extends BaseActivity {
    @BindView(R.id.list)
    ListView list;

    private CommonAdapter<String> adapter;
    private List<String> data = new ArrayList<>();

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.replied_question;
    }

    @Override
    public void initView(View view) {
        showTitleBackButton();
        showTitleBackButton_image();
        setTitle("待回复问答");
        data.add("1-20 8:40");
        data.add("1-20 8:40");
        data.add("1-20 8:40");
        adapter = new CommonAdapter<String>(mContext, data, R.layout.replied_item) {
            @Override
            public void convert(ViewHolder helper, String item, int position) {
                // Visibility is set on every convert call, so recycled rows always end in the same
                // state.
                helper.setVisibility(R.id.content, false);
                helper.setVisibility(R.id.icon, true);
                helper.setText(R.id.time, item);
            }
        };
        list.setAdapter(adapter);
    }
}
