/*
 * Finishes a feed delete started from the options dialog. On a successful response it closes the
 * dialog, shows a success toast and passes the deleted feed up to the parent detail screen;
 * failures go to the base class handling.
 */
package app.ui;

import static app.util.FragmentUtils.isAlive;
import static app.util.FragmentUtils.makeToast;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.remote.ApiCallback;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.fragment.DetailFragment;

import retrofit2.Response;
import retrofit2.Call;

public final class DetailDeleteCallback extends ApiCallback<StatusResponse> {
    public final FeedOptionsDialog dialog;

    public DetailDeleteCallback(FeedOptionsDialog dialog, Context context, Call call) {
        super(context, call);
        this.dialog = dialog;
    }

    @Override
    public final void b(Call<StatusResponse> call, Throwable t) {
        super.b(call, t);
    }

    @Override
    public final void c(Call<StatusResponse> call, Response<StatusResponse> response) {
        super.c(call, response);
        if (response.body() != null && response.isSuccessful()) {
            FeedOptionsDialog dialog = this.dialog;
            // Checking isShowing avoids dismissing a dialog the user has already closed.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            Fragment fragment = dialog.fragment;
            if (isAlive(fragment)) {
                // The dialog's fragment is taken to be a FeedDetailFragment and its parent a
                // DetailFragment; any other type here throws ClassCastException.
                FeedDetailFragment detailFragment = (FeedDetailFragment) fragment;
                makeToast(detailFragment.getActivity(), detailFragment.getString(R.string.feed_delete_success_text)).show();
                fragment = detailFragment.getParentFragment();
                // A detail fragment with no parent skips the result hand-off but still shows the
                // toast.
                if (fragment != null) {
                    ((DetailFragment) fragment).setDeletedFeedResult(dialog.feed);
                }
            }
        }
    }
}
