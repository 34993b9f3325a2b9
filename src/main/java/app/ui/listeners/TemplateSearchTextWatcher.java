/*
 * Runs a template search on every text change. Non-empty text hides the placeholder, clears the
 * selection, marks search active and sends a lower-cased getAssetsByTag request handled by
 * AssetSearchCallback. Empty text clears the results instead. The cancel frame's label switches
 * between cancel and done.
 */
package app.ui.listeners;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;

import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import retrofit2.Call;

public final class TemplateSearchTextWatcher implements TextWatcher {

    public final TemplateEditActivity activity;

    public TemplateSearchTextWatcher(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String typedString = s.toString();
        TemplateEditActivity activity2 = this.activity;

        int i2 = 4;
        // Each change with text sends its own request, so typing "cat" sends three, for "c", "ca"
        // and "cat".
        if (typedString.length() > 0) {
            activity2.binding.placeholderView.setVisibility(View.INVISIBLE);
            // Sets selectedIndex to -1 and searchActive to true before the request, so the
            // activity is already in search mode when results arrive.
            activity2.selectedIndex = -1;
            activity2.searchActive = true;
            Call<AssetListResponse> call = RetrofitClient.getInstance(activity2.getApplicationContext()).createApi().getAssetsByTag(typedString.toLowerCase());
            // The callback also gets the original, not lower-cased, text.
            call.enqueue(new AssetSearchCallback(activity2, activity2.getApplicationContext(), call, typedString));
            activity2.binding.cancelFrame.setVisibility(View.VISIBLE);
            activity2.binding.cancelLabel.setText(activity2.getString(R.string.cancel));
        } else {
            int i = TemplateEditActivity.RESET_CODE;
            activity2.clearSearchResults();
            // Value 4 is View.INVISIBLE, so the cancel frame is hidden but keeps its space while
            // the field is empty.
            activity2.binding.cancelFrame.setVisibility(i2);
            activity2.binding.cancelLabel.setText(activity2.getString(R.string.done));
        }
    }
}
