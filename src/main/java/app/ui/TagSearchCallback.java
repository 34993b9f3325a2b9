/*
 * Handles the reply to a tag search run from SearchTagFragment. A successful reply is applied only
 * if its tag still equals the text in the parent DiscoverFragment's search box, so a reply to an
 * outdated query is dropped. When applied, the fragment's tag list is replaced and handed to the
 * TagAdapter along with the query, and the adapter is redrawn. An empty result hides the list and
 * shows a two-colour no-results message. Failures are ignored.
 */
package app.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.TagListResponse;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

import androidx.core.content.ContextCompat;
import app.feed.ui.TagAdapter;
import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;
import app.util.FragmentUtils;

import java.util.ArrayList;

public final class TagSearchCallback extends ApiCallback<TagListResponse> {

    public final SearchTagFragment fragment;
    /**
     * The query this request was made for, compared with the live search text to discard stale
     * replies.
     */
    public final String tagName;

    public TagSearchCallback (SearchTagFragment fragment, Context context, Call<TagListResponse> call, String tagName) {
        super(context, call);
        this.fragment = fragment;
        this.tagName = tagName;
    }

    /**
     * A failure leaves the current list and message as they are.
     */
    @Override
    public final void onFailure(Call<TagListResponse> call, Throwable error) {
    }

    @Override
    public final void onResponse(Call<TagListResponse> call, Response<TagListResponse> response) {
        super.onResponse(call, response);
        if (!FragmentUtils.isAlive(fragment)) {
            return;
        }
        TagListResponse tagListResponse = response.body();
        if (tagListResponse != null && response.isSuccessful()) {
            // Keeps its initial value when there is no parent fragment, or when the parent's
            // binding is unset or the parent is not alive.
            String text = "";
            if (fragment.getParentFragment() != null) {
                // The parent is cast to DiscoverFragment, so another parent type throws
                // ClassCastException.
                DiscoverFragment discoverFragment = (DiscoverFragment) fragment.getParentFragment();
                if (discoverFragment.binding != null && FragmentUtils.isAlive(discoverFragment)) {
                    text = discoverFragment.binding.searchEditText.getText().toString();
                }
            }
            // Stale-reply guard: if the user typed cat and then cats, the reply for cat finds cats
            // in the box and is dropped.
            if (tagName.equals(text)) {
                // The fragment's list is cleared and refilled in place, and the adapter receives
                // that same list object, so both share one list.
                ArrayList list = fragment.tags;
                list.clear();
                list.addAll(tagListResponse.getData().getTags());
                TagAdapter tagAdapter = fragment.tagAdapter;
                tagAdapter.tags = list;
                tagAdapter.query = tagName;
                // The whole list was replaced, so everything is redrawn.
                tagAdapter.notifyDataSetChanged();
                if (list.size() > 0) {
                    ((RecyclerView) fragment.binding.tagRecyclerView).setVisibility(View.VISIBLE);
                    ((TextView) fragment.binding.noResultText).setVisibility(View.INVISIBLE);
                } else {
                    // The message is the no-results string, then the tag, then " :(". The first
                    // span greys the prefix; the second colours from the prefix end to prefix
                    // length + tag length + 3, which covers the tag plus " :(". For example, a
                    // 10-character prefix and tag cat give spans 0 to 10 and 10 to 16, ending at
                    // the string's length.
                    SpannableString spannableString = new SpannableString(
                            fragment.getString(R.string.search_no_results) + this.tagName + " :("
                    );
                    spannableString.setSpan(new ForegroundColorSpan(
                                    ContextCompat.getColor(fragment.requireContext(),
                                            R.color.c_a_0_a_0_a_0)),
                            0, fragment.getString(R.string.search_no_results)
                                    .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(
                                    ContextCompat.getColor(fragment.requireContext(),
                                            R.color.c_ff_96_e_1)),
                            fragment.getString(R.string.search_no_results)
                                    .length(), fragment.getString(R.string.search_no_results)
                                    .length() + this.tagName.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) fragment.binding.noResultText).setText(spannableString);
                    ((RecyclerView) fragment.binding.tagRecyclerView).setVisibility(View.INVISIBLE);
                    ((TextView) fragment.binding.noResultText).setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
