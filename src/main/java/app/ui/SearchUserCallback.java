/*
 * Applies a user search response to SearchUserFragment, but only when the keyword the request was
 * sent for still equals the text in the parent DiscoverFragment's search box, so stale responses
 * are dropped. Matching results replace the fragment's users list and go to UserListAdapter2
 * together with the keyword. Then either the result list or a coloured no-results message is
 * shown. The Throwable overload reports the failure to MainActivity instead.
 */
package app.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.ui.UserListAdapter2;
import app.util.FragmentUtils;
import app.remote.ApiCallback;

import com.torvovio.line.android.contents.model.UserListResponse;
import com.torvovio.line.android.contents.ui.activity.MainActivity;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

import java.util.ArrayList;

public final class SearchUserCallback extends ApiCallback<UserListResponse> {

    public final SearchUserFragment searchFragment;
    /**
     * The search text this request was issued for, compared with the live search box when the
     * response arrives.
     */
    public final String keyword;

    public SearchUserCallback(SearchUserFragment s, Context c, retrofit2.Call call, String kWord) {
        super(c, call);
        searchFragment = s;
        keyword = kWord;
    }

    @Override
    public final void b(retrofit2.Call<UserListResponse> call, Throwable t) {
        SearchUserFragment s = searchFragment;
        if(!FragmentUtils.isFragmentAlive(s)) {
            return;
        }
        ((MainActivity) s.requireActivity()).onRequestFailed();
    }

    @Override
    public final void c(retrofit2.Call<UserListResponse> call, retrofit2.Response<UserListResponse> response) {
        super.c(call, response);

        SearchUserFragment s = searchFragment;
        if(!FragmentUtils.isFragmentAlive(s)) {
            return;
        }

        Object result = response.body();
        if (result != null) {
            if (response.isSuccessful()) {
                Fragment f = s.getParentFragment();
                // searchKeyword stays empty when there is no parent, the parent's binding is null
                // or the parent is not alive. A non-empty keyword then never matches, and the
                // response is ignored.
                String searchKeyword = "";
                if (f != null) {
                    // The parent is cast to DiscoverFragment, so this fragment is assumed to be
                    // hosted there.
                    DiscoverFragment discoverFragment = (DiscoverFragment) f;
                    if (discoverFragment.binding != null) {
                        if (FragmentUtils.isFragmentAlive(discoverFragment)) {
                            searchKeyword = discoverFragment.binding.searchEditText.getText().toString();
                        }
                    }
                }
                String keyword = this.keyword;
                if (keyword.equals(searchKeyword)) {
                    ArrayList users = s.users;
                    // The list is cleared and refilled in place, and the adapter is then pointed
                    // at this same instance.
                    users.clear();
                    users.addAll(response.body().getData().getUsers());
                    UserListAdapter2 userAdapter = s.userAdapter;
                    userAdapter.users = users;
                    userAdapter.keyword = keyword;
                    userAdapter.notifyDataSetChanged();
                    if (users.size() > 0) {
                        ((RecyclerView) s.binding.d).setVisibility(View.VISIBLE);
                        ((TextView) s.binding.c).setVisibility(View.INVISIBLE);
                    } else {
                        // The message is built as the no-results label, then the keyword, then "
                        // :(".
                        SpannableString word = new SpannableString(s.getString(com.torvovio.line.android.contents.R.string.search_no_results) + keyword + " :(");
                        // The first span colours only the label, from index 0 to the label's
                        // length.
                        word.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(s.requireContext(), com.torvovio.line.android.contents.R.color.c_a_0_a_0_a_0)), 0, s.getString(com.torvovio.line.android.contents.R.string.search_no_results).length(), 33);
                        // The second span starts where the label ends and runs for the keyword
                        // length plus 3, so it also covers " :(". With a 15-character label and
                        // the keyword "ann", it spans 15 to 21. Flag 33 is
                        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                        word.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(s.requireContext(), com.torvovio.line.android.contents.R.color.c_ff_96_e_1)), s.getString(com.torvovio.line.android.contents.R.string.search_no_results).length(), s.getString(com.torvovio.line.android.contents.R.string.search_no_results).length() + keyword.length() + 3, 33);
                        ((TextView) s.binding.c).setText(word);
                        ((RecyclerView) s.binding.d).setVisibility(View.INVISIBLE);
                        ((TextView) s.binding.c).setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

}
