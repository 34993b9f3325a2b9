/*
 * Click handler that takes the card's user out of the parent home feed's recommendation pager.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.model.User;

import java.util.List;

import app.feed.ui.RecommendUserPagerAdapter;

public final class UserRemoveClickListener implements View.OnClickListener
{
    public final RecommendUserFragment host;

    public UserRemoveClickListener(RecommendUserFragment fragment)
    {
        this.host = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        if (host.getParentFragment() != null)
        {
            HomeFeedFragment homeFeedFragment = (HomeFeedFragment) host.getParentFragment();
            User user = host.user;

            // only touch the recommendation list while it is shown
            if (homeFeedFragment.recommendUserAdapter != null
                    && homeFeedFragment.binding.recommendUserLayout.getVisibility() != View.INVISIBLE)
            {
                RecommendUserPagerAdapter adapter = homeFeedFragment.recommendUserAdapter;
                List<User> users = adapter.users;

                // A user not in the list, for example one removed by an earlier tap, is ignored,
                // so a second tap changes nothing.
                if (users.contains(user))
                {
                    int index = users.indexOf(user);
                    // The item and the user share one index, so both lists are cut at the same
                    // position to stay aligned before the adapter is told which position went
                    // away.
                    adapter.items.remove(index);
                    users.remove(index);
                    adapter.notifyItemRemoved(index);
                }
            }
        }
    }
}
