/*
 * Fragment that inflates the forgot-password completion layout, checks that four required child
 * views are present, wraps them in a ProfileDialogBinding and attaches click listeners built
 * around this fragment. The checks run in a fixed order and the first null result stops the chain.
 * The id variable then names that view in the thrown NullPointerException. The returned view is
 * the binding's root.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.databinding.ProfileDialogBinding;

import com.torvovio.line.android.contents.R;

public class ForgotPasswordDoneFragment extends Fragment {

    /**
     * Set only in onCreateView once all four checks pass, and stays null when that method throws.
     */
    public ProfileDialogBinding binding;

    public static final int DEFAULT_STATE = 0;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_forgot_password_done, container, false);
        // id is advanced before each lookup so that, when one comes back null, it holds that
        // view's id. For example, if the help button check fails, id is loginForgotPasswordHelpBtn
        // and the message names it.
        int id = R.id.loginBackBtn;
        View backBtn = androidx.activity.k_2.q(view, R.id.loginBackBtn);
        if (backBtn != null) {
            id = R.id.loginForgotPasswordEmail;
            TextView emailText = (TextView) androidx.activity.k_2.q(view, R.id.loginForgotPasswordEmail);
            if (emailText != null) {
                id = R.id.loginForgotPasswordHelpBtn;
                TextView helpBtn = (TextView) androidx.activity.k_2.q(view, R.id.loginForgotPasswordHelpBtn);
                if (helpBtn != null) {
                    id = R.id.loginForgotPasswordSubmitBtn;
                    TextView submitBtn = (TextView) androidx.activity.k_2.q(view, R.id.loginForgotPasswordSubmitBtn);
                    if (submitBtn != null) {
                        // The four checked views are passed in the same order they were checked,
                        // after the root.
                        binding = new ProfileDialogBinding((LinearLayout) view, backBtn, emailText, helpBtn, submitBtn);
                        backBtn.setOnClickListener(new SignUpBackClickListener(this));
                        ((TextView) binding.containerLayout).setOnClickListener(new FirstPageClickListener(this));
                        ((TextView) binding.closeButton).setOnClickListener(new FeedbackEmailClickListener(this));
                        LinearLayout root;
                        // The root must be a LinearLayout, or the cast throws.
                        switch (binding.variant) {
                            case 3:
                                root = (LinearLayout) binding.rootView;
                                break;
                            default:
                                root = (LinearLayout) binding.rootView;
                                break;
                        }
                        return root;
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry, so the
        // message is readable.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
