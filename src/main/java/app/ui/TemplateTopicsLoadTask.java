/*
 * Starts loading template topics for a TemplatesDialog. It shows the loading container with a 150
 * ms AutoTransition, empties the topic list, and enqueues the request whose TemplateTopicsCallback
 * refills that list.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.model.TemplateTopicsResponse;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import retrofit2.Call;

public final class TemplateTopicsLoadTask implements Runnable {
    public final TemplatesDialog dialog;

    public TemplateTopicsLoadTask(TemplatesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        FrameLayout loadingContainer = (FrameLayout) dialog.binding.loadingContainer;
        Transition transition = new AutoTransition();
        transition.setDuration(150L);
        // beginDelayedTransition must run before the visibility change so that the change is
        // animated. The list is cleared before the request is enqueued, so the callback's addAll
        // starts from an empty list.
        TransitionManager.beginDelayedTransition(loadingContainer, transition);

        ((FrameLayout) dialog.binding.loadingContainer).setVisibility(View.VISIBLE);
        dialog.templates.clear();
        Call<TemplateTopicsResponse> ac = RetrofitClient.getInstance(dialog.getContext()).createApi().getTemplateTopics();
        ac.enqueue(new TemplateTopicsCallback(dialog, dialog.getContext(), ac));
    }
}
