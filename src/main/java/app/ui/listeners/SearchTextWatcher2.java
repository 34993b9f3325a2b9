/*
 * Runs the edit screen's sticker search on each text change. A non-empty query resets the
 * selection, marks the activity as searching and starts an asynchronous tag search whose results
 * go to AssetSearchCallback2. An empty query clears the sticker list and hides the search label
 * and icon. Only onTextChanged does any work.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.activity.EditActivity;

import retrofit2.Call;
import app.remote.RetrofitClient;

public final class SearchTextWatcher2 implements TextWatcher {
    public final EditActivity activity;

    public SearchTextWatcher2(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String query = s.toString();
        if (query.length() > 0) {
            activity.binding.searchLabel.setVisibility(View.INVISIBLE);

            activity.selectedPosition = -1;
            activity.isSearching = true;

            Call<AssetListResponse> call;
            // Search inside the current group unless it is the default one
            if (activity.currentGroup != null && activity.currentGroup.getSeq() != activity.currentGroupSeq) {
                call = RetrofitClient.getInstance(activity.getApplicationContext())
                                     .createApi()
                                     .getAssetsByTagAndGroup(query.toLowerCase(), activity.currentGroup.getSeq());
            } else {
                call = RetrofitClient.getInstance(activity.getApplicationContext())
                                     .createApi()
                                     .getAssetsByTag(query.toLowerCase());
            }

            // A new request is enqueued on every change, and the query string is passed to the
            // callback along with the call.
            call.enqueue(new AssetSearchCallback2(activity, activity.getApplicationContext(), call, query));

            activity.binding.searchIcon.setVisibility(View.VISIBLE);
        } else {
            activity.stickers.clear();
            activity.stickerAdapter.setItems(activity.stickers);
            activity.binding.searchLabel.setVisibility(View.INVISIBLE);
            activity.binding.searchIcon.setVisibility(View.INVISIBLE);
        }
    }
}
