package app.ui;

import android.view.View;

import t0.SlidingPanel;

public final class HideLoadingCallback implements SlidingPanel.OnActionListener
{
    public final FeedDetailFragment host;

    public HideLoadingCallback(FeedDetailFragment feedDetailFragment)
    {
        this.host = feedDetailFragment;
    }

    @Override
    public final void onAction()
    {
        // Only acts while isFragmentReady holds for the host.
        if (FeedDetailFragment.isFragmentReady(host))
        {
            // INVISIBLE, not GONE, so the panel keeps its layout space.
            host.binding.panelView.setVisibility(View.INVISIBLE);
            host.wasLoaded = false;
        }
    }
}
