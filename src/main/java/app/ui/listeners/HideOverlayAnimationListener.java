/*
 * Finishes the fade-out that PanelSlideListener starts on the fade view when the panel collapses.
 * Once the alpha animation ends, the view is made INVISIBLE, because an AlphaAnimation by itself
 * does not change visibility. The activity is checked first because the animation can end after
 * the activity has closed.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class HideOverlayAnimationListener implements Animation.AnimationListener {
    public final PanelSlideListener panelListener;

    public HideOverlayAnimationListener(PanelSlideListener panelListener) {
        this.panelListener = panelListener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        TemplateEditActivity activity = panelListener.activity;
        if (TemplateEditActivity.isActivityAlive(activity)) {
            panelListener.activity.binding.fadeView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
