/*
 * Routes a launch to a screen. A deep link with host character or hashtag opens the matching
 * detail screen with the link path as its tag, and anything else opens the main screen. After
 * building that intent, onCreate checks the network and the stored session. It starts the target,
 * shows an error, or hands over to SessionCheckTask when online without a session.
 */
package com.torvovio.line.android.contents;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;

import com.torvovio.line.android.contents.character.CharacterDetailActivity;
import com.torvovio.line.android.contents.helper.ToastHelper;
import com.torvovio.line.android.contents.preference.DownloadCounter;

public class EntryActivity extends BaseActivity {

    private Context appContext;
    Intent launchIntent;

    private void resolveLaunchIntent(){

        Uri data = getIntent().getData();
        if(data != null) {
            String path = data.getPath();
            String host = data.getHost();
            if(org.apache.commons.lang3.StringUtils.equals(host,"character")) {
                // Every slash is removed, so a path of /abc becomes the tag abc.
                path = path.replace("/", "");
                launchIntent = new Intent(appContext, CharacterDetailActivity.class);
                launchIntent.putExtra("tag", path);
            }
            else if(org.apache.commons.lang3.StringUtils.equals(host,"hashtag")) {
                path = path.replace("/", "");
                launchIntent = new Intent(appContext, TagDetailActivity.class);
                launchIntent.putExtra("tag", path);
            }
            else {
                launchIntent = new Intent(appContext, FriendsBoxMainActivity.class);
            }
            // from_where 1 is set on every launch that carried a URI, including the fallback to
            // the main screen.
            launchIntent.putExtra("from_where", 1);
        }
        else
            launchIntent = new Intent(appContext, FriendsBoxMainActivity.class);
    }

    private boolean needsSession() {
        // A null or empty stored session counts as missing.
        return org.apache.commons.lang3.StringUtils.isEmpty(DownloadCounter.getInstance().getSession());
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network entry is treated as connected.
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();

        setContentView(R.layout.activity_entry_dummy);

        // Runs before the checks because every branch that starts an activity uses launchIntent.
        resolveLaunchIntent();

        boolean connected = isNetworkAvailable();
        boolean sessionMissing = needsSession();

        // Offline without a session shows a toast and starts nothing. Offline with one starts the
        // target directly. Online without a session, SessionCheckTask takes over and this activity
        // is not finished here.
        if(!connected) {
            if (sessionMissing)
                ToastHelper.show(getString(R.string.error_network_init), 500);
            else
                startActivity(launchIntent);
        }else {
            if(sessionMissing) {
                new SessionCheckTask(this).execute();
                return;
            }
            else {
                // CLEAR_TOP is set only on the online path, so an existing instance of the target
                // is brought up with the activities above it removed.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(launchIntent);
            }
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
