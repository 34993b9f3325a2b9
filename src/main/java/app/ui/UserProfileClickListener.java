/*
 * Click handler on a recommended-user card that opens that user's profile through the home screen
 * two fragment levels up.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.fragment.HomeFragment;

public final class UserProfileClickListener implements View.OnClickListener
{
    public final RecommendUserFragment host;

    public UserProfileClickListener(RecommendUserFragment fragment)
    {
        this.host = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        // Only the direct parent is null-checked. It must be a HomeFeedFragment whose own parent
        // is a HomeFragment.
        if (host.getParentFragment() != null)
        {
            ((HomeFragment) ((HomeFeedFragment) host.getParentFragment()).getParentFragment())
                    .navigateToProfile(host.user);
        }
    }
}
