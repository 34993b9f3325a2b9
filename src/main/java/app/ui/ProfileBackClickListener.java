/*
 * Click handler that sends a back press to ProfileFragment's activity; requireActivity throws
 * IllegalStateException if the fragment is detached when clicked.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

public final class ProfileBackClickListener implements View.OnClickListener {

    public final ProfileFragment profileFragment;

    public ProfileBackClickListener (ProfileFragment fragment) {
        this.profileFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        profileFragment.requireActivity().onBackPressed();
    }
}
