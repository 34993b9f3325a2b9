/*
 * Click listener that switches the profile pager to its first page.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

public final class ShowFirstTabClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public ShowFirstTabClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.binding.viewPager.setCurrentItem(0);
    }
}
