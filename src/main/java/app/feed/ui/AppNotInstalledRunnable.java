/*
 * Shows the "app not installed" toast for a share-app row when run. It looks up the holder's
 * adapter at run time and shows the toast only if FragmentUtils.isActive reports the adapter's
 * activity as active.
 */
package app.feed.ui;

import com.torvovio.line.android.contents.R;

import app.util.FragmentUtils;

public final class AppNotInstalledRunnable implements Runnable {
    public final ShareAppAdapter.ShareAppViewHolder holder;

    public AppNotInstalledRunnable(ShareAppAdapter.ShareAppViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ShareAppAdapter adapter = holder.getAdapter();
        if (FragmentUtils.isActive(adapter.activity)) {
            FragmentUtils.createToast(adapter.activity, adapter.context.getString(R.string.app_not_installed)).show();
        }
    }
}
