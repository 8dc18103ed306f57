/*
 * Shows the replied-questions screen with a back button and title, and a list built from three
 * identical fixed strings. A CommonAdapter binds the strings with the replied_item row layout, and
 * its convert writes each string into the row's time view. The screen layout replied_question and
 * the row layout are the same ones ReplingQuestionActivity uses.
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

public class RepliedQuestionActivity extends BaseActivity {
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
        setTitle("已回复问题");
        data.add("1-20");
        data.add("1-20");
        data.add("1-20");
        adapter = new CommonAdapter<String>(mContext, data, R.layout.replied_item) {
            @Override
            public void convert(ViewHolder helper, String item, int position) {
                // Only the time view is set; the position argument is not used.
                helper.setText(R.id.time, item);
            }
        };
        list.setAdapter(adapter);
    }
}
