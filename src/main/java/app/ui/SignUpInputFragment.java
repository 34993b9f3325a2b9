/*
 * Drives a sign-up form with username, email, password and confirm-password fields, each with an
 * error message and a clear button. onCreateView inflates the layout, checks that every required
 * view exists, builds a SignUpInputBinding, and wires one text watcher per field and one clear
 * listener per clear button. Four validity flags feed updateSignUpButton, which derives
 * isSignUpEnabled and the submit button's look. A KeyboardLayoutListener observes global layout
 * only between onResume and onPause, and setButtonBottomMargin repositions the button bar from a
 * given height.
 */
package app.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.fragment.app.Fragment;

import app.databinding.SignUpInputBinding;
import app.util.FragmentUtils;
import androidx.core.content.ContextCompat;
import com.torvovio.line.android.contents.R;

public class SignUpInputFragment extends Fragment {
    /**
     * All four are false at creation; this class only reads them, in updateSignUpButton.
     */
    public boolean isEmailValid = false;
    public boolean isUsernameValid = false;
    public boolean isPasswordValid = false;
    public boolean isConfirmPasswordValid = false;
    /**
     * Within this class it is written only by updateSignUpButton, so it reflects the four flags as
     * they were at the last call, not their current values.
     */
    public boolean isSignUpEnabled = false;
    /**
     * Created in onCreateView and registered in onResume. The same instance must be kept because
     * the removal in onPause matches by reference.
     */
    public KeyboardLayoutListener layoutListener;

    public SignUpInputBinding binding;

    /**
     * Returns FragmentUtils.isAlive for the given fragment, unchanged.
     */
    public static boolean isFragmentReady(SignUpInputFragment fragment) {
        return FragmentUtils.isAlive(fragment);
    }

    /**
     * Replaces the button bar's layout params with new ones instead of editing the old ones, so
     * any width, height, gravity or margins set elsewhere are dropped. The new params use full
     * width, a fixed height from sign_up_main_button_layout_height, and bottom gravity. The height
     * argument becomes the bottom margin in pixels: for example, 600 lifts the bar 600 px above
     * the bottom edge, and 0 puts it on the edge.
     */
    public static void setButtonBottomMargin(SignUpInputFragment fragment, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                fragment.getResources().getDimensionPixelSize(R.dimen.sign_up_main_button_layout_height)
        );
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = height;
        fragment.binding.signUpInputSignUpBtnLayout.setLayoutParams(params);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sign_up_input, container, false);

        // Each required view is looked up and null-checked in turn. The first missing one stops
        // creation with a NullPointerException naming its resource, before the binding exists.
        View signUpBackBtn = k_2.q(rootView, R.id.signUpBackBtn);
        if (signUpBackBtn == null) {
            throw missingView(rootView, R.id.signUpBackBtn);
        }
        ImageView signUpConfirmPasswordCancelBtn = (ImageView) k_2.q(rootView, R.id.signUpConfirmPasswordCancelBtn);
        if (signUpConfirmPasswordCancelBtn == null) {
            throw missingView(rootView, R.id.signUpConfirmPasswordCancelBtn);
        }
        EditText signUpConfirmPasswordEditText = (EditText) k_2.q(rootView, R.id.signUpConfirmPasswordEditText);
        if (signUpConfirmPasswordEditText == null) {
            throw missingView(rootView, R.id.signUpConfirmPasswordEditText);
        }
        TextView signUpConfirmPasswordErrorMessage = (TextView) k_2.q(rootView, R.id.signUpConfirmPasswordErrorMessage);
        if (signUpConfirmPasswordErrorMessage == null) {
            throw missingView(rootView, R.id.signUpConfirmPasswordErrorMessage);
        }
        ImageView signUpEmailCancelBtn = (ImageView) k_2.q(rootView, R.id.signUpEmailCancelBtn);
        if (signUpEmailCancelBtn == null) {
            throw missingView(rootView, R.id.signUpEmailCancelBtn);
        }
        EditText signUpEmailEditText = (EditText) k_2.q(rootView, R.id.signUpEmailEditText);
        if (signUpEmailEditText == null) {
            throw missingView(rootView, R.id.signUpEmailEditText);
        }
        TextView signUpEmailErrorMessage = (TextView) k_2.q(rootView, R.id.signUpEmailErrorMessage);
        if (signUpEmailErrorMessage == null) {
            throw missingView(rootView, R.id.signUpEmailErrorMessage);
        }
        TextView signUpInputDescription = (TextView) k_2.q(rootView, R.id.signUpInputDescription);
        if (signUpInputDescription == null) {
            throw missingView(rootView, R.id.signUpInputDescription);
        }
        // The root is cast to FrameLayout, so the layout must have one at its root. It is passed
        // to the binding in two argument positions.
        FrameLayout rootLayout = (FrameLayout) rootView;
        TextView signUpInputSignUpBtn = (TextView) k_2.q(rootView, R.id.signUpInputSignUpBtn);
        if (signUpInputSignUpBtn == null) {
            throw missingView(rootView, R.id.signUpInputSignUpBtn);
        }
        FrameLayout signUpInputSignUpBtnLayout = (FrameLayout) k_2.q(rootView, R.id.signUpInputSignUpBtnLayout);
        if (signUpInputSignUpBtnLayout == null) {
            throw missingView(rootView, R.id.signUpInputSignUpBtnLayout);
        }
        TextView signUpInputTitle = (TextView) k_2.q(rootView, R.id.signUpInputTitle);
        if (signUpInputTitle == null) {
            throw missingView(rootView, R.id.signUpInputTitle);
        }
        TextView signUpInputUpperTitle = (TextView) k_2.q(rootView, R.id.signUpInputUpperTitle);
        if (signUpInputUpperTitle == null) {
            throw missingView(rootView, R.id.signUpInputUpperTitle);
        }
        ImageView signUpPasswordCancelBtn = (ImageView) k_2.q(rootView, R.id.signUpPasswordCancelBtn);
        if (signUpPasswordCancelBtn == null) {
            throw missingView(rootView, R.id.signUpPasswordCancelBtn);
        }
        EditText signUpPasswordEditText = (EditText) k_2.q(rootView, R.id.signUpPasswordEditText);
        if (signUpPasswordEditText == null) {
            throw missingView(rootView, R.id.signUpPasswordEditText);
        }
        TextView signUpPasswordErrorMessage = (TextView) k_2.q(rootView, R.id.signUpPasswordErrorMessage);
        if (signUpPasswordErrorMessage == null) {
            throw missingView(rootView, R.id.signUpPasswordErrorMessage);
        }
        ImageView signUpUsernameCancelBtn = (ImageView) k_2.q(rootView, R.id.signUpUsernameCancelBtn);
        if (signUpUsernameCancelBtn == null) {
            throw missingView(rootView, R.id.signUpUsernameCancelBtn);
        }
        EditText signUpUsernameEditText = (EditText) k_2.q(rootView, R.id.signUpUsernameEditText);
        if (signUpUsernameEditText == null) {
            throw missingView(rootView, R.id.signUpUsernameEditText);
        }
        TextView signUpUsernameErrorMessage = (TextView) k_2.q(rootView, R.id.signUpUsernameErrorMessage);
        if (signUpUsernameErrorMessage == null) {
            throw missingView(rootView, R.id.signUpUsernameErrorMessage);
        }

        this.binding = new SignUpInputBinding(rootLayout, signUpBackBtn, signUpConfirmPasswordCancelBtn,
                signUpConfirmPasswordEditText, signUpConfirmPasswordErrorMessage, signUpEmailCancelBtn,
                signUpEmailEditText, signUpEmailErrorMessage, signUpInputDescription, rootLayout,
                signUpInputSignUpBtn, signUpInputSignUpBtnLayout, signUpInputTitle, signUpInputUpperTitle,
                signUpPasswordCancelBtn, signUpPasswordEditText, signUpPasswordErrorMessage,
                signUpUsernameCancelBtn, signUpUsernameEditText, signUpUsernameErrorMessage);

        // Each watcher and clear listener receives this fragment. The back button is wired through
        // the local variable, which holds the same view as the binding.
        signUpBackBtn.setOnClickListener(new BackClickListener3(this));
        this.binding.signUpUsernameEditText.addTextChangedListener(new UsernameTextWatcher(this));
        this.binding.signUpEmailEditText.addTextChangedListener(new EmailTextWatcher2(this));
        this.binding.signUpPasswordEditText.addTextChangedListener(new PasswordTextWatcher2(this));
        this.binding.signUpConfirmPasswordEditText.addTextChangedListener(new PasswordTextWatcher3(this));
        this.binding.signUpUsernameCancelBtn.setOnClickListener(new ClearTextClickListener5(this));
        this.binding.signUpEmailCancelBtn.setOnClickListener(new ClearSearchClickListener2(this));
        this.binding.signUpPasswordCancelBtn.setOnClickListener(new ClearTextClickListener(this));
        this.binding.signUpConfirmPasswordCancelBtn.setOnClickListener(new ClearTextClickListener2(this));
        // The clear buttons start INVISIBLE rather than GONE, so they keep their layout space and
        // the fields keep their width whether or not the buttons are shown.
        this.binding.signUpUsernameCancelBtn.setVisibility(View.INVISIBLE);
        this.binding.signUpEmailCancelBtn.setVisibility(View.INVISIBLE);
        this.binding.signUpPasswordCancelBtn.setVisibility(View.INVISIBLE);
        this.binding.signUpConfirmPasswordCancelBtn.setVisibility(View.INVISIBLE);
        // The submit listener is attached even though every flag starts false; this class changes
        // only the button's background, never its enabled state.
        this.binding.signUpInputSignUpBtn.setOnClickListener(new SignUpClickListener(this));

        // The listener is only created here; it starts observing in onResume, which runs after
        // onCreateView.
        layoutListener = new KeyboardLayoutListener(this);

        return this.binding.root;
    }

    /**
     * Returns the exception instead of throwing it, so each call site's throw ends its branch.
     * getResourceName puts the readable resource name in the message.
     */
    private static NullPointerException missingView(View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // binding is null until onCreateView has run. Removing the listener here balances the add
        // in onResume, so a pause-resume cycle leaves no extra registration and no layout
        // callbacks arrive while the fragment is paused.
        if (this.binding != null) {
            this.binding.signUpInputLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registers on signUpInputLayout each time the fragment resumes; together with onPause,
        // this keeps one registration active at a time.
        if (this.binding != null) {
            this.binding.signUpInputLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Enables only when all four flags are true. For example, valid email, username and password
     * with isConfirmPasswordValid false gives false and the disabled background. Only
     * isSignUpEnabled and the background change; the button stays clickable either way.
     * requireContext throws if the fragment is detached.
     */
    public final void updateSignUpButton() {
        if (isEmailValid && isUsernameValid && isPasswordValid && isConfirmPasswordValid) {
            isSignUpEnabled = true;
            this.binding.signUpInputSignUpBtn.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.sign_up_btn_background));
        } else {
            isSignUpEnabled = false;
            this.binding.signUpInputSignUpBtn.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.sign_up_btn_disable_background));
        }
    }
}
