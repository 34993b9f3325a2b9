/*
 * Animation listener that acts only at the end of the animation, when it hides the result frame.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class TemplateEditAnimationListener implements Animation.AnimationListener {
    public final TemplateEditActivity activity;

    public TemplateEditAnimationListener(final TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The animation may end after the activity is gone, so the binding is touched only while
        // isActivityAlive reports the activity alive.
        if (!TemplateEditActivity.isActivityAlive(activity)) {
            return;
        }
        activity.binding.resultFrame.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
