/*
 * Click handler that forwards a tap to the host activity's back handling, and does nothing when
 * the LoginHomeFragment has no activity.
 */
package app.ui;

import android.view.View;

public final class BackClickListener2 implements View.OnClickListener {
  public final LoginHomeFragment fragment;

  public BackClickListener2(LoginHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    LoginHomeFragment fragment = this.fragment;
    if (fragment.getActivity() == null) {
      return;
    }
    fragment.getActivity().onBackPressed();
  }
}
