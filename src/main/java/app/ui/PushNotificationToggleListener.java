/*
 * Sends the dialog's current checkbox state to updatePushSettings as pushState. It then shows a
 * toast saying push was agreed or refused and dismisses the dialog without waiting for the reply.
 * PushStateCallback is given the sent value.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;

import java.util.HashMap;

import app.remote.RetrofitClient;
import app.util.FragmentUtils;
import retrofit2.Call;

public final class PushNotificationToggleListener implements View.OnClickListener {
    public final PushNotificationDialog dialog;

    public PushNotificationToggleListener(PushNotificationDialog pushNotificationDialog) {
        this.dialog = pushNotificationDialog;
    }

    @Override 
    public final void onClick(View view) {
        PushNotificationDialog dialog2 = this.dialog;
        boolean prevChecked = dialog2.checked;
        HashMap<String, Boolean> hashMap = new HashMap<>();
        // The map holds the state at click time, and the same value is handed to
        // PushStateCallback.
        hashMap.put("pushState", Boolean.valueOf(prevChecked));
        Context context = dialog2.context;
        Call<StatusResponse> aPi = RetrofitClient.getInstance(context).createApi().updatePushSettings(hashMap);
        aPi.enqueue(new PushStateCallback(dialog2, context, aPi, prevChecked));
        String message = dialog2.checked ? context.getString(R.string.push_notification_agreed) : context.getString(R.string.push_notification_refused);
        // context is cast to Activity for the toast, so a dialog built with a non-Activity context
        // would throw ClassCastException here.
        FragmentUtils.makeToast((Activity) context, message).show();
        dialog2.dismiss();
    }
}
