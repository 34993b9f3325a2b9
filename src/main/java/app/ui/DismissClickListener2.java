/*
 * Dismisses the TermsAgreeDialog passed to its constructor each time the view it is set on is
 * clicked.
 */
package app.ui;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {

    public final TermsAgreeDialog dialog;

    public DismissClickListener2(TermsAgreeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
