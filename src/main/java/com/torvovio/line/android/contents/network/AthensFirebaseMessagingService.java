package com.torvovio.line.android.contents.network;

import a0.a0_2;
import a0.b0_2;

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

import f3.d_2;

import h3.e;

import j9.t_2;

import java.util.Map;
import java.util.Set;

import q.b_2;

import r2.f_2;
import r2.i_2;

public class AthensFirebaseMessagingService extends FirebaseMessagingService {
    public static int requestCode = 0;

    @Override
    public final void onMessageReceived(t_2 remoteMessage) {
        Log.d("athens_logging", "Message: " + remoteMessage.y());
        String seq = "";
        String scheme = "";
        String title = "";
        String body = "";
        String image = "";
        boolean sound = true;
        b_2 data = (b_2) remoteMessage.y();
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
                    sound = Boolean.parseBoolean(value);
                    break;
            }
        }
        if (image.equals("")) {
            showNotification(seq, scheme, title, body, sound);
        } else {
            // Image request carrying the user's token in its headers
            i_2.a_2 headersBuilder = new i_2.a_2();
            headersBuilder.a(AppUtils.getToken(getApplicationContext()));
            i_2 headers = headersBuilder.b();
            f_2 imageUrl = new f_2(image, headers);
            final String finalSeq = seq;
            final String finalScheme = scheme;
            final String finalTitle = title;
            final String finalBody = body;
            final boolean finalSound = sound;
            RequestManager requestManager = Glide.with(getApplicationContext());
            // Load the image as a bitmap
            RequestBuilder<Bitmap> requestBuilder = new RequestBuilder<>(requestManager.glide, requestManager,
                    Bitmap.class, requestManager.context)
                    .apply(RequestManager.DECODE_TYPE_BITMAP)
                    .load(imageUrl);
            requestBuilder.into(
                    new e3.f_2() {
                        @Override
                        public final void c(Object resource, d_2 transition) {
                            Bitmap bitmap = (Bitmap) resource;
                            showImageNotification(finalSeq, finalScheme, finalTitle, finalBody, bitmap, finalSound);
                        }

                        @Override
                        public final void e(Drawable drawable) {
                            showNotification(finalSeq, finalScheme, finalTitle, finalBody, finalSound);
                        }
                    }, null, requestBuilder, e.a);
        }
    }

    @Override
    public final void onNewToken(String token) {
        Log.d("athens_logging", "Token received");
    }

    public final void showImageNotification(String seq, String scheme, String title, String body, Bitmap image, boolean sound) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("push_notification_seq", seq);
        intent.putExtra("push_scheme_tag", scheme);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, ++requestCode, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, ++requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        String channelId = "lf_athens_notification_channel";
        b0_2 builder = new b0_2(this, channelId);
        builder.s.icon = R.mipmap.ic_launcher;
        builder.e = b0_2.b(title);
        builder.f = b0_2.b(body);
        builder.d(image);
        builder.c(true);
        a0_2 style = new a0_2();
        style.b = b0_2.b(body);
        builder.e(style);
        builder.g = pendingIntent;
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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
        Notification notification = builder.a();
        if (manager != null) {
            manager.notify(1, notification);
        }
    }

    public final void showNotification(String seq, String scheme, String title, String body, boolean sound) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("push_notification_seq", seq);
        intent.putExtra("push_scheme_tag", scheme);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, ++requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, ++requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        String channelId = "lf_athens_notification_channel";
        b0_2 builder = new b0_2(this, channelId);
        builder.s.icon = R.mipmap.ic_launcher;
        builder.e = b0_2.b(title);
        builder.f = b0_2.b(body);
        builder.c(true);
        a0_2 style = new a0_2();
        style.b = b0_2.b(body);
        builder.e(style);
        builder.g = pendingIntent;
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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
        Notification notification = builder.a();
        if (manager != null) {
            manager.notify(1, notification);
        }
    }
}
