/*
 * Click handler on the feed detail screen that opens the feed options sheet and tells it whether
 * the current user owns the feed.
 */
package app.ui;

import android.view.View;

public final class FeedOptionsClickListener implements View.OnClickListener
{
    public final FeedDetailFragment host;

    public FeedOptionsClickListener(FeedDetailFragment fragment)
    {
        this.host = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        // A feed without an owner gets no sheet, because ownership can't be decided.
        if (host.feed.getOwner() != null)
        {
            boolean isMyFeed = host.feed.getOwner().isMe(host.requireContext());

            if (host.getActivity() != null)
            {
                FeedOptionsDialog feedOptionsDialog = new FeedOptionsDialog(host
                        .getActivity(), host, host.feed, isMyFeed);

                feedOptionsDialog.show();

                // The attributes become a copy of the window's current ones with width set to -1
                // (MATCH_PARENT). The sheet then spans the screen, while its height stays as
                // copied.
                android.view.WindowManager.LayoutParams layoutParams = androidx.fragment.app.AssetListHelper.windowParams(0, feedOptionsDialog
                        .getWindow());

                layoutParams.copyFrom(feedOptionsDialog.getWindow().getAttributes());
                layoutParams.width = -1;
                feedOptionsDialog.getWindow().setAttributes(layoutParams);
            }
        }
    }
}
