/*
 * Sends a click to the fragment's activity as a back press; when the fragment currently has no
 * activity, the click does nothing.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.fragment.DiscoverAssetFragment;

public final class DiscoverBackListener implements View.OnClickListener {

    public final DiscoverAssetFragment fragment;

    @Override
    public final void onClick(View view) {
        DiscoverAssetFragment fragment = this.fragment;
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().onBackPressed();
    }

    public DiscoverBackListener(DiscoverAssetFragment fragment) {
        this.fragment = fragment;
    }
}
