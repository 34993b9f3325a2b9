/*
 * Retry button handler for NetworkWarningDialog. It swaps the retry layout for a progress bar and
 * checks the active network. It then either dismisses the dialog or restores the retry layout.
 */
package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public final class RetryClickListener implements View.OnClickListener {

    public final NetworkWarningDialog dialog;

    public RetryClickListener (NetworkWarningDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ((LinearLayout) dialog.binding.retryLayout).setVisibility(View.INVISIBLE);
        ((ProgressBar) dialog.binding.progressBar).setVisibility(View.VISIBLE);
        ConnectivityManager connectivityManager = (ConnectivityManager)
                dialog.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means no active network, and a connecting state counts as connected.
        // Because the check runs within this click, the progress bar shows only until the method
        // returns.
        boolean connected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        if (connected) {
            dialog.dismiss();
        } else {
            ((LinearLayout) dialog.binding.retryLayout).setVisibility(View.VISIBLE);
            ((ProgressBar) dialog.binding.progressBar).setVisibility(View.INVISIBLE);
        }
    }
}
