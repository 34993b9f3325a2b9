/*
 * Tests pattern layers in TemplateEditActivity from a minimal layout. LAYOUT is a one-colour
 * background with a %s slot that open() fills with layer JSON, so open("") gives an empty canvas.
 * pick() waits for the first pattern page, taps its first stickers and returns their assets;
 * laidOut() lays a RecyclerView out at 1080x1920 so its children exist. The three tests fill a new
 * pattern up to its limit of three pieces, remove pieces until the users and group go, and reopen
 * a saved pattern layer to replace from it and delete it. settle, imported from EditActivityTest,
 * is given each condition to wait for.
 */
package com.torvovio.line.android.contents.ui.activity;

import static com.torvovio.line.android.contents.ui.activity.EditActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Asset;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.editor.LayerView;
import app.feed.ui.StickerAdapter;
import app.ui.AssetListFragment2;
import stub.deco.DecoServer;

/** Pattern layers of the template editor: pieces picked from the pattern pages, removed, reloaded. */
@RunWith(RobolectricTestRunner.class)
public class TemplatePatternTest {

    /**
     * String.format places the given text inside the layers array. An empty string leaves no
     * layers, and one JSON object gives a single layer above the colour background.
     */
    static final String LAYOUT = "{\"canvas\":1,\"background\":{\"top\":0,\"left\":0,\"name\":\"background\","
            + "\"type\":\"color\",\"color\":[255,236,179,1],\"width\":1,\"height\":1,\"z-index\":0},\"layers\":[%s]}";

    @BeforeClass
    public static void server() {
        DecoServer.start();
    }

    @Before
    public void freshClient() {
        app.remote.RetrofitClient.instance = null;
    }

    /**
     * Also used by TemplateCalendarTest, which opens an empty canvas with it.
     */
    static TemplateEditActivity open(String layers) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateEditActivity.class);
        intent.putExtra("layout_string_tag", String.format(LAYOUT, layers));
        return Robolectric.buildActivity(TemplateEditActivity.class, intent).setup().get();
    }

    /**
     * Returns the same list so that the call can be chained inside a condition, as pick() does.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Taps the first `taps` stickers of the first pattern page; returns their assets. */
    static List<Asset> pick(TemplateEditActivity activity, int taps) {
        // The pattern pager must already be visible, which adding or replacing a pattern does.
        assertEquals(View.VISIBLE, activity.binding.templatePager.getVisibility());
        settle(() -> activity.templatePagerAdapter != null);
        AssetListFragment2 page = (AssetListFragment2) activity.templatePagerAdapter.getFragment(0);
        // Laying out inside the condition binds rows on each poll, and the wait ends once at least
        // taps rows exist. Child i is tapped by view position, which matches asset i while the
        // list sits at its top.
        settle(() -> page.getRecyclerView() != null && laidOut(page.getRecyclerView()).getChildCount() >= taps);
        for (int i = 0; i < taps; i++) {
            RecyclerView grid = page.getRecyclerView();
            ((StickerAdapter.StickerViewHolder) grid.getChildViewHolder(grid.getChildAt(i))).binding.iconView.performClick();
        }
        // A copy of the first taps assets, so that later changes to page.assets do not alter what
        // the test compares.
        return new ArrayList<>(page.assets.subList(0, taps));
    }

    @Test
    public void addsAPatternLayerAndPicksUpToThreePieces() {
        // A new pattern layer is selected, the adapter gets one row beside the background, and the
        // count starts at 0.
        TemplateEditActivity activity = open("");
        activity.binding.addPatternButton.performClick();
        LayerView pattern = (LayerView) activity.editorFragment.selectedView;
        assertEquals(LayerView.TYPE_PATTERN, pattern.getType());
        assertEquals(2, activity.layerAdapter.getItemCount());
        assertEquals("0", activity.binding.patternCountText.getText().toString());
        // the empty pattern draws transparent tiles
        ImageView tile = (ImageView) laidOut(pattern.patternView).getChildAt(0);
        // Colour 0 is fully transparent, which is how the empty pattern draws its tiles.
        assertEquals(0, ((ColorDrawable) tile.getDrawable()).getColor());

        // Four taps, while the layer accepts only three.
        List<Asset> tapped = pick(activity, 4);
        // the fourth piece is refused
        assertEquals(tapped.subList(0, 3), pattern.getAssets());
        assertEquals("3", activity.binding.patternCountText.getText().toString());
        // resultList shows one row per accepted piece.
        assertEquals(3, laidOut(activity.binding.resultList).getChildCount());
        // Accepting pieces also records the users related to them.
        assertFalse(pattern.getUsers().isEmpty());
        // the pattern view redraws its tiles with the pieces
        laidOut(pattern.patternView);
        // Once pieces are set, the first tile holds a drawable other than a ColorDrawable.
        assertFalse(((ImageView) pattern.patternView.getChildAt(0)).getDrawable() instanceof ColorDrawable);
    }

    @Test
    public void removingPickedPiecesDropsTheirUsersAndLastlyTheGroup() {
        TemplateEditActivity activity = open("");
        activity.binding.addPatternButton.performClick();
        LayerView pattern = (LayerView) activity.editorFragment.selectedView;
        List<Asset> tapped = pick(activity, 2);
        // Both picked pieces belong to one group, so a single group seq is recorded.
        List<Integer> groups = new ArrayList<>(pattern.getGroupSeq());
        assertEquals(1, groups.size());

        // the first piece's delete button in the picked list
        laidOut(activity.binding.resultList).getChildAt(0).findViewById(R.id.patternAssetDeleteBtn).performClick();
        // Deleting row 0 removes the first tapped piece. The second piece remains, with its
        // related user as the only user, and the count drops to 1.
        assertEquals(tapped.subList(1, 2), pattern.getAssets());
        assertEquals("1", activity.binding.patternCountText.getText().toString());
        assertEquals(1, laidOut(activity.binding.resultList).getChildCount());
        assertEquals(tapped.get(1).getRelatedUsers().get(0).getUser(), pattern.getUsers().get(0));
        assertEquals(1, pattern.getUsers().size());
        // the other piece shares the group, which stays until the last piece goes
        assertEquals(groups, pattern.getGroupSeq());
        // Removing the last piece empties the assets, users and groups together and shows the
        // empty view.
        laidOut(activity.binding.resultList).getChildAt(0).findViewById(R.id.patternAssetDeleteBtn).performClick();
        assertTrue(pattern.getAssets().isEmpty() && pattern.getUsers().isEmpty() && pattern.getGroupSeq().isEmpty());
        assertEquals(View.VISIBLE, activity.binding.patternEmptyView.getVisibility());
    }

    @Test
    public void aSavedPatternLayerReopensWithItsPiecesAndCanBeDeleted() {
        // A saved pattern layer listing two obs ids, which open() builds as the only layer.
        TemplateEditActivity activity = open("{\"type\":\"pattern\",\"top\":0,\"left\":0,\"width\":1,\"height\":1,\"scale\":1,"
                + "\"rotation\":0,\"z-index\":1,\"tx\":0,\"ty\":0,\"patterns\":[\"p1\",\"p2\"]}");
        LayerView pattern = activity.editorFragment.layerViews.get(0);
        assertEquals(LayerView.TYPE_PATTERN, pattern.getType());
        // The pattern view gets the saved ids in their order.
        assertEquals(java.util.Arrays.asList("p1", "p2"), pattern.patternView.getObsIds());

        // its row selects it; the pattern tools' Replace shows its pieces above the pattern pages
        laidOut(activity.binding.layerRecyclerView).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.templateEditLayerCard).performClick();
        assertSame(pattern, activity.editorFragment.selectedView);
        // Replace loads the saved pieces into the panel, so the count reads 2 and the pattern
        // pages show.
        activity.binding.patternReplaceButton.performClick();
        assertEquals("2", activity.binding.patternCountText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.templatePager.getVisibility());

        // Delete takes the layer and closes the pattern panel
        activity.binding.deleteButton.performClick();
        // Delete removes the selected pattern layer and hides both the picked list and the pattern
        // pager.
        assertTrue(activity.editorFragment.layerViews.isEmpty());
        assertEquals(View.GONE, activity.binding.resultList.getVisibility());
        assertEquals(View.GONE, activity.binding.templatePager.getVisibility());
    }
}
