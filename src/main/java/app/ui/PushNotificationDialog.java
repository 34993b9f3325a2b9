package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.DialogCopyrightAgreeBinding;
import com.torvovio.line.android.contents.R;

public final class PushNotificationDialog extends Dialog {

    public final Context context;
    public final DialogCopyrightAgreeBinding binding;

    /**
     * Starts true, so the check box first appears selected.
     */
    public boolean checked = true;

    public PushNotificationDialog(Context context) {
        super(context);
        this.context = context;

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DialogCopyrightAgreeBinding.inflate(inflater);

        setContentView((ConstraintLayout) binding.rootView);
        // Because the dialog is not cancelable, the back key and outside touches don't close it;
        // only the listeners can.
        setCancelable(false);

        ((TextView) binding.agreeText)
                .setText(context.getString(R.string.push_notification_title_text));
        binding.checkText
                .setText(context.getString(R.string.push_notification_check_text));
        ((TextView) binding.confirmButton)
                .setBackgroundResource(R.drawable.copyright_agree_dialog_button_background_active);

        ((LinearLayout) binding.checkBox).setOnClickListener(new CheckboxToggleListener(this));
        ((TextView) binding.confirmButton).setOnClickListener(new PushNotificationToggleListener(this));

        // At construction, checked is always true because the field initializer runs before this
        // body, so the selected image is chosen here.
        if (checked) {
            ((ImageView) binding.checkButton).setImageResource(R.drawable.wallpaper_checkbox_s);
        } else {
            ((ImageView) binding.checkButton).setImageResource(R.drawable.wallpaper_checkbox_n);
        }
    }
}
