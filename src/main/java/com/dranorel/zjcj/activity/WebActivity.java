/*
 * Shows a web page inside the app: the title extra fills the header, the back view closes the
 * screen, and the URL extra is loaded into the WebView.
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dranorel.zjcj.Const;
import com.dranorel.zjcj.R;

/**
 * 在 WebView 中显示网页：extras "title" 标题，"url" 地址
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.web_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, pages the user navigates to load in this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        // The URL is read from the extra keyed by Const.EXTRA_WEBVIEW_URL.
        webView.loadUrl(getIntent().getStringExtra(Const.EXTRA_WEBVIEW_URL));
    }
}
