/*
 * Shows a shop web page in a WebView with JavaScript and DOM storage turned on. onCreate wires a
 * client that keeps http and https links inside the view and hands any other scheme to an outside
 * app. A chrome client drives the progress bar and the title. Then the "link" extra or the shop's
 * home page is loaded. Back steps through the page history before closing.
 */
package com.miletra.health.bi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miletra.health.R;

/**
 * The shop, a web page: the page named by the "link" extra (an ad's goods, the user's orders), or
 * the shop's front page when the caller passes "shop" = true or no link.
 */
public class ShopActivity extends AppCompatActivity {
    /**
     * Loaded when the caller asks for the home page or gives no link.
     */
    private static final String SHOP_HOME = "http://shop.app.example/?channel=android";
    private WebView webView;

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
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any address starting with "http", https included, returns false and stays in
                // this WebView.
                if (url.startsWith("http")) return false;
                // other schemes (payment apps, tel:) go to the app that handles them
                try {
                    // If no app handles the scheme, startActivity throws; the exception is logged,
                    // and true is still returned, so the WebView does not try the address either.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Unlike GameActivity, the bar shows the real percentage before it hides at 100.
                progress.setProgress(newProgress);
                progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String t) {
                title.setText(t);
            }
        });
        String link = getIntent().getStringExtra("link");
        // shop=true overrides any link, and an empty or missing link also falls back. Example:
        // link "x" with shop=true still opens SHOP_HOME.
        if (getIntent().getBooleanExtra("shop", false) || TextUtils.isEmpty(link)) {
            link = SHOP_HOME;
        }
        webView.loadUrl(link);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history, for example from checkout to cart, and
        // closes the screen only when there is none left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
