/*
 * Click handler that switches the ProfileFragment's view pager to the page at index 1, which is
 * the second page.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

public final class ProfileTabClickListener implements View.OnClickListener {
    public final ProfileFragment profileFragment;

    public ProfileTabClickListener(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        profileFragment.binding.viewPager.setCurrentItem(1);
    }
}
