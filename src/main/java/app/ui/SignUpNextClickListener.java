/*
 * Once all terms in TermsAgreeDialog are agreed, moves the sign-up pager one page forward and
 * dismisses the dialog. The page moves only while the activity is active with a binding and
 * adapter, and never past the last page: with 3 pages, item 2 stays at 2. Without agreement, the
 * click does nothing.
 */
package app.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.util.FragmentUtils;
import com.torvovio.line.android.contents.ui.activity.SignUpActivity;

public final class SignUpNextClickListener implements View.OnClickListener {
    public final TermsAgreeDialog host;

    public SignUpNextClickListener(TermsAgreeDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        if (host.allAgreed) {
            if (FragmentUtils.isActivityActive(host.activity)){
                SignUpActivity activity = (SignUpActivity) host.activity;
                if (activity.binding != null && activity.pagerAdapter != null) {
                    final int currentItem = activity.binding.viewPager.getCurrentItem();
                    if (currentItem < activity.pagerAdapter.getItemCount() - 1) {
                        activity.binding.viewPager.setCurrentItem(currentItem + 1);
                    }
                }
            }
            host.dismiss();
        }
    }
}
