package app.feed.ui;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.File;

import app.ui.FeedShareDialog;

/**
 * Runs off the main thread: downloads the feed image and hands the file to the holder, which
 * copies it, stamps the watermark and shares it. A failed download hides the progress again.
 */
public final class ShareImageRunnable implements Runnable {
    public final ShareAppAdapter.ShareAppViewHolder holder;
    public final GlideUrl request;

    public ShareImageRunnable(ShareAppAdapter.ShareAppViewHolder holder, GlideUrl request) {
        this.holder = holder;
        this.request = request;
    }

    @Override
    public void run() {
        final ShareAppAdapter adapter = holder.adapter;
        try {
            File file = Glide.with(adapter.context).downloadOnly().load(request).submit().get();
            ShareAppAdapter.ShareAppViewHolder.copyToShareFile(holder, adapter.feed.getType(), file);
        } catch (Exception e) {
            Log.e("athens_logging", "ERROR - share download failed", e);
            adapter.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((FeedShareDialog) adapter.dialog).setProgressVisible(false);
                }
            });
        }
    }
}
