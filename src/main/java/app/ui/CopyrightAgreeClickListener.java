package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public final class CopyrightAgreeClickListener implements View.OnClickListener {
  public final OptionsDialog dialog;

  public CopyrightAgreeClickListener(OptionsDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    OptionsDialog dialog = this.dialog;
    // Nothing is written or dismissed unless the dialog's dismissed flag is already set; apply()
    // saves in the background.
    if (dialog.dismissed) {
      SharedPreferences prefs =
          dialog.context.getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean("lf_athens_copyright_agreement_tag", true);
      editor.apply();
      dialog.dismiss();
    }
  }
}
