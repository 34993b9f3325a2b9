/*
 * Opens MainActivity's side menu when the HomeFragment's menu control is clicked.
 */
package app.ui;

import android.view.View;

import app.util.FragmentUtils;

import com.torvovio.line.android.contents.ui.activity.MainActivity;
import com.torvovio.line.android.contents.ui.fragment.HomeFragment;

public final class HomeMenuClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public HomeMenuClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {

        HomeFragment f = this.homeFragment;
        // Both checks are needed: the fragment must be alive and still attached, because its
        // activity is then cast to MainActivity.
        if (!FragmentUtils.isFragmentAlive(f) || f.getActivity() == null) {
            return;
        }
        ((MainActivity) f.getActivity()).showSideMenu(true);
    }
}
