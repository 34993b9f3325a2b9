package app.ui;

public final class RefreshCallback implements t0.b_2.h_2 {
  public final FeedDetailFragment presenter;

  public RefreshCallback(FeedDetailFragment presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void b() {
    FeedDetailFragment presenter = this.presenter;
    // Touch the like icon animation only while the fragment is ready.
    if (FeedDetailFragment.isFragmentReady(presenter)) {
      presenter.likeIconFadeAnim.f();
    }
  }
}
