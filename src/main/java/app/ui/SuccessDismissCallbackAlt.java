package app.ui;

import android.content.Context;
import android.widget.Toast;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import retrofit2.Response;
import retrofit2.Call;

/**
 * Dismisses a CommentDialog and calls showFullscreenDialog on its parent, cast to CommentDialog2,
 * once a reply comes back successful with a body, the same steps SuccessDismissCallback takes. The
 * b override shows the generic error toast after the base handling. An unsuccessful or empty reply
 * leaves the dialog open.
 */
public final class SuccessDismissCallbackAlt extends ApiCallback<StatusResponse> {
    public final CommentDialog dialog;

    public SuccessDismissCallbackAlt(final CommentDialog dialog, final Context context, final Call<StatusResponse> apiCall) {
        super(context, apiCall);
        this.dialog = dialog;
    }
    @Override
    public final void b(final Call<StatusResponse> call, final Throwable t) {
        super.b(call, t);
        Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.error_toast_message), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void c(final Call<StatusResponse> call, final Response<StatusResponse> response) {
        super.c(call, response);
        if (response.body() == null || !response.isSuccessful()) {
            return;
        }
        dialog.dismiss();
        final CommentDialog2 parent = (CommentDialog2) dialog.parent;
        parent.showFullscreenDialog();
    }
}
