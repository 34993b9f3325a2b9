/*
 * Empties the password field of the host SignUpInputFragment by clearing its existing Editable in
 * place rather than setting new text.
 */
package app.ui;

import android.view.View;

public final class ClearTextClickListener implements View.OnClickListener {

    public final SignUpInputFragment host;

    public ClearTextClickListener(final SignUpInputFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(final View v) {
        host.binding.signUpPasswordEditText.getText().clear();
    }
}
