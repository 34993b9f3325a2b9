/*
 * Robolectric tests for the feed detail screen, run against a local stub server whose in-memory
 * state each test seeds and then checks. Tests create feeds or users in `server.state` and sign in
 * through `CommentDialogTest`. They start `MainActivity` through `HomeTabTest.start` and open the
 * detail page with `open`, which navigates as a tile tap does and waits for the server's detail
 * reply. They then tap the page's bound views and use `Wait.until` to poll either the server state
 * or the views. The static `server` is handed to `CommentDialogTest` so that its helpers talk to
 * the same server, and the API client is cleared before every test.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.Wait;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.ui.activity.MainActivity;
import com.torvovio.line.android.contents.ui.activity.SignUpActivity;
import com.torvovio.line.android.contents.ui.fragment.DetailFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.remote.RetrofitClient;

import stub.deco.DecoServer;
import stub.deco.DecoState;
import stub.deco.FeedRoutes;

/** The Deco feed detail - pager, like, download, share, owner, options. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedDetailTest {
    /**
     * One stub server for the whole class, started before the first test and shared with the
     * helper classes.
     */
    static DecoServer server;

    @BeforeClass
    public static void startServer() {
        server = DecoServer.start();
        // `CommentDialogTest`'s static helpers (`signIn`, `feed`, `find`) read their own `server`
        // field, so it must point at this instance before any test uses them.
        CommentDialogTest.server = server;
    }

    /** The API client is a process-wide singleton holding the first test's context (and its token). */
    @Before
    public void freshApiClient() {
        // With the field cleared, a client built during an earlier test is not kept for this one.
        RetrofitClient.instance = null;
    }

    @Test
    public void pagerReportsTheViewAndLoadsMoreAtTheEnd() {
        DecoState.User alice = server.state.userByEmail("alice@example.com");
        // Twelve extra posts make the trending list longer than the two feeds handed to the pager,
        // so there is a next page to fetch.
        for (int i = 0; i < 12; i++) server.state.addFeed(server.state.userByName("bob"), "wallpaper", "more " + i);
        List<DecoState.Feed> trending = server.state.visibleFeeds(alice);
        MainActivity activity = signedIn("alice@example.com");
        // Opening at position 0 with type 1 and the second feed's seq as `lastSeq` gives the
        // screen a cursor to page from once the last loaded item is reached.
        FeedDetailFragment first = open(activity, trending.subList(0, 2), 0, 1, trending.get(1).seq);
        assertEquals(trending.get(0).seq, first.feed.getSeq());
        // Showing a page reports a view to the server, which records it in `viewLogs` under the
        // feed's seq.
        Wait.until(() -> hasLog(FeedRoutes.viewLogs, trending.get(0).seq));
        DetailFragment detail = HomeTabTest.find(activity, DetailFragment.class);
        ((ViewPager2) detail.binding.detailPager).setCurrentItem(1, false);
        Wait.until(() -> detail.feedList.size() > 2);
        // The third trending feed comes after `lastSeq` in the server's list, so it must be among
        // the appended items.
        assertTrue("next page appended", detail.feedList.stream().anyMatch(f -> f.getSeq() == trending.get(2).seq));
    }

    @Test
    public void likeAndDownloadAreCounted() {
        DecoState.Feed feed = server.state.addFeed(server.state.userByName("carol"), "wallpaper", "like me");
        FeedDetailFragment page = open(signedIn("bob@example.com"), one(feed), 0, -1, -1);
        page.binding.bodyImageC.performClick();
        // The like count changes on screen at once, before the server has answered; the server is
        // only polled afterwards.
        assertEquals("1", page.binding.bodyText.getText().toString());
        Wait.until(() -> feed.likes.contains(server.state.userByName("bob").seq));
        // A second tap undoes the like, taking the shown count back to 0 and emptying the server's
        // `likes`.
        page.binding.bodyImageC.performClick();
        assertEquals("0", page.binding.bodyText.getText().toString());
        Wait.until(() -> feed.likes.isEmpty());

        // The download action is tapped only after the storage permission is granted, so the test
        // does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.binding.actionIcon.performClick();
        Wait.until(() -> feed.downloadCnt == 1);
        // Both the server counter and the label on the download action must reach 1.
        Wait.until(() -> "1".equals(page.binding.actionLabel.getText().toString()));
    }

    @Test
    public void likeMaySwapTheShareIconWhosePulseEndsAtFullSize() {
        DecoState.Feed feed = server.state.addFeed(server.state.userByName("carol"), "wallpaper", "pulse");
        FeedDetailFragment page = open(signedIn("bob@example.com"), one(feed), 0, -1, -1);
        // the swap comes at random with a like: like and unlike until it does
        for (int i = 0; i < 80 && !page.iconShown; i++) page.binding.bodyImageC.performClick();
        assertTrue(page.iconShown);
        // Two simulated seconds on the main looper let both arrow animations run to completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(page.adArrowDownAnim.isRunning() || page.adArrowUpAnim.isRunning());
        // A delta of 0 demands exactly full scale, so the pulse must end at 1 and not part of the
        // way through.
        assertEquals(1f, page.binding.statsIcon.getScaleX(), 0f);
        assertEquals(1f, page.binding.statsIcon.getScaleY(), 0f);
    }

    @Test
    public void shareShowsTheTargetsAndRecordsTheShare() {
        DecoState.Feed feed = server.state.addFeed(server.state.userByName("carol"), "wallpaper", "share me");
        FeedDetailFragment page = open(signedIn("alice@example.com"), one(feed), 0, -1, -1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tapping the stats icon opens the share dialog, which is then taken as the most recent
        // dialog.
        page.binding.statsIcon.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FeedShareDialog);
        FeedShareDialog share = (FeedShareDialog) dialog;
        // five apps in the order of the device country, then the system share
        assertEquals(6, share.shareAdapter.getItemCount());
        // The share is counted, both as a counter and as a log entry, before any target is tapped,
        // so opening the dialog alone records it.
        Wait.until(() -> feed.shareCnt == 1 && hasLog(FeedRoutes.shareLogs, feed.seq));
        // the last target, the system share, gets the stamped picture and the loading cover goes
        // (the pictures' host is what the splash saves; a phone's storage has a Pictures folder)
        RuntimeEnvironment.getApplication().getSharedPreferences("lf_athens_shared_preferences_tag", 0).edit()
                .putString("lf_athens_obs_cdn_host_tag", DecoServer.BASE + "obs/").apply();
        // The stamped picture is written under the Pictures folder of external storage, which
        // Robolectric does not create on its own.
        new java.io.File(android.os.Environment.getExternalStorageDirectory(), android.os.Environment.DIRECTORY_PICTURES).mkdirs();
        // Index 5 is the sixth and last target, the system share.
        HomeTabTest.tile(share.findViewById(R.id.feedShareAppRecycler), 5).performClick();
        Wait.until(() -> share.binding.mFrameBottom.getVisibility() != View.VISIBLE);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started activity is a chooser, and the `ACTION_SEND` intent is carried inside it as
        // `EXTRA_INTENT`.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void ownerCanBeFollowedFromTheFeed() {
        // A fresh user follows nobody, so the follow control for carol's post is offered.
        DecoState.User dave = server.state.addUser("erin@example.com", "erin", "password5");
        DecoState.Feed feed = server.state.addFeed(server.state.userByName("carol"), "wallpaper", "follow me");
        CommentDialogTest.signIn(dave);
        FeedDetailFragment page = open(HomeTabTest.start(null), one(feed), 0, -1, -1);
        // The `separator` view is shown once the detail reply says the viewer does not yet follow
        // the owner.
        Wait.until(() -> page.binding.separator.getVisibility() == View.VISIBLE);
        page.binding.separator.performClick();
        Wait.until(() -> dave.following.contains(feed.ownerSeq));
        // After a successful follow, the control is hidden with `INVISIBLE`, so it keeps its space
        // in the layout.
        Wait.until(() -> page.binding.separator.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void ownFeedIsDeletedAndHandedBackToTheList() {
        DecoState.Feed feed = server.state.addFeed(server.state.userByName("alice"), "wallpaper", "delete me");
        MainActivity activity = signedIn("alice@example.com");
        FeedDetailFragment page = open(activity, one(feed), 0, -1, -1);
        // Tapping `bodyFrame` opens the options dialog. For the viewer's own post, its
        // `reportButton` deletes the post rather than reporting it.
        page.binding.bodyFrame.performClick();
        FeedOptionsDialog options = (FeedOptionsDialog) ShadowDialog.getLatestDialog();
        options.binding.reportButton.performClick();
        Wait.until(() -> feed.deleted);
        // Once the post is deleted, the detail screen is popped, so no resumed `DetailFragment`
        // remains.
        Wait.until(() -> HomeTabTest.find(activity, DetailFragment.class) == null);
    }

    @Test
    public void othersFeedIsReportedAndBlocked() {
        DecoState.User bob = server.state.userByName("bob");
        DecoState.Feed feed = server.state.addFeed(server.state.userByName("carol"), "wallpaper", "report me");
        FeedDetailFragment page = open(signedIn("bob@example.com"), one(feed), 0, -1, -1);
        page.binding.bodyFrame.performClick();
        ((FeedOptionsDialog) ShadowDialog.getLatestDialog()).binding.reportButton.performClick();
        ((ReportDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.profileReportCheckCancelBtn).performClick();
        FeedReportDialog reasons = (FeedReportDialog) ShadowDialog.getLatestDialog();
        // A short idle lets the reasons dialog finish its queued main-thread work before an option
        // is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        reasons.binding.option2.performClick();
        // Choosing reason 2 files a report that the server logs under the feed's seq.
        Wait.until(() -> hasLog(FeedRoutes.reports, feed.seq));

        page.binding.bodyFrame.performClick();
        ((FeedOptionsDialog) ShadowDialog.getLatestDialog()).binding.blockButton.performClick();
        BlockConfirmDialog block = (BlockConfirmDialog) ShadowDialog.getLatestDialog();
        // the post and its writer are offered under titles of their own
        assertEquals("Block this post by carol?", block.binding.blockFeedCheckTitle.getText().toString());
        assertEquals("Block carol?", block.binding.blockProfileCheckTitle.getText().toString());
        block.binding.blockBtn.performClick();
        Wait.until(() -> bob.blockedFeeds.contains(feed.seq));
        // Once the post is blocked, the page shows `imageFrame`.
        Wait.until(() -> page.binding.imageFrame.getVisibility() == View.VISIBLE);
        // the same option unblocks it again
        page.binding.bodyFrame.performClick();
        ((FeedOptionsDialog) ShadowDialog.getLatestDialog()).binding.blockButton.performClick();
        // The block option toggles: the second tap removes the feed from bob's blocked set.
        Wait.until(() -> !bob.blockedFeeds.contains(feed.seq));
    }

    @Test
    public void guestIsAskedToSignInToBlock() {
        DecoState.Feed feed = server.state.addFeed(server.state.userByName("carol"), "wallpaper", "guest view");
        CommentDialogTest.signIn(server.state.guestFor("feed-detail-test-device"));
        MainActivity activity = HomeTabTest.start(null);
        FeedDetailFragment page = open(activity, one(feed), 0, -1, -1);
        // A guest is not offered the follow control.
        assertFalse(page.binding.separator.getVisibility() == View.VISIBLE);
        page.binding.bodyFrame.performClick();
        ((FeedOptionsDialog) ShadowDialog.getLatestDialog()).binding.blockButton.performClick();
        android.content.Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertNotNull("sign-in prompt", prompt);
        // A guest's block tap starts the sign-up screen instead of sending a request.
        assertEquals(SignUpActivity.class.getName(), prompt.getComponent().getClassName());
        // The guest's blocked set stays empty, so nothing reached the server.
        assertTrue(server.state.guestFor("feed-detail-test-device").blockedFeeds.isEmpty());
    }

    /**
     * Signs in the seeded user with this email and starts the main activity for that session.
     */
    static MainActivity signedIn(String email) {
        CommentDialogTest.signIn(server.state.userByEmail(email));
        return HomeTabTest.start(null);
    }

    /**
     * Returns a one-element mutable list, in the shape `open` expects.
     */
    static List<DecoState.Feed> one(DecoState.Feed feed) {
        List<DecoState.Feed> feeds = new ArrayList<>();
        feeds.add(feed);
        return feeds;
    }

    /**
     * Each log entry holds the feed seq at index 0. The list is scanned in order, and an empty log
     * gives false.
     */
    static boolean hasLog(List<int[]> log, int feedSeq) {
        for (int[] entry : log) if (entry[0] == feedSeq) return true;
        return false;
    }

    /** Opens the detail screen from the home tab as a tap on a feed tile does, at position. */
    static FeedDetailFragment open(MainActivity activity, List<DecoState.Feed> feeds, int position, int type, int lastSeq) {
        // Each stub feed is turned into the app's `Feed` model by seq, so the arguments carry what
        // the real feed grid would pass.
        List<Feed> list = new ArrayList<>();
        for (DecoState.Feed f : feeds) list.add(CommentDialogTest.feed(f.seq));
        Bundle args = new Bundle();
        // Argument keys are the app's string resources. The list travels as Gson JSON, and the
        // single-feed tests pass -1 for `type` and `lastSeq`.
        args.putString(CommentDialogTest.text(R.string.feed_list), new Gson().toJson(list));
        args.putInt(CommentDialogTest.text(R.string.feed_position), position);
        args.putInt(CommentDialogTest.text(R.string.feed_type), type);
        args.putInt(CommentDialogTest.text(R.string.feed_last_seq), lastSeq);
        args.putInt(CommentDialogTest.text(R.string.parent_nav), 0);
        activity.navController.navigate(R.id.action_homeFragment_to_homeDetailFragment, args);
        // Idling runs the navigation transaction so that the fragment is created and resumed
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is searched for through the activity's whole fragment tree, since it sits
        // inside the navigation host.
        FeedDetailFragment page = CommentDialogTest.find(activity.getSupportFragmentManager().getFragments());
        assertNotNull("feed detail shown", page);
        // the detail request refreshes the page from the server (it sets the caption)
        Wait.until(() -> page.binding.footerSubtitle.getText().length() > 0);
        return page;
    }
}
