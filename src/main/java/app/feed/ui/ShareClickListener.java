/*
 * Starts sharing a feed image to the app chosen in the share dialog. It shows the dialog's
 * progress, maps the holder's app type to an Android package name and checks that the package is
 * installed. If it is, the image request with auth headers goes to ShareImageRunnable off the UI
 * thread. If not, AppNotInstalledRunnable is posted to the UI thread and the progress is hidden.
 */
package app.feed.ui;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.AssetListHelper;

import app.ui.FeedShareDialog;
import app.feed.ui.ShareAppAdapter.ShareAppViewHolder;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

public final class ShareClickListener implements View.OnClickListener {
    public final ShareAppViewHolder holder;
    public ShareClickListener(ShareAppViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        FeedShareDialog dialog = (FeedShareDialog) holder.adapter.dialog;
        // Progress is shown before the package check. In the not-installed branch it is hidden
        // again below.
        dialog.setProgressVisible(true);
        ShareAppType appType = ShareAppType.of(holder.appType);
        String packageName = "";
        // Each share type maps to the package whose presence is checked, and CATCH keeps the empty
        // name.
        switch (appType) {
            case KAKAO: {
                packageName = "com.kakao.talk";
                break;
            }
            case INSTAGRAM: {
                packageName = "com.instagram.android";
                break;
            }
            case FACEBOOK: {
                packageName = "com.facebook.katana";
                break;
            }
            case LINE: {
                packageName = "jp.naver.line.android";
                break;
            }
            case WHATSAPP: {
                packageName = "com.whatsapp";
                break;
            }
            case TWITTER: {
                packageName = "com.twitter.android";
                break;
            }
            case CATCH: {
                break;
            }
        }
        boolean isInstalled = true;
        // CATCH needs no installed app, so the package check is skipped for it
        if (appType != ShareAppType.CATCH) {
            PackageManager packageManager = holder.adapter.context.getPackageManager();
            try {
                // NameNotFoundException from getPackageInfo is the only signal that the package is
                // absent. Any successful lookup counts as installed.
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                isInstalled = false;
            }
        }
        if (isInstalled) {
            GlideUrl request = new GlideUrl(
                    holder.adapter.feed.getImage().getUrl(holder.adapter.context),
                    AssetListHelper.authHeaders(holder.adapter.context, new LazyHeaders.Builder()));
            // AsyncTask.execute runs the runnable on a background executor, keeping that work off
            // the UI thread.
            AsyncTask.execute(new ShareImageRunnable(holder, request));
        } else {
            holder.adapter.activity.runOnUiThread(new AppNotInstalledRunnable(holder));
            dialog.setProgressVisible(false);
        }
    }
}
