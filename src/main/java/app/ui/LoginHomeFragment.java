/*
 * Login screen fragment. onCreateView inflates the login layout, checks that each required child
 * view is present and builds a SignUpStepOneBinding from them. It also registers a Facebook login
 * callback with the host activity's callback manager and attaches listeners and text watchers
 * built around this fragment. updateSignUpButton combines the emailValid and passwordValid flags
 * into canSubmit and the login button's background. A global layout listener created in
 * onCreateView is attached in onResume and detached in onPause.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import app.databinding.SignUpStepOneBinding;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.installations.FirebaseInstallations;
import app.util.FragmentUtils;

import com.facebook.login.widget.LoginButton;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.SignUpActivity;
import androidx.core.content.ContextCompat;

public class LoginHomeFragment extends Fragment {

    public static final int DEFAULT_STATE = 0;

    /**
     * Created in onCreateView and shared by onResume and onPause, which must use the same instance
     * so the removal undoes the earlier add.
     */
    public SearchHintLayoutListener layoutListener;

    /**
     * Null until onCreateView succeeds, which is why onPause and onResume test it before use.
     */
    public SignUpStepOneBinding binding;

    /**
     * Both validity flags start false; updateSignUpButton reads them to derive canSubmit.
     */
    public boolean emailValid = false;
    public boolean passwordValid = false;
    /**
     * Written only by updateSignUpButton within this class.
     */
    public boolean canSubmit = false;

    /**
     * Delegates to FragmentUtils.isAlive with no extra checks.
     */
    public static boolean isFragmentAlive(LoginHomeFragment fragment) {
        return FragmentUtils.isAlive(fragment);
    }

    // Requests the id and hands the result to the success and failure listeners
    public static void observeAccount(LoginHomeFragment fragment) {
        // getId returns a Task that completes later, so the listeners are attached to it instead
        // of waiting for a result.
        Task<String> task = FirebaseInstallations.getInstance().getId();
        FcmTokenSuccessListener successListener = new FcmTokenSuccessListener(fragment);
        // MAIN_THREAD makes both the success and failure listeners run on the main thread, where
        // views may be touched.
        java.util.concurrent.Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, successListener);
        task.addOnFailureListener(executor, new ErrorToastListener2(fragment));
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_home, container, false);
        // id tracks the view being checked, so when a result is null the throw at the end names
        // that id. For example, if loginHomeLoginBtn is absent, id holds R.id.loginHomeLoginBtn
        // and the exception message reports it.
        int id = R.id.facebookLoginBtn;
        LoginButton facebookLoginBtn = (LoginButton) androidx.activity.k_2.q(view, R.id.facebookLoginBtn);
        if (facebookLoginBtn != null) {
            id = R.id.loginBackBtn;
            View backBtn = androidx.activity.k_2.q(view, R.id.loginBackBtn);
            if (backBtn != null) {
                id = R.id.loginEmailCancelBtn;
                ImageView emailCancelBtn = (ImageView) androidx.activity.k_2.q(view, R.id.loginEmailCancelBtn);
                if (emailCancelBtn != null) {
                    id = R.id.loginEmailEditText;
                    EditText emailEditText = (EditText) androidx.activity.k_2.q(view, R.id.loginEmailEditText);
                    if (emailEditText != null) {
                        id = R.id.loginEmailErrorMessage;
                        TextView emailErrorMessage = (TextView) androidx.activity.k_2.q(view,
                                R.id.loginEmailErrorMessage);
                        if (emailErrorMessage != null) {
                            id = R.id.loginHomeFacebookBtn;
                            FrameLayout facebookBtn = (FrameLayout) androidx.activity.k_2.q(view,
                                    R.id.loginHomeFacebookBtn);
                            if (facebookBtn != null) {
                                id = R.id.loginHomeForgotPasswordBtn;
                                TextView forgotPasswordBtn = (TextView) androidx.activity.k_2.q(view,
                                        R.id.loginHomeForgotPasswordBtn);
                                if (forgotPasswordBtn != null) {
                                    // The inflated view itself is cast to LinearLayout here, so a
                                    // different root type throws ClassCastException before the
                                    // login button is checked.
                                    LinearLayout rootLayout = (LinearLayout) view;
                                    id = R.id.loginHomeLoginBtn;
                                    TextView loginBtn = (TextView) androidx.activity.k_2.q(view,
                                            R.id.loginHomeLoginBtn);
                                    if (loginBtn != null) {
                                        id = R.id.loginHomeSignUpBtn;
                                        TextView signUpBtn = (TextView) androidx.activity.k_2.q(view,
                                                R.id.loginHomeSignUpBtn);
                                        if (signUpBtn != null) {
                                            id = R.id.loginPasswordCancelBtn;
                                            ImageView passwordCancelBtn = (ImageView) androidx.activity.k_2.q(view,
                                                    R.id.loginPasswordCancelBtn);
                                            if (passwordCancelBtn != null) {
                                                id = R.id.loginPasswordEditText;
                                                EditText passwordEditText = (EditText) androidx.activity.k_2.q(view,
                                                        R.id.loginPasswordEditText);
                                                if (passwordEditText != null) {
                                                    id = R.id.loginPasswordErrorMessage;
                                                    TextView passwordErrorMessage = (TextView) androidx.activity.k_2.q(
                                                            view, R.id.loginPasswordErrorMessage);
                                                    if (passwordErrorMessage != null) {
                                                        // rootLayout is passed in two positions of the
                                                        // constructor, and the checked views follow in
                                                        // lookup order.
                                                        binding = new SignUpStepOneBinding(rootLayout,
                                                                facebookLoginBtn, backBtn, emailCancelBtn,
                                                                emailEditText, emailErrorMessage, facebookBtn,
                                                                forgotPasswordBtn, rootLayout, loginBtn, signUpBtn,
                                                                passwordCancelBtn, passwordEditText,
                                                                passwordErrorMessage);
                                                        // register the Facebook login result callback
                                                        if (getActivity() != null) {
                                                            // Skipped when the fragment has no activity; the
                                                            // activity is cast to SignUpActivity, so any other
                                                            // host type throws ClassCastException here.
                                                            binding.facebookLoginBtn.registerCallback(
                                                                    ((SignUpActivity) getActivity()).callbackManager,
                                                                    new FacebookLoginCallback(this));
                                                        }
                                                        binding.loginBackBtn.setOnClickListener(new BackClickListener2(this));
                                                        binding.loginEmailEditText.addTextChangedListener(new EmailTextWatcher(this));
                                                        binding.loginPasswordEditText.addTextChangedListener(new PasswordTextWatcher(this));
                                                        binding.loginEmailCancelBtn.setOnClickListener(new ClearEmailClickListener(this));
                                                        binding.loginPasswordCancelBtn.setOnClickListener(new ClearTextClickListener3(this));
                                                        // Both clear buttons start hidden; later text
                                                        // changes reach the watchers attached just above.
                                                        binding.loginEmailCancelBtn.setVisibility(View.INVISIBLE);
                                                        binding.loginPasswordCancelBtn.setVisibility(View.INVISIBLE);
                                                        binding.loginHomeLoginBtn.setOnClickListener(new LoginClickListener(this));
                                                        binding.loginHomeForgotPasswordBtn.setOnClickListener(new ForgotPasswordClickListener(this));
                                                        binding.loginHomeFacebookBtn.setOnClickListener(new ClickDelegate(this));
                                                        binding.loginHomeSignUpBtn.setOnClickListener(new SignUpTabClickListener(this));
                                                        // Built here but only registered in onResume, which
                                                        // runs after onCreateView.
                                                        layoutListener = new SearchHintLayoutListener(this);
                                                        return binding.rootView;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check returned null; id still names that view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        // Removed on pause and added back on resume, so the listener is not left on the view tree
        // while the fragment is paused.
        super.onPause();
        if (binding != null) {
            binding.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (binding != null) {
            // Added on every resume; the matching removal in onPause keeps it from being
            // registered twice.
            binding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Sets canSubmit and the button background in the same branch, so the two always agree. For
     * example, emailValid true and passwordValid false give canSubmit false and the disabled
     * background. It calls requireContext and reads binding, so it must run while the fragment is
     * attached and after onCreateView succeeded.
     */
    public final void updateSignUpButton() {
        if (emailValid && passwordValid) {
            canSubmit = true;
            binding.loginHomeLoginBtn.setBackground(ContextCompat.getDrawable(requireContext(),
                    R.drawable.sign_up_btn_background));
        } else {
            canSubmit = false;
            binding.loginHomeLoginBtn.setBackground(ContextCompat.getDrawable(requireContext(),
                    R.drawable.sign_up_btn_disable_background));
        }
    }
}
