/*
 * Turns Firebase data messages into system notifications that open SplashActivity with the
 * message's seq and scheme as extras. onMessageReceived reads the known keys from the data map. It
 * then either posts a text notification directly or first loads the image URL through Glide,
 * sending the user's access token as a header. A successful load goes to showImageNotification
 * with the bitmap, and a failed load falls back to showNotification. Both builders share the
 * static requestCode counter, one channel id and notification id 1.
 */
package com.torvovio.line.android.contents.network;

import androidx.core.app.NotificationCompat;
import com.bumptech.glide.load.model.GlideUrl;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import app.support.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.target.CustomTarget;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Set;

import java.util.HashMap;

import com.bumptech.glide.load.model.LazyHeaders;
import androidx.annotation.Nullable;

public class AthensFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Incremented before each PendingIntent is built, so every notification gets its own request
     * code and does not reuse an earlier pending intent for the same activity.
     */
    public static int requestCode = 0;

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("athens_logging", "Message: " + remoteMessage.getData());
        // Keys absent from the message leave these defaults: empty strings, and sound on.
        String seq = "";
        String scheme = "";
        String title = "";
        String body = "";
        String image = "";
        boolean sound = true;
        // Copies the payload into a raw map and walks it; keys other than the six in the switch
        // are ignored.
        Map data = new HashMap<>(remoteMessage.getData());
        for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            switch (key) {
                case "seq":
                    seq = value;
                    break;
                case "scheme":
                    scheme = value;
                    break;
                case "title": {
                    title = value;
                    break;
                }
                case "body": {
                    body = value;
                    break;
                }
                case "image": {
                    image = value;
                    break;
                }
                case "sound":
                    // Boolean.parseBoolean gives true only for true in any letter case, so a value
                    // such as 1 or yes turns sound off.
                    sound = Boolean.parseBoolean(value);
                    break;
            }
        }
        // An empty or missing image key skips the download and posts the text-only notification at
        // once.
        if (image.equals("")) {
            showNotification(seq, scheme, title, body, sound);
        } else {
            // Image request carrying the user's token in its headers
            LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
            headersBuilder.addHeader("x-lf-access-token", AppUtils.getToken(getApplicationContext()));
            LazyHeaders headers = headersBuilder.build();
            GlideUrl imageUrl = new GlideUrl(image, headers);
            // The anonymous target below may capture only effectively final locals, and the parse
            // results were reassigned in the loop, so they are copied into finals.
            final String finalSeq = seq;
            final String finalScheme = scheme;
            final String finalTitle = title;
            final String finalBody = body;
            final boolean finalSound = sound;
            RequestManager requestManager = Glide.with(getApplicationContext());
            // Load the image as a bitmap
            RequestBuilder<Bitmap> requestBuilder = requestManager
                    .asBitmap()
                    .dontTransform()
                    .load(imageUrl);
            // Delivery is asynchronous: onMessageReceived returns first, and whichever of
            // onResourceReady or onLoadFailed runs later posts the notification.
            requestBuilder.into(
                    new CustomTarget<Bitmap>() {
                        @Override
                        public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Bitmap bitmap = resource;
                            showImageNotification(finalSeq, finalScheme, finalTitle, finalBody, bitmap, finalSound);
                        }

                        @Override
                        public final void onLoadFailed(@Nullable Drawable drawable) {
                            // A failed image download still shows the message, only without the
                            // picture.
                            showNotification(finalSeq, finalScheme, finalTitle, finalBody, finalSound);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    @Override
    public final void onNewToken(String token) {
        Log.d("athens_logging", "Token received");
    }

    /**
     * Builds the same notification as showNotification, plus the bitmap as large icon; here the
     * PendingIntent uses FLAG_ONE_SHOT, so it can be sent once, where showNotification uses
     * FLAG_UPDATE_CURRENT.
     */
    public final void showImageNotification(String seq, String scheme, String title, String body, Bitmap image, boolean sound) {
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK lets the service context start an activity, and CLEAR_TASK makes a tap start
        // SplashActivity in a fresh task, dropping any screens already open.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("push_notification_seq", seq);
        intent.putExtra("push_scheme_tag", scheme);
        PendingIntent pendingIntent;
        // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_MUTABLE is added
        // only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, ++requestCode, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, ++requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        String channelId = "lf_athens_notification_channel";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setLargeIcon(image);
        builder.setAutoCancel(true);
        // BigTextStyle lets the expanded notification show the whole body rather than one
        // truncated line.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(body);
        builder.setStyle(style);
        builder.setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8 (O); the channel is created on every call, and
        // without a NotificationManager the method returns before posting anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager == null)
                return;
            String channelName = "lf_athens_notification_channel";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(getResources().getColor(R.color.c_ff_96_e_1));
            // The message's sound flag switches only vibration; setSound is never called, so the
            // channel keeps its default sound.
            if (sound) {
                channel.enableVibration(true);
            } else {
                channel.enableVibration(false);
            }
            manager.createNotificationChannel(channel);
        }
        Notification notification = builder.build();
        if (manager != null) {
            // The fixed id 1 makes each new notification replace the one still shown, so only the
            // latest message stays visible.
            manager.notify(1, notification);
        }
    }

    /**
     * Text-only variant, used when the message has no image or the image failed to load.
     */
    public final void showNotification(String seq, String scheme, String title, String body, boolean sound) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("push_notification_seq", seq);
        intent.putExtra("push_scheme_tag", scheme);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // FLAG_UPDATE_CURRENT would overwrite the extras of a live PendingIntent with the same
            // request code, but the incremented requestCode makes each one new.
            pendingIntent = PendingIntent.getActivity(this, ++requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, ++requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        String channelId = "lf_athens_notification_channel";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setAutoCancel(true);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(body);
        builder.setStyle(style);
        builder.setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 a null manager returns here before the channel is made; below 8 the
            // null check before notify skips posting instead.
            if (manager == null)
                return;
            String channelName = "lf_athens_notification_channel";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(getResources().getColor(R.color.c_ff_96_e_1));
            if (sound) {
                channel.enableVibration(true);
            } else {
                channel.enableVibration(false);
            }
            manager.createNotificationChannel(channel);
        }
        Notification notification = builder.build();
        if (manager != null) {
            manager.notify(1, notification);
        }
    }
}
