/*
 * Routes taps on the blocked-user screen's back control to the activity's normal back handling, so
 * the control behaves like the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.BlockedUserActivity;

public final class BlockedUserBackClickListener implements View.OnClickListener {
    public final BlockedUserActivity activity;

    public BlockedUserBackClickListener(BlockedUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
