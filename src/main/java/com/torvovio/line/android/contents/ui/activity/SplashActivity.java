package com.torvovio.line.android.contents.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.installations.FirebaseInstallations;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StaticResponse;

import app.remote.RetrofitClient;
import app.ui.listeners.DeepLinkHandler;
import app.ui.listeners.SplashAnimationListener;
import app.ui.listeners.SplashTokenCallback;
import app.ui.listeners.StaticDataCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Deco's start. While the logo fades in it reads a pending deep link, loads static data, gets the
 * installation id and push token and validates the session (as the saved user, or as this
 * device's guest). Once static data has answered and validate has succeeded the app goes on to
 * MainActivity, passing on any push extras, after the animation has ended; a failed validate goes
 * to the sign-in screen.
 */
public class SplashActivity extends AppCompatActivity {
    public static final long ANIMATION_MILLIS = 800;

    /** validate succeeded and the session is saved */
    public boolean validated;
    /** static data has answered */
    public boolean initComplete;
    /** the logo animation has ended */
    public boolean animationDone;
    /** validated and initialised: MainActivity may open once the animation has ended */
    public boolean dataLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(ANIMATION_MILLIS);
        fadeIn.setAnimationListener(new SplashAnimationListener(this));
        findViewById(R.id.splash_logo).startAnimation(fadeIn);

        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new DeepLinkHandler(this));

        loadStaticData();

        // installation id -> uuid, then push token -> validate (SplashTokenCallback, FcmTokenListener)
        FirebaseInstallations.getInstance().getId().addOnSuccessListener(new SplashTokenCallback(this));
    }

    private void loadStaticData() {
        Call<StaticResponse> call = RetrofitClient.getInstance(getApplicationContext()).createApi().getSplash();
        StaticDataCallback staticData = new StaticDataCallback(this, getApplicationContext(), call);
        call.enqueue(new Callback<StaticResponse>() {
            @Override
            public void onResponse(Call<StaticResponse> c, Response<StaticResponse> response) {
                staticData.onResponse(c, response);
                onInitComplete();
            }

            @Override
            public void onFailure(Call<StaticResponse> c, Throwable t) {
                staticData.onFailure(c, t);
                onInitComplete();
            }
        });
    }

    /** Static data has answered: go home if validate has already succeeded. */
    public void onInitComplete() {
        initComplete = true;
        if (validated) {
            navigateToHome(this);
        }
    }

    /** Validated and initialised: opens MainActivity now, or when the animation ends. */
    public static void navigateToHome(SplashActivity activity) {
        if (activity.dataLoaded) {
            return;
        }
        activity.dataLoaded = true;
        if (activity.animationDone) {
            // the animation has already ended: take the same way out as its listener does
            new SplashAnimationListener(activity).onAnimationEnd(null);
        }
    }

    /** Opens MainActivity without push data and closes the splash. */
    public static void navigateHome(SplashActivity activity) {
        activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
        activity.finish();
    }

    /** The session could not be validated: the sign-up/sign-in screen, which opens Main after. */
    public static void navigateToStart(SplashActivity activity) {
        openSignUp(activity);
    }

    public static void navigateToSignIn(SplashActivity activity) {
        openSignUp(activity);
    }

    private static void openSignUp(SplashActivity activity) {
        if (activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity.getApplicationContext(), SignUpActivity.class);
        intent.putExtra(SignUpActivity.REFRESH_TAG, true);
        activity.startActivity(intent);
        activity.finish();
    }
}
