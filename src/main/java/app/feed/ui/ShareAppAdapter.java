/*
 * Shows a fixed set of six share targets in a dialog for one feed item and sends a file to the
 * target the user picks. Each row's holder turns its position into an app type, in an order chosen
 * by the device's country code; that type picks both the row's icon and label and the way the file
 * is later shared. copyToShareFile copies the source file to a new path. A GIF copy is shared as
 * it is; any other content gets an overlay drawn in its bottom-right corner by overlayAndSave and
 * is saved as a PNG. shareFile then sends the file to an app-specific send intent or a generic
 * image share.
 */
package app.feed.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.databinding.ItemHolderBinding;
import app.ui.FeedShareDialog;
import share.AppShare;
import app.support.AppUtils;
import app.util.FragmentUtils;
import app.util.ListUtils;

public final class ShareAppAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final Context context;
    public final Dialog dialog;
    public final Feed feed;
    public final String countryCode;

    public ShareAppAdapter(Activity activity, Dialog dialog, Feed feed) {
        this.activity = activity;
        // The application context serves resources, Glide loads and the share intent; because it
        // is not an activity context, shareToPackage has to add FLAG_ACTIVITY_NEW_TASK when
        // starting the intent.
        this.context = activity.getApplicationContext();
        this.dialog = dialog;
        // Read once at construction, so every row keeps the order for this country code for the
        // adapter's lifetime.
        this.countryCode = AppUtils.getCountryCode(this.context);
        this.feed = feed;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ListUtils.inflate(parent, R.layout.card_feed_share_app, parent, false);
        LinearLayout layout = (LinearLayout) view;
        int missingId = R.id.feedShareAppImage;
        // missingId always holds the id of the lookup in progress, so the exception at the end
        // names the first required view that was not found; if only the name view is absent, the
        // message ends with the resource name of feedShareAppName.
        ImageView imageView = (ImageView) androidx.activity.k_2.q(view, R.id.feedShareAppImage);
        if (imageView != null) {
            missingId = R.id.feedShareAppName;
            TextView nameView = (TextView) androidx.activity.k_2.q(view, R.id.feedShareAppName);
            if (nameView != null) {
                ItemHolderBinding binding = new ItemHolderBinding(layout, layout, imageView, nameView, 2);
                return new ShareAppViewHolder(binding);
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShareAppViewHolder) holder).showAppInfoByPosition(position);
    }

    @Override
    public int getItemCount() {
        // Fixed at six rows: positions 0 to 4 get a country-specific type, and position 5 always
        // keeps the default type 7.
        return 6;
    }

    public final class ShareAppViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set on every bind and read again by shareFile, so a tap shares to whatever type the row
         * was last bound with, even after the view has been recycled.
         */
        public int appType;
        public final ShareAppAdapter adapter = ShareAppAdapter.this;

        public final ItemHolderBinding binding;

        public ShareAppViewHolder(ItemHolderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ((LinearLayout) binding.container).setOnClickListener(new ShareClickListener(this));
        }

        // The order of the share targets depends on the country; positions past the listed ones show "Etc".
        private void showAppInfoByPosition(int position) {
            // Starts at 7 so that any position not matched below keeps it; with "KR", position 4
            // becomes 6, while with "JP" it becomes 5 and with any other code it becomes 4.
            int appType = 7;

            if (countryCode.equals("KR")) {
                if (position == 0) {
                    appType = 1;
                } else if (position == 1) {
                    appType = 2;
                } else if (position == 2) {
                    appType = 3;
                } else if (position == 3) {
                    appType = 4;
                } else if (position == 4) {
                    appType = 6;
                }
            } else if (countryCode.equals("JP")) {
                if (position == 0) {
                    appType = 4;
                } else if (position == 1) {
                    appType = 6;
                } else if (position == 2) {
                    appType = 2;
                } else if (position == 3) {
                    appType = 3;
                } else if (position == 4) {
                    appType = 5;
                }
            } else {
                if (position == 0) {
                    appType = 3;
                } else if (position == 1) {
                    appType = 5;
                } else if (position == 2) {
                    appType = 2;
                } else if (position == 3) {
                    appType = 6;
                } else if (position == 4) {
                    appType = 4;
                }
            }

            this.appType = appType;

            // The raw type is not switched on directly: AppShare.ordinal converts it, and the
            // resulting case picks the icon and label. shareFile uses the same conversion, which
            // keeps the icon a row shows in step with the package it shares to.
            switch (AppShare.ordinal(appType)) {
                case 0:
                    com.bumptech.glide.Glide.with(getAdapter().context).load(R.drawable.icon_kakaotalk).into((ImageView) binding.dividerView);
                    ((TextView) binding.badgeView).setText("KakaoTalk");
                    break;

                case 1:
                    com.bumptech.glide.Glide.with(getAdapter().context).load(R.drawable.icon_instagram).into((ImageView) binding.dividerView);
                    ((TextView) binding.badgeView).setText("Instagram");
                    break;

                case 2:
                    com.bumptech.glide.Glide.with(getAdapter().context).load(R.drawable.icon_facebook).into((ImageView) binding.dividerView);
                    ((TextView) binding.badgeView).setText("Facebook");
                    break;

                case 3:
                    com.bumptech.glide.Glide.with(getAdapter().context).load(R.drawable.icon_line).into((ImageView) binding.dividerView);
                    ((TextView) binding.badgeView).setText("LINE");
                    break;

                case 4:
                    com.bumptech.glide.Glide.with(getAdapter().context).load(R.drawable.icon_whats_app).into((ImageView) binding.dividerView);
                    ((TextView) binding.badgeView).setText("WhatsApp");
                    break;

                case 5:
                    com.bumptech.glide.Glide.with(getAdapter().context).load(R.drawable.icon_twitter).into((ImageView) binding.dividerView);
                    ((TextView) binding.badgeView).setText("Twitter");
                    break;

                case 6:
                    com.bumptech.glide.Glide.with(getAdapter().context).load(R.drawable.icon_etc).into((ImageView) binding.dividerView);
                    ((TextView) binding.badgeView).setText("Etc");
                    break;

                // An ordinal outside 0 to 6 sets nothing, so a recycled row keeps the icon and
                // label it showed before.
                default:
                    break;
            }
        }

        /**
         * Cases 0 to 5 go through shareToPackage with a fixed package name, and case 6 hands the
         * file's absolute path to AppUtils.shareImage. Once that call returns, the dialog's
         * progress indicator is hidden whatever the case was.
         */
        public void shareFile(File file) {
            switch (AppShare.ordinal(appType)) {
                case 0:
                    shareToPackage(file, "com.kakao.talk");
                    break;

                case 1:
                    shareToPackage(file, "com.instagram.android");
                    break;

                case 2:
                    shareToPackage(file, "com.facebook.katana");
                    break;

                case 3:
                    shareToPackage(file, "jp.naver.line.android");
                    break;

                case 4:
                    shareToPackage(file, "com.whatsapp");
                    break;

                case 5:
                    shareToPackage(file, "com.twitter.android");
                    break;

                case 6:
                    AppUtils.shareImage(getAdapter().context, file.getAbsolutePath());
                    break;

                default:
                    break;
            }

            ((FeedShareDialog) getAdapter().dialog).setProgressVisible(false);
        }

        /**
         * Looks for packageName among the installed applications. If it is found, the file is
         * exposed as a content Uri and an ACTION_SEND intent limited to that package is started;
         * if not, an AppNotInstalledRunnable is posted to the activity's UI thread instead.
         */
        public void shareToPackage(File file, String packageName) {
            PackageManager packageManager = getAdapter().context.getPackageManager();
            boolean installed = false;
            for (int i = 0; i < packageManager.getInstalledApplications(PackageManager.GET_META_DATA).size(); i++) {
                if (packageManager.getInstalledApplications(
                                PackageManager.GET_META_DATA)
                        .get(i)
                        .packageName
                        .equals(packageName)) {
                    installed = true;
                    break;
                }
            }
            if (installed) {
                Context context = getAdapter().context;
                // The authority is this app's package name plus ".provider";
                // FileProvider.getUriForFile throws IllegalArgumentException when no provider with
                // that authority covers the file's directory.
                Uri uri =
                        FileProvider.getUriForFile(
                                        context,
                                        context.getPackageName() + ".provider",
                                file);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.setPackage(packageName);
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(share);
            } else {
                (getAdapter().activity).runOnUiThread(new AppNotInstalledRunnable(this));
            }
        }

        /**
         * Decodes the copy at dstPath, draws the overlay resource onto it as a square, writes the
         * result to a fresh PNG path, passes that path to AppUtils.scanMediaFile and shares it,
         * and only then deletes the intermediate copy.
         */
        public void overlayAndSave(String dstPath) {
            try {
                String newPath = AppUtils.newPngWallpaperPath();
                // BitmapFactory decodes to an immutable bitmap, and a Canvas can draw only into a
                // mutable one, hence the ARGB_8888 copy with the mutable flag.
                Bitmap bitmap =
                        BitmapFactory.decodeFile(dstPath)
                                .copy(Bitmap.Config.ARGB_8888, true);
                Bitmap overlay =
                        BitmapFactory.decodeResource(
                                getAdapter().context.getResources(), R.drawable.overlay_image);
                int size;

                // The overlay side is 15% of the shorter edge, and each margin is 1.5% of its own
                // edge. For a 1080x1920 image, size is 162, marginX 16 and marginY 28, so the
                // overlay's top-left corner lands at (902, 1730).
                if (bitmap.getHeight() < bitmap.getWidth()) {
                    size = (int) ((float) bitmap.getHeight() * .15f);
                } else {
                    size = (int) ((float) bitmap.getWidth() * .15f);
                }
                int marginX = (int) ((float) bitmap.getWidth() * .015f);
                int marginY = (int) ((float) bitmap.getHeight() * .015f);

                overlay = FragmentUtils.scaleBitmap(overlay, size, size);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(bitmap, 0, 0, null);
                canvas.drawBitmap(
                        overlay,
                        bitmap.getWidth() - size - marginX,
                        bitmap.getHeight() - size - marginY,
                        null);
                // The stream is closed by the try-with-resources before the scan and the share, so
                // both see the complete PNG.
                try (FileOutputStream pngOut = new FileOutputStream(newPath)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, pngOut);
                }
                AppUtils.scanMediaFile(getAdapter().context, newPath);
                shareFile(new File(newPath));

                // A path that is a plain file is deleted directly; anything else goes to
                // deleteRecursively and then to deleteFile.
                File file = new File(dstPath);
                if (file.isFile() && file.exists()) {
                    AppUtils.deleteFile(file);
                } else {
                    AppUtils.deleteRecursively(file);
                    AppUtils.deleteFile(file);
                }

            } catch (IOException e) {
                Log.e("athens_logging", "ERROR - IO Exception");
                getAdapter().activity.runOnUiThread(() -> ((FeedShareDialog) getAdapter().dialog).setProgressVisible(false));
            }
        }

        /**
         * Starts the share chain. It picks a destination path by content type, copies the file
         * there through an in-memory buffer, and then either scans and shares a GIF copy directly
         * or passes any other copy to overlayAndSave.
         */
        public static void copyToShareFile(ShareAppViewHolder holder, String contentType, File file) {

            ShareAppAdapter adapter = holder.getAdapter();
            String path;
            // The match is exact and case-sensitive: "gif" gets a GIF path, while "GIF" or any
            // other value takes the wallpaper path and later gets the overlay.
            if (contentType.equals("gif")) {
                path = AppUtils.newGifWallpaperPath();
            } else {
                path = AppUtils.createWallpaperPath(holder.getAdapter().context);
            }
            File dstFile = new File(path);

            InputStream in = null;
            FileOutputStream out = null;

            try {

                in = new FileInputStream(file);
                BufferedInputStream reader = new BufferedInputStream(in);
                // The whole source file is held in memory before a single write.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int current = 0;
                while ((current = reader.read()) != -1) {
                    baos.write(current);
                }
                out = new FileOutputStream(dstFile);
                out.write(baos.toByteArray());

                // Closing here, before the share, makes sure the copy is complete on disk. The
                // finally block closes both streams again, and closing an already closed file
                // stream has no effect.
                out.flush();
                out.close();
                in.close();

                if (contentType.equals("gif")) {
                    AppUtils.scanMediaFile(adapter.context, path);
                    holder.shareFile(dstFile);
                    return;
                }
                holder.overlayAndSave(path);

            } catch (FileNotFoundException fnfe1) {
                Log.e("athens_logging", "ERROR - File Not Found Exception");
                adapter.activity.runOnUiThread(() -> ((FeedShareDialog) adapter.dialog).setProgressVisible(false));
            } catch (IOException ioe) {
                Log.e("athens_logging", "ERROR - IO Exception");
                adapter.activity.runOnUiThread(() -> ((FeedShareDialog) adapter.dialog).setProgressVisible(false));
            } catch (IllegalStateException ise) {
                Log.e("athens_logging", "ERROR - Illegal State Exception");
            } catch (Exception e) {
                Log.e("athens_logging", "ERROR - Exception");
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException ignored) {
                }
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }

        public ShareAppAdapter getAdapter() {
            return ShareAppAdapter.this;
        }
    }



}
