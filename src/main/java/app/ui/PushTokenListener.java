/*
 * Stores the uuid delivered to this success listener, then asks Firebase Messaging for the push
 * token and hands the result to PushRegistrationListener.
 */
package app.ui;

import com.google.firebase.messaging.FirebaseMessaging;

import app.support.AppUtils;
import com.google.android.gms.tasks.OnSuccessListener;

public final class PushTokenListener implements OnSuccessListener<Object> {
    public final SignUpInputFragment registrationFragment;

    public PushTokenListener(SignUpInputFragment signUpInputFragment) {
        this.registrationFragment = signUpInputFragment;
    }

    @Override 
    public final void onSuccess(Object obj) {
        // The result is cast to String; any other type throws ClassCastException.
        String uuid = (String) obj;
        SignUpInputFragment fragment = registrationFragment;
        if (fragment.getContext() == null) {
            return;
        }
        // The uuid is saved before the token request, so PushRegistrationListener can read it
        // back.
        AppUtils.saveUuid(fragment.requireContext(), uuid);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new PushRegistrationListener(fragment));
    }
}
