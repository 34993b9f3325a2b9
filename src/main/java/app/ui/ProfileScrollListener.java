/*
 * Fades the profile header out and the title and toolbar in as the outer scroll view moves. Once
 * that view cannot scroll further down, it enables nested scrolling in each feed page's list.
 */
package app.ui;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.databinding.ProfileFeedBinding;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

import java.util.Objects;

public final class ProfileScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final ProfileFragment profile;

    public ProfileScrollListener(ProfileFragment profileFragment) {
        profile = profileFragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Fade distance is the header height minus the tab strip: with header 600 and tabs 100 it
        // is 500.
        int measuredHeight = profile.binding.headerView.getMeasuredHeight() - profile.getResources().getDimensionPixelSize(R.dimen.profile_info_tab_height);
        // Clamping keeps alphas in 0..1. At scrollY 250 the header is 0.5 and the title 0.5. At
        // 700, clamped to 500, the header is 0 and the title 1.
        if (scrollY > measuredHeight) {
            scrollY = measuredHeight;
        }
        profile.binding.headerView.setAlpha(((float) (measuredHeight - scrollY)) / ((float) measuredHeight));
        profile.binding.titleView.setAlpha(((float) scrollY) / ((float) measuredHeight));
        profile.binding.toolbarView.setAlpha(((float) scrollY) / ((float) measuredHeight));

        // The first page is found by tag "f0", and requireNonNull throws if it is not attached.
        Fragment fragment = profile.getChildFragmentManager().findFragmentByTag("f0");
        Objects.requireNonNull(fragment);
        ProfileFeedFragment profileFeedFragment = (ProfileFeedFragment) fragment;
        // canScrollVertically(1) is false at the bottom, so the inner list scrolls only after the
        // outer view is exhausted.
        boolean nestedScrollEnabled = !profile.binding.scrollView.canScrollVertically(1);
        ProfileFeedBinding feedBinding = profileFeedFragment.binding;
        if (feedBinding != null) {
            feedBinding.recyclerView.setNestedScrollingEnabled(nestedScrollEnabled);
        }

        // The second page "f1" is updated only when the adapter holds more than one page.
        if (profile.adapter.getItemCount() > 1) {
            Fragment fragment2 = profile.getChildFragmentManager().findFragmentByTag("f1");
            Objects.requireNonNull(fragment2);
            ProfileFeedFragment profileFeedFragment2 = (ProfileFeedFragment) fragment2;
            boolean nestedScrollEnabled2 = !profile.binding.scrollView.canScrollVertically(1);
            ProfileFeedBinding feedBinding2 = profileFeedFragment2.binding;
            if (feedBinding2 != null) {
                feedBinding2.recyclerView.setNestedScrollingEnabled(nestedScrollEnabled2);
            }
        }
    }
}
