/*
 * Toggles a user in FollowUserActivity's multi-share selection. selectedUserList is shared with
 * the avatar strip adapter, which gets the same list reference, and it holds a single null entry
 * when nothing is selected. Deselecting removes the user; if the list empties, it restores the
 * null entry, greys the title and hides the next button. Selecting drops the null entry, appends
 * the user, darkens the title, shows the next button and scrolls the avatar strip to its last
 * item.
 */
package app.feed.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.FollowUserActivity;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public final class FollowUserSelectClickListener implements android.view.View.OnClickListener {

    public final FollowUserAdapter.UserViewHolder holder;

    public FollowUserSelectClickListener(FollowUserAdapter.UserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        boolean isSelected;

        User _user = holder.item.user;
        // A row without a user counts as unselected, so the tap goes down the add path.
        if(_user == null) {
            isSelected = false;
        } else {
            FollowUserActivity activity = (FollowUserActivity) holder.adapter.activity;
            ArrayList<User> users = activity.selectedUserList;
            isSelected = users.contains(_user);
        }

        if (isSelected) {
            FollowUserActivity activity = (FollowUserActivity) holder.adapter.activity;
            User _user2 = holder.item.user;
            ArrayList<User> users = activity.selectedUserList;

            // Removes the first entry equal to the user by User.equals.
            users.remove(_user2);
            if (users.size() == 0) {
                // The null entry stands for an empty selection in both lists, since the avatar
                // adapter shares this list.
                users.add(null);
                int color = ContextCompat.getColor(activity.getApplicationContext(), R.color.c_c_8_cacc);
                activity.binding.multiSharePostTitle.setTextColor(color);

                activity.binding.multiShareNextBtn.setVisibility(android.view.View.INVISIBLE);
            }
            FollowUserAdapter adapter = activity.adapter;
            adapter.notifyDataSetChanged();
            UserAvatarAdapter userAvatarAdapter = activity.userAvatarAdapter;
            userAvatarAdapter.users = users;
            if (users.size() == 0) {
                userAvatarAdapter.users.add(null);
            }
            userAvatarAdapter.notifyDataSetChanged();
            userAvatarAdapter.notifyDataSetChanged();
            return;
        }

        FollowUserActivity activity = (FollowUserActivity) holder.adapter.activity;
        User _user3 = holder.item.user;
        ArrayList<User> users = activity.selectedUserList;

        // Removes the empty-selection null entry, if present, before the real user is added.
        users.remove(null);
        users.add(_user3);

        FollowUserAdapter adapter = activity.adapter;
        adapter.notifyDataSetChanged();
        UserAvatarAdapter userAvatarAdapter = activity.userAvatarAdapter;
        userAvatarAdapter.users = users;
        if (users.size() == 0) {
            userAvatarAdapter.users.add(null);
        }
        userAvatarAdapter.notifyDataSetChanged();
        userAvatarAdapter.notifyDataSetChanged();

        int resourceId = R.color.c_111111;
        int color = ContextCompat.getColor(activity.getApplicationContext(), resourceId);
        activity.binding.multiSharePostTitle.setTextColor(color);
        activity.binding.multiShareNextBtn.setVisibility(android.view.View.VISIBLE);
        RecyclerView recyclerView = activity.binding.userAvatarRecyclerView;
        int count = activity.userAvatarAdapter.getItemCount();
        // The new user is last in the list, so scrolling to count - 1 brings it into view; e.g.
        // three selected users scroll to index 2.
        int position = count - 1;
        recyclerView.smoothScrollToPosition(position);
    }
}
