package app.ui;

import static app.util.FragmentUtils.isAlive;
import static app.util.FragmentUtils.makeToast;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.remote.ApiCallback;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.fragment.DetailFragment;

import xc.a0_2;
import xc.b_2;

/**
 * After a successful delete, it closes the options dialog, shows a toast and hands the deleted
 * feed to H.
 */
public final class DetailDeleteCallback extends ApiCallback<StatusResponse> {
    public final FeedOptionsDialog dialog;

    public DetailDeleteCallback(FeedOptionsDialog dialog, Context context, b_2 call) {
        super(context, call);
        this.dialog = dialog;
    }

    @Override
    public final void b(b_2<StatusResponse> call, Throwable t) {
        super.b(call, t);
    }

    @Override
    public final void c(b_2<StatusResponse> call, a0_2<StatusResponse> response) {
        super.c(call, response);
        if (response.b != null && response.a()) {
            FeedOptionsDialog dialog = this.dialog;
            // The dialog is dismissed only if still showing; this happens even when the fragment
            // is gone.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            Fragment fragment = dialog.fragment;
            if (isAlive(fragment)) {
                // dialog.fragment must be a FeedDetailFragment here.
                FeedDetailFragment detailFragment = (FeedDetailFragment) fragment;
                makeToast(detailFragment.i(), detailFragment.getString(R.string.feed_delete_success_text)).show();
                fragment = detailFragment.H;
                // No result is passed on when H is null.
                if (fragment != null) {
                    ((DetailFragment) fragment).setDeletedFeedResult(dialog.feed);
                }
            }
        }
    }
}
