/*
 * Toggles the four agreement flags of a TermsAgreeDialog together on one click. If all four are
 * already set, it clears them and shows checkbox_n on five icons; otherwise it sets all four and
 * shows checkbox_y. Either way the dialog then recomputes its state.
 */
package app.ui;

import android.view.View;

import app.databinding.ProfileDetailBinding;

import com.torvovio.line.android.contents.R;

public final class SelectAllListener implements View.OnClickListener {
    private final TermsAgreeDialog holder;

    public SelectAllListener(TermsAgreeDialog holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // A single unset flag counts as not all selected, so three agreed and one not makes the
        // click set all four rather than clear them.
        boolean allSelected =
                holder.ageAgreed
                        && holder.copyrightAgreed
                        && holder.privacyAgreed
                        && holder.serviceAgreed;

        ProfileDetailBinding dialogBinding = holder.binding;

        if (allSelected) {
            dialogBinding.badgeIcon.setImageResource(R.drawable.checkbox_n);
            dialogBinding.avatarImage.setImageResource(R.drawable.checkbox_n);
            dialogBinding.thumbIcon.setImageResource(R.drawable.checkbox_n);
            dialogBinding.rightIcon.setImageResource(R.drawable.checkbox_n);
            dialogBinding.leftIcon.setImageResource(R.drawable.checkbox_n);

            holder.ageAgreed = false;
            holder.copyrightAgreed = false;
            holder.privacyAgreed = false;
            holder.serviceAgreed = false;

            // Called after the flags change so updateAgreeState reads the new values.
            holder.updateAgreeState();
        } else {
            dialogBinding.badgeIcon.setImageResource(R.drawable.checkbox_y);
            dialogBinding.avatarImage.setImageResource(R.drawable.checkbox_y);
            dialogBinding.thumbIcon.setImageResource(R.drawable.checkbox_y);
            dialogBinding.rightIcon.setImageResource(R.drawable.checkbox_y);
            dialogBinding.leftIcon.setImageResource(R.drawable.checkbox_y);

            holder.ageAgreed = true;
            holder.copyrightAgreed = true;
            holder.privacyAgreed = true;
            holder.serviceAgreed = true;

            holder.updateAgreeState();
        }
    }
}
