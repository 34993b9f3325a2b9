// Stand-in for Baidu push's PushManager (not served here): remembers that push was started with
// an api key and which notification builder goes with which id; no messages arrive.
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.SparseArray;

public class PushManager {

    private static String apiKey;
    private static final SparseArray<CustomPushNotificationBuilder> builders = new SparseArray<>();

    public static synchronized void startWork(Context context, int loginType, String key) {
        apiKey = key;
    }

    public static synchronized void stopWork(Context context) {
        apiKey = null;
    }

    public static synchronized boolean isPushEnabled(Context context) {
        return apiKey != null;
    }

    public static synchronized void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    public static synchronized CustomPushNotificationBuilder getNotificationBuilder(int id) {
        return builders.get(id);
    }
}
