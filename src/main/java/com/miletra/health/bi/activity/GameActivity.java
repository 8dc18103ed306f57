/*
 * Shows a web page whose address is first fetched from the backend. onCreate sets up a WebView
 * with JavaScript and DOM storage, a progress bar and a title bar fed by the page. It then sends a
 * GET either to the "url" extra or to linkSource(), reads the reply as the page address and loads
 * it on the UI thread. Subclasses override only linkSource() to point at another backend action.
 * Back steps through the page history before closing.
 */
package com.miletra.health.bi.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miletra.health.HttpUtil;
import com.miletra.health.R;
import com.miletra.health.bi.util.Util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The games page, a web page: the backend address in the "url" extra (the games tile's findApi
 * gameapi when no caller passes one) answers the page's link as its content.
 */
public class GameActivity extends AppCompatActivity {
    /**
     * Protected so subclasses can reach it; onCreate assigns it and onBackPressed reads it again.
     */
    protected WebView webView;

    /** The backend action that answers this page's link. */
    protected String linkSource() {
        return "http://api.host.example/wiki/main.php?m=findApi&a=gameapi";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        webView = findViewById(R.id.web_view);
        final ProgressBar progress = findViewById(R.id.progress_bar);
        final TextView title = findViewById(R.id.shop_title);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps clicked links inside this view instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only visibility changes here: the bar is shown below 100 and hidden at 100, and
                // its value is never set.
                progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String t) {
                title.setText(t);
            }
        });
        String source = getIntent().getStringExtra("url");
        // An empty extra is treated like a missing one, so a caller passing "" also gets
        // linkSource().
        HttpUtil.sendGet(TextUtils.isEmpty(source) ? linkSource() : source, new Callback() {
            // Failures are dropped, so the page stays blank and the user gets no message.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only text beginning with "http" is loaded, so a JSON error body or an empty
                // reply leaves the view blank.
                final String link = Util.getContent(response);
                // OkHttp calls back on a worker thread, while loadUrl must run on the UI thread,
                // hence runOnUiThread.
                if (link.startsWith("http")) runOnUiThread(() -> webView.loadUrl(link));
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
