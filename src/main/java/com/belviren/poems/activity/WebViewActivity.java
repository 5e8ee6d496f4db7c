package com.belviren.poems.activity;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belviren.poems.R;


/**
 * Shows the web page of the "link" extra (the splash ad's address).
 */
public class WebViewActivity extends com.belviren.poems.BaseActivity {
    Toolbar toolbar;
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initViews() {
        toolbar = initToolbar();
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("link"));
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
