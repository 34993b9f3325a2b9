/*
 * Fills TemplatesDialog's topic list from a successful template-topics response and hides its
 * progress bar. The response is dropped if the dialog is no longer showing. A null body or an
 * unsuccessful response leaves the list and the progress bar as they are.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.TemplateTopic;
import com.torvovio.line.android.contents.model.TemplateTopicsResponse;
import retrofit2.Response;
import retrofit2.Call;

import java.util.List;

public final class TemplateTopicsCallback extends ApiCallback<TemplateTopicsResponse> {
    public final TemplatesDialog dialog;

    public TemplateTopicsCallback(TemplatesDialog dialog, Context context, Call<TemplateTopicsResponse> ac) {
        super(context, ac);
        this.dialog = dialog;
    }

    @Override
    public void b(Call<TemplateTopicsResponse> ac, Throwable t) {
        super.b(ac, t);
    }

    @Override
    public void c(Call<TemplateTopicsResponse> ac, Response<TemplateTopicsResponse> res) {
        super.c(ac, res);

        if (!this.dialog.isShowing()) return;

        TemplateTopicsResponse sr = res.body();

        if (sr != null && res.isSuccessful()) {
            List<TemplateTopic> templateTopics = sr.getData().getTemplateTopics();
            // Topics are appended. TemplateTopicsLoadTask clears templates before each request, so
            // the list holds one response's topics unless requests overlap.
            this.dialog.templates.addAll(templateTopics);
            this.dialog.adapter.topics = this.dialog.templates;
            this.dialog.adapter.notifyDataSetChanged();
            ((ProgressBar) this.dialog.binding.progressBar).setVisibility(View.INVISIBLE);
        }
    }
}
