/*
 * Each click calls UserActionDialog.sendUserStatus for the dialog's own user with status value 2.
 */
package app.ui;

import android.view.View;

public final class ModeClickListener implements View.OnClickListener {
    public final UserActionDialog owner;

    public ModeClickListener(UserActionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        UserActionDialog.sendUserStatus(owner, owner.user, 2);
    }
}
