/*
 * Shows a titled list screen and fills its ListView with six placeholder string items. initView
 * sets the title and header text and calls sendRequest, which adds the items locally and then
 * builds the adapter in initCommunity. No network call is made. Each row inflates
 * beanvermice_layout without binding any data, because convert is empty.
 */
package com.miletra.health.personalletter;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.CommonAdapter;
import com.miletra.health.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class Beanvermicelli extends BaseActivity{
    TextView liebiao;
    ListView listview1;
    private CommonAdapter<String> mCommunityAdapter;
    private List<String> mCommunityList = new ArrayList<>();

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.mykc;
    }

    @Override
    public void initView(View view) {
        setTitle("粉丝列表");
        liebiao = (TextView) findViewById(R.id.liebiao);
        liebiao.setText("粉丝列表");
        showTitleBackButton();
        showTitleBackButton_image();
        listview1 = (ListView) findViewById(R.id.list);
        sendRequest();
    }
    /**
     * Must run after listview1 is found in initView, because it sets the adapter directly on that
     * view.
     */
    private void initCommunity() {
        mCommunityAdapter = new CommonAdapter<String>(mContext, mCommunityList,
                R.layout.beanvermice_layout) {
            @Override
            public void convert(ViewHolder helper, String item, int position) {

            }
        };
        listview1.setAdapter(mCommunityAdapter);
    }
    private void sendRequest() {
        // Each call appends six more entries, and the list is never cleared.
        mCommunityList.add("1");
        mCommunityList.add("1");
        mCommunityList.add("1");
        mCommunityList.add("1");
        mCommunityList.add("1");
        mCommunityList.add("1");
        initCommunity();
    }
}
