/*
 * Drives the template editor under Robolectric against the local DecoServer to check three things:
 * picking a sticker from the sticker pager adds a new image layer, picking one can replace the
 * selected layer's picture, and a group page loads more stickers and filters them by member. Each
 * test opens a TemplateEditActivity through open(), which reads the topics feed over HTTP and
 * passes the first template of the named topic. page() then turns the pager and waits through
 * settle(), which advances the main looper in 20 ms steps until a condition holds. secure() reads
 * FLAG_SECURE from the window, and the tests use that flag to see whether the layers' characters
 * come from conflicting groups.
 */
package com.torvovio.line.android.contents.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.Wait;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.TemplateTopic;
import com.torvovio.line.android.contents.model.TemplateTopicsResponse;
import com.torvovio.line.android.contents.model.User;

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

import app.editor.LayerView;
import app.ui.AssetListFragment2;
import stub.deco.DecoServer;
import stub.deco.DecoState;

/** The template editor's image layers from the sticker group pages: add one, replace a picture. */
@RunWith(RobolectricTestRunner.class)
public class TemplateStickerTest {

    @BeforeClass
    public static void server() {
        // Starts the DecoServer once, before any test in the class runs.
        DecoServer.start();
    }

    @Before
    public void client() {
        // Drops the cached Retrofit client so this test's application builds its own, instead of
        // reusing one made for an earlier test.
        app.remote.RetrofitClient.instance = null;
        EditActivityTest.saveObsHosts();
    }

    /**
     * Finds the topic whose name equals topicName and launches the editor with the Android layout
     * of that topic's first template under "layout_string_tag". setup() takes the activity through
     * create, start and resume. If no topic matches, the loop ends and an AssertionError naming
     * the topic is thrown.
     */
    private static TemplateEditActivity open(String topicName) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL(DecoServer.BASE + "v1/feeds/templates/topics").openStream(), "UTF-8")) {
            for (TemplateTopic topic : new Gson().fromJson(in, TemplateTopicsResponse.class).getData().getTopics()) {
                if (!topic.getTopic().equals(topicName)) continue;
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateEditActivity.class);
                intent.putExtra("layout_string_tag", topic.getTemplates().get(0).getLayoutAndroid());
                return Robolectric.buildActivity(TemplateEditActivity.class, intent).setup().get();
            }
        }
        throw new AssertionError(topicName);
    }

    /** Runs the main looper, drawing frames, until the condition holds. */
    static void settle(java.util.function.BooleanSupplier condition) {
        Wait.until(() -> {
            // Each poll idles the main looper for 20 ms of simulated time, so posted work and
            // delayed frames run before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Turns the sticker pager to a group's page and waits for its stickers. */
    private static AssetListFragment2 page(TemplateEditActivity activity, int position) {
        // The pager adapter may not exist yet when the button click returns, so the method waits
        // for it before turning the page.
        settle(() -> activity.pagerAdapter != null);
        // Passing false turns the page without a smooth scroll, so the switch happens at once.
        activity.binding.stickerPager.setCurrentItem(position, false);
        AssetListFragment2 page = (AssetListFragment2) activity.pagerAdapter.getFragment(position);
        // A page counts as ready only when its binding exists, its load has ended and the grid has
        // at least one child. The callers' findViewHolderForAdapterPosition(0) depends on this.
        settle(() -> page.binding != null && !page.loading && page.getRecyclerView().getChildCount() > 0);
        return page;
    }

    private static boolean secure(TemplateEditActivity activity) {
        // The bitwise test is non-zero only when FLAG_SECURE is set on the window's attributes.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    @Test
    public void aStickerFromAGroupPageIsAddedAsANewLayer() throws Exception {
        // the group's first sticker shows both of its characters
        DecoState state = DecoServer.start().state;
        // Takes the group by name from the server's state and then its first asset.
        DecoState.Group brand = state.groups.values().stream().filter(g -> g.name.equals("Star Friends")).findFirst().get();
        DecoState.Asset duo = state.assets.values().stream().filter(a -> a.groupSeq == brand.seq).findFirst().get();
        // The asset's own character list is copied before being overwritten with all of the
        // group's users, so it can be put back after the click. The DecoState is shared with the
        // other tests.
        java.util.List<Integer> characters = new java.util.ArrayList<>(duo.relatedUserSeqs);
        duo.relatedUserSeqs.clear();
        duo.relatedUserSeqs.addAll(brand.userSeqs);
        TemplateEditActivity activity = open("Birthday");
        // The Birthday template starts without FLAG_SECURE, so the later assertion shows that the
        // sticker is what turns it on.
        assertFalse(secure(activity));
        activity.binding.addStickerButton.performClick();
        AssetListFragment2 page = page(activity, 0);
        assertEquals("Star Friends", page.group.getName());
        Asset sticker = page.assets.get(0);
        // isShown also checks that every ancestor of the picture is visible, not only the picture
        // itself.
        View picture = page.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.templateStickerWhiteBackground);
        assertTrue(picture.isShown());
        picture.performClick();
        // The asset's original characters go back right after the click, so later tests see the
        // server state as it was.
        duo.relatedUserSeqs.clear();
        duo.relatedUserSeqs.addAll(characters);

        // The template had two layers. The sticker makes three, is appended at index 2, and
        // becomes the selected view.
        assertEquals(3, activity.editorFragment.layerViews.size());
        LayerView added = (LayerView) activity.editorFragment.selectedView;
        assertSame(added, activity.editorFragment.layerViews.get(2));
        assertEquals(sticker.getImage().getObsId(), added.stickerView.getObsId());
        assertEquals(View.VISIBLE, activity.binding.layerToolLayout.getVisibility());
        // the crop opens on the new layer's picture, as the Crop tool does
        settle(() -> activity.binding.adjustLayout.getVisibility() == View.VISIBLE && activity.binding.cropImage.getDrawable() != null);
        // the sticker's characters are of another group than the template's: the screen turns secure
        assertEquals(2, added.getUsers().size());
        // The layer's group list holds exactly one entry: the sequence of the page's group.
        assertEquals(java.util.Collections.singletonList(page.group.getSeq()), added.getGroupSeq());
        assertTrue(secure(activity));
        // The layer list has one more row than there are layers (three layers, four rows). Waiting
        // for position 3 therefore waits for the list to show the new layer.
        settle(() -> activity.binding.layerRecyclerView.findViewHolderForAdapterPosition(3) != null);
    }

    @Test
    public void replacingTheSelectedPictureTakesTheStickersUsersAndGroup() throws Exception {
        TemplateEditActivity activity = open("Friends");
        assertTrue(secure(activity));
        // Finds the index of the layer with the wanted username. The last match wins, and the
        // index stays 0 if none matches.
        int carol = 0;
        for (int i = 0; i < 3; i++) {
            for (User user : activity.editorFragment.layerViews.get(i).getUsers()) if ("carol".equals(user.getUsername())) carol = i;
        }
        LayerView layer = activity.editorFragment.layerViews.get(carol);
        String before = layer.stickerView.getObsId();
        RecyclerView layers = activity.binding.layerRecyclerView;
        settle(() -> layers.getChildCount() > 0);
        // Rows list the layers in reverse: layer i is at row size - 1 - i. With three layers, for
        // example, layer 0 is row 2.
        layers.findViewHolderForAdapterPosition(activity.editorFragment.layerViews.size() - 1 - carol)
                .itemView.findViewById(R.id.templateEditLayerCard).performClick();
        assertSame(layer, activity.editorFragment.selectedView);

        activity.binding.replaceButton.performClick();
        // The replace button opens the pager, and page 1 is expected to be the General group.
        AssetListFragment2 general = page(activity, 1);
        assertEquals("General", general.group.getName());
        general.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.templateStickerWhiteBackground).performClick();

        // Replacing changes the picture of the existing layer in place, so the layer count stays
        // at three.
        assertEquals(3, activity.editorFragment.layerViews.size());
        assertNotEquals(before, layer.stickerView.getObsId());
        assertEquals(general.assets.get(0).getImage().getObsId(), layer.stickerView.getObsId());
        // a sticker without characters: the layer keeps no users or group, the conflict is gone
        assertTrue(layer.getUsers().isEmpty());
        assertTrue(layer.getGroupSeq().isEmpty());
        assertFalse(secure(activity));
    }

    @Test
    public void theGroupPagesOnAndAMemberTabShowsThatCharactersStickers() throws Exception {
        TemplateEditActivity activity = open("Birthday");
        activity.binding.addStickerButton.performClick();
        AssetListFragment2 page = page(activity, 0);
        // The group's first page holds 12 stickers.
        assertEquals(12, page.assets.size());
        // the grid's end asks for the group's next page, added below the first
        page.getRecyclerView().scrollBy(0, 100_000);
        // 14 means the next page's two stickers were appended to the first 12.
        settle(() -> page.assets.size() == 14 && !page.loading);
        assertEquals(View.INVISIBLE, ((View) page.binding.loadingLayout).getVisibility());
        RecyclerView tabs = (RecyclerView) page.binding.tabRecyclerView;
        // The test pairs tab row 2 with the group's user at index 1.
        String member = page.group.getUsers().get(1).getUsername();
        settle(() -> tabs.findViewHolderForAdapterPosition(2) != null);
        tabs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.editStickerCharacterName).performClick();
        // Picking a member replaces the full list with a shorter one holding only that member's
        // stickers.
        settle(() -> !page.loading && page.assets.size() < 14);
        assertEquals(member, page.tabAdapter.getSelectedUser().getUsername());
        // Every listed sticker's first related user must be the selected member.
        for (Asset asset : page.assets) {
            assertEquals(member, asset.getRelatedUsers().get(0).getUser().getUsername());
        }
    }
}
