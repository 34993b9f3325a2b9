/*
 * Opens AccountDetailActivity from MyAccountActivity on click. The new screen slides in from the
 * right while the current one stays still.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.AccountDetailActivity;
import com.torvovio.line.android.contents.ui.activity.MyAccountActivity;

public final class OpenAccountDetailClickListener implements View.OnClickListener {
    public final MyAccountActivity activity;

    public OpenAccountDetailClickListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = MyAccountActivity.J;
        MyAccountActivity myAccountActivity = this.activity;
        myAccountActivity.startActivity(new Intent(myAccountActivity.getApplicationContext(), AccountDetailActivity.class));
        // overridePendingTransition is called right after startActivity so that it applies to this
        // transition.
        myAccountActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.no_change);
    }
}
