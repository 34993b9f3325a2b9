/*
 * Loads the sticker groups into the edit screen. The response's groups are appended to the
 * activity's groups list, and the last group's seq is stored. The same list then backs a new
 * GroupPagerAdapter2 on the story pager and a horizontal GroupAdapter on listRecycler. A
 * page-change listener is registered to link the two. All of this happens only while the activity
 * is alive and only for a successful response with a body.
 */
package app.ui.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.feed.ui.GroupAdapter;
import app.feed.ui.GroupPagerAdapter2;
import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.Group;
import com.torvovio.line.android.contents.model.GroupListResponse;
import com.torvovio.line.android.contents.ui.activity.EditActivity;
import retrofit2.Response;
import retrofit2.Call;

import java.util.ArrayList;

public final class GroupListCallback extends ApiCallback<GroupListResponse> {

    public final EditActivity activity;

    public GroupListCallback(EditActivity activity, Context context, Call<GroupListResponse> apiCall) {
        super(context, apiCall);
        this.activity = activity;
    }

    @Override
    public void b(Call<GroupListResponse> call, Throwable t) {
        activity.showNetworkWarning();
    }

    @Override
    public void c(Call<GroupListResponse> call, Response<GroupListResponse> response) {
        super.c(call, response);

        int currentGroupSeq = EditActivity.NO_OFFSET;
        EditActivity activity4 = this.activity;
        if (!activity4.isAlive()) return;

        GroupListResponse body;
        // A failed response or a missing body leaves the list and the adapters untouched.
        if ((body = response.body()) == null || !response.isSuccessful()) return;

        ArrayList<Group> groups = activity4.groups;
        // addAll appends, so a second response adds its groups after the ones already in the list
        // rather than replacing them.
        groups.addAll(body.getData().getGroups());
        // With no groups there is no page to show.
        if (groups.isEmpty()) return;
        // Stores the seq of the last group in the whole list.
        activity4.currentGroupSeq = groups.get(groups.size() - 1).getSeq();

        if (activity4.isAlive()) {
            androidx.fragment.app.FragmentManager fragmentManager = activity4.getSupportFragmentManager();
            androidx.lifecycle.Lifecycle lifecycle = activity4.getLifecycle();
            GroupPagerAdapter2 value = new GroupPagerAdapter2(fragmentManager, lifecycle, groups);
            activity4.stickerPagerAdapter = value;
            activity4.binding.storyPager.setAdapter(value);
            // Swiping on the story pager is turned off, so only code, such as selection from the
            // group list, changes the page.
            activity4.binding.storyPager.setUserInputEnabled(false);
            Context applicationContext = activity4.getApplicationContext();
            GroupAdapter groupAdapter = new GroupAdapter(activity4, applicationContext, groups, 0);
            activity4.stickerBrandAdapter = groupAdapter;
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so groups are laid out in a single
            // horizontal row.
            activity4.binding.listRecycler.setLayoutManager(new LinearLayoutManager(applicationContext, 0, false));
            activity4.binding.listRecycler.setAdapter(groupAdapter);
            // gridRecycler only gets a horizontal layout manager here; no adapter is set on it in
            // this method.
            activity4.binding.gridRecycler.setLayoutManager(new LinearLayoutManager(applicationContext, 0, false));
            activity4.binding.storyPager.registerOnPageChangeCallback(new EditPageChangeListener(activity4));
            // The limit equals the page count, so every group page stays in memory; for 8 groups
            // the limit is 8. The empty check above keeps this count at least 1, which ViewPager2
            // requires.
            activity4.binding.storyPager.setOffscreenPageLimit(activity4.stickerPagerAdapter.getItemCount());
        }
    }
}
