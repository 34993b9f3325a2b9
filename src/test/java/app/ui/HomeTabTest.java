/*
 * Robolectric tests for the home tab and the screens a push link or a feed list opens, run against
 * the local stub server. A test signs in a seeded user or a guest, starts `MainActivity` with
 * `start`, and reaches the home pager's pages through `page`. It taps views and polls the
 * fragments' lists or the server state with `Wait.until`. The static helpers `start`, `page`,
 * `tile`, `scrollToEnd` and `find` are shared with the other test classes: `tile` forces a layout
 * so that view holders exist, and `find` walks nested fragment managers for a resumed fragment.
 * The server is shared with `CommentDialogTest`, and the API client is cleared before each test.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.Wait;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.ui.activity.MainActivity;
import com.torvovio.line.android.contents.ui.activity.SignUpActivity;
import com.torvovio.line.android.contents.ui.fragment.DetailFragment;
import com.torvovio.line.android.contents.ui.fragment.FeedListFragment;
import com.torvovio.line.android.contents.ui.fragment.HomeFragment;
import com.torvovio.line.android.contents.ui.fragment.TemplateListFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.remote.RetrofitClient;

import stub.deco.DecoServer;
import stub.deco.DecoState;
import stub.deco.FeedRoutes;

/** The Deco home tab - following and trending feeds, recommended users, links, feed list page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabTest {
    /**
     * One stub server per class, also handed to `CommentDialogTest` so its helpers use the same
     * state.
     */
    static DecoServer server;

    @BeforeClass
    public static void startServer() {
        server = DecoServer.start();
        CommentDialogTest.server = server;
    }

    /** The API client is a process-wide singleton holding the first test's context (and its token). */
    @Before
    public void freshApiClient() {
        // Clearing the field keeps a client built in an earlier test from being reused in this
        // one.
        RetrofitClient.instance = null;
    }

    @Test
    public void homeShowsTrendingAndFollowingAndKeepsThePage() {
        CommentDialogTest.signIn(server.state.userByEmail("alice@example.com"));
        HomeFragment home = find(start(null), HomeFragment.class);
        ViewPager2 pager = (ViewPager2) home.binding.pager;
        // a signed-in user gets following (0) and trending (1); trending opens first
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        HomeFeedFragment trending = page(home, 1);
        Wait.until(() -> trending.feeds.size() > 0);
        // The first load is capped at one page. For example, with 7 visible feeds and a larger
        // page size, 7 are expected.
        assertEquals(Math.min(FeedRoutes.PAGE, server.state.visibleFeeds(server.state.userByEmail("alice@example.com")).size()),
                trending.feeds.size());

        // Tapping the following label moves the pager to page 0.
        home.binding.subtitleText.performClick();
        assertEquals(0, pager.getCurrentItem());
        HomeFeedFragment following = page(home, 0);
        Wait.until(() -> following.feeds.size() > 0);
        // This check expects the seeded state to give alice only bob's posts on her following
        // page.
        for (Object f : following.feeds) assertEquals("bob", ((Feed) f).getOwner().getUsername());
        // The chosen page is saved in shared preferences; the -1 default makes a missing value
        // fail the check.
        assertEquals(0, RuntimeEnvironment.getApplication()
                .getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE)
                .getInt("lf_athens_home_page_tag", -1));
    }

    @Test
    public void sortSwitchMarksTheSelectedLabel() {
        CommentDialogTest.signIn(server.state.userByEmail("alice@example.com"));
        HomeFragment home = find(start(null), HomeFragment.class);
        // trending is selected: its dark label sits on the light mark, following's white one on black
        assertTrue(behind(home, home.binding.titleText) > 0xC0);
        assertTrue(behind(home, home.binding.subtitleText) < 0x40);
        // the switch ends where its labels end, on either tab
        assertEquals(home.binding.titleText.getRight(), home.binding.container.getWidth());
        home.binding.subtitleText.performClick();
        // 100 ms of simulated time lets the mark move to the newly chosen label before the pixels
        // are sampled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(behind(home, home.binding.subtitleText) > 0xC0);
        assertTrue(behind(home, home.binding.titleText) < 0x40);
        assertEquals(home.binding.titleText.getRight(), home.binding.container.getWidth());
    }

    /** The red value of the sort switch a little below the top of this label's middle. */
    private static int behind(HomeFragment home, TextView label) {
        // The switch is drawn into an ARGB bitmap and one pixel's red channel is read. The x
        // position is the label's horizontal centre and the y position is a fifth of the switch's
        // height; a 60 px tall switch is sampled at row 12.
        View sort = home.binding.container;
        Bitmap shot = Bitmap.createBitmap(sort.getWidth(), sort.getHeight(), Bitmap.Config.ARGB_8888);
        sort.draw(new Canvas(shot));
        return Color.red(shot.getPixel(label.getLeft() + label.getWidth() / 2, sort.getHeight() / 5));
    }

    @Test
    public void guestBannerAsksToSignIn() {
        CommentDialogTest.signIn(server.state.guestFor("home-test-device"));
        MainActivity activity = start(null);
        HomeFragment home = find(activity, HomeFragment.class);
        // A guest sees the `headerLayout` banner, and tapping it starts the sign-up screen.
        assertEquals(View.VISIBLE, home.binding.headerLayout.getVisibility());
        home.binding.headerLayout.performClick();
        assertEquals(SignUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void houseAdOpensItsLinkAndReportsTheClick() {
        // A seeded ad is expected as the first item of trending.
        FeedRoutes.Ad ad = FeedRoutes.addAd(server.state, server.state.userByName("carol"), "https://example.com/ad", "white");
        CommentDialogTest.signIn(server.state.userByEmail("bob@example.com"));
        MainActivity activity = start(null);
        HomeFeedFragment trending = page(find(activity, HomeFragment.class), 1);
        Wait.until(() -> trending.feeds.size() > 0);
        assertEquals(ad.feedSeq, ((Feed) trending.feeds.get(0)).getSeq());
        View tile = tile(trending.binding.homeFeedRecycler, 0);
        // Tapping the ad layout, not the whole tile, opens its link with `ACTION_VIEW`.
        tile.findViewById(R.id.feedCardAdLayout).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/ad", opened.getDataString());
        // The click is also reported, raising the ad's `clicks` on the server to exactly one.
        Wait.until(() -> ad.clicks == 1);
    }

    @Test
    public void emptyFollowingShowsRecommendedUsers() {
        // A new user follows nobody, so the following page falls back to recommended users.
        DecoState.User dave = server.state.addUser("dave@example.com", "dave", "password4");
        CommentDialogTest.signIn(dave);
        HomeFeedFragment following = page(find(start(null), HomeFragment.class), 0);
        // The adapter is set only once the recommendation reply arrives, hence the wait for it to
        // be non-null.
        Wait.until(() -> following.recommendUserAdapter != null);
        assertEquals(View.VISIBLE, following.binding.homeRecommendUserPagerLayout.getVisibility());
        // one card per recommended user and the "more" card
        assertTrue(following.recommendUserAdapter.getItemCount() >= 4);
        RecommendUserFragment first = (RecommendUserFragment) following.recommendUserAdapter.createFragment(0);
        // The card's view binding is filled in asynchronously, so the test waits before tapping
        // its follow button.
        Wait.until(() -> first.binding != null);
        first.binding.followButton.performClick();
        Wait.until(() -> dave.following.contains(first.user.getSeq()));
    }

    @Test
    public void feedLinkOpensTheFeedAndLogsThePush() {
        CommentDialogTest.signIn(server.state.userByEmail("alice@example.com"));
        DecoState.Feed feed = CommentDialogTest.feedOf("carol");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // `push_scheme_tag` carries the deep link and `push_notification_seq` the id that the app
        // reports back as read.
        intent.putExtra("push_scheme_tag", "athens://feed/" + feed.seq);
        intent.putExtra("push_notification_seq", "77");
        MainActivity activity = start(intent);
        Wait.until(() -> find(activity, DetailFragment.class) != null);
        DetailFragment detail = find(activity, DetailFragment.class);
        assertEquals(feed.seq, detail.feedList.get(0).getSeq());
        // The server marks push "77" as read once the app has handled the link.
        Wait.until(() -> FeedRoutes.pushRead("77"));
    }

    @Test
    public void newTemplatesLinkOpensTheListThatPagesByScrolling() {
        CommentDialogTest.signIn(server.state.userByEmail("alice@example.com"));
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("push_scheme_tag", "athens://newTemplate"));
        Wait.until(() -> find(activity, TemplateListFragment.class) != null);
        TemplateListFragment list = find(activity, TemplateListFragment.class);
        // The first load fills exactly one page.
        assertEquals(FeedRoutes.PAGE, list.templates.size());
        // Scrolling to the end fires the list's scroll listener, which should request the next
        // page.
        scrollToEnd((RecyclerView) list.binding.third);
        Wait.until(() -> list.templates.size() > FeedRoutes.PAGE);
    }

    @Test
    public void feedListPageOpensTheTappedFeed() {
        CommentDialogTest.signIn(server.state.userByEmail("alice@example.com"));
        MainActivity activity = start(null);
        List<Feed> feeds = new ArrayList<>();
        feeds.add(CommentDialogTest.feed(CommentDialogTest.feedOf("bob").seq));
        feeds.add(CommentDialogTest.feed(CommentDialogTest.feedOf("carol").seq));
        Bundle args = new Bundle();
        // The feed list page takes the same Gson JSON list and resource-named keys as the detail
        // screen.
        args.putString(CommentDialogTest.text(R.string.feed_list), new Gson().toJson(feeds));
        args.putString(CommentDialogTest.text(R.string.feed_list_title), "Weekly");
        args.putInt(CommentDialogTest.text(R.string.parent_nav), 0);
        activity.navController.navigate(R.id.action_homeFragment_to_homeFeedListFragment, args);
        shadowOf(Looper.getMainLooper()).idle();
        FeedListFragment list = find(activity, FeedListFragment.class);
        assertNotNull(list);
        assertEquals(2, list.adapter.getItemCount());
        // Tapping the second tile must open the detail screen at position 1 with that same feed.
        tile((RecyclerView) list.binding.contentView, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DetailFragment detail = find(activity, DetailFragment.class);
        assertNotNull("detail opened", detail);
        assertEquals(1, detail.feedPosition);
        assertEquals(feeds.get(1).getSeq(), detail.feedList.get(detail.feedPosition).getSeq());
    }

    /**
     * `setup` takes the activity through create, start, resume and visible. The idle then runs the
     * work it posted to the main looper, so fragments are in place on return. A null intent starts
     * it as a launcher would.
     */
    static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * `FragmentStateAdapter` tags each page fragment "f" followed by its item id, which is taken
     * here to be the position. A missing page fails with that position in the message.
     */
    static HomeFeedFragment page(HomeFragment home, int position) {
        Fragment f = home.getChildFragmentManager().findFragmentByTag("f" + position);
        assertNotNull("home page " + position, f);
        return (HomeFeedFragment) f;
    }

    /** The laid-out tile at this position of a feed grid. */
    static View tile(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        assertNotNull("tile " + position, holder);
        return holder.itemView;
    }

    /** Lays a grid out and scrolls it to its end as a finger would, so its scroll listener sees it. */
    static void scrollToEnd(RecyclerView grid) {
        // The first `tile` call lays the grid out so there is something to scroll. Then 100000 px
        // is far more than any test list, and `scrollBy` delivers `onScrolled` to listeners as a
        // drag would.
        tile(grid, 0);
        grid.scrollBy(0, 100000);
    }

    /**
     * Searches from the activity's top-level fragments down through every child manager.
     */
    static <T extends Fragment> T find(MainActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isResumed()) return (T) f;
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
