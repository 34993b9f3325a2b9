/*
 * Download button handler for the template editor. It collapses the sliding panel and rejects a
 * template that mixes conflicting groups with a toast. Otherwise it either saves through
 * TemplateSaveClickListener2 behind a short loading overlay or requests storage permission.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import app.util.FragmentUtils;

public final class TemplateDownloadClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public TemplateDownloadClickListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.editorFragment == null) {
            return;
        }

        // The panel collapses before the conflict check, so it closes even when the download is
        // refused.
        activity.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        if (activity.editorFragment.hasConflictingGroups()) {
            FragmentUtils.makeToast(activity, activity.getString(R.string.toast_message_mixed_brands)).show();
            return;
        }

        boolean permissionGranted = (ActivityCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0);
        if (permissionGranted) {
            // Show overlay loading view
            activity.binding.loadingOverlay.setVisibility(View.VISIBLE);
            // The overlay is made visible first, and the picture is saved and shared 150 ms later.
            new Handler().postDelayed(() -> {
                new TemplateSaveClickListener2(activity).onClick(view);
                activity.binding.loadingOverlay.setVisibility(View.GONE);
            }, 150L);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
    }
}
