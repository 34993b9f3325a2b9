/*
 * Click handler that dismisses the unblock-user dialog passed to it, with no other effect.
 */
package app.ui;

import android.view.View;

// 사용자 액션 닫기
public final class SheetDismissClickListener implements View.OnClickListener {
    public final UnblockUserDialog dialog;

    public SheetDismissClickListener(UnblockUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
