/*
 * Click handler that forwards a tap to AccountDetailActivity.onBackPressed, so the view acts
 * exactly like the system Back key on that screen.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.AccountDetailActivity;

public final class AccountDetailBackClickListener implements View.OnClickListener {
    public final AccountDetailActivity activity;

    public AccountDetailBackClickListener(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
