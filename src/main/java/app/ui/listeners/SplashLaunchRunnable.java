/*
 * Deferred task that leaves the splash screen. It opens MainActivity with the notification seq,
 * scheme tag and seq tag as extras, then finishes the splash activity.
 */
package app.ui.listeners;

import android.content.Intent;

import com.torvovio.line.android.contents.ui.activity.MainActivity;
import com.torvovio.line.android.contents.ui.activity.SplashActivity;

public final class SplashLaunchRunnable implements Runnable {
    public final SplashActivity activity;
    public final String notificationSeq;
    public final String schemeTag;
    public final int seqTag;

    public SplashLaunchRunnable(SplashActivity activity, String notificationSeq, String schemeTag, int seqTag) {
        this.activity = activity;
        this.notificationSeq = notificationSeq;
        this.schemeTag = schemeTag;
        this.seqTag = seqTag;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        intent.putExtra("push_notification_seq", notificationSeq);
        intent.putExtra("push_scheme_tag", schemeTag);
        intent.putExtra("push_seq_tag", seqTag);
        activity.startActivity(intent);
        // finish comes after startActivity, so the splash screen stays until the main screen has
        // been launched, and back navigation does not return to it.
        activity.finish();
    }
}
