/*
 * Robolectric tests for the profile tab, another user's profile, the follow lists, and reporting
 * and blocking a user, run against the local stub server. `tab` signs in through `DiscoverTabTest`
 * and switches the bottom navigation. `profileOf` opens another user's profile through the
 * discover tab's `openProfile`, as a tapped name does. Tests then tap the profile's bound views
 * and the dialogs they open, fetching each new dialog with `ShadowDialog.getLatestDialog`. They
 * poll the stub server's user sets and report log, or the fragment's own fields, with
 * `Wait.until`.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.Wait;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.MainActivity;
import com.torvovio.line.android.contents.ui.fragment.FollowListFragment;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.deco.DecoServer;
import stub.deco.DecoState;
import stub.deco.FeedRoutes;
import stub.deco.ProfileRoutes;

/** The Deco profile tab, follow and follow lists, reporting and blocking a user. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {
    /**
     * One stub server per class, started before the first test.
     */
    static DecoServer server;

    @BeforeClass
    public static void startServer() {
        server = DecoServer.start();
    }

    /**
     * `tab` is a bottom-navigation menu id. The idle lets the tab's fragment be created and
     * resumed before callers look it up.
     */
    static MainActivity tab(String email, int tab) {
        DiscoverTabTest.signIn(server.state.userByEmail(email));
        MainActivity activity = HomeTabTest.start(null);
        ((BottomNavigationView) activity.binding.bottomNavigation).setSelectedItemId(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens another user's profile from the discover tab's search, as tapping a name does. */
    static ProfileFragment profileOf(String email, String username) {
        MainActivity activity = tab(email, R.id.search_navigation);
        Gson gson = new Gson();
        DecoState.User u = server.state.userByName(username);
        // The server's user JSON is built as seen by the viewer with this email, then passed
        // through Gson into the app's `User` model, as an API reply would be.
        User user = gson.fromJson(gson.toJson(server.state.userJson(u, server.state.userByEmail(email))), User.class);
        HomeTabTest.find(activity, com.torvovio.line.android.contents.ui.fragment.DiscoverFragment.class).openProfile(user);
        shadowOf(Looper.getMainLooper()).idle();
        ProfileFragment profile = HomeTabTest.find(activity, ProfileFragment.class);
        assertNotNull("profile opened", profile);
        return profile;
    }

    static ProfileFeedFragment page(ProfileFragment profile, int position) {
        // Returns null when no page with that tag has been created yet.
        return (ProfileFeedFragment) profile.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    @Test
    public void ownProfileShowsHeaderPostsAndTheEmptyState() {
        MainActivity activity = tab("alice@example.com", R.id.user_navigation);
        ProfileFragment profile = HomeTabTest.find(activity, ProfileFragment.class);
        assertNotNull("profile tab", profile);
        // Opened from the tab, the profile is the signed-in user's own, so the back button is
        // hidden and the main button reads "edit profile".
        assertTrue(profile.usingCurrentUser);
        assertEquals("@alice", profile.binding.profileUsername.getText().toString());
        assertEquals(View.GONE, profile.binding.profileBackBtn.getVisibility());
        assertEquals(profile.getString(R.string.edit_profile), profile.binding.profileFollowBtnText.getText().toString());
        ProfileFeedFragment posts = page(profile, 0);
        // The count must match every post alice owns on the server.
        Wait.until(() -> posts.feeds.size() == server.state.feedCount(server.state.userByName("alice").seq));
        for (Object f : posts.feeds) assertEquals("alice", ((Feed) f).getOwner().getUsername());

        // more posts than a page: scrolling to the end loads the rest
        DecoState.User finn = server.state.addUser("finn12@example.com", "finn12", "password12");
        // Two posts more than a page: the first load returns exactly `PAGE`, and one scroll
        // fetches the remaining 2.
        for (int i = 0; i < FeedRoutes.PAGE + 2; i++) server.state.addFeed(finn, "wallpaper", "post " + i);
        ProfileFeedFragment many = page(HomeTabTest.find(tab("finn12@example.com", R.id.user_navigation), ProfileFragment.class), 0);
        Wait.until(() -> many.feeds.size() == FeedRoutes.PAGE);
        HomeTabTest.scrollToEnd(many.binding.recyclerView);
        // The end flag must be set and loading finished, so a further scroll would not ask again.
        Wait.until(() -> many.feeds.size() == FeedRoutes.PAGE + 2 && many.endReached && !many.loading);

        // a member without posts gets the try button, which opens the templates dialog
        server.state.addUser("erin10@example.com", "erin10", "password10");
        ProfileFragment empty = HomeTabTest.find(tab("erin10@example.com", R.id.user_navigation), ProfileFragment.class);
        ProfileFeedFragment none = page(empty, 0);
        // The empty layout appears only after the empty reply has come back.
        Wait.until(() -> none.binding.noPostsLayout.getVisibility() == View.VISIBLE);
        none.binding.noPostTryButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TemplatesDialog);
    }

    @Test
    public void guestsTryButtonAsksToSignIn() {
        DiscoverTabTest.signIn(server.state.guestFor("profile-test-device"));
        MainActivity activity = HomeTabTest.start(null);
        ((BottomNavigationView) activity.binding.bottomNavigation).setSelectedItemId(R.id.user_navigation);
        shadowOf(Looper.getMainLooper()).idle();
        ProfileFeedFragment none = page(HomeTabTest.find(activity, ProfileFragment.class), 0);
        Wait.until(() -> none.binding.noPostsLayout.getVisibility() == View.VISIBLE);
        none.binding.noPostTryButton.performClick();
        // A guest's try button starts the sign-up screen instead of opening the templates dialog.
        assertEquals(com.torvovio.line.android.contents.ui.activity.SignUpActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followAndUnfollowAnotherUser() {
        DecoState.User frank = server.state.addUser("frank10@example.com", "frank10", "password10");
        // The follower count is read first so that the later check can expect exactly one more.
        int followers = server.state.followerCount(server.state.userByName("carol").seq);
        ProfileFragment profile = profileOf("frank10@example.com", "carol");
        profile.binding.profileFollowBtn.performClick();
        // `doIFollow` is updated from the follow reply, and the server set is checked right after.
        Wait.until(() -> profile.user.doIFollow());
        assertTrue(frank.following.contains(server.state.userByName("carol").seq));
        assertEquals(profile.getString(R.string.following), profile.binding.profileFollowBtnText.getText().toString());
        // Refetching the profile is what brings the new follower count onto the screen.
        profile.fetchUser();
        Wait.until(() -> profile.user.getFollowerCnt() == followers + 1);
        assertEquals(String.valueOf(followers + 1), profile.binding.profileFollowerCount.getText().toString());

        profile.binding.profileFollowBtn.performClick();
        // the server is waited for: the refresh above may still answer with the earlier state
        Wait.until(() -> !frank.following.contains(server.state.userByName("carol").seq));
    }

    @Test
    public void followListsShowFollowersAndFollowingsAndOpenAProfile() {
        // Carol views alice's profile and opens her followers.
        ProfileFragment profile = profileOf("carol@example.com", "alice");
        profile.binding.profileFollowerBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FollowListFragment lists = HomeTabTest.find((MainActivity) profile.requireActivity(), FollowListFragment.class);
        assertNotNull("follow lists opened", lists);
        // The followers page is the first page of the follow lists pager.
        FollowListFragment2 followers = (FollowListFragment2) lists.getChildFragmentManager().findFragmentByTag("f0");
        // The seeded state gives alice two followers, with bob listed first.
        Wait.until(() -> followers.users.size() == 2);
        assertEquals("bob", followers.users.get(0).getUsername());

        // follow toggle on a row: carol follows bob
        View row = HomeTabTest.tile((RecyclerView) followers.binding.recyclerView, 0);
        row.findViewById(R.id.followListFollowBtn).performClick();
        Wait.until(() -> server.state.userByName("carol").following.contains(server.state.userByName("bob").seq));

        // Tapping the row itself, outside the button, opens that user's profile.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProfileFragment opened = HomeTabTest.find((MainActivity) profile.requireActivity(), ProfileFragment.class);
        assertEquals("bob", opened.user.getUsername());
    }

    @Test
    public void reportAndBlockAnotherUser() {
        DecoState.User gina = server.state.addUser("gina10@example.com", "gina10", "password10");
        ProfileFragment profile = profileOf("gina10@example.com", "bob");
        // more -> options -> report -> confirm -> reason 1
        profile.binding.profileMoreBtn.performClick();
        ProfileOptionsDialog options = (ProfileOptionsDialog) ShadowDialog.getLatestDialog();
        options.binding.reportButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The report confirmation is a `DeleteAccountDialog`, and its button with the cancel id
        // goes on to the reasons dialog.
        assertTrue(confirm instanceof DeleteAccountDialog);
        confirm.findViewById(R.id.profileReportCheckCancelBtn).performClick();
        UserActionDialog reasons = (UserActionDialog) ShadowDialog.getLatestDialog();
        reasons.binding.option1Button.performClick();
        // An `OptionsDialog2` follows once the report has been sent.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof OptionsDialog2);
        // Each report is stored as reporter seq, reported seq and reason number; the last entry is
        // this test's report.
        int[] report = ProfileRoutes.reports.get(ProfileRoutes.reports.size() - 1);
        assertEquals(gina.seq, report[0]);
        assertEquals(server.state.userByName("bob").seq, report[1]);
        assertEquals(1, report[2]);

        // more -> block -> confirm: bob is blocked and shows as such
        profile.binding.profileMoreBtn.performClick();
        ((ProfileOptionsDialog) ShadowDialog.getLatestDialog()).binding.blockButton.performClick();
        BlockUserDialog block = (BlockUserDialog) ShadowDialog.getLatestDialog();
        block.findViewById(R.id.profileBlockCheckConfirmBtn).performClick();
        // Both the server's blocked set and the profile's own `doIBlock` flag must reflect the
        // block.
        Wait.until(() -> gina.blockedUsers.contains(server.state.userByName("bob").seq) && profile.user.doIBlock());
        // the refetched profile shows the unblock button
        Wait.until(() -> profile.getString(R.string.unblock).equals(profile.binding.profileFollowBtnText.getText().toString()));

        // the unblock button unblocks again
        profile.binding.profileFollowBtn.performClick();
        ((BlockUserDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.profileBlockCheckConfirmBtn).performClick();
        Wait.until(() -> !gina.blockedUsers.contains(server.state.userByName("bob").seq));
    }
}
