package com.miletra.health.play2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.liveplay.Create_a_live_studio;

/**
 * The anchor's live screen (extras "name", "userpic", "log_id"). Pushing needs a camera, which is a
 * device this build has not: the screen shows the anchor and the push address
 * (Create_a_live_studio.url_rmp) it would stream to, and "结束直播" ends it.
 */
public class LivePublisherActivity extends BaseActivity {
    private String name;
    private String userpic;
    private String logId;

    @Override
    public int bindLayout() {
        return R.layout.live_publisher;
    }

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            name = parms.getString("name");
            userpic = parms.getString("userpic");
            logId = parms.getString("log_id");
        }
    }

    @Override
    public void initView(View view) {
        setTitle("我的直播");
        ((TextView) findViewById(R.id.live_name)).setText(name);
        Glide.with(this).load(userpic).into((ImageView) findViewById(R.id.live_avatar));
        ((TextView) findViewById(R.id.live_push_url)).setText(
                "直播编号：" + logId + "\n推流地址：" + Create_a_live_studio.url_rmp);
        findViewById(R.id.live_stop).setOnClickListener(v -> finish());
    }
}
