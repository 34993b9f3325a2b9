package app.ui;

import app.support.AppUtils;

import com.google.firebase.messaging.FirebaseMessaging;

import s6.SuccessListener;

public final class FcmTokenSuccessListener implements SuccessListener
{
    public final LoginHomeFragment host;

    public FcmTokenSuccessListener(LoginHomeFragment loginHomeFragment)
    {
        this.host = loginHomeFragment;
    }

    @Override
    public final void onSuccess(Object uuid)
    {
        // The success value must be a String. It is saved first so FcmTokenCompleteListener can
        // read the uuid back for its request.
        AppUtils.saveUuid(host.T(), (String) uuid);
        FirebaseMessaging.c()
                         .d()
                         .b(new FcmTokenCompleteListener(host));
    }
}
