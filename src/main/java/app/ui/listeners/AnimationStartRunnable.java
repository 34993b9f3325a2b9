/*
 * Runnable that, when run, starts the stored AlphaAnimation on TemplateEditActivity's fadeView.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class AnimationStartRunnable implements Runnable {
    public final TemplateEditActivity activity;
    public final Animation animation;

    public AnimationStartRunnable(TemplateEditActivity activity, AlphaAnimation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void run() {
        // Both conditions are checked at run time, not at construction. The animation is skipped
        // if the activity fails isActivityAlive or fadeView is no longer VISIBLE.
        if (TemplateEditActivity.isActivityAlive(activity) && activity.binding.fadeView.getVisibility() == View.VISIBLE) {
            activity.binding.fadeView.startAnimation(animation);
        }
    }
}
