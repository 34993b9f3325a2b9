/*
 * Click handler for the block option in a feed's options dialog. Guest users get the login prompt
 * instead. For a feed the user already blocks, it sends an unblock request with the feed's
 * sequence number and leaves the result to FeedBlockCallback. Otherwise it closes the options
 * dialog and opens a full-width block confirmation dialog for the detail fragment's feed.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.support.AppUtils;
import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.MainActivity;

import java.util.HashMap;

import retrofit2.Call;

public final class FeedOptionsClickListener2 implements View.OnClickListener {

    public final FeedOptionsDialog dialog;

    public FeedOptionsClickListener2(FeedOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The login prompt appears only while the options dialog is still showing and has an
        // activity; otherwise the tap does nothing.
        if (AppUtils.isGuestUser(dialog.getContext())) {
            if (dialog.isShowing()) {
                if (dialog.activity != null) {
                    ((MainActivity) dialog.activity).showLoginPrompt(false);
                }
            }
        } else {
            Feed feed = dialog.feed;
            if (feed.doIBlock()) {
                HashMap<String, Integer> params = new HashMap<>();
                params.put("feedSeq", feed.getSeq());

                Call<StatusResponse> call = RetrofitClient.getInstance(dialog.getContext())
                        .createApi()
                        .unblockFeeds(params);

                call.enqueue(new FeedBlockCallback(dialog, dialog.getContext(), call, feed));
            } else {
                dialog.dismiss();

                // The cast assumes the options dialog was opened from a FeedDetailFragment. The
                // confirmation dialog receives that fragment's feed, not dialog.feed.
                FeedDetailFragment fragment = (FeedDetailFragment) dialog.fragment;
                if (fragment.getActivity() != null) {
                    Dialog blockDialog = new BlockConfirmDialog(fragment.getActivity(), fragment, fragment.feed);

                    blockDialog.show();

                    // The width is applied after show(). The window's current attributes are
                    // copied first, so only the width changes.
                    WindowManager.LayoutParams layoutParams = androidx.fragment.app.AssetListHelper.windowParams(0, blockDialog.getWindow());
                    layoutParams.copyFrom(blockDialog.getWindow().getAttributes());
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                    blockDialog.getWindow().setAttributes(layoutParams);
                }
            }
        }
    }

}
