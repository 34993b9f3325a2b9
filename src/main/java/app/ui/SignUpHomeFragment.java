/*
 * Builds the sign-up home screen. It binds five required views and registers a Facebook login
 * callback with the activity's callback manager. It then attaches click listeners to the back,
 * Facebook, sign-up and guest controls. If any required view is missing, view creation ends with
 * an exception naming that view. The Facebook callback needs the host activity to be a
 * SignUpActivity, because its callbackManager field is read through a cast.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.fragment.app.Fragment;

import app.databinding.SignUpHomeBinding;

import com.facebook.login.widget.LoginButton;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.SignUpActivity;

import app.util.FragmentUtils;

public class SignUpHomeFragment extends Fragment
{
    /**
     * Zero; ErrorToastListener passes it to Toast.makeText as the toast duration.
     */
    public static final int DEFAULT_INDEX = 0;
    public SignUpHomeBinding binding;

    /**
     * Static helper that reports FragmentUtils.isAttached for the given fragment.
     */
    public static boolean isFragmentReady(SignUpHomeFragment fragment)
    {
        return FragmentUtils.isAttached(fragment);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater
                .inflate(R.layout.fragment_sign_up_home, container, false);

        // The views are checked one after another, and id keeps the last ID tried, so the
        // exception below names the first one that was null. For example, if the Facebook button
        // exists but the back button does not, id is signUpBackBtn when control falls through to
        // the throw.
        int id = R.id.facebookLoginBtn;
        LoginButton facebookLoginButton = (LoginButton) k_2.q(v, id);

        if (facebookLoginButton != null)
        {
            id = R.id.signUpBackBtn;
            View signUpBackButton = k_2.q(v, id);

            if (signUpBackButton != null)
            {
                id = R.id.signUpHomeFacebookBtn;
                FrameLayout signUpHomeFacebookBtn = (FrameLayout) k_2
                        .q(v, id);

                if (signUpHomeFacebookBtn != null)
                {
                    id = R.id.signUpHomeGuestBtn;
                    TextView signUpHomeGuestBtn = (TextView) k_2.q(v, id);

                    if (signUpHomeGuestBtn != null)
                    {
                        id = R.id.signUpHomeSignUpBtn;
                        FrameLayout signUpHomeSignUpBtn = (FrameLayout) k_2
                                .q(v, id);

                        if (signUpHomeSignUpBtn != null)
                        {
                            // The binding is kept in a public field, so these views stay reachable
                            // after creation.
                            binding = new SignUpHomeBinding((LinearLayout) v,
                                                            facebookLoginButton,
                                                            signUpBackButton,
                                                            signUpHomeFacebookBtn,
                                                            signUpHomeGuestBtn,
                                                            signUpHomeSignUpBtn);

                            // The login callback is registered only when an activity is attached.
                            // The click listeners below are wired either way.
                            if (getActivity() != null)
                            {
                                com.facebook.CallbackManager callbackManager = ((SignUpActivity) getActivity())
                                        .callbackManager;

                                binding.facebookLoginButton.registerCallback(callbackManager, new FacebookLoginCallback2(this));
                            }

                            binding.backButton.setOnClickListener(new FragmentBackClickListener(this));
                            binding.facebookButton
                                    .setOnClickListener(new FacebookLoginClickListener(this));
                            binding.signUpButton
                                    .setOnClickListener(new FullWidthDialogClickListener(this));
                            binding.guestButton.setOnClickListener(new CloseClickListener2(this));
                            return binding.rootLayout;
                        }
                    }
                }
            }
        }

        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
