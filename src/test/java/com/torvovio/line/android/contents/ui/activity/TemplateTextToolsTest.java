/*
 * Exercises the template editor's tool panels under Robolectric. It edits a text layer's text,
 * font, alignment and background colour, rotates and deletes an image layer, erases the
 * background, duplicates and deletes a pattern layer, and reorders layers by dragging a row's
 * handle. open() launches the editor on the first Birthday template from the DecoServer's topics
 * feed. row() measures and lays out a RecyclerView at 1080×1920 before fetching a holder. later()
 * idles the main looper for 500 ms so delayed panels and animations finish. pickLayer clicks a
 * row's card to select the layer shown in that row.
 */
package com.torvovio.line.android.contents.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.support.AppConstants;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Template;
import com.torvovio.line.android.contents.model.TemplateTopic;
import com.torvovio.line.android.contents.model.TemplateTopicsResponse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;

import app.editor.LayerView;
import app.support.AppUtils;
import app.ui.EditTextDialog;
import stub.deco.DecoServer;

/** The template editor's text tools (text, font, alignment, colours) and the layer tools. */
@RunWith(RobolectricTestRunner.class)
public class TemplateTextToolsTest {

    @BeforeClass
    public static void server() {
        // Starts the DecoServer once for the class.
        DecoServer.start();
    }

    @Before
    public void client() {
        // Clears the cached Retrofit client so each test's application builds its own.
        app.remote.RetrofitClient.instance = null;
    }

    /** The editor on the stand-in's first Birthday template: a text layer above an image layer. */
    private static TemplateEditActivity open() throws Exception {
        // The feed is read once and closed before it is searched.
        TemplateTopicsResponse reply;
        try (InputStreamReader in = new InputStreamReader(new URL(DecoServer.BASE + "v1/feeds/templates/topics").openStream(), "UTF-8")) {
            reply = new Gson().fromJson(in, TemplateTopicsResponse.class);
        }
        Template template = null;
        // The last topic named Birthday wins. If none exists, template stays null and the call on
        // it throws.
        for (TemplateTopic topic : reply.getData().getTopics()) {
            if (topic.getTopic().equals("Birthday")) template = topic.getTemplates().get(0);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateEditActivity.class);
        intent.putExtra("layout_string_tag", template.getLayoutAndroid());
        return Robolectric.buildActivity(TemplateEditActivity.class, intent).setup().get();
    }

    private static RecyclerView layOut(RecyclerView list) {
        // Measuring at an exact 1080×1920 and laying out gives the list a fixed size, so the rows
        // that fit are bound and findViewHolderForAdapterPosition can return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Runs what the screen posts for a moment later (panels shown after 150 ms, animations). */
    private static void later() {
        // 500 ms of simulated time is longer than the 150 ms panel delay, so delayed reveals and
        // short animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static View row(RecyclerView list, int position) {
        // Every call measures and lays out again, so the row reflects the adapter's latest
        // changes.
        return layOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pickLayer(TemplateEditActivity activity, int row) {
        row(activity.binding.layerRecyclerView, row).findViewById(R.id.templateEditLayerCard).performClick();
    }

    @Test
    public void aTextLayerIsRewrittenRestyledAndDeleted() throws Exception {
        TemplateEditActivity activity = open();
        // Row 0 is the topmost layer, which is the text layer in this template.
        pickLayer(activity, 0);
        LayerView text = (LayerView) activity.editorFragment.selectedView;
        assertEquals(View.VISIBLE, activity.binding.toolScrollView.getVisibility());
        // A text layer shows the text tool bar, not the layer tools.
        assertTrue(activity.binding.layerToolLayout.getVisibility() != View.VISIBLE);

        // its text, in the dialog that opens with the layer's own
        activity.binding.editTextButton.performClick();
        // The latest dialog is the one the edit button just opened.
        EditTextDialog dialog = (EditTextDialog) ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.binding.editText;
        assertEquals("Hello 1", input.getText().toString());
        input.setText("Good morning");
        dialog.findViewById(R.id.templateEditTextDialogDoneBtn).performClick();
        // Done writes the new text to the layer, and the layer's row card follows it.
        assertEquals("Good morning", text.getText());
        assertEquals("Good morning", ((TextView) row(activity.binding.layerRecyclerView, 0).findViewById(R.id.templateEditCardText)).getText().toString());

        // its font, from the grid of all fonts: it heads the recent ones, once, above the default
        activity.binding.fontButton.performClick();
        later();
        assertEquals(View.VISIBLE, activity.binding.toneLayout.getVisibility());
        // Cell 5 of the font grid selects FONT_NAMES[5].
        row(activity.binding.thumbList, 5).performClick();
        assertEquals(AppConstants.FONT_NAMES[5], text.getTextFont());
        // The recent list becomes [5, 11]: the chosen font first, then the default at index 11,
        // with each appearing once.
        assertEquals(java.util.Arrays.asList(5, 11), AppUtils.getRecentFonts(activity));
        // The first row of the recent list shows the chosen font's caption.
        assertEquals(AppConstants.FONT_CAPTIONS[5], ((TextView) row(activity.binding.resultListB, 0).findViewById(R.id.templateFontName)).getText().toString());
        // Done hides the font panel and clears the selection, so the layer has to be picked again.
        activity.binding.fontDoneButton.performClick();
        assertEquals(View.GONE, activity.binding.toneLayout.getVisibility());
        assertNull(activity.editorFragment.selectedView);
        pickLayer(activity, 0);

        // its alignment
        activity.binding.alignButton.performClick();
        // Opening the alignment tool shows the layer as left-aligned, and the centre button
        // changes it to "center".
        assertEquals("left", text.getTextView().getFontAlignment());
        activity.binding.alignCenterButton.performClick();
        assertEquals("center", text.getTextView().getFontAlignment());

        // its background colour, and none again from the palette's first cell
        activity.binding.textBgColorButton.performClick();
        // Palette rows are offset by one: row 3 gives PALETTE[2], and row 0 means no colour, read
        // back as -1.
        row(activity.binding.effectList, 3).performClick();
        assertEquals(AppConstants.PALETTE[2], text.getTextBackgroundColor());
        row(activity.binding.effectList, 0).performClick();
        assertEquals(-1, text.getTextBackgroundColor());

        // and the layer goes, with its row and its tools
        activity.binding.textDeleteButton.performClick();
        // Deleting the text layer leaves only the image layer. The list shows two rows, one more
        // than the layer count.
        assertEquals(1, activity.editorFragment.layerViews.size());
        assertEquals(2, layOut(activity.binding.layerRecyclerView).getChildCount());
        assertEquals(View.GONE, activity.binding.toolScrollView.getVisibility());
    }

    @Test
    public void layerToolsRotateEraseDuplicateAndDelete() throws Exception {
        TemplateEditActivity activity = open();
        // Row 1 is the image layer, below the text layer.
        pickLayer(activity, 1);
        LayerView image = (LayerView) activity.editorFragment.selectedView;
        activity.binding.rotateButton.performClick();
        // Each rotate click adds 45 degrees: first 45, then 90, compared exactly with a delta of
        // 0.
        assertEquals(45f, image.getRotation(), 0f);
        activity.binding.rotateButton.performClick();
        assertEquals(90f, image.getRotation(), 0f);
        activity.binding.stickerDeleteButton.performClick();
        // Deleting the image layer leaves one layer and hides the layer tools.
        assertEquals(1, activity.editorFragment.layerViews.size());
        assertEquals(View.GONE, activity.binding.layerToolLayout.getVisibility());

        // the background tools' erase leaves a blank background
        activity.binding.backgroundButton.performClick();
        later();
        assertEquals(View.VISIBLE, activity.binding.footerFrame.getVisibility());
        // The template's background starts as "color", and erase changes it to "blank".
        assertEquals("color", activity.editorFragment.getBackgroundType());
        activity.binding.eraseButton.performClick();
        assertEquals("blank", activity.editorFragment.getBackgroundType());

        // a pattern layer, duplicated and deleted from the pattern tools
        activity.binding.addPatternButton.performClick();
        // The new pattern layer is selected on creation, and the duplicate becomes the selection
        // after it.
        LayerView pattern = (LayerView) activity.editorFragment.selectedView;
        later();
        assertEquals(View.VISIBLE, activity.binding.groupToolLayout.getVisibility());
        activity.binding.duplicateButton.performClick();
        LayerView copy = (LayerView) activity.editorFragment.selectedView;
        assertNotSame(pattern, copy);
        assertEquals(LayerView.TYPE_PATTERN, copy.getType());
        // With the text, the pattern and its copy there are three layers, so four rows.
        assertEquals(4, layOut(activity.binding.layerRecyclerView).getChildCount());
        activity.binding.deleteButton.performClick();
        // Deleting removes the selected copy, which leaves the original pattern at index 1.
        assertEquals(2, activity.editorFragment.layerViews.size());
        assertSame(pattern, activity.editorFragment.layerViews.get(1));
        assertEquals(View.GONE, activity.binding.groupToolLayout.getVisibility());
    }


    private static void touch(RecyclerView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are the same, with metaState 0. The event is recycled
        // once the list has dispatched it.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aRowDraggedByItsHandleChangesTheDrawingOrder() throws Exception {
        TemplateEditActivity activity = open();
        RecyclerView list = activity.binding.layerRecyclerView;
        // Layer 0, the image, is drawn first and listed last, at row 1.
        LayerView image = activity.editorFragment.layerViews.get(0);
        View row = row(list, 1);
        View handle = row.findViewById(R.id.templateEditSwitchBtn);
        int[] at = new int[2];
        int[] origin = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Window coordinates of the handle minus those of the list give the handle's centre in the
        // list's own coordinates, where the touch events are delivered.
        float x = at[0] - origin[0] + handle.getWidth() / 2f;
        float y = at[1] - origin[1] + handle.getHeight() / 2f;

        // the handle starts the drag; the row goes up past the text layer's row and is let go
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Four moves of 0.4 of a row height each carry the row 1.6 rows up, past the text layer's
        // row.
        for (int step = 1; step <= 4; step++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y - step * row.getHeight() * 0.4f);
        }
        touch(list, MotionEvent.ACTION_UP, x, y - row.getHeight() * 1.6f);
        later();

        // After the drop the image is at index 1 both in layerViews and among the children of the
        // layer container. Later children draw on top, so it now covers the text.
        assertSame(image, activity.editorFragment.layerViews.get(1));
        assertSame(image, activity.editorFragment.binding.templateLayerLayout.getChildAt(1));
        // Once the drag ends, touches reach the sliding panel again.
        assertTrue(activity.binding.slidingPanel.isTouchEnabled());
    }
}
