/*
 * Click handler that passes a tap on to the host fragment's activity as a back press, and does
 * nothing once the fragment has no activity.
 */
package app.ui;

import android.view.View;

public final class BackClickListener implements View.OnClickListener
{
    public final FeedDetailFragment host;

    public BackClickListener(FeedDetailFragment feedDetailFragment)
    {
        this.host = feedDetailFragment;
    }

    @Override
    public final void onClick(View v)
    {
        if (host.getActivity() != null)
        {
            host.getActivity().onBackPressed();
        }
    }
}
