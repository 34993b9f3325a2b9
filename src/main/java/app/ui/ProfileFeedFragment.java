/*
 * Shows either one user's posts or the posts the user is tagged in, as a staggered grid with
 * endless paging. onCreate reads the user and feed type from the arguments. onCreateView builds
 * the binding and the grid and starts the first load when no posts are held, and
 * FeedEndlessScrollListener fetches later pages. The fields are shared state: feeds holds every
 * loaded post, lastSeq is the paging cursor, and loading and endReached gate both the first load
 * and later pages. When the first load returns no posts, the empty-state text depends on whether
 * the user is the viewer and a guest.
 */
package app.ui;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.databinding.ProfileFeedBinding;
import app.editor.StaggeredGridSpacingItemDecoration;
import app.feed.ui.ProfileFeedAdapter;
import app.remote.ApiCallback;
import app.remote.RetrofitClient;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.FeedListResponse;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

// 프로필 피드
public class ProfileFeedFragment extends Fragment {

    /**
     * Created once in the constructor and kept when the view is rebuilt, so a new view reuses the
     * loaded posts. The adapter and the callbacks all share this same list instance.
     */
    public final ArrayList feeds;
    public ProfileFeedBinding binding;

    public ProfileFeedAdapter adapter;
    public User user;
    public StaggeredGridLayoutManager layoutManager;
    /**
     * 5 selects the user's own feeds, and any other value selects tagged feeds, for both the first
     * load and paging.
     */
    public int feedType;
    public boolean endReached = false; // 마지막 게시물 체크 확인
    public boolean loading = false; // 로딩중 여부
    public int lastSeq = -1; // 마지막 피드 Seq

    public ProfileFeedFragment() {
        this.feeds = new ArrayList();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.user = (User) arguments.getSerializable("user_tag");
            // A missing feed_type_tag defaults to 5. With no arguments at all, user stays null and
            // feedType stays 0.
            this.feedType = arguments.getInt("feed_type_tag", 5);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View view = layoutInflater.inflate(R.layout.fragment_profile_feed, viewGroup, false);
        // viewId is advanced before each lookup, so if a lookup returns null the exception below
        // names the view that was missing.
        int viewId = R.id.profileFeedNoPostText;

        TextView profileFeedNoPostText = (TextView) androidx.activity.k_2.q(view, R.id.profileFeedNoPostText);
        if (profileFeedNoPostText != null) {
            viewId = R.id.profileFeedNoPostTryBtn;

            TextView profileFeedNoPostTryBtn = (TextView) androidx.activity.k_2.q(view, R.id.profileFeedNoPostTryBtn);
            if (profileFeedNoPostTryBtn != null) {
                viewId = R.id.profileFeedNoPosts;

                LinearLayout profileFeedNoPosts = (LinearLayout) androidx.activity.k_2.q(view, R.id.profileFeedNoPosts);
                if (profileFeedNoPosts != null) {
                    viewId = R.id.profileFeedRecycler;

                    RecyclerView profileFeedRecycler = (RecyclerView) androidx.activity.k_2.q(view, R.id.profileFeedRecycler);
                    if (profileFeedRecycler != null) {

                        // The binding is built only after all four child views were found.
                        this.binding = new ProfileFeedBinding((FrameLayout) view, profileFeedNoPostText, profileFeedNoPostTryBtn, profileFeedNoPosts, profileFeedRecycler);

                        int accountColumnCount;
                        // Tablets use 4 columns and phones use 2. The same count drives the
                        // adapter, the layout manager and the spacing decoration, so the three
                        // agree.
                        if (FragmentUtils.isTablet()) {
                            accountColumnCount = 0x4;
                        } else {
                            accountColumnCount = 0x2;
                        }

                        this.adapter = new ProfileFeedAdapter(this, this.getContext(), this.feeds, this.feedType, accountColumnCount);
                        this.layoutManager = new StaggeredGridLayoutManager(accountColumnCount, StaggeredGridLayoutManager.VERTICAL);
                        // The margin resource is read in pixels for the spacing decoration.
                        int dimensionPixelSize = this.getResources().getDimensionPixelSize(R.dimen.home_image_grid_margin);

                        this.binding.recyclerView.addItemDecoration(new StaggeredGridSpacingItemDecoration(accountColumnCount, dimensionPixelSize));
                        this.binding.recyclerView.setLayoutManager(this.layoutManager);
                        this.binding.recyclerView.setAdapter(this.adapter);
                        // The paging listener reads and writes this fragment's loading, endReached
                        // and lastSeq fields.
                        this.binding.recyclerView.setOnScrollListener(new FeedEndlessScrollListener(this, this.layoutManager));
                        this.binding.recyclerView.setNestedScrollingEnabled(false);
                        // This is the empty-state button that loadFeeds relabels or hides when the
                        // first page has no posts.
                        this.binding.noPostTryButton.setOnClickListener(new MyProfileEditClickListener(this));

                        // Loads only when no posts are held yet, so a view rebuilt over an intact
                        // list does not refetch the first page.
                        if (this.feeds.size() == 0) {
                            this.loadFeeds();
                        }

                        Fragment target = this.getParentFragment();
                        if (target != null) {
                            // Registered on the fragment manager that holds the parent fragment,
                            // for results under the detail feed key. This fragment is the
                            // lifecycle owner, so the listener is removed when this fragment is
                            // destroyed.
                            target.getParentFragmentManager().setFragmentResultListener("detail_feed_fragment_request_key", this, new ProfileDeletedFeedResultListener(this));
                        }

                        return binding.rootView;
                    }
                }
            }
        }
        // 누락된 뷰 ID로 예외 발생
        String missingId = view.getResources().getResourceName(viewId);
        // Reached when any lookup returned null; the message carries the resource name of that
        // view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding together with the view; the response callbacks check
        // FragmentUtils.isAlive before touching it.
        this.binding = null;
    }

    // 피드 목록 로드
    public final void loadFeeds() {
        // When doIBlock() is true, the list is emptied and shown empty with no request, and
        // loading is left unchanged.
        if (this.user.doIBlock()) {
            this.feeds.clear();
            this.adapter.feeds = this.feeds;
            this.adapter.notifyDataSetChanged();

        } else {
            // Clears first because this load always starts from the first page. Setting loading
            // makes the paging listener wait until the reply is handled.
            this.feeds.clear();
            this.loading = true;
            retrofit2.Call<FeedListResponse> call;
            // Type 5 uses getUserFeeds and any other type uses getTaggedFeeds, matching the split
            // used for paging.
            if (this.feedType == 5) {
                call = RetrofitClient.getInstance(this.requireContext()).createApi().getUserFeeds(this.user.getSeq());
            } else {
                call = RetrofitClient.getInstance(this.requireContext()).createApi().getTaggedFeeds(this.user.getSeq());
            }

            // The anonymous callback reaches this fragment through ProfileFeedFragment.this and
            // checks that it is still alive before changing any field or view.
            call.enqueue(new ApiCallback<FeedListResponse>(this.requireContext(), call) {
                @Override
                public final void onFailure(retrofit2.Call<FeedListResponse> call, Throwable throwable) {
                    ProfileFeedFragment fragment = ProfileFeedFragment.this;
                    if (!FragmentUtils.isAlive(fragment)) {
                        return;
                    }
                    // Resets loading so paging can try again, then lets MainActivity show its
                    // network error.
                    fragment.loading = false;

                    ((MainActivity) fragment.requireActivity()).showNetworkError();
                }

                @Override
                public final void onResponse(retrofit2.Call<FeedListResponse> call, retrofit2.Response<FeedListResponse> apiResponse) {
                    super.onResponse(call, apiResponse);
                    ProfileFeedFragment owner = ProfileFeedFragment.this;
                    if (!FragmentUtils.isAlive(owner)) {
                        return;
                    }

                    final FeedListResponse body = apiResponse.body();
                    if (body != null && apiResponse.isSuccessful()) {
                        final List<Feed> newFeeds = body.getData().getFeeds();
                        // A non-empty page fills the grid; an empty one shows the no-posts layout
                        // instead.
                        if (newFeeds.size() > 0) {
                            final ArrayList feeds = owner.feeds;
                            feeds.addAll(newFeeds);

                            final ProfileFeedAdapter adapter = owner.adapter;
                            adapter.feeds = feeds;
                            adapter.notifyDataSetChanged();

                            // lastSeq becomes the seq of the last post in the whole list, which is
                            // the cursor for the next page; e.g. posts with seqs 30, 28, 25 give
                            // lastSeq 25.
                            owner.lastSeq = ((Feed) feeds.get(feeds.size() - 1)).getSeq();
                            // endReached is set when the reply reports no next page, which stops
                            // FeedEndlessScrollListener from requesting more.
                            owner.endReached = !body.getData().getHasNext();
                        } else {
                            owner.binding.noPostsLayout.setVisibility(View.VISIBLE);
                            // The try button shows only on the viewer's own profile. A guest gets
                            // the sign-up-or-login text, and a signed-in user gets the try-editing
                            // text, each with its own top and bottom padding.
                            if (owner.user.isMe(owner.getContext())) {
                                if (owner.user.isGuest()) {
                                    owner.binding.noPostText.setPadding(0, owner.getResources().getDimensionPixelSize(R.dimen.profile_sign_up_or_login_top_margin), 0, owner.getResources().getDimensionPixelSize(R.dimen.profile_sign_up_or_login_bottom_margin));

                                    owner.binding.noPostText.setText(owner.getString(R.string.profile_sign_up_or_login));
                                    owner.binding.noPostTryButton.setText(owner.getString(R.string.sign_up_or_login));
                                } else {
                                    owner.binding.noPostText.setPadding(0, owner.getResources().getDimensionPixelSize(R.dimen.profile_no_posts_top_margin), 0, owner.getResources().getDimensionPixelSize(R.dimen.profile_no_posts_bottom_margin));

                                    owner.binding.noPostText.setText(owner.getString(R.string.profile_no_posts_yet));
                                    owner.binding.noPostTryButton.setText(owner.getString(R.string.profile_try_editing));
                                }
                                owner.binding.noPostTryButton.setVisibility(View.VISIBLE);
                            } else {
                                // On another user's profile only the no-posts text is shown,
                                // without the button.
                                owner.binding.noPostTryButton.setVisibility(View.GONE);
                            }
                            owner.endReached = !body.getData().getHasNext();
                        }
                    }
                    // Runs after any reply that reaches a live fragment, successful or not, so a
                    // rejected or empty response does not leave loading stuck at true.
                    owner.loading = false;
                }
            });
        }
    }
}
