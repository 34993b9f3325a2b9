/*
 * Reacts to state changes of the sliding panel in TemplateEditActivity. Collapsing sets the editor
 * split ratio to 0 and fades out the fade view; anchoring sets the ratio to 0.38. In both states,
 * the panel's scrollable view is pointed at whichever list is visible, so dragging scrolls the
 * right content. On expanding, the effect list is used only when none of the ten listed layouts is
 * showing.
 */
package app.ui.listeners;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AssetListFragment2;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class PanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final TemplateEditActivity activity;

    public PanelSlideListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Slide offsets are ignored; only settled states are handled below.
     */
    @Override
    public final void onPanelSlide(android.view.View panel, float f) {
    }

    @Override
    public final void onPanelStateChanged(android.view.View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState state) {
        int count;
        if (state == SlidingUpPanelLayout.PanelState.COLLAPSED || state == SlidingUpPanelLayout.PanelState.ANCHORED) {
            if (state == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                activity.editorFragment.updateSplitRatio(0f);
                // The fade runs only while the fade view is visible (0). Alpha goes from 1 to 0
                // over 150 ms, and HideOverlayAnimationListener then sets the view INVISIBLE.
                if (activity.binding.fadeView.getVisibility() == 0) {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation.setInterpolator(new AccelerateInterpolator());
                    alphaAnimation.setDuration(150L);
                    alphaAnimation.setAnimationListener(new HideOverlayAnimationListener(this));
                    activity.binding.fadeView.startAnimation(alphaAnimation);
                }
            } else {
                activity.editorFragment.updateSplitRatio(0.38f);
            }

            // The panel scrolls whichever list is currently shown.
            if (activity.binding.postLayout.getVisibility() == 0) {
                if (activity.binding.stickerFrame.getVisibility() == 0) {
                    activity.binding.slidingPanel.setScrollableView(activity.binding.stickerList);
                } else {
                    // Without a pager adapter the method returns, and the scrollable view stays as
                    // it was.
                    if (activity.pagerAdapter == null) {
                        return;
                    }
                    // The fragment for the current item is cast to AssetListFragment2, so every
                    // page must be of that type.
                    RecyclerView assetsRecyclerView = ((AssetListFragment2) activity.pagerAdapter.getFragment(activity.binding.pager.getCurrentItem())).getAssetsRecyclerView();
                    activity.binding.slidingPanel.setScrollableView(assetsRecyclerView);
                }
            } else if (activity.binding.soundList.getVisibility() == 0) {
                activity.binding.slidingPanel.setScrollableView(activity.binding.soundList);
            } else if (activity.binding.scrollView.getVisibility() == 0) {
                activity.binding.slidingPanel.setScrollableView(activity.binding.scrollView);
            } else {
                activity.binding.slidingPanel.setScrollableView(activity.binding.effectList);
            }
        } else if (state == SlidingUpPanelLayout.PanelState.EXPANDED) {
            if (activity.binding.colorLayoutC.getVisibility() == 0 || activity.binding.adjustLayout.getVisibility() == 0 || activity.binding.scrollView.getVisibility() == 0 || activity.binding.toneLayout.getVisibility() == 0 || activity.binding.bottomLayout.getVisibility() == 0 || activity.binding.sectionLayoutB.getVisibility() == 0 || activity.binding.colorLayoutA.getVisibility() == 0 || activity.binding.soundLayoutD.getVisibility() == 0 || activity.binding.soundLayoutA.getVisibility() == 0 || activity.binding.postLayout.getVisibility() == 0) {
                // count is 0 when any of these ten layouts is visible and 1 only when all are
                // hidden; only 1 changes the scrollable view.
                count = 0;
            } else {
                count = 1;
            }
            if (count != 0) {
                activity.binding.slidingPanel.setScrollableView(activity.binding.effectList);
            }
        }
    }
}
