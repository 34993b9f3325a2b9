/*
 * On click, builds the terms address from a fixed base followed by the url_terms string resource.
 * It passes that address with the host dialog to TermsAgreeDialog.openWebView.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.R;

/**
 * Click listener for the "View terms & conditions" link.
 */
public final class TermsClickListener implements View.OnClickListener {
    public final TermsAgreeDialog host;

    public TermsClickListener(final TermsAgreeDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        String url = "http://app.example/v1/" + host.getContext().getString(R.string.url_terms);
        TermsAgreeDialog.openWebView(host, url);
    }
}
