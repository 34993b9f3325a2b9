/*
 * Opens TemplateEditActivity on the first template from DecoServer's feed and walks the background
 * panel through to its illustration grid. It checks that the illustrations listed match the
 * canvas's aspect, that the grid pages to its end, and that tapping one sets it as the image
 * background and highlights its border. until() advances the main looper while polling, because
 * the panels open after delays. picture() lays the grid out so that a given position has a bound
 * holder.
 */
package com.torvovio.line.android.contents.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torvovio.line.android.contents.R;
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

import app.feed.ui.IllustrationAdapter;
import stub.deco.DecoServer;

/** The template editor's background illustrations: listed by the canvas's aspect, paged, picked. */
@RunWith(RobolectricTestRunner.class)
public class TemplateIllustrationTest {

    /**
     * Started once, because the feed and the asset state checked below both come from DecoServer.
     */
    @BeforeClass
    public static void server() {
        DecoServer.start();
    }

    /**
     * Before each test, clears the shared Retrofit client and saves the obs hosts through
     * EditActivityTest.
     */
    @Before
    public void setUp() {
        app.remote.RetrofitClient.instance = null;
        EditActivityTest.saveObsHosts();
    }

    /** Lets the main looper's clock run on: the panels open after a delay. */
    private static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 10 s of wall time. Each round moves the main looper's clock on by 50 ms
        // so that delayed posts run, then sleeps 20 ms before checking again.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Lays the grid out at 1080x1920 before each lookup, then returns the image view of the holder
     * at that position.
     */
    private static RoundedImageView picture(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return (RoundedImageView) ((IllustrationAdapter.AssetViewHolder) grid.findViewHolderForAdapterPosition(position)).binding.imageView;
    }

    @Test
    public void aPickedIllustrationBecomesTheBackground() throws Exception {
        TemplateTopicsResponse reply;
        try (InputStreamReader in = new InputStreamReader(new URL(DecoServer.BASE + "v1/feeds/templates/topics").openStream(), "UTF-8")) {
            reply = new Gson().fromJson(in, TemplateTopicsResponse.class);
        }
        TemplateTopic topic = reply.getData().getTopics().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateEditActivity.class);
        intent.putExtra("layout_string_tag", topic.getTemplates().get(0).getLayoutAndroid());
        TemplateEditActivity activity = Robolectric.buildActivity(TemplateEditActivity.class, intent).setup().get();
        // The first template's canvas has aspect type 2, and the listed illustrations are expected
        // to carry the same type.
        assertEquals(2, activity.editorFragment.getAspectType());

        activity.binding.backgroundButton.performClick();
        // The footer appears only after a delay, so the check has to wait through until().
        until(() -> activity.binding.footerFrame.getVisibility() == View.VISIBLE);
        activity.binding.illustrationButton.performClick();
        until(() -> activity.binding.toolLayout.getVisibility() == View.VISIBLE);
        // a page of square illustrations; the grid shows all of it, and its end asks for the last one
        RecyclerView grid = activity.binding.illustrationGrid;
        until(() -> activity.illustrationList.size() >= 12 && picture(grid, 0) != null
                && activity.illustrationList.size() == 13 && activity.isLastPage && !activity.isLoading);
        // Each listed asset is looked up by seq in DecoServer's state and must have type 2, the
        // canvas's aspect.
        for (Asset a : activity.illustrationList) assertEquals(2, DecoServer.start().state.assets.get(a.getSeq()).type);

        Asset picked = activity.illustrationList.get(12);
        // Tapping the 13th item, the one from the second page, sets the editor's imageId to its
        // obs id and the background type to image.
        grid.findViewHolderForAdapterPosition(12).itemView.performClick();
        assertEquals(picked.getImage().getObsId(), activity.editorFragment.imageId);
        assertEquals("image", activity.editorFragment.getBackgroundType());
        // The picked cell's border becomes c_ff_96_e_1 while the others stay white; picture() lays
        // the grid out again, so the colours come from the rebound rows.
        assertEquals(ContextCompat.getColor(activity, R.color.c_ff_96_e_1), picture(grid, 12).getBorderColor());
        assertEquals(ContextCompat.getColor(activity, R.color.white), picture(grid, 0).getBorderColor());
    }
}
