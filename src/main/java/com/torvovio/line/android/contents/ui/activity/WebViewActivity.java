/*
 * Shows one web page in a WebView with a back button and a title line. onCreate inflates the
 * layout, wraps its views in Binding, wires the back button and a TitleWebViewClient, then loads
 * the address found under URL_TAG. Back presses, from the button or the system, step back through
 * the page history first and close the activity, with a slide-out transition, only when there is
 * no history left.
 */
package com.torvovio.line.android.contents.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvovio.line.android.contents.R;

import app.ui.listeners.TitleWebViewClient;

/**
 * Deco's in-app page viewer (terms, privacy, protection, copy, notice): loads the address passed
 * under deco_url_tag and shows the page's title.
 */
public class WebViewActivity extends AppCompatActivity {
    public static final String URL_TAG = "deco_url_tag";

    public Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deco_web_view);
        // Built only after setContentView, because the Binding constructor looks each view up in
        // the activity's content and would find nothing earlier.
        binding = new Binding(this);
        binding.backButton.setOnClickListener(v -> onBackPressed());
        binding.webView.setWebViewClient(new TitleWebViewClient(this));
        // With no address under URL_TAG the WebView stays empty and nothing else is loaded.
        String url = getIntent().getStringExtra(URL_TAG);
        if (url != null) {
            binding.webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // binding is null until onCreate sets it; in that case the press goes straight to the
        // default handling.
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_right);
    }

    /** The views of activity_web_view. */
    public static final class Binding {
        public final TextView backButton;
        public final TextView titleText;
        public final WebView webView;

        public Binding(AppCompatActivity activity) {
            backButton = activity.findViewById(R.id.webViewBackBtn);
            titleText = activity.findViewById(R.id.webViewTitleText);
            webView = activity.findViewById(R.id.webViewContent);
        }
    }
}
