package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.model.TemplateTopicsResponse;
import m1.l_2;
import m1.m_2;
import m1.q_2;
import xc.b_2;

/**
 * Shows the loading container and refetches the template topics list into the dialog.
 */
public final class TemplateTopicsLoadTask implements Runnable {
    public final TemplateTopicsDialog dialog;

    public TemplateTopicsLoadTask(TemplateTopicsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The transition is prepared on the container before its visibility changes.
        FrameLayout loadingContainer = (FrameLayout) dialog.binding.loadingContainer;
        m_2 transition = new l_2();
        transition.o = 150L;
        q_2.a(loadingContainer, transition);

        ((FrameLayout) dialog.binding.loadingContainer).setVisibility(View.VISIBLE);
        // Cleared before the request because the callback appends. Without this, running again
        // would duplicate the topics.
        dialog.templates.clear();
        b_2<TemplateTopicsResponse> ac = RetrofitClient.getInstance(dialog.getContext()).createApi().getTemplateTopics();
        ac.m(new TemplateTopicsCallback(dialog, dialog.getContext(), ac));
    }
}
