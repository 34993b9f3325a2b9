/*
 * Click handler that dismisses the held TermsAgreeDialog, whatever view was tapped.
 */
package app.ui;

import android.view.View;

public final class DismissClickListener5 implements View.OnClickListener {
  public final TermsAgreeDialog dialog;

  public DismissClickListener5(TermsAgreeDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
  }
}
