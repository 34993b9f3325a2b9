/*
 * Exercises TemplateEditActivity with templates taken from DecoServer's topics feed. template()
 * picks a topic's first template, and open() starts the editor with its layout and seq. layOut()
 * gives a RecyclerView a fixed 1080x1920 size so that its rows are bound and can be clicked. The
 * first test checks that the layout's layers are built, listed and edited: selected, flipped,
 * scaled, reordered, a new text added and its colour set. The second checks the FLAG_SECURE window
 * flag against conflicting groups, and that upload starts UploadActivity with the saved picture
 * and the saved user.
 */
package com.torvovio.line.android.contents.ui.activity;

import app.support.AppConstants;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvovio.line.android.contents.model.Template;
import com.torvovio.line.android.contents.model.TemplateTopic;
import com.torvovio.line.android.contents.model.TemplateTopicsResponse;
import com.torvovio.line.android.contents.model.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;

import app.editor.LayerView;
import app.ui.EditTextDialog;
import com.torvovio.line.android.contents.R;
import app.support.AppUtils;
import stub.deco.DecoServer;

/** The template editor (layers from the layout JSON, selecting and changing them) and save/post. */
@RunWith(RobolectricTestRunner.class)
public class TemplateEditActivityTest {

    /**
     * Started once before all tests, because template() reads the feed from DecoServer.BASE.
     */
    @BeforeClass
    public static void server() {
        DecoServer.start();
    }

    /** A template of the stand-in's topic, as the template lists hand it over. */
    static Template template(String topicName) throws Exception {
        // Reads the whole topics feed and returns the first template of the topic whose name
        // equals topicName exactly. If none matches, the test fails with an AssertionError naming
        // the topic.
        TemplateTopicsResponse reply;
        try (InputStreamReader in = new InputStreamReader(new URL(DecoServer.BASE + "v1/feeds/templates/topics").openStream(), "UTF-8")) {
            reply = new Gson().fromJson(in, TemplateTopicsResponse.class);
        }
        for (TemplateTopic topic : reply.getData().getTopics()) {
            if (topic.getTopic().equals(topicName)) return topic.getTemplates().get(0);
        }
        throw new AssertionError(topicName);
    }

    /**
     * Passes both the layout JSON and the template seq, then runs the activity up to resumed.
     */
    private static TemplateEditActivity open(Template template) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateEditActivity.class);
        intent.putExtra("layout_string_tag", template.getLayoutAndroid());
        intent.putExtra("template_seq_tag", template.getSeq());
        return Robolectric.buildActivity(TemplateEditActivity.class, intent).setup().get();
    }

    /**
     * Measuring and laying out at a fixed 1080x1920 binds the rows that fit, so
     * findViewHolderForAdapterPosition returns holders to click instead of null.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void layersFromTheLayoutAreListedSelectedAndChanged() throws Exception {
        TemplateEditActivity activity = open(template("Birthday"));
        // a text layer and an image layer on the canvas, listed topmost first above the background
        assertEquals(2, activity.editorFragment.layerViews.size());
        assertEquals(3, activity.layerAdapter.getItemCount());
        RecyclerView list = activity.binding.layerRecyclerView;
        layOut(list);

        // the row of the image layer selects it and shows the image tools
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(com.torvovio.line.android.contents.R.id.templateEditLayerCard).performClick();
        // Rows list layers topmost first, so with two layers row 1 is layerViews index 0 (the
        // image) and row 0 is index 1 (the text).
        LayerView image = (LayerView) activity.editorFragment.selectedView;
        assertEquals(LayerView.TYPE_IMAGE, image.getType());
        assertEquals(View.VISIBLE, activity.binding.layerToolLayout.getVisibility());

        // flip, scale and rotate it
        activity.binding.flipButton.performClick();
        // Flipping mirrors the sticker horizontally, which shows as a scaleX of -1.
        assertEquals(-1f, image.stickerView.getScaleX(), 0f);
        activity.binding.scaleSeekBar.setProgress(130);
        // The seek bar's listener is called directly with fromUser true, as a user drag would
        // report it. Progress 130 is expected to give a scale difference of 1.5, within 0.01.
        shadowOf(activity.binding.scaleSeekBar).getOnSeekBarChangeListener().onProgressChanged(activity.binding.scaleSeekBar, 130, true);
        assertEquals(1.5f, image.getScalediff(), 0.01f);

        // dragging its row below the text layer's puts it first in the drawing order
        assertTrue(activity.layerAdapter.onItemMove(1, 0));
        // onItemMove returns true when the move is accepted. Moving the image row from 1 to 0 puts
        // the image at layerViews index 1 and at child 1 of templateLayerLayout, so the list and
        // the view children stay in step.
        assertSame(image, activity.editorFragment.layerViews.get(1));
        assertSame(image, activity.editorFragment.binding.templateLayerLayout.getChildAt(1));

        // a new text layer from the text dialog
        activity.binding.addTextButton.performClick();
        // The add text button opens an EditTextDialog, taken here as the latest dialog shown.
        EditTextDialog dialog = (EditTextDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.binding.editText).setText("Happy day");
        dialog.findViewById(R.id.templateEditTextDialogDoneBtn).performClick();
        // Done in the dialog adds a third layer of text type, selects it, and gives the adapter a
        // fourth row beside the background.
        assertEquals(3, activity.editorFragment.layerViews.size());
        LayerView text = (LayerView) activity.editorFragment.selectedView;
        assertEquals(LayerView.TYPE_TEXT, text.getType());
        assertEquals("Happy day", text.getText());
        assertEquals(4, activity.layerAdapter.getItemCount());

        // and its colour from the palette
        activity.binding.textColorButton.performClick();
        // The colour button fills effectList with the palette. Tapping row 2 sets PALETTE[2] as
        // the selected text layer's colour.
        RecyclerView palette = activity.binding.effectList;
        layOut(palette);
        palette.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(AppConstants.PALETTE[2], text.getTextColor());
    }

    @Test
    public void mixedGroupsKeepTheScreenSecureAndUploadGoesToTheUploadScreen() throws Exception {
        // The Friends template has conflicting groups, and for it the editor sets FLAG_SECURE on
        // its window.
        TemplateEditActivity mixed = open(template("Friends"));
        assertTrue(mixed.editorFragment.hasConflictingGroups());
        assertTrue((mixed.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        // The user saved through AppUtils is the one whose username is expected in the characters
        // extra.
        User user = new Gson().fromJson("{\"seq\":1,\"role\":\"USER\",\"username\":\"alice\"}", User.class);
        AppUtils.saveUser(RuntimeEnvironment.getApplication(), user);
        // a phone's shared storage has a Pictures folder, where the picture is saved
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).mkdirs();
        // Birthday has no conflicting groups, so the flag stays clear.
        TemplateEditActivity activity = open(template("Birthday"));
        assertFalse((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // Upload saves the picture and starts UploadActivity. The next started intent carries the
        // image path and a characters string that includes the saved username.
        activity.binding.uploadFrame.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("image_path_tag"));
        assertTrue(next.getStringExtra("characters_tag").contains("alice"));
    }
}
