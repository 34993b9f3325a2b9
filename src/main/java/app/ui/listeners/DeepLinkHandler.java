/*
 * Receives the result of a Firebase Dynamic Links lookup on the splash screen and turns the link
 * into an internal scheme URI, stored in the splash activity's intent under the push_scheme_tag
 * extra. Only links that contain the expected download path are handled. Query markers are tried
 * in a fixed order, the first match decides the target, and any other download link falls back to
 * the home URI. A null result, a null link or a URL without the download path leaves the intent
 * unchanged.
 */
package app.ui.listeners;

import android.net.Uri;
import android.util.Log;

import com.torvovio.line.android.contents.ui.activity.SplashActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public final class DeepLinkHandler implements OnSuccessListener<Object> {
    public final SplashActivity activity;

    public DeepLinkHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object object) {
        // The task result is cast directly, and a null result means no pending link was found.
        PendingDynamicLinkData pendingDynamicLinkData = (PendingDynamicLinkData) object;
        if (pendingDynamicLinkData != null) {
            String deepLinkString = "";
            Uri deepLinkUri = pendingDynamicLinkData.getLink();
            if (deepLinkUri == null) {
                return;
            }
            Log.d("athens_logging", deepLinkUri.toString());

            String deepLinkUrl = deepLinkUri.toString();
            if (deepLinkUrl != null) {
                // Each check matches a substring anywhere in the URL, so the first marker found in
                // this order wins and later ones are never tried.
                if (deepLinkUrl.contains("https://links.example/v1/download")) {
                    if (deepLinkUrl.contains("?home=follow")) {
                        deepLinkString = "athens://home/follow";
                        activity.getIntent().putExtra("push_scheme_tag", deepLinkString);
                        return;
                    }

                    if (deepLinkUrl.contains("?home=new")) {
                        deepLinkString = "athens://home/new";
                        activity.getIntent().putExtra("push_scheme_tag", deepLinkString);
                        return;
                    }

                    if (deepLinkUrl.contains("?feed=")) {
                        try {
                            // The id is everything after the last '='. For ...?feed=42 that is 42,
                            // giving a URI ending in feed/42. Text after the number, as in
                            // ?feed=42&x=1, makes parseInt throw, and the intent is left
                            // untouched.
                            int seq = Integer.parseInt(deepLinkUrl.substring(deepLinkUrl.lastIndexOf("=") + 1));
                            deepLinkString = "athens://feed/" + seq;
                            activity.getIntent().putExtra("push_scheme_tag", deepLinkString);
                        } catch (NumberFormatException exception) {
                            // A malformed id leaves the intent unchanged
                        }

                        return;
                    }

                    if (deepLinkUrl.contains("?user=")) {
                        try {
                            int seq = Integer.parseInt(deepLinkUrl.substring(deepLinkUrl.lastIndexOf("=") + 1));
                            deepLinkString = "athens://user/" + seq;
                            activity.getIntent().putExtra("push_scheme_tag", deepLinkString);
                        } catch (NumberFormatException exception) {
                            // A malformed id leaves the intent unchanged
                        }

                        return;
                    }

                    if (deepLinkUrl.contains("?wallpaper=true")) {
                        deepLinkString = "athens://wallpaper";
                        activity.getIntent().putExtra("push_scheme_tag", deepLinkString);
                        return;
                    }

                    if (deepLinkUrl.contains("?weekly=true")) {
                        deepLinkString = "athens://weekly";
                        activity.getIntent().putExtra("push_scheme_tag", deepLinkString);
                        return;
                    }

                    if (deepLinkUrl.contains("?newTemplate=true")) {
                        deepLinkString = "athens://newTemplate";
                        activity.getIntent().putExtra("push_scheme_tag", deepLinkString);
                        return;
                    }

                    // Any download link with no recognised marker opens the home URI.
                    deepLinkString = "athens://home";
                    activity.getIntent().putExtra("push_scheme_tag", deepLinkString);
                }
            }
        }
    }
}
