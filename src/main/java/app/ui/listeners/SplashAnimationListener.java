/*
 * Handles the end of the splash animation by setting animationDone and, if data has already
 * loaded, leaving the splash screen. Without a push_scheme_tag extra it goes home. Otherwise the
 * push extras are handed to SplashLaunchRunnable, which is posted on the main looper after 400 ms.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import com.torvovio.line.android.contents.ui.activity.SplashActivity;

public final class SplashAnimationListener implements Animation.AnimationListener {
    public final SplashActivity activity;

    public SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        SplashActivity activity = this.activity;
        activity.animationDone = true;

        // If data is not loaded yet, the only effect here is that animationDone is recorded.
        if (activity.dataLoaded) {
            if(( activity.getIntent().getStringExtra("push_scheme_tag")) == null) {
                SplashActivity.navigateHome(this.activity);
            } else {
                String urlString = activity.getIntent().getStringExtra("push_notification_seq");
                String scheme = activity.getIntent().getStringExtra("push_scheme_tag");
                // pushSeq is -1 when the intent has no push_seq_tag extra.
                int pushSeq = activity.getIntent().getIntExtra("push_seq_tag", -1);

                new Handler(Looper.getMainLooper()).postDelayed(new SplashLaunchRunnable(activity, urlString, scheme, pushSeq), 400);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
