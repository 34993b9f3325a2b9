/*
 * On click, opens ChangePasswordActivity from MyAccountActivity. The new screen slides in from the
 * right while the current one stays still.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.ChangePasswordActivity;
import com.torvovio.line.android.contents.ui.activity.MyAccountActivity;

public final class OpenChangePasswordClickListener implements View.OnClickListener {
    public final MyAccountActivity activity;

    public OpenChangePasswordClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The intent is built with the application context, but startActivity is called on the
        // activity, so no NEW_TASK flag is needed.
        activity.startActivity(new Intent(activity.getApplicationContext(), ChangePasswordActivity.class));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.no_change);
    }
}
