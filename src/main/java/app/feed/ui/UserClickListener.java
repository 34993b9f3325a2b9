package app.feed.ui;

import android.view.View;

import app.ui.FeedDetailFragment;

/**
 * A row of UserListAdapter: in a feed's tagged-users dialog it closes the dialog and opens the
 * user's profile from the feed detail. The upload dialog's list (no fragment) only shows users.
 */
public final class UserClickListener implements View.OnClickListener {
    public final UserListAdapter.UserViewHolder holder;

    public UserClickListener(UserListAdapter.UserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        UserListAdapter adapter = holder.getAdapter();
        if (holder.user == null || !(adapter.fragment instanceof FeedDetailFragment)) {
            return;
        }
        adapter.dialog.dismiss();
        ((FeedDetailFragment) adapter.fragment).navigateToProfile(holder.user);
    }
}
