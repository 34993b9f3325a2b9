/*
 * Shows user search results in a vertical list. onCreateView inflates the layout, resolves the two
 * required views, stores them in a binding and attaches a UserListAdapter2 backed by this
 * fragment's users list. SearchUserCallback later refills that same list and switches between the
 * list and the no-results text through the binding.
 */
package app.ui;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.ui.UserListAdapter2;

import com.torvovio.line.android.contents.R;

import java.util.ArrayList;

public class SearchUserFragment extends Fragment {

    public androidx.navigation.l_2 binding;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Created once with the fragment and shared with the adapter, so changes made to it in place
     * are seen by the adapter.
     */
    public final ArrayList users = new ArrayList();
    public UserListAdapter2 userAdapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_search_user, container, false);
        // i tracks the id currently being resolved, so the exception at the end names whichever
        // view was missing.
        int i = R.id.searchNoResultsKeyword;
        TextView mTextView = (TextView) androidx.activity.k_2.q(layout, R.id.searchNoResultsKeyword);
        if (mTextView != null) {
            i = R.id.searchUserRecycler;
            RecyclerView mRecyclerView = (RecyclerView) androidx.activity.k_2.q(layout, R.id.searchUserRecycler);
            if (mRecyclerView != null) {
                FrameLayout root = (FrameLayout) layout;
                this.binding = new androidx.navigation.l_2(1, root, mTextView, mRecyclerView);
                Context context = getContext();
                this.userAdapter = new UserListAdapter2(this, context, this.users);
                // Orientation 1 is LinearLayoutManager.VERTICAL.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), 1, false);
                ((RecyclerView) this.binding.d).setLayoutManager(mLayoutManager);
                ((RecyclerView) this.binding.d).setAdapter(this.userAdapter);
                return (FrameLayout) this.binding.b;
            }
        }
        // Reached only when a lookup returned null; the exception carries the full resource name
        // of id i.
        String resourceName = layout.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
