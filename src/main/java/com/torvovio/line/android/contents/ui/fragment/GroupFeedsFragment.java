/*
 * Shows one group's name and profile image above its feeds in a two-column staggered grid,
 * fetching the feed list from the server when none is held. onCreate reads the Group and the
 * parent navigation value from the arguments. onCreateView finds the required views, fills in the
 * header, and wires the adapter, layout manager and scroll listener. It then starts an
 * asynchronous getGroupFeedList request whose GroupFeedsCallback is given this fragment, and
 * registers a fragment result listener under the detail feed request key. The fragment and
 * FeedAdapter hold one shared feeds list.
 */
package com.torvovio.line.android.contents.ui.fragment;

import app.databinding.StickerClickListener;
import app.editor.StaggeredGridSpacingItemDecoration;
import app.feed.ui.FeedAdapter;
import app.remote.RetrofitClient;
import app.support.AppUtils;
import app.ui.DeletedFeedResultListener;
import app.ui.GroupFeedsBackClickListener;
import app.ui.GroupFeedsCallback;
import app.ui.GroupFeedsScrollListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.FeedListResponse;
import com.torvovio.line.android.contents.model.Group;

import java.util.ArrayList;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

public class GroupFeedsFragment extends Fragment {

    public Group group;
    /**
     * Created once per fragment and never reassigned. FeedAdapter is handed this same instance, so
     * any change made to the list is what the adapter shows.
     */
    public final ArrayList feeds = new ArrayList();
    public int parentNav;
    public StaggeredGridLayoutManager layoutManager;
    public FeedAdapter adapter;
    public StickerClickListener binding;

    public int lastLoadedPage = -1;
    public boolean hasMore = true;
    public int totalScrolled = 0;

    public static final int defaultTab = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Null when there are no arguments; the header text and image are then left as
            // inflated and no request is sent.
            group = (Group) arguments.getSerializable(getString(R.string.group_info));
            // Defaults to 1 when the argument is missing.
            parentNav = arguments.getInt(getString(R.string.parent_nav), 1);
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_feeds, container, false);
        // id records the view being sought, so the exception at the end names whichever lookup
        // returned null.
        int id = R.id.groupFeedsBackBtn;
        View groupFeedsBackBtn = k_2.q(view, R.id.groupFeedsBackBtn);
        if (groupFeedsBackBtn != null) {
            id = R.id.groupFeedsImage;
            ImageView groupFeedsImage = (ImageView) k_2.q(view, R.id.groupFeedsImage);
            if (groupFeedsImage != null) {
                id = R.id.groupFeedsRecycler;
                RecyclerView groupFeedsRecycler = (RecyclerView) k_2.q(view, R.id.groupFeedsRecycler);
                if (groupFeedsRecycler != null) {
                    id = R.id.groupFeedsText;
                    TextView groupFeedsText = (TextView) k_2.q(view, R.id.groupFeedsText);
                    if (groupFeedsText != null) {
                        id = R.id.groupFeedsTopLayout;
                        LinearLayout groupFeedsTopLayout = (LinearLayout) k_2.q(view, R.id.groupFeedsTopLayout);
                        if (groupFeedsTopLayout != null) {
                            id = R.id.groupFeedsTopText;
                            TextView groupFeedsTopText = (TextView) k_2.q(view, R.id.groupFeedsTopText);
                            if (groupFeedsTopText != null) {
                                binding = new StickerClickListener(
                                        (LinearLayout) view,
                                        groupFeedsBackBtn,
                                        groupFeedsImage,
                                        groupFeedsRecycler,
                                        groupFeedsText,
                                        groupFeedsTopLayout,
                                        groupFeedsTopText);
                                // The group name goes into both text views: groupFeedsText
                                // directly and the top text through the binding.
                                if (group != null) {
                                    groupFeedsText.setText(group.getName());
                                    binding.topText.setText(group.getName());
                                    // With no profile image a grey placeholder is loaded. Otherwise
                                    // the group's profile image getW640 URL is requested with
                                    // options built from AppUtils.getToken.
                                    if (group.getProfileImage() == null) {
                                        Context context = requireContext();
                                        Glide.with(context).load(R.drawable.profile_placeholder_grey).into(binding.image);
                                    } else {
                                        String url = group.getProfileImage().getW640(requireContext());
                                        LazyHeaders.Builder builder = new LazyHeaders.Builder();
                                        // The request sends the value from AppUtils.getToken as
                                        // the x-lf-access-token header. LazyHeaders attaches that
                                        // header to Glide's request for this URL.
                                        builder.addHeader("x-lf-access-token", AppUtils.getToken(requireContext()));
                                        LazyHeaders options = builder.build();
                                        GlideUrl request = new GlideUrl(url, options);
                                        Context context = requireContext();
                                        Glide.with(context).load(request).into(binding.image);
                                    }
                                }
                                binding.backButton.setOnClickListener(new GroupFeedsBackClickListener(this));
                                adapter = new FeedAdapter(this, getContext(), feeds);
                                // Two vertical spans are used, and the decoration below is given
                                // the same 2 so that its spacing matches the column count.
                                layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                int margin = getResources().getDimensionPixelSize(R.dimen.home_image_grid_margin);
                                binding.recyclerView.addItemDecoration(new StaggeredGridSpacingItemDecoration(2, margin));
                                binding.recyclerView.setLayoutManager(layoutManager);
                                binding.recyclerView.setAdapter(adapter);
                                // setOnScrollListener holds a single listener, replacing any set
                                // earlier; this one is built with this fragment and the same
                                // layout manager the recycler uses.
                                binding.recyclerView.setOnScrollListener(new GroupFeedsScrollListener(this, layoutManager));
                                // The fragment instance, and with it feeds, can outlive its view,
                                // so a request is sent only when no feeds are held and a group is
                                // known. For example, a view rebuilt while 10 feeds are already
                                // held reuses them without a new request.
                                if (feeds.size() == 0 && group != null) {
                                    feeds.clear();
                                    binding.recyclerView.scrollToPosition(0);
                                    // enqueue runs the call asynchronously. The callback receives
                                    // this fragment, the context and the call itself.
                                    retrofit2.Call<FeedListResponse> call = RetrofitClient.getInstance(getContext())
                                            .createApi()
                                            .getGroupFeedList(group.getSeq());
                                    call.enqueue(new GroupFeedsCallback(this, requireContext(), call));
                                }
                                // Registered with this fragment as lifecycle owner, so results are
                                // delivered only while it is at least started. Registering again
                                // for the same key on a later onCreateView replaces the earlier
                                // listener.
                                getParentFragmentManager().setFragmentResultListener("detail_feed_fragment_request_key", this, new DeletedFeedResultListener(this));
                                return binding.root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null, and getResourceName puts the
        // recorded id's resource name in the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
