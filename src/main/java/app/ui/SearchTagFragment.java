package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;

import java.util.ArrayList;

import app.feed.ui.TagAdapter;

/**
 * The tags page of the discover search pager (ProfileTabsAdapter position 1). DiscoverSearchWatcher
 * sends the tag search as the query is typed and TagSearchCallback fills tags; a row opens the
 * tag's feeds through the parent DiscoverFragment.
 */
public class SearchTagFragment extends Fragment {

    public androidx.navigation.l_2 binding;
    /**
     * Final and shared by reference with tagAdapter; TagSearchCallback clears and refills it.
     */
    public final ArrayList tags = new ArrayList();
    public TagAdapter tagAdapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_search_tag, container, false);
        TextView noResults = layout.findViewById(R.id.searchTagNoResultsKeyword);
        RecyclerView recycler = layout.findViewById(R.id.searchTagRecycler);
        binding = new androidx.navigation.l_2(2, (FrameLayout) layout, noResults, recycler);
        tagAdapter = new TagAdapter(this, getContext(), tags);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(tagAdapter);
        return binding.b;
    }
}
