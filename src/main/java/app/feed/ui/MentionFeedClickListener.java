/*
 * Opens the feed mentioned in a reply. It dismisses the comment dialog, reaches the DetailFragment
 * that is the parent of the dialog's FeedDetailFragment, and navigates that screen to a new copy
 * of itself showing only the mentioned feed. The arguments hold a one-item feed list as Gson JSON
 * at position 0. Which navigation action is used depends on the parent's parentNav value.
 */
package app.feed.ui;

import androidx.navigation.Navigation;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.fragment.DetailFragment;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.ui.CommentDialog2;
import app.ui.FeedDetailFragment;

public final class MentionFeedClickListener implements View.OnClickListener {
    public final CommentAdapter.SubCommentViewHolder holder;

    public MentionFeedClickListener(CommentAdapter.SubCommentViewHolder feedCardHolder) {
        this.holder = feedCardHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The bundle carries a list of feeds, so the single mentioned feed is wrapped in a
        // one-element list and opened at position 0.
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.holder.subComment.getMentionedFeed());
        CommentDialog2 commentDialog2 = (CommentDialog2) this.holder.outer.dialog;
        // The dialog is closed before navigating, even when no parent fragment is found.
        commentDialog2.dismiss();
        Fragment fragment = ((FeedDetailFragment) commentDialog2.fragment).getParentFragment();
        // With no parent fragment, the click only closes the dialog.
        if (fragment != null) {
            DetailFragment detailFragment = (DetailFragment) fragment;
            Bundle bundle = new Bundle();
            String feedListJson = new Gson().toJson(arrayList);
            bundle.putString(detailFragment.getString(R.string.feed_list), feedListJson);
            bundle.putInt(detailFragment.getString(R.string.feed_position), 0);
            bundle.putInt(detailFragment.getString(R.string.feed_type), -1);
            bundle.putInt(detailFragment.getString(R.string.feed_last_seq), -1);
            // parentNav is passed on, so the new detail screen can pick the same set of actions
            // when it navigates again.
            bundle.putInt(detailFragment.getString(R.string.parent_nav), detailFragment.parentNav);
            int parentNav = detailFragment.parentNav;
            // 0, 1, 2 and 3 choose the home, search, notification and user self-actions; any other
            // value navigates nowhere.
            if (parentNav == 0) {
                Navigation.findNavController(detailFragment.binding.root).navigate(R.id.action_homeDetailFragment_self, bundle, null);
                return;
            }
            if (parentNav == 1) {
                Navigation.findNavController(detailFragment.binding.root).navigate(R.id.action_searchDetailFragment_self, bundle, null);
                return;
            }
            if (parentNav == 2) {
                Navigation.findNavController(detailFragment.binding.root).navigate(R.id.action_notificationDetailFragment_self, bundle, null);
            } else if (parentNav == 3) {
                Navigation.findNavController(detailFragment.binding.root).navigate(R.id.action_userDetailFragment_self, bundle, null);
            }
        }
    }
}
