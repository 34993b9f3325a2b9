/*
 * End listener for a dynamic animation in FeedDetailFragment. It starts the like icon's fade
 * animation next, whether or not the first animation was canceled, but only if the fragment is
 * still ready.
 */
package app.ui;

public final class RefreshCallback implements androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationEndListener {
  public final FeedDetailFragment presenter;

  public RefreshCallback(FeedDetailFragment presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onAnimationEnd(androidx.dynamicanimation.animation.DynamicAnimation animation, boolean canceled, float value, float velocity) {
    FeedDetailFragment presenter = this.presenter;
    if (FeedDetailFragment.isFragmentReady(presenter)) {
      presenter.likeIconFadeAnim.start();
    }
  }
}
