/*
 * Back button for the sign-up home screen. It forwards a back press to the hosting activity and
 * does nothing when there is none.
 */
package app.ui;

import android.view.View;

public final class FragmentBackClickListener implements View.OnClickListener {
    public final SignUpHomeFragment fragment;

    public FragmentBackClickListener(SignUpHomeFragment loginHomeFragment) {
        fragment = loginHomeFragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
