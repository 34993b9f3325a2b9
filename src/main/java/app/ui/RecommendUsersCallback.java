/*
 * Fills HomeFeedFragment's recommended-user carousel from a user list response. It refills
 * recommendedUsers, builds a new RecommendUserPagerAdapter over that list and sets up the pager so
 * neighbouring pages peek in. It then links the pager host to the parent HomeFragment's pager,
 * shows the container and disables pull-to-refresh. A failure shows MainActivity's network error;
 * both paths stop once the fragment is no longer attached.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import app.feed.ui.RecommendUserPagerAdapter;
import app.remote.ApiCallback;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.UserListResponse;
import com.torvovio.line.android.contents.ui.activity.MainActivity;
import com.torvovio.line.android.contents.ui.fragment.HomeFragment;
import retrofit2.Response;
import retrofit2.Call;

import java.util.List;

public final class RecommendUsersCallback extends ApiCallback<UserListResponse> {
    public final HomeFeedFragment fragment;

    public RecommendUsersCallback(final HomeFeedFragment fragment, final Context context, final Call call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public final void b(final Call<UserListResponse> call, final Throwable t) {
        if (!HomeFeedFragment.isFragmentAttached(fragment)) return;

        ((MainActivity) fragment.requireActivity()).showNetworkError();
    }

    @Override
    public final void c(final Call<UserListResponse> call, final Response<UserListResponse> response) {
        super.c(call, response);

        if (!HomeFeedFragment.isFragmentAttached(fragment)) return;

        if (response.body() != null && response.isSuccessful()) {
            UserListResponse body = response.body();
            List<User> users = body.getData().getUsers();
            fragment.recommendedUsers.clear();
            fragment.recommendedUsers.addAll(users);
            // A new adapter is built for each response, over the same list object that was just
            // cleared and refilled.
            fragment.recommendUserAdapter = new RecommendUserPagerAdapter(fragment.getChildFragmentManager(), fragment.getLifecycle(), fragment.recommendedUsers);
            fragment.binding.recommendPager.setAdapter(fragment.recommendUserAdapter);

            // pageMargin becomes the pager's side padding and offset the gap between pages; both
            // are read in pixels from dimension resources.
            int pageMargin = fragment.getResources().getDimensionPixelSize(R.dimen.home_recommend_character_pager_padding);

            int offset = fragment.getResources().getDimensionPixelSize(R.dimen.home_recommend_character_pager_margin);

            // Keeps up to two pages on each side of the current one created and laid out.
            fragment.binding.recommendPager.setOffscreenPageLimit(2);
            fragment.binding.recommendPager.setClipToPadding(false);
            // With clipping off, the side padding leaves visible room where the previous and next
            // pages show beside the current one.
            fragment.binding.recommendPager.setClipChildren(false);
            fragment.binding.recommendPager.setPadding(pageMargin, 0, pageMargin, 0);
            // The transformer adds offset pixels of space between adjacent pages.
            fragment.binding.recommendPager.setPageTransformer(new MarginPageTransformer(offset));
            fragment.binding.recommendPager.registerOnPageChangeCallback(new PageChangeAdapter());

            if (fragment.getParentFragment() != null) {
                HomeFragment homeFragment = (HomeFragment) fragment.getParentFragment();
                // The parent pager is passed as null when the HomeFragment's binding is gone.
                fragment.binding.pagerHost.setParentViewPager(
                        homeFragment.binding == null ? null : (ViewPager2) homeFragment.binding.viewPager);
            }

            fragment.binding.recommendContainer.setVisibility(View.VISIBLE);
            // Pull-to-refresh is switched off once the carousel is shown.
            fragment.binding.refreshLayout.setEnabled(false);
        }
    }
}
