/*
 * Shows a list of Feed items, passed in the fragment arguments as JSON, as a staggered grid under
 * a title and a back button. onCreate reads the arguments into fields, and onCreateView then
 * builds everything from those fields, so onCreate must run first. onCreateView finds the required
 * child views, wraps them in ItemHolderBinding, and wires the adapter, layout manager, spacing and
 * click listeners. navigateToMainTab finds the navigation controller through the binding's root
 * view, so it needs onCreateView to have run.
 */
package com.torvovio.line.android.contents.ui.fragment;

import app.databinding.ItemHolderBinding;
import app.editor.StaggeredGridSpacingItemDecoration;
import app.feed.ui.HomeFeedAdapter;
import app.ui.BackButtonClickListener;
import app.ui.ScrollToTopClickListener;
import app.util.FragmentUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.navigation.Navigation;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.ui.view.WrapContentStaggeredGridLayoutManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FeedListFragment extends Fragment {

    public ItemHolderBinding binding;

    public WrapContentStaggeredGridLayoutManager layoutManager;
    public int parentNav;
    public String title;
    /**
     * Built in onCreate from the JSON argument, and replaced by an empty list when that argument
     * is absent.
     */
    public List<Feed> feeds;
    public HomeFeedAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Falls back to 1 when the argument is missing.
            parentNav = arguments.getInt(getString(R.string.parent_nav), 1);
            title = arguments.getString(getString(R.string.feed_list_title));
            Gson gson = new Gson();
            FeedListTypeToken token = new FeedListTypeToken();
            // fromJson is given the Type from FeedListTypeToken rather than a Class, which is how
            // Gson receives a generic type such as a list of Feed.
            feeds = gson.fromJson(arguments.getString(getString(R.string.feed_list)), token.getType());
            // Gson returns null for a null JSON string, so a missing list argument ends up as an
            // empty list here.
            if (feeds == null) feeds = new ArrayList<>();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_list, container, false);
        // id always holds the view being looked up, so when a lookup gives null the exception
        // below names that view. Each nested check proceeds only when the previous view was found.
        int id = R.id.feedListBackBtn;
        View feedListBackBtn = k_2.q(view, R.id.feedListBackBtn);
        if (feedListBackBtn != null) {
            id = R.id.feedListRecycler;
            RecyclerView feedListRecycler = (RecyclerView) k_2.q(view, R.id.feedListRecycler);
            if (feedListRecycler != null) {
                id = R.id.feedListTitle;
                TextView feedListTitle = (TextView) k_2.q(view, R.id.feedListTitle);
                if (feedListTitle != null) {
                    binding = new ItemHolderBinding((LinearLayout) view, feedListBackBtn, feedListRecycler, feedListTitle);
                    // The adapter, the layout manager and the spacing decoration all get this one
                    // column count so that they agree; on a tablet, for example, all three get 4
                    // spans.
                    int columns = FragmentUtils.isTablet() ? 4 : 2;
                    adapter = new HomeFeedAdapter(this, getContext(), feeds, columns);
                    layoutManager = new WrapContentStaggeredGridLayoutManager(columns, null);
                    // Converts the dimension resource to whole pixels for the spacing decoration.
                    int margin = getResources().getDimensionPixelSize(R.dimen.home_image_grid_margin);
                    ((RecyclerView) binding.recyclerView).addItemDecoration(new StaggeredGridSpacingItemDecoration(columns, margin));
                    ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManager);
                    ((RecyclerView) binding.recyclerView).setAdapter(adapter);
                    binding.backButton.setOnClickListener(new BackButtonClickListener(this));
                    ((TextView) binding.titleText).setText(title);
                    ((TextView) binding.titleText).setOnClickListener(new ScrollToTopClickListener(this));
                    return binding.getRoot();
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the recorded id into its
        // full resource name, for example one ending in id/feedListRecycler when the recycler is
        // missing.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Pops back to the home destination for 0 or the discover destination for 1, keeping that
     * destination on the stack because inclusive is false. Any other index does nothing.
     */
    public final void navigateToMainTab(int index) {
        if (index == 0) {
            Navigation.findNavController(binding.getRoot()).popBackStack(R.id.homeFragment, false);
        } else if (index == 1) {
            Navigation.findNavController(binding.getRoot()).popBackStack(R.id.discoverFragment, false);
        }
    }

}
