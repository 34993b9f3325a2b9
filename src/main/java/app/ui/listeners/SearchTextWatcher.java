/*
 * Drives the template editor's sticker search from the text field. Each non-empty edit sends a tag
 * search and switches the action label to cancel. Emptying the field clears the results and
 * switches the label back to done. The raw query is handed to AssetListCallback along with each
 * call.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.feed.ui.StickerAdapter;
import retrofit2.Call;
import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import java.util.ArrayList;

public final class SearchTextWatcher implements TextWatcher {
    public final TemplateEditActivity activity;

    public SearchTextWatcher(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String query = s.toString();

        // Every keystroke that leaves text sends its own request, and nothing here cancels earlier
        // ones.
        if (query.length() > 0) {
            TemplateEditActivity activity = this.activity;
            activity.binding.textLabel.setVisibility(View.INVISIBLE);
            // Setting -1 clears any selected index while a search is running.
            activity.selectedIndex = -1;
            activity.searching = true;

            final Call<AssetListResponse> apiCall = RetrofitClient.getInstance(activity.getApplicationContext())
                    .createApi().getAssetsByTag(query.toLowerCase());
            apiCall.enqueue(new AssetListCallback(
                    activity, activity.getApplicationContext(),
                    apiCall, query));

            activity.binding.sendIcon.setVisibility(View.VISIBLE);
            activity.binding.sendLabel.setText(activity.getString(R.string.cancel));
        } else {
            // 빈 검색어 입력시 검색 결과를 비우고 검색 UI 상태를 초기화한다.
            int i = TemplateEditActivity.REQUEST_CODE;
            TemplateEditActivity activity = this.activity;
            // [1] 검색 결과 list를 clear하고
            // [2] adaptor에게 전달, 이는 화면에 출력되는 resource 정보를 업데이트하는 역할을 한다.
            ArrayList<Asset> list = activity.assets;
            // The list is cleared in place rather than replaced, so any other holder of this list
            // sees it empty too.
            list.clear();

            // search result adapter가 연결되어 있다면--전제 조건
            StickerAdapter adapter = activity.stickerSearchAdapter;
            if (adapter != null) {
                adapter.setAssets(list);
            }
            if (activity.binding != null) {
                activity.binding.textLabel.setVisibility(View.INVISIBLE);
            }

            activity.binding.sendIcon.setVisibility(View.INVISIBLE);
            // The label returns to done only on this empty-text path.
            activity.binding.sendLabel.setText(activity.getString(R.string.done));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
