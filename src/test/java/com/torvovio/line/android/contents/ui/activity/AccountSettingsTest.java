/*
 * Drives the settings, account, password, email, profile and blocked-user screens end to end under
 * Robolectric, against a DecoServer started once and shared by every test in the class. Each test
 * first signs a fresh account in through signedIn, then opens screens with start, which runs the
 * activity lifecycle and drains the main looper. It follows navigation through next, which polls
 * for the intent a screen launches. Assertions check both what the screen shows and what the
 * server's DecoState recorded, such as push state, deleted flags, sent mails and stored objects.
 */
package com.torvovio.line.android.contents.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.Wait;
import com.torvovio.line.android.contents.model.User;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.feed.ui.BlockedUserAdapter;
import app.remote.RetrofitClient;
import app.support.AppUtils;
import app.ui.EmailVerificationDialog;
import stub.deco.AccountRoutes;
import stub.deco.DecoServer;
import stub.deco.DecoState;

/** Deco's settings and account screens, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class AccountSettingsTest {
    /**
     * Shared by all tests in the class, so users they add stay in its state. Each test signs in
     * its own named account to keep them apart.
     */
    static DecoServer server;

    @BeforeClass
    public static void startServer() {
        server = DecoServer.start();
    }

    /**
     * Drops the cached Retrofit client so the next request builds one for this test's application
     * and its saved tokens.
     */
    @Before
    public void freshClient() {
        RetrofitClient.instance = null;
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new account, signed in on this device. */
    static DecoState.User signedIn(String name) {
        DecoState.User user = server.state.addUser(name + "@example.com", name, "secret#12");
        DecoState.Session session = server.state.newSession(user);
        AppUtils.saveToken(context(), session.accessToken);
        AppUtils.saveRefreshToken(context(), session.refreshToken);
        Gson gson = new Gson();
        // Round-trips the server's JSON view of the user through Gson into the app's own User
        // model, so the app finds the same profile it would get from the API.
        AppUtils.saveUser(context(), gson.fromJson(gson.toJson(server.state.userJson(user, user)), User.class));
        return user;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; idling the main looper then
        // runs the work those steps posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context(), type));
    }

    static Intent next(Activity activity) {
        // A one-element array holds the result because the lambda cannot assign a local variable.
        // Wait.until keeps polling because some screens start their next activity only after a
        // server reply.
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void settingsTurnsPushOffAndOpensTheTermsPage() {
        DecoState.User user = signedIn("gina");
        SettingsActivity settings = start(SettingsActivity.class);
        assertEquals("1.0", settings.binding.versionText.getText().toString());
        assertTrue(settings.isPushEnabled());
        settings.binding.pushSwitch.performClick();
        assertFalse(settings.isPushEnabled());
        // The switch reports off at once, but both the server user's pushState and the locally
        // saved user change only after the request returns, hence the wait.
        Wait.until(() -> !user.pushState && !AppUtils.getUser(context()).getPushState());

        settings.binding.termsButton.performClick();
        Intent page = next(settings);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://app.example/v1/terms", page.getStringExtra(WebViewActivity.URL_TAG));
        settings.binding.feedbackButton.performClick();
        // Feedback is sent through a chooser, so only the action is checked and not a target
        // screen.
        assertEquals(Intent.ACTION_CHOOSER, next(settings).getAction());
        settings.binding.accountButton.performClick();
        assertEquals(MyAccountActivity.class.getName(), next(settings).getComponent().getClassName());
    }

    @Test
    public void logOutReturnsToTheSplashSignedOut() {
        signedIn("hank");
        MyAccountActivity account = start(MyAccountActivity.class);
        account.binding.logoutButton.performClick();
        Intent splash = next(account);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK shows that the splash replaces the whole back stack rather than
        // sitting on top of the account screen.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Signed out means the saved token is either cleared to null or left as an empty string;
        // both pass.
        assertTrue(AppUtils.getToken(context()) == null || AppUtils.getToken(context()).isEmpty());
    }

    @Test
    public void deletingTheAccountAsksFirstThenRestarts() {
        DecoState.User user = signedIn("iris");
        AccountDetailActivity detail = start(AccountDetailActivity.class);
        assertEquals("iris@example.com", detail.binding.emailText.getText().toString());
        detail.binding.deleteButton.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The confirmation text ends with the account's username, here "iris".
        assertTrue(((android.widget.TextView) ask.findViewById(R.id.reportCheckDescription)).getText().toString().endsWith("Account: iris"));
        // Nothing is deleted while the dialog is only showing.
        assertFalse(user.deleted);
        // Going by the assertions that follow, the button with id profileReportCheckCancelBtn
        // carries out the deletion: after the click the splash opens and the server marks the user
        // deleted.
        ask.findViewById(R.id.profileReportCheckCancelBtn).performClick();
        assertEquals(SplashActivity.class.getName(), next(detail).getComponent().getClassName());
        assertTrue(user.deleted);
    }

    @Test
    public void changePasswordAndEmailVerificationSendTheirMails() {
        signedIn("jack");
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        change.binding.doneButton.performClick();
        // The first click sends the reset mail; passwordChanged turns true only once the server
        // has answered.
        Wait.until(() -> change.passwordChanged);
        assertTrue(AccountRoutes.sentMails.contains("reset:jack@example.com"));
        // After the mail the same button is relabelled done, and its second click closes the
        // screen.
        assertEquals(change.getString(R.string.done), change.binding.doneButton.getText().toString());
        change.binding.doneButton.performClick();
        assertTrue(change.isFinishing());

        EmailVerificationActivity verify = start(EmailVerificationActivity.class);
        verify.binding.emailInput.setText("alice@example.com");
        Wait.until(() -> verify.binding.errorText.getVisibility() == View.VISIBLE);
        assertFalse(verify.emailValid);
        verify.binding.emailInput.setText("jack.new@example.com");
        Wait.until(() -> verify.emailValid);
        verify.binding.submitButton.performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof EmailVerificationDialog);
        // The dialog text names the address just submitted.
        assertEquals("Open the link we sent to jack.new@example.com to verify your address.",
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogDescription)).getText().toString());
        assertTrue(AccountRoutes.sentMails.contains("verify:jack.new@example.com"));
    }

    @Test
    public void editProfileSavesUsernameBioAndACroppedPhoto() throws Exception {
        DecoState.User user = signedIn("kate");
        // Stores object-store hosts pointing at the DecoServer so the profile photo upload and the
        // later image load go to it.
        EditActivityTest.saveObsHosts();
        EditProfileActivity edit = start(EditProfileActivity.class);
        edit.binding.usernameInput.setText("bob");
        // "bob" is a seeded user's name, so the availability check shows the taken error.
        Wait.until(() -> edit.binding.usernameError.getVisibility() == View.VISIBLE);
        assertEquals(edit.getString(R.string.username_taken_error), edit.binding.usernameError.getText().toString());
        assertFalse(edit.usernameValid);
        edit.binding.usernameInput.setText("kate_k");
        Wait.until(() -> edit.usernameValid);

        edit.binding.bioText.performClick();
        // The bio screen is started for a result; its intent is taken from the shadow and launched
        // by hand because Robolectric does not start it.
        Intent bioIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        EditBioActivity bio = start(EditBioActivity.class, bioIntent);
        bio.binding.bioInput.setText("likes\ngreen");
        assertEquals("likesgreen", bio.binding.bioInput.getText().toString());
        // The newline was dropped, so "likesgreen" is 10 characters and the counter reads them
        // against 150.
        assertEquals("10/150", bio.binding.bioCountText.getText().toString());
        bio.binding.doneButton.performClick();
        // Feeds the bio screen's result back to the edit screen as if it had returned normally.
        shadowOf(edit).receiveResult(bioIntent, Activity.RESULT_OK, shadowOf(bio).getResultIntent());
        assertEquals("likesgreen", edit.binding.bioText.getText().toString());

        // Granted before the gallery tap so the screen goes straight to the picker instead of
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        edit.binding.galleryButton.performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        File picture = new File(context().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // Magenta has a zero green channel, which the final check on the shown photo relies on.
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's reply is a file Uri to the PNG just written in the cache directory; the
        // edit screen then hands it on to the crop screen.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cropIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        EditPhotoActivity crop = start(EditPhotoActivity.class, cropIntent);
        crop.binding.doneButton.performClick();
        Intent cropped = shadowOf(crop).getResultIntent();
        // The 300 by 200 picture comes back 200 wide, matching its shorter side.
        assertEquals(200, cropped.getIntExtra(EditPhotoActivity.WIDTH_TAG, 0));
        shadowOf(edit).receiveResult(cropIntent, Activity.RESULT_OK, cropped);
        assertTrue(edit.hasNewPhoto);

        edit.binding.saveButton.performClick();
        Wait.until(edit::isFinishing);
        // The server stores the username upper-cased, so "kate_k" is expected as "KATE_K".
        assertEquals("KATE_K", user.username);
        assertEquals("likesgreen", user.description);
        // The upload put the photo into the server's object map under the id recorded on the user.
        assertTrue(server.state.objects.containsKey(user.profileObsId));

        // back on the edit screen the uploaded photo shows (the app asks for its /w240 size)
        EditProfileActivity again = start(EditProfileActivity.class);
        // The load is asynchronous, so the test waits for a bitmap to appear; a green value under
        // 0x40 at pixel (1, 1) shows it is the magenta photo and not some other picture.
        Wait.until(() -> again.binding.profileImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && Color.green(((android.graphics.drawable.BitmapDrawable) again.binding.profileImage.getDrawable()).getBitmap().getPixel(1, 1)) < 0x40);
    }

    @Test
    public void blockedUsersAreListedAndUnblocked() {
        DecoState.User user = signedIn("liam");
        DecoState.User alice = server.state.userByEmail("alice@example.com");
        DecoState.User bob = server.state.userByEmail("bob@example.com");
        // Blocks are set straight in server state by sequence number, so the screen has to fetch
        // both users.
        user.blockedUsers.add(alice.seq);
        user.blockedUsers.add(bob.seq);
        BlockedUserActivity blocked = start(BlockedUserActivity.class);
        // The adapter's list can hold null entries until each user is loaded, so the wait needs
        // both two entries and none null.
        Wait.until(() -> blocked.adapter.users.size() == 2 && !blocked.adapter.users.contains(null));

        RecyclerView list = blocked.binding.recyclerView;
        // The RecyclerView is measured and laid out by hand at 1080 by 1920 so it binds rows and
        // findViewHolderForAdapterPosition returns one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        BlockedUserAdapter.BlockedUserViewHolder row = (BlockedUserAdapter.BlockedUserViewHolder) list.findViewHolderForAdapterPosition(0);
        // In this row layout the view bound as confirmButton is a TextView holding the username,
        // and agreeText is what starts the unblock.
        assertEquals("alice", ((android.widget.TextView) row.binding.confirmButton).getText().toString());
        ((View) row.binding.agreeText).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.profileBlockCheckConfirmBtn).performClick();
        // Both conditions are awaited: the server's block list loses alice and the adapter removes
        // her row.
        Wait.until(() -> !user.blockedUsers.contains(alice.seq) && blocked.adapter.users.size() == 1);
        assertEquals("alice Unblocked", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.profileBlockDoneTitle)).getText().toString());
        // The remaining row is bob, so the removal kept the order of the other entries.
        assertEquals("bob", blocked.adapter.users.get(0).getUsername());
    }
}
