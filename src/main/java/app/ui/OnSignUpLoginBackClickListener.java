package app.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.ui.activity.SignUpActivity;

/**
 * Back on the sign-in form: the sign-in pager returns to its transparent first page, which hides
 * it and shows the sign-in prompt again.
 */
public final class OnSignUpLoginBackClickListener implements View.OnClickListener {
    public final LoginHomeFragment fragment;

    public OnSignUpLoginBackClickListener(LoginHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.getActivity() != null) {
            SignUpActivity activity = (SignUpActivity) fragment.getActivity();
            if (activity.binding != null) {
                ((ViewPager2) activity.binding.loginPager).setCurrentItem(0, true);
            }
        }
    }
}
