package com.lanravan.minigame.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanravan.minigame.base.BaseActivity;

/**
 * A web page: the "url" extra, with the "title" extra as title.
 */
public class WebViewActivity extends BaseActivity {
    @Override
    protected void initCreate(Bundle bundle) {
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        // With a client set, links open in this WebView rather than in another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
