/*
 * First step of device registration at login. It stores the UUID from a successful task, then asks
 * Firebase Messaging for the push token and hands the result to FcmTokenCompleteListener.
 */
package app.ui;

import app.support.AppUtils;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.OnSuccessListener;

public final class FcmTokenSuccessListener implements OnSuccessListener<Object>
{
    public final LoginHomeFragment host;

    public FcmTokenSuccessListener(LoginHomeFragment loginHomeFragment)
    {
        this.host = loginHomeFragment;
    }

    @Override
    public final void onSuccess(Object uuid)
    {
        // The result is cast to String, so a result of any other type throws here.
        AppUtils.saveUuid(host.requireContext(), (String) uuid);
        FirebaseMessaging.getInstance()
                         .getToken()
                         .addOnCompleteListener(new FcmTokenCompleteListener(host));
    }
}
