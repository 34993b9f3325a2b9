/*
 * Shows a swipeable pager of feeds that arrive as a JSON string in the fragment arguments, opened
 * at the requested position. onCreate decodes the arguments into fields and queues one
 * detail-access log request for the opened feed. onCreateView then builds the binding and the
 * pager adapter from that list, so onCreate must run first. The page-change and back-click
 * listeners receive this fragment, and navigateToTab and setDeletedFeedResult drive navigation
 * from it. The binding exists only between onCreateView and onDestroyView.
 */
package com.torvovio.line.android.contents.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.k_2;
import androidx.navigation.Navigation;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.google.gson.reflect.TypeToken;
import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.SubComment;
import com.google.gson.Gson;



import java.util.HashMap;
import java.util.List;

import app.remote.ApiCallback;
import app.remote.RetrofitClient;

import app.feed.ui.DetailPagerAdapter;

import app.ui.DetailBackClickListener;
import app.ui.DetailPageChangeListener;

import retrofit2.Call;

import z1.DetailBinding;

public class DetailFragment extends Fragment {

    public DetailBinding binding;

    /**
     * Filled from the arguments. A missing position or parentNav reads as 0, and a missing type or
     * seq reads as INITIAL_VALUE - 1, which is -1. Without any arguments, every field keeps Java's
     * default of 0.
     */
    public int feedPosition;
    public int feedType;
    public int feedLastSeq;
    public int parentNav;
    public int feedUserSeq;
    public int feedTagSeq;
    public int feedGroupSeq;
    public List<Feed> feedList;

    public DetailPagerAdapter pagerAdapter;

    /**
     * Set equal to feedPosition when the view is created.
     */
    public int selectedPosition;

    public static final int INITIAL_VALUE = 0;
    /**
     * Read from the arguments; comment and subComment stay null when their JSON string is absent.
     */
    public boolean openComment;
    public Comment comment;
    public SubComment subComment;

    public boolean initialized = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bundle r = getArguments();
        if (r != null) {
            feedPosition = r.getInt(getString(R.string.feed_position), INITIAL_VALUE);
            feedType = r.getInt(getString(R.string.feed_type), INITIAL_VALUE - 1);
            feedLastSeq = r.getInt(getString(R.string.feed_last_seq), INITIAL_VALUE - 1);
            parentNav = r.getInt(getString(R.string.parent_nav), INITIAL_VALUE);
            feedUserSeq = r.getInt(getString(R.string.feed_user_seq), INITIAL_VALUE - 1);
            feedTagSeq = r.getInt(getString(R.string.feed_tag_seq), INITIAL_VALUE - 1);
            feedGroupSeq = r.getInt(getString(R.string.feed_group_seq), INITIAL_VALUE - 1);

            Gson gson = new Gson();
            TypeToken<List<Feed>> typeToken = new FeedListTypeToken();
            // Gson returns null for a null string, so a missing feed_list leaves feedList null for
            // the check below and for the pager adapter.
            feedList = gson.fromJson(r.getString(getString(R.string.feed_list)), typeToken.getType());
            openComment = r.getBoolean(getString(R.string.feed_open_comment), false);

            if (r.getString(getString(R.string.feed_comment)) != null) {
                TypeToken<Comment> commentToken = new CommentTypeToken();
                comment = gson.fromJson(r.getString(getString(R.string.feed_comment)), commentToken.getType());
            }


            if (r.getString(getString(R.string.feed_sub_comment)) != null) {
                TypeToken<SubComment> subCommentToken = new SubCommentTypeToken();
                subComment = gson.fromJson(r.getString(getString(R.string.feed_sub_comment)), subCommentToken.getType());
            }

            System.gc();

            // Logs only when the position indexes an existing, non-null feed. With three feeds,
            // position 2 is logged and position 3 is skipped. The call is queued, and onCreate
            // does not wait for it.
            if (feedList != null && feedList.size() != 0 && feedList.size() > feedPosition && feedList.get(feedPosition) != null) {
                int feedSeq = feedList.get(feedPosition).getSeq();
                HashMap<String, Integer> map = new HashMap<>();
                map.put("feedSeq", feedSeq);
                Call call = RetrofitClient.getInstance(requireContext()).createApi().logFeedDetailAccess(map);
                call.enqueue(new ApiCallback<>(requireContext(), call));
            }
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail, container, false);

        // Look up the views in order; the first one missing is reported
        int id = R.id.detailBackBtn;
        View detailBackBtn = k_2.q(view, R.id.detailBackBtn);
        if (detailBackBtn != null) {
            id = R.id.detailPager;
            ViewPager2 detailPager = (ViewPager2) k_2.q(view, R.id.detailPager);
            if (detailPager != null) {
                binding = new DetailBinding((FrameLayout) view, detailBackBtn, detailPager);

                // After the next line, feedList and pagerAdapter.items refer to the same list
                // object.
                pagerAdapter = new DetailPagerAdapter(getChildFragmentManager(), getLifecycle(), feedList);
                feedList = pagerAdapter.items;
                binding.detailPager.setAdapter(pagerAdapter);
                // Passing false jumps straight to the opening page with no scroll animation.
                binding.detailPager.setCurrentItem(feedPosition, false);
                selectedPosition = feedPosition;

                binding.detailPager.registerOnPageChangeCallback(new DetailPageChangeListener(this));

                binding.detailBackBtn.setOnClickListener(new DetailBackClickListener(this));

                return binding.root;
            }
        }
        // Reached when either lookup returns null; id then holds that view's ID, so the message
        // names the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the views. Anything that uses binding, such as navigateToTab, must not run
        // after this until the view is created again.
        binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Nothing is kept for state restoration
        outState.clear();
    }

    /**
     * Pops back to one tab's destination and keeps that destination on the stack: 0 is home, 1
     * discover, 2 notifications and 3 user profile. Any other value does nothing.
     */
    public final void navigateToTab(int tabIndex){
        if (tabIndex == 0){
            Navigation.findNavController(binding.root).popBackStack(R.id.homeFragment, false);
        } else if (tabIndex == 1){
            Navigation.findNavController(binding.root).popBackStack(R.id.discoverFragment, false);
        } else if (tabIndex == 2){
            Navigation.findNavController(binding.root).popBackStack(R.id.notificationFragment, false);
        } else if (tabIndex == 3){
            Navigation.findNavController(binding.root).popBackStack(R.id.userProfileFragment, false);
        }
    }

    public final void setDeletedFeedResult(Feed feed){
        Bundle result = new Bundle();
        // The flag and the deleted Feed go under these two string keys, so a receiver must read
        // exactly these keys.
        result.putBoolean("have deleted feed tag", true);
        result.putSerializable("deleted feed tag", feed);

        // Deliver the result right away to a started listener, otherwise keep it for later
        FragmentManager fragmentManager = getParentFragmentManager();
        fragmentManager.setFragmentResult("detail_feed_fragment_request_key", result);
        // Level 2 is Log.VERBOSE, so this line logs only when verbose FragmentManager logging is
        // on.
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager",
                    "Setting fragment result with key detail_feed_fragment_request_key and result " + result);
        }

        // Without an activity, the result is still stored but the back press is skipped.
        if (getActivity() == null) return;
        getActivity().onBackPressed();
    }
}
