/*
 * Click handler that opens the privacy page in the terms dialog's web view. The url_privacy string
 * resource is used as the full address, with no prefix.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.R;

public final class PrivacyLinkClickListener implements View.OnClickListener
{
    public final TermsAgreeDialog host;

    public PrivacyLinkClickListener(TermsAgreeDialog fragment)
    {
        this.host = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        String url = host.getContext().getString(R.string.url_privacy);
        TermsAgreeDialog.openWebView(host, url);
    }
}
