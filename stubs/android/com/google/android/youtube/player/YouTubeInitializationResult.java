// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: why a player could
// not start.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS, INVALID_APPLICATION_SIGNATURE, NETWORK_ERROR;

    public boolean isUserRecoverableError() {
        return this == NETWORK_ERROR;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}
