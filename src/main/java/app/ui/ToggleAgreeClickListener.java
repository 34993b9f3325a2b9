package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.AssetListHelper;

import app.databinding.DialogCopyrightAgreeBinding;

import com.torvovio.line.android.contents.R;

public final class ToggleAgreeClickListener implements View.OnClickListener {

    public final OptionsDialog optionsDialog;

    public ToggleAgreeClickListener(OptionsDialog dialog) {
        this.optionsDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The flag is toggled before it is read, so the branch below follows the new state: a
        // click when the flag is false takes the true branch.
        optionsDialog.dismissed = !optionsDialog.dismissed;
        DialogCopyrightAgreeBinding binding = optionsDialog.binding;
        if (optionsDialog.dismissed) {
            ((ImageView) binding.checkButton).setImageResource(R.drawable.wallpaper_checkbox_s);
            ((TextView) binding.confirmButton).setBackgroundResource(R.drawable.copyright_agree_dialog_button_background_active);

            Dialog dialog = new CopyrightDialog(optionsDialog.context);
            dialog.show();

            // Only the width is forced to MATCH_PARENT; the height keeps the value copied from the
            // shown dialog's window.
            WindowManager.LayoutParams params = AssetListHelper.windowParams(0, dialog.getWindow());
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);
        } else {
            ((ImageView) binding.checkButton).setImageResource(R.drawable.wallpaper_checkbox_n);
            ((TextView) binding.confirmButton).setBackgroundResource(R.drawable.copyright_agree_dialog_button_background_inactive);
        }
    }
}
