/*
 * Reads the title and URL from the launching intent and loads the URL in an in-app WebView. The
 * back key walks back through the page history before it leaves the screen.
 */
package com.torvovio.line.android.contents;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * Shows a web page inside the app: extras "web_title" (toolbar text) and "web_url".
 */
public class WebViewActivity extends BaseActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ((TextView) findViewById(R.id.web_title)).setText(getIntent().getStringExtra("web_title"));
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.web_view);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("web_url");
        // A missing or empty URL leaves the WebView blank.
        if (url != null && url.length() > 0) webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Goes back one page while the WebView has history; otherwise the activity closes as
        // usual.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
