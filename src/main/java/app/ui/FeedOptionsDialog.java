/*
 * Options dialog for one feed. The constructor inflates the layout and posts ShowLayoutRunnable4
 * on a new Handler to run 150 ms later. It then adjusts the report and block buttons for ownership
 * and block state. Last, it wires the background, close, report and block controls to listeners
 * that each receive this dialog.
 */
package app.ui;

import android.view.View;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.databinding.ProfileMoreDialogBinding;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;

public final class FeedOptionsDialog extends Dialog
{
    public final Activity activity;
    public final ProfileMoreDialogBinding binding;
    public boolean isOwnFeed;
    public final Feed feed;
    public final Fragment fragment;

    public FeedOptionsDialog(FragmentActivity activity, FeedDetailFragment fragment, Feed feed, boolean isOwnFeed)
    {
        super(activity);
        this.isOwnFeed = false;
        this.activity = activity;
        this.fragment = fragment;
        this.feed = feed;
        this.isOwnFeed = isOwnFeed;
        this.requestWindowFeature(1);
        LayoutInflater inflater = LayoutInflater.from(activity);
        binding = ProfileMoreDialogBinding.inflate(inflater);
        setContentView((ConstraintLayout) binding.rootLayout);
        (new Handler()).postDelayed(new ShowLayoutRunnable4(this), 150L);
        TextView reportButton = binding.reportButton;
        TextView blockButton = binding.blockButton;

        // For the user's own feed, the report button becomes a delete button and the block button
        // is hidden.
        if (isOwnFeed)
        {
            reportButton.setText(getContext().getString(R.string.delete));
            // GONE, so the hidden button takes no space.
            blockButton.setVisibility(View.GONE);
        }

        // The block label still follows the feed's block state, even when the button was hidden
        // above.
        if (feed.doIBlock())
        {
            blockButton.setText(getContext().getString(R.string.unblock));
        }
        else
        {
            blockButton.setText(getContext().getString(R.string.block));
        }

        // A tap on the background and a tap on the close button each have their own listener, both
        // given this dialog.
        binding.backgroundView.setOnClickListener(new SheetDismissClickListener2(this));
        binding.closeButton.setOnClickListener(new DismissClickListener11(this));
        reportButton.setOnClickListener(new StatusActionClickListener(this));
        blockButton.setOnClickListener(new FeedOptionsClickListener2(this));
    }
}
