/*
 * Robolectric tests that drive a feed's comment dialog against a test server started once for the
 * class. A typical test signs in by writing tokens and the user into app storage, starts
 * MainActivity, navigates to the feed detail screen and taps its comment button, then waits for
 * the adapter to load. Assertions read the dialog's fields (comments, commentAdapter, binding,
 * replyComment), the laid-out row views and the server's state after the UI acts. Row views come
 * from forcing a layout of the list at a fixed size, because an unlaid list binds no holders.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.ui.CommentAdapter;
import app.support.AppUtils;

import com.google.gson.Gson;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.Wait;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.deco.DecoServer;
import stub.deco.DecoState;

/** The comment dialog of a feed, opened from the feed's comment button. */
@RunWith(RobolectricTestRunner.class)
public class CommentDialogTest {
    /**
     * Shared by every test of the class. Users, comments and blocks a test adds stay in
     * server.state for the tests after it, because this class never undoes them.
     */
    static DecoServer server;

    /**
     * Runs once before any test, so server is set before the first helper reads server.state.
     */
    @BeforeClass
    public static void startServer() {
        server = DecoServer.start();
    }

    /**
     * Clearing the instance makes the next RetrofitClient.getInstance build a new client with the
     * token that this test's signIn saved. Without this, a later test would keep sending an
     * earlier test's user token.
     */
    @org.junit.Before
    public void newClient() {
        // the client is a process-wide singleton that keeps the token it was built with
        app.remote.RetrofitClient.instance = null;
    }

    /**
     * Three rows come from two comments plus one reply row. View type 1 marks the reply row at
     * position 2, which holds subComment instead of comment. The title is the row count followed
     * by the localized title string, so "3" plus that text.
     */
    @Test
    public void listShowsCommentsRepliesAndCount() {
        CommentDialog2 dialog = open("alice@example.com", feedOf("alice"));
        Wait.until(() -> dialog.commentAdapter.getItemCount() > 0);
        // newest comment first; bob's comment carries its single reply right after it
        assertEquals("where is this?", dialog.comments.get(0).getContent());
        assertEquals(3, dialog.commentAdapter.getItemCount());
        assertEquals(1, dialog.commentAdapter.getItemViewType(2));
        assertEquals("thank you!", dialog.commentAdapter.items.get(2).subComment.getContent());
        assertEquals("3" + text(R.string.comments_title), dialog.binding.titleText.getText().toString());
        assertTrue(shown(dialog).contains("love these colours"));
    }

    /**
     * The test needs a feed whose list starts empty: after one comment and one reply there are
     * exactly two rows. The first wait checks the content of the first comment, not just the list
     * size, so it only passes once the posted comment is the one on top.
     */
    @Test
    public void writeCommentThenReplyToIt() {
        DecoState.Feed feed = feedOf("carol");
        CommentDialog2 dialog = open("bob@example.com", feed);
        Wait.until(() -> !dialog.commentAdapter.loading);
        dialog.binding.editText.setText("nice colours");
        dialog.binding.postButton.performClick();
        Wait.until(() -> dialog.comments.size() > 0 && "nice colours".equals(dialog.comments.get(0).getContent()));
        assertEquals("", dialog.binding.editText.getText().toString());

        // reply to the new comment: its reply button sets the target, the post goes as a reply
        row(dialog, 0).findViewById(R.id.commentReplyBtn).performClick();
        // The reply button puts "@" followed by the writer's username at the end of the hint,
        // showing which comment the next post answers.
        assertTrue(dialog.binding.editText.getHint().toString().endsWith("@bob"));
        dialog.binding.editText.setText("thanks");
        dialog.binding.postButton.performClick();
        // The reply joins as a second row under its parent rather than as a new top-level comment.
        Wait.until(() -> dialog.commentAdapter.getItemCount() == 2);
        assertEquals("thanks", dialog.commentAdapter.items.get(1).subComment.getContent());
        // After a reply is posted the reply target is cleared, so the next post is a plain comment
        // again.
        assertEquals(null, dialog.replyComment);
        // The server's count includes replies: one comment plus one reply gives 2.
        assertEquals(2, feed(feed.seq).getCommentCnt());
    }

    /**
     * Row 1 is a comment and row 2 is its reply, so this covers the like button on both row types.
     * Each like raises its own count from 0 to 1.
     */
    @Test
    public void likeCommentAndReply() {
        CommentDialog2 dialog = open("carol@example.com", feedOf("alice"));
        Wait.until(() -> dialog.commentAdapter.getItemCount() == 3);
        // bob's comment (row 1) and alice's reply to it (row 2)
        row(dialog, 1).findViewById(R.id.commentLikeBtn).performClick();
        row(dialog, 2).findViewById(R.id.commentLikeBtn).performClick();
        Wait.until(() -> dialog.commentAdapter.items.get(1).comment.doILike()
                && dialog.commentAdapter.items.get(2).subComment.doILike());
        assertEquals("1", ((TextView) row(dialog, 1).findViewById(R.id.commentLikeCount)).getText().toString());
        assertEquals("1", ((TextView) row(dialog, 2).findViewById(R.id.commentLikeCount)).getText().toString());
        // a second tap takes the like back
        row(dialog, 1).findViewById(R.id.commentLikeBtn).performClick();
        // A second tap on a liked comment unlikes it, and the count drops back to "0".
        Wait.until(() -> !dialog.commentAdapter.items.get(1).comment.doILike());
        assertEquals("0", ((TextView) row(dialog, 1).findViewById(R.id.commentLikeCount)).getText().toString());
    }

    /**
     * The first half runs on a feed where the viewer posts the only comment, so row 0 is the
     * viewer's own. For an own comment, the sheet reuses its report button as delete and hides
     * block.
     */
    @Test
    public void menuDeletesOwnCommentAndReportsOthers() {
        DecoState.Feed feed = feedOf("bob");
        CommentDialog2 dialog = open("alice@example.com", feed);
        Wait.until(() -> !dialog.commentAdapter.loading);
        dialog.binding.editText.setText("to be deleted");
        dialog.binding.postButton.performClick();
        Wait.until(() -> dialog.commentAdapter.getItemCount() > 0);

        // one's own comment: the sheet offers delete
        row(dialog, 0).performLongClick();
        CommentMoreDialog sheet = (CommentMoreDialog) ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.delete), sheet.binding.commentMoreReportBtn.getText().toString());
        assertEquals(View.GONE, sheet.binding.commentMoreBlockBtn.getVisibility());
        sheet.binding.commentMoreReportBtn.performClick();
        // Waiting for loading to end as well as for an empty list makes sure the reload after the
        // delete has finished before the server count is read.
        Wait.until(() -> dialog.comments.isEmpty() && !dialog.commentAdapter.loading);
        assertEquals(0, feed(feed.seq).getCommentCnt());

        // another's comment: the sheet's report asks first, and its Report opens the reasons
        CommentDialog2 others = open("alice@example.com", feedOf("alice"));
        Wait.until(() -> others.commentAdapter.getItemCount() == 3);
        row(others, 0).performLongClick();
        ((CommentMoreDialog) ShadowDialog.getLatestDialog()).binding.commentMoreReportBtn.performClick();
        // Report on another user's comment first shows a confirmation. Its button with this id
        // reads "Report" and leads to the reasons dialog, a CommentDialog rather than a
        // CommentDialog2.
        TextView report = ShadowDialog.getLatestDialog().findViewById(R.id.profileReportCheckCancelBtn);
        assertEquals("Report", report.getText().toString());
        report.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommentDialog);
    }

    @Test
    public void sheetCancelsThenBlocksAnotherWritersComment() {
        // A freshly added user has written none of the seeded comments and blocked no one, so the
        // sheet offers report and block for row 0.
        server.state.addUser("dan7@example.com", "dan7", "password7");
        CommentDialog2 dialog = open("dan7@example.com", feedOf("alice"));
        Wait.until(() -> dialog.commentAdapter.getItemCount() == 3);
        row(dialog, 0).performLongClick();
        CommentMoreDialog sheet = (CommentMoreDialog) ShadowDialog.getLatestDialog();
        // Cancel only closes the sheet. The list still has its three rows for the block step
        // below.
        sheet.binding.commentMoreCancelBtn.performClick();
        assertFalse(sheet.isShowing());

        // block, then confirm with the preselected option: the comment itself
        row(dialog, 0).performLongClick();
        ((CommentMoreDialog) ShadowDialog.getLatestDialog()).binding.commentMoreBlockBtn.performClick();
        BlockConfirmDialog block = (BlockConfirmDialog) ShadowDialog.getLatestDialog();
        block.binding.blockBtn.performClick();
        // Blocking removes only row 0's comment. The other comment and its reply remain, so the
        // count goes from 3 to 2.
        Wait.until(() -> !block.isShowing() && dialog.commentAdapter.getItemCount() == 2);
        assertEquals("love these colours", dialog.comments.get(0).getContent());
    }

    /**
     * Sets up a comment with two replies through the API as its writer, opens the dialog, then
     * deletes both replies on the server. The dialog still shows the comment plus one row for its
     * replies.
     */
    @Test
    public void viewRepliesRowGoesWhenItsRepliesWereDeletedMeanwhile() throws Exception {
        DecoState.Feed feed = server.state.addFeed(server.state.userByName("alice"), "wallpaper", "two replies");
        signIn(server.state.userByEmail("bob@example.com"));
        // signIn has just saved this user's token and the client was cleared before the test, so
        // this getInstance builds a client that acts as that user.
        app.remote.ApiService api = app.remote.RetrofitClient.getInstance(RuntimeEnvironment.getApplication()).createApi();
        java.util.HashMap<String, Object> body = new java.util.HashMap<>();
        body.put("feedSeq", feed.seq);
        body.put("content", "which one?");
        // The new comment's seq becomes the parentCommentSeq of both replies, and their seqs are
        // kept so they can be deleted later.
        int commentSeq = api.createComment(body).execute().body().getData().getComment().getSeq();
        List<Integer> replies = new ArrayList<>();
        for (String content : new String[]{"this", "that"}) {
            body.clear();
            body.put("parentCommentSeq", commentSeq);
            body.put("content", content);
            replies.add(api.createSubComment(body).execute().body().getData().getSubComment().getSeq());
        }
        CommentDialog2 dialog = open("bob@example.com", feed);
        Wait.until(() -> dialog.commentAdapter.getItemCount() == 2);
        for (int reply : replies) api.deleteSubComment(reply).execute();
        // the first page comes back empty: the row goes and nothing else is added
        row(dialog, 1).performClick();
        Wait.until(() -> dialog.commentAdapter.getItemCount() == 1);
    }

    @Test
    public void guestIsAskedToSignIn() {
        // Uses show instead of open because open signs in by email, and this session belongs to a
        // guest made for a device id.
        signIn(server.state.guestFor("comment-test-device"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommentDialog2 dialog = show(activity, feedOf("alice"));
        Wait.until(() -> dialog.commentAdapter.getItemCount() == 3);
        long t = SystemClock.uptimeMillis();
        // Sends a down and an up at the same point as a tap. For a guest, the tap starts
        // SignUpActivity instead of letting the user type.
        dialog.binding.editText.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        dialog.binding.editText.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertTrue(prompt.getComponent().getClassName().endsWith(".SignUpActivity"));
        // a guest's like sends nothing
        row(dialog, 1).findViewById(R.id.commentLikeBtn).performClick();
        // Runs the main looper for 500 ms so any like response could arrive. The flag still being
        // false shows nothing changed it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(dialog.commentAdapter.items.get(1).comment.doILike());
    }

    @Test
    public void writerNameOpensProfile() {
        CommentDialog2 dialog = open("bob@example.com", feedOf("alice"));
        Wait.until(() -> dialog.commentAdapter.getItemCount() == 3);
        MainActivity activity = (MainActivity) dialog.activity;
        // Tapping the writer's name closes the dialog and navigates to that user's profile. idle
        // runs the posted navigation before the checks.
        row(dialog, 0).findViewById(R.id.commentUsername).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(R.id.homeProfileFragment, activity.navController.getCurrentDestination().getId());
    }

    /**
     * With openComment set, the detail screen opens the dialog by itself, with no tap on the
     * comment button. The test waits until that dialog is the latest one shown.
     */
    @Test
    public void commentsOpenedWithTheFeedTakeTheEditorsImageReplyAndAreForgottenWhenClosed() {
        signIn(server.state.userByEmail("carol@example.com"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        detail(activity, feedOf("alice"), true);
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof CommentDialog2);
        CommentDialog2 dialog = (CommentDialog2) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Wait.until(() -> dialog.commentAdapter.getItemCount() == 3);
        // reply to bob's comment with an image: the editor opens and its result joins the rows
        row(dialog, 1).findViewById(R.id.commentReplyBtn).performClick();
        // After the reply button has set the target, the image button starts the editor for a
        // result. The test takes that started Intent so it can deliver the editor's answer.
        dialog.binding.profileImage.performClick();
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Builds the editor's answer itself: the parent comment's seq and a reply read from JSON
        // with seq 9001. Delivering it with RESULT_OK adds a reply row, taking the count from 3 to
        // 4.
        Intent reply = new Intent().putExtra("parent_comment_seq_tag", dialog.commentAdapter.items.get(1).comment.getSeq())
                .putExtra("replying_subcomment_tag", new Gson().fromJson("{\"seq\":9001,\"content\":\"image\"}", com.torvovio.line.android.contents.model.SubComment.class));
        shadowOf(activity).receiveResult(editor, android.app.Activity.RESULT_OK, reply);
        assertEquals(4, dialog.commentAdapter.getItemCount());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the dialog clears the activity's reference to it.
        assertEquals(null, activity.commentDialog);
    }

    // ---- helpers

    static DecoState.Feed feedOf(String username) {
        // Returns the first undeleted feed of that owner in the iteration order of
        // server.state.feeds. It throws AssertionError when there is none, so the test fails with
        // the owner's name.
        DecoState.User owner = server.state.userByName(username);
        for (DecoState.Feed f : server.state.feeds.values()) {
            if (f.ownerSeq == owner.seq && !f.deleted) return f;
        }
        throw new AssertionError("no feed of " + username);
    }

    static Feed feed(int seq) {
        Gson gson = new Gson();
        // Serializes the server's JSON for the feed and reads it back as the app's Feed model.
        // Values such as getCommentCnt therefore reflect server state at the moment of the call.
        return gson.fromJson(gson.toJson(server.state.feedJson(server.state.feeds.get(seq), null)), Feed.class);
    }

    /** Signs the app in as this user of the stand-in. */
    static void signIn(DecoState.User u) {
        // Writes the access token, refresh token and user into app storage, which is where the app
        // reads the signed-in session from. The user is converted from the server's JSON into the
        // app's User model through Gson.
        Context context = RuntimeEnvironment.getApplication();
        DecoState.Session session = server.state.newSession(u);
        AppUtils.saveToken(context, session.accessToken);
        AppUtils.saveRefreshToken(context, session.refreshToken);
        Gson gson = new Gson();
        AppUtils.saveUser(context, gson.fromJson(gson.toJson(server.state.userJson(u, u)), User.class));
    }

    /** Signs in, starts the main screen with the feed's detail and taps its comment button. */
    static CommentDialog2 open(String email, DecoState.Feed feed) {
        // Signs in before building the activity, so MainActivity starts with the session already
        // in storage.
        signIn(server.state.userByEmail(email));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return show(activity, feed);
    }

    /** Opens the feed's detail screen from the home tab, as a tap on a feed does, and taps its comment button. */
    static CommentDialog2 show(MainActivity activity, DecoState.Feed feed) {
        // The footer icon is the detail screen's comment button.
        FeedDetailFragment detail = detail(activity, feed, false);
        detail.binding.footerIcon.performClick();
        CommentDialog2 dialog = (CommentDialog2) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // the list slides in 150 ms later and then loads
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return dialog;
    }

    /** Opens the feed's detail screen; with openComment, as a notification does, its comments open with it. */
    static FeedDetailFragment detail(MainActivity activity, DecoState.Feed feed, boolean openComment) {
        // The detail screen takes its feeds as a Gson JSON list under string-resource keys. Here
        // the list holds one feed shown at position 0, with -1 for feed type and last seq.
        List<Feed> feeds = new ArrayList<>();
        feeds.add(feed(feed.seq));
        Bundle args = new Bundle();
        args.putString(text(R.string.feed_list), new Gson().toJson(feeds));
        args.putInt(text(R.string.feed_position), 0);
        args.putInt(text(R.string.feed_type), -1);
        args.putInt(text(R.string.feed_last_seq), -1);
        args.putInt(text(R.string.parent_nav), 0);
        args.putBoolean(text(R.string.feed_open_comment), openComment);
        activity.navController.navigate(R.id.action_homeFragment_to_homeDetailFragment, args);
        // Runs the navigation posted to the main looper before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        FeedDetailFragment detail = find(activity.getSupportFragmentManager().getFragments());
        assertNotNull("feed detail shown", detail);
        return detail;
    }

    /**
     * Searches depth-first through each fragment's child fragments. It returns the first
     * FeedDetailFragment that is resumed, so one that is present but not in the resumed state is
     * passed over, and returns null when none matches.
     */
    static FeedDetailFragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof FeedDetailFragment && f.isResumed()) return (FeedDetailFragment) f;
            FeedDetailFragment inner = find(f.getChildFragmentManager().getFragments());
            if (inner != null) return inner;
        }
        return null;
    }

    /** The view of the list's row at this position, laid out. */
    static View row(CommentDialog2 dialog, int position) {
        RecyclerView list = dialog.binding.recyclerView;
        // Measuring and laying out the list at a fixed 1080 by 4000 makes the RecyclerView bind
        // holders. Without a layout, findViewHolderForAdapterPosition returns null for positions
        // that were never bound. The layout is redone on each call, so holders reflect the
        // adapter's current data.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /**
     * Joins the text of every TextView in every row, one per line, so a test can check that some
     * text appears anywhere in the list.
     */
    static String shown(CommentDialog2 dialog) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < dialog.commentAdapter.getItemCount(); i++) {
            collect(row(dialog, i), texts);
        }
        return texts.toString();
    }

    /**
     * Walks the view tree recursively. A TextView adds its text, and a ViewGroup visits each child
     * in order.
     */
    static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Resolves a string resource through the test application, so expected labels match the app's
     * own resources.
     */
    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
