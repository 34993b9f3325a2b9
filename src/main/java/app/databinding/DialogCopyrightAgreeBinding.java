/*
 * Holds the views of whichever of four layouts was bound, recording which one in variant. Each of
 * the four constructors fixes a variant number from 0 to 3 and accepts a different mix of view
 * types for the same shared fields. Only inflate builds the object itself: it inflates
 * dialog_copyright_agree, resolves each required id in turn through k_2.q and passes the results
 * to the variant 2 constructor, throwing as soon as one lookup comes back null. Only the variant 3
 * constructor fills the follow-list fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.R;
import com.github.chrisbanes.photoview.PhotoView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogCopyrightAgreeBinding {

    // Tells which of the layouts sharing this binding class was bound
    public final int variant;

    /**
     * Typed as ViewGroup so that a LinearLayout, FrameLayout or ConstraintLayout root fits,
     * depending on the constructor.
     */
    public final ViewGroup rootView;

    /**
     * Typed as View because each variant stores a different widget here, such as a LinearLayout in
     * variant 2 and a CircleImageView in variant 1.
     */
    public final View checkBox;

    public final View checkButton;

    public final View confirmButton;

    /**
     * A TextView in variant 2, a PhotoView in variant 0 and a ViewPager2 in variant 3, so check
     * variant before casting it.
     */
    public final View agreeText;

    public final TextView checkText;

    // Variant 3 (fragment_follow_list) under the names FollowListFragment and its listeners read:
    // the pager, the back button, the two tab texts and the padding that moves the tab indicator.
    // Null in the other variants.
    public ViewPager2 pager, viewPager;
    public View backButton, tabIndicator;
    public TextView followerTab, firstTabText, followingTab, secondTabText;

    /**
     * Variant 3 also fills the follow-list aliases from the same arguments: pager and viewPager
     * are agreeText, backButton is checkBox, and tabIndicator is confirmButton.
     */
    public DialogCopyrightAgreeBinding(LinearLayout rootView, View checkBox, TextView checkText, TextView checkButton, View confirmButton, ViewPager2 agreeText) {
        this.variant = 3;
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.checkText = checkText;
        this.checkButton = checkButton;
        this.confirmButton = confirmButton;
        this.agreeText = agreeText;
        this.pager = agreeText;
        this.viewPager = agreeText;
        this.backButton = checkBox;
        this.followerTab = checkText;
        this.firstTabText = checkText;
        this.followingTab = checkButton;
        this.secondTabText = checkButton;
        this.tabIndicator = confirmButton;
    }

    public static DialogCopyrightAgreeBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller has to attach the returned root.
        View rootView = inflater.inflate(R.layout.dialog_copyright_agree, null, false);
        // id always holds the lookup in progress, so after a failed lookup it names the missing
        // view for the exception below.
        int id = R.id.copyrightAgreeCheckBox;
        ImageView checkButton = (ImageView) androidx.activity.k_2.q(rootView, id);
        if (checkButton != null) {
            id = R.id.copyrightAgreeCheckBtn;
            LinearLayout checkBox = (LinearLayout) androidx.activity.k_2.q(rootView, id);
            if (checkBox != null) {
                id = R.id.copyrightAgreeCheckText;
                TextView checkText = (TextView) androidx.activity.k_2.q(rootView, id);
                if (checkText != null) {
                    id = R.id.copyrightAgreeConfirmBtn;
                    TextView confirmButton = (TextView) androidx.activity.k_2.q(rootView, id);
                    if (confirmButton != null) {
                        id = R.id.copyrightAgreeText;
                        TextView agreeText = (TextView) androidx.activity.k_2.q(rootView, id);
                        if (agreeText != null) {
                            // The argument types match only the variant 2 constructor. The root
                            // cast throws ClassCastException if the layout's root is not a
                            // ConstraintLayout.
                            return new DialogCopyrightAgreeBinding(
                                    (ConstraintLayout) rootView,
                                    checkButton,
                                    checkBox,
                                    checkText,
                                    confirmButton,
                                    agreeText
                            );
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Both branches return rootView, so the result is the same for every variant.
     */
    public final ViewGroup getRoot() {
        int variant = this.variant;
        ViewGroup rootView = this.rootView;
        switch (variant) {
            case 1:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * Variant 0 has a FrameLayout root with a PhotoView in agreeText; the follow-list fields stay
     * null.
     */
    public DialogCopyrightAgreeBinding(
            FrameLayout rootView,
            View checkBox,
            ImageView checkButton,
            View confirmButton,
            PhotoView agreeText,
            TextView checkText
    ) {
        this.variant = 0;
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.checkButton = checkButton;
        this.confirmButton = confirmButton;
        this.agreeText = agreeText;
        this.checkText = checkText;
    }

    public DialogCopyrightAgreeBinding(ConstraintLayout rootView, ImageView checkButton, LinearLayout checkBox, TextView checkText, TextView confirmButton, TextView agreeText) {
        this.variant = 2;
        this.rootView = rootView;
        this.checkButton = checkButton;
        this.checkBox = checkBox;
        this.checkText = checkText;
        this.confirmButton = confirmButton;
        this.agreeText = agreeText;
    }

    /**
     * Variant 1 has a LinearLayout root with a CircleImageView in checkBox; the follow-list fields
     * stay null.
     */
    public DialogCopyrightAgreeBinding(LinearLayout rootView, TextView checkText, CircleImageView checkBox, TextView confirmButton, TextView agreeText, ImageView checkButton) {
        this.variant = 1;
        this.rootView = rootView;
        this.checkText = checkText;
        this.checkBox = checkBox;
        this.confirmButton = confirmButton;
        this.agreeText = agreeText;
        this.checkButton = checkButton;
    }
}
