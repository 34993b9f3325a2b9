/*
 * Holds the views of one of five dialog layouts in a single set of shared fields, with variant
 * recording which constructor built it (0 to 4). inflate and inflateDetail inflate
 * dialog_detail_tagged_profile and produce variant 1. inflateBlockCheck inflates
 * dialog_profile_block_check and produces variant 2, storing its text views in fields named after
 * the tagged-profile views. Each lookup runs in a fixed order, and the first null result throws a
 * NullPointerException naming that id. Every constructor copies containerLayout into
 * contentLayout, and only variant 3 sets editText.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;

public final class ProfileDialogBinding {

    // Tells which of the layouts sharing this binding class was bound
    public final int variant;

    public final ViewGroup rootView;

    public final View backgroundView;

    public final View closeButton;

    /**
     * Typed as View because variants store different widgets here: a RecyclerView in variant 1 but
     * a TextView in variants 0, 2, 3 and 4.
     */
    public final View recyclerView;

    public final View containerLayout;

    /** containerLayout under the name the tagged-users dialogs' reveal runnables read. */
    public final View contentLayout;

    /** Variant 3 (the template text dialog): the text field, also held as containerLayout. */
    public View editText;

    /**
     * Variant 2, built by inflateBlockCheck: a ConstraintLayout root with four TextViews.
     */
    public ProfileDialogBinding(ConstraintLayout rootView, TextView recyclerView, TextView backgroundView, TextView closeButton, TextView containerLayout) {
        this.variant = 2;
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.backgroundView = backgroundView;
        this.closeButton = closeButton;
        this.containerLayout = containerLayout;
        this.contentLayout = containerLayout;
    }

    /** The tagged-users list dialog (dialog_detail_tagged_profile), under the name its dialogs call. */
    public static ProfileDialogBinding inflateDetail(LayoutInflater inflater) {
        // Same layout and same result as inflate, which is variant 1.
        return inflate(inflater);
    }

    public static ProfileDialogBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so attaching the root is left to the caller.
        View rootView = inflater.inflate(R.layout.dialog_detail_tagged_profile, null, false);
        int id = R.id.detailTaggedProfileBackground;
        // Not cast, so the background and close button may be any View type.
        View backgroundView = androidx.activity.k_2.q(rootView, id);
        if (backgroundView != null) {
            id = R.id.detailTaggedProfileCloseBtn;
            View closeButton = androidx.activity.k_2.q(rootView, id);
            if (closeButton != null) {
                id = R.id.detailTaggedProfileLayout;
                // A view of the wrong type throws ClassCastException at these casts rather than
                // the missing-view exception.
                LinearLayout containerLayout = (LinearLayout) androidx.activity.k_2.q(rootView, id);
                if (containerLayout != null) {
                    id = R.id.detailTaggedProfileRecycler;
                    RecyclerView recyclerView = (RecyclerView) androidx.activity.k_2.q(rootView, id);
                    if (recyclerView != null) {
                        // The argument types (ConstraintLayout, View, View, LinearLayout,
                        // RecyclerView) fit only the variant 1 constructor.
                        return new ProfileDialogBinding(
                                (ConstraintLayout) rootView,
                                backgroundView,
                                closeButton,
                                containerLayout,
                                recyclerView
                        );
                    }
                }
            }
        }
        // id names the lookup that failed, for example detailTaggedProfileRecycler when only the
        // recycler is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProfileDialogBinding inflateBlockCheck(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.dialog_profile_block_check, null, false);
        int id = R.id.profileBlockCheckCancelBtn;
        // For this layout, the cancel button goes into recyclerView, the confirm button into
        // backgroundView, the description into closeButton, and the title into containerLayout,
        // which also fills contentLayout.
        TextView recyclerView = (TextView) androidx.activity.k_2.q(rootView, id);
        if (recyclerView != null) {
            id = R.id.profileBlockCheckConfirmBtn;
            TextView backgroundView = (TextView) androidx.activity.k_2.q(rootView, id);
            if (backgroundView != null) {
                id = R.id.profileBlockCheckDescription;
                TextView closeButton = (TextView) androidx.activity.k_2.q(rootView, id);
                if (closeButton != null) {
                    id = R.id.profileBlockCheckTitle;
                    TextView containerLayout = (TextView) androidx.activity.k_2.q(rootView, id);
                    if (containerLayout != null) {
                        // A ConstraintLayout followed by four TextViews selects the variant 2
                        // constructor; the variant 1 constructor needs a LinearLayout as its
                        // fourth argument.
                        return new ProfileDialogBinding(
                                (ConstraintLayout) rootView,
                                recyclerView,
                                backgroundView,
                                closeButton,
                                containerLayout
                        );
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Every variant returns the same rootView.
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
     * Variant 0 has a FrameLayout root; closeButton and containerLayout are ImageViews.
     */
    public ProfileDialogBinding(FrameLayout rootView, FrameLayout backgroundView, ImageView closeButton, TextView recyclerView, ImageView containerLayout) {
        this.variant = 0;
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        this.containerLayout = containerLayout;
        this.contentLayout = containerLayout;
    }

    /**
     * Variant 4 has a LinearLayout root with three TextViews and a plain background View.
     */
    public ProfileDialogBinding(LinearLayout rootView, View backgroundView, TextView recyclerView, TextView closeButton, TextView containerLayout) {
        this.variant = 4;
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.recyclerView = recyclerView;
        this.closeButton = closeButton;
        this.containerLayout = containerLayout;
        this.contentLayout = containerLayout;
    }

    public ProfileDialogBinding(
            ConstraintLayout rootView,
            View backgroundView,
            View closeButton,
            LinearLayout containerLayout,
            RecyclerView recyclerView
    ) {
        this.variant = 1;
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.closeButton = closeButton;
        this.containerLayout = containerLayout;
        this.contentLayout = containerLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Variant 3 takes the background LinearLayout before the FrameLayout root. Its EditText goes
     * into editText, containerLayout and contentLayout.
     */
    public ProfileDialogBinding(LinearLayout backgroundView, FrameLayout rootView, TextView recyclerView, TextView closeButton, EditText containerLayout) {
        this.variant = 3;
        this.editText = containerLayout;
        this.backgroundView = backgroundView;
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.closeButton = closeButton;
        this.containerLayout = containerLayout;
        this.contentLayout = containerLayout;
    }
}
