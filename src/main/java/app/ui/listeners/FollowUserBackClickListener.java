/*
 * Back button handler for the follow-user screen. Depending on the activity's launchMainOnBack
 * flag, it either opens the main screen in a fresh task or just closes this screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.torvovio.line.android.contents.ui.activity.FollowUserActivity;
import com.torvovio.line.android.contents.ui.activity.MainActivity;

public final class FollowUserBackClickListener implements View.OnClickListener {
    public final FollowUserActivity activity;

    public FollowUserBackClickListener(final FollowUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (activity.launchMainOnBack) {
            final Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            // NEW_TASK together with CLEAR_TASK discards the activities of the current task, so
            // the main screen becomes the only one left in it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else {
            activity.finish();
        }
    }
}
