package com.miletra.health.ui.fragment.auxiliary;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miletra.health.R;
import com.miletra.health.base.BaseActivity;
import com.miletra.health.ui.fragment.PrivateDoctorFragment;

/**
 * Online consultation with a doctor or hospital: the third-party web chat whose address the
 * caller fetched into PrivateDoctorFragment.content just before starting this screen. Links stay
 * inside the page; back goes back in the page first.
 */
public class WebviewActivity extends BaseActivity {
    private WebView webView;

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int bindLayout() {
        return R.layout.webview_consult;
    }

    @Override
    public void initView(View view) {
        setTitle("在线咨询");
        showTitleBackButton();
        String url = PrivateDoctorFragment.content;
        if (url == null || url.trim().isEmpty()) {
            showToast("暂无在线咨询");
            finish();
            return;
        }
        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url.trim().replace("\\", ""));
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
