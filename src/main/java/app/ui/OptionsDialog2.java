/*
 * Untitled, cancelable dialog that inflates ProfileReportDoneBinding for the given activity, uses
 * its root as content and wires the confirm button to a CloseClickListener built around this
 * dialog.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.ProfileReportDoneBinding;

public final class OptionsDialog2 extends Dialog {

    public OptionsDialog2(Activity activity) {
        super(activity);
        // requestWindowFeature must come before setContentView; the platform rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProfileReportDoneBinding binding = ProfileReportDoneBinding.inflate(LayoutInflater.from(activity));
        setContentView((ConstraintLayout) binding.rootView);
        setCancelable(true);
        ((TextView) binding.confirmButton).setOnClickListener(new CloseClickListener(this));
    }
}
