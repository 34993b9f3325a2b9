/*
 * Drives TemplatesFragment inside a bare AppCompatActivity under Robolectric, against the stub
 * server that is started once for the class. One test walks the flow in order: the first topic
 * load, a topic switch, paging on scroll, then a tap on a card, checked through the Intent that
 * Robolectric records. Each RecyclerView is measured and laid out by hand before its view holders
 * are looked up, because a lookup only finds positions that a layout pass has bound.
 */
package com.torvovio.line.android.contents.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.Wait;
import com.torvovio.line.android.contents.model.Layout;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.deco.DecoServer;
import stub.deco.FeedRoutes;

/** Template browsing: topics, a topic's templates with paging, a template opens the editor. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesFragmentTest {

    @BeforeClass
    public static void server() {
        DecoServer.start();
    }

    @Test
    public void topicsTemplatesPagingAndOpeningTheEditor() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TemplatesFragment fragment = new TemplatesFragment();
        // commitNow runs the transaction synchronously, so the fragment and its views exist before
        // its fields are read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // the topics arrive and the first one's templates are shown
        Wait.until(() -> fragment.templates.size() > 0);
        assertEquals(3, fragment.topics.size());
        assertEquals("Canvas", fragment.selectedTopic.getTopic());
        assertTrue(fragment.templateAdapter.isFirstTopic);

        // another topic: its first page replaces the list; scrolling to the end asks for the rest
        RecyclerView topicList = (RecyclerView) fragment.binding.topicRecycler;
        // Zero specs mean UNSPECIFIED; the fixed 1080x200 layout then binds the visible topic
        // rows, so position 1 has a view holder to click.
        topicList.measure(0, 0);
        topicList.layout(0, 0, 1080, 200);
        topicList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The count must be exactly FeedRoutes.PAGE, not the first topic's templates plus a page.
        Wait.until(() -> fragment.templates.size() == FeedRoutes.PAGE && "Birthday".equals(fragment.selectedTopic.getTopic()));
        assertFalse(fragment.reachedEnd);
        RecyclerView grid = (RecyclerView) fragment.binding.templatesRecycler;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // 100000 px is far past the grid's content, so RecyclerView stops at the last item; the
        // second page is expected to add just 2 items, which also sets reachedEnd.
        grid.scrollBy(0, 100000);
        Wait.until(() -> fragment.templates.size() == FeedRoutes.PAGE + 2);
        assertTrue(fragment.reachedEnd);

        // a template card opens the editor with the template's layout and seq
        grid.scrollToPosition(0);
        // scrollToPosition only takes effect on the next layout pass, hence this measure and
        // layout before position 0 is looked up.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(fragment.templates.get(0).getSeq(), next.getIntExtra("template_seq_tag", -1));
        // The layout extra is parsed back into a Layout to check that the editor gets a background
        // and both layers.
        Layout layout = new Layout(next.getStringExtra("layout_string_tag"));
        assertNotNull(layout.getBackground());
        assertEquals(2, layout.getLayers().size());
    }
}
