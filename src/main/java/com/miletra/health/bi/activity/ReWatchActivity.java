/*
 * Plays back the recording of a finished live. initParms works out logId from the extras, and
 * initView relies on it already being set when it builds the livelog_info request from UserId and
 * that id. The response fills the title and anchor name, sets a status text and starts the
 * VideoView on the file address. onDestroy stops playback.
 */
package com.miletra.health.bi.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.base.VolleyApplication;
import com.miletra.health.bi.bean.LiveItem;

import org.json.JSONObject;

/**
 * The replay of a finished live: extra "log_id" (or a "LiveItem", whose log_id or id is used). Loads the
 * live (recordApi livelog_info), shows its title and anchor and plays its recording (file_url).
 */
public class ReWatchActivity extends BaseActivity {
    private String logId;
    private VideoView video;
    private TextView state;

    @Override
    public int bindLayout() {
        return R.layout.activity_re_watch;
    }

    @Override
    public void initParms(Bundle parms) {
        // Without extras, logId stays null and the request carries the text "null" as its id.
        if (parms == null) return;
        logId = parms.getString("log_id");
        LiveItem item = (LiveItem) parms.getSerializable("LiveItem");
        // An explicit log_id wins; otherwise the item's log_id is used, or its id when that is
        // empty. Example: no log_id extra and an item with log_id "" and id "7" gives "7".
        if (TextUtils.isEmpty(logId) && item != null) {
            logId = TextUtils.isEmpty(item.getLog_id()) ? item.getId() : item.getLog_id();
        }
    }

    @Override
    public void initView(View view) {
        setTitle("直播回放");
        showTitleBackButton_image();
        video = findViewById(R.id.rewatch_video);
        state = findViewById(R.id.rewatch_state);
        // UserId is inherited from BaseActivity. A network error only sets the status text to the
        // network-error message.
        String url = "http://api.example/wiki/main.php?m=recordApi&a=livelog_info&uid=" + UserId + "&log_id=" + logId;
        ((VolleyApplication) getApplication()).getRequestQueue().add(new JsonObjectRequest(Request.Method.GET, url, null, json -> {
            // content is checked before it is read again, so a reply without content gives null
            // here instead of throwing.
            JSONObject info = json.optJSONObject("content") == null ? null : json.optJSONObject("content").optJSONObject("log_info");
            if (!"200".equals(json.optString("code")) || info == null) {
                // The server's message is shown when the reply has one; otherwise a fixed
                // not-found text is shown.
                state.setText(json.optString("message", "回放不存在"));
                return;
            }
            ((TextView) findViewById(R.id.rewatch_title)).setText(info.optString("title"));
            ((TextView) findViewById(R.id.rewatch_name)).setText(info.optString("uname"));
            String file = info.optString("file_url");
            // optString gives "" for a missing file_url, so that case shows the no-replay text
            // instead of starting the player.
            if (TextUtils.isEmpty(file)) {
                state.setText("暂无回放");
            } else {
                state.setText("回放");
                video.setVideoURI(Uri.parse(file));
                video.start();
            }
        }, error -> state.setText("网络错误")));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a teardown that happens before initView has assigned video.
        if (video != null) video.stopPlayback();
    }
}
