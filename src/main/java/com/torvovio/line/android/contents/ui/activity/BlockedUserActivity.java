/*
 * Shows blocked users in a RecyclerView fed by BlockedUserAdapter and paged through the
 * getBlockedUsers API. reload resets paging to page 0, puts a single null row in the adapter and
 * enqueues the request; UserListCallback is given the activity, the context and the call to handle
 * the reply. Further pages go through the BlockedUserLoadMoreListener set on the adapter, and a
 * pull through the BlockedUserRefreshListener; both are built with this activity. allUsers and
 * blockedUsers are one list, and adapter and blockedUserAdapter are one adapter, so a change
 * through either name shows through the other.
 */
package com.torvovio.line.android.contents.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.UserListResponse;

import java.util.ArrayList;

import app.feed.ui.BlockedUserAdapter;
import app.remote.RetrofitClient;
import app.ui.listeners.BlockedUserBackClickListener;
import app.ui.listeners.BlockedUserLoadMoreListener;
import app.ui.listeners.BlockedUserRefreshListener;
import app.ui.listeners.UserListCallback;
import retrofit2.Call;

/**
 * The users the account has blocked, a page at a time, each with its unblock button. Pull to
 * reload from the first page.
 */
public class BlockedUserActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;
    public static final int L = 0;

    public Binding binding;
    /** The users shown; blockedUsers is the same list under the name the unblock dialog uses. */
    public final ArrayList<User> allUsers = new ArrayList<>();
    public final ArrayList<User> blockedUsers = allUsers;
    public BlockedUserAdapter adapter;
    public BlockedUserAdapter blockedUserAdapter;
    /**
     * The page last requested; reload sets it back to 0 and passes it to getBlockedUsers.
     */
    public int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_user);
        binding = new Binding(this);
        binding.backButton.setOnClickListener(new BlockedUserBackClickListener(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Starts with an empty list of its own; reload gives it a fresh list holding the loading
        // row before the first request goes out.
        adapter = new BlockedUserAdapter(this, new ArrayList<>(), binding.recyclerView);
        blockedUserAdapter = adapter;
        adapter.loadMoreListener = new BlockedUserLoadMoreListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(new BlockedUserRefreshListener(this));
        // The first page is requested as soon as the screen is built.
        reload();
    }

    /** Clears the list and asks for the first page; the null row shows loading until it arrives. */
    public void reload() {
        // Stops the pull spinner at once; the loading row added below takes over while the request
        // runs.
        binding.refreshLayout.setRefreshing(false);
        currentPage = 0;
        allUsers.clear();
        // A new list rather than a cleared one, so rows from earlier pages leave the adapter as
        // well as allUsers.
        adapter.users = new ArrayList<>();
        adapter.users.add(null);
        // Set before the call is enqueued, so the adapter counts as loading for the whole round
        // trip.
        adapter.isLoading = true;
        adapter.notifyDataSetChanged();
        Call<UserListResponse> call = RetrofitClient.getInstance(getApplicationContext()).createApi().getBlockedUsers(currentPage);
        call.enqueue(new UserListCallback(this, getApplicationContext(), call));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_right);
    }

    /** The views of activity_blocked_user. */
    public static final class Binding {
        public final TextView backButton;
        public final SwipeRefreshLayout refreshLayout;
        public final RecyclerView recyclerView;

        public Binding(AppCompatActivity activity) {
            backButton = activity.findViewById(R.id.blockedUserBackBtn);
            refreshLayout = activity.findViewById(R.id.blockedUserRefreshLayout);
            recyclerView = activity.findViewById(R.id.blockedUserRecyclerView);
        }
    }
}
