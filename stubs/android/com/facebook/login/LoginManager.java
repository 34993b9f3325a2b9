// Stand-in for the Facebook SDK's LoginManager. Facebook cannot be reached here, so signing in
// gives the device's stand-in Facebook account: a token "facebook-stand-in:<id>" that the Deco
// stand-in server accepts as an OAuth code. The id is kept per install (until logOut), so the same
// device signs in as the same account; setNextAccountId picks another account (tests, a second
// user) and setNextResultCancelled makes the next attempt end as cancelled.
package com.facebook.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;

import java.util.UUID;

public final class LoginManager {
    public static final String TOKEN_PREFIX = "facebook-stand-in:";
    private static final String PREFS = "facebook_stand_in";
    private static final String KEY_ID = "account_id";
    private static LoginManager instance;

    private String nextAccountId;
    private boolean nextCancelled;
    private AccessToken current;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void setNextAccountId(String accountId) {
        nextAccountId = accountId;
    }

    public void setNextResultCancelled(boolean cancelled) {
        nextCancelled = cancelled;
    }

    public AccessToken getCurrentAccessToken() {
        return current;
    }

    /** Signs in the stand-in account and reports to callback, as the real dialog's result would. */
    public void logIn(Context context, FacebookCallback<LoginResult> callback) {
        if (nextCancelled) {
            nextCancelled = false;
            callback.onCancel();
            return;
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = nextAccountId != null ? nextAccountId : prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        }
        nextAccountId = null;
        prefs.edit().putString(KEY_ID, id).apply();
        current = new AccessToken(TOKEN_PREFIX + id, id);
        callback.onSuccess(new LoginResult(current));
    }

    public void logOut() {
        current = null;
    }
}
