/*
 * Covers the template editor's two keyword searches against DecoServer. searchInput lists stickers
 * that are added as new layers; captionInput lists pictures that replace the selected image
 * layer's sticker. server() seeds thirteen assets tagged balloon so that one search spans two
 * pages, and open() starts the editor on the Birthday template. show() keeps advancing the looper
 * and laying the list out until the expected count is bound. The tests check adding and replacing,
 * what clearing each field resets, and that reaching the end of either list fetches the next page
 * and marks the end.
 */
package com.torvovio.line.android.contents.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.Wait;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.TemplateTopic;
import com.torvovio.line.android.contents.model.TemplateTopicsResponse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import app.editor.LayerView;
import stub.deco.DecoServer;
import stub.deco.DecoState;

/** The template editor's two searches: stickers (searchInput) and the caption field's (captionInput). */
@RunWith(RobolectricTestRunner.class)
public class TemplateSearchTest {

    @BeforeClass
    public static void server() {
        DecoState state = DecoServer.start().state;
        // more stickers of one keyword than a page of feeds/assets holds (12)
        for (int i = 0; i < 13; i++) {
            // Each seeded asset takes a fresh seq from the state, type 2 and an image obs id built
            // from that seq; seq 40, for example, gives asset_40.png.
            DecoState.Asset balloon = new DecoState.Asset();
            balloon.seq = state.nextSeq();
            balloon.type = 2;
            balloon.imageObsId = "asset_" + balloon.seq + ".png";
            balloon.tagContent = "balloon";
            state.assets.put(balloon.seq, balloon);
        }
    }

    @Before
    public void client() {
        // Resets the static RetrofitClient.instance to null before each test, so no client object
        // carries over between tests.
        app.remote.RetrofitClient.instance = null;
    }

    /**
     * Opens the first template of the topic named Birthday, passing only the layout extra.
     * Returning inside the try still closes the reader, and a feed with no such topic fails with
     * an AssertionError.
     */
    private static TemplateEditActivity open() throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL(DecoServer.BASE + "v1/feeds/templates/topics").openStream(), "UTF-8")) {
            for (TemplateTopic topic : new Gson().fromJson(in, TemplateTopicsResponse.class).getData().getTopics()) {
                if (!topic.getTopic().equals("Birthday")) continue;
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateEditActivity.class);
                intent.putExtra("layout_string_tag", topic.getTemplates().get(0).getLayoutAndroid());
                return Robolectric.buildActivity(TemplateEditActivity.class, intent).setup().get();
            }
        }
        throw new AssertionError("Birthday");
    }

    /** Lays a result list out (a list that fills no screen asks for more) until it shows the count. */
    private static void show(RecyclerView list, List<Asset> results, int count) {
        // Each poll moves the main looper's clock on by 20 ms, then measures and lays the list
        // out, which binds rows and can trigger the next page. It stops once results holds exactly
        // count items and row 0 is bound.
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return results.size() == count && list.findViewHolderForAdapterPosition(0) != null;
        });
    }

    private static void pickFirst(RecyclerView list, List<Asset> results) {
        // Both keyword searches here are expected to show exactly 5 results before the first is
        // tapped.
        show(list, results, 5);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.templateStickerWhiteBackground).performClick();
    }

    @Test
    public void aStickerFoundByKeywordIsAddedAsALayerAndEmptyTextResets() throws Exception {
        TemplateEditActivity activity = open();
        activity.binding.addStickerButton.performClick();
        // Adding a sticker switches to the search view: the field can take focus, the results
        // layout shows, and the label reads cancel.
        assertTrue(activity.binding.searchInput.requestFocus());
        assertEquals(View.VISIBLE, activity.binding.searchResultLayout.getVisibility());
        assertEquals(activity.getString(R.string.cancel), activity.binding.searchLabel.getText().toString());

        activity.binding.searchInput.setText("Star");
        // Setting the text starts the search, and the query is kept in lastSearchQuery.
        pickFirst(activity.binding.searchResultList, activity.searchResults);
        assertEquals("Star", activity.lastSearchQuery);
        Asset picked = activity.searchResults.get(0);
        // Birthday has two layers, so picking adds a third. It is selected with the picked obs id,
        // and the results layout closes.
        assertEquals(3, activity.editorFragment.layerViews.size());
        assertEquals(picked.getImage().getObsId(), ((LayerView) activity.editorFragment.selectedView).stickerView.getObsId());
        assertEquals(View.GONE, activity.binding.searchResultLayout.getVisibility());

        activity.binding.searchInput.setText("");
        // Empty text clears both the result list and its adapter, and hides the cancel frame.
        assertTrue(activity.searchResults.isEmpty());
        assertEquals(0, activity.searchResultAdapter.getItemCount());
        assertEquals(View.INVISIBLE, activity.binding.cancelFrame.getVisibility());
        // back, first step: the field loses focus and the tools return; the second leaves the search
        activity.binding.searchLabel.performClick();
        assertFalse(activity.binding.searchInput.hasFocus());
        assertEquals(View.VISIBLE, activity.binding.toolLayout.getVisibility());
    }

    @Test
    public void theCaptionSearchReplacesTheSelectedPictureAndEmptyTextResets() throws Exception {
        TemplateEditActivity activity = open();
        LayerView image = null;
        // The last layer with a stickerView is the image layer to select.
        for (LayerView layer : activity.editorFragment.layerViews) if (layer.stickerView != null) image = layer;
        RecyclerView layers = activity.binding.layerRecyclerView;
        Wait.until(() -> layers.getChildCount() > 0);
        // Rows list layers topmost first, so layer index i sits at row size-1-i; with two layers,
        // index 0 is row 1.
        int row = activity.editorFragment.layerViews.size() - 1 - activity.editorFragment.layerViews.indexOf(image);
        layers.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.templateEditLayerCard).performClick();
        // Selecting an image layer shows the caption field and the sticker frame.
        assertTrue(activity.binding.captionInput.requestFocus());
        assertEquals(View.VISIBLE, activity.binding.stickerFrame.getVisibility());

        activity.binding.captionInput.setText("moon");
        // Picking a caption result keeps the layer count at 2 and changes the image layer's obs id
        // in place. The frame closes, and sendIcon shows while the field has text.
        pickFirst(activity.binding.stickerList, activity.assets);
        assertEquals("moon", activity.searchQuery);
        assertEquals(2, activity.editorFragment.layerViews.size());
        assertEquals(activity.assets.get(0).getImage().getObsId(), image.stickerView.getObsId());
        assertEquals(View.GONE, activity.binding.stickerFrame.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.sendIcon.getVisibility());

        // the clear icon empties the field: the results go
        activity.binding.sendIcon.performClick();
        assertEquals("", activity.binding.captionInput.getText().toString());
        assertEquals(0, activity.assetAdapter.getItemCount());
        assertEquals(View.INVISIBLE, activity.binding.sendIcon.getVisibility());
    }

    @Test
    public void theEndOfEitherSearchsResultsAsksForTheNextPage() throws Exception {
        TemplateEditActivity activity = open();
        // a page of 12 balloons, then the last one
        activity.binding.searchInput.setText("balloon");
        // balloon matches the 13 seeded assets: 12 arrive first, laying out reaches the end, and
        // the second page sets searchReachedEnd with searchFrameB left invisible.
        show(activity.binding.searchResultList, activity.searchResults, 13);
        assertTrue(activity.searchReachedEnd);
        assertEquals(View.INVISIBLE, activity.binding.searchFrameB.getVisibility());
        activity.binding.captionInput.setText("Balloon");
        // The caption search pages the same way and sets reachedEnd, with its adapter holding all
        // 13.
        show(activity.binding.stickerList, activity.assets, 13);
        assertTrue(activity.reachedEnd);
        assertEquals(13, activity.assetAdapter.getItemCount());
    }
}
