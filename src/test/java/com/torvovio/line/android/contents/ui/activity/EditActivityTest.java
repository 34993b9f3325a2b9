package com.torvovio.line.android.contents.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.support.AppUtils;
import app.ui.AssetListFragment;
import app.ui.EditExitDialog;
import app.ui.OptionsDialog;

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
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.deco.DecoServer;
import stub.deco.DecoState;

/** The wallpaper editor, opened from the main screen's create entry. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    /**
     * One server for the class; tests that alter its state restore it so later tests see the
     * seeded data.
     */
    static DecoServer server;

    @BeforeClass
    public static void startServer() {
        server = DecoServer.start();
    }

    @Before
    public void signInAsAlice() {
        // Gives each test a fresh session as the seeded user alice, plus the object-store hosts.
        signIn(server.state.userByEmail("alice@example.com"));
    }

    @Test
    public void agreeThenPlaceStickerAndGoOnToUpload() {
        EditActivity editor = openFromMain();
        SharedPreferences prefs = prefs();

        // first use: the copyright gate, which closes only once the box is ticked
        OptionsDialog gate = (OptionsDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof OptionsDialog).findFirst().get();
        gate.binding.confirmButton.performClick();
        // Confirming without the box ticked leaves the gate open; only the second confirm after
        // ticking closes it.
        assertTrue(gate.isShowing());
        gate.binding.checkBox.performClick();
        gate.binding.confirmButton.performClick();
        assertFalse(gate.isShowing());
        // The agreement and the tutorial count live under these preference keys, and the second
        // test presets them to skip both.
        assertTrue(prefs.getBoolean("lf_athens_copyright_agreement_tag", false));
        assertEquals(View.VISIBLE, editor.binding.overlayFrame.getVisibility());
        // The first opening counts as one tutorial showing.
        assertEquals(1, prefs.getInt("lf_athens_have_shown_edit_tutorial_count_tag", 0));
        editor.binding.overlayLabel.performClick();

        // stickers: open the panel, wait for the first group's page, tap its first sticker
        editor.binding.closeIcon.performClick();
        // settle rather than Wait.until, because the pager's pages are created on the looper's
        // delayed clock.
        settle(() -> editor.stickerPagerAdapter != null && editor.stickerPagerAdapter.fragments.size() >= 2);
        AssetListFragment page = (AssetListFragment) editor.stickerPagerAdapter.fragments.get(0);
        settle(() -> page.binding != null && !page.assets.isEmpty()
                && ((RecyclerView) page.binding.assetRecyclerView).getChildCount() > 0);
        int assetSeq = page.assets.get(0).getSeq();
        ((RecyclerView) page.binding.assetRecyclerView).getChildAt(0).findViewById(R.id.editStickerImage).performClick();
        // Lets the 150 ms of posted work after the tap run so the sticker view is added to the
        // overlay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(1, editor.assetViews.size());
        assertEquals(editor.binding.overlayContainer, editor.assetViews.get(0).getParent());
        // The editor reports sticker use to the server; the count for this asset reaches 1 only
        // after that request lands.
        Wait.until(() -> Integer.valueOf(1).equals(usage(assetSeq)));

        // Next: the PNG is written, then the upload screen opens with it and the sticker's users
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With write permission and an existing Pictures directory, the editor can write its PNG
        // before opening the upload screen.
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).mkdirs();
        editor.binding.panelFrame.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Intent upload = shadowOf(editor).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        assertTrue(new File(upload.getStringExtra("image_path_tag")).length() > 0);
        // The characters extra carries the sticker's users as JSON, which includes alice's
        // username.
        assertTrue(upload.getStringExtra("characters_tag").contains("\"username\":\"alice\""));
        assertTrue(editor.imageSaved);
    }

    @Test
    public void backAsksBeforeDroppingWorkAndTutorialStopsAfterElevenOpenings() {
        prefs().edit().putBoolean("lf_athens_copyright_agreement_tag", true)
                .putInt("lf_athens_have_shown_edit_tutorial_count_tag", 11).apply();
        EditActivity editor = Robolectric.buildActivity(EditActivity.class).setup().get();
        assertEquals(View.INVISIBLE, editor.binding.overlayFrame.getVisibility());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof OptionsDialog));

        // a text sticker: typed, coloured, filled and aligned, then committed by done (as back)
        editor.binding.attachIcon.performClick();
        editor.binding.messageInput.setText("hello");
        editor.binding.stickerIcon.performClick();
        editor.binding.messageDivider.performClick();
        editor.binding.emojiIcon.performClick();
        assertEquals(1, editor.textStickers.size());
        assertEquals("hello", editor.textStickers.get(0).getText().toString());
        assertTrue(editor.textStickers.get(0).hasBackground);
        // A gravity of 1 is the alignment the taps above set.
        assertEquals(1, editor.textStickers.get(0).getTextGravity());

        // leaving with unsaved work asks first; confirming closes the editor
        editor.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof EditExitDialog);
        // The back press only shows the prompt; the editor stays open until it is confirmed.
        assertFalse(editor.isFinishing());
        exit.findViewById(R.id.editExitConfirmBtn).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theEditorOpensWhenTheServerHasNoStickerGroups() {
        prefs().edit().putBoolean("lf_athens_copyright_agreement_tag", true).apply();
        java.util.List<DecoState.Group> stickerGroups = new java.util.ArrayList<>();
        // Every group of type brand or asset_general counts as a sticker group; they are collected
        // so their types can be hidden and then restored.
        for (DecoState.Group g : server.state.groups.values()) {
            if (g.type.equals("brand") || g.type.equals("asset_general")) stickerGroups.add(g);
        }
        String[] types = new String[stickerGroups.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = stickerGroups.get(i).type;
            // Relabelling them as "GROUP" leaves the server with no sticker groups to return.
            stickerGroups.get(i).type = "GROUP";
        }
        try {
            EditActivity editor = Robolectric.buildActivity(EditActivity.class).setup().get();
            // There is no state to wait on, so the test lets a second of looper and real time pass
            // to allow the group request to be answered.
            long answered = System.currentTimeMillis() + 1000;
            settle(() -> System.currentTimeMillis() > answered);
            assertTrue(editor.groups.isEmpty());
            assertFalse(editor.isFinishing());
        } finally {
            // Puts the original types back even on failure, since the same server state serves the
            // rest of the class.
            for (int i = 0; i < types.length; i++) stickerGroups.get(i).type = types[i];
        }
    }

    /** Starts the app's main screen as the signed-in user and taps its create entry. */
    static EditActivity openFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.createButton.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Checks that the main screen's create entry targets the editor, then launches the editor
        // with that very intent so it gets the extras the app sends.
        assertNotNull(intent);
        assertEquals(EditActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    /** Like Wait.until, but lets the main looper's clock run, for pages laid out after a delay. */
    static void settle(BooleanSupplier condition) {
        // Gives up after 20 s of wall-clock time with an AssertionError.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 20 s");
            // Each pass advances the paused main looper by 50 ms, running delayed posts, then
            // sleeps 10 ms of real time so the server and worker threads can move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Integer usage(int assetSeq) {
        // The map is written by the server's request threads, so it is read under the same lock.
        synchronized (stub.deco.EditorRoutes.usage) {
            return stub.deco.EditorRoutes.usage.get(assetSeq);
        }
    }

    static SharedPreferences prefs() {
        // A mode of 0 is MODE_PRIVATE; this is the preferences file where the app keeps its flags
        // and hosts.
        return RuntimeEnvironment.getApplication().getSharedPreferences("lf_athens_shared_preferences_tag", 0);
    }

    /** Signs the app in as this user of the stand-in, with the object-store hosts the splash stores. */
    static void signIn(DecoState.User u) {
        Context context = RuntimeEnvironment.getApplication();
        // Reaches the state through DecoServer.start(), relying on it giving back the running
        // server, as the upload check in TemplateBackgroundTest also does.
        DecoState state = DecoServer.start().state;
        DecoState.Session session = state.newSession(u);
        AppUtils.saveToken(context, session.accessToken);
        AppUtils.saveRefreshToken(context, session.refreshToken);
        Gson gson = new Gson();
        AppUtils.saveUser(context, gson.fromJson(gson.toJson(state.userJson(u, u)), User.class));
        saveObsHosts();
    }

    /** The object-store and picture hosts that the splash saves from the static data. */
    static void saveObsHosts() {
        // Both the object-store host and its CDN host point at the server's obs/ path, so uploads
        // and image loads stay local.
        prefs().edit().putString("lf_athens_obs_host_tag", DecoServer.BASE + "obs/")
                .putString("lf_athens_obs_cdn_host_tag", DecoServer.BASE + "obs/").apply();
    }
}
