/*
 * Keeps the five views of the templates dialog as final references, each set once by the
 * constructor. getRoot hands back the root typed as ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of dialog_templates: a tap-to-close background, the loading container with its progress
 * bar, and the list of template topics.
 */
public final class DialogTemplatesBinding {
    public final ConstraintLayout root;
    /**
     * These four fields are typed Object even though the constructor takes concrete views, so a
     * caller must cast one before calling any view method on it.
     */
    public final Object background;
    public final Object loadingContainer;
    public final Object progressBar;
    public final Object recyclerView;

    public DialogTemplatesBinding(ConstraintLayout root, View background, FrameLayout loadingContainer,
                                  ProgressBar progressBar, RecyclerView recyclerView) {
        this.root = root;
        this.background = background;
        this.loadingContainer = loadingContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
