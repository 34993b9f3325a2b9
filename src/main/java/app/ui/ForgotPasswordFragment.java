/*
 * Builds the forgot-password screen by inflating its layout, looking up six required child views,
 * wrapping them in a FollowProfileBinding and attaching a listener to each interactive view. Each
 * lookup is null-checked, and a missing view stops creation with a NullPointerException that names
 * the resource, before any listener is set. Every listener receives this fragment as its only
 * constructor argument.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.fragment.app.Fragment;

import app.databinding.FollowProfileBinding;
import com.torvovio.line.android.contents.R;

/**
 * Forgot-password screen built from fragment_login_forgot_password. isEmailValid starts false.
 */
public class ForgotPasswordFragment extends Fragment {
    public boolean isEmailValid = false;
    public FollowProfileBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here would add it twice.
        View rootView = inflater.inflate(R.layout.fragment_login_forgot_password, container, false);

        View loginBackBtn = k_2.q(rootView, R.id.loginBackBtn);
        if (loginBackBtn == null) {
            throw missingView(rootView, R.id.loginBackBtn);
        }
        ImageView loginEmailCancelBtn = (ImageView) k_2.q(rootView, R.id.loginEmailCancelBtn);
        if (loginEmailCancelBtn == null) {
            throw missingView(rootView, R.id.loginEmailCancelBtn);
        }
        EditText loginEmailEditText = (EditText) k_2.q(rootView, R.id.loginEmailEditText);
        if (loginEmailEditText == null) {
            throw missingView(rootView, R.id.loginEmailEditText);
        }
        TextView loginEmailErrorMessage = (TextView) k_2.q(rootView, R.id.loginEmailErrorMessage);
        if (loginEmailErrorMessage == null) {
            throw missingView(rootView, R.id.loginEmailErrorMessage);
        }
        TextView loginForgotPasswordHelpBtn = (TextView) k_2.q(rootView, R.id.loginForgotPasswordHelpBtn);
        if (loginForgotPasswordHelpBtn == null) {
            throw missingView(rootView, R.id.loginForgotPasswordHelpBtn);
        }
        TextView loginForgotPasswordSubmitBtn = (TextView) k_2.q(rootView, R.id.loginForgotPasswordSubmitBtn);
        if (loginForgotPasswordSubmitBtn == null) {
            throw missingView(rootView, R.id.loginForgotPasswordSubmitBtn);
        }

        // The root is cast to LinearLayout, so the layout's root element must be one, or creation
        // fails with a ClassCastException.
        this.binding = new FollowProfileBinding((LinearLayout) rootView, loginBackBtn, loginEmailCancelBtn,
                loginEmailEditText, loginEmailErrorMessage, loginForgotPasswordHelpBtn, loginForgotPasswordSubmitBtn);

        // The back listener is set through the local variable, which holds the same view that is
        // stored in the binding.
        loginBackBtn.setOnClickListener(new BackPressClickListener(this));
        this.binding.loginEmailCancelBtn.setOnClickListener(new ClearTextClickListener4(this));
        this.binding.loginEmailEditText.addTextChangedListener(new EmailTextWatcher3(this));
        this.binding.loginForgotPasswordSubmitBtn.setOnClickListener(new EmailSubmitClickListener(this));
        this.binding.loginForgotPasswordHelpBtn.setOnClickListener(new FeedbackEmailClickListener2(this));

        return this.binding.rootView;
    }

    /**
     * Builds the exception rather than throwing it, so each call site writes throw and the
     * compiler treats that branch as ending there. getResourceName turns the numeric ID into a
     * readable name for the message.
     */
    private static NullPointerException missingView(View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
