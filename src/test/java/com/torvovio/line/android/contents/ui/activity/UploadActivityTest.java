/*
 * Tests the post screen against the DecoServer. The cases are a successful post with caption tag
 * suggestions, a tagged character and the image's bytes; a failed upload that can be tried again;
 * and the caption field's input rules. Each test signs a user in through EditActivityTest, writes
 * a PNG to the app's cache when it needs one, and launches UploadActivity with the image path and
 * any extras. Checks after posting read the server's shared state.
 */
package com.torvovio.line.android.contents.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.torvovio.line.android.contents.Wait;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import stub.deco.DecoServer;
import stub.deco.DecoState;

/** Posting an image made in the editor. */
@RunWith(RobolectricTestRunner.class)
public class UploadActivityTest {
    /**
     * Kept so tests can read and change the server's state.
     */
    static DecoServer server;

    @BeforeClass
    public static void startServer() {
        server = DecoServer.start();
    }

    @Test
    public void captionWithTagSuggestionsThenImageAndPostGoBackToFeed() throws Exception {
        DecoState.User bob = server.state.userByEmail("bob@example.com");
        DecoState.User alice = server.state.userByEmail("alice@example.com");
        EditActivityTest.signIn(bob);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "made.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 36×64 bitmap saved as PNG. Its size is checked on the activity and on the stored
            // feed.
            Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // characters_tag carries a JSON list holding one user, which gives exactly one tagged
        // user. template_seq_tag ties the post to the Birthday template.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class)
                .putExtra("image_path_tag", png.getPath())
                .putExtra("characters_tag", new Gson().toJson(Collections.singletonList(server.state.userJson(alice, bob))))
                .putExtra("template_seq_tag", TemplateEditActivityTest.template("Birthday").getSeq());
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class, intent).setup().get();
        assertEquals(1, upload.taggedUsers.size());
        assertEquals(36, upload.imageWidth);

        // typing a tag asks the server for suggestions of the word being typed
        upload.binding.captionInput.setText("night sky #sk");
        // The first suggestion must be present and non-null before its content is read.
        Wait.until(() -> !upload.tagList.isEmpty() && upload.tagList.get(0) != null);
        assertEquals("sky", upload.tagList.get(0).getContent());
        upload.binding.captionInput.setText("night sky #sky");
        // "night sky #sky" is 14 characters, counted against the limit of 200.
        assertEquals("14/200", upload.binding.captionCountText.getText().toString());

        // The new feed is later read at index feedsBefore of the feeds in iteration order, so it
        // has to come last.
        int feedsBefore = server.state.feeds.size();
        upload.binding.uploadBtn.performClick();
        Wait.until(() -> shadowOf(upload).peekNextStartedActivity() != null);
        Intent next = shadowOf(upload).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The upload flag is already cleared when the next screen is started.
        assertFalse(upload.isUploading);
        // Main opens on the poster's own profile
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling lets MainActivity's navigation reach its start destination before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(com.torvovio.line.android.contents.R.id.userProfileFragment, main.navController.getCurrentDestination().getId());

        assertEquals(feedsBefore + 1, server.state.feeds.size());
        DecoState.Feed feed = new ArrayList<>(server.state.feeds.values()).get(feedsBefore);
        assertEquals(bob.seq, feed.ownerSeq);
        assertEquals("night sky #sky", feed.content);
        assertEquals("wallpaper", feed.type);
        assertEquals(Collections.singletonList(server.state.tag("sky").seq), feed.tagSeqs);
        assertEquals(Collections.singletonList(alice.seq), feed.taggedUserSeqs);
        // The object store holds exactly the bytes of the PNG file under the feed's image id.
        assertArrayEquals(Files.readAllBytes(png.toPath()), server.state.objects.get(feed.imageObsId));
        assertTrue(feed.width == 36 && feed.height == 64);
        // the post is linked to the template it was made from, as the feed detail reads it
        assertEquals(TemplateEditActivityTest.template("Birthday").getSeq(), app.remote.RetrofitClient.getInstance(upload)
                .createApi().getFeed(feed.seq).execute().body().getData().getFeedDetail().getTemplateFeed().getSeq());
    }

    @Test
    public void anUploadThatCannotReachTheStoreCanBeTriedAgain() throws Exception {
        EditActivityTest.signIn(server.state.userByEmail("bob@example.com"));
        // Sets the object-store host preference to localhost port 1, where the image upload cannot
        // connect.
        EditActivityTest.prefs().edit().putString("lf_athens_obs_host_tag", "http://localhost:1/").apply();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "unsent.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UploadActivity.class).putExtra("image_path_tag", png.getPath())).setup().get();
        upload.binding.uploadBtn.performClick();
        // The button is disabled as soon as the upload starts. It is enabled again once the
        // failure has been handled and the looper has run.
        assertFalse(upload.binding.uploadBtn.isEnabled());
        Wait.until(() -> !upload.isUploading);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(upload.binding.uploadBtn.isEnabled());
    }

    @Test
    public void captionStaysOneLineSpacesHashesAndStopsAt200() {
        EditActivityTest.signIn(server.state.userByEmail("carol@example.com"));
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class)).setup().get();
        // A newline is removed, and a '#' gets a space put before it.
        upload.binding.captionInput.setText("two\nlines");
        assertEquals("twolines", upload.binding.captionInput.getText().toString());
        upload.binding.captionInput.setText("tag#");
        assertEquals("tag #", upload.binding.captionInput.getText().toString());
        // new char[250] holds 250 NUL characters, which replace() turns into 250 'x'. The field
        // keeps only the first 200.
        upload.binding.captionInput.setText(new String(new char[250]).replace('\0', 'x'));
        assertEquals(200, upload.binding.captionInput.getText().length());
        // A caption with no '#' gives no tags.
        assertEquals(new ArrayList<String>(), upload.tagAdapter.getTags());
    }
}
