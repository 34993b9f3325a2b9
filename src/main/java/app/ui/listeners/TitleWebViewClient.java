/*
 * WebViewClient that copies each loaded page's document title into the web view screen's title
 * text once the page finishes loading.
 */
package app.ui.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.torvovio.line.android.contents.ui.activity.WebViewActivity;

public final class TitleWebViewClient extends WebViewClient {
    public final WebViewActivity activity;

    public TitleWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    // Set the title
    public final void onPageFinished(WebView view, String url) {
        activity.binding.titleText.setText(view.getTitle());
    }
}
