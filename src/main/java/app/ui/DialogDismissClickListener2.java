/*
 * Click handler that dismisses the user-action dialog passed to it; it keeps no other state.
 */
package app.ui;

import android.view.View;

// 취소 버튼 클릭
public final class DialogDismissClickListener2 implements View.OnClickListener {
    public final UserActionDialog dialog;
    public DialogDismissClickListener2(UserActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
