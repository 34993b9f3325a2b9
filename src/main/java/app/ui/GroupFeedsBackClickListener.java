/*
 * Click handler that sends a back press to the group feeds fragment's activity, and throws if the
 * fragment has no activity.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.fragment.GroupFeedsFragment;

public final class GroupFeedsBackClickListener implements View.OnClickListener
{
    public final GroupFeedsFragment host;

    public GroupFeedsBackClickListener(GroupFeedsFragment fragment)
    {
        this.host = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        host.requireActivity().onBackPressed();
    }
}
