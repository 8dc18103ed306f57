/*
 * Shows the user's invitation link and QR code and lets the user share them. onCreate disables the
 * share button and requests get_share with the stored user id. On success, the reply's url and
 * qrcode go into the link and qrcode fields, and the UI thread shows them and enables the button.
 * The share handler reads those same fields, so it can only be clicked once both are set.
 */
package com.miletra.health.bi.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.util.Util;
import com.miletra.health.bi.util.Prefs;
import com.miletra.health.bi.util.Toasts;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Inviting friends (from 免费赚积分): shows the user's own invitation link and its QR code
 * (userApi/get_share: content {url, qrcode}) and shares the link. Friends who register through it are
 * listed under 已推荐好友.
 */
public class ShareQRCodeActivity extends AppCompatActivity {
    /**
     * The address ends with uid=, so the id appended in onCreate becomes that parameter's value.
     */
    private static final String URL = "http://api.health.example/wiki/main.php?m=userApi&a=get_share&uid=";
    private String link, qrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_qrcode);
        ((TextView) findViewById(R.id.title)).setText("邀请好友");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        Button share = findViewById(R.id.share);
        // The button stays disabled until the reply fills link and qrcode, which the share click
        // reads.
        share.setEnabled(false);
        share.setOnClickListener(v -> Util.showShare(this,
                getString(R.string.app_name) + "：邀请你一起关注健康", link, qrcode, null));
        HttpUtil.sendGet(URL + Prefs.get("userid"), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back off the UI thread, so the toast is posted through
                // runOnUiThread.
                runOnUiThread(() -> Toasts.show("网络错误"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // getJSONObject and getString throw on a missing key, so an incomplete reply
                    // ends in the catch with the failure toast and the button still off. Example:
                    // content without qrcode leaves link set, but nothing is shown and share stays
                    // disabled.
                    JSONObject c = new JSONObject(response.body().string()).getJSONObject("content");
                    link = c.getString("url");
                    qrcode = c.getString("qrcode");
                } catch (Exception e) {
                    runOnUiThread(() -> Toasts.show("获取邀请链接失败"));
                    return;
                }
                runOnUiThread(() -> {
                    // The reply can arrive after the screen is closing; isFinishing stops the code
                    // from touching views then.
                    if (isFinishing()) return;
                    ((TextView) findViewById(R.id.link)).setText(link);
                    Glide.with(ShareQRCodeActivity.this).load(qrcode).into((ImageView) findViewById(R.id.qrcode));
                    share.setEnabled(true);
                });
            }
        });
    }
}
