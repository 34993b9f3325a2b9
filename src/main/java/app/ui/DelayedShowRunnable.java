package app.ui;

import android.view.View;

import app.transition.TransitionHelper;
import m1.l_2;

public final class DelayedShowRunnable implements Runnable {
    public final ProfileOptionsDialog dialog;

    public DelayedShowRunnable(ProfileOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        final l_2 transition = new l_2();
        transition.o = 150L;

        // Started before the sheet turns visible, so that visibility change falls inside the
        // transition.
        TransitionHelper.beginDelayedTransition(dialog.binding.sheetLayout, transition);
        dialog.binding.sheetLayout.setVisibility(View.VISIBLE);
    }
}
