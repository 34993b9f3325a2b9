/*
 * Click handler that forwards a tap to MyAccountActivity.onBackPressed, giving the view the same
 * effect as the system Back key.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.MyAccountActivity;

public final class MyAccountBackClickListener implements View.OnClickListener {
    public final MyAccountActivity activity;

    public MyAccountBackClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
