/*
 * Click handler that only dismisses the given DeleteAccountDialog2 and sends no request.
 */
package app.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener
{
    public final DeleteAccountDialog2 host;

    public DismissClickListener(DeleteAccountDialog2 deleteAccountDialog)
    {
        this.host = deleteAccountDialog;
    }

    @Override
    public final void onClick(View v)
    {
        host.dismiss();
    }
}
