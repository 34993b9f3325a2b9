/*
 * Click handler that closes the given ReportDialog and does nothing else.
 */
package app.ui;

import android.view.View;

public final class DismissClickListenerThree implements View.OnClickListener
{
    public final ReportDialog host;

    public DismissClickListenerThree(ReportDialog reportDialog)
    {
        this.host = reportDialog;
    }

    @Override
    public final void onClick(View v)
    {
        host.dismiss();
    }
}
