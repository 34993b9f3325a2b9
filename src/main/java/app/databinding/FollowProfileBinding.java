/*
 * Two constructors serve two unrelated layouts. Each fills the fields of its own layout and sets
 * every field of the other layout to null, so a caller must read only the fields of the layout it
 * built from. Several fields are aliases: container and clickArea in the profile row, and the
 * email and submit names on the forgot-password page. Changing either constructor therefore means
 * updating its alias assignments too.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One binding class for two layouts: a follow-list profile row (card_follow_list_profile) and the
 * forgot-password page (fragment_login_forgot_password). Each constructor fills its own fields.
 */
public final class FollowProfileBinding {
    public final LinearLayout rootView;

    // card_follow_list_profile
    public final TextView followButton;
    public final LinearLayout profileLayout;
    public final TextView description;
    public final CircleImageView profileImage;
    public final TextView username;
    public final ImageView officialBadge;
    // the row and its profile area again, as FollowListAdapter reads them
    public final LinearLayout container;
    /**
     * clickArea is the profile area inside the row, not the whole row; the row root is container.
     */
    public final LinearLayout clickArea;

    // fragment_login_forgot_password; emailEditText, emailClearButton, emailErrorText and
    // submitButton name the same views again
    public final View loginBackBtn;
    public final ImageView loginEmailCancelBtn;
    public final EditText loginEmailEditText;
    public final TextView loginEmailErrorMessage;
    public final TextView loginForgotPasswordHelpBtn;
    public final TextView loginForgotPasswordSubmitBtn;
    public final EditText emailEditText;
    public final ImageView emailClearButton;
    public final TextView emailErrorText;
    public final TextView submitButton;

    /**
     * Profile row form: takes the row root and six children. Every forgot-password field,
     * including the alias names, is left null.
     */
    public FollowProfileBinding(LinearLayout rootView, TextView followButton, LinearLayout profileLayout,
                                TextView description, CircleImageView profileImage, TextView username,
                                ImageView officialBadge) {
        this.rootView = rootView;
        this.followButton = followButton;
        this.profileLayout = profileLayout;
        this.description = description;
        this.profileImage = profileImage;
        this.username = username;
        this.officialBadge = officialBadge;
        // container names the row root and clickArea the profile layout, so a listener set through
        // either name lands on that same view.
        this.container = rootView;
        this.clickArea = profileLayout;
        this.loginBackBtn = null;
        this.loginEmailCancelBtn = null;
        this.loginEmailEditText = null;
        this.loginEmailErrorMessage = null;
        this.loginForgotPasswordHelpBtn = null;
        this.loginForgotPasswordSubmitBtn = null;
        this.emailEditText = null;
        this.emailClearButton = null;
        this.emailErrorText = null;
        this.submitButton = null;
    }

    /**
     * Forgot-password form: takes the page root and six controls. Every profile-row field is null
     * except container.
     */
    public FollowProfileBinding(LinearLayout rootView, View loginBackBtn, ImageView loginEmailCancelBtn,
                                EditText loginEmailEditText, TextView loginEmailErrorMessage,
                                TextView loginForgotPasswordHelpBtn, TextView loginForgotPasswordSubmitBtn) {
        this.rootView = rootView;
        this.loginBackBtn = loginBackBtn;
        this.loginEmailCancelBtn = loginEmailCancelBtn;
        this.loginEmailEditText = loginEmailEditText;
        this.loginEmailErrorMessage = loginEmailErrorMessage;
        this.loginForgotPasswordHelpBtn = loginForgotPasswordHelpBtn;
        this.loginForgotPasswordSubmitBtn = loginForgotPasswordSubmitBtn;
        this.emailEditText = loginEmailEditText;
        this.emailClearButton = loginEmailCancelBtn;
        this.emailErrorText = loginEmailErrorMessage;
        this.submitButton = loginForgotPasswordSubmitBtn;
        this.followButton = null;
        this.profileLayout = null;
        this.description = null;
        this.profileImage = null;
        this.username = null;
        this.officialBadge = null;
        // container is non-null in both forms, so code reading only it cannot tell which layout
        // the holder was built from.
        this.container = rootView;
        this.clickArea = null;
    }
}
