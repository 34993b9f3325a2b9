package app.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.ui.activity.SignUpActivity;

public final class SignUpTabClickListener implements View.OnClickListener {

    public final LoginHomeFragment fragment;

    public SignUpTabClickListener(LoginHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // fragment.i() must be a SignUpActivity, or this cast throws.
        SignUpActivity activity = (SignUpActivity) fragment.getActivity();
        // Acts only once the binding and both pager adapters exist.
        if (activity.binding != null) {
            if (activity.loginPagerAdapter != null) {
                if (activity.signUpPagerAdapter != null) {
                    activity.binding.loginPager.setVisibility(View.INVISIBLE);
                    activity.binding.loginPager.setCurrentItem(0);

                    activity.binding.signUpPager.setVisibility(View.VISIBLE);
                    activity.binding.signUpPager.setCurrentItem(1, true);
                }
            }
        }
    }

}
