/*
 * On click, asks the hosting SignUpActivity to start sign-up. A detached fragment ignores the
 * click, and a host of another type fails the cast.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.SignUpActivity;

public final class SignUpClickListener2 implements View.OnClickListener {
    public final LoginHomeFragment fragment;

    public SignUpClickListener2(final LoginHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.getActivity() != null) {
            ((SignUpActivity)fragment.getActivity()).startSignUp();
        }
    }
}
