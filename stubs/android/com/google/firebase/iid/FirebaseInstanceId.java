// Stand-in for Firebase Instance ID (not served here): hands out one instance token per app
// process, made on first use, instead of fetching it from Firebase.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private String token;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    /** This app instance's token; the same string for every call in the process. */
    public synchronized String getToken() {
        if (token == null) token = UUID.randomUUID().toString().replace("-", "");
        return token;
    }

    /** Drops the token, so the next getToken makes a new one. */
    public synchronized void deleteInstanceId() {
        token = null;
    }
}
