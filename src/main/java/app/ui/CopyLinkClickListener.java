/*
 * Click handler that opens a web view from the terms dialog. The address is built by putting a
 * fixed API base in front of the url_copy string resource.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.R;

public final class CopyLinkClickListener implements View.OnClickListener
{
    public final TermsAgreeDialog host;

    public CopyLinkClickListener(TermsAgreeDialog fragment)
    {
        this.host = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        String url = (new StringBuilder()
                .append("https://api.example/v1/")
                .append(host.getContext().getString(R.string.url_copy))
        ).toString();
        TermsAgreeDialog.openWebView(host, url);
    }
}
