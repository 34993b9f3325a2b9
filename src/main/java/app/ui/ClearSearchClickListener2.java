/*
 * Click handler that clears the text of the sign-up email field held in the given fragment's view
 * binding.
 */
package app.ui;

import android.view.View;

public final class ClearSearchClickListener2 implements View.OnClickListener {
    public final SignUpInputFragment host;

    public ClearSearchClickListener2(SignUpInputFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.binding.signUpEmailEditText.getText().clear();
    }
}
