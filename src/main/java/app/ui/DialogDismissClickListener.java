/*
 * Click handler that closes the given EditTextDialog without reading or submitting its text.
 */
package app.ui;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener
{
    public final EditTextDialog host;

    public DialogDismissClickListener(EditTextDialog editTextDialog)
    {
        this.host = editTextDialog;
    }

    @Override
    public final void onClick(View v)
    {
        host.dismiss();
    }
}
