/*
 * Shows a staggered grid of feeds for one tag passed in the fragment arguments, with the tag name
 * and a formatted usage count in the header. onCreate reads the tag and a parent navigation index.
 * onCreateView builds the binding and wires the back button, adapter and scroll listener. It
 * requests the tag's feeds only while the feeds list is empty. The feed callback, scroll listener
 * and deleted-feed listener each receive this fragment, and navigateToTab pops the back stack to
 * one of four top-level destinations.
 */
package com.torvovio.line.android.contents.ui.fragment;

import android.content.Context;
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.feed.ui.GridFeedAdapter;
import databinding.FragmentTagFeedsBinding;
import app.editor.StaggeredGridSpacingItemDecoration;
import app.remote.RetrofitClient;
import app.support.AppUtils;
import app.ui.BackClickListener4;
import app.ui.DeletedFeedTagListener;
import app.ui.FeedListCallback4;
import app.ui.TagFeedsScrollListener;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.FeedListResponse;
import com.torvovio.line.android.contents.model.Tag;

import java.util.ArrayList;

import app.util.FragmentUtils;

import retrofit2.Call;

public class TagFeedsFragment extends Fragment {
    /**
     * Zero is used three ways: as the fallback parent nav index, as the scroll position after a
     * reset, and as the home tab in navigateToTab.
     */
    public final static int defaultFeedIndex = 0;
    public FragmentTagFeedsBinding binding;
    public Tag tag;
    public GridFeedAdapter feedAdapter;
    public StaggeredGridLayoutManager layoutManager;
    /**
     * Raw list handed to the adapter at construction; as a field it outlives a destroyed view, and
     * its size decides below whether a new request is sent.
     */
    public final ArrayList feeds = new ArrayList<>();
    /**
     * Read from the arguments with 0 as the fallback; nothing in this class reads it afterward.
     */
    public int parentNav;
    /**
     * Paging state initialised to -1, true and 0; nothing in this class changes these values after
     * construction.
     */
    public int lastFeedSeq = -1;
    public boolean hasMore = true;
    public int pageIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both keys come from string resources, so the caller must store the tag as a
            // Serializable under the same resource string; without arguments, tag stays null and
            // the header text and feed request are skipped.
            tag = (Tag) getArguments().getSerializable(getString(R.string.tag_info));
            parentNav = getArguments().getInt(getString(R.string.parent_nav), defaultFeedIndex);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tag_feeds, container, false);
        // id always names the view about to be checked, so when a lookup returns null the
        // exception at the end reports that view's resource name, for example tagFeedsTopText if
        // only that view is absent.
        int id = R.id.tagFeedsBackBtn;
        View backBtn = k_2.q(root, R.id.tagFeedsBackBtn);
        if (backBtn != null) {
            id = R.id.tagFeedsCount;
            TextView textView = (TextView) k_2.q(root, R.id.tagFeedsCount);
            if (textView != null) {
                id = R.id.tagFeedsRecycler;
                RecyclerView recyclerView = (RecyclerView) k_2.q(root, R.id.tagFeedsRecycler);
                if (recyclerView != null) {
                    id = R.id.tagFeedsText;
                    TextView textView2 = (TextView) k_2.q(root, R.id.tagFeedsText);
                    if (textView2 != null) {
                        id = R.id.tagFeedsTopLayout;
                        LinearLayout linearLayout = (LinearLayout) k_2.q(root, R.id.tagFeedsTopLayout);
                        if (linearLayout != null) {
                            id = R.id.tagFeedsTopText;
                            TextView textView3 = (TextView) k_2.q(root, R.id.tagFeedsTopText);
                            if (textView3 != null) {
                                // The binding is built only after all six lookups return non-null
                                // values, and the root is cast to LinearLayout, so the layout's
                                // root must be one.
                                binding = new FragmentTagFeedsBinding(((LinearLayout) root), backBtn, textView, recyclerView, textView2, linearLayout, textView3);
                                // set values to views
                                if (tag != null) {
                                    // A tag whose content is "cats" shows "#cats" in both text
                                    // views, and the used count goes through AppUtils.formatCount
                                    // before display.
                                    textView2.setText("#" + tag.getContent());
                                    binding.topText.setText("#" + tag.getContent());
                                    binding.count.setText(AppUtils.formatCount(Integer.valueOf(tag.getUsedCnt())));
                                }
                                // add event listener
                                binding.backBtn.setOnClickListener(new BackClickListener4(this));
                                // define recycler view
                                int columns;
                                // Four columns on a tablet, two otherwise; the same count goes to
                                // the adapter, the layout manager and the spacing decoration so
                                // spans and gaps agree.
                                if (FragmentUtils.isTablet()) {
                                    columns = 4;
                                } else {
                                    columns = 2;
                                }
                                feedAdapter = new GridFeedAdapter(this, getContext(), feeds, columns);
                                layoutManager = new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL);
                                // Converts the grid margin dimension to whole pixels for the
                                // decoration that spaces the columns.
                                int spacing = getResources().getDimensionPixelSize(R.dimen.home_image_grid_margin);
                                binding.recycler.addItemDecoration(new StaggeredGridSpacingItemDecoration(columns, spacing));
                                binding.recycler.setLayoutManager(layoutManager);
                                binding.recycler.setAdapter(feedAdapter);
                                binding.recycler.setOnScrollListener(new TagFeedsScrollListener(this, layoutManager));
                                // get feeds by tag
                                if (feeds.size() == 0 && tag != null) {
                                    // Runs only while the list is empty, so a view recreated for
                                    // the same fragment instance keeps its loaded feeds instead of
                                    // requesting them again, and the grid is scrolled back to
                                    // position 0 first.
                                    feeds.clear();
                                    binding.recycler.scrollToPosition(defaultFeedIndex);
                                    Call<FeedListResponse> call = RetrofitClient.getInstance(getContext()).createApi().getFeedsByTag(tag.getSeq());
                                    // requireContext throws IllegalStateException when the
                                    // fragment is not attached, so the callback is never built
                                    // with a null context.
                                    Context context = requireContext();
                                    call.enqueue(new FeedListCallback4(this, context, call));
                                }
                                // Registered with this fragment as lifecycle owner; each new view
                                // registers again under the same key, which replaces the earlier
                                // listener.
                                getParentFragmentManager().setFragmentResultListener("detail_feed_fragment_request_key", this, new DeletedFeedTagListener(this));
                                return binding.root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, with id naming the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Tab 0 pops back to home, 1 to discover, 2 to notifications and 3 to the user profile, and
     * the target is kept because inclusive is false. Any other value does nothing. binding must
     * already be set.
     */
    public final void navigateToTab(int tab) {
        if (tab == defaultFeedIndex)
            Navigation.findNavController(binding.getRoot()).popBackStack(R.id.homeFragment, false);
        else if (tab == 1)
            Navigation.findNavController(binding.getRoot()).popBackStack(R.id.discoverFragment, false);
        else if (tab == 2)
            Navigation.findNavController(binding.getRoot()).popBackStack(R.id.notificationFragment, false);
        else if (tab == 3)
            Navigation.findNavController(binding.getRoot()).popBackStack(R.id.userProfileFragment, false);
    }
}
