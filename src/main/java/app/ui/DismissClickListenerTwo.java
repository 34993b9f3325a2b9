/*
 * Click handler whose only effect is to dismiss the given EditExitDialog.
 */
package app.ui;

import android.view.View;

public final class DismissClickListenerTwo implements View.OnClickListener
{
    public final EditExitDialog host;

    public DismissClickListenerTwo(EditExitDialog editExitDialog)
    {
        this.host = editExitDialog;
    }

    @Override
    public final void onClick(View v)
    {
        host.dismiss();
    }
}
