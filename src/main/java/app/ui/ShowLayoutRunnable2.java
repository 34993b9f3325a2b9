package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

public final class ShowLayoutRunnable2 implements Runnable {
    public final CopyrightDialog dialog;

    public ShowLayoutRunnable2(CopyrightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        CopyrightDialog copyrightDialog = dialog;
        LinearLayout linearLayout = (LinearLayout) copyrightDialog.binding.copyrightContentLayout;
        AutoTransition autoTransition = new AutoTransition();
        autoTransition.setDuration(150L);
        // The transition has to begin before the visibility change so the change is captured and
        // animated; started afterwards, the layout would just appear.
        TransitionManager.beginDelayedTransition(linearLayout, autoTransition);
        ((LinearLayout) copyrightDialog.binding.copyrightContentLayout).setVisibility(View.VISIBLE);
    }
}
