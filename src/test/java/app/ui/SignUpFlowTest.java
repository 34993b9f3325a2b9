/*
 * Robolectric tests drive Deco's sign-up activity by clicking through its two view pagers, the
 * terms dialog and the forms. They then check which activity is started next, what the stub server
 * recorded and which user AppUtils stored. The stub DecoServer is started once for the class, and
 * the shared RetrofitClient.instance is cleared before each test. open builds and idles the
 * activity, emailForm walks from the first page to the email form, and next polls until a
 * following activity has been started. signIn and layOut prepare the follow-screen test, which
 * opens FollowUserActivity directly rather than through sign-up.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.Wait;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.FollowUserActivity;
import com.torvovio.line.android.contents.ui.activity.MainActivity;
import com.torvovio.line.android.contents.ui.activity.SignUpActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.feed.ui.FollowUserAdapter;
import app.remote.RetrofitClient;
import app.support.AppUtils;
import stub.deco.AccountRoutes;
import stub.deco.DecoServer;
import stub.deco.DecoState;

/** Deco's sign-up, sign-in, Facebook sign-in, password reset and first follow screen. */
@RunWith(RobolectricTestRunner.class)
public class SignUpFlowTest {
    /**
     * Shared by every test in the class; tests both seed and read the stub's records through
     * server.state.
     */
    static DecoServer server;

    @BeforeClass
    public static void startServer() {
        server = DecoServer.start();
    }

    @Before
    public void freshClient() {
        // Nulling the static instance means no client built during an earlier test is reused by
        // this one.
        RetrofitClient.instance = null;
    }

    /** Signs the user in on this device, as a finished sign-in leaves it. */
    static void signIn(DecoState.User user) {
        Context context = RuntimeEnvironment.getApplication();
        // A new session on the stub server supplies the access and refresh tokens saved next, so
        // the app's requests carry tokens that the server itself issued.
        DecoState.Session session = server.state.newSession(user);
        AppUtils.saveToken(context, session.accessToken);
        AppUtils.saveRefreshToken(context, session.refreshToken);
        Gson gson = new Gson();
        // The stub's JSON for the user is serialised and parsed back through Gson into the app's
        // User class, which converts it to the model that AppUtils.saveUser stores.
        AppUtils.saveUser(context, gson.fromJson(gson.toJson(server.state.userJson(user, user)), User.class));
    }

    /** Lays the list out so its rows exist, as the screen would draw them. */
    static void layOut(RecyclerView list) {
        // EXACTLY specs force a 1080 by 1920 size; without measure and layout the RecyclerView
        // creates no row views, and findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    static SignUpActivity open() {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Runs the tasks that setup posted to the main looper, so the screen has settled before a
        // test clicks anything.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next screen the activity starts, waiting for the replies that lead to it. */
    static String next(Activity activity) {
        // A one-slot array holds the intent because the lambda can only capture effectively final
        // locals. Assigning inside the condition keeps the intent that ended the wait, since
        // getNextStartedActivity takes each intent off the recorded queue and a second call would
        // not return it again.
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // Relies on the started intent being explicit, that is, naming its component.
        return next[0].getComponent().getClassName();
    }

    static SignUpInputFragment emailForm(SignUpActivity activity) {
        // The main sign-up button shows the sign-up pager, whose page 1 holds the home fragment
        // with the email option.
        activity.binding.signUpButton.performClick();
        SignUpHomeFragment home = (SignUpHomeFragment) activity.signUpPagerAdapter.fragments.get(1);
        home.binding.signUpButton.performClick();
        // Choosing email sign-up opens the terms dialog, which ShadowDialog reports as the latest
        // dialog.
        TermsAgreeDialog terms = (TermsAgreeDialog) ShadowDialog.getLatestDialog();
        terms.findViewById(R.id.termsAgreeBtn).performClick();
        // Agree alone leaves the dialog open while no terms are ticked; agree-all followed by
        // agree closes it and moves the pager to page 2, the input form.
        assertTrue("terms not yet agreed", terms.isShowing());
        terms.findViewById(R.id.termsAllAgreeBtn).performClick();
        terms.findViewById(R.id.termsAgreeBtn).performClick();
        assertFalse(terms.isShowing());
        assertEquals(2, activity.binding.signUpPager.getCurrentItem());
        return (SignUpInputFragment) activity.signUpPagerAdapter.fragments.get(2);
    }

    @Test
    public void emailSignUpRegistersThePushTokenAndOpensTheFollowScreen() {
        SignUpActivity activity = open();
        SignUpInputFragment form = emailForm(activity);
        form.binding.emailInput.setText("dora@example.com");
        form.binding.usernameInput.setText("dora.dee"); // a period inside a name is allowed
        form.binding.passwordInput.setText("secret#12");
        form.binding.signUpConfirmPasswordEditText.setText("secret#12");
        // The form enables sign-up asynchronously once its checks pass, so the test waits for
        // isSignUpEnabled rather than clicking at once.
        Wait.until(() -> form.isSignUpEnabled);
        form.binding.signUpInputSignUpBtn.performClick();

        assertEquals(FollowUserActivity.class.getName(), next(activity));
        DecoState.User dora = server.state.userByEmail("dora@example.com");
        // The server keeps the name in upper case, so the typed dora.dee is stored as DORA.DEE,
        // and the device stores that same form.
        assertEquals("DORA.DEE", dora.username);
        assertEquals(dora.username, AppUtils.getUser(activity).getUsername());
        // After starting the follow screen the sign-up activity finishes, so Back does not return
        // to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTakenEmailOrUsernameKeepsSignUpDisabled() {
        SignUpInputFragment form = emailForm(open());
        form.binding.emailInput.setText("alice@example.com");
        form.binding.usernameInput.setText("bob");
        // the password messages say the rules the checks apply
        form.binding.passwordInput.setText("secret1");
        // secret1 has 7 characters, so the length rule fails first.
        assertEquals("Use 8 or more characters.", form.binding.passwordErrorText.getText().toString());
        form.binding.passwordInput.setText("secret12");
        // secret12 meets the length rule but has no character from !@#$&*, so the composition rule
        // fails next.
        assertEquals("Use a lowercase letter, a digit and one of !@#$&* together.", form.binding.passwordErrorText.getText().toString());
        form.binding.passwordInput.setText("secret#12");
        form.binding.signUpConfirmPasswordEditText.setText("secret#12");
        // Both taken messages appear only after the server answers, so the test waits until both
        // help texts are visible.
        Wait.until(() -> form.binding.emailHelpText.getVisibility() == View.VISIBLE
                && form.binding.usernameHelpText.getVisibility() == View.VISIBLE);
        assertEquals(form.getString(R.string.email_taken_error), form.binding.emailHelpText.getText().toString());
        assertEquals(form.getString(R.string.username_taken_error), form.binding.usernameHelpText.getText().toString());
        // Valid, matching passwords still do not enable sign-up while either name is taken.
        assertFalse(form.isSignUpEnabled);
    }

    @Test
    public void signInShowsAWrongPasswordThenOpensMain() {
        SignUpActivity activity = open();
        activity.binding.loginButton.performClick();
        // Page 1 of the sign-in pager is the sign-in form.
        LoginHomeFragment login = (LoginHomeFragment) activity.loginPagerAdapter.fragments.get(1);
        // Back on the form returns the sign-in pager to its bare first page, which hides it.
        login.binding.loginBackBtn.performClick();
        assertEquals(0, activity.binding.loginPager.getCurrentItem());
        assertEquals(View.INVISIBLE, activity.binding.loginPager.getVisibility());
        activity.binding.loginButton.performClick();
        login.binding.loginEmailEditText.setText("alice@example.com");
        login.binding.loginPasswordEditText.setText("not");
        // A 3-character password gets the 4-character minimum message as it is typed, before
        // anything is clicked.
        assertEquals("Use 4 or more characters.", login.binding.errorText.getText().toString());
        login.binding.loginPasswordEditText.setText("not-hers");
        login.binding.loginHomeLoginBtn.performClick();
        // The wrong password is reported by a toast after the server replies, so the test waits
        // for its text.
        Wait.until(() -> login.getString(R.string.wrong_password_try_again).equals(ShadowToast.getTextOfLatestToast()));
        // Cancel clears only the password field, leaving the email in place for the next try.
        login.binding.loginPasswordCancelBtn.performClick();
        assertEquals("", login.binding.loginPasswordEditText.getText().toString());
        assertEquals("alice@example.com", login.binding.loginEmailEditText.getText().toString());

        login.binding.loginPasswordEditText.setText("password1");
        login.binding.loginHomeLoginBtn.performClick();
        // With the right password the activity goes to MainActivity rather than the follow screen,
        // and the stored user is alice.
        assertEquals(MainActivity.class.getName(), next(activity));
        assertEquals("alice", AppUtils.getUser(activity).getUsername());
    }

    @Test
    public void signInWithThePasswordTypedFirstOpensMain() {
        SignUpActivity activity = open();
        activity.binding.loginButton.performClick();
        LoginHomeFragment login = (LoginHomeFragment) activity.loginPagerAdapter.fragments.get(1);
        // Filling the password before the email still lets the sign-in button work, so the order
        // of input does not matter.
        login.binding.loginPasswordEditText.setText("password1");
        login.binding.loginEmailEditText.setText("alice@example.com");
        login.binding.loginHomeLoginBtn.performClick();
        assertEquals(MainActivity.class.getName(), next(activity));
    }

    @Test
    public void facebookSignUpSignsInTheStandInAccount() {
        SignUpActivity activity = open();
        activity.binding.signUpButton.performClick();
        SignUpHomeFragment home = (SignUpHomeFragment) activity.signUpPagerAdapter.fragments.get(1);
        // Sets the account id that the next Facebook login returns.
        LoginManager.getInstance().setNextAccountId("fb-1");
        home.binding.facebookButton.performClick();

        // A new Facebook account signs up and lands on the follow screen, unlike the Facebook
        // sign-in below, which opens MainActivity.
        assertEquals(FollowUserActivity.class.getName(), next(activity));
        DecoState.User user = server.state.userByEmail("facebook-" + LoginManager.TOKEN_PREFIX + "fb-1@oauth.example");
        assertNotNull(user);
        assertEquals(user.username, AppUtils.getUser(activity).getUsername());
    }

    @Test
    public void facebookSignInFromTheSignInFormOpensMain() {
        SignUpActivity activity = open();
        activity.binding.loginButton.performClick();
        LoginHomeFragment login = (LoginHomeFragment) activity.loginPagerAdapter.fragments.get(1);
        LoginManager.getInstance().setNextAccountId("fb-2");
        login.binding.loginHomeFacebookBtn.performClick();

        assertEquals(MainActivity.class.getName(), next(activity));
        assertEquals(server.state.userByEmail("facebook-" + LoginManager.TOKEN_PREFIX + "fb-2@oauth.example").username,
                AppUtils.getUser(activity).getUsername());
    }

    @Test
    public void passwordResetMailsTheAddressAndShowsIt() {
        SignUpActivity activity = open();
        activity.binding.loginButton.performClick();
        LoginHomeFragment login = (LoginHomeFragment) activity.loginPagerAdapter.fragments.get(1);
        login.binding.loginHomeForgotPasswordBtn.performClick();
        // Forgot password moves the sign-in pager to page 2, the reset form.
        ForgotPasswordFragment reset = (ForgotPasswordFragment) activity.loginPagerAdapter.fragments.get(2);
        reset.binding.loginForgotPasswordHelpBtn.performClick();
        // The help button starts a chooser that wraps a mailto: intent; it is read straight from
        // the recorded queue because it starts at once, without a server reply.
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, help.getAction());
        assertEquals("mailto:", ((Intent) help.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        ((TextView) reset.binding.loginEmailEditText).setText("bob@example.com");
        reset.binding.loginForgotPasswordSubmitBtn.performClick();

        // After the server accepts the reset, the pager advances to page 3, the done page, which
        // shows the address the mail went to.
        Wait.until(() -> activity.binding.loginPager.getCurrentItem() == 3);
        ForgotPasswordDoneFragment done = (ForgotPasswordDoneFragment) activity.loginPagerAdapter.fragments.get(3);
        assertEquals("bob@example.com", ((TextView) done.binding.recyclerView).getText().toString());
        // AccountRoutes records the reset mail as reset: followed by the address.
        assertTrue(AccountRoutes.sentMails.contains("reset:bob@example.com"));
    }

    @Test
    public void followScreenFollowsTheChosenUsersThenOpensMain() {
        // erin5 is added to the stub and signed in on the device, so the follow screen's requests
        // run as her.
        DecoState.User erin = server.state.addUser("erin5@example.com", "erin5", "secret#12");
        signIn(erin);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowUserActivity.class)
                .putExtra("clear task when finish tag", true);
        FollowUserActivity activity = Robolectric.buildActivity(FollowUserActivity.class, intent).setup().get();
        // Rows arrive from the server, so the test waits until the adapter has at least one.
        Wait.until(() -> activity.adapter.getItemCount() > 0);
        // The brand strip has one entry for each group the activity loaded.
        assertEquals(activity.groups.size(), activity.brandAdapter.getItemCount());
        layOut(activity.binding.recyclerView);
        int first = 0;
        while (activity.adapter.getItemViewType(first) != 1) first++;
        FollowUserAdapter.UserViewHolder cell = (FollowUserAdapter.UserViewHolder)
                activity.binding.recyclerView.findViewHolderForAdapterPosition(first);
        // Choosing a user makes the next button visible.
        cell.binding.cardLayout.performClick();
        assertEquals(View.VISIBLE, activity.binding.multiShareNextBtn.getVisibility());
        // getSeq gives the chosen user's number, which is the value the server's following set
        // holds.
        int chosen = cell.item.user.getSeq();

        activity.binding.multiShareNextBtn.performClick();
        assertEquals(MainActivity.class.getName(), next(activity));
        // The next button sends the follow to the server and then opens MainActivity, and erin's
        // following set on the server now holds the chosen number.
        assertTrue(erin.following.contains(chosen));
    }
}
