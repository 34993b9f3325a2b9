/*
 * Builds a cancelable, title-less dialog from dialog_edit_exit_check that asks whether to leave
 * editing. Both buttons are looked up by id, and a null result throws NullPointerException naming
 * the resource before any content is set. Cancel goes to DismissClickListenerTwo and confirm to
 * ExitConfirmClickListener, which reads the context field to finish the activity.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvovio.line.android.contents.R;

public final class EditExitDialog extends Dialog {

    public final Context context;

    public EditExitDialog(Context context) {
        super(context);
        this.context = context;
        // Feature 1 is Window.FEATURE_NO_TITLE, requested before setContentView as Android
        // requires.
        requestWindowFeature(1);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_edit_exit_check, null, false);
        TextView cancelButton = (TextView) androidx.activity.k_2.q(root, R.id.editExitCancelBtn);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.editExitCancelBtn)));
        } else {
            TextView confirmButton = (TextView) androidx.activity.k_2.q(root, R.id.editExitConfirmBtn);
            if (confirmButton == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.editExitConfirmBtn)));
            } else {
                // The root is cast to ConstraintLayout, so the layout's root element must be one.
                this.setContentView((ConstraintLayout) root);
                this.setCancelable(true);
                cancelButton.setOnClickListener(new DismissClickListenerTwo(this));
                confirmButton.setOnClickListener(new ExitConfirmClickListener(this));
            }
        }
    }
}
