/*
 * Fills the tag suggestions for UploadActivity while dropping stale replies. The activity's tags
 * list is replaced and pushed to tagAdapter only if the tag this request was made for equals the
 * value getLastWordTail returns for the current input.
 */
package app.ui.listeners;

import android.content.Context;

import app.remote.ApiCallback;
import app.support.AppUtils;
import com.torvovio.line.android.contents.model.TagListResponse;
import com.torvovio.line.android.contents.ui.activity.UploadActivity;
import app.util.FragmentUtils;
import retrofit2.Response;
import retrofit2.Call;

import java.util.ArrayList;

public final class TagListCallback extends ApiCallback<TagListResponse> {

    public final UploadActivity activity;
    public final String tag;

    public TagListCallback(UploadActivity activity, Context context, Call<TagListResponse> apiCall, String tag) {
        super(context, apiCall);
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void b(Call<TagListResponse> call, Throwable t) {

    }

    @Override
    public void c(Call<TagListResponse> call, Response<TagListResponse> response) {
        super.c(call, response);

        UploadActivity activity2 = this.activity;
        if (FragmentUtils.isAlive(activity2)) {
            TagListResponse body;
            if ((body = response.body()) != null && response.isSuccessful()) {
                // Example: a request made for "sun" whose reply arrives after getLastWordTail
                // already returns "sunset" is ignored, so older replies cannot overwrite newer
                // suggestions.
                String lastWord = AppUtils.getLastWordTail(activity2.binding.tagInput.getText().toString());
                String str2 = this.tag;
                if (str2.equals(lastWord)) {
                    ArrayList arrayList = activity2.tags;
                    // The shared tags list is cleared before the new tags are added, so the
                    // suggestions are replaced rather than added to.
                    arrayList.clear();
                    arrayList.addAll(body.getData().getTags());
                    activity2.tagAdapter.setItems(arrayList);
                }
            }
        }
    }
}
