package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.databinding.ProfileDetailBinding;
import app.support.AppUtils;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.WebViewActivity;

public final class TermsAgreeDialog extends Dialog {
    public final Activity activity;
    public final ProfileDetailBinding binding;
    /**
     * The flags are public so that the listeners, which receive this dialog, can change them;
     * updateAgreeState recomputes allAgreed from them.
     */
    public boolean serviceAgreed = false;
    public boolean copyrightAgreed = false;
    public boolean privacyAgreed = false;
    public boolean ageAgreed = false;
    public boolean allAgreed = false;

    public TermsAgreeDialog(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A null parent with attachToRoot false returns the layout's own top view, which the
        // binding casts to ConstraintLayout, so the layout root must be one.
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_terms_agree, null, false);
        ConstraintLayout ageAgreement = (ConstraintLayout) findRequiredView(root, R.id.ageAgreement);
        ImageView ageAgreementCheckbox = (ImageView) findRequiredView(root, R.id.ageAgreementCheckbox);
        findRequiredView(root, R.id.ageAgreementText);
        ConstraintLayout copyrightTerms = (ConstraintLayout) findRequiredView(root, R.id.copyrightTerms);
        ImageView copyrightTermsCheckbox = (ImageView) findRequiredView(root, R.id.copyrightTermsCheckbox);
        findRequiredView(root, R.id.copyrightTermsRequireText);
        TextView copyrightTermsText = (TextView) findRequiredView(root, R.id.copyrightTermsText);
        ConstraintLayout privacyPolicy = (ConstraintLayout) findRequiredView(root, R.id.privacyPolicy);
        ImageView privacyPolicyCheckbox = (ImageView) findRequiredView(root, R.id.privacyPolicyCheckbox);
        TextView privacyPolicyText = (TextView) findRequiredView(root, R.id.privacyPolicyText);
        View termsAgreeBackground = findRequiredView(root, R.id.termsAgreeBackground);
        TextView termsAgreeBtn = (TextView) findRequiredView(root, R.id.termsAgreeBtn);
        ImageView termsAgreeCloseBtn = (ImageView) findRequiredView(root, R.id.termsAgreeCloseBtn);
        LinearLayout termsAgreeLayout = (LinearLayout) findRequiredView(root, R.id.termsAgreeLayout);
        LinearLayout termsAllAgreeBtn = (LinearLayout) findRequiredView(root, R.id.termsAllAgreeBtn);
        ImageView termsAllAgreeCheckbox = (ImageView) findRequiredView(root, R.id.termsAllAgreeCheckbox);
        TextView termsAllAgreeText = (TextView) findRequiredView(root, R.id.termsAllAgreeText);
        ConstraintLayout termsOfService = (ConstraintLayout) findRequiredView(root, R.id.termsOfService);
        ImageView termsOfServiceCheckbox = (ImageView) findRequiredView(root, R.id.termsOfServiceCheckbox);
        TextView termsOfServiceText = (TextView) findRequiredView(root, R.id.termsOfServiceText);
        // The arguments are positional, so their order must match the binding constructor exactly.
        // A swapped pair of same-typed views would compile and bind the wrong view.
        // The binding keeps the all-agree checkbox as badgeIcon and the age, service, copyright and
        // privacy checkboxes as avatarImage, leftIcon, thumbIcon and rightIcon, as the listeners use them.
        binding = new ProfileDetailBinding((ConstraintLayout) root, ageAgreement, termsOfServiceCheckbox,
                copyrightTerms, copyrightTermsCheckbox, copyrightTermsText, privacyPolicy, termsAllAgreeCheckbox,
                privacyPolicyText, termsAgreeBackground, termsAgreeBtn, termsAgreeCloseBtn, termsAgreeLayout,
                termsAllAgreeBtn, ageAgreementCheckbox, termsAllAgreeText, termsOfService, privacyPolicyCheckbox,
                termsOfServiceText);
        setContentView(root);
        // Runs 150 ms later on the constructing thread's Looper, after setContentView has attached
        // the layout.
        new Handler().postDelayed(new RevealLayoutRunnable2(this), 150);

        String term = getContext().getString(R.string.terms_agree_text);
        SpannableString spannableString = new SpannableString(term);
        String openCopyrightTerms = activity.getString(R.string.terms_of_service);
        ForegroundColorSpan backgroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.c_111111));
        // The whole text is colored c_111111 first; the terms-of-service span is added afterward
        // and overrides that color over its own range.
        spannableString.setSpan(backgroundColorSpan, 0, term.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.c_ff_96_e_1));
        final int startIndex = term.indexOf(openCopyrightTerms);
        int endIndex = (term.indexOf(openCopyrightTerms)) + openCopyrightTerms.length();
        spannableString.setSpan(textColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsAllAgreeText.setText(spannableString);

        // The age agreement is only asked for in Korean; elsewhere it counts as given.
        String currentLanguage = AppUtils.getLanguageCode();
        // Outside "ko", setting ageAgreed to true lets the four-way check in updateAgreeState pass
        // without the hidden row.
        if (!currentLanguage.equals("ko")) {
            ageAgreement.setVisibility(View.GONE);
            ageAgreed = true;
        }

        termsAgreeBackground.setOnClickListener(new DismissClickListener2(this));

        termsAgreeCloseBtn.setOnClickListener(new DismissClickListener5(this));

        termsAllAgreeBtn.setOnClickListener(new SelectAllListener(this));

        termsOfService.setOnClickListener(new CheckboxClickListener2(this));

        privacyPolicy.setOnClickListener(new SecondaryCheckboxListener(this));

        copyrightTerms.setOnClickListener(new PrimaryCheckboxListener(this));

        ageAgreement.setOnClickListener(new CheckboxClickListener(this));

        termsOfServiceText.setOnClickListener(new TermsClickListener(this));

        privacyPolicyText.setOnClickListener(new PrivacyLinkClickListener(this));

        copyrightTermsText.setOnClickListener(new CopyLinkClickListener(this));

        termsAgreeBtn.setOnClickListener(new SignUpNextClickListener(this));
    }

    /** Finds a child view of the inflated layout, failing if the layout lacks it. */
    private static View findRequiredView(View root, int id) {
        View child = k_2.q(root, id);
        if (child == null) {
            // The message carries the full resource name, in the form package:id/entry, which
            // shows which view the layout lacks.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    public final void updateAgreeState() {
        if (serviceAgreed && copyrightAgreed && privacyAgreed && ageAgreed) {
            binding.badgeIcon.setImageResource(R.drawable.checkbox_y);
            allAgreed = true;
            binding.nameText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.sign_up_btn_background));
        } else {
            binding.badgeIcon.setImageResource(R.drawable.checkbox_n);
            allAgreed = false;
            binding.nameText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.copyright_agree_dialog_button_background_inactive));
        }
    }

    /**
     * Static, and it does nothing if the activity or context is null; the URL goes in the
     * "deco_url_tag" extra, and the dialog stays open behind the new screen.
     */
    public static void openWebView(TermsAgreeDialog termsAgreeDialog, String inAppUrl) {
        if (termsAgreeDialog.activity != null && termsAgreeDialog.getContext() != null) {
            Intent intent = new Intent(termsAgreeDialog.getContext(), WebViewActivity.class);
            intent.putExtra("deco_url_tag", inAppUrl);
            termsAgreeDialog.activity.startActivity(intent);
            // The transition is applied to the activity that started WebViewActivity, right after
            // startActivity, as overridePendingTransition requires.
            termsAgreeDialog.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.no_change);
        }
    }
}
