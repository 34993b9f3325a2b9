/*
 * Click handler on the login home screen that forwards a tap to the Facebook login button in the
 * fragment's binding, reusing that button's own click handling.
 */
package app.ui;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {

    public final LoginHomeFragment fragment;

    public ClickDelegate(LoginHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.binding.facebookLoginBtn.performClick();
    }

}
