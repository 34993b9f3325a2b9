/*
 * Drives the discover screen's search as the query text changes. Non-empty text starts two
 * requests, one for users and one for tags, on the child pages tagged "f0" and "f1", and shows the
 * clear button. Empty text instead wipes both pages' result lists and hides the button. Requests
 * and clearing run only when the fragment is added and both its binding and searchAdapter exist,
 * while the clear button needs only the binding.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DiscoverBinding;
import app.remote.RetrofitClient;
import app.support.AppUtils;
import app.util.FragmentUtils;

import com.torvovio.line.android.contents.model.TagListResponse;
import com.torvovio.line.android.contents.model.UserListResponse;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

import java.util.Objects;

import retrofit2.Call;

public final class DiscoverSearchWatcher implements TextWatcher {
    public final DiscoverFragment fragment;

    public DiscoverSearchWatcher(DiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Fires on every change of the text, so each keystroke launches a new pair of requests, and
     * both callbacks are given the typed text.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Despite its name, this holds the text as typed; only the tag query is lowercased below.
        String charSequenceLower = charSequence.toString();
        if (charSequenceLower.length() > 0) {
            DiscoverFragment discoverFragment = this.fragment;
            if (FragmentUtils.isAdded(discoverFragment) && discoverFragment.binding != null && discoverFragment.searchAdapter != null) {
                Fragment userPage = discoverFragment.getChildFragmentManager().findFragmentByTag("f0");
                // Throws if the page does not exist yet, rather than skipping the search.
                Objects.requireNonNull(userPage);
                SearchUserFragment searchUserFragment = (SearchUserFragment) userPage;
                Call<UserListResponse> userCall = RetrofitClient.getInstance(searchUserFragment.requireContext()).createApi().searchUsers(charSequenceLower);
                userCall.enqueue(new SearchUserCallback(searchUserFragment, searchUserFragment.requireContext(), userCall, charSequenceLower));
                Fragment tagPage = discoverFragment.getChildFragmentManager().findFragmentByTag("f1");
                Objects.requireNonNull(tagPage);
                SearchTagFragment searchTagFragment = (SearchTagFragment) tagPage;
                // Tags are searched in lowercase using the default locale, while users get the raw
                // text. Typing "Cat" sends "Cat" to searchUsers and "cat" to searchTags, together
                // with the country code from AppUtils.
                String lowerCase = charSequenceLower.toLowerCase();
                Call<TagListResponse> tagCall = RetrofitClient.getInstance(searchTagFragment.requireContext()).createApi().searchTags(lowerCase, AppUtils.getCountryCode(searchTagFragment.requireContext()));
                tagCall.enqueue(new TagSearchCallback(searchTagFragment, searchTagFragment.requireContext(), tagCall, charSequenceLower));
            }
            // Clear-button visibility is updated even when the search was skipped, as long as the
            // binding exists.
            DiscoverBinding discoverBinding = discoverFragment.binding;
            if (discoverBinding != null) {
                discoverBinding.clearButton.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        DiscoverFragment discoverFragment2 = this.fragment;
        if (FragmentUtils.isAdded(discoverFragment2) && discoverFragment2.binding != null && discoverFragment2.searchAdapter != null) {
            Fragment userPage2 = discoverFragment2.getChildFragmentManager().findFragmentByTag("f0");
            Objects.requireNonNull(userPage2);
            SearchUserFragment searchUserFragment2 = (SearchUserFragment) userPage2;
            // The adapter is pointed back at the now empty list before notifyDataSetChanged, so it
            // redraws with no rows.
            searchUserFragment2.users.clear();
            searchUserFragment2.userAdapter.users = searchUserFragment2.users;
            searchUserFragment2.userAdapter.notifyDataSetChanged();
            ((RecyclerView) searchUserFragment2.binding.resultList).setVisibility(View.VISIBLE);
            ((TextView) searchUserFragment2.binding.emptyText).setVisibility(View.INVISIBLE);
            Fragment tagPage2 = discoverFragment2.getChildFragmentManager().findFragmentByTag("f1");
            Objects.requireNonNull(tagPage2);
            SearchTagFragment searchTagFragment2 = (SearchTagFragment) tagPage2;
            // The tag page gets the same reset: an empty list, the list view shown and the
            // empty-state text hidden. A cleared query therefore shows a blank list rather than a
            // no-results message.
            searchTagFragment2.tags.clear();
            searchTagFragment2.tagAdapter.tags = searchTagFragment2.tags;
            searchTagFragment2.tagAdapter.notifyDataSetChanged();
            ((RecyclerView) searchTagFragment2.binding.resultList).setVisibility(View.VISIBLE);
            ((TextView) searchTagFragment2.binding.emptyText).setVisibility(View.INVISIBLE);
        }
        // Reached only for empty text; the button is hidden because there is nothing left to
        // clear.
        DiscoverBinding discoverBinding2 = discoverFragment2.binding;
        if (discoverBinding2 != null) {
            discoverBinding2.clearButton.setVisibility(View.INVISIBLE);
        }
    }
}
