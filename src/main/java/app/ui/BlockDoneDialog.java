/*
 * Builds a cancelable dialog that reports an account was unblocked. The constructor inflates the
 * layout and checks that the confirm button and the title view exist. It then fills the title from
 * the given user and wires the button to a dismiss listener. If either view is missing,
 * construction stops with an exception that names that view.
 */
package app.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;

public final class BlockDoneDialog extends Dialog
{
    public BlockDoneDialog(FragmentActivity activity, User user)
    {
        super(activity);
        this.requestWindowFeature(1);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view;
        View rootView = inflater
                .inflate(R.layout.dialog_profile_block_done, null, false);
        // id always holds the last view ID tried, so the exception at the end names the first view
        // that came back null.
        int id = R.id.profileBlockDoneConfirmBtn;
        view = rootView;
        TextView profileBlockDoneConfirmBtn = (TextView) k_2
                .q(view, id);

        if (profileBlockDoneConfirmBtn != null)
        {
            id = R.id.profileBlockDoneTitle;
            TextView profileBlockDoneTitle = (TextView) k_2
                    .q(view, id);

            if (profileBlockDoneTitle != null)
            {
                view = rootView;
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                setContentView(constraintLayout);
                this.setCancelable(true);
                // The username is put straight in front of the resource text with nothing between
                // them, so user "user1" yields "user1" followed immediately by the title string.
                String unblockedText = user.getUsername() + activity
                        .getString(R.string.profile_unblock_done_dialog_title);
                profileBlockDoneTitle.setText(unblockedText);
                profileBlockDoneConfirmBtn
                        .setOnClickListener(new SheetDismissClickListener3(this));
                return;
            }
        }

        view = rootView;
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
