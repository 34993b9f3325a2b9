/*
 * Saves the edited template image, reports the download to the server when the template has a seq,
 * and logs a save analytics event. TemplateDownloadClickListener calls it after its permission and
 * conflict checks.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import java.util.HashMap;

import retrofit2.Call;
import app.remote.ApiCallback;
import app.remote.RetrofitClient;
import app.support.ComponentHolder;

public final class TemplateSaveClickListener2 implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public TemplateSaveClickListener2(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.editorFragment.clearSelection();
        activity.editorFragment.saveTemplateImage(false);
        // When templateSeq is -1 no report is sent. Otherwise the body is {templateSeq: n}, and
        // the plain ApiCallback handles the result.
        if (activity.templateSeq != -1) {
            HashMap<String, Integer> body = new HashMap<>();
            body.put("templateSeq", activity.templateSeq);

            Call call = RetrofitClient.getInstance(activity.getApplicationContext())
                                                .createApi()
                                                .logDownloadImageCreated(body);

            call.enqueue(new ApiCallback<>(activity.getApplicationContext(), call));
        }
        ComponentHolder.getInstance(activity.getApplicationContext()).logEvent("click_edit_save_wallpaper");
    }
}
