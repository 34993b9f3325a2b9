/*
 * Robolectric tests of SurveyActivity's start screen, form and reward screen, driven through their
 * bindings against the stub server started once for the class. Before each test a new session
 * token is saved, along with a uuid that the open record must carry and an image host under the
 * server's base. The SurveyRoutes record lists are static and outlive each test, so a test that
 * waits on a list notes its size first and waits for it to grow, which keeps the tests independent
 * of run order. Most UI checks follow an idle of the main looper.
 */
package com.torvovio.line.android.contents.ui.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.Wait;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.databinding.RewardGroupBinding;
import app.databinding.RewardSurveyBinding;
import app.databinding.ScreenSurveyBinding;
import app.databinding.SurveyBindingImpl;
import app.databinding.SurveyTermsBinding;
import app.support.AppUtils;
import app.survey.image.SurveyStep;
import app.ui.BottomSheetHost;
import stub.deco.DecoServer;
import stub.deco.DecoState;
import stub.deco.SurveyRoutes;

/** The survey's start screen, its form, and the image rewards. */
@RunWith(RobolectricTestRunner.class)
public class SurveyActivityTest {
    static DecoServer server;

    @BeforeClass
    public static void startServer() {
        server = DecoServer.start();
    }

    @Before
    public void signIn() {
        Context context = RuntimeEnvironment.getApplication();
        DecoState.User bob = server.state.userByEmail("bob@example.com");
        // A new session is opened for the user found by email on each run, and its access token is
        // saved through AppUtils.
        AppUtils.saveToken(context, server.state.newSession(bob).accessToken);
        // apply() writes to disk later, but SharedPreferences shows the new values in memory at
        // once, so the activity built next can read them.
        context.getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE).edit()
                .putString("lf_athens_uuid_tag", "uuid-15")
                .putString("lf_athens_obs_cdn_host_tag", DecoServer.BASE + "obs/").apply();
    }

    /**
     * setup() takes the activity through create, start, resume and visible; the idle then runs
     * what was posted to the main looper, including the rebinds that the ViewDataBinding stub
     * posts there, so bound views show the first state.
     */
    private static SurveyActivity open() {
        SurveyActivity activity = Robolectric.buildActivity(SurveyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Throws on an empty list, so it is only called after waiting for the list to grow.
     */
    private static JsonObject last(List<JsonObject> list) {
        return list.get(list.size() - 1);
    }

    @Test
    public void startScreenCountsOpensSendsUnder13AnswerAndCloses() {
        int opens = SurveyRoutes.opens.size();
        SurveyActivity first = open();
        Wait.until(() -> SurveyRoutes.opens.size() == opens + 1);
        // A count of 1 is expected on this test's first open.
        assertEquals("uuid-15", last(SurveyRoutes.opens).get("uuid").getAsString());
        assertEquals(1, last(SurveyRoutes.opens).get("count").getAsInt());
        // the tooltip variant alternates from one open to the next
        SurveyActivity second = open();
        Wait.until(() -> SurveyRoutes.opens.size() == opens + 2);
        assertEquals(2, second.getViewModel().getTooltipVariant());

        ScreenSurveyBinding screen = (ScreenSurveyBinding) second.getBinding();
        assertEquals(View.VISIBLE, screen.bottomBar.getVisibility());
        int answers = SurveyRoutes.answers.size();
        // The terms button answers as under 13: the record must carry under13 true, no age, and
        // count 2, the number of opens so far in this test.
        screen.termsButton.performClick();
        Wait.until(() -> SurveyRoutes.answers.size() == answers + 1
                && second.getViewModel().state.getValue() == SurveyStep.REWARD);
        JsonObject answer = last(SurveyRoutes.answers);
        assertTrue(answer.get("under13").getAsBoolean());
        assertEquals(2, answer.get("count").getAsInt());
        assertFalse(answer.has("age"));
        // The switch to REWARD reaches bottomBar only through a posted rebind, so the looper is
        // idled before its visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.bottomBar.getVisibility());

        ((ScreenSurveyBinding) first.getBinding()).closeIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first activity is still alive behind the second; its close icon, clicked above, must
        // finish it once the looper has run.
        assertTrue(first.isFinishing());
    }

    @Test
    public void formSendsAnswersOnlyWhenCompleteWithConsentFromTermsPage() {
        SurveyActivity activity = open();
        ScreenSurveyBinding screen = (ScreenSurveyBinding) activity.getBinding();
        screen.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SurveyBindingImpl form = (SurveyBindingImpl) screen.surveyContent;
        assertEquals(View.VISIBLE, form.getRoot().getVisibility());

        // The answer checked at the end shows the mapping: option 2 is sent as "male", options 3
        // and 4 as reasons [1,2].
        form.checkOption1.performClick();
        form.checkOption2.performClick();
        // Worked example: "2a57" must end up as "25", with the letter dropped and only two digits
        // kept.
        form.answerInput.setText("2a57");
        form.checkOption3.performClick();
        form.checkOption4.performClick();
        form.checkOption5.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // one gender only; digits only, two of them; a third reason is undone and told
        assertFalse(form.checkOption1.isChecked());
        assertTrue(form.checkOption2.isChecked());
        assertEquals("25", form.answerInput.getText().toString());
        assertFalse(form.checkOption5.isChecked());
        assertEquals(activity.getString(R.string.survey_selection_max), screen.snackbar.messageText.getText().toString());

        // no consent yet: submit stays off and sends nothing
        int answers = SurveyRoutes.answers.size();
        // Consent is option 7, still unchecked, so submitEnabled is false and a click on
        // mNextButton must not add a record.
        assertFalse(activity.getViewModel().submitEnabled.get());
        form.mNextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(answers, SurveyRoutes.answers.size());

        // consent through the terms page
        form.surveyFooter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The footer opens the terms page in formBinding2; tapping its title must tick option 7
        // and leave the step at SURVEY.
        SurveyTermsBinding terms = (SurveyTermsBinding) screen.formBinding2;
        assertEquals(View.VISIBLE, terms.getRoot().getVisibility());
        terms.titleText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.checkOption7.isChecked());
        assertEquals(SurveyStep.SURVEY, activity.getViewModel().state.getValue());

        form.mNextButton.performClick();
        Wait.until(() -> SurveyRoutes.answers.size() == answers + 1
                && activity.getViewModel().state.getValue() == SurveyStep.REWARD);
        JsonObject answer = last(SurveyRoutes.answers);
        assertFalse(answer.get("under13").getAsBoolean());
        assertEquals("25", answer.get("age").getAsString());
        assertEquals("male", answer.get("gender").getAsString());
        assertEquals("[1,2]", answer.get("reasons").toString());
    }

    @Test
    public void rewardGroupIsSavedAfterPermissionAndOneImageOpensDownloadDialog() {
        SurveyActivity activity = open();
        ScreenSurveyBinding screen = (ScreenSurveyBinding) activity.getBinding();
        // The terms button takes the under-13 path straight to the reward step, which must list
        // two reward groups in rewards.bottomBar.
        screen.termsButton.performClick();
        RewardSurveyBinding rewards = (RewardSurveyBinding) screen.formBinding;
        RecyclerView groups = rewards.bottomBar;
        Wait.until(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2);
        // Until it is measured and laid out the RecyclerView has no children, so getChildAt(0)
        // would give null.
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        RewardGroupBinding group = (RewardGroupBinding) groups.getChildAt(0).getTag(R.id.dataBinding);
        assertEquals(activity.getString(R.string.reward_group_wallpaper), group.titleText.getText().toString());

        // the storage permission is asked first; the group waits for it
        int downloads = SurveyRoutes.downloads.size();
        // The claim must ask for storage permission with the activity's request code and hold the
        // group's three file names as pending paths; the download record and the saveRewardImage
        // event are expected before any grant.
        group.claimButton.performClick();
        assertEquals(activity.getPermissionRequestCode(), shadowOf(activity).getLastRequestedPermission().requestCode);
        List<String> paths = Arrays.asList("survey_wallpaper_1.png", "survey_wallpaper_2.png", "survey_wallpaper_3.png");
        assertEquals(paths, activity.getPendingPaths());
        Wait.until(() -> SurveyRoutes.downloads.size() == downloads + 1);
        assertEquals("reward_group_wallpaper", last(SurveyRoutes.downloads).get("images").getAsString());
        // The EventTracker stub appends each tracked event to sent, so index 0 is the first event
        // this tracker received.
        assertEquals("saveRewardImage", activity.getEventTracker().sent.get(0).getEventType());

        // Robolectric shows no permission dialog, so the grant is set on the shadow application
        // and the result is delivered by calling onRequestPermissionsResult directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(activity.getPermissionRequestCode(),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Wait.until(() -> {
            // list gives null while the Pictures directory does not exist; three files, one per
            // pending path, are expected.
            String[] saved = pictures.list((dir, name) -> name.startsWith("reward_group_wallpaper_"));
            return saved != null && saved.length == 3;
        });
        // the dim loading overlay goes once the group is saved
        Wait.until(() -> rewards.contentFrame.getVisibility() == View.GONE);

        // one image opens the download dialog
        RecyclerView images = group.rewardImageRecyclerview;
        // A 300 px tall layout lets the image row create its children; child 1 is the second
        // image.
        images.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        images.layout(0, 0, 1080, 300);
        shadowOf(Looper.getMainLooper()).idle();
        images.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ImageDownloadDialog"));
        // cancel closes it; opened again, its download saves that one image and closes it
        ((BottomSheetHost) activity.getSupportFragmentManager().findFragmentByTag("ImageDownloadDialog")).requireView().findViewById(R.id.cancelBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ImageDownloadDialog"));
        images.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetHost dialog = (BottomSheetHost) activity.getSupportFragmentManager().findFragmentByTag("ImageDownloadDialog");
        dialog.requireView().findViewById(R.id.downloadImageBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ImageDownloadDialog"));
        // The group's three files plus the one downloaded image make 4 files with this prefix.
        Wait.until(() -> pictures.list((dir, name) -> name.startsWith("reward_group_wallpaper_")).length == 4);
    }
}
