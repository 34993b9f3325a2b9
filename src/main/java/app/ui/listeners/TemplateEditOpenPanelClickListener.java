/*
 * Opens the font panel. On the first tap it builds two grids, one for results and one for
 * thumbnails, each with its own FontAdapter and layout manager stored on the activity, and marks
 * them as built. Every tap then refreshes the thumbnail list, posts ShowLinearLayoutRunnable after
 * 150 ms and tells the sliding panel which view scrolls.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.util.FragmentUtils;
import app.feed.ui.FontAdapter;

public final class TemplateEditOpenPanelClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public TemplateEditOpenPanelClickListener(final TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // the lists are set up once, on first open
        if (!activity.listsInitialized) {
            // Both grids use eight columns on tablets and four otherwise.
            final int counts = FragmentUtils.isTablet() ? 8 : 4;

            activity.resultLayoutManager = new GridLayoutManager(activity.getApplicationContext(), counts);
            // The second argument tells the two adapters apart: 1 here for the results, 0 below
            // for the thumbnails.
            activity.resultAdapter = new FontAdapter(activity, 1);

            activity.binding.resultListB.setLayoutManager(activity.resultLayoutManager);
            activity.binding.resultListB.setAdapter(activity.resultAdapter);

            activity.thumbLayoutManager = new GridLayoutManager(activity.getApplicationContext(), counts);
            activity.thumbAdapter = new FontAdapter(activity, 0);

            activity.binding.thumbList.setLayoutManager(activity.thumbLayoutManager);
            activity.binding.thumbList.setAdapter(activity.thumbAdapter);
            // The flag is set only after both lists have their adapters, so later taps skip this
            // block.
            activity.listsInitialized = true;
        }

        if (activity.thumbAdapter != null) {
            RecyclerView.Adapter adapter = activity.thumbAdapter;
            adapter.notifyDataSetChanged();
        }

        final Handler handler = new Handler();
        handler.postDelayed(new ShowLinearLayoutRunnable(activity), 150L);

        // The sliding panel is given the scrolling child, so that dragging inside it scrolls the
        // list rather than moving the panel.
        activity.binding.slidingPanel.setScrollableView(activity.binding.resultScroll);
    }
}
