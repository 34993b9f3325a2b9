/*
 * Builds the discover screen: a main recycler fed by the weekly feeds, tags, new assets, a focused
 * user and new templates, plus a search mode with a tabbed pager. onCreateView creates the
 * binding, wires the adapters and the many listeners that receive this fragment, and on the first
 * view of this instance logs view_discover and calls loadData. loadData empties the shared lists
 * and queues five independent requests whose callbacks also get this fragment. enterSearch and
 * exitSearch switch between the two modes by toggling visibility, pull-to-refresh, the header
 * position and the search field width. The open methods navigate with argument bundles that carry
 * parent_nav 1.
 */
package com.torvovio.line.android.contents.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.navigation.Navigation;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.model.DiscoverTag;
import com.torvovio.line.android.contents.model.DiscoverTagListResponse;
import com.torvovio.line.android.contents.model.DiscoverUser;
import com.torvovio.line.android.contents.model.DiscoverUserResponse;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.FeedListResponse;
import com.torvovio.line.android.contents.model.Tag;
import com.torvovio.line.android.contents.model.TemplateListResponse;
import com.torvovio.line.android.contents.model.User;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.support.AppUtils;
import app.support.ComponentHolder;

import app.databinding.DiscoverBinding;

import app.remote.RetrofitClient;

import app.util.FragmentUtils;

import app.feed.ui.DiscoverAdapter;
import app.feed.ui.ProfileTabsAdapter;

import app.ui.ClearSearchClickListener;
import app.ui.DiscoverAssetsCallback;
import app.ui.DiscoverFocusListener;
import app.ui.DiscoverPageCallback;
import app.ui.DiscoverRefreshListener;
import app.ui.DiscoverRetryClickListener;
import app.ui.DiscoverScrollListener;
import app.ui.DiscoverSearchWatcher;
import app.ui.DiscoverTabClickListener;
import app.ui.DiscoverTabClickListener2;
import app.ui.DiscoverTagsCallback;
import app.ui.DiscoverUserCallback;
import app.ui.FeedListCallback3;
import app.ui.SearchEditorActionListener;
import app.ui.TemplateListCallback3;

import retrofit2.Call;

public class DiscoverFragment extends Fragment {

    public DiscoverBinding binding;

    public DiscoverAdapter discoverAdapter;
    public LinearLayoutManager layoutManager;

    public ProfileTabsAdapter searchAdapter;

    /**
     * These lists are final and handed to DiscoverAdapter as the same objects. They are therefore
     * emptied in place rather than replaced, and loadData clears each one before requesting it.
     */
    public final ArrayList feedList = new ArrayList<>();
    public final ArrayList tagList = new ArrayList<>();
    /**
     * selectedTag and discoverUser go to the adapter by value at construction, so later
     * assignments to these fields do not change what the adapter was given.
     */
    public DiscoverTag selectedTag = null;
    public final ArrayList assetList = new ArrayList<>();
    public DiscoverUser discoverUser;
    public final ArrayList templateList = new ArrayList<>();

    public int scrollPosition = 0;

    /**
     * Belongs to the fragment instance, which outlives its view. A view rebuilt later, for example
     * after returning from the back stack, skips the initial load and its log event.
     */
    public boolean dataLoaded = false;

    public static final int INITIAL_VALUE = 0;
    public static final int default_value = 0;

    public DiscoverFragment() {
        // This list is allocated but never kept
        new ArrayList<>();
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);

        // Look up the views in order; the first one missing is reported
        int id = R.id.discoverRecycler;
        RecyclerView recycler = (RecyclerView) k_2.q(view, R.id.discoverRecycler);
        if (recycler != null) {
            id = R.id.discoverSwipeLayout;
            SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) k_2.q(view, R.id.discoverSwipeLayout);
            if (swipeLayout != null) {
                id = R.id.discoverTopLayout;
                LinearLayout topLayout = (LinearLayout) k_2.q(view, R.id.discoverTopLayout);
                if (topLayout != null) {
                    id = R.id.searchCancelBtn;
                    TextView searchCancelBtn = (TextView) k_2.q(view, R.id.searchCancelBtn);
                    if (searchCancelBtn != null) {
                        id = R.id.searchEditText;
                        EditText searchEditText = (EditText) k_2.q(view, R.id.searchEditText);
                        if (searchEditText != null) {
                            id = R.id.searchEditTextClearBtn;
                            ImageView searchEditTextClearBtn = (ImageView) k_2.q(view, R.id.searchEditTextClearBtn);
                            if (searchEditTextClearBtn != null) {
                                id = R.id.searchLayout;
                                LinearLayout searchLayout = (LinearLayout) k_2.q(view, R.id.searchLayout);
                                if (searchLayout != null) {
                                    id = R.id.searchPager;
                                    ViewPager2 searchPager = (ViewPager2) k_2.q(view, R.id.searchPager);
                                    if (searchPager != null) {
                                        id = R.id.searchTabAccounts;
                                        TextView searchTabAccounts = (TextView) k_2.q(view, R.id.searchTabAccounts);
                                        if (searchTabAccounts != null) {
                                            id = R.id.searchTabPadding;
                                            View searchTabPadding = k_2.q(view, R.id.searchTabPadding);
                                            if (searchTabPadding != null) {
                                                id = R.id.searchTabTags;
                                                TextView searchTabTags = (TextView) k_2.q(view, R.id.searchTabTags);
                                                if (searchTabTags != null) {
                                                    binding = new DiscoverBinding((FrameLayout) view, recycler,
                                                            swipeLayout, topLayout, searchCancelBtn, searchEditText,
                                                            searchEditTextClearBtn, searchLayout, searchPager,
                                                            searchTabAccounts, searchTabPadding, searchTabTags);

                                                    layoutManager = new LinearLayoutManager(getContext());
                                                    // Built once per view. On the first creation,
                                                    // selectedTag and discoverUser are still null when
                                                    // they are passed here.
                                                    discoverAdapter = new DiscoverAdapter(this, feedList, selectedTag, assetList, discoverUser, templateList);

                                                    binding.recycler.setLayoutManager(layoutManager);
                                                    binding.recycler.setAdapter(discoverAdapter);
                                                    binding.recycler.setOnScrollListener(new DiscoverScrollListener(this));

                                                    searchAdapter = new ProfileTabsAdapter(getChildFragmentManager(), getLifecycle());
                                                    binding.searchPager.setAdapter(searchAdapter);
                                                    // Keeps up to five pages on each side of the current
                                                    // one alive instead of recreating them on every
                                                    // swipe.
                                                    binding.searchPager.setOffscreenPageLimit(5);

                                                    binding.searchPager.registerOnPageChangeCallback(new DiscoverPageCallback(this));
                                                    // Opens on the first search tab; false skips the
                                                    // scroll animation.
                                                    binding.searchPager.setCurrentItem(0, false);
                                                    FragmentUtils.setupRootView(getActivity(), binding.root);

                                                    binding.searchEditText.setOnFocusChangeListener(new DiscoverFocusListener(this));
                                                    binding.searchEditText.addTextChangedListener(new DiscoverSearchWatcher(this));
                                                    binding.searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

                                                    binding.searchEditTextClearBtn.setOnClickListener(new ClearSearchClickListener(this));
                                                    binding.searchTabAccounts.setOnClickListener(new DiscoverTabClickListener(this));
                                                    binding.searchTabTags.setOnClickListener(new DiscoverTabClickListener2(this));

                                                    binding.searchCancelBtn.setOnClickListener(new DiscoverRetryClickListener(this));

                                                    SwipeRefreshLayout swipeRefreshLayout = binding.swipeLayout;
                                                    int discoverHeaderHeight = getResources().getDimensionPixelSize(R.dimen.discover_top_layout_height);
                                                    // The refresh spinner starts at offset 0 and settles
                                                    // at the top layout's height, so it ends up below
                                                    // that header.
                                                    swipeRefreshLayout.setProgressViewOffset(false, INITIAL_VALUE, discoverHeaderHeight);

                                                    binding.swipeLayout.setOnRefreshListener(new DiscoverRefreshListener(this));

                                                    // Only the first view creation of this fragment
                                                    // instance logs view_discover and loads data,
                                                    // because loadData sets dataLoaded.
                                                    if (!dataLoaded){
                                                        ComponentHolder.getInstance(requireContext()).logEvent("view_discover");
                                                        loadData();
                                                    }

                                                    return binding.root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the eleven lookups returns null. id holds the ID of the first one
        // missing, and the exception names it.
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(s);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onResume() {
        // binding is null between onDestroyView and the next onCreateView, so the mode switch is
        // skipped then. Otherwise the mode follows the field: text left in the search field
        // reopens search mode on resume, and an empty field restores the discover list.
        if (binding != null){
            if (binding.searchEditText.getText().length() > 0){
                enterSearch();
            } else {
                exitSearch();
            }
        }
        super.onResume();
    }


    /**
     * Requires an attached fragment, since requireContext throws otherwise. Each list or field is
     * reset right before its own request, so a callback fills an empty holder. The five requests
     * run independently, and their responses may arrive in any order. The tag request sends the
     * country code from AppUtils.getCountryCode.
     */
    public final void loadData() {
        feedList.clear();

        Call<FeedListResponse> feedListCall = RetrofitClient.getInstance(requireContext()).createApi().getRecommendedWeeklyFeeds();
        feedListCall.enqueue(new FeedListCallback3(this, requireContext(), feedListCall));

        tagList.clear();
        selectedTag = null;
        Call<DiscoverTagListResponse> tagCall = RetrofitClient.getInstance(requireContext()).createApi().getRecommendedTags(AppUtils.getCountryCode(requireContext()));
        tagCall.enqueue(new DiscoverTagsCallback(this, requireContext(), tagCall));

        assetList.clear();
        Call<AssetListResponse> assetCall = RetrofitClient.getInstance(requireContext()).createApi().getNewAssets();
        assetCall.enqueue(new DiscoverAssetsCallback(this, requireContext(), assetCall));

        discoverUser = null;
        Call<DiscoverUserResponse> userCall = RetrofitClient.getInstance(requireContext()).createApi().getFocusedUsers();
        userCall.enqueue(new DiscoverUserCallback(this, requireContext(), userCall));

        templateList.clear();
        Call<TemplateListResponse> templateCall = RetrofitClient.getInstance(requireContext()).createApi().getNewTemplates();
        templateCall.enqueue(new TemplateListCallback3(this, requireContext(), templateCall));

        // Set as soon as the requests are queued, not when they complete.
        dataLoaded = true;
    }

    /**
     * Packs the arguments that DetailFragment.onCreate reads: the feed list as JSON, the position,
     * type, last seq and tag seq, and parent_nav 1. Keys not set here, such as the user and group
     * seqs, read as -1 there, and the open-comment flag reads as false.
     */
    public final void openFeedDetail(List<Feed> feeds, int feedPosition, int feedType, int feedLastSeq, int feedTagSeq) {
        Bundle result = new Bundle();

        Gson gson = new Gson();
        String json = gson.toJson(feeds);
        result.putString(getString(R.string.feed_list), json);
        result.putInt(getString(R.string.feed_position), feedPosition);
        result.putInt(getString(R.string.feed_type), feedType);
        result.putInt(getString(R.string.feed_last_seq), feedLastSeq);
        result.putInt(getString(R.string.feed_tag_seq), feedTagSeq);
        result.putInt(getString(R.string.parent_nav), 1);

        // Needs binding, so this must run while the view exists.
        Navigation.findNavController(binding.root).navigate(R.id.action_discoverFragment_to_searchDetailFragment, result, null);

    }

    /**
     * Hides the keyboard first, because the search field may still hold focus. The user goes in
     * the bundle as a Serializable, together with parent_nav 1.
     */
    public final void openProfile(User user) {
        FragmentUtils.hideKeyboard(requireActivity());
        Bundle result = new Bundle();
        result.putSerializable(getString(R.string.profile_info), user);
        result.putInt(getString(R.string.parent_nav), 1);
        Navigation.findNavController(binding.root).navigate(R.id.action_discoverFragment_to_searchProfileFragment, result, null);
    }

    /**
     * Same pattern as openProfile: the keyboard is hidden, then the tag goes in as a Serializable
     * with parent_nav 1.
     */
    public final void openTagFeeds(Tag tag) {
        FragmentUtils.hideKeyboard(requireActivity());
        Bundle result = new Bundle();
        result.putSerializable(getString(R.string.tag_info), tag);
        result.putInt(getString(R.string.parent_nav), 1);
        Navigation.findNavController(binding.root).navigate(R.id.action_discoverFragment_to_searchTagFeedsFragment, result, null);
    }

    /**
     * Leaves search mode. It clears the text and focus when present, turns pull-to-refresh and the
     * main list back on, hides the search area and cancel button, and slides the header back in.
     * Clearing only non-empty text means an already-empty field is left untouched.
     */
    public final void exitSearch() {
        if (binding.searchEditText.getText().length() > 0) {
            binding.searchEditText.getText().clear();
        }
        if (binding.searchEditText.hasFocus()) {
            binding.searchEditText.clearFocus();
        }

        binding.swipeLayout.setEnabled(true);
        binding.recycler.setVisibility(View.VISIBLE);
        binding.searchLayout.setVisibility(View.INVISIBLE);
        binding.searchCancelBtn.setVisibility(View.INVISIBLE);

        animateTopLayout(true);

        // Without the cancel button, the field spans the screen minus padding on both sides. A
        // 1080 px screen with 32 px padding gives 1080 - 64 = 1016 px.
        FragmentUtils.setViewWidth(binding.searchEditText, FragmentUtils.getScreenWidth() -
                getResources().getDimensionPixelSize(R.dimen.search_top_layout_horizontal_padding) * 2);
    }

    /**
     * true moves the top layout to translation 0. false moves it up by the header height: with a
     * 150 px header it ends at -150 px. The method returns early when
     * FragmentUtils.isAttached(this) is false, before getResources, which needs an attached
     * fragment.
     */
    public final void animateTopLayout(boolean isEnter) {
        if (!FragmentUtils.isAttached(this)) return;

        if (isEnter) {
            binding.topLayout.animate()
                    .translationY(0f)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
        } else {
            int layoutHeight = getResources().getDimensionPixelSize(R.dimen.discover_top_layout_height);

            binding.topLayout.animate()
                    .translationY(-layoutHeight)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
        }
    }

    /**
     * Enters search mode. It turns off pull-to-refresh, hides the main list, shows the search
     * pager area and the cancel button, and slides the header up out of place.
     */
    public final void enterSearch() {
        binding.swipeLayout.setEnabled(false);
        binding.recycler.setVisibility(View.INVISIBLE);
        binding.searchLayout.setVisibility(View.VISIBLE);
        binding.searchCancelBtn.setVisibility(View.VISIBLE);

        animateTopLayout(false);

        // Only one side's padding is subtracted, and room is left for the cancel button. With a
        // 1080 px screen, 32 px padding and a 160 px button, the field becomes 888 px wide.
        FragmentUtils.setViewWidth(binding.searchEditText, FragmentUtils.getScreenWidth() -
                getResources().getDimensionPixelSize(R.dimen.search_top_layout_horizontal_padding) -
                getResources().getDimensionPixelSize(R.dimen.search_cancel_btn_width));
    }
}
