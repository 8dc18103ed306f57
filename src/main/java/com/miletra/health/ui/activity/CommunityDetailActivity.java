package com.miletra.health.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.utils.DateUtils;

/**
 * One question of the private-consultation forum, shown from what the list passed: title, the
 * rich-text body, time, author (avatar and name), and below them the disease tag and the like
 * count ("c"; "iszan" 1 when I liked it). Extras: id, title, contents, time, uid, name, userpic, c,
 * iszan, tags.
 */
public class CommunityDetailActivity extends BaseActivity {

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int bindLayout() {
        return R.layout.community_detail;
    }

    @Override
    public void initView(View view) {
        setTitle("问答详情");
        showTitleBackButton();
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        CommunityDetailHanderView header = (CommunityDetailHanderView) findViewById(R.id.header);
        header.askTitle.setText(extras.getString("title", ""));
        header.askTime.setText(DateUtils.timedate(extras.getString("time")));
        header.askName.setText(extras.getString("name", ""));
        String contents = extras.getString("contents", "");
        header.askMain.loadDataWithBaseURL(null, contents, "text/html", "utf-8", null);
        String userpic = extras.getString("userpic", "");
        if (!userpic.isEmpty()) {
            Glide.with(this).load(userpic.replace("\\", "")).into(header.askImg);
        }
        ((TextView) findViewById(R.id.tag)).setText(extras.getString("tags", ""));
        String likes = extras.getString("c", "0");
        ((TextView) findViewById(R.id.zan)).setText(
                ("1".equals(extras.getString("iszan")) ? "已赞 " : "赞 ") + (likes == null ? "0" : likes));
    }
}
