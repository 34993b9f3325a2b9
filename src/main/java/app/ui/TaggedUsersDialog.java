/*
 * Shows a feed's tagged users in a title-less dialog. It inflates the binding and posts a reveal
 * after 150 ms. It then fills a vertical RecyclerView through UserListAdapter. Tapping the
 * background cancels the dialog and the close button dismisses it.
 */
package app.ui;

import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProfileDialogBinding;
import app.feed.ui.UserListAdapter;

import com.torvovio.line.android.contents.model.Feed;

public final class TaggedUsersDialog extends Dialog {
    public final ProfileDialogBinding binding;

    public TaggedUsersDialog(FragmentActivity act, FeedDetailFragment feedDetailFragment, Feed feed) {
        super(act);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
        requestWindowFeature(1);
        binding = ProfileDialogBinding.inflateDetail(LayoutInflater.from(act));
        setContentView(binding.getRoot());
        // The reveal runs 150 ms later on the looper of the thread building the dialog.
        new Handler().postDelayed(new DelayedRevealRunnable(this), 150);
        // The adapter gets the dialog and the detail fragment along with the tagged users.
        UserListAdapter userListAdapter =
                new UserListAdapter(this, feedDetailFragment, getContext(), feed.getTaggedUsers());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        ((RecyclerView) binding.recyclerView).setLayoutManager(linearLayoutManager);
        ((RecyclerView) binding.recyclerView).setAdapter(userListAdapter);
        binding.backgroundView.setOnClickListener(new CancelClickListener(this));
        binding.closeButton.setOnClickListener(new DismissClickListener3(this));
    }
}
