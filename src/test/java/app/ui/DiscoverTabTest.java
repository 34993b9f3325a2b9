/*
 * Robolectric tests of the discover tab and the pages it opens: search, tag feeds, group feeds and
 * the asset page. Each test signs in, starts MainActivity through HomeTabTest.start, selects the
 * discover tab as a tap on the bottom navigation would, then waits on fragment fields that network
 * loads fill. The paging tests add PAGE + 2 feeds, so the first load holds exactly PAGE and
 * scrolling to the end fetches the remaining two. HomeTabTest supplies the fragment lookup, the
 * list layout and the scrolling helpers.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.Wait;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.Group;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.MainActivity;
import com.torvovio.line.android.contents.ui.fragment.DiscoverAssetFragment;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;
import com.torvovio.line.android.contents.ui.fragment.GroupFeedsFragment;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;
import com.torvovio.line.android.contents.ui.fragment.TagFeedsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.deco.DecoServer;
import stub.deco.DecoState;
import stub.deco.FeedRoutes;

/** The Deco discover tab, search, tag feeds, group feeds and the asset page. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest {
    /**
     * Shared by all tests in the class. Users, feeds and follows added by one test stay in its
     * state for the tests after it.
     */
    static DecoServer server;

    /**
     * Runs once before any test, so discover and the tests can read server.state.
     */
    @BeforeClass
    public static void startServer() {
        server = DecoServer.start();
    }

    /**
     * Saves the access token, refresh token and user where the app reads its session from.
     */
    static void signIn(DecoState.User u) {
        // the API client is built once per process with the first test's Application context
        app.remote.RetrofitClient.instance = null;
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        DecoServer s = DecoServer.start();
        DecoState.Session session = s.state.newSession(u);
        app.support.AppUtils.saveToken(context, session.accessToken);
        app.support.AppUtils.saveRefreshToken(context, session.refreshToken);
        Gson gson = new Gson();
        app.support.AppUtils.saveUser(context, gson.fromJson(gson.toJson(s.state.userJson(u, u)), User.class));
    }

    /** Signs in, starts the main screen and selects the discover tab as a user taps it. */
    static DiscoverFragment discover(String email) {
        DiscoverTabTest.signIn(server.state.userByEmail(email));
        MainActivity activity = HomeTabTest.start(null);
        ((BottomNavigationView) activity.binding.bottomNavigation).setSelectedItemId(R.id.search_navigation);
        shadowOf(Looper.getMainLooper()).idle();
        DiscoverFragment discover = HomeTabTest.find(activity, DiscoverFragment.class);
        assertNotNull("discover tab", discover);
        return discover;
    }

    /** The laid-out section row at this position of the discover list. */
    static androidx.recyclerview.widget.RecyclerView.ViewHolder row(DiscoverFragment discover, int position) {
        // The view that tile returns is not used. The holder at the same position is returned so
        // callers can cast it to the section's holder type.
        HomeTabTest.tile(discover.binding.recycler, position);
        return discover.binding.recycler.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void discoverShowsItsSectionsAndFollowsTheCreator() {
        // A newly added user follows no one yet, so the focused creator shown can be checked as
        // someone else who is not followed.
        DecoState.User dave = server.state.addUser("dave8@example.com", "dave8", "password8");
        DiscoverFragment discover = discover("dave8@example.com");
        // The screen fires separate loads for feeds, tag, creator and assets. The test waits for
        // all four before counting sections.
        Wait.until(() -> discover.feedList.size() > 0 && discover.discoverAdapter.tag != null
                && discover.discoverAdapter.discoverUser != null && discover.assetList.size() > 0);
        // The adapter shows five sections once every load has arrived. Row 3 is the creator's
        // section and row 2 the stickers section used by the asset test.
        assertEquals(5, discover.discoverAdapter.getItemCount());
        // the focused creator's row: following from it reaches the server
        User creator = discover.discoverAdapter.discoverUser.getUser();
        assertTrue(creator.getSeq() != dave.seq && !creator.doIFollow());
        ((app.feed.ui.DiscoverAdapter.DiscoverUserViewHolder) row(discover, 3)).binding.layout.performClick();
        // The follow is confirmed on the server side, through the new user's following list.
        Wait.until(() -> dave.following.contains(creator.getSeq()));

        // pull to refresh loads the lists again; its spinner stops just below the header
        assertEquals(discover.binding.topLayout.getBottom(),
                discover.binding.swipeLayout.getTop() + discover.binding.swipeLayout.getProgressViewEndOffset());
        discover.binding.swipeLayout.setRefreshing(true);
        // Calls the refresh listener directly after turning refreshing on, as a pull does. The
        // spinner must be off again once the reload has filled the feeds.
        new DiscoverRefreshListener(discover).onRefresh();
        Wait.until(() -> discover.feedList.size() > 0);
        assertTrue(!discover.binding.swipeLayout.isRefreshing());
    }

    @Test
    public void searchFindsAccountsAndTagsAndOpensTheProfile() {
        DiscoverFragment discover = discover("alice@example.com");
        discover.binding.searchEditText.requestFocus();
        // the header slides away while the search row stays on screen
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        int[] at = new int[2];
        discover.binding.searchEditText.getLocationOnScreen(at);
        assertTrue("search field on screen", at[1] >= 0 && discover.binding.searchCancelBtn.isShown());
        discover.binding.searchEditText.setText("ca");
        // The result pages are found by the tags "f0" and "f1", which ViewPager2's
        // FragmentStateAdapter gives by item id. With the default ids these are the first two
        // pages, accounts and tags.
        SearchUserFragment users = (SearchUserFragment) discover.getChildFragmentManager().findFragmentByTag("f0");
        SearchTagFragment tags = (SearchTagFragment) discover.getChildFragmentManager().findFragmentByTag("f1");
        // Each kind of search gets one match for the query "ca".
        Wait.until(() -> users.users.size() == 1 && tags.tags.size() == 1);
        assertEquals("carol", ((User) users.users.get(0)).getUsername());
        assertEquals("cat", ((com.torvovio.line.android.contents.model.Tag) tags.tags.get(0)).getContent());
        discover.binding.searchEditText.setText("zqxv");
        // A query with no matches leaves the account list empty and shows the no-results text with
        // the query in it.
        Wait.until(() -> "No results for zqxv :(".equals(((android.widget.TextView) users.binding.c).getText().toString()));
        // Typing the query again after an empty result fills the account list once more, so the
        // tap below has a row to press.
        discover.binding.searchEditText.setText("ca");
        Wait.until(() -> users.users.size() == 1);

        // Tapping the first account opens its profile, and idle runs the navigation.
        HomeTabTest.tile((androidx.recyclerview.widget.RecyclerView) users.binding.d, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProfileFragment profile = HomeTabTest.find((MainActivity) discover.requireActivity(), ProfileFragment.class);
        assertNotNull("profile opened", profile);
        assertEquals("carol", profile.user.getUsername());
    }

    @Test
    public void tagFeedsPageThroughTheTag() {
        DecoState.User bob = server.state.userByEmail("bob@example.com");
        // Adds PAGE + 2 feeds with the tag and "#dog" in their content, so a second page is needed
        // to get the last two.
        for (int i = 0; i < FeedRoutes.PAGE + 2; i++) server.state.addFeed(bob, "wallpaper", "dog " + i + " #dog", "dog");
        DiscoverFragment discover = discover("alice@example.com");
        // The Tag model is built from the server's seq for the tag, its name and the number of
        // feeds just added.
        com.torvovio.line.android.contents.model.Tag tag = new com.torvovio.line.android.contents.model.Tag(
                server.state.tag("dog").seq, "dog", FeedRoutes.PAGE + 2);
        discover.openTagFeeds(tag);
        shadowOf(Looper.getMainLooper()).idle();
        TagFeedsFragment feeds = HomeTabTest.find((MainActivity) discover.requireActivity(), TagFeedsFragment.class);
        assertNotNull("tag feeds opened", feeds);
        assertEquals("#dog", ((android.widget.TextView) feeds.binding.text).getText().toString());
        // The first load stops at one page. The wait after scrolling then expects exactly the two
        // extra feeds.
        Wait.until(() -> feeds.feeds.size() == FeedRoutes.PAGE);
        HomeTabTest.scrollToEnd(feeds.binding.feedRecyclerView);
        Wait.until(() -> feeds.feeds.size() == FeedRoutes.PAGE + 2);
        // Every loaded feed must carry the tag in its content.
        for (Object f : feeds.feeds) assertTrue(((Feed) f).getContent().contains("#dog"));
    }

    @Test
    public void groupFeedsShowTheGroupMembersFeedsPageByPage() {
        DecoState.User carol = server.state.userByEmail("carol@example.com");
        // Adds PAGE + 2 feeds for the member, so the group's list cannot fit into a single page.
        for (int i = 0; i < FeedRoutes.PAGE + 2; i++) server.state.addFeed(carol, "wallpaper", "calm " + i);
        DiscoverFragment discover = discover("alice@example.com");
        DecoState.Group calm = null;
        // Picks the group named "Calm" from the server state. If several groups have that name,
        // the last one iterated wins.
        for (DecoState.Group g : server.state.groups.values()) if (g.name.equals("Calm")) calm = g;
        Gson gson = new Gson();
        // The group is turned into the app's Group model through Gson and passed as a Serializable
        // argument, with parent_nav set to 1.
        Group group = gson.fromJson(gson.toJson(server.state.groupJson(calm, null, false)), Group.class);
        Bundle args = new Bundle();
        args.putSerializable(discover.getString(R.string.group_info), group);
        args.putInt(discover.getString(R.string.parent_nav), 1);
        ((MainActivity) discover.requireActivity()).navController.navigate(R.id.action_discoverFragment_to_groupFeedsFragment, args);
        shadowOf(Looper.getMainLooper()).idle();
        GroupFeedsFragment feeds = HomeTabTest.find((MainActivity) discover.requireActivity(), GroupFeedsFragment.class);
        assertNotNull("group feeds opened", feeds);
        Wait.until(() -> feeds.feeds.size() == FeedRoutes.PAGE);
        HomeTabTest.scrollToEnd(feeds.binding.recyclerView);
        // The expected total comes from the server's feed count for the member, so feeds the
        // member had before this test are counted too.
        Wait.until(() -> feeds.feeds.size() == server.state.feedCount(carol.seq));
        for (Object f : feeds.feeds) assertEquals("carol", ((Feed) f).getOwner().getUsername());
    }

    @Test
    public void assetPageShowsItsAssetsAndRelatedTemplates() {
        DiscoverFragment discover = discover("alice@example.com");
        Wait.until(() -> discover.assetList.size() > 0);
        ((app.feed.ui.DiscoverAdapter.StickersViewHolder) row(discover, 2)).binding.tagButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DiscoverAssetFragment asset = HomeTabTest.find((MainActivity) discover.requireActivity(), DiscoverAssetFragment.class);
        assertNotNull("asset page opened", asset);
        // The asset page shows the same assets that the discover screen loaded.
        assertEquals(discover.assetList.size(), asset.assetAdapter.getItemCount());
        Wait.until(() -> asset.relatedTemplates.size() > 0);
        // a related template opens the template editor and is counted as such
        HomeTabTest.tile((androidx.recyclerview.widget.RecyclerView) asset.binding.fourth, 0).performClick();
        assertEquals(com.torvovio.line.android.contents.ui.activity.TemplateEditActivity.class.getName(),
                shadowOf(asset.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(l -> l.msg.startsWith("click_discover_related_template ")));
    }
}
