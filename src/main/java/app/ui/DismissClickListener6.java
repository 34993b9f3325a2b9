package app.ui;

import android.view.View;

public final class DismissClickListener6 implements View.OnClickListener {

    public final CopyrightDialog dialog;

    public DismissClickListener6(CopyrightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
