/*
 * Reads the anchor's name, avatar and stream address from the start bundle, then fills the header
 * and either shows the ended state or plays the stream in a VideoView. initView relies on the
 * fields that initParms fills, and onDestroy stops playback.
 */
package com.miletra.health.play2;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;

/**
 * Watching a live broadcast: the anchor (extras "name", "userpic") above the stream at extra "url",
 * played by the platform's VideoView.
 */
public class LivePlayerActivity extends BaseActivity {
    private String name;
    private String userpic;
    private String url;
    private VideoView video;

    @Override
    public int bindLayout() {
        return R.layout.live_player;
    }

    @Override
    public void initParms(Bundle parms) {
        // A missing bundle leaves all three fields null, and initView then shows the ended state
        // because TextUtils.isEmpty treats a null url as empty.
        if (parms != null) {
            name = parms.getString("name");
            userpic = parms.getString("userpic");
            url = parms.getString("url");
        }
    }

    @Override
    public void initView(View view) {
        setTitle("直播间");
        showTitleBackButton_image();
        ((TextView) findViewById(R.id.live_name)).setText(name);
        Glide.with(this).load(userpic).into((ImageView) findViewById(R.id.live_avatar));
        TextView state = findViewById(R.id.live_state);
        video = findViewById(R.id.live_video);
        if (TextUtils.isEmpty(url)) {
            state.setText("直播已结束");
        } else {
            state.setText("直播中");
            video.setVideoURI(Uri.parse(url));
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own and no completion callback follows.
            video.setOnErrorListener((mp, what, extra) -> {
                state.setText("直播无法播放");
                return true;
            });
            video.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // video is only assigned in initView, hence the null check.
        if (video != null) video.stopPlayback();
    }
}
