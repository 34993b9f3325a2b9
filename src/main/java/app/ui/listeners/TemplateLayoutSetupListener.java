/*
 * Sets up the illustration grid in the template editor on tap. It sizes the grid's columns to the
 * screen, attaches the adapter and, until assets are loaded, requests the template's assets. It
 * also adds a scroll listener, schedules ShowBarRunnable for 150 ms later and makes the grid the
 * sliding panel's scrollable view. The gridReady flag keeps the spacing decoration from being
 * added more than once across taps.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.databinding.MediaEditorBinding;
import app.editor.GridSpacingItemDecoration;
import app.feed.ui.IllustrationAdapter;
import retrofit2.Call;
import app.remote.RetrofitClient;
import app.ui.TemplateFragment;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class TemplateLayoutSetupListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public TemplateLayoutSetupListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TemplateEditActivity activity = this.activity;

        int screenWidth = FragmentUtils.getScreenWidth();
        int iconSize = activity.getResources().getDimensionPixelSize(R.dimen.template_edit_illustration_size);
        int spacing = activity.getResources().getDimensionPixelSize(R.dimen.template_edit_illustration_grid);

        int totalPadding = 2 * activity.getResources().getDimensionPixelSize(R.dimen.template_edit_bottom_horizontal_padding);
        int listWidth = screenWidth - totalPadding;
        // The column count is how many icon-plus-spacing cells fit in the screen width minus both
        // side paddings, rounded down. For example, a 1080 px screen with 16 px padding per side
        // leaves 1048 px, and 96 px icons with 8 px spacing give 1048 / 104 = 10 columns. The
        // screen must fit at least one cell, since GridLayoutManager needs a span count of at
        // least one.
        int spanCount = listWidth / (iconSize + spacing);

        activity.gridLayoutManager = new GridLayoutManager(activity.getApplicationContext(), spanCount);

        activity.fontAdapter = new IllustrationAdapter(activity, activity.illustrationList);
        activity.binding.illustrationGrid.setLayoutManager(activity.gridLayoutManager);
        activity.binding.illustrationGrid.setAdapter(activity.fontAdapter);

        if (!activity.gridReady) {
            activity.binding.illustrationGrid.addItemDecoration(new GridSpacingItemDecoration(
                    spanCount,
                    activity.getResources().getDimensionPixelSize(R.dimen.template_edit_illustration_grid)));
        }

        activity.gridReady = true;

        if (!activity.assetsLoaded) {
            TemplateFragment fragment = activity.editorFragment;
            if (fragment != null) {
                activity.assetsRequested = true;

                // The request asks for assets of the fragment's aspect type, and
                // TemplateAssetCallback2 receives the reply.
                int aspectType = fragment.getAspectType();

                Call<AssetListResponse> apiCall = RetrofitClient.getInstance(
                        activity.getApplicationContext())
                        .createApi().getAssetsByType(aspectType);

                apiCall.enqueue(new TemplateAssetCallback2(activity, activity.getApplicationContext(), apiCall));
            }
        }

        activity.binding.illustrationGrid.addOnScrollListener(new TemplateScrollListener(activity));

        Handler handler = new Handler();
        // Handler() without arguments posts to the current thread's looper, which here is the UI
        // thread that delivered the click.
        handler.postDelayed(new ShowBarRunnable(activity), 150L);

        MediaEditorBinding binding = activity.binding;
        // This lets drags inside the grid scroll the grid instead of sliding the panel.
        binding.slidingPanel.setScrollableView(binding.illustrationGrid);
    }
}
