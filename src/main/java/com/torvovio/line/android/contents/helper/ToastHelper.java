package com.torvovio.line.android.contents.helper;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torvovio.line.android.contents.BaseApplication;

/**
 * Shows a toast from any thread. The duration is in milliseconds: up to 2000 ms gives a short
 * toast, longer a long one.
 */
public class ToastHelper {

    public static void show(final String message, final int durationMs) {
        final Runnable showIt = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getContext(), message,
                        durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showIt.run();
        } else {
            new Handler(Looper.getMainLooper()).post(showIt);
        }
    }

    public static void showToast(String message, int durationMs) {
        show(message, durationMs);
    }
}
