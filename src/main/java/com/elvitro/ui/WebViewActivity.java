/*
 * Opens a web page full screen, with the title bar text and the address both taken from the
 * starting intent.
 */
package com.elvitro.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.elvitro.R;
import com.elvitro.base.BaseActivity;

/**
 * Shows the page of the "url" extra under the "title" extra (agreements, information pages, banners).
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.webview);
        // JavaScript is off by default in a WebView, so pages that rely on scripts would not work
        // without this.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links followed inside the page load in this view instead of
        // being handed off to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
