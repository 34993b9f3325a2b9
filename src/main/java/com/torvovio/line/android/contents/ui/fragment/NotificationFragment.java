/*
 * Shows the user's notifications: it inflates the screen, fetches notifications from the remote
 * API, and switches between a list and an empty-state panel. onCreateView builds the binding,
 * gives the RecyclerView an adapter that shares the notifications list, attaches the refresh,
 * load-more and button listeners, then starts the first loadNotifications call. The response
 * handler refills that shared list and updates adapter.hasMore, lastSeq and the refresh spinner.
 * openDetail and openProfile find the navigation controller from binding.menuLayout, so they need
 * onCreateView to have run first.
 */
package com.torvovio.line.android.contents.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.navigation.Navigation;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.Notification;
import com.torvovio.line.android.contents.model.NotificationListResponse;
import com.torvovio.line.android.contents.model.SubComment;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.MainActivity;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.support.AppUtils;
import app.support.ComponentHolder;

import app.databinding.ProfileMoreDialogBinding;

import app.util.FragmentUtils;

import app.feed.ui.NotificationAdapter;

import app.ui.NotificationLoadMoreListener;
import app.ui.NotificationRefreshListener;
import app.ui.OpenDrawerClickListener;

import retrofit2.Response;
import retrofit2.Call;

import app.remote.ApiCallback;
import app.remote.RetrofitClient;

public class NotificationFragment extends Fragment {

    public ProfileMoreDialogBinding binding;
    public NotificationAdapter adapter;
    /**
     * The adapter is given this same list object, both in its constructor and later through
     * setNotifications.
     */
    public final ArrayList<Notification> notifications = new ArrayList<>();
    public static final int START_INDEX = 0;
    /**
     * Stays -1 until a load returns at least one notification; after that it holds the seq of the
     * last item received.
     */
    public int lastSeq = -1;
    public User user;

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Each lookup below must return non-null before the next id is tried; the binding is only
        // built when all five are found.
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        // Each required view is looked up in turn; i keeps the id of the one being checked
        int i = R.id.notificationLoginBtn;
        TextView reportButton = (TextView) k_2.q(view, R.id.notificationLoginBtn);
        if (reportButton != null) {
            i = R.id.notificationNone;
            LinearLayout rootLayout = (LinearLayout) k_2.q(view, R.id.notificationNone);
            if (rootLayout != null) {
                i = R.id.notificationNoneText;
                TextView reasonText = (TextView) k_2.q(view, R.id.notificationNoneText);
                if (reasonText != null) {
                    i = R.id.notificationRecycler;
                    RecyclerView backgroundView = (RecyclerView) k_2.q(view, R.id.notificationRecycler);
                    if (backgroundView != null) {
                        i = R.id.notificationSwipeLayout;
                        SwipeRefreshLayout closeButton = (SwipeRefreshLayout) k_2.q(view, R.id.notificationSwipeLayout);
                        if (closeButton != null) {
                            LinearLayout menuLayout = (LinearLayout) view;
                            // The root view itself is used as the binding's menuLayout, which is
                            // also the view returned to the fragment manager.
                            binding = new ProfileMoreDialogBinding(menuLayout, reportButton, rootLayout, reasonText, backgroundView, closeButton);
                            user = AppUtils.getUser(requireContext());
                            getContext();

                            RecyclerView.LayoutManager layoutManager =
                                    new LinearLayoutManager(getContext());
                            ((RecyclerView) binding.backgroundView).setLayoutManager(layoutManager);

                            // The adapter also gets the RecyclerView and this fragment, besides
                            // the list.
                            adapter = new NotificationAdapter(this, notifications,
                                    ((RecyclerView) binding.backgroundView));
                            ((RecyclerView) binding.backgroundView).setAdapter(adapter);
                            // Each listener receives this fragment, so it can call back into
                            // members such as loadNotifications.
                            adapter.loadMoreListener = new NotificationLoadMoreListener(this);
                            ((SwipeRefreshLayout) binding.closeButton).setOnRefreshListener(new NotificationRefreshListener(this));
                            binding.blockButton.setOnClickListener(new OpenDrawerClickListener(this));

                            // The first load starts before the view is returned, so the spinner is
                            // shown as soon as the screen appears.
                            loadNotifications();
                            return binding.menuLayout;
                        }
                    }
                }
            }
        }
        // If any lookup returned null, i still holds that view's id. For example, a missing
        // recycler leaves i at R.id.notificationRecycler, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public final void loadNotifications() {
        // The list is cleared before the request, so a refresh replaces the items instead of
        // adding to the old ones.
        notifications.clear();
        ((SwipeRefreshLayout) binding.closeButton).setRefreshing(true);

        Call<NotificationListResponse> call = RetrofitClient.getInstance(requireContext()).createApi().getNotifications();
        call.enqueue(new ApiCallback<NotificationListResponse>(requireContext(), call) {
            @Override
            public final void c(Call<NotificationListResponse> call, Response<NotificationListResponse> response) {
                super.c(call, response);
                // If the fragment is no longer alive, the handler returns here without touching
                // the views or the spinner.
                if (!FragmentUtils.isFragmentAlive(NotificationFragment.this)) return;
                // A body that is null or a response that is not successful skips the UI update. It
                // still reaches the spinner reset below.
                if (response.body() != null && response.isSuccessful()) {
                    List<Notification> serverNotifications = response.body().getData().getNotifications();
                    adapter.hasMore = response.body().getData().isHasNext();

                    // An empty result shows the empty-state panel, and the blockButton visibility
                    // then depends on the user. With no stored user the button is shown. With a
                    // guest it is shown together with the login text. With a regular user only the
                    // none text is shown and the button is gone.
                    if (serverNotifications.size() == 0) {
                        ((LinearLayout) binding.rootView).setVisibility(View.VISIBLE);
                        ((RecyclerView) binding.backgroundView).setVisibility(View.INVISIBLE);
                        if (user == null) binding.blockButton.setVisibility(View.VISIBLE);
                         else if (user.isGuest()) {
                            binding.reportButton.setText(getString(R.string.notification_login_text));
                            binding.blockButton.setVisibility(View.VISIBLE);
                        } else {
                            binding.reportButton.setText(getString(R.string.notification_none_text));
                            binding.blockButton.setVisibility(View.GONE);
                        }
                    } else {
                        ((LinearLayout) binding.rootView).setVisibility(View.INVISIBLE);
                        ((RecyclerView) binding.backgroundView).setVisibility(View.VISIBLE);

                        notifications.addAll(serverNotifications);
                        adapter.setNotifications(notifications);

                        // This reads the seq of the last element. For example, if items with seq
                        // 30, 20 and 10 arrive, lastSeq becomes 10.
                        lastSeq = notifications.get(notifications.size() - 1).getSeq();
                    }

                    // After any successful response, the badge on MainActivity is hidden, but only
                    // while its activity is still alive.
                    if (getActivity() != null && FragmentUtils.isActivityAlive(getActivity()))
                        ((CircleImageView) ((MainActivity) getActivity()).binding.notificationBadge).setVisibility(View.INVISIBLE);
                    if (user != null && user.isGuest() && FragmentUtils.isFragmentAlive(NotificationFragment.this) && getActivity() != null)
                        ((MainActivity) getActivity()).updateGuestState(true);
                }
                // This runs for both successful and unsuccessful responses, so the spinner always
                // stops and the adapter can accept another load-more.
                if (binding != null) {
                    ((SwipeRefreshLayout) binding.closeButton).setRefreshing(false);
                    adapter.isLoading = false;
                }
            }

            @Override
            public final void b(Call<NotificationListResponse> call, Throwable t) {
                // A failed call only resets the spinner and the loading flag. The list stays
                // empty, because it was cleared before the request.
                if (!FragmentUtils.isFragmentAlive(NotificationFragment.this)) return;
                if (binding != null) {
                    ((SwipeRefreshLayout) binding.closeButton).setRefreshing(false);
                    adapter.isLoading = false;
                }
            }

        });
    }

    /**
     * Only the first argument is serialized to JSON under the feed_list key. The fixed values are
     * position 0, type -1, last seq -1 and parent_nav 2, and the screen opens with comments
     * showing.
     */
    public final void openDetail(ArrayList notification, Comment comment, SubComment subComment) {
        Bundle args = new Bundle();
        Gson gson = new Gson();
        String notifications = gson.toJson(notification);
        args.putString(getString(R.string.feed_list), notifications);
        args.putInt(getString(R.string.feed_position), 0);
        args.putInt(getString(R.string.feed_type), -1);
        args.putInt(getString(R.string.feed_last_seq), -1);
        args.putInt(getString(R.string.parent_nav), 2);
        args.putBoolean(getString(R.string.feed_open_comment), true);
        // The comment and subComment keys are added only when non-null, so the detail screen must
        // handle each key being absent.
        if (comment != null) {
            String commentJson = gson.toJson(comment);
            args.putString(getString(R.string.feed_comment), commentJson);
        }
        if (subComment != null){
            String subCommentJson = gson.toJson(subComment);
            args.putString(getString(R.string.feed_sub_comment), subCommentJson);
        }
        Navigation.findNavController(binding.menuLayout)
                .navigate(R.id.action_notificationFragment_to_notificationDetailFragment, args, null);
    }

    /**
     * A null user returns early, so no navigation happens and no event is logged.
     */
    public final void openProfile(User orgUser) {
        if (orgUser == null) return;
        Bundle arguments = new Bundle();
        arguments.putSerializable(getString(R.string.profile_info), orgUser);
        arguments.putInt(getString(R.string.parent_nav), 2);
        Navigation.findNavController(binding.menuLayout)
                .navigate(R.id.action_notificationFragment_to_notificationProfileFragment, arguments, null);
        // The analytics event is logged only after navigate has returned.
        ComponentHolder.getInstance(requireContext()).logEvent("activity_move_to_profile");
    }
}
