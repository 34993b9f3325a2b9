/*
 * Drives TemplateEditActivity under Robolectric against DecoServer. The first test opens the
 * editor with the first template's Android layout and switches the sticker pager to the CALENDAR
 * group. It then picks next month's tab, pages through that month's stickers and taps one to add
 * it as a layer. The second test checks that the pattern panel's done button hides the whole panel
 * while the pattern layer stays selected. Each step waits through TemplateStickerTest.settle on
 * activity and fragment fields, so it only goes on once the loading it started has finished.
 */
package com.torvovio.line.android.contents.ui.activity;

import app.support.AppConstants;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Asset;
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
import java.util.Calendar;

import app.editor.LayerView;
import app.ui.AssetListFragment2;
import stub.deco.DecoServer;

/** The CALENDAR sticker page of the template editor: month tabs, their stickers, paging, a pick. */
@RunWith(RobolectricTestRunner.class)
public class TemplateCalendarTest {

    /**
     * Starts DecoServer once before any test, because the topics feed read below comes from
     * DecoServer.BASE.
     */
    @BeforeClass
    public static void server() {
        DecoServer.start();
    }

    /**
     * Resets the static RetrofitClient.instance to null before each test, so no client object
     * carries over from an earlier test.
     */
    @Before
    public void client() {
        app.remote.RetrofitClient.instance = null;
    }

    @Test
    public void aMonthTabListsThatMonthsStickersAndOneIsAddedAsALayer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateEditActivity.class);
        // Reads the topics feed straight from DecoServer and gives the editor the first topic's
        // first template as layout JSON under the layout_string_tag extra.
        try (InputStreamReader in = new InputStreamReader(new URL(DecoServer.BASE + "v1/feeds/templates/topics").openStream(), "UTF-8")) {
            intent.putExtra("layout_string_tag", new Gson().fromJson(in, TemplateTopicsResponse.class)
                    .getData().getTopics().get(0).getTemplates().get(0).getLayoutAndroid());
        }
        // setup() takes the activity through create, start and resume, so the editor fragment and
        // its layers exist when this returns.
        TemplateEditActivity activity = Robolectric.buildActivity(TemplateEditActivity.class, intent).setup().get();
        // Layer count before the pick; the new sticker layer is expected to land at this index.
        int layers = activity.editorFragment.layerViews.size();
        activity.binding.addStickerButton.performClick();
        // The pager adapter appears only after the sticker groups have loaded, so the group search
        // must wait for it.
        TemplateStickerTest.settle(() -> activity.pagerAdapter != null);
        // Linear search for the CALENDAR group's index; if no group has that name, groups.get runs
        // past the end and throws.
        int calendar = 0;
        while (!"CALENDAR".equals(activity.pagerAdapter.groups.get(calendar).getName())) calendar++;
        // Switches without smooth scrolling so the page changes at once; the fragment is then
        // fetched by the same index.
        activity.binding.stickerPager.setCurrentItem(calendar, false);
        AssetListFragment2 page = (AssetListFragment2) activity.pagerAdapter.getFragment(calendar);
        // Waits until the page has a binding, is not loading and shows at least one row, meaning
        // the first assets have arrived.
        TemplateStickerTest.settle(() -> page.binding != null && !page.loading && page.getRecyclerView().getChildCount() > 0);

        // the tab of the month after this one
        int month = (Calendar.getInstance().get(Calendar.MONTH) + 1) % 12;
        // Tabs are taken as indexed by month from 0, matching MONTH_TAGS below. In March
        // Calendar.MONTH is 2, so tab 3 is used; in December 11 + 1 wraps to 0. Scrolling there
        // first gets its view holder bound.
        RecyclerView tabs = (RecyclerView) page.binding.tabRecyclerView;
        tabs.scrollToPosition(month);
        TemplateStickerTest.settle(() -> tabs.findViewHolderForAdapterPosition(month) != null);
        // Tapping the tab's name view starts loading that month's stickers.
        tabs.findViewHolderForAdapterPosition(month).itemView.findViewById(R.id.editStickerCharacterName).performClick();
        // Twelve assets fill the first page. The large scroll below reaches the list's end, so the
        // page requests more and the count grows to 13.
        TemplateStickerTest.settle(() -> !page.loading && page.assets.size() == 12);
        page.getRecyclerView().scrollBy(0, 100_000);
        TemplateStickerTest.settle(() -> !page.loading && page.assets.size() == 13);
        // Each loaded asset is looked up by seq in DecoServer's state and must carry the chosen
        // month's tag.
        for (Asset a : page.assets) assertEquals(AppConstants.MONTH_TAGS[month], DecoServer.start().state.assets.get(a.getSeq()).tagContent);

        // Back to the top, then wait until row 0 is bound so it can be tapped.
        page.getRecyclerView().scrollToPosition(0);
        TemplateStickerTest.settle(() -> page.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        // Read before the tap so the new layer can be compared with the asset that was picked.
        Asset sticker = page.assets.get(0);
        page.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.templateStickerWhiteBackground).performClick();
        // The pick adds exactly one layer, appended at the old count and made the selected view,
        // and it shows the asset's image obs id.
        assertEquals(layers + 1, activity.editorFragment.layerViews.size());
        LayerView added = (LayerView) activity.editorFragment.selectedView;
        assertSame(added, activity.editorFragment.layerViews.get(layers));
        assertEquals(sticker.getImage().getObsId(), added.stickerView.getObsId());
    }

    @Test
    public void thePatternPanelsDoneClosesItWithItsCountAndKeepsThePatternSelected() {
        // Opens the editor on TemplatePatternTest's one-colour layout with no layers.
        TemplateEditActivity activity = TemplatePatternTest.open("");
        // Adding a pattern selects the new pattern layer and shows the count text.
        activity.binding.addPatternButton.performClick();
        View pattern = activity.editorFragment.selectedView;
        assertEquals(View.VISIBLE, activity.binding.patternCountText.getVisibility());
        activity.binding.patternDoneButton.performClick();
        // Done must hide every part of the pattern panel: the picked list, the count, the empty
        // view, the pattern pager and the button itself.
        for (View v : new View[]{activity.binding.resultList, activity.binding.patternCountText, activity.binding.patternEmptyView, activity.binding.templatePager, activity.binding.patternDoneButton}) {
            assertEquals(View.GONE, v.getVisibility());
        }
        // Closing the panel does not change the selection; the very same view object is still
        // selected.
        assertSame(pattern, activity.editorFragment.selectedView);
    }
}
