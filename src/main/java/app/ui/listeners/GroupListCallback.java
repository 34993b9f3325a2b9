package app.ui.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.feed.ui.GroupAdapter;
import app.feed.ui.GroupPagerAdapter2;
import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.Group;
import com.torvovio.line.android.contents.model.GroupListResponse;
import com.torvovio.line.android.contents.ui.activity.EditActivity;
import xc.a0_2;
import xc.b_2;

import java.util.ArrayList;

/**
 * Handles the group-list response for EditActivity and builds the sticker pager and the group
 * strip from the accumulated groups.
 */
public final class GroupListCallback extends ApiCallback<GroupListResponse> {

    public final EditActivity activity;

    public GroupListCallback(EditActivity activity, Context context, b_2<GroupListResponse> apiCall) {
        super(context, apiCall);
        this.activity = activity;
    }

    @Override
    public void b(b_2<GroupListResponse> call, Throwable t) {
        activity.showLoadingDialog();
    }

    @Override
    public void c(b_2<GroupListResponse> call, a0_2<GroupListResponse> response) {
        super.c(call, response);

        int currentGroupSeq = EditActivity.NO_OFFSET;
        EditActivity activity4 = this.activity;
        // Returns before touching the response when the activity is no longer alive.
        if (!activity4.isAlive()) return;

        GroupListResponse body;
        if ((body = response.b) == null || !response.a()) return;

        ArrayList<Group> groups = activity4.groups;
        // Appends rather than replaces, so each response adds to the groups already held; the
        // pager and group adapter below share this same list.
        groups.addAll(body.getData().getGroups());
        // Stores the seq of the last group in the whole list; get() throws if the list is still
        // empty here.
        activity4.currentGroupSeq = groups.get(groups.size() - 1).getSeq();

        if (activity4.isAlive()) {
            androidx.fragment.app.e0_2 fragmentManager = activity4.C();
            androidx.lifecycle.q_2 lifecycle = activity4.p;
            GroupPagerAdapter2 value = new GroupPagerAdapter2(fragmentManager, lifecycle, groups);
            activity4.stickerPagerAdapter = value;
            activity4.binding.storyPager.setAdapter(value);
            // Swiping is turned off, so the pager only changes page from code.
            activity4.binding.storyPager.setUserInputEnabled(false);
            Context applicationContext = activity4.getApplicationContext();
            GroupAdapter groupAdapter = new GroupAdapter(activity4, applicationContext, groups, 0);
            activity4.stickerBrandAdapter = groupAdapter;
            activity4.binding.listRecycler.setLayoutManager(new LinearLayoutManager(0));
            activity4.binding.listRecycler.setAdapter(groupAdapter);
            activity4.binding.gridRecycler.setLayoutManager(new LinearLayoutManager(0));
            activity4.binding.storyPager.a(new EditPageChangeListener(activity4));
            activity4.binding.storyPager.setOffscreenPageLimit(activity4.stickerPagerAdapter.c());
        }
    }
}
