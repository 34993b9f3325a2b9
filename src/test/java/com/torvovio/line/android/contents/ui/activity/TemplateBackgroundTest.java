/*
 * Exercises TemplateEditActivity under Robolectric with native graphics, against DecoServer. It
 * covers setting a background from the palette, erasing it, cropping a selected sticker into it
 * and uploading the result, plus saving and sharing the picture. open fetches the topic list
 * straight from the server and launches the editor with a topic's first template, as the template
 * lists would. until drives the looper's clock because panels open after delays, and layOut forces
 * RecyclerViews to bind rows so tests can click them.
 */
package com.torvovio.line.android.contents.ui.activity;

import app.support.AppConstants;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.TemplateTopic;
import com.torvovio.line.android.contents.model.TemplateTopicsResponse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;

import stub.deco.DecoServer;

/** The template editor's background (a sticker cropped into it and uploaded) and save/share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateBackgroundTest {

    @BeforeClass
    public static void server() {
        // Starts the server for the class; its instance is reached later through
        // DecoServer.start() again.
        DecoServer.start();
    }

    @Before
    public void setUp() {
        app.remote.RetrofitClient.instance = null;
        // Object-store hosts must point at the server for the crop upload and image loads to reach
        // it.
        EditActivityTest.saveObsHosts();
    }

    /** The editor with the first template of the stand-in's topic, as the template lists open it. */
    private static TemplateEditActivity open(String topicName) throws Exception {
        TemplateTopicsResponse reply;
        // Reads the topics JSON over HTTP from the server and parses it with the app's own
        // response model.
        try (InputStreamReader in = new InputStreamReader(new URL(DecoServer.BASE + "v1/feeds/templates/topics").openStream(), "UTF-8")) {
            reply = new Gson().fromJson(in, TemplateTopicsResponse.class);
        }
        for (TemplateTopic topic : reply.getData().getTopics()) {
            if (topic.getTopic().equals(topicName)) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateEditActivity.class);
                // The first template's Android layout string and its sequence number are the two
                // extras the editor needs.
                intent.putExtra("layout_string_tag", topic.getTemplates().get(0).getLayoutAndroid());
                intent.putExtra("template_seq_tag", topic.getTemplates().get(0).getSeq());
                return Robolectric.buildActivity(TemplateEditActivity.class, intent).setup().get();
            }
        }
        // A topic missing from the reply fails the test with its name as the message.
        throw new AssertionError(topicName);
    }

    /** Like Wait.until, but lets the main looper's clock run on: panels open after a delay. */
    private static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 10 s: each pass advances the main looper 50 ms, then sleeps 20 ms of real time for
        // worker threads.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static RecyclerView layOut(RecyclerView list) {
        // Exact 1080 by 1920 specs make the list measure and lay out its rows, without which
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static int centrePixel(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Samples the middle pixel, so a wrong image shows up even if the edges look alike.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void stickerCroppedIntoTheBackgroundIsShownAndUploaded() throws Exception {
        TemplateEditActivity activity = open("Birthday");
        // the background tool: a colour of the palette, then erased to blank
        activity.binding.backgroundButton.performClick();
        until(() -> activity.binding.footerFrame.getVisibility() == View.VISIBLE);
        // the first cell, "none", shows its light picture
        android.widget.ImageView none = layOut(activity.binding.effectList).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.templatePaletteColorImage);
        until(() -> none.getDrawable() != null);
        // The cell is drawn into a bitmap of its own size, so the check covers what it shows and
        // not just which drawable it holds.
        Bitmap shot = Bitmap.createBitmap(none.getWidth(), none.getHeight(), Bitmap.Config.ARGB_8888);
        none.draw(new android.graphics.Canvas(shot));
        assertEquals(Color.rgb(0xF5, 0xF5, 0xF5), shot.getPixel(none.getWidth() / 2, none.getHeight() / 2));
        layOut(activity.binding.effectList).findViewHolderForAdapterPosition(3).itemView.performClick();
        // Adapter position 3 selects PALETTE[2].
        assertEquals(AppConstants.PALETTE[2], activity.editorFragment.paletteIndex);
        activity.binding.eraseButton.performClick();
        assertEquals("blank", activity.editorFragment.getBackgroundType());

        // Selecting the layer at position 1 gives the crop tool a sticker picture to work on.
        layOut(activity.binding.layerRecyclerView).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.templateEditLayerCard).performClick();

        // crop: the sticker's picture (the stand-in's grey placeholder) under the crop frame
        activity.binding.cropButton.performClick();
        until(() -> activity.binding.cropImage.getDrawable() instanceof BitmapDrawable
                && activity.binding.adjustLayout.getVisibility() == View.VISIBLE);
        assertTrue(activity.binding.cropImage.getWidth() > 0);

        // done: cropped on a worker thread, shown as the background and put to the object store
        activity.binding.adjustValue.performClick();
        // The upload finishes off the main thread; its object id starting with "upload_" marks it
        // as done.
        until(() -> activity.editorFragment.imageId != null && activity.editorFragment.imageId.startsWith("upload_"));
        String oid = activity.editorFragment.imageId;
        assertNotNull(DecoServer.start().state.objects.get(oid));
        assertEquals("image", activity.editorFragment.getBackgroundType());
        assertEquals(View.INVISIBLE, activity.binding.adjustLayout.getVisibility());
        until(() -> activity.editorFragment.binding.templateBackground.getDrawable() instanceof BitmapDrawable);
        // The centre pixel is the grey 0xC0 of the server's sticker image.
        assertEquals(Color.rgb(0xC0, 0xC0, 0xC0), centrePixel(activity.editorFragment.binding.templateBackground.getDrawable()));
    }

    @Test
    public void aCropWithoutAPictureReportsTheError() throws Exception {
        TemplateEditActivity activity = open("Birthday");
        // No layer is selected first, so the crop has no picture to cut.
        activity.binding.cropButton.performClick();
        until(() -> activity.binding.adjustLayout.getVisibility() == View.VISIBLE);
        activity.binding.adjustValue.performClick();
        until(() -> activity.binding.adjustLayout.getVisibility() != View.VISIBLE);
        assertEquals(activity.getString(R.string.error_toast_message), ShadowToast.getTextOfLatestToast());
        // The failed crop leaves the background type at "color".
        assertEquals("color", activity.editorFragment.getBackgroundType());
    }

    @Test
    public void saveWritesThePictureAndHandsItToShare() throws Exception {
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        TemplateEditActivity activity = open("Birthday");
        // Save asks for storage first; once the user allows it, the save goes on
        activity.binding.saveButton.performClick();
        // The first save tap only asks for storage, with request code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric shows no permission dialog, so the grant is delivered by calling the
        // callback directly; 0 is PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(activity.getString(R.string.template_saved), ShadowToast.getTextOfLatestToast());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri's last segment names the file written under Pictures/DECO.
        File saved = new File(new File(pictures, "DECO"), stream.getLastPathSegment());
        assertTrue(saved.getName().endsWith(".png") && saved.length() > 0);
        // The loading overlay is hidden again once the save is done.
        assertEquals(View.GONE, activity.binding.loadingOverlay.getVisibility());
    }

    @Test
    public void layersOfTwoGroupsAreNotSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Per the test name, the Friends topic's template has layers from two groups.
        TemplateEditActivity activity = open("Friends");
        activity.binding.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(activity.getString(R.string.toast_message_mixed_brands), ShadowToast.getTextOfLatestToast());
        // The save is refused: only the mixed-brands toast appears, and no share chooser is
        // started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
