/*
 * Loads groups and their users from getGroupUsers into one shared groups list, which both the grid
 * adapter and the group-tab adapter were built with, then has FollowUserAdapter rebuild its items.
 * The selection lives in selectedUserList, which UserAvatarAdapter was handed for the avatar strip
 * and which chosenUsers filters before use. onNext sends the chosen users' seqs in one follow
 * request and calls done on success, or calls done at once when nothing is chosen. done either
 * starts MainActivity in a cleared task or returns RESULT_OK, depending on the CLEAR_TASK_TAG
 * extra.
 */
package com.torvovio.line.android.contents.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Group;
import com.torvovio.line.android.contents.model.GroupListResponse;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.User;

import java.util.ArrayList;
import java.util.HashMap;

import app.feed.ui.FollowUserAdapter;
import app.feed.ui.GroupListAdapter;
import app.feed.ui.UserAvatarAdapter;
import app.remote.ApiCallback;
import app.remote.RetrofitClient;
import app.ui.listeners.FollowUserBackClickListener;
import app.ui.listeners.FollowUserScrollListener;
import app.ui.listeners.FollowUserSpanSizeLookup;
import app.util.FragmentUtils;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Suggested users by group, three to a row under group headers, with group tabs above. Tapping
 * users selects them (their avatars line up in the strip at the top); next follows them all and
 * goes on (to a fresh MainActivity after sign-up, else back where it was opened from).
 */
public class FollowUserActivity extends AppCompatActivity {
    public static final String CLEAR_TASK_TAG = "clear task when finish tag";
    /** The kinds of group whose users are suggested. */
    public static final String[] GROUP_TYPES = {"GROUP"};

    public Binding binding;
    /** The selected users; selectedUsers is the same list. */
    public final ArrayList<User> selectedUserList = new ArrayList<>();
    public final ArrayList<User> selectedUsers = selectedUserList;
    public final ArrayList<Group> groups = new ArrayList<>();
    public FollowUserAdapter adapter;
    /**
     * The same adapter object as adapter.
     */
    public FollowUserAdapter userAdapter;
    public GroupListAdapter brandAdapter;
    public UserAvatarAdapter userAvatarAdapter;
    public GridLayoutManager layoutManager;
    public int scrollOffset = 0;
    /** Set when the sign-up started this screen: leaving it opens MainActivity in a fresh task. */
    public boolean launchMainOnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_user);
        binding = new Binding(this);
        // A missing extra reads as false, so a plain launch finishes back to its caller.
        launchMainOnBack = getIntent().getBooleanExtra(CLEAR_TASK_TAG, false);
        binding.backButton.setOnClickListener(new FollowUserBackClickListener(this));
        binding.multiShareNextBtn.setOnClickListener(v -> onNext());
        // INVISIBLE keeps the button's space in the layout; nothing in this class makes it visible
        // again.
        binding.multiShareNextBtn.setVisibility(View.INVISIBLE);

        // Handed the selection list itself, the same one that chosenUsers and onNext read.
        userAvatarAdapter = new UserAvatarAdapter(getApplicationContext(), selectedUserList);
        binding.userAvatarRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        binding.userAvatarRecyclerView.setAdapter(userAvatarAdapter);

        adapter = new FollowUserAdapter(this, groups);
        userAdapter = adapter;
        // Three spans per row; FollowUserSpanSizeLookup, built with this activity, decides how
        // many spans each item takes.
        layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        layoutManager.setSpanSizeLookup(new FollowUserSpanSizeLookup(this));
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new FollowUserScrollListener(this));

        LinearLayoutManager tabManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false);
        brandAdapter = new GroupListAdapter(this, groups, tabManager);
        binding.groupRecyclerView.setLayoutManager(tabManager);
        binding.groupRecyclerView.setAdapter(brandAdapter);

        // Called last, so both adapters exist before any reply can reach them.
        loadGroups();
    }

    public void loadGroups() {
        Call<GroupListResponse> call = RetrofitClient.getInstance(getApplicationContext()).createApi().getGroupUsers(GROUP_TYPES);
        call.enqueue(new ApiCallback<GroupListResponse>(getApplicationContext(), call) {
            @Override
            public void c(Call<GroupListResponse> call, Response<GroupListResponse> response) {
                super.c(call, response);
                // The reply can arrive after the screen is gone; in that case nothing is touched.
                if (!FragmentUtils.isAlive(FollowUserActivity.this)) return;
                GroupListResponse body = response.body();
                // A missing piece or a status outside 2xx keeps the groups already shown.
                if (body == null || !response.isSuccessful() || body.getData() == null || body.getData().getGroups() == null) return;
                // Cleared and refilled in place, keeping the same object both adapters were given.
                groups.clear();
                groups.addAll(body.getData().getGroups());
                // The grid adapter rebuilds its items, while the tab adapter is only notified.
                adapter.buildItems();
                brandAdapter.notifyDataSetChanged();
            }
        });
    }

    /** The selection, without the empty-strip placeholder. */
    public ArrayList<User> chosenUsers() {
        ArrayList<User> users = new ArrayList<>();
        for (User user : selectedUserList) {
            if (user != null) users.add(user);
        }
        return users;
    }

    public void onNext() {
        ArrayList<User> users = chosenUsers();
        // With nothing chosen, no request is sent and the screen is left at once.
        if (users.isEmpty()) {
            done();
            return;
        }
        // Chosen users with seqs 4 and 9 give the map {"userSeqs": [4, 9]} passed to followUser.
        Integer[] seqs = new Integer[users.size()];
        for (int i = 0; i < seqs.length; i++) seqs[i] = users.get(i).getSeq();
        HashMap<String, Integer[]> params = new HashMap<>();
        params.put("userSeqs", seqs);
        Context context = getApplicationContext();
        Call<StatusResponse> call = RetrofitClient.getInstance(context).createApi().followUser(params);
        call.enqueue(new ApiCallback<StatusResponse>(context, call) {
            @Override
            public void b(Call<StatusResponse> call, Throwable t) {
                if (FragmentUtils.isAlive(FollowUserActivity.this)) {
                    FragmentUtils.makeToast(FollowUserActivity.this, getString(R.string.error_toast_message)).show();
                }
            }

            @Override
            public void c(Call<StatusResponse> call, Response<StatusResponse> response) {
                super.c(call, response);
                if (!FragmentUtils.isAlive(FollowUserActivity.this)) return;
                // Both a body and a successful status are needed to move on; otherwise the
                // selection stays intact and next can be pressed again.
                if (response.body() != null && response.isSuccessful()) {
                    done();
                } else {
                    FragmentUtils.makeToast(FollowUserActivity.this, getString(R.string.error_toast_message)).show();
                }
            }
        });
    }

    /** Leaves the screen after following: to a fresh MainActivity after sign-up, else back. */
    public void done() {
        if (launchMainOnBack) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // CLEAR_TASK finishes every activity of the existing task, this one included, so back
            // from MainActivity does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            // The result has no data.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key does exactly what a tap on the back button does.
        binding.backButton.performClick();
    }

    /** The views of activity_follow_user. */
    public static final class Binding {
        public final TextView backButton;
        public final TextView multiSharePostTitle;
        public final TextView multiShareNextBtn;
        public final LinearLayout upperLayout;
        public final RecyclerView userAvatarRecyclerView;
        public final RecyclerView groupRecyclerView;
        public final RecyclerView recyclerView;

        public Binding(AppCompatActivity activity) {
            backButton = activity.findViewById(R.id.followUserBackBtn);
            multiSharePostTitle = activity.findViewById(R.id.followUserTitle);
            multiShareNextBtn = activity.findViewById(R.id.followUserNextBtn);
            upperLayout = activity.findViewById(R.id.followUserUpperLayout);
            userAvatarRecyclerView = activity.findViewById(R.id.followUserAvatarRecyclerView);
            groupRecyclerView = activity.findViewById(R.id.followUserGroupRecyclerView);
            recyclerView = activity.findViewById(R.id.followUserRecyclerView);
        }
    }
}
