package app.ui;

import com.google.firebase.messaging.FirebaseMessaging;

import app.support.AppUtils;
import s6.e;

/**
 * Stores the received uuid, then requests the Firebase messaging token. PushRegistrationListener
 * handles that token.
 */
public final class PushTokenListener implements e {
    public final SignUpInputFragment registrationFragment;

    public PushTokenListener(SignUpInputFragment signUpInputFragment) {
        this.registrationFragment = signUpInputFragment;
    }

    @Override 
    public final void d(Object obj) {
        String uuid = (String) obj;
        SignUpInputFragment fragment = registrationFragment;
        AppUtils.saveUuid(fragment.T(), uuid);
        FirebaseMessaging.c().d().b(new PushRegistrationListener(fragment));
    }
}
